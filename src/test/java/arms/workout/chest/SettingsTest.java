/*
 * Checks the settings screen. The sound buttons store their choice as soon as they are tapped and
 * swap colours so that only the active one is highlighted. The language spinner is stored only on
 * save, which replaces the text-to-speech engine and restarts the main screen in the new language.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.RemindersActivity;
import arms.workout.chest.activity.SettingActivity;

import org.junit.Test;

/** Settings. */
public class SettingsTest extends AppTest {

    /**
     * Compares the button's ColorDrawable background and its current text colour with the given
     * colour resources.
     */
    private static void assertColours(Button button, int background, int text) {
        assertEquals(button.getResources().getColor(background), ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(button.getResources().getColor(text), button.getCurrentTextColor());
    }

    @Test
    public void soundIsStoredAtOnceAndRemindersOpen() {
        SettingActivity settings = launch(SettingActivity.class);
        Button on = settings.findViewById(R.id.on);
        Button off = settings.findViewById(R.id.off);
        // With nothing stored, sound starts on, so the on button is highlighted.
        assertColours(on, R.color.colorPrimary, R.color.white);

        off.performClick();
        // Each read uses the opposite of the expected value as its default, so it passes only when
        // the value was written.
        assertFalse(prefs().getBoolean("sound_on", true));
        assertColours(off, R.color.colorPrimary, R.color.white);
        assertColours(on, R.color.white, R.color.black);
        on.performClick();
        assertTrue(prefs().getBoolean("sound_on", false));
        assertColours(on, R.color.colorPrimary, R.color.white);
        assertColours(off, R.color.white, R.color.black);

        settings.findViewById(R.id.reminders).performClick();
        started(RemindersActivity.class);
    }

    @Test
    public void languageIsStoredAndMainRestartsInIt() {
        SettingActivity settings = launch(SettingActivity.class);
        // The engine is kept here so that after saving, the test can check that a new one was
        // created.
        Object engine = app().getTts();
        ((Spinner) settings.findViewById(R.id.spinner)).setSelection(2);
        settings.findViewById(R.id.save_settings).performClick();

        assertEquals("fr", prefs().getString("lang", null));
        assertNotSame(engine, app().getTts());
        Intent restart = started(MainActivity.class);
        // The restart carries only FLAG_ACTIVITY_CLEAR_TOP, and the settings screen finishes
        // itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
        assertTrue(settings.isFinishing());

        MainActivity main = launch(MainActivity.class, restart);
        RecyclerView days = main.findViewById(R.id.recycler_days);
        // The main screen launched from that intent must label days in French.
        assertEquals("Jour 1", ((TextView) days.getChildAt(0).findViewById(R.id.day)).getText().toString());
    }
}
