// Stand-in for the consent SDK's ConsentInformation: keeps the consent status in the app's preferences; no consent server.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    // Returns the app's instance, found through the context.
    public static ConsentInformation a(Context context) {
        // A new instance on every call; the SDK keeps a single one.
        return new ConsentInformation(context.getApplicationContext());
    }

    // Requests a status update: answers at once with the kept status.
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // The SDK answers only after a network request.
        listener.a(ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    // Whether the user is in the EEA or the location is unknown: it is unknown here, so true.
    public boolean e() {
        return true;
    }

    // Stores the consent status.
    public void a(ConsentStatus consentStatus) {
        preferences.edit().putString("status", consentStatus.name()).commit();
    }
}
