/*
 * Checks start-up. On a first run, the splash screen dates the three stored days one after another
 * from today, reports a screen view, and moves to the welcome screen after a delay. Later runs go
 * to the main screen and keep the stored dates. Application start itself seeds the store from an
 * asset file and applies the stored language to the locale and the text-to-speech engine.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.SplashActivity;
import arms.workout.chest.activity.WelcomeActivity;
import arms.workout.chest.model.ExerciseDay;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;

/** The app's start-up and the splash screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunDatesEveryDayAndOpensWelcome() {
        SplashActivity splash = launch(SplashActivity.class);

        // The first date is stored in dd/MM/yyyy form and must parse to today.
        LocalDate first = LocalDate.parse(prefs().getString("first_date", ""), DateTimeFormat.forPattern("dd/MM/yyyy"));
        assertEquals(LocalDate.now(), first);
        RealmResults<ExerciseDay> days = Realm.getDefaultInstance().a(ExerciseDay.class).a();
        assertEquals(3, days.size());
        for (int i = 0; i < days.size(); i++) {
            // Day i is dated first plus i days, so the three days fall on three days in a row.
            assertEquals(first.plusDays(i).toString("dd/MM/yyyy"), days.get(i).getDate());
        }
        // Only the last hit sent to the tracker is checked: a screenview for the splash screen.
        Map<String, String> hit = app().getTracker().sent.get(app().getTracker().sent.size() - 1);
        assertEquals("screenview", hit.get("&t"));
        assertEquals("Image~activity.SplashActivity", hit.get("&cd"));

        // At 1.9 of idle time nothing has started yet; 0.1 more opens the welcome screen, so the
        // switch happens at 2.
        idle(1.9);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        idle(0.1);
        started(WelcomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunKeepsDatesAndOpensMain() {
        prefs().edit().putBoolean("first_run", false).commit();
        launch(SplashActivity.class);
        idle(2);
        started(MainActivity.class);
        // A later run leaves day 1 with the date the seeded store gives it.
        assertEquals("", day(1).getDate());
    }

    @Test
    public void startAppliesStoredLanguageAndSeedsStoreFromAsset() {
        // The store already holds three days before any screen runs, read from a default.realm
        // file in app storage.
        assertEquals(3, Realm.getDefaultInstance().a(ExerciseDay.class).a().size());
        assertTrue(new File(app().getFilesDir(), "default.realm").exists());
        // Day 2's second exercise has id 5, matching the exercises 4 to 6 that PlanTest uses for
        // day 2.
        assertEquals(5, day(2).getExercises().get(1).getId());

        prefs().edit().putString("lang", "fr").commit();
        // onCreate is called again so that it reads the French setting just stored.
        app().onCreate();

        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("Exercice suivant", app().getString(R.string.next_exercise));
        TextToSpeech tts = app().getTts();
        // The engine's language is checked only after a successful init callback, since that is
        // when it is set.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("fr", shadowOf(tts).getCurrentLanguage().getLanguage());
    }
}
