/*
 * Drives WelcomeActivity through clicks and field input. It then checks the results in
 * preferences, the Realm, the alarm manager and the next started activity. The first test shows
 * that each missing or bad input blocks the start button without any of those effects. The second
 * follows a man weighing 80.5 through to the default alarm and MainActivity.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.WelcomeActivity;
import arms.workout.chest.model.Alarm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Onboarding. */
public class OnboardingTest extends AppTest {

    @Test
    public void missingWeightOrGenderSavesNothing() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        EditText weight = welcome.findViewById(R.id.weight_edittext);

        welcome.findViewById(R.id.start_plan_button).performClick();
        // With weight and gender both missing, one click yields both the field error and the
        // gender toast.
        assertEquals(welcome.getString(R.string.empty_field), weight.getError().toString());
        assertEquals("Select your gender", ShadowToast.getTextOfLatestToast());

        // Cleared so the next toast checked is known to come from the following click.
        ShadowToast.reset();
        weight.setText("80");
        welcome.findViewById(R.id.start_plan_button).performClick();
        assertEquals("Select your gender", ShadowToast.getTextOfLatestToast());
        // A lone dot is not empty, so with a gender now chosen it reaches the number check and
        // gets invalid_number.
        weight.setText(".");
        welcome.findViewById(R.id.man_layout).performClick();
        welcome.findViewById(R.id.start_plan_button).performClick();
        assertEquals(welcome.getString(R.string.invalid_number), weight.getError().toString());

        // None of the three clicks saved anything: first_run keeps its default, and there is no
        // alarm row, schedule or started activity.
        assertTrue(prefs().getBoolean("first_run", true));
        assertEquals(0, Realm.getDefaultInstance().a(Alarm.class).a().size());
        assertTrue(scheduled().isEmpty());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void validInputSavesSchedulesTheDefaultAlarmAndOpensMain() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Launching the screen alone already stores en as lang.
        assertEquals("en", prefs().getString("lang", null));
        assertEquals(2, ((Spinner) welcome.findViewById(R.id.spinner)).getAdapter().getCount());
        assertEquals("cm", ((Spinner) welcome.findViewById(R.id.spinner1)).getSelectedItem());

        welcome.findViewById(R.id.woman_layout).performClick();
        // Woman then man must leave only man checked, with the pressed colour on the man card and
        // the plain one back on the woman card.
        welcome.findViewById(R.id.man_layout).performClick();
        assertTrue(((RadioButton) welcome.findViewById(R.id.man_radio)).isChecked());
        assertFalse(((RadioButton) welcome.findViewById(R.id.woman_radio)).isChecked());
        assertEquals(welcome.getResources().getColor(R.color.gender_pressed),
                ((ColorDrawable) welcome.findViewById(R.id.man_layout).getBackground()).getColor());
        assertEquals(welcome.getResources().getColor(R.color.gender_background),
                ((ColorDrawable) welcome.findViewById(R.id.woman_layout).getBackground()).getColor());

        ((EditText) welcome.findViewById(R.id.weight_edittext)).setText("80.5");
        welcome.findViewById(R.id.start_plan_button).performClick();

        // The weight is stored as a float in preferences and as a double on day 1, so each check
        // allows a tolerance.
        assertEquals(80.5f, prefs().getFloat("weight", 0), 0);
        assertEquals("man", prefs().getString("gender", null));
        assertEquals("kg", prefs().getString("metric", null));
        assertFalse(prefs().getBoolean("first_run", true));
        assertTrue(prefs().getBoolean("sound_on", false));
        assertEquals(80.5, day(1).getWeight(), 0.001);

        RealmResults<Alarm> alarms = Realm.getDefaultInstance().a(Alarm.class).a();
        assertEquals(1, alarms.size());
        Alarm alarm = alarms.get(0);
        assertEquals(10, alarm.getHour());
        assertEquals(0, alarm.getMinute());
        assertTrue(alarm.isChecked());
        // One flag per weekday; only the second is true, and the schedule below fires on a Monday.
        assertEquals(Arrays.asList(false, true, false, false, false, false, false), alarm.getDays());

        assertEquals(1, scheduled().size());
        ShadowAlarmManager.ScheduledAlarm scheduled = scheduled().get(0);
        // Repeats weekly: 7 times INTERVAL_DAY is 604800000 ms.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, scheduled.getIntervalMs());
        // The request code is the alarm id with the digit 2 appended, so id 1 gives 12.
        assertEquals(Integer.parseInt(alarm.getId() + "2"), shadowOf(scheduled.operation).getRequestCode());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.getTriggerAtMs());
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        started(MainActivity.class);
        // Opening MainActivity also finishes the welcome screen.
        assertTrue(welcome.isFinishing());
    }
}
