/*
 * Checks the plan screens against a stored plan of three days. The first test writes state for
 * days 1 and 2, then launches the main screen and reads each row: a checked day shows a green
 * background and a check image instead of its percentage, and an unchecked day shows its progress.
 * The second test writes exercise state for day 2, opens its exercise list in Spanish, and taps
 * begin. It checks that the rest screen starts at the first unfinished exercise and that the day
 * and last exercise are stored in preferences for the workout screens.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import arms.workout.chest.activity.ExercisesActivity;
import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.RestActivity;
import arms.workout.chest.activity.SettingActivity;

import io.realm.Realm;

import org.junit.Test;

/** The plan's days and a day's exercises. */
public class PlanTest extends AppTest {

    /**
     * Casts the view found under id to a TextView, so an id that is absent or not a text view
     * fails the test with an exception rather than a failed assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainListsTheDaysAndOpensTheTappedOne() {
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        // Day 1 is marked checked at 100 and day 2 left unchecked at 33, so the list shows both
        // row styles at once.
        day(1).setDate("14/12/2026");
        day(1).setChecked(true);
        day(1).setProgress(100);
        day(2).setDate("15/12/2026");
        day(2).setProgress(33);
        realm.c();

        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_days);
        // Three rows match the three days the store is seeded with, as StartTest also expects.
        assertEquals(3, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        assertEquals("Day 1", text(first, R.id.day));
        assertEquals("14/12/2026", text(first, R.id.date));
        // The row colour is read from the ColorDrawable background, so the cast fails if the
        // layout uses another kind of drawable.
        assertEquals(main.getResources().getColor(R.color.green),
                ((ColorDrawable) first.findViewById(R.id.layout).getBackground()).getColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.check_image).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.day_progress).getVisibility());

        View second = list.getChildAt(1);
        assertEquals("15/12/2026", text(second, R.id.date));
        // Progress is shown as the stored integer followed by a percent sign, here 33 becomes
        // "33%".
        assertEquals("33%", text(second, R.id.day_progress));
        assertEquals(View.GONE, second.findViewById(R.id.check_image).getVisibility());

        second.performClick();
        // Tapping the second row passes its day number, 2, as the dayId extra; the default of 0
        // would mean no extra was sent.
        assertEquals(2, started(ExercisesActivity.class).getIntExtra("dayId", 0));
        main.findViewById(R.id.settings).performClick();
        started(SettingActivity.class);
    }

    @Test
    public void beginStartsRestAtTheFirstUnfinishedExercise() {
        // Spanish is chosen so the first row must show the Spanish name, which proves the list
        // reads the stored language.
        prefs().edit().putString("lang", "es").putString("gender", "man").commit();
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        // Exercise 4 is marked done so begin must skip it, and exercise 5 gets an image name that
        // does not exist.
        exercise(4).setDone(true);
        exercise(5).setImage("missing");
        realm.c();

        ExercisesActivity exercises = launch(ExercisesActivity.class,
                new Intent(app(), ExercisesActivity.class).putExtra("dayId", 2));
        RecyclerView list = exercises.findViewById(R.id.recycler_exercises);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(exercise(4).getName_es(), text(list.getChildAt(0), R.id.exercise_number));
        // Exercise 4 shows its reps as a bare number, while exercises 5 and 6 show their value
        // with an "s" suffix, as a timed count.
        assertEquals(String.valueOf(exercise(4).getReps()), text(list.getChildAt(0), R.id.exercise_reps));
        assertEquals(exercise(5).getReps() + "s", text(list.getChildAt(1), R.id.exercise_reps));
        assertEquals(exercise(6).getReps() + "s", text(list.getChildAt(2), R.id.exercise_reps));

        exercises.findViewById(R.id.begin).performClick();
        Intent rest = started(RestActivity.class);
        // The first unfinished exercise of day 2 is 5, because 4 is done.
        assertEquals(5, rest.getIntExtra("next_exercise_id", 0));
        // WorkoutTest expects a rest started with first_exercise 10 to open the exercise after
        // 10.5 of idle time rather than the 31.5 a normal rest takes.
        assertEquals(10, rest.getIntExtra("first_exercise", 0));
        assertEquals(2, prefs().getInt("day_id", 0));
        // Exercise 6 is stored as the last of day 2; the rest and exercise screens compare against
        // this value to mark the last exercise.
        assertEquals(6, prefs().getInt("last_exercise_id", 0));

        exercises.findViewById(R.id.back_button_exercises).performClick();
        assertTrue(exercises.isFinishing());
    }
}
