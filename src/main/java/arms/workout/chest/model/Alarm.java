/*
 * Realm-persisted weekly alarm holding a time of day, an enabled flag and one boolean per weekday.
 * BootService schedules each checked alarm once for every true entry in days, mapping index i to
 * Calendar day i+1. It builds the request code by joining id and that day as text, so id 12 at
 * index 2 gives 123.
 */
package arms.workout.chest.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.AlarmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Alarm extends RealmObject implements AlarmRealmProxyInterface {

    /**
     * Must stay small enough that the id joined with a day digit still parses as an int in
     * BootService.
     */
    int id; //unique ID

    int hour; //hour 0-23

    int minute; //minute 0-59

    boolean checked; //whether the alarm is enabled

    /**
     * Index 0 becomes Calendar.SUNDAY (1) in BootService; a false entry schedules nothing for that
     * day.
     */
    RealmList<Boolean> days; //list of day as boolean(0-6)

    public Alarm(int id, int hour, int minute, boolean checked, RealmList<Boolean> days) {
        // Only a proxy subclass passes this check; it binds its object context before the setters
        // below write through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$hour(hour);
        realmSet$minute(minute);
        realmSet$checked(checked);
        realmSet$days(days);
    }

    public Alarm(int id, int hour, int minute, boolean checked) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$hour(hour);
        realmSet$minute(minute);
        realmSet$checked(checked);
        // days is left null here and must be set before BootService schedules this alarm, since it
        // reads days.size().
        realmSet$days(null);
    }

    public Alarm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public RealmList<Boolean> getDays() {
        return realmGet$days();
    }

    public void setDays(RealmList<Boolean> days) {
        realmSet$days(days);
    }

    public int getHour() {
        return realmGet$hour();
    }

    public void setHour(int hour) {
        realmSet$hour(hour);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getMinute() {
        return realmGet$minute();
    }

    public void setMinute(int minute) {
        realmSet$minute(minute);
    }

    public boolean isChecked() {
        return realmGet$checked();
    }

    public void setChecked(boolean checked) {
        realmSet$checked(checked);
    }

    /**
     * These overrides read and write the plain fields; the public getters and setters go through
     * them, so a subclass that overrides them changes where the values live.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$hour() {
        return hour;
    }

    @Override
    public int realmGet$minute() {
        return minute;
    }

    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public RealmList realmGet$days() {
        return days;
    }

    @Override
    public void realmSet$id(int value) {
      this.id = value;
    }

    @Override
    public void realmSet$hour(int value) {
      this.hour = value;
    }

    @Override
    public void realmSet$minute(int value) {
      this.minute = value;
    }

    @Override
    public void realmSet$checked(boolean value) {
      this.checked = value;
    }

    @Override
    public void realmSet$days(RealmList<Boolean> value) {
      this.days = value;
    }
}
