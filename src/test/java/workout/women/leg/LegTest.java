/*
 * Robolectric tests drive time, tester and fin on the paused main looper, whose clock moves only
 * through idleFor, so the countdowns are checked second by second. AsyncTasks run on the
 * single-thread bellTasks executor, a real thread that setUp installs and endBellTask stops after
 * each test. Static state in ParsePlugins and time.n is reset before every test.
 */
package workout.women.leg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LegTest {

    /**
     * One core and one maximum thread with an unbounded queue run tasks one at a time in order;
     * getTaskCount counts every task ever submitted.
     */
    private final ThreadPoolExecutor bellTasks = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    @Before
    public void setUp() throws Exception {
        // getDeclaredMethod also finds non-public methods and setAccessible lets them run; the
        // null receiver requires reset to be static.
        Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(null);
        time.n = 0;
        // Drawing the first frame takes no clock time, so the countdowns tick on whole seconds.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // AsyncTasks then run on bellTasks' real thread, so tests can count, wait on and stop
        // them.
        ShadowPausedAsyncTask.overrideExecutor(bellTasks);
    }

    /** Ends this test's bell task, each sleep cut short, and runs what it posted, so that none of it reaches the next test. */
    @After
    public void endBellTask() throws InterruptedException {
        // shutdownNow is repeated on each pass, so a task that swallowed an interrupt is
        // interrupted again; each wait is capped at 10 ms.
        do {
            bellTasks.shutdownNow();
        } while (!bellTasks.awaitTermination(10, TimeUnit.MILLISECONDS));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds tester from the very Intent that time started on the click, so tester gets whatever
     * it carries.
     */
    private static tester open(int button) {
        time home = Robolectric.setupActivity(time.class);
        home.findViewById(button).performClick();
        return Robolectric.buildActivity(tester.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startShowsButtonsAndAsksForAnAd() {
        time activity = Robolectric.setupActivity(time.class);
        for (int id : new int[] {R.id.five, R.id.fifteen, R.id.thirty}) {
            View button = activity.findViewById(id);
            assertTrue(button instanceof ImageButton && button.isShown());
        }
        assertNull(activity.getSupportActionBar());
        // get(1) expects exactly one MobileCore log, such as the stub's init line, before
        // showInterstitial.
        assertEquals("showInterstitial", ShadowLog.getLogsForTag("MobileCore").get(1).msg);
    }

    @Test
    public void buttonsStoreTheLengthAndOpenTester() {
        time activity = Robolectric.setupActivity(time.class);
        // Each pair is a button id and the value time.n must hold after its click: 5, 7 and 9.
        int[][] buttons = {{R.id.five, 5}, {R.id.fifteen, 7}, {R.id.thirty, 9}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            assertEquals(button[1], time.n);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's intent.
            assertEquals(tester.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sessionCountsDownThenOpensFin() {
        tester workout = open(R.id.five);
        TextView total = workout.findViewById(R.id.tvtot);
        assertEquals("5:0", total.getText().toString());
        assertEquals(Color.GREEN, total.getCurrentTextColor());
        assertEquals(39f, total.getTextSize(), 0);
        idleFor(175);
        // 300 s minus 175 s leaves 125 s, shown unpadded as 2 minutes 5 seconds.
        assertEquals("2:5", total.getText().toString());
        idleFor(124);
        // At 299 s nothing has started; the next second, the full 300 s, must start fin.
        assertNull(shadowOf(workout).getNextStartedActivity());
        idleFor(1);
        assertEquals(fin.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        String exercise = text(workout, R.id.textView1);
        idleFor(5);
        // The exercise text is unchanged 5 s later, so the countdown stops once fin starts.
        assertEquals(exercise, text(workout, R.id.textView1));
    }

    @Test
    public void exerciseCountsThirtySecondsDownAndStartsAgain() {
        tester workout = open(R.id.five);
        TextView timer = workout.findViewById(R.id.textView1);
        assertEquals("30", timer.getText().toString());
        assertEquals(Color.BLUE, timer.getCurrentTextColor());
        assertEquals(125f, timer.getTextSize(), 0);
        idleFor(29);
        assertEquals("1", timer.getText().toString());
        idleFor(2);
        // After 29 s it reads 1 and two seconds later 29, so at 30 s the count restarted from 30.
        assertEquals("29", timer.getText().toString());
        workout.recreate();
        idleFor(5);
        // timer still belongs to the destroyed instance, so its frozen "29" shows the old
        // countdown stopped with it.
        assertEquals("29", timer.getText().toString());
    }

    @Test
    public void bellRingsAndTheNextImageShowsAfterARound() throws InterruptedException {
        tester workout = open(R.id.five);
        assertEquals(R.drawable.leg7, background(workout));
        // The bell runs on a real thread, so this loop waits in real time, idling the main looper
        // for what it posts; 35 s is five past a 30 s round.
        long end = System.currentTimeMillis() + 35000;
        while (background(workout) == R.drawable.leg7 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(R.drawable.leg2, background(workout));
        assertEquals(R.raw.desk_bell, shadowOf(workout.mysound).getSourceResId());
        assertTrue(workout.mysound.isPlaying());
        endBellTask();
        assertEquals(fin.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        idleFor(300);
        // The following 300 s start nothing more, so fin is not opened a second time.
        assertNull(shadowOf(workout).getNextStartedActivity());
    }

    private static int background(tester workout) {
        return shadowOf(workout.view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void withNoChoiceThereIsNoBellAndNineMinutes() {
        tester workout = Robolectric.setupActivity(tester.class);
        assertEquals("9:0", text(workout, R.id.tvtot));
        assertEquals(0, bellTasks.getTaskCount());
    }

    @Test
    public void backFinishesAsksForAnAdAndExits() {
        tester workout = open(R.id.five);
        // Stays -1 unless checkExit runs, so 0 below proves System.exit(0) was called.
        int[] status = {-1};
        // The empty checkPermission allows everything else; checkExit records the code and throws,
        // so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            workout.onBackPressed();
        } catch (SecurityException exited) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertTrue(workout.isFinishing());
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("MobileCore");
        assertEquals("showInterstitial", ads.get(ads.size() - 1).msg);
    }

    @Test
    public void finShowsTheWorkoutIsDone() {
        tester workout = Robolectric.setupActivity(tester.class);
        // 540 s is the nine minutes shown with no choice, so fin has been started by then.
        idleFor(540);
        fin done = Robolectric.buildActivity(fin.class, shadowOf(workout).getNextStartedActivity()).setup().get();
        assertEquals("Workout done!", text(done, R.id.done));
    }
}
