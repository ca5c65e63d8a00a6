// Stand-in for the Google Mobile Ads InterstitialAd: no ad server, so it is never loaded unless a test says so.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    // The last request passed to a(AdRequest).
    public AdRequest request;
    // Whether an ad is ready; only a test sets this (what an ad server would answer).
    public boolean loaded;
    // Whether b() has shown the ad.
    public boolean shown;

    // Creates the interstitial for the given context.
    public InterstitialAd(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
    }

    // Loads an ad: only keeps the request; nothing answers it.
    public void a(AdRequest request) {
        this.request = request;
    }

    // Whether an ad is loaded.
    public boolean a() {
        return loaded;
    }

    // Shows the ad.
    public void b() {
        shown = true;
    }
}
