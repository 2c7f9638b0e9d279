/*
 * Shows the workout-length chooser, initialises Parse and MobileCore, and shows an interstitial
 * when it is created. Each of the three image buttons stores a code in the static field n and
 * starts tester, which reads n to pick the session minutes and the list of background images.
 */
package workout.women.leg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.ironsource.mobilcore.MobileCore;
import com.parse.Parse;

public class time extends ActionBarActivity implements View.OnClickListener{

    /**
     * Shared with tester: it is 0 until a button is pressed, then 5, 7 or 9, read there as session
     * minutes.
     */
    public static int n=0;
    private ImageButton fifteen;
    private ImageButton five;
    private ImageButton thirty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.time);

        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");


        MobileCore.init(this, "YOUR_MOBILECORE_DEVELOPER_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
        MobileCore.showInterstitial(this, null);

        five=(ImageButton)findViewById(R.id.five);
        five.setOnClickListener(this);

        fifteen=(ImageButton)findViewById(R.id.fifteen);
        fifteen.setOnClickListener(this);

        thirty=(ImageButton)findViewById(R.id.thirty);
        thirty.setOnClickListener(this);


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onClick(View v){

        Intent workout = new Intent(this,tester.class);


        // The five button sets 5, fifteen sets 7 and thirty sets 9; n is written before
        // startActivity so that tester's onCreate sees the new value.
        switch(v.getId()){

            case R.id.five:
                n=5;
                startActivity(workout);
                break;

            case R.id.fifteen:
                n=7;
                startActivity(workout);
                break;

            case R.id.thirty:
                n=9;
                startActivity(workout);
                break;




        }
    }



}
