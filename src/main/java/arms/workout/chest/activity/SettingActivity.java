/*
 * Lets the user change the sound setting and the app language. The sound on and off buttons write
 * sound_on to the "app" preferences at once and restyle themselves so the chosen button is
 * highlighted. The language spinner only takes effect when save is tapped. Saving maps the
 * selected display name to a language code, stores it as lang, re-initializes App's shared
 * TextToSpeech with a matching language and restarts MainActivity. onCreate binds the views, reads
 * sound_on to paint the buttons, loads a banner ad and wires the listeners.
 */
package arms.workout.chest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import arms.workout.chest.R;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

public class SettingActivity extends AppCompatActivity {

    ImageView backButton;
    Spinner languageSpinner;
    AdHelper adHelper;
    Button saveButton;
    private boolean soundOn;
    private Button soundOnButton, soundOffButton;
    private AdView bannerView;
    /**
     * One editor, created in setupListeners and shared by both sound buttons; each tap commits its
     * own write.
     */
    private SharedPreferences.Editor prefsEditor;

    private void setupListeners() {
        prefsEditor = getSharedPreferences("app", MODE_PRIVATE).edit();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        soundOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putBoolean("sound_on", true);
                // commit writes synchronously, so RestActivity reads the new value the next time
                // it loads preferences.
                prefsEditor.commit();
                // Highlighting matches the soundOn branch of updateSoundButtons: the chosen button
                // gets the primary color with white text, and the other gets white with black
                // text.
                soundOnButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                soundOnButton.setTextColor(getResources().getColor(R.color.white));
                soundOffButton.setBackgroundColor(getResources().getColor(R.color.white));
                soundOffButton.setTextColor(getResources().getColor(R.color.black));
            }
        });

        soundOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putBoolean("sound_on", false);
                prefsEditor.commit();
                soundOffButton.setTextColor(getResources().getColor(R.color.white));
                soundOffButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                soundOnButton.setBackgroundColor(getResources().getColor(R.color.white));
                soundOnButton.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }


    private void setupSaveButton() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLanguageAndRestart();
            }
        });
    }

    private void bindViews() {
        languageSpinner = findViewById(R.id.spinner);
        backButton = findViewById(R.id.back_button_settings);
        saveButton = findViewById(R.id.save_settings);
        bannerView = findViewById(R.id.banner);
        soundOnButton = findViewById(R.id.on);
        soundOffButton = findViewById(R.id.off);
    }

    private void saveLanguageAndRestart() {
        // The selected item is the displayed string from R.array.languages, so it is matched
        // against the localized language-name resources rather than against a code.
        String lang = languageSpinner.getSelectedItem().toString();
        String code;
        if (lang.equals(getResources().getString(R.string.arabic))) {
            code = "ar";
        } else if (lang.equals(getResources().getString(R.string.french))) {
            code = "fr";
        } else if (lang.equals(getResources().getString(R.string.spanish))) {
            code = "es";
        } else if (lang.equals(getResources().getString(R.string.german))) {
            code = "de";
        } else {
            // Any name that doesn't match, including English, becomes "en".
            code = "en";
        }
        saveLanguage(code);
        App application = (App) getApplication();
        // The speech language follows the code, except that "ar", like "en", sets up English
        // speech.
        if (code.equals("fr")) {
            application.initTts("fr", this);
        } else if (code.equals("es")) {
            application.initTts("es", this);
        } else if (code.equals("de")) {
            application.initTts("de", this);
        } else {
            application.initTts("en", this);
        }
        Intent i = new Intent(SettingActivity.this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed and it is
        // started again because no single-top flag is set; finish closes this screen in either
        // case.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Writes the code under lang, which RestActivity and WelcomeActivity read with "en" as the
     * default.
     */
    public void saveLanguage(String language) {
        SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("lang", language);
        editor.commit();
    }

    /**
     * Takes a View parameter, giving it the signature a layout android:onClick handler requires.
     */
    public void goToReminder(View view) {
        startActivity(new Intent(SettingActivity.this, RemindersActivity.class));
    }

    /**
     * Paints the saved state at startup using the same colors the sound button listeners apply on
     * a tap.
     */
    public void updateSoundButtons() {
        if (soundOn) {
            soundOnButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            soundOnButton.setTextColor(getResources().getColor(R.color.white));
            soundOffButton.setBackgroundColor(getResources().getColor(R.color.white));
            soundOffButton.setTextColor(getResources().getColor(R.color.black));
        } else {
            soundOffButton.setTextColor(getResources().getColor(R.color.white));
            soundOffButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            soundOnButton.setBackgroundColor(getResources().getColor(R.color.white));
            soundOnButton.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * sound_on defaults to true, the same default RestActivity uses.
     */
    public void loadSoundSetting() {
        SharedPreferences settings = getSharedPreferences("app", MODE_PRIVATE);
        soundOn = settings.getBoolean("sound_on", true);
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
        setContentView(R.layout.activity_setting);
        bindViews();
        // Must follow bindViews and come before updateSoundButtons, which reads soundOn and the
        // bound buttons.
        loadSoundSetting();
        updateSoundButtons();
        //Start Tracking
        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());
        adHelper = new AdHelper(bannerView);
        adHelper.loadAds();
        // Spinner entries come from R.array.languages, and the spinner starts on its first entry.
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.languages));
        languageAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        languageSpinner.setAdapter(languageAdapter);
        setupListeners();
        setupSaveButton();
    }
}
