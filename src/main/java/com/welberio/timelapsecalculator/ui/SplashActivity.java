package com.welberio.timelapsecalculator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.timelapse.core.AdConfig;
import app.ui.binding.SplashActivityBinding;
import app.store.PresetStore;
import app.settings.AdManager;
import app.settings.LocaleActivity;
import app.settings.SettingsStore;
import app.settings.StoreLauncher;
import app.settings.ThemeApplier;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.timelapsecalculatorpro.R;

/**
 * Start screen that sets up consent-dependent crash reporting, presets, ads and installer info,
 * then opens MainActivity after a fixed delay.
 */
public final class SplashActivity extends LocaleActivity
{
    private SplashActivityBinding binding;
    private Thread splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTheme(ThemeApplier.INSTANCE.getThemeResId(this));

        // Crash reporting is enabled only for consent value 1, the value MainActivity stores when
        // consent is granted.
        int consent = SettingsStore.INSTANCE.getConsent(this);

        if (consent == 1)
        {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
        else
        {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }

        binding = SplashActivityBinding.inflate(this.getLayoutInflater());
        ConstraintLayout view = binding.getRootView();
        setContentView(view);

        PresetStore.INSTANCE.load(this);
        AdManager.INSTANCE.initAds(this);

        // Keep the package name.
        // Must be stored first, because the installer lookup below reads the package name back
        // from AdConfig.
        AdConfig.INSTANCE.setPackageName(this.getPackageName());

        // Get the installer package
        String installerPackageName = StoreLauncher.INSTANCE.getInstallerPackage(this, AdConfig.INSTANCE.getPackageName());

        // Store it.
        AdConfig.INSTANCE.setInstallerPackage(installerPackageName);

        // thread for displaying the SplashActivity
        splashThread = new Thread()
        {
            public void run()
            {
                try
                {
                    // Holds the splash for 2000 ms.
                    sleep(2000);
                }
                catch (InterruptedException e)
                {
                    Log.d("Exception", "Exception" + e);
                    // onStop interrupted the wait because the splash was left, so nothing opens
                    // now; onRestart opens MainActivity when the user comes back.
                    return;
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Removes the splash from the back stack so Back in MainActivity does not return
                // to it.
                finish();
            }
        };
        splashThread.start();
    }

    /*
     * Leaving the splash (Back or Home) cancels its wait, so MainActivity does not open behind
     * the user's back.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        splashThread.interrupt();
    }

    /*
     * Coming back to a splash whose wait was cancelled opens MainActivity at once.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /*
     * Starts the fade-in animation once the window gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Start the fade_in animation if the user can see the activity.
        if(hasFocus)
        {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            binding.splashImage.startAnimation(animation);
        }
    }
}
