/*
 * Starts BootService with an explicit intent for every broadcast it receives; the incoming
 * intent's action is never checked.
 */
package arms.workout.chest.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts BootService when the device has booted, so the enabled alarms are scheduled again.
 */
public class BootReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    context.startService(new Intent(context, BootService.class));
  }
}
