/*
 * Decides whether an interstitial may be shown, and starts the ads SDK through initAds.
 * shouldShowAd combines the Pro check from AdConfig with the last-ad time kept by SettingsStore.
 */
package app.settings;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.timelapse.core.AdConfig;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    /**
     * The shortest time between two interstitials.
     */
    private static final long MIN_AD_GAP_MS = 3 * 60 * 1000L;

    private AdManager() {
    }

    public final void initAds(Context context) {
        MobileAds.initialize(context);
    }

    /**
     * Never for Pro. Otherwise yes once the gap since the last interstitial has passed, and that
     * yes is recorded as the time of the new one.
     */
    public final boolean shouldShowAd(Context context) {
        if (AdConfig.INSTANCE.isPro()) {
            return false;
        }
        // A call exactly 180000 ms after the last ad passes this check, because the test is
        // strictly less-than; one millisecond earlier is refused.
        if (System.currentTimeMillis() - SettingsStore.INSTANCE.getAdTime(context) < MIN_AD_GAP_MS) {
            return false;
        }
        // The time is recorded before returning, so a caller that gets true but then shows no ad
        // still starts a new three-minute gap.
        SettingsStore.INSTANCE.setAdTime(context);
        return true;
    }
}
