/*
 * Gives every Robolectric test class a reset step and helpers over the same app instance. host
 * runs before each test and resets static state that would otherwise carry from one test into the
 * next. launch runs an activity through its full lifecycle and lets one frame pass, and idle
 * advances the paused main looper in frame-sized steps. The other helpers read what the app did:
 * the next started activity, spoken text, scheduled alarms, and rows looked up by id.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import arms.workout.chest.helper.App;
import arms.workout.chest.model.Exercise;
import arms.workout.chest.model.ExerciseDay;

import com.google.ads.consent.ConsentForm;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What every test of the app shares: the host's part (media described to Robolectric, no consent
 * form on screen) and short ways to reach the app's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void host() {
        // An hour-long tick: Robolectric hangs when a looping player wraps in any test but the first.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Windows show (pom.xml) and draw a frame each 15 ms of the clock, as on a device.
        ShadowChoreographer.setPaused(true);
        // showing is static, so clearing it here keeps one test's value out of the next.
        ConsentForm.showing = null;
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // The same private preferences file named app that the app's own settings are checked in.
        return app().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the window exists before
        // the first idle.
        T launched = Robolectric.buildActivity(activity, intent).setup().get();
        idle(0); // The first frame lays the window out and shows it.
        return launched;
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app(), activity));
    }

    /**
     * Lets the main looper's clock run for at least one frame, a frame at a time: a frame due holds
     * other messages back.
     */
    protected static void idle(double seconds) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        // Example with a 15 ms frame: idle(0.04) waits 40 ms in steps of 15, 15 and 10, and
        // idle(0) still waits one whole 15 ms frame.
        long end = SystemClock.uptimeMillis() + Math.max((long) (seconds * 1000), frame);
        while (SystemClock.uptimeMillis() < end) {
            // The last step is cut to what remains, so the clock stops at end rather than past it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, end - SystemClock.uptimeMillis())));
        }
    }

    /** The activity that was started last, checked to be of the given class. */
    protected static Intent started(Class<? extends Activity> expected) {
        // The intent is taken off Robolectric's list, so each started activity can be checked only
        // once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // A missing intent is compared as null against the expected name, so the assertion fails
        // with a message rather than a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static List<String> spoken() {
        // The texts the app's text-to-speech object was asked to speak, in order.
        return shadowOf(app().getTts()).getSpokenTextList();
    }

    protected static List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    protected static Exercise exercise(int id) {
        return Realm.getDefaultInstance().a(Exercise.class).a("id", id).b();
    }

    protected static ExerciseDay day(int id) {
        return Realm.getDefaultInstance().a(ExerciseDay.class).a("id", id).b();
    }
}
