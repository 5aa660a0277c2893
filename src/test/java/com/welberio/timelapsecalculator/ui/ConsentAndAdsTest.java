/*
 * Checks how the consent answer flows into ads and crash reporting, and how often interstitials
 * appear. On first start the consent manager shows its dialog; the answer is stored in
 * SettingsStore, and later starts build ad requests from it, with a denial marking requests
 * non-personalised through the npa extra. Interstitial display is seen through log lines and the
 * stored ad time, not through the ad SDK.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import app.consent.sdk.errors.ConsentError;
import app.settings.SettingsStore;

public class ConsentAndAdsTest extends AppTestBase {
    /**
     * The banner is taken to be the first child of the ad container; the cast fails if another
     * view is placed there first.
     */
    private static AdView banner(MainActivity main) {
        FrameLayout container = main.findViewById(R.id.ad_view_container);
        return (AdView) container.getChildAt(0);
    }

    @Test
    public void theConsentAnswerIsStoredAndUsedForAdsAndCrashReporting() {
        MainActivity main = startMain();
        // With no answer stored, the first start shows the consent dialog.
        assertTrue(latestDialog().isShowing());
        // No is stored as consent 0.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, SettingsStore.INSTANCE.getConsent(main));

        MainActivity again = startMain();
        // A second start reads the stored denial, and its banner request carries npa set to 1.
        assertEquals("1", banner(again).getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Starting the splash applies the stored denial to crash reporting, which is checked as
        // off.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());

        Object before = latestDialog();
        // A consent failure makes the activity show a new dialog, compared by identity with the
        // one before it.
        again.onConsentFailed(new ConsentError("offline"));
        assertNotSame(before, latestDialog());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, SettingsStore.INSTANCE.getConsent(again));
        // Yes was stored as 1, and a new start then requests its banner without the npa extra.
        assertNull(banner(startMain()).getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void theFreeAppShowsABannerAndTimeGatedInterstitials() {
        MainActivity main = startMain();
        // The free app loads a banner 320 wide, the standard banner width.
        assertEquals(320, banner(main).getAdSize().getWidth());

        // Clears earlier logs so only the ad lines from these four picks are counted.
        ShadowLog.clear();
        pick(main, R.id.nav_eventduration);
        pick(main, R.id.nav_cliplength);
        pick(main, R.id.nav_settings);
        pick(main, R.id.nav_more_apps);
        long shown = ShadowLog.getLogsForTag("MainActivity").stream().filter(log -> log.msg.equals("Ad shown")).count();
        // Four screen changes show a single interstitial: once one is shown, the stored ad time
        // holds back the rest.
        assertEquals(1, shown);
        assertTrue(SettingsStore.INSTANCE.getAdTime(main.getBaseContext()) > 0);
    }

    @Test
    public void aStoredConsentOfMinusTwoKeepsTheInterstitialNonPersonalisedLikeTheBanner() throws Exception {
        // -2 is neither of the values a dialog answer stores; the interstitial request must still
        // carry npa 1, as the banner's does.
        SettingsStore.INSTANCE.setConsent(RuntimeEnvironment.getApplication(), -2);
        MainActivity main = startMain();
        pick(main, R.id.nav_settings);
        // The loaded interstitial is a private field read by reflection, so renaming that field
        // breaks this test.
        Field loaded = MainActivity.class.getDeclaredField("interstitialAd");
        loaded.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) loaded.get(main);
        assertEquals("1", interstitial.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
