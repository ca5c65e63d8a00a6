/*
 * Shows a splash screen for two seconds, then opens WelcomeActivity on a first run or MainActivity
 * otherwise. While first_run is still true, it gives every ExerciseDay in Realm a date, one day
 * apart, starting from a date saved once under first_date. first_run is not changed here, so the
 * dates are reassigned on each launch until WelcomeActivity saves its data. Because first_date is
 * kept, the dates come out the same each time.
 */
package arms.workout.chest.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import arms.workout.chest.R;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmResults;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class SplashActivity extends Activity {


    /**
     * Opened and closed inside assignDates only.
     */
    private Realm realm;
    RealmResults<ExerciseDay> exerciseDays;
    private LocalDate firstDate;
    boolean firstRun;


    private void assignDates() {
        initFirstDate();
        realm = Realm.getDefaultInstance();
        // Days are dated in the order the query returns them: index 0 gets first_date, index 1
        // first_date plus one day, and so on.
        exerciseDays = realm.a(ExerciseDay.class).a();
        int i = 0;
        for (ExerciseDay exerciseDay : exerciseDays) {
            realm.b();
            LocalDate tempDate = firstDate.plusDays(i);
            // Stored as a dd/MM/yyyy string, the same pattern initFirstDate uses for parsing.
            exerciseDay.setDate(tempDate.toString("dd/MM/yyyy"));
            realm.c();
            i++;
        }
        realm.close();
    }


    public void initFirstDate() {
        LocalDate date = LocalDate.now();
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        // An empty string marks a missing first_date, so today's date is saved only once and later
        // runs reuse it.
        if (preferences.getString("first_date", "").equals("")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("first_date", date.toString("dd/MM/yyyy"));
            editor.commit();
        }
        // Reads back the stored value, which is set by this point, and parses it with the pattern
        // it was written in.
        firstDate = LocalDate.parse(preferences.getString("first_date", ""), DateTimeFormat.forPattern("dd/MM/yyyy"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before the content view is set, which the platform
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        //Start Tracking
        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new e.c().a());
        //Check if First Run
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        // first_run defaults to true, so a fresh install counts as a first run.
        firstRun = preferences.getBoolean("first_run", true);
        if (firstRun) {
            assignDates();
        }
        // The 2000 ms delay is the splash time; the runnable routes on the firstRun value read
        // when the screen was created.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (firstRun) {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // Finishing removes the splash from the back stack, so going back from the next
                // screen doesn't return here.
                SplashActivity.this.finish();
                Runtime.getRuntime().gc();
            }
        }, 2000);
    }
}
