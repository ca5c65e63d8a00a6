/*
 * Checks that reminder alarms kept in Realm and the weekly alarms scheduled with AlarmManager
 * change together. Each stored alarm has an id, a time, an on flag and seven day flags, where
 * index 1 is Monday and index 6 is Saturday. Each enabled day becomes one repeating alarm whose
 * request code is the alarm id times ten plus the day index. The tests edit an alarm through the
 * reminders list, fire the receiver to check the notification it posts, and replay a boot to check
 * that the boot service rebuilds the schedule from the store alone.
 */
package arms.workout.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.RemindersActivity;
import arms.workout.chest.helper.AlarmReceiver;
import arms.workout.chest.helper.BootService;
import arms.workout.chest.model.Alarm;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Reminders, their notification, and their schedule after a boot. */
public class RemindersTest extends AppTest {

    /**
     * Writes an alarm with an empty day list first, then looks it up by id and sets the given
     * flags, so days holds the values in order of index. Passing fewer than seven flags leaves the
     * list that short.
     */
    private static void store(int id, int hour, int minute, boolean checked, Boolean... days) {
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        realm.b(new Alarm(id, hour, minute, checked, new RealmList<Boolean>()));
        RealmList<Boolean> list = new RealmList<Boolean>();
        list.addAll(Arrays.asList(days));
        realm.a(Alarm.class).a("id", id).b().setDays(list);
        realm.c();
    }

    private static Alarm alarm(int id) {
        return Realm.getDefaultInstance().a(Alarm.class).a("id", id).b();
    }

    /**
     * Collects the request code of every scheduled alarm and sorts it, so the order in which
     * alarms were scheduled does not matter. Along the way it fails if any alarm repeats at an
     * interval other than seven days.
     */
    private static List<Integer> scheduledIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled()) {
            assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
            ids.add(shadowOf(alarm.operation).getRequestCode());
        }
        Collections.sort(ids);
        return ids;
    }

    /**
     * Finds the alarm with this request code and checks that its intent carries the same number as
     * its id extra. It also checks that the trigger falls on the given weekday and time and lies
     * in the future, so a time already past this week must have moved to next week. If no alarm
     * has the code, it throws.
     */
    private static void assertFires(int requestCode, int dayOfWeek, int hour, int minute) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                assertEquals(requestCode, shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0));
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                assertEquals(dayOfWeek, at.get(Calendar.DAY_OF_WEEK));
                assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(minute, at.get(Calendar.MINUTE));
                assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
                return;
            }
        }
        throw new AssertionError("no alarm " + requestCode);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void editingAnAlarmKeepsStoreAndScheduleTogether() {
        // Alarm 12 is on at 10:00 with only index 1 set, so it shows "Mon " with a trailing space
        // after each day name.
        store(12, 10, 0, true, false, true, false, false, false, false, false);
        RemindersActivity reminders = launch(RemindersActivity.class);
        RecyclerView list = reminders.findViewById(R.id.recycler_alarms);
        View row = list.getChildAt(0);
        assertEquals("10:00", text(row, R.id.time1));
        assertEquals("Mon ", text(row, R.id.alarm_days1));

        row.findViewById(R.id.time1).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) lets posted work run, so the row and schedule are checked after the dialog's
        // handlers finish.
        idle(0);
        assertEquals("07:05", text(row, R.id.time1));
        assertEquals(7, alarm(12).getHour());
        assertEquals(5, alarm(12).getMinute());
        // Moving the time replaces the alarm rather than adding one: still only code 122, which is
        // 12 times ten plus Monday's index 1.
        assertEquals(Arrays.asList(122), scheduledIds());
        assertFires(122, Calendar.MONDAY, 7, 5);

        // Turning the alarm off cancels every alarm it scheduled; turning it on again schedules
        // 122 again from the stored days.
        row.findViewById(R.id.toggle1).performClick();
        assertFalse(alarm(12).isChecked());
        assertTrue(scheduled().isEmpty());
        row.findViewById(R.id.toggle1).performClick();
        assertTrue(alarm(12).isChecked());
        assertEquals(Arrays.asList(122), scheduledIds());

        row.findViewById(R.id.alarm_days1).performClick();
        idle(0);
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking items flips them: starting from index 1 set, clicking 1, 3 and 6 clears Monday
        // and sets Wednesday and Saturday.
        shadowOf(days).clickOnItem(1);
        shadowOf(days).clickOnItem(3);
        shadowOf(days).clickOnItem(6);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList(false, false, false, true, false, false, true), alarm(12).getDays());
        assertEquals("Wed Sat ", text(row, R.id.alarm_days1));
        // Two days give two alarms, 124 and 127, and the old 122 is gone.
        assertEquals(Arrays.asList(124, 127), scheduledIds());
        assertFires(127, Calendar.SATURDAY, 7, 5);

        row.findViewById(R.id.alarm_days1).performClick();
        idle(0);
        days = ShadowAlertDialog.getLatestAlertDialog();
        // A flip followed by the negative button must leave both the stored days and the schedule
        // unchanged.
        shadowOf(days).clickOnItem(0);
        days.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList(false, false, false, true, false, false, true), alarm(12).getDays());
        assertEquals(Arrays.asList(124, 127), scheduledIds());

        // Delete removes the alarm from the store and the list and cancels all its alarms.
        row.findViewById(R.id.delete1).performClick();
        assertEquals(0, Realm.getDefaultInstance().a(Alarm.class).a().size());
        assertTrue(scheduled().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void alarmBroadcastPostsTheNotificationThatOpensMain() {
        // The receiver is called directly with id 122, and the test expects the notification to
        // use the same number as its notification id and as the request code of its content
        // intent.
        new AlarmReceiver().onReceive(app(), new Intent(app(), AlarmReceiver.class).putExtra("id", 122));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(122);
        assertEquals(app().getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app().getString(R.string.notification_body), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
        // The auto-cancel flag means tapping the notification dismisses it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(122, shadowOf(notification.contentIntent).getRequestCode());
    }

    @Test
    public void bootSchedulesEveryEnabledAlarmWeeklyOnItsDays() {
        // Alarm 12 is on with indexes 2 and 4, Tuesday and Thursday; alarm 34 is off, so nothing
        // of it may be scheduled.
        store(12, 6, 30, true, false, false, true, false, true, false, false);
        store(34, 8, 0, false, false, true, false, false, false, false, false);

        // The boot broadcast only has to start BootService; the test then runs that service's
        // handleIntent itself to do the scheduling.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(BootService.class, service).create().handleIntent();

        // 123 and 125 are 12 times ten plus 2 and 4.
        assertEquals(Arrays.asList(123, 125), scheduledIds());
        assertFires(123, Calendar.TUESDAY, 6, 30);
        assertFires(125, Calendar.THURSDAY, 6, 30);
    }
}
