/*
 * Shows the rest period between two exercises of a workout day. It reads the user's settings and
 * the next exercise id from the launching intent, loads that exercise and its day from Realm, and
 * shows the exercise's name, its position in the day and a GIF chosen by gender. A looping tick
 * sound and a CountDownTimer drive the circular seek bar, and text-to-speech announces the next
 * exercise and the last three seconds. The rest ends when the timer finishes or when skip is
 * tapped, and both paths go through goToExerciseDetails. onCreate must call loadPreferences before
 * the Realm queries and the timer, because those read nextExerciseId, dayId, gender and
 * restDuration.
 */
package arms.workout.chest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import arms.workout.chest.R;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.Exercise;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RestActivity extends AppCompatActivity {

    private AdHelper adHelper;
    private AdView bannerView;
    private MediaPlayer mediaPlayer;
    private boolean soundOn;
    TextToSpeech tts;

    /**
     * Set in onCreate when the next exercise id equals the stored last_exercise_id, and forwarded
     * to ExerciseDetailsActivity.
     */
    boolean isLastExercise = false;
    String language;
    private String gender;
    int nextExerciseId;
    private int lastExerciseId, dayId;
    private Realm realm;
    private Exercise exercise;
    private ExerciseDay exerciseDay;
    private TextView nextExerciseText, skipButton, exerciseNumberText;
    private GifImageView exerciseImage;
    private GifDrawable gifDrawable;
    private HoloCircleSeekBar seekBar;
    private CountDownTimer countDownTimer;
    private long elapsedSeconds;
    /**
     * Rest length in seconds, used for both the timer length and the seek bar maximum;
     * loadPreferences lowers it to 10 when the intent carries first_exercise.
     */
    private int restDuration = 31;
    /**
     * Filled in onCreate from the day's exercise list; only its size and the id of its last
     * element are used.
     */
    private RealmList<Exercise> exercises = new RealmList<>();

    private void loadGif() {
        try {
            // The asset name joins the exercise image name and the gender, so image "pushup" with
            // gender "woman" loads "pushup_woman.gif" from assets.
            gifDrawable = new GifDrawable(getAssets(), exercise.getImage() + "_" + gender + ".gif");
            exerciseImage.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // The player is created even when sound is off, because goToExerciseDetails and
        // onBackPressed call stop on it in every case.
        mediaPlayer = MediaPlayer.create(this, R.raw.tic);
        mediaPlayer.setLooping(true);
        if (soundOn) {
            mediaPlayer.start();
        }
        seekBar.setMax(restDuration);
        // Ticks once a second over restDuration seconds, so the default of 31 runs for 31000 ms.
        countDownTimer = new CountDownTimer(restDuration * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // With the default 31 s, a tick at 25400 ms left gives 31 - 25 = 6 seconds
                // elapsed, so the bar fills toward restDuration.
                elapsedSeconds = restDuration - millisUntilFinished / 1000;
                seekBar.setValue(elapsedSeconds);
                // Only the final ticks speak; 2900 ms left gives "2", so the spoken countdown is
                // the numbers from 3 down as ticks arrive below 4000 ms.
                if (millisUntilFinished < 4000) {
                    speak(millisUntilFinished / 1000 + "");
                }

            }

            public void onFinish() {
                // speak flushes the speech queue, so "start" replaces any countdown number still
                // being spoken before the screen changes.
                speak(getString(R.string.start));
                goToExerciseDetails();
            }
        }.start();
    }

    private void loadPreferences() {
        SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
        language = settings.getString("lang", "en");
        gender = settings.getString("gender", "woman");
        dayId = settings.getInt("day_id", 1);
        soundOn = settings.getBoolean("sound_on", true);
        lastExerciseId = settings.getInt("last_exercise_id", 1);
        // Defaults to exercise id 1 when the intent carries no next_exercise_id.
        nextExerciseId = getIntent().getIntExtra("next_exercise_id", 1);
        // Only the presence of the extra matters, not its value.
        if (getIntent().hasExtra("first_exercise")) {
            restDuration = 10;
        }
    }

    private void bindViews() {
        nextExerciseText = findViewById(R.id.next_exercise);
        seekBar = findViewById(R.id.seekbar);
        exerciseImage = findViewById(R.id.image);
        skipButton = findViewById(R.id.skip);
        exerciseNumberText = findViewById(R.id.exercise_number);
        bannerView = findViewById(R.id.banner);
    }

    public void speak(String text) {
        if (soundOn) {
            try {
                // QUEUE_FLUSH drops any pending utterance, so each countdown number cuts off the
                // one before it.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    public void initTts() {
        // Reuses the TextToSpeech instance held by App, whose language is set through App.initTts
        // by the settings and welcome screens.
        tts = ((App) getApplication()).getTts();

    }

    /**
     * Passes the current exercise id on as next_exercise_id. finish() keeps this rest screen out
     * of the back stack, and a second call while it closes, such as a second skip tap, does
     * nothing.
     */
    public void goToExerciseDetails() {
        if (isFinishing()) {
            return;
        }
        // Release comes after stop because a released player accepts no further calls.
        mediaPlayer.stop();
        mediaPlayer.release();
        Intent intent = new Intent(RestActivity.this, ExerciseDetailsActivity.class);
        intent.putExtra("next_exercise_id", exercise.getId());
        intent.putExtra("is_last_exercise", isLastExercise);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Cancelling the timer keeps onFinish from opening exercise details after the user has
        // gone back; stopping speech and the tick sound silences this screen.
        countDownTimer.cancel();
        tts.stop();
        mediaPlayer.stop();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rest);
        bindViews();
        //Start Tracking
        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());
        adHelper = new AdHelper(bannerView);
        adHelper.loadAds();
        loadPreferences();
        initTts();
        // Marks the last exercise of the day by comparing against the last_exercise_id preference.
        if (nextExerciseId == lastExerciseId) {
            isLastExercise = true;
        }

        realm = Realm.getDefaultInstance();
        // Both query results are used without a null check, so the ids read in loadPreferences
        // must exist in Realm.
        exercise = realm.a(Exercise.class).a("id", nextExerciseId).b();
        exerciseDay = realm.a(ExerciseDay.class).a("id", dayId).b();
        exercises.addAll(exerciseDay.getExercises());
        int dayLastId = exercises.get(exercises.size() - 1).getId();
        // Counts from the end of the day: with ids 11 to 20 (size 10) and exercise 13, 20 - 13 -
        // 10 = -3, so the label reads "3/10".
        int negatedPosition = dayLastId - exercise.getId() - exercises.size();
        exerciseNumberText.setText(-negatedPosition + "/" + exercises.size());
        // The shown name follows the saved language code. For "ar" the Arabic name is shown while
        // the English name is spoken, and codes without a branch, such as "de", use English.
        if (language.equals("fr")) {
            nextExerciseText.setText(exercise.getName_fr());
            speak(getString(R.string.next_exercise) + ": " + exercise.getName_fr());
        } else if (language.equals("ar")) {
            nextExerciseText.setText(exercise.getName_ar());
            speak(getString(R.string.next_exercise) + ": " + exercise.getName());
        } else if (language.equals("es")) {
            nextExerciseText.setText(exercise.getName_es());
            speak(getString(R.string.next_exercise) + ": " + exercise.getName_es());
        } else {
            nextExerciseText.setText(exercise.getName());
            speak(getString(R.string.next_exercise) + ": " + exercise.getName());
        }

        // Cancels the timer first so onFinish can't trigger a second navigation, and stops any
        // speech in progress before handing over.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                tts.stop();
                goToExerciseDetails();
            }
        });


        // The GIF and timer start last, once the exercise and every view are ready.
        loadGif();
        startTimer();
    }
}
