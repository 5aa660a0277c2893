/*
 * Sends two kinds of Firebase Analytics events: a screen view carrying a class and a name, and a
 * select-content event carrying a category and a label. Each event uses a fresh Bundle.
 */
package app.settings;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports screens and taps to analytics.
 */
public final class ScreenTracker {
    public static final ScreenTracker INSTANCE = new ScreenTracker();

    private ScreenTracker() {
    }

    public final void trackScreen(Activity activity, String name) {
        // Uses the runtime class's simple name, so a subclass reports its own name rather than the
        // declared type.
        trackScreen(activity, activity.getClass().getSimpleName(), name);
    }

    public final void trackScreen(Activity activity, String screenClass, String name) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public final void trackEvent(Activity activity, String category, String label) {
        Bundle params = new Bundle();
        // The category is sent as the content type and the label as the item id, the standard
        // parameters of SELECT_CONTENT.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, label);
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
