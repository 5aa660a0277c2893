/*
 * Shared base for the UI tests: it resets process-wide state before each test and wraps
 * Robolectric calls so that each user action is followed by running the main looper. Subclasses
 * start MainActivity, pick drawer items, click views and dialog buttons, then inspect the fragment
 * in the container, the latest dialog or the next started intent. Each helper that acts calls
 * idle(), so fragment transactions and click handlers have finished before the next assertion.
 */
package com.welberio.timelapsecalculator.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.navigation.NavigationView;
import com.welberio.timelapsecalculatorpro.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Locale;

import app.timelapse.core.AdConfig;

/**
 * Starts MainActivity as the launcher's splash screen leaves it, and drives it the way a user does.
 * The app's singletons outlive a test, so what a run sets in them is set back here first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void resetRun() throws Exception {
        // The ViewModel factory keeps the first Application it was given; each test has its own.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // A null instance makes the next lookup create a new factory for this test's Application.
        factory.set(null, null);
        Locale.setDefault(Locale.ENGLISH);
        // Forgets the screen an earlier test left open.
        AdConfig.INSTANCE.setLastFragmentId(0);
        // With no installer set, Get PRO links take their default form unless a test sets one.
        AdConfig.INSTANCE.setInstallerPackage(null);
        // StartTest clears this again to see the splash fill it in.
        AdConfig.INSTANCE.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
    }

    static void idle() {
        // Runs the tasks now due on the main looper, such as posted click handlers and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible, so the drawer and
        // the first fragment exist when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Picks a drawer item as a tap on it does. */
    static void pick(MainActivity main, int navId) {
        NavigationView navView = main.findViewById(R.id.navView);
        // Invokes the menu item as a tap does, so the NavigationView's selection listener runs.
        navView.getMenu().performIdentifierAction(navId, 0);
        idle();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /**
     * The latest dialog must be an AppCompat AlertDialog; any other type throws
     * ClassCastException, and with no dialog shown the call throws NullPointerException.
     */
    static void clickDialogButton(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes one recorded intent from the queue; null when no further activity was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
