/*
 * Covers MainActivity's navigation shell: each drawer item puts its fragment in the container and
 * sets the action bar title, the last picked screen is kept in AdConfig and is still shown after
 * pause and resume, Back first closes an open drawer and then asks before finishing, and screen
 * views are logged to analytics.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.timelapse.core.AdConfig;

public class MainScreenTest extends AppTestBase {
    @Test
    public void drawerShowsThePickedScreenWithItsTitleAndRemembersIt() {
        // Built through a controller rather than startMain, so the same activity can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        // The shooting interval screen is shown when no screen was picked before.
        assertTrue(shown(main) instanceof ShootingIntervalFragment);

        // items and screens are parallel arrays: entry i of one must match entry i of the other.
        int[] items = {R.id.nav_eventduration, R.id.nav_cliplength, R.id.nav_clipeventduration, R.id.nav_intervaltable,
                R.id.nav_settings, R.id.nav_more_apps};
        Class<?>[] screens = {EventDurationFragment.class, ClipLengthFragment.class, ClipEventDurationFragment.class,
                EventListFragment.class, SettingsFragment.class, MoreAppsFragment.class};
        for (int i = 0; i < items.length; i++) {
            pick(main, items[i]);
            assertEquals(screens[i], shown(main).getClass());
        }
        pick(main, R.id.nav_cliplength);
        assertEquals("Clip length", main.getSupportActionBar().getTitle());
        // The picked item's id is kept in AdConfig, and after pause and resume the same screen is
        // still shown.
        assertEquals(R.id.nav_cliplength, AdConfig.INSTANCE.getLastFragmentId());

        controller.pause().resume();
        idle();
        assertTrue(shown(main) instanceof ClipLengthFragment);
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        idle();

        // Kept so the test can show that closing the drawer raises no exit dialog.
        Dialog before = latestDialog();
        main.onBackPressed();
        // The drawer closes by animation: each step moves the looper clock on 50 ms and runs the
        // drawer's scroll step, so 20 steps give it one second to settle.
        for (int frame = 0; frame < 20; frame++) { // the frames that would draw the closing drawer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(before, latestDialog());

        // With the drawer shut, Back asks before exiting, and No keeps the activity running.
        main.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Yes finishes the activity.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void screensAreReportedToAnalytics() {
        MainActivity main = startMain();
        pick(main, R.id.nav_settings);
        // Screen views appear as log lines under the FirebaseAnalytics tag; the Settings screen is
        // reported once with class Select Activity and once with class MainActivity.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log ->
                log.msg.contains("screen_class=Select Activity") && log.msg.contains("screen_name=Settings")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log ->
                log.msg.contains("screen_class=MainActivity") && log.msg.contains("screen_name=Settings")));
    }
}
