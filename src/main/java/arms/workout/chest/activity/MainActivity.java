/*
 * Sets up the home screen in a fixed order: window flags and the stored language, then the layout
 * and its views, then screen tracking and the banner, then the day list from the default Realm.
 * The list adapter reports a tapped ExerciseDay through a callback that starts ExercisesActivity
 * with only the day's id. The settings button starts SettingActivity. Nothing on this screen
 * writes to the store.
 */
package arms.workout.chest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import arms.workout.chest.R;
import arms.workout.chest.adapter.DayAdapter;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.ExerciseDay;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Home screen. It lists the plan's days, opens a day's exercises when the day is tapped, and
 * leads to the settings.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView daysList;
    private Button settingsButton;
    private AdView banner;
    private AdHelper adHelper;
    private Realm realm;
    /**
     * Starts empty and is filled once in onCreate; the adapter receives this same list object.
     */
    private RealmList<ExerciseDay> days = new RealmList<>();

    private void bindViews() {
        daysList = findViewById(R.id.recycler_days);
        settingsButton = findViewById(R.id.settings);
        banner = findViewById(R.id.banner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The stored language is applied before setContentView, so the screen restarted by
        // SettingActivity shows the new one.
        ((App) getApplication()).applyStoredLanguage();
        setContentView(R.layout.activity_main);
        bindViews();

        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());

        // AdHelper is built from the banner view, so bindViews must have run first.
        adHelper = new AdHelper(banner);
        adHelper.loadAds();

        realm = Realm.getDefaultInstance();
        // The rows are copied in once, so days added to the store later show up only when this
        // screen is created again.
        days.addAll(realm.a(ExerciseDay.class).a());
        DayAdapter adapter = new DayAdapter(MainActivity.this, days, new DayAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(ExerciseDay day) {
                Intent intent = new Intent(MainActivity.this, ExercisesActivity.class);
                // Only the primary key travels, as an int extra under dayId, and the receiving
                // screen has to read it back under that key.
                intent.putExtra("dayId", day.getId());
                startActivity(intent);
            }
        });
        daysList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        daysList.setAdapter(adapter);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }
}
