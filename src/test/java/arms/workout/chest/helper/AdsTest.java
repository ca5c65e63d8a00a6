/*
 * Checks that banner and interstitial ads follow the stored consent status. Personalized consent
 * gives a banner request with no extras, while non-personalized consent adds an npa value of "1"
 * under the AdMobAdapter extras. With unknown consent, no request is made until the user answers
 * the consent form. AdHelper is also driven directly to check that it requests an interstitial
 * with or without a banner and shows it only once it has loaded.
 */
package arms.workout.chest.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import arms.workout.chest.AppTest;
import arms.workout.chest.R;
import arms.workout.chest.activity.MainActivity;
import arms.workout.chest.activity.SettingActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** Ads with consent. */
public class AdsTest extends AppTest {

    private static void consent(ConsentStatus status) {
        ConsentInformation.a(app()).a(status);
    }

    @Test
    public void consentDecidesPersonalizedOrNonPersonalizedBanners() {
        consent(ConsentStatus.PERSONALIZED);
        AdView banner = launch(SettingActivity.class).findViewById(R.id.banner);
        // Personalized consent sends no extras at all.
        assertTrue(banner.request.extras.isEmpty());

        consent(ConsentStatus.NON_PERSONALIZED);
        banner = launch(SettingActivity.class).findViewById(R.id.banner);
        assertEquals("1", banner.request.extras.get(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void unknownConsentAsksTheUserAndAdFreeRequestsNothing() {
        // With no consent stored the banner has no request, and choosing personalized with true as
        // the second argument still leaves it without one.
        AdView banner = launch(MainActivity.class).findViewById(R.id.banner);
        assertNull(banner.request);
        ConsentForm.showing.choose(ConsentStatus.PERSONALIZED, true);
        assertNull(banner.request);

        consent(ConsentStatus.UNKNOWN);
        banner = launch(MainActivity.class).findViewById(R.id.banner);
        // Answering unknown with false falls back to a non-personalized request.
        ConsentForm.showing.choose(ConsentStatus.UNKNOWN, false);
        assertEquals("1", banner.request.extras.get(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void interstitialIsRequestedWithConsentAndShownOnlyOnceLoaded() {
        consent(ConsentStatus.PERSONALIZED);
        MainActivity main = launch(MainActivity.class);
        AdHelper helper = new AdHelper((AdView) main.findViewById(R.id.banner), null, main);
        helper.loadAdsWithConsent();
        assertNotNull(helper.interstitialAd.request);
        AdHelper withoutBanner = new AdHelper(null, main);
        withoutBanner.loadAdsWithConsent();
        assertNotNull(withoutBanner.interstitialAd.request);

        // Showing before loaded does nothing; once loaded is set, the same call shows the ad.
        helper.showInterstitial();
        assertFalse(helper.interstitialAd.shown);
        helper.interstitialAd.loaded = true;
        helper.showInterstitial();
        assertTrue(helper.interstitialAd.shown);
    }
}
