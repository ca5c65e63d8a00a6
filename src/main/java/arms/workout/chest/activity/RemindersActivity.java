/*
 * Sets up the reminders screen in the same order as the home screen but without applying a stored
 * language: window flags, layout and views, screen tracking and the banner, then the alarm list
 * read once from the default Realm. The alarms go to AlarmAdapter as a plain ArrayList together
 * with this activity, and the back arrow reuses the system back path.
 */
package arms.workout.chest.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import arms.workout.chest.R;
import arms.workout.chest.adapter.AlarmAdapter;
import arms.workout.chest.helper.AdHelper;
import arms.workout.chest.helper.App;
import arms.workout.chest.model.Alarm;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Lists the stored alarms, which AlarmAdapter lets the user edit, switch and delete.
 */
public class RemindersActivity extends AppCompatActivity {
    private ImageView backButton;
    private RecyclerView alarmsList;
    private AdView banner;
    private AdHelper adHelper;
    private Realm realm;

    private void bindViews() {
        backButton = findViewById(R.id.back_button_reminders);
        alarmsList = findViewById(R.id.recycler_alarms);
        banner = findViewById(R.id.banner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as on the home screen, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reminders);
        bindViews();

        Tracker mTracker = ((App) getApplication()).getTracker();
        mTracker.c(true);
        mTracker.a("Image~" + getLocalClassName());
        mTracker.a(new com.google.android.gms.analytics.e.c().a());

        adHelper = new AdHelper(banner);
        adHelper.loadAds();

        realm = Realm.getDefaultInstance();
        // The ArrayList is filled from the query result once, at creation, and is a separate list
        // object from that result.
        ArrayList<Alarm> alarms = new ArrayList<Alarm>(realm.a(Alarm.class).a());
        alarmsList.setLayoutManager(new LinearLayoutManager(RemindersActivity.this));
        alarmsList.setAdapter(new AlarmAdapter(RemindersActivity.this, alarms));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the system back key, so any back handling this activity gains
                // applies to the arrow too.
                onBackPressed();
            }
        });
    }
}
