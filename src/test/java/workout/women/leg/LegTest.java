package workout.women.leg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LegTest {

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(null);
        time.n = 0;
    }

    @Test
    public void startShowsButtonsAndAsksForAnAd() {
        time activity = Robolectric.setupActivity(time.class);
        for (int id : new int[] {R.id.five, R.id.fifteen, R.id.thirty}) {
            View button = activity.findViewById(id);
            assertTrue(button instanceof ImageButton && button.isShown());
        }
        assertEquals(null, activity.getSupportActionBar());
        assertEquals("showInterstitial", ShadowLog.getLogsForTag("MobileCore").get(1).msg);
    }

    @Test
    public void buttonsStoreTheLengthAndOpenTester() {
        time activity = Robolectric.setupActivity(time.class);
        int[][] buttons = {{R.id.five, 5}, {R.id.fifteen, 7}, {R.id.thirty, 9}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            assertEquals(button[1], time.n);
            assertEquals(tester.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
