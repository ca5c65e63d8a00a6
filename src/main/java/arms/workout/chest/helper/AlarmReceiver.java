/*
 * Turns an alarm broadcast into a notification that opens MainActivity. It uses the alarm's "id"
 * extra as both the PendingIntent request code and the notification id, so each alarm gets its own
 * entry and a repeat firing replaces the earlier one.
 */
package arms.workout.chest.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import arms.workout.chest.R;
import arms.workout.chest.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing extra falls back to 0.
    int alarmId = intent.getIntExtra("id", 0);

    NotificationManager mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    Intent i = new Intent(context, MainActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so a tap
    // always delivers this new intent.
    PendingIntent mIntent = PendingIntent.getActivity(context, alarmId, i,
        PendingIntent.FLAG_CANCEL_CURRENT);

    mNotificationManager.notify(alarmId, new NotificationCompat.Builder(context)
            .setContentIntent(mIntent)
            .setContentTitle(context.getString(R.string.notification_title))
            .setSmallIcon(R.drawable.notification)
            .setContentText(context.getString(R.string.notification_body))
            .setAutoCancel(true)
            .setLights(0xff0000ff, 500, 500) //flashing
            .setPriority(Notification.PRIORITY_HIGH)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setVibrate(new long[] { 500, 2000, 500 }) //vibrating
            .build());
  }
}
