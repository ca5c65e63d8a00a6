package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import arms.workout.chest.helper.App;
import arms.workout.chest.model.Exercise;
import arms.workout.chest.model.ExerciseDay;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What every test of the app shares: the host's part (media described to Robolectric, consent
 * unknown, no form on screen) and short ways to reach the app's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void host() {
        // An hour-long tick: Robolectric hangs when a looping player wraps in any test but the first.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        ConsentInformation.a((Context) null).a(ConsentStatus.UNKNOWN);
        ConsentForm.showing = null;
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app(), activity));
    }

    /** Lets the main looper's clock run. */
    protected static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** The activity that was started last, checked to be of the given class. */
    protected static Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static List<String> spoken() {
        return shadowOf(app().getTts()).getSpokenTextList();
    }

    protected static List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    protected static Exercise exercise(int id) {
        return Realm.k().a(Exercise.class).a("id", id).b();
    }

    protected static ExerciseDay day(int id) {
        return Realm.k().a(ExerciseDay.class).a("id", id).b();
    }
}
