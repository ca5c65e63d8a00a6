// Stand-in for the consent SDK's ConsentForm: no UI; it loads at once and closes only on a choice a test gives.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {

    // The form on screen, or null.
    public static ConsentForm showing;

    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    // Loads the form: calls the listener's loaded callback at once.
    public void a() {
        // Reports loaded at once and never failed; the SDK loads the form in a WebView and answers
        // later.
        if (listener != null) {
            listener.a();
        }
    }

    // Shows the form: makes it the form on screen and calls the opened callback.
    public void b() {
        showing = this;
        if (listener != null) {
            listener.b();
        }
    }

    // The user's choice (tests only): closes the form, stores the status, calls the closed callback.
    public void choose(ConsentStatus status, boolean userPrefersAdFree) {
        showing = null;
        ConsentInformation.a(context).a(status);
        if (listener != null) {
            listener.a(status, userPrefersAdFree);
        }
    }

    public static class Builder {

        private final Context context;
        private ConsentFormListener listener;

        // Starts a form with the app's privacy policy address.
        public Builder(Context context, URL privacyUrl) {
            // privacyUrl is dropped here; the SDK's form links to it.
            this.context = context;
        }

        // Sets the listener.
        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // Offers personalized ads.
        public Builder a() {
            return this;
        }

        // Offers non-personalized ads.
        public Builder b() {
            return this;
        }

        // Offers the ad-free option.
        public Builder c() {
            return this;
        }

        // Builds the form.
        public ConsentForm d() {
            return new ConsentForm(this);
        }
    }
}
