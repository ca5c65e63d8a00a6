// Stand-in for the consent SDK's ConsentFormListener: callbacks of the consent form, all empty by default.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    // The form has loaded.
    public void a() {
    }

    // The form has opened.
    public void b() {
    }

    // The form closed with the user's choice.
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    // The form failed.
    public void a(String errorDescription) {
    }
}
