/*
 * Lists the exercises of the day whose id arrives in the "dayId" extra, defaulting to 1, and
 * starts the workout from the first exercise not yet done. Pressing begin stores the day id and
 * the id of the day's last exercise in the "app" preferences, which the exercise screens read
 * later. It then opens RestActivity with the chosen exercise id. A banner ad is loaded, and the
 * Realm instance opened in onCreate is closed in onDestroy.
 */
package arms.workout.chest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import arms.workout.chest.R;
import arms.workout.chest.adapter.ExerciseAdapter;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.Exercise;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmList;

public class ExercisesActivity extends AppCompatActivity {
    private ImageView backButton;
    int dayId;
    private RecyclerView exercisesList;
    private AdView banner;
    private Realm realm;
    private ExerciseDay day;

    private Button beginButton;
    private Exercise nextExercise;
    private AdHelper adHelper;
    private InterstitialAd ad;
    /**
     * Copy of the day's exercise list, filled in onCreate and read by both the adapter and the
     * begin handler.
     */
    private RealmList<Exercise> exercises = new RealmList<>();

    private void bindViews() {
        backButton = findViewById(R.id.back_button_exercises);
        exercisesList = findViewById(R.id.recycler_exercises);
        banner = findViewById(R.id.banner);
        beginButton = findViewById(R.id.begin);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_exercises);
        bindViews();

        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());

        adHelper = new AdHelper(banner, ad, this);
        adHelper.loadAds();
        dayId = getIntent().getIntExtra("dayId", 1);

        realm = Realm.getDefaultInstance();
        // The day record must exist, because its exercise list is read on the next line.
        day = realm.a(ExerciseDay.class).a("id", dayId).b();

        exercises.addAll(day.getExercises());
        // First exercise not done yet, or the first one when all are done
        for (Exercise exercise : exercises) {
            if (!exercise.isDone()) {
                nextExercise = exercise;
                break;
            }
            // Runs only when the current exercise is done, setting the choice back to the first
            // entry until an undone one is found. With every exercise done, the loop ends on the
            // first exercise; with an empty list, nextExercise stays null.
            nextExercise = exercises.get(0);
        }
        // The click listener given to the adapter has an empty body, so tapping an item starts
        // nothing from here.
        ExerciseAdapter adapter = new ExerciseAdapter(ExercisesActivity.this, exercises, new ExerciseAdapter.OnExerciseClickListener() {
            @Override
            public void onExerciseClick(Exercise exercise) {
            }
        });
        exercisesList.setLayoutManager(new LinearLayoutManager(ExercisesActivity.this));
        exercisesList.setAdapter(adapter);

        beginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExercisesActivity.this, RestActivity.class);
                // Begin depends on nextExercise having been set by the loop in onCreate.
                intent.putExtra("next_exercise_id", nextExercise.getId());
                intent.putExtra("first_exercise", 10);
                SharedPreferences.Editor editor = getSharedPreferences("app", MODE_PRIVATE).edit();
                // The last list element's id is saved as "last_exercise_id". commit writes
                // synchronously, so day_id is stored before the exercise screens read it from the
                // same preferences.
                editor.putInt("last_exercise_id", exercises.get(exercises.size() - 1).getId());
                editor.putInt("day_id", dayId);
                editor.commit();
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
