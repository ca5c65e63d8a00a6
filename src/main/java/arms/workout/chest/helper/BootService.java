package arms.workout.chest.helper;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import arms.workout.chest.model.Alarm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Schedules the enabled alarms
 */
public class BootService extends IntentService {

  RealmResults<Alarm> alarms; //List of alarms
  ArrayList<Alarm> alarmList;

  public BootService() {
    super("BootService");
  }

  /**
   * @param hour int hour
   * @param minute int minute
   * @param dayOfWeek int day of week, choose from android constants {@link Calendar}
   *
   * @return Calendar computed calendar
   */
  public Calendar computeAlarmCalendar(int hour, int minute, int dayOfWeek) {
    // Example: now is Wednesday 10:00 and the alarm is Monday 09:00. Setting DAY_OF_WEEK moves the
    // date to Monday of the current week, which is earlier than now, so a week is added.
    Calendar now = Calendar.getInstance();
    Calendar ret = (Calendar) now.clone();
    ret.set(Calendar.DAY_OF_WEEK, dayOfWeek);
    ret.set(Calendar.HOUR_OF_DAY, hour);
    ret.set(Calendar.MINUTE, minute);
    ret.set(Calendar.SECOND, 0);
    ret.set(Calendar.MILLISECOND, 0);

    // If setting this day of week puts the new ret before now, we are
    // off by a week.
    if (ret.compareTo(now) <= 0) {
      // An alarm time equal to now also moves to next week, so the alarm never fires at once.
      ret.add(Calendar.DATE, 7);
    }

    return ret;
  }

  /**
   * @param triggerAt long
   * @param alarmId int
   */
  public void scheduleAt(long triggerAt, int alarmId) {
    Intent myIntent = new Intent(getApplicationContext(), AlarmReceiver.class);
    myIntent.putExtra("id", alarmId);
      // FLAG_CANCEL_CURRENT replaces the earlier schedule for this alarm and day instead of adding
      // a second one.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarmId, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
     AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    // Each alarm is bound to one day of the week, so it repeats weekly
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
  }

  /**
   * @param alarm Alarm object
   */
  public void scheduleAlarm(Alarm alarm) {
    // days must not be null. Index i maps to Calendar day i+1, with 0 as SUNDAY and 6 as SATURDAY,
    // so at most 7 entries are expected.
    RealmList<Boolean> days = alarm.getDays();
    for (int i=0;i<days.size(); i++) {
        if (days.get(i)) {

            int dayOfTheWeek = i+1;
            long triggerAt = computeAlarmCalendar(alarm.getHour(), alarm.getMinute(), dayOfTheWeek ).getTimeInMillis();

          // The day digit is appended to the alarm id as text. For example, id 12 on TUESDAY (3)
          // gives 123. The result must fit in an int, or parseInt throws NumberFormatException.
          int alarmId = Integer.parseInt(alarm.getId() + "" + dayOfTheWeek);

          scheduleAt(triggerAt, alarmId);
        }
    }
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Realm.a( this.getApplicationContext());
      Realm realm = Realm.getDefaultInstance();

    alarms = realm.a(Alarm.class).a();
    alarmList = new ArrayList<Alarm>();

      // Disabled alarms are skipped, so they are not scheduled.
      for (Alarm alarm : alarms) {
          if (alarm.isChecked()) {
              scheduleAlarm(alarm);
          }
      }
      realm.close();

  }
}
