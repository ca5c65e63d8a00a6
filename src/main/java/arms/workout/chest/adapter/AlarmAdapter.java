/*
 * Shows a list of weekly alarms, lets the user change each alarm's time, enabled state and
 * weekdays, and keeps the stored Alarm records and the system AlarmManager matched to those
 * changes. bindAlarm fills a row and attaches its listeners. A time, switch or days edit writes to
 * the alarm through the realm calls, then either schedules through scheduleEnabledDays or
 * scheduleAlarm, or cancels through cancelAlarm or cancelAlarmById. Each weekday of an alarm has
 * its own PendingIntent, whose request code is the alarm id with the day index plus one appended
 * as decimal digits. The days dialog reads dayNames, selectedDays and currentHolder, so bindAlarm
 * and the row's click listener must set them first.
 */
package arms.workout.chest.adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import arms.workout.chest.R;
import arms.workout.chest.helper.AlarmReceiver;
import arms.workout.chest.model.Alarm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, dialogs and the alarm system service; intents are built on its
     * application context.
     */
    public Context context;
    /**
     * Backing list of rows; deleting an alarm removes it from this list, so the positions of later
     * rows shift down by one.
     */
    public ArrayList<Alarm> alarms;
    /**
     * Holds the row holder bound most recently, or the one whose days text was clicked last;
     * showDaysDialog writes its label into this holder.
     */
    AlarmViewHolder currentHolder;
    /**
     * Empty until the first bindAlarm loads the days string array; index i of this array must line
     * up with index i of each alarm's day flags.
     */
    CharSequence[] dayNames = new CharSequence[0];
    /**
     * Scratch copy of one alarm's day flags; the days dialog edits it in place and its OK button
     * reads it back.
     */
    boolean[] selectedDays;
    AlertDialog dayDialog;
    /**
     * Default instance opened once in the constructor and used by every listener for as long as
     * the adapter lives.
     */
    private Realm realm;

    public AlarmAdapter(Context context, ArrayList<Alarm> alarms) {
        this.alarms = alarms;
        this.context = context;
        realm = Realm.getDefaultInstance();

    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    public AlarmViewHolder createAlarmHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_alarm, parent, false);
        return new AlarmViewHolder(view);
    }

    /**
     * Takes day in Calendar.DAY_OF_WEEK numbering (SUNDAY is 1), which callers pass as the day
     * index plus one, and returns the next matching time strictly after now; setting DAY_OF_WEEK
     * stays inside the current week, so on a Wednesday asking for Monday (2) gives the Monday
     * already passed, and the seven-day step moves it to next Monday; a time equal to now also
     * moves a week ahead because the test is <= 0.
     */
    public Calendar computeTriggerTime(int hour, int minutes, int day) {

        Calendar now = Calendar.getInstance();

        Calendar alarmTime = (Calendar) now.clone();
// Set the alarm to the correct day of the week...
        alarmTime.set(Calendar.DAY_OF_WEEK, day);

        // and to the correct time
        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmTime.set(Calendar.MINUTE, minutes);
        // Seconds and milliseconds are cleared so the alarm fires at the start of the chosen
        // minute.
        alarmTime.set(Calendar.SECOND, 0);
        alarmTime.set(Calendar.MILLISECOND, 0);

        // compare returns negative if this date is before now, zero if they're the same, or positive if it is after now
        if (alarmTime.compareTo(now) <= 0) {
            // If we're setting the time for something like "every Monday at 17:30" but it is already Monday 18:00
            // then we want to schedule something a week later, so add seven days:
            alarmTime.add(Calendar.DATE, 7);
        }

        return alarmTime;

    }

    /**
     * The id is both the intent extra and the request code, so each weekday gets a separate
     * PendingIntent; FLAG_CANCEL_CURRENT drops an earlier one with the same id, so rescheduling a
     * day replaces its trigger time instead of adding another. The interval of seven INTERVAL_DAY
     * is one week, and RTC_WAKEUP takes a wall-clock time in milliseconds.
     */
    public void scheduleAlarm(long triggerTime, int id) {
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("id", id);
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // repeats weekly
        am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime,
                AlarmManager.INTERVAL_DAY * 7, pi);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AlarmViewHolder instances.
        bindAlarm((AlarmViewHolder) holder, position);
    }

    /**
     * Listeners capture this row's holder and alarm object rather than its position, so they still
     * act on the right alarm after other rows are deleted.
     */
    public void bindAlarm(final AlarmViewHolder holder, final int position) {
        // Day names are loaded here on every bind; showDaysDialog depends on this having run at
        // least once.
        dayNames = context.getResources().getStringArray(R.array.days);
        currentHolder = holder;

        final Alarm alarm = alarms.get(position);
        selectedDays = new boolean[alarm.getDays().size()];
        for (int i = 0; i < selectedDays.length; i++) {
            selectedDays[i] = alarm.getDays().get(i);
        }


        // Zero-padded 24-hour text, e.g. hour 7 and minute 5 give "07:05".
        currentHolder.timeText.setText(String.format("%02d:%02d", alarm.getHour(), alarm.getMinute()));
        if (alarm.isChecked()) {
            currentHolder.enabledSwitch.setChecked(true);
        } else {
            currentHolder.enabledSwitch.setChecked(false);
        }
        // This local String hides the boolean[] field. It joins the first three characters of each
        // enabled day name, each followed by a space, so with flags set at indexes 1 and 3 it
        // gives e.g. "Mon Wed ". Each name needs at least three characters.
        String selectedDays = "";
        for (int i = 0; i < alarm.getDays().size(); i++) {
            if (alarm.getDays().get(i))
                selectedDays += dayNames[i].subSequence(0, 3) + " ";
        }
        currentHolder.daysText.setText(selectedDays);
        currentHolder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current clock time, not at the alarm's stored time.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        holder.timeText.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                        realm.b();
                        alarm.setHour(selectedHour);
                        alarm.setMinute(selectedMinute);
                        alarm.setChecked(holder.enabledSwitch.isChecked());
                        realm.b(alarm);
                        realm.c();
                        // With the switch on, only the checked days are scheduled with the new
                        // time, reusing the same ids; with it off, every day of the alarm is
                        // cancelled.
                        if (holder.enabledSwitch.isChecked())
                            scheduleEnabledDays(alarm);
                        else
                            cancelAlarm(alarm);

                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();

            }
        });

        // The stored checked flag follows the switch, and then the alarm's days are all either
        // scheduled or cancelled to match it.
        currentHolder.enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (holder.enabledSwitch.isChecked()) {

                    realm.b();
                    alarm.setChecked(true);
                    realm.b(alarm);
                    realm.c();
                    scheduleEnabledDays(alarm);
                } else {
                    realm.b();
                    alarm.setChecked(false);
                    realm.b(alarm);
                    realm.c();
                    cancelAlarm(alarm);
                }

            }
        });
        currentHolder.daysText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points currentHolder back at this row, because binding other rows since then has
                // overwritten it.
                currentHolder = holder;
                showDaysDialog(alarm);
            }
        });
        currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The index is looked up at click time because earlier deletions shift positions;
                // it is -1 if the alarm is no longer in the list.
                final int index = alarms.indexOf(alarm);
                realm.a(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Here alarms is the query result for this alarm's id and hides the
                        // adapter's list field; the system alarms for all of its days are
                        // cancelled inside this callback.
                        RealmResults<Alarm> alarms = realm.a(Alarm.class).a("id", alarm.getId()).a();

                        cancelAlarm(alarm);
                        alarms.a();
                    }
                });
                // The list and the RecyclerView are changed only when the alarm was found, and
                // notifyItemRemoved makes the rows below move up by one.
                if (index >= 0) {
                    alarms.remove(index);
                    notifyItemRemoved(index);
                }

            }

        });
    }


    public void showDaysDialog(final Alarm alarm) {
        // Rebuilding the flags from the stored alarm means ticks left behind by a dialog closed
        // with Cancel are gone when the dialog opens again.
        selectedDays = new boolean[alarm.getDays().size()];
        for (int i = 0; i < selectedDays.length; i++) {
            selectedDays[i] = alarm.getDays().get(i);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle(R.string.select_days);
        // The same array serves as the initial checked items and as the target of the click
        // listener, so it always holds the ticks shown.
        dialogBuilder.setMultiChoiceItems(dayNames, selectedDays, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                if (isChecked) {
                    selectedDays[i] = true;
                } else {
                    selectedDays[i] = false;
                }
            }
        });

        // handle the result in onClick()
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                realm.b();
                // A new RealmList built from the ticked flags replaces the alarm's days between
                // the realm calls.
                RealmList<Boolean> daysList = new RealmList<>();

                for (boolean day : selectedDays) {
                    daysList.add(day);
                }
                alarm.setDays(daysList);
                realm.c();
                String selectedDays = "";
                for (int i1 = 0; i1 < daysList.size(); i1++) {
                    if (daysList.get(i1))
                        selectedDays += dayNames[i1].subSequence(0, 3) + " ";
                }
                currentHolder.daysText.setText(selectedDays);
                // For example, alarm id 7 with indexes 1 and 3 ticked schedules ids 72 (Monday,
                // DAY_OF_WEEK 2) and 74 (Wednesday) and cancels 71, 73, 75 and so on for the
                // unticked days; a disabled alarm has all its days cancelled.
                if (alarm.isChecked()) {
                    for (int i2 = 0; i2 < daysList.size(); i2++) {
                        if (daysList.get(i2)) {
                            Calendar calendar = computeTriggerTime(alarm.getHour(), alarm.getMinute(), i2 + 1);
                            long alarmTime = calendar.getTimeInMillis();
                            int id = Integer.parseInt(alarm.getId() + "" + (i2 + 1));
                            scheduleAlarm(alarmTime, id);
                        } else {
                            int id = Integer.parseInt(alarm.getId() + "" + (i2 + 1));
                            cancelAlarmById(id);
                        }

                    }
                } else {
                    cancelAlarm(alarm);
                }

            }
        });

        // Cancel leaves the stored alarm unchanged.
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dayDialog = dialogBuilder.create();
        dayDialog.show();

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position; onCreateViewHolder ignores the value.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlarmHolder(parent, viewType);
    }

    /**
     * Cancels every day id of the alarm whatever its flag, e.g. id 7 with seven flags cancels 71
     * through 77.
     */
    public void cancelAlarm(Alarm alarm) {
        RealmList<Boolean> daysList = alarm.getDays();
        for (int i = 0; i < daysList.size(); i++) {
            int id = Integer.parseInt(alarm.getId() + "" + (i + 1));
            cancelAlarmById(id);
        }
    }

    /**
     * Only ticked days are scheduled; alarms for unticked days are left as they are.
     */
    public void scheduleEnabledDays(Alarm alarm) {

        RealmList<Boolean> daysList = alarm.getDays();

        for (int i = 0; i < daysList.size(); i++) {
            if (daysList.get(i)) {
                Calendar calendar = computeTriggerTime(alarm.getHour(), alarm.getMinute(), i + 1);
                long alarmTime = calendar.getTimeInMillis();
                int id = Integer.parseInt(alarm.getId() + "" + (i + 1));
                scheduleAlarm(alarmTime, id);
            }

        }
    }

    /**
     * Builds a PendingIntent that matches the one from scheduleAlarm (same receiver and request
     * code), so AlarmManager.cancel removes that day's alarm.
     */
    public void cancelAlarmById(int id) {
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("id", id);
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(pi);
    }

    /**
     * Caches the time text, days text, delete icon and switch views of one single_alarm row.
     */
    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView daysText;
        public ImageView deleteButton;
        public Switch enabledSwitch;


        public AlarmViewHolder(View v) {
            super(v);

            timeText = v.findViewById(R.id.time1);
            daysText = v.findViewById(R.id.alarm_days1);
            deleteButton = v.findViewById(R.id.delete1);
            enabledSwitch = v.findViewById(R.id.toggle1);


        }
    }
}
