/*
 * At startup, onCreate creates the analytics instance, applies the saved language and starts
 * text-to-speech in that language, then sets up Realm with a configuration built around
 * "default.realm". The tracker and the text-to-speech engine are then handed out through
 * getTracker and getTts.
 */
package arms.workout.chest.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import arms.workout.chest.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class App extends Application{

  private static GoogleAnalytics analytics;
  private static Tracker tracker;

  private TextToSpeech tts;

  /**
   * Reads "lang" from the private "app" preferences, defaulting to the device language, and makes
   * it both the JVM default locale and the locale of the app's resources.
   */
  public String applyStoredLanguage() {
    SharedPreferences prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
    String lang = prefs.getString("lang", Locale.getDefault().getLanguage());

    Locale locale = new Locale(lang);
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;

    getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());

    return lang;
  }

  /**
   * Created lazily under the lock; analytics is only set in onCreate, so this must not run before
   * that.
   */
  public synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = analytics.a(R.xml.global_tracker);
    }
    return tracker;
  }

  /**
   * The language is applied only once the engine reports a non-error init, so getTts can return an
   * engine that has not yet switched language.
   */
  public void initTts(final String languageCode, Context context) {
    tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
          tts.setLanguage(new Locale(languageCode));
          Log.e("TTS", "onInit: TTS INIT");
        }
      }
    });
  }

  public TextToSpeech getTts() {
    return tts;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    analytics = GoogleAnalytics.a(this);
    initTts(applyStoredLanguage(), this);

    Realm.a(this);
    RealmConfiguration configuration = new RealmConfiguration.Builder()
        .a("default.realm")
        .a();
    Realm.b(configuration);
  }
}
