/*
 * Runs a single exercise of the current day. It reads the exercise id and the last-exercise flag
 * from the launching Intent, loads that Exercise and its ExerciseDay from Realm, and shows the
 * localized name, the description and a gender-specific GIF from assets. Progress is driven in one
 * of two ways: an animated GIF counts one rep per completed loop through advanceRep, while a still
 * or missing image runs a CountDownTimer of reps seconds with a looping tick sound. Both paths end
 * in finishExercise, which marks the exercise done, stores the day's progress percentage, and
 * opens either RestActivity or DayFinishedActivity. The pause and sound toggles share the paused,
 * soundOn, timer and ticPlayer state.
 */
package arms.workout.chest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import arms.workout.chest.R;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.Exercise;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ExerciseDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView nameText;
    private TextView progressText;
    private GifImageView exerciseImage;
    private TextView exerciseDescription;
    private ImageView pauseButton;
    private ImageView backButton;
    private ImageView soundButton;
    private ProgressBar progressBar;
    private CountDownTimer timer;
    private AdHelper adHelper;
    TextToSpeech tts;
    private String gender;
    int dayId;
    int nextExerciseId;
    /**
     * Next rep number to show and speak, starting at 1; advanceRep finishes the exercise on the
     * call after it passes reps.
     */
    int currentRep = 1;
    int reps;
    String language;
    boolean soundOn;
    private MediaPlayer ticPlayer;
    private TextView currentDayText;
    private RealmList<Exercise> exercises = new RealmList<>();
    private Realm realm;
    private ExerciseDay day;
    /**
     * Starts as the count of the day's other exercises already done; finishExercise turns it into
     * a percentage.
     */
    private int doneCount = 0;
    private boolean isLastExercise;
    private Exercise exercise;
    private boolean paused = false;
    String description;
    String text;
    private GifDrawable gifDrawable;
    private AdView banner;
    /**
     * Whole seconds left on the timed countdown, saved at each tick so togglePause can restart the
     * timer from that point.
     */
    long secondsLeft;

    /**
     * In timed mode the exercise's reps value is used as a number of seconds, so reps 30 gives a
     * 30000 ms timer ticking every second. The tick player is created even with sound off so that
     * toggleSound can start it later.
     */
    private void startCountdown() {
        ticPlayer = MediaPlayer.create(this, R.raw.tic);
        ticPlayer.setLooping(true);
        if (soundOn) {
            ticPlayer.start();
        }

        timer = new CountDownTimer(reps * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Elapsed seconds are derived from the remaining milliseconds: with reps 30 and l
                // = 27400, 27400 / 1000 is 27, so the label shows 3s and the bar 3 * 100 / 30 =
                // 10.
                int seconds = (int) (reps - l / 1000);
                progressText.setText(seconds + "s");
                progressBar.setProgress(seconds * 100 / reps);
                secondsLeft = l / 1000;
            }

            @Override
            public void onFinish() {
                if (ticPlayer.isPlaying()) {
                    ticPlayer.stop();
                }
                finishExercise();
            }
        }.start();
    }

    /**
     * doneCount first adds this exercise and then becomes a percentage of the day's list. With 2
     * other exercises done in a 6-exercise day, (2 + 1) * 100 / 6 = 50 is stored as the day's
     * progress.
     */
    private void finishExercise() {
        realm.b();
        exercise.setDone(true);
        doneCount++;
        doneCount = (doneCount * 100) / exercises.size();
        day.setProgress(doneCount);
        realm.c();
        // The last-exercise flag comes from the Intent. Otherwise RestActivity is started with the
        // id one above the current one, so the next exercise is taken to have the following id.
        if (isLastExercise) {
            startActivity(new Intent(ExerciseDetailsActivity.this, DayFinishedActivity.class));
            if (soundOn) {
                speak(getString(R.string.congratulations));
            }
            finish();
        } else {
            Intent intent = new Intent(ExerciseDetailsActivity.this, RestActivity.class);
            intent.putExtra("next_exercise_id", nextExerciseId + 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called once per completed GIF loop. With reps 10, calls 1 to 10 show and speak 1/10 through
     * 10/10, and the eleventh call stops the animation and finishes the exercise.
     */
    private void advanceRep() {
        if (currentRep <= reps) {
            progressText.setText(currentRep + "/" + reps);
            progressBar.setProgress(currentRep * 100 / reps);
            if (soundOn) {
                speak("" + currentRep);
            }
            currentRep++;
        } else {
            gifDrawable.stop();
            finishExercise();
        }
    }

    /**
     * Language, gender and sound come from the "app" preferences, with defaults en, woman and on.
     * The exercise id defaults to 1 and the last-exercise flag to false when the Intent lacks
     * them.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
        language = sharedPreferences.getString("lang", "en");
        gender = sharedPreferences.getString("gender", "woman");
        dayId = sharedPreferences.getInt("day_id", 1);
        soundOn = sharedPreferences.getBoolean("sound_on", true);
        nextExerciseId = getIntent().getIntExtra("next_exercise_id", 1);
        isLastExercise = getIntent().getBooleanExtra("is_last_exercise", false);
    }

    /**
     * Expects exercise and reps to be loaded already. Any language code other than ar, fr, es and
     * de falls back to the English fields.
     */
    private void showExercise() {
        exerciseDescription.setMovementMethod(new ScrollingMovementMethod());
        pauseButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        currentDayText.setText(getResources().getString(R.string.day) + " " + dayId);
        progressText.setText("0/" + reps);

        // Put blank lines around the section headings of the description
        if (language.equals("ar")) {
            description = exercise.getDescription_ar().replaceAll("البدء:", "البدء:\n\n");
            text = description.replaceAll("تنفيذ التمرين:", "\n\nتنفيذ التمرين:\n\n");
            nameText.setText(exercise.getName_ar());
            exerciseDescription.setText(text);
        } else if (language.equals("fr")) {
            description = exercise.getDescription_fr().replaceAll("départ:", "départ:\n\n");
            text = description.replaceAll("Le mouvement:", "\n\nLe mouvement:\n\n");
            nameText.setText(exercise.getName_fr());
            exerciseDescription.setText(text);
        } else if (language.equals("es")) {
            description = exercise.getDescription_es().replaceAll("inicial:", "inicial:\n\n");
            text = description.replaceAll("Movimiento:", "\n\nMovimiento:\n\n");
            nameText.setText(exercise.getName_es());
            exerciseDescription.setText(text);
        } else if (language.equals("de")) {
            description = exercise.getDescription_de().replaceAll("Startposition:", "Startposition:\n\n");
            text = description.replaceAll("Bewegung:", "\n\nBewegung:\n\n");
            nameText.setText(exercise.getName());
            exerciseDescription.setText(text);

        } else {
            description = exercise.getDescription().replaceAll("Position:", "Position:\n\n");
            text = description.replaceAll("Movement:", "\n\nMovement:\n\n");
            nameText.setText(exercise.getName());
            exerciseDescription.setText(text);
        }
        try {
            // The asset name joins the exercise image name and the gender, so image "pushup" with
            // gender "man" opens "pushup_man.gif". If opening fails, gifDrawable stays null and
            // onCreate picks the timed countdown.
            gifDrawable = new GifDrawable(getAssets(), exercise.getImage() + "_" + gender + ".gif");

            exerciseImage.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void bindViews() {
        banner = findViewById(R.id.banner);
        backButton = findViewById(R.id.back_button_exercise_details);
        currentDayText = findViewById(R.id.current_day);
        exerciseImage = findViewById(R.id.exercise_image);
        progressBar = findViewById(R.id.progressbar);
        nameText = findViewById(R.id.exercise_name);
        exerciseDescription = findViewById(R.id.exercise_description);
        pauseButton = findViewById(R.id.pause_button);
        soundButton = findViewById(R.id.sound_volume);
        progressText = findViewById(R.id.progress_text);
    }

    /**
     * Only the tick sound is paused or resumed here; spoken counts check soundOn at each call.
     * Resuming is skipped while paused so the tick does not play over a stopped timer.
     */
    private void toggleSound() {
        if (soundOn) {
            soundButton.setImageResource(R.drawable.volume_off);
            soundOn = false;
            if (ticPlayer != null && ticPlayer.isPlaying()) {
                ticPlayer.pause();
            }
        } else {
            soundButton.setImageResource(R.drawable.volume);
            soundOn = true;
            if (ticPlayer != null && !ticPlayer.isPlaying() && !paused) {
                ticPlayer.start();
            }
        }
    }

    /**
     * Uses the same frame-count test as onCreate to tell the two modes apart. In GIF mode, pausing
     * stops the animation, which also stops rep counting; in timed mode the timer is cancelled and
     * later recreated.
     */
    private void togglePause() {
        if (gifDrawable != null && gifDrawable.c() > 1) {
            if (gifDrawable.isPlaying()) {
                gifDrawable.pause();
                pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play));
            } else {
                gifDrawable.start();
                pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause));
            }
        } else {
            if (paused) {
                if (soundOn) {
                    ticPlayer.start();
                }
                // A CountDownTimer cannot be resumed, so a new one runs for the seconds saved at
                // the last tick. Progress is still measured against the full reps, so with reps 30
                // and 12 seconds left the label picks up near 18s.
                timer = new CountDownTimer(secondsLeft * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        int seconds = (int) (reps - l / 1000);
                        progressText.setText(seconds + "s");
                        progressBar.setProgress(seconds * 100 / reps);
                        secondsLeft = l / 1000;
                    }

                    @Override
                    public void onFinish() {
                        if (ticPlayer.isPlaying()) {
                            ticPlayer.stop();
                        }
                        finishExercise();
                    }
                }.start();

                paused = false;
                pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause));
            } else {
                // Cancelling leaves secondsLeft at its last tick value, which the branch above
                // uses to restart.
                timer.cancel();
                ticPlayer.pause();
                paused = true;
                pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play));
            }
        }
    }

    /**
     * Any exception from the shared TextToSpeech, including a missing instance, is printed and
     * ignored, so a speech failure does not interrupt the workout.
     */
    public void speak(String str) {
        try {
            tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void initTts() {
        tts = ((App) getApplication()).getTts();
    }

    /**
     * Cancels the timer and stops the tick before leaving, because the timer's onFinish would
     * otherwise still call finishExercise after this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null) {
            timer.cancel();
        }
        if (ticPlayer != null && ticPlayer.isPlaying()) {
            ticPlayer.stop();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pause_button:
                togglePause();
                break;
            case R.id.sound_volume:
                toggleSound();
                break;
            case R.id.back_button_exercise_details:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_exercise_details);
        bindViews();
        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());

        adHelper = new AdHelper(banner);
        adHelper.loadAds();
        loadPreferences();
        initTts();

        realm = Realm.getDefaultInstance();

        // The Intent's exercise id and the stored day id select the records; both must exist,
        // because their fields are read immediately.
        exercise = realm.a(Exercise.class).a("id", nextExerciseId).b();
        day = realm.a(ExerciseDay.class).a("id", dayId).b();

        // This count must be taken before finishExercise, which adds this exercise to it, so this
        // exercise is left out even when it was done before.
        exercises.addAll(day.getExercises());
        for (Exercise exercise : exercises) {
            if (exercise.isDone() && exercise.getId() != nextExerciseId) {
                doneCount++;
            }
        }

        // reps is the rep target in GIF mode and the duration in seconds in timed mode.
        reps = exercise.getReps();

        showExercise();

        // Animated images count one rep per loop; still or missing images run a timed countdown
        if (gifDrawable != null && gifDrawable.c() > 1) {
            // Each completed loop of the animation calls advanceRep, so the rep count follows the
            // animation's pace.
            gifDrawable.a(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int i) {
                    advanceRep();
                }
            });
        } else {
            startCountdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
