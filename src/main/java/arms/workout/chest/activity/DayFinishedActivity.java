/*
 * Shows the end-of-day screen for the day id stored under "day_id" in the "app" preferences and
 * asks for the user's weight. The day's ExerciseDay record is marked checked as soon as the screen
 * is created. A valid weight is written twice: as a float preference keyed by the day id, and onto
 * the same Realm record. The activity then opens MainActivity and closes itself. The Realm
 * instance opened in onCreate is kept for the button handler and closed in onDestroy.
 */
package arms.workout.chest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import arms.workout.chest.R;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;

public class DayFinishedActivity extends AppCompatActivity {
    private TextView dayLabel;
    private EditText weightInput;
    private Button saveWeightButton;
    int dayId;
    float weight;
    private Realm realm;
    private ExerciseDay day;
    InterstitialAd ad;
    AdHelper adHelper;

    /**
     * Falls back to day 1 when no day id has been stored; ExercisesActivity stores it when a day
     * is begun.
     */
    private void loadDayId() {
        SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
        dayId = sharedPreferences.getInt("day_id", 1);
    }

    private void bindViews() {
        dayLabel = findViewById(R.id.day_id);
        weightInput = findViewById(R.id.weight);
        saveWeightButton = findViewById(R.id.save_weight);
    }

    /**
     * The key embeds the day id, so day 3 is saved as "day_3_weight" and each day keeps its own
     * value; commit writes synchronously before the activity moves on.
     */
    public void saveWeight() {
        SharedPreferences.Editor editor = getSharedPreferences("app", MODE_PRIVATE).edit();
        editor.putFloat("day_" + dayId + "_weight", weight);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_day_finished);

        bindViews();

        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());

        adHelper = new AdHelper(ad, this);

        loadDayId();

        Realm.a(getApplicationContext());
        realm = Realm.getDefaultInstance();
        // Looks up the ExerciseDay whose id equals dayId, so loadDayId must run first; the label
        // uses the same id.
        day = realm.a(ExerciseDay.class).a("id", dayId).b();
        dayLabel.setText("Day " + dayId + " Finished");

        realm.b();
        // The day is marked checked on arrival, before any weight is entered, so leaving without
        // saving still keeps it checked.
        day.setChecked(true);
        realm.c();

        saveWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both empty text and text that Float.parseFloat rejects show an error on the
                // field and keep the user on this screen; "72.5" parses to 72.5 and is then saved.
                if (TextUtils.isEmpty(weightInput.getText())) {
                    weightInput.setError("Empty Field");
                } else {
                    try {
                        weight = Float.parseFloat(String.valueOf(weightInput.getText()));
                    } catch (NumberFormatException e) {
                        weightInput.setError("Invalid Number");
                        return;
                    }
                    saveWeight();
                    realm.b();
                    day.setWeight(weight);
                    realm.c();
                    startActivity(new Intent(DayFinishedActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The click handler writes through this Realm instance, so it stays open until the
        // activity is destroyed.
        realm.close();
        super.onDestroy();
    }
}
