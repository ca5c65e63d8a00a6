/*
 * Collects first-run profile data: gender, chosen by tapping one of two layouts, plus a weight and
 * a unit from a spinner. Before the layout is inflated, it applies the language to the default
 * locale and the app resources and sets up the shared TextToSpeech. On a first run that language
 * is taken from the device locale and saved as lang. When start is tapped and validateFields
 * passes, saveData creates a default weekly reminder, stores the profile, clears first_run and
 * saves the weight on exercise day 1, then MainActivity opens. The Realm instance opened in
 * onCreate serves these steps and is closed in onDestroy.
 */
package arms.workout.chest.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import arms.workout.chest.R;
import arms.workout.chest.helper.AlarmReceiver;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.Alarm;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Set only by tapping a gender layout; validateFields rejects the form until then.
     */
    boolean genderSelected = false;
    String language;
    /**
     * weight, metric and gender are filled by validateFields and written by saveData, so the two
     * must run in that order.
     */
    float weight;
    String metric;
    private Realm realm;
    private AppCompatSpinner metricSpinner;
    private AppCompatSpinner heightSpinner;
    private RadioButton manRadio, womanRadio;
    private LinearLayout manLayout, womanLayout;
    private Button startPlanButton;
    private EditText weightEditText;
    String gender;

    private void bindViews() {
        womanLayout = findViewById(R.id.woman_layout);
        manLayout = findViewById(R.id.man_layout);
        weightEditText = findViewById(R.id.weight_edittext);
        startPlanButton = findViewById(R.id.start_plan_button);
        metricSpinner = findViewById(R.id.spinner);
        heightSpinner = findViewById(R.id.spinner1);
        womanRadio = findViewById(R.id.woman_radio);
        manRadio = findViewById(R.id.man_radio);

    }


    /**
     * Sets the given Calendar weekday (1 = Sunday to 7 = Saturday) and time within the current
     * week. If today is Wednesday and day is 2 (Monday), that lands on this week's past Monday, so
     * 7 days are added.
     */
    public Calendar nextAlarmTime(int hour, int min, int day) {
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();
        calSet.set(Calendar.DAY_OF_WEEK, day);
        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        // A result equal to now also counts as passed, so the returned time is always later than
        // now.
        if (calSet.compareTo(calNow) <= 0) {
            //Time already passed this week, move to next week
            calSet.add(Calendar.DATE, 7);
        }
        return calSet;
    }

    public void scheduleAlarm(long triggerTime, int alarmId) {
        Intent intentAlarm = new Intent(getApplicationContext(), AlarmReceiver.class);
        intentAlarm.putExtra("id", alarmId);
        // alarmId is the request code, so each id gets its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces an earlier one with the same id.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), alarmId, intentAlarm,
                PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE))
                .setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY * 7, pi);
    }

    public void scheduleAlarms(Alarm alarm) {
        RealmList<Boolean> alarmDays = alarm.getDays();
        // Index i of the day flags stands for Calendar weekday i + 1, so index 0 is Sunday.
        for (int i = 0; i < alarmDays.size(); i++) {
            if (alarmDays.get(i)) {
                int day = i + 1;
                Calendar calendar =
                        nextAlarmTime(alarm.getHour(), alarm.getMinute(), day);
                // The request code joins the alarm id and the day digit as text: id 4821 on day 2
                // gives 48212. Ids below 999999 keep the result within int range.
                scheduleAlarm(calendar.getTimeInMillis(), Integer.valueOf("" + alarm.getId() + day));
            }
        }
    }

    public boolean validateFields() {
        boolean isValid = true;
        String weightString = weightEditText.getText().toString();
        // Both checks run before returning, so an empty weight and a missing gender are reported
        // together.
        if (TextUtils.isEmpty(weightString)) {
            weightEditText.setError(getResources().getString(R.string.empty_field));
            isValid = false;
        }
        if (!genderSelected) {
            isValid = false;
            Toast.makeText(this, "Select your gender", Toast.LENGTH_SHORT).show();
        }
        if (isValid) {
            metric = metricSpinner.getSelectedItem().toString();
            // Parsing happens only when both checks pass; text that isn't a float, such as a lone
            // ".", sets an error and returns false without setting weight or gender.
            try {
                weight = Float.parseFloat(weightString);
            } catch (NumberFormatException e) {
                weightEditText.setError(getResources().getString(R.string.invalid_number));
                return false;
            }
            // Any state other than the woman radio being checked counts as man; genderSelected
            // guarantees one of the two was checked by a layout tap.
            if (womanRadio.isChecked()) {
                gender = "woman";
            } else {
                gender = "man";
            }

        }
        Log.e("Welcome Activity", "validateFields: " + metric + " " + weight + " " + gender);
        return isValid;

    }

    public void saveData() {
        // Must run before first_run is set to false below, since createDefaultAlarm only acts
        // while isFirstRun is true.
        createDefaultAlarm();
        SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("weight", weight);
        editor.putString("gender", gender);
        editor.putString("metric", metric);
        // Clearing first_run makes SplashActivity open MainActivity from now on and stops its date
        // reassignment.
        editor.putBoolean("first_run", false);
        editor.putBoolean("sound_on", true);
        editor.commit();


        // The weight is also kept on exercise day 1; the query result is used without a null
        // check, so that day must exist.
        ExerciseDay exerciseDay = realm.a(ExerciseDay.class).a("id", 1).b();
        realm.b();
        exerciseDay.setWeight(weight);
        realm.c();
        Log.e("Welcome Activity", "saveData: Data Saved Correctly");
    }


    public String applyLanguage() {

        SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
        String language;
        // On a first run, the device language code is stored as lang; codes other than fr, es and
        // de, including ar, get English speech.
        if (isFirstRun()) {
            language = Locale.getDefault().getLanguage();
            Log.e("Lang :", language);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("lang", language);
            editor.commit();

            App application = (App) getApplication();
            if (language.equals("fr")) {
                application.initTts("fr", this);
            } else if (language.equals("es")) {
                application.initTts("es", this);
            } else if (language.equals("de")) {
                application.initTts("de", this);
            } else {
                application.initTts("en", this);
            }
        }

        // Reads the code back from preferences, so the result is the same whether or not it was
        // just written, with "en" as the default.
        language = settings.getString("lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // onCreate runs this before setContentView, so the layout is inflated with this language's
        // resources.
        getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());

        return language;

    }


    public void createDefaultAlarm() {
        if (!isFirstRun()) {
            Log.e("Alarm NOT First Run ", "getAlarm: NOT First Run");

        } else {
            Log.e("Alarm First Run ", "getAlarm: First Run");
            Random random = new Random();
            // The id falls between 0 and 999998, which keeps the request codes built in
            // scheduleAlarms within int range.
            int alarmId = random.nextInt(999999);
            // Seven flags in Calendar weekday order starting from Sunday; only index 1, Monday, is
            // on.
            RealmList<Boolean> days = new RealmList<>();
            days.add(false);
            days.add(true);
            days.add(false);
            days.add(false);
            days.add(false);
            days.add(false);
            days.add(false);

            Alarm alarm = new Alarm(alarmId, 10, 0, true, days);
            realm.b();
            realm.b(alarm);
            // Schedules one repeating system alarm per enabled day, here only Monday at 10:00.
            scheduleAlarms(alarm);
            realm.c();
        }

    }

    /**
     * first_run defaults to true, so a fresh install counts as a first run until saveData clears
     * it.
     */
    public boolean isFirstRun() {
        SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
        return settings.getBoolean("first_run", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Realm is opened before anything that uses it, and applyLanguage runs before
        // setContentView so the locale applies to the layout.
        realm = Realm.getDefaultInstance();
        language = applyLanguage();
        setContentView(R.layout.activity_welcome);
        bindViews();
        //Start Tracking
        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());
        ArrayAdapter<String> metricAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item2, getResources().getStringArray(R.array.metrics));
        metricAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        metricSpinner.setAdapter(metricAdapter);
        ArrayAdapter<String> heightAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item2, getResources().getStringArray(R.array.height));
        heightAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        heightSpinner.setAdapter(heightAdapter);

        startPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid form is saved; finishing keeps the welcome screen out of the back
                // stack.
                if (validateFields()) {
                    saveData();
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    WelcomeActivity.this.finish();
                }
            }
        });


        womanLayout.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Each gender layout checks its own radio button,
                                               // unchecks the other and swaps the pressed and
                                               // normal backgrounds, so only one is highlighted.
                                               genderSelected = true;
                                               womanRadio.setChecked(true);
                                               manRadio.setChecked(false);
                                               womanLayout.setBackgroundColor(getResources().getColor(R.color.gender_pressed));
                                               manLayout.setBackgroundColor(getResources().getColor(R.color.gender_background));
                                           }
                                       }
        );

        manLayout.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             genderSelected = true;
                                             womanRadio.setChecked(false);
                                             manRadio.setChecked(true);
                                             manLayout.setBackgroundColor(getResources().getColor(R.color.gender_pressed));
                                             womanLayout.setBackgroundColor(getResources().getColor(R.color.gender_background));

                                         }
                                     }
        );
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm instance opened in onCreate.
        realm.close();
        super.onDestroy();
    }
}
