package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.settings.SettingsStore;
import app.store.PresetStore;
import app.timelapse.core.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashSetsUpTheAppAndOpensMainAfterItsDelay() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        SettingsStore.INSTANCE.getConsent(splash);

        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertTrue(MobileAds.isInitialized());
        assertFalse(PresetStore.INSTANCE.getPresets().isEmpty());
        assertEquals("com.welberio.timelapsecalculatorpro", AdConfig.INSTANCE.getPackageName());
        assertFalse(splash.isFinishing());

        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.welberio.timelapsecalculatorpro.R.id.container)
                instanceof ShootingIntervalFragment);
    }
}
