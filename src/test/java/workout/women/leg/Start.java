/*
 * Runs the workout once from a chosen button, printing its state each second until tester starts
 * the next activity, then prints fin's done text. Each fake second is also a real second, so the
 * run plays out at wall-clock pace.
 */
package workout.women.leg;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's start: Robolectric stands in for the phone. Run: mvn -q test -Dtest=Start -Dbutton=fifteen */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        time home = Robolectric.setupActivity(time.class);
        // The button's id name comes from -Dbutton, defaulting to five.
        String button = System.getProperty("button", "five");
        home.findViewById(home.getResources().getIdentifier(button, "id", home.getPackageName())).performClick();
        tester workout = Robolectric.buildActivity(tester.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView total = workout.findViewById(R.id.tvtot);
        TextView timer = workout.findViewById(R.id.textView1);
        Intent next;
        // getNextStartedActivity removes what it returns, so the intent is kept in next; after one
        // second a line reads like "4:59  29  leg7".
        while ((next = shadowOf(workout).getNextStartedActivity()) == null) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int image = shadowOf(workout.view.getBackground()).getCreatedFromResId();
            System.out.println(total.getText() + "  " + timer.getText() + "  " + workout.getResources().getResourceEntryName(image));
        }
        fin done = Robolectric.buildActivity(fin.class, next).setup().get();
        System.out.println(((TextView) done.findViewById(R.id.done)).getText());
    }
}
