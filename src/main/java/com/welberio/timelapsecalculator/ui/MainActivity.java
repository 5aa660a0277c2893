/*
 * Hosts the calculator screens inside a navigation drawer and runs the app's banner, interstitial
 * and consent flow. A drawer tap goes through showFragment, which swaps the matching fragment into
 * the container, sets the toolbar title and stores the item ID in AdConfig, so the same screen is
 * rebuilt on resume. The same tap may then show an interstitial and start loading the next one.
 * Both ad requests read the consent value that onConsentInfoUpdated stores in SettingsStore, and
 * add the non-personalized flag for 0 or -2. When AdConfig reports PRO, the banner is skipped and
 * the Get PRO item is hidden.
 */
package com.welberio.timelapsecalculator.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.consent.sdk.ConsentInfo;
import app.consent.sdk.ConsentManager;
import app.consent.sdk.errors.ConsentError;
import app.timelapse.core.AdConfig;
import app.ui.binding.MainActivityBinding;
import app.settings.AdManager;
import app.settings.LocaleActivity;
import app.settings.LocaleHelper;
import app.settings.Logger;
import app.settings.PrivacyHelper;
import app.settings.ScreenTracker;
import app.settings.SettingsStore;
import app.settings.StoreLauncher;
import app.settings.ThemeApplier;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.welberio.timelapsecalculatorpro.R;

public final class MainActivity extends LocaleActivity implements NavigationView.OnNavigationItemSelectedListener, ConsentManager.ConsentListener
{
    /**
     * Tag passed to Logger for every ad log message in this activity.
     */
    private String logTag = "MainActivity";

    /**
     * True from the moment an interstitial request is sent until either load callback fires;
     * showInterstitialAdIfReady reads it so that a second request is not started while one is
     * pending.
     */
    private boolean interstitialLoading;
    /**
     * Holds the most recently loaded interstitial, or null when none has loaded, the last load
     * failed, or a shown ad cleared it.
     */
    private InterstitialAd interstitialAd;
    private MainActivityBinding binding;

    /**
     * Stays null when AdConfig reports PRO, because loadBannerAd returns before creating it;
     * onDestroy checks for that.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The theme must be set before the binding is inflated below, or the views would be built
        // with the default theme.
        setTheme(ThemeApplier.INSTANCE.getThemeResId(this));

        try {
            // Locale failures are swallowed, so the activity still starts with whatever locale is
            // already in effect.
            LocaleHelper.instance.applyDefaultLocale(this);
        } catch (Exception ignored) {

        }

        binding = MainActivityBinding.inflate(this.getLayoutInflater());
        CoordinatorLayout view = binding.getRootView();
        setContentView(view);

        // Registered before the request on the next line, so this activity is the listener whose
        // onConsentInfoUpdated and onConsentFailed handle its outcome.
        ConsentManager.getInstance().register(this);

        ConsentManager.getInstance().requestConsent(this, PrivacyHelper.instance.buildGdprSetup());

        // Needs binding to be inflated first, because it adds the banner to the app bar's
        // container.
        loadBannerAd();

        setSupportActionBar(binding.mainAppBar.toolbar);

        DrawerLayout drawer = binding.drawerLayout;
        Toolbar toolbar = binding.mainAppBar.toolbar;

        // The toggle draws the drawer icon on the toolbar; syncState sets that icon to match
        // whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close) {};
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = binding.navView;
        navigationView.setNavigationItemSelectedListener(this);

        hideProMenuItem();

        AdConfig adConfig = AdConfig.INSTANCE;

        // On the first launch no fragment is shown here; onResume, which follows onCreate, still
        // calls showFragment with whatever ID AdConfig returns.
        if (!adConfig.isFirstLaunch())
        {
            showFragment(adConfig.getLastFragmentId());
        }

        // When the app starts, hide the Get PRO menu item if the app is PRO.
        if (adConfig.isPro())
        {
            binding.navView.getMenu().findItem(R.id.nav_get_pro).setVisible(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            LocaleHelper.instance.applyDefaultLocale(this);
            // Rebuilds the saved screen each time the activity resumes, replacing the container's
            // fragment with a fresh instance; errors from either call are ignored.
            showFragment(AdConfig.INSTANCE.getLastFragmentId());
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        try {
            LocaleHelper.instance.applyDefaultLocale(this);
            // Same as in onResume: this callback runs when the activity's fragments resume, and
            // the saved screen is shown again.
            showFragment(AdConfig.INSTANCE.getLastFragmentId());
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the banner that loadBannerAd created.
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Load the banner ad.
     */
    private void loadBannerAd()
    {
        if (AdConfig.INSTANCE.isPro())
        {
            // Collapses the empty container so no blank space is left where the banner would be.
            binding.mainAppBar.adViewContainer.setVisibility(View.GONE);
            return;
        }

        int orientation = getResources().getConfiguration().orientation;

        adView = new AdView(this);

        binding.mainAppBar.adViewContainer.addView(adView);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // Portrait gets an adaptive banner sized to the width; landscape uses the fixed standard
        // BANNER size.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            adView.setAdSize(getAdSize());
        }
        else
        {
            adView.setAdSize(AdSize.BANNER);
        }

        // We will use this bundle to pass extra parameters to the requests.
        Bundle extras = new Bundle();

        // Consent values 0 or -2 mark the request non-personalized; 1, which onConsentInfoUpdated
        // stores when consent is granted, sends a plain request.
        if (SettingsStore.INSTANCE.getConsent(this) == 0 || SettingsStore.INSTANCE.getConsent(this) == -2)
        {
            // Pass a non-personalized parameter to the Google Mobile Ads SDK.
            extras.putString("npa", "1");
        }

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        adView.loadAd(adRequest);
    }

    // Get The Screen Size and return The Ad Size
    private AdSize getAdSize()
    {
        Display display;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            display = this.getDisplay();
        }
        else
        {
            display = getWindowManager().getDefaultDisplay();
        }

        DisplayMetrics outMetrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            display.getRealMetrics(outMetrics);
        }
        else
        {
            display.getMetrics(outMetrics);
        }

        float density = outMetrics.density;

        // Before layout the container reports a width of 0, so the full screen width in pixels is
        // used instead.
        float adContainerWidth = binding.mainAppBar.adViewContainer.getWidth();

        if (adContainerWidth == 0)
        {
            adContainerWidth = outMetrics.widthPixels;
        }

        // The adaptive size takes a width in dp: for example 1080 pixels at density 2.625 gives
        // 411.4, which the cast truncates to 411.
        int adWidth = (int) (adContainerWidth / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        return adSize;
    }

    /**
     * Load the interstitial ad.
     */
    private void loadInterstitialAd()
    {
        Bundle extras = new Bundle();

        // Set before the asynchronous load, so a navigation tap made while the request is pending
        // does not start another.
        interstitialLoading = true;

        // Consent values 0 and -2 request non-personalized interstitials, as for the banner.
        if (SettingsStore.INSTANCE.getConsent(this) == 0 || SettingsStore.INSTANCE.getConsent(this) == -2)
        {
            // Pass a non-personalized parameter to the Google Mobile Ads SDK.
            extras.putString("npa", "1");
        }

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
            new InterstitialAdLoadCallback()
            {
                @Override
                public void onAdFailedToLoad(LoadAdError adError)
                {
                    Logger.instance.log(logTag, adError.getMessage());
                    // Clearing both fields lets the next call to showInterstitialAdIfReady start a
                    // new request.
                    interstitialAd = null;
                    interstitialLoading = false;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd)
                {
                    Logger.instance.log(logTag, "Ad was loaded.");

                    MainActivity.this.interstitialAd = interstitialAd;
                    interstitialLoading = false;
                }
            });

        // The load above finishes later through its callback, so this check sees the ad held from
        // an earlier load, and the listener is attached to that ad.
        if (interstitialAd != null)
        {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent()
                {
                    Logger.instance.log(logTag, "Ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError)
                {
                    Logger.instance.log(logTag, "Ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent()
                {
                    Logger.instance.log(logTag, "Ad showed fullscreen content.");
                    // With the field cleared, the next showInterstitialAdIfReady call treats the
                    // ad as not ready and requests a new one.
                    interstitialAd = null;
                }
            });
        }
    }

    private void hideProMenuItem()
    {
        NavigationView navigationView = binding.navView;
        Menu menu = navigationView.getMenu();

        if (AdConfig.INSTANCE.isPro())
        {
            menu.findItem(R.id.nav_get_pro).setVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    private void showFragment(int itemId)
    {
        // Stays the app name only for the Get PRO item, which opens the store and leaves the
        // container unchanged.
        String title = getString(R.string.app_name);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // When the user navigates, update the last Fragment ID, so that it will be
        // shown again when the user comes back. The "Get PRO" item does not change it.
        if (itemId != R.id.nav_get_pro)
        {
            AdConfig.INSTANCE.setLastFragmentId(itemId);
        }

        // Each case builds a new fragment instance; an ID that matches no case falls to default,
        // which shows the shooting-interval screen but keeps that ID as the saved one.
        switch(itemId)
        {
            case R.id.nav_shootinginterval:
                title = getString(R.string.shooting_interval);
                ShootingIntervalFragment shootingIntervalFragment = new ShootingIntervalFragment();
                fragmentTransaction.replace(R.id.container, shootingIntervalFragment);
                break;

            case R.id.nav_eventduration:
                title = getString(R.string.event_duration);
                EventDurationFragment eventDurationFragment = new EventDurationFragment();
                fragmentTransaction.replace(R.id.container, eventDurationFragment);
                break;

            case R.id.nav_cliplength:
                title = getString(R.string.clip_length);
                ClipLengthFragment clipLengthFragment = new ClipLengthFragment();
                fragmentTransaction.replace(R.id.container, clipLengthFragment);
                break;

            case R.id.nav_intervaltable:
                title = getString(R.string.interval_table);
                EventListFragment eventListFragment = EventListFragment.factory.newInstance();
                fragmentTransaction.replace(R.id.container, eventListFragment);
                break;

            case R.id.nav_get_pro:

                // Opens the store page; the transaction committed below stays empty in this case.
                StoreLauncher.INSTANCE.openStore(this, "PRO", null);
                break;

            case R.id.nav_settings:
                title = getString(R.string.action_settings);
                SettingsFragment settingsFragment = new SettingsFragment();
                fragmentTransaction.replace(R.id.container, settingsFragment);
                break;

            case R.id.nav_clipeventduration:
                title = getString(R.string.clipevent_length);
                ClipEventDurationFragment clipEventDurationFragment = new ClipEventDurationFragment();
                fragmentTransaction.replace(R.id.container, clipEventDurationFragment);
                break;

            case R.id.nav_more_apps:
                title = getString(R.string.action_more_apps);
                MoreAppsFragment moreAppsFragment = new MoreAppsFragment();
                fragmentTransaction.replace(R.id.container, moreAppsFragment);
                break;

            default:
                title = getString(R.string.shooting_interval);
                ShootingIntervalFragment defaultFragment = new ShootingIntervalFragment();
                fragmentTransaction.replace(R.id.container, defaultFragment);
                break;
        }

        // Closes the drawer whether the call came from a tap or from a resume.
        binding.drawerLayout.closeDrawer(GravityCompat.START);

        try
        {
            // getSupportActionBar can return null, so any failure setting the title is ignored and
            // the fragment change still commits.
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setTitle(title);
        }
        catch (Exception ignored) {}

        // Committed after the title change; ScreenTracker then records the screen under the same
        // title.
        fragmentTransaction.commit();

        ScreenTracker.INSTANCE.trackScreen(this, "Select Activity", title);
    }

    private void showExitDialog()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // setCancelable(false) leaves the two buttons as the only way to close the dialog; Yes
        // finishes the activity and No just closes the dialog.
        alert
           .setMessage(R.string.are_you_sure_exit)
           .setCancelable(false)
           .setPositiveButton(R.string.yes, this::onExitConfirmed)
           .setNegativeButton(R.string.no, this::onExitDismissed)
           .create().show();
    }

    private void onExitConfirmed(final DialogInterface dialog, final int which) {
        this.finish();
    }

    private void onExitDismissed(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    // When a navigation item is selected
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // The fragment changes before any interstitial is shown, so the new screen is already
        // behind the ad.
        showFragment(item.getItemId());

        Context context = getBaseContext();
        showInterstitialAdIfReady(context);

        return true;
    }

    /**
     * Outcomes: no ad with a request pending returns; no ad with nothing pending starts a load; a
     * ready ad that AdManager allows is shown and the next load starts; a ready ad that is not
     * allowed returns and keeps it for a later tap.
     */
    private void showInterstitialAdIfReady(Context context)
    {
        if (interstitialAd == null)
        {
            Logger.instance.log(logTag, "The interstitial ad wasn't ready yet.");

            if (interstitialLoading)
            {
                Logger.instance.log(logTag, "The  ad is still loading. Don't load it again.");
                return;
            }
        }
        else
        {
            boolean showAd = AdManager.INSTANCE.shouldShowAd(context);

            if (showAd)
            {
                interstitialAd.show(this);
                Logger.instance.log(logTag, "Ad shown");
            }
            else
            {
                return;
            }
        }

        loadInterstitialAd();
    }

    // Ask the user if they want to exit!
    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer; only with the drawer closed does it ask whether to
        // leave.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            showExitDialog();
        }
    }

    @Override
    public void onConsentInfoUpdated(ConsentInfo consentInfo, boolean updateSuccessful)
    {
        int consentState;

        // Only a granted status is stored as 1; every other status, including updates where
        // updateSuccessful is false, is stored as 0, which both ad requests treat as
        // non-personalized.
        if (consentInfo.getConsentStatus().isGranted())
        {
            consentState = 1;
        }
        else
        {
            consentState = 0;
        }

        SettingsStore.INSTANCE.setConsent(this, consentState);
    }

    @Override
    public void onConsentFailed(ConsentError error)
    {
        // Try to refresh the consent status again.
        ConsentManager.getInstance().refreshConsent(this, PrivacyHelper.instance.buildGdprSetup(), ConsentManager.getInstance().getCurrentStatus().isGranted());
    }
}
