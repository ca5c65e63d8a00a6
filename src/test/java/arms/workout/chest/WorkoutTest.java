/*
 * Checks the workout flow of rest screen, exercise screen and day finished against exercises 1 to
 * 3 of day 1. A rest screen shows and speaks the next exercise, then opens it by skip or after a
 * countdown. An exercise counts reps by animation or counts down when timed. On completion it
 * marks itself done, updates day progress, and opens either the next rest or, for the last
 * exercise, the day finished screen. Spoken text, pause, sound, back and the stored language are
 * checked along the way.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import arms.workout.chest.activity.DayFinishedActivity;
import arms.workout.chest.activity.ExerciseDetailsActivity;
import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.RestActivity;
import arms.workout.chest.model.Exercise;

import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Rest, exercise and day finished, with the branches they rest on. */
public class WorkoutTest extends AppTest {

    /**
     * Every test starts on day 1 with exercise 3 stored as its last, in English with sound on.
     */
    @Before
    public void dayOne() {
        prefs().edit().putInt("day_id", 1).putInt("last_exercise_id", 3).putString("gender", "man")
                .putString("lang", "en").putBoolean("sound_on", true).commit();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The is_last_exercise extra picks whether completion goes on to a rest or to the day finished
     * screen.
     */
    private static ExerciseDetailsActivity exerciseScreen(int id, boolean last) {
        return launch(ExerciseDetailsActivity.class, new Intent(app(), ExerciseDetailsActivity.class)
                .putExtra("next_exercise_id", id).putExtra("is_last_exercise", last));
    }

    /**
     * Returns the last text handed to speech, or null when nothing was spoken.
     */
    private static String lastSpoken() {
        List<String> spoken = spoken();
        return spoken.isEmpty() ? null : spoken.get(spoken.size() - 1);
    }

    @Test
    public void restShowsAndSpeaksTheNextExerciseThenSkips() {
        RestActivity rest = launch(RestActivity.class, new Intent(app(), RestActivity.class).putExtra("next_exercise_id", 2));
        // The label is the exercise's position out of the three in day 1.
        assertEquals("2/3", text(rest, R.id.exercise_number));
        assertEquals(exercise(2).getName(), text(rest, R.id.next_exercise));
        assertEquals("Next exercise: " + exercise(2).getName(), lastSpoken());

        rest.findViewById(R.id.skip).performClick();
        // A second skip must not start a second exercise screen, which the null check after the
        // finish confirms.
        rest.findViewById(R.id.skip).performClick();
        Intent details = started(ExerciseDetailsActivity.class);
        assertEquals(2, details.getIntExtra("next_exercise_id", 0));
        // Exercise 2 is not the stored last exercise, 3, so is_last_exercise is false.
        assertFalse(details.getBooleanExtra("is_last_exercise", true));
        assertTrue(rest.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void restCountsDownBeforeOpeningTheExercise() {
        launch(RestActivity.class, new Intent(app(), RestActivity.class).putExtra("next_exercise_id", 3));
        // After 30 the countdown has reached "1" but not opened the exercise; 1.5 more opens it
        // and speaks "Start".
        idle(30);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(spoken().contains("1"));
        idle(1.5);
        // Exercise 3 equals the stored last exercise, so it opens as the last one.
        assertTrue(started(ExerciseDetailsActivity.class).getBooleanExtra("is_last_exercise", false));
        assertEquals("Start", lastSpoken());

        launch(RestActivity.class, new Intent(app(), RestActivity.class).putExtra("next_exercise_id", 1)
                .putExtra("first_exercise", 10));
        // With first_exercise set to 10 the rest opens the exercise within 10.5.
        idle(10.5);
        started(ExerciseDetailsActivity.class);
    }

    @Test
    public void animatedExerciseCountsOneRepPerLoopThenRests() {
        ExerciseDetailsActivity details = exerciseScreen(1, false);
        assertEquals(exercise(1).getName(), text(details, R.id.exercise_name));
        // The expected label has two spaces between the word and the number.
        assertEquals("Day  1", text(details, R.id.current_day));
        assertEquals("0/12", text(details, R.id.progress_text));

        // Exercise 1 has 12 reps. The first is counted and spoken by 2.5, and all twelve are
        // counted by 24.5.
        idle(2.5);
        assertEquals("1/12", text(details, R.id.progress_text));
        assertEquals("1", lastSpoken());
        idle(22);
        assertEquals("12/12", text(details, R.id.progress_text));
        // Reaching 12 of 12 does not yet mark it done; that happens after 2 more.
        assertFalse(exercise(1).isDone());
        idle(2);
        assertTrue(exercise(1).isDone());
        // One of three exercises done gives 100 / 3, truncated to 33.
        assertEquals(33, day(1).getProgress());
        assertEquals(2, started(RestActivity.class).getIntExtra("next_exercise_id", 0));
    }

    @Test
    public void stillExerciseCountsDownThenFinishesTheDay() {
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        exercise(1).setDone(true);
        exercise(2).setDone(true);
        realm.c();
        ExerciseDetailsActivity details = exerciseScreen(3, true);
        idle(5);
        // After 5 the timed count shows between 4s and 6s, and it is done by 20.5.
        assertTrue(text(details, R.id.progress_text).matches("[4-6]s"));
        idle(15.5);
        assertTrue(exercise(3).isDone());
        // With exercises 1 and 2 already done, finishing 3 brings the day to 100.
        assertEquals(100, day(1).getProgress());
        started(DayFinishedActivity.class);
        assertEquals(details.getString(R.string.congratulations), lastSpoken());

        exerciseScreen(3, true);
        idle(20.5);
        // Running exercise 3 again must leave progress at 100.
        assertEquals(100, day(1).getProgress());
    }

    @Test
    public void exerciseWithoutItsImageIsTimed() {
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        // An exercise whose image cannot be found is timed instead of counted by reps.
        exercise(1).setImage("missing");
        realm.c();
        ExerciseDetailsActivity details = exerciseScreen(1, false);
        idle(2.5);
        assertTrue(text(details, R.id.progress_text).matches("[1-3]s"));
    }

    @Test
    public void pauseStopsAndResumeGoesOn() {
        ExerciseDetailsActivity animated = exerciseScreen(1, false);
        idle(3);
        animated.findViewById(R.id.pause_button).performClick();
        // While paused, the rep count stays at 1 through 10 of idle time; after resuming, the next
        // rep comes within 1.5.
        idle(10);
        assertEquals("1/12", text(animated, R.id.progress_text));
        animated.findViewById(R.id.pause_button).performClick();
        idle(1.5);
        assertEquals("2/12", text(animated, R.id.progress_text));

        ExerciseDetailsActivity still = exerciseScreen(3, false);
        idle(5);
        still.findViewById(R.id.pause_button).performClick();
        String shown = text(still, R.id.progress_text);
        idle(30);
        // A paused timed exercise keeps the same text and does not finish; after resuming, it is
        // done within 15.5.
        assertEquals(shown, text(still, R.id.progress_text));
        assertFalse(exercise(3).isDone());
        still.findViewById(R.id.pause_button).performClick();
        idle(15.5);
        assertTrue(exercise(3).isDone());
    }

    @Test
    public void soundOffSilencesTheCountAndSoundOnRestoresIt() {
        ExerciseDetailsActivity details = exerciseScreen(1, false);
        details.findViewById(R.id.sound_volume).performClick();
        idle(2.5);
        assertEquals("1/12", text(details, R.id.progress_text));
        // With sound off the rep count still moves but "1" is not spoken; turning sound back on
        // speaks the next rep, "2".
        assertFalse(spoken().contains("1"));
        details.findViewById(R.id.sound_volume).performClick();
        idle(2);
        assertEquals("2", lastSpoken());

        details.findViewById(R.id.back_button_exercise_details).performClick();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(MainActivity.class).getFlags());
    }

    @Test
    public void backFromAnAnimatedExerciseLeavesItUndone() {
        // Progress is read before the screen opens so it can be compared after the screen is left.
        int progress = day(1).getProgress();
        ActivityController<ExerciseDetailsActivity> screen = Robolectric.buildActivity(ExerciseDetailsActivity.class,
                new Intent(app(), ExerciseDetailsActivity.class).putExtra("next_exercise_id", 1)).setup();
        idle(3);
        screen.get().findViewById(R.id.back_button_exercise_details).performClick();
        started(MainActivity.class);
        // The screen is destroyed and 60 of idle time passes, so a timer still running would mark
        // the exercise done or open a rest; neither may happen.
        screen.pause().stop().destroy();
        idle(60);
        assertFalse(exercise(1).isDone());
        assertEquals(progress, day(1).getProgress());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void namesAndDescriptionsFollowTheStoredLanguage() {
        Exercise pushup = exercise(1);
        // Each row gives a language, the expected name and the expected description. In a
        // description, a blank line follows each heading label and one goes before the movement
        // label. German uses the English name.
        String[][] cases = {
            {"en", pushup.getName(), pushup.getDescription().replace("Position:", "Position:\n\n").replace("Movement:", "\n\nMovement:\n\n")},
            {"fr", pushup.getName_fr(), pushup.getDescription_fr().replace("départ:", "départ:\n\n").replace("Le mouvement:", "\n\nLe mouvement:\n\n")},
            {"es", pushup.getName_es(), pushup.getDescription_es().replace("inicial:", "inicial:\n\n").replace("Movimiento:", "\n\nMovimiento:\n\n")},
            {"de", pushup.getName(), pushup.getDescription_de().replace("Startposition:", "Startposition:\n\n").replace("Bewegung:", "\n\nBewegung:\n\n")},
            {"ar", pushup.getName_ar(), pushup.getDescription_ar().replace("البدء:", "البدء:\n\n").replace("تنفيذ التمرين:", "\n\nتنفيذ التمرين:\n\n")},
        };
        for (String[] c : cases) {
            prefs().edit().putString("lang", c[0]).commit();
            ExerciseDetailsActivity details = exerciseScreen(1, false);
            // The language is passed as the assertion message so a failure names the case.
            assertEquals(c[0], c[1], text(details, R.id.exercise_name));
            assertEquals(c[0], c[2], text(details, R.id.exercise_description));
            assertTrue(c[0], text(details, R.id.exercise_description).contains(":\n\n"));

            RestActivity rest = launch(RestActivity.class, new Intent(app(), RestActivity.class).putExtra("next_exercise_id", 1));
            // The rest screen shows the English name for German. Speech ends with the English name
            // for both German and Arabic.
            assertEquals(c[0], c[0].equals("de") ? pushup.getName() : c[1], text(rest, R.id.next_exercise));
            assertTrue(c[0], lastSpoken().endsWith(c[0].equals("ar") || c[0].equals("de") ? pushup.getName() : c[1]));
        }
    }

    @Test
    public void dayFinishedChecksTheDayAndStoresTheWeight() {
        // Day 2 is chosen so the title and the stored weight key both carry 2.
        prefs().edit().putInt("day_id", 2).commit();
        DayFinishedActivity finished = launch(DayFinishedActivity.class);
        assertEquals("Day 2 Finished", text(finished, R.id.day_id));
        // Opening the screen alone marks day 2 checked.
        assertTrue(day(2).isChecked());

        EditText weight = finished.findViewById(R.id.weight);
        finished.findViewById(R.id.save_weight).performClick();
        // An empty field and a bare "." each show an error and store nothing.
        assertEquals("Empty Field", weight.getError().toString());
        assertFalse(prefs().contains("day_2_weight"));
        weight.setText(".");
        finished.findViewById(R.id.save_weight).performClick();
        assertEquals("Invalid Number", weight.getError().toString());
        assertFalse(prefs().contains("day_2_weight"));

        weight.setText("72.5");
        finished.findViewById(R.id.save_weight).performClick();
        // A valid weight is stored both in preferences under day_2_weight and on day 2 in the
        // store, then the main screen opens.
        assertEquals(72.5f, prefs().getFloat("day_2_weight", 0), 0);
        assertEquals(72.5, day(2).getWeight(), 0.001);
        started(MainActivity.class);
    }
}
