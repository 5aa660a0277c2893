/*
 * Runs the splash screen as the launcher starts it and checks what it sets up before handing over:
 * the stored theme, its animated views, crash reporting, the ads SDK, the presets and the package
 * name in AdConfig. The splash hands over to MainActivity only after a delay and only while it is
 * in front; a splash that was stopped starts MainActivity once it is restarted and resumed.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.settings.SettingsStore;
import app.settings.ThemeApplier;
import app.store.PresetStore;
import app.timelapse.core.AdConfig;

/**
 * The launcher's start: also the README's command that runs the app in its host.
 */
public class StartTest extends AppTestBase {
    @Test
    public void splashSetsUpTheAppAndOpensMainAfterItsDelay() throws Exception {
        // Cleared so the check below shows the splash filling it in.
        AdConfig.INSTANCE.setPackageName(null);
        // A theme stored before start must be applied to the splash.
        SettingsStore.INSTANCE.setTheme(RuntimeEnvironment.getApplication(), "Green");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Passes window focus, as the device does when the splash comes into view, before the
        // views and animation are checked.
        splash.onWindowFocusChanged(true);

        assertEquals(0xFF2E7D32, ThemeApplier.INSTANCE.resolveThemeAttr(splash, R.attr.colorPrimary));
        assertTrue(splash.findViewById(R.id.appTitle).isShown());
        assertNotNull(splash.findViewById(R.id.splashImage).getAnimation());
        // With no consent stored, crash reporting is on.
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertTrue(MobileAds.isInitialized());
        assertFalse(PresetStore.INSTANCE.getPresets().isEmpty());
        assertEquals("com.welberio.timelapsecalculatorpro", AdConfig.INSTANCE.getPackageName());
        // The splash is still up before its delay has passed.
        assertFalse(splash.isFinishing());

        // Sleeps past the splash delay, then runs the main looper so the start of MainActivity has
        // taken place.
        Thread.sleep(2500);
        idle();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building MainActivity from the recorded intent starts it as Android would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(shown(main) instanceof ShootingIntervalFragment);
        assertEquals("Shooting interval", main.getSupportActionBar().getTitle());
    }

    @Test
    public void leavingTheSplashHoldsTheMainScreenUntilTheUserComesBack() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing and stopping the splash before its delay ends keeps MainActivity from starting.
        controller.pause().stop();
        Thread.sleep(2500);
        idle();
        assertNull(nextStarted(controller.get()));

        // Coming back starts MainActivity at once, with no idle needed, and finishes the splash.
        controller.restart().resume();
        assertEquals(MainActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
