// Stand-in for the consent SDK's ConsentInformation: one shared instance keeping the consent status; no consent server.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private static ConsentStatus status = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    // Returns the shared instance; context may be null.
    public static ConsentInformation a(Context context) {
        return INSTANCE;
    }

    // Requests a status update: answers at once with the kept status.
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.a(status);
    }

    // Whether the user is in the EEA or the location is unknown: it is unknown here, so true.
    public boolean e() {
        return true;
    }

    // Stores the consent status.
    public void a(ConsentStatus consentStatus) {
        status = consentStatus;
    }
}
