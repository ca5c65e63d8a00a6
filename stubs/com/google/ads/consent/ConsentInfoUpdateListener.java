// Stand-in for the consent SDK's ConsentInfoUpdateListener: answers a consent status update request.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    // The consent status was updated.
    void a(ConsentStatus consentStatus);

    // The update failed, with the reason.
    void a(String reason);
}
