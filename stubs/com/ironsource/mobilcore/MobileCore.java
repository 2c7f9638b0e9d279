// Stand-in for the MobileCore ad SDK, which no registry serves: it shows no ads, it only logs each call.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { ALL_UNITS }

    public static void init(Activity activity, String hash, LOG_TYPE logType, AD_UNITS... units) {
        Log.d("MobileCore", "init " + hash);
    }

    public static void showInterstitial(Activity activity, Object callback) {
        Log.d("MobileCore", "showInterstitial");
    }
}
