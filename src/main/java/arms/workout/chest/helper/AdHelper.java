/*
 * Decides how ads are requested from the consent state: loadAds or loadAdsWithConsent start
 * requestConsent, whose listener chooses personalized or non-personalized requests or, for
 * UNKNOWN, may build and show a consent form whose close callback makes the same choice. Both
 * request methods first write the chosen status back through ConsentInformation. They then load
 * the banner when one was given and, if asked, create a fresh interstitial and load it. The
 * interstitialAd field is replaced on each such load, and showInterstitial reads that field, so
 * with the banner-only constructor it needs a prior loadAdsWithConsent.
 */
package arms.workout.chest.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads the banner ad, and optionally an interstitial, once the consent status is known. The
 * banner-only constructor takes its Context from the banner for the consent calls.
 */
public class AdHelper {

    AdView adView;
    Context context;
    /**
     * Unit id applied to every interstitial created in the two request methods.
     */
    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set by showConsentForm before the form is loaded; displayConsentForm reads it from the
     * form's loaded callback.
     */
    ConsentForm consentForm;
    String TAG = "Adhelper";

    InterstitialAd interstitialAd;

    /**
     * The interstitial passed here is kept only until a load with the interstitial flag, which
     * replaces it with a new instance built from context.
     */
    public AdHelper(AdView adView, InterstitialAd interstitialAd, Context context) {
        this.adView = adView;
        this.interstitialAd = interstitialAd;
        this.context = context;
    }

    /**
     * Leaves interstitialAd null.
     */
    public AdHelper(AdView adView) {
        this.adView = adView;
        this.context = adView.getContext();
    }

    /**
     * adView stays null, so both request methods skip the banner.
     */
    public AdHelper(InterstitialAd interstitialAd, Context context) {
        this.interstitialAd = interstitialAd;
        this.context = context;
    }

    /**
     * Asks for the current consent status for the listed publisher id and routes the answer;
     * loadinterstitialAd is passed unchanged to whichever method runs next.
     */
    private void requestConsent(boolean loadinterstitialAd) {
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.a(context);
        consentInformation.a(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus consentStatus) {
                // PERSONALIZED and NON_PERSONALIZED go straight to a request method, while UNKNOWN
                // goes to showConsentForm only when the consent information check returns true and
                // otherwise requests personalized ads directly.
                switch (consentStatus){
                    case PERSONALIZED:
                        Log.d(TAG, "Showing Personalized ads");
                        showPersonalizedAds(loadinterstitialAd);
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "Showing Non-Personalized ads");
                        showNonPersonalizedAds(loadinterstitialAd);
                        break;
                    case UNKNOWN:
                        Log.d(TAG, "Requesting Consent");
                        if (ConsentInformation.a(context).e()){
                            showConsentForm(loadinterstitialAd);
                        }else{
                            showPersonalizedAds(loadinterstitialAd);
                        }
                        break;
                }
            }

            @Override
            public void a(String s) {

            }
        });
    }

    /**
     * Builds the form with the privacy URL; its loaded callback shows it, and its closed callback
     * maps the user's choice to a request method.
     */
    private void showConsentForm(final boolean loadInterstitialAd) {

        URL privacyUrl = null;
        // If the URL cannot be parsed, the stack trace is printed and privacyUrl stays null going
        // into the builder.
        try {
            privacyUrl = new URL("http://www.privacy.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Assigned to the field before loading so that displayConsentForm, called from the loaded
        // callback, finds it.
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .a(new ConsentFormListener() {
                    @Override
                    public void a() {
                        Log.d(TAG, "Requesting Consent: onConsentFormLoaded");
                        displayConsentForm();
                    }

                    @Override
                    public void b() {
                        // Consent form is displaying.
                        Log.d(TAG, "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d(TAG, "Requesting Consent: onConsentFormClosed");
                        // When the user prefers no ads, neither request method runs, so no banner
                        // or interstitial loads on this path.
                        if (userPrefersAdFree) {
                            Log.d(TAG, "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(TAG, "Requesting Consent: Requesting consent again");
                            switch (consentStatus) {
                                // A status still UNKNOWN after the form falls back to
                                // non-personalized requests, unlike the UNKNOWN branch in
                                // requestConsent.
                                case UNKNOWN:
                                    showNonPersonalizedAds(loadInterstitialAd);
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds(loadInterstitialAd);
                                    break;
                                case PERSONALIZED:
                                    showPersonalizedAds(loadInterstitialAd);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void a(String errorDescription) {
                        // Consent form error.
                        Log.d(TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);

                    }
                })
                .a()
                .b()
                .c()
                .d();
        consentForm.a();
    }

    /**
     * Stores PERSONALIZED as the consent status before requesting ads. Without a banner only the
     * interstitial is requested.
     */
    private void showPersonalizedAds(boolean loadInterstitialAd) {
        ConsentInformation.a(context).a(ConsentStatus.PERSONALIZED);
        AdRequest adRequest = new AdRequest.Builder()
                .a();
        if (adView != null) {
            adView.a(adRequest);
        }

        if(loadInterstitialAd){
            interstitialAd = new InterstitialAd(context);

            AdRequest adRequest1 = new AdRequest.Builder()
                    .a();
            interstitialAd.a(adUnitId);
            interstitialAd.a(adRequest1);
        }
    }

    /**
     * Follows the same steps as showPersonalizedAds, but stores NON_PERSONALIZED and adds the
     * bundle from createNpaBundle as AdMobAdapter extras to both requests.
     */
    private void showNonPersonalizedAds(boolean loadInterstitialAd) {
        ConsentInformation.a(context).a(ConsentStatus.NON_PERSONALIZED);
        AdRequest adRequest = new AdRequest.Builder()
                .a(AdMobAdapter.class, createNpaBundle())
                .a();

        if (adView != null) {
            adView.a(adRequest);
        }


        if(loadInterstitialAd){
            interstitialAd = new InterstitialAd(context);

            AdRequest adRequest1 = new AdRequest.Builder()
                    .a(AdMobAdapter.class, createNpaBundle())
                    .a();
            interstitialAd.a(adUnitId);
            interstitialAd.a(adRequest1);
        }

    }

    private void displayConsentForm() {
        // Both null branches only log, so a missing form shows nothing and requests no ads.
        if (consentForm == null) Log.d(TAG, "Consent form is null");
        if (consentForm != null) {
            Log.d(TAG, "Showing consent form");
            consentForm.b();
        }else{
            Log.d(TAG, "Not Showing consent form");
        }
    }

    /**
     * Banner path only: the interstitial flag is false, so no interstitial is created.
     */
    public void loadAds(){
        requestConsent(false);
    }

    /**
     * Same consent path, but also creates and loads an interstitial once the status is settled.
     */
    public void loadAdsWithConsent(){
        requestConsent(true);
    }

    /**
     * Calls b() only when a() on the current interstitial returns true; that instance is the one
     * the last interstitial load created.
     */
    public void showInterstitial(){
        if(interstitialAd.a()){
            interstitialAd.b();
        }
    }

    /**
     * Returns a new Bundle on each call holding the single extra "npa" = "1", attached to every
     * non-personalized request.
     */
    public Bundle createNpaBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
