// Stand-in for the consent SDK, doing its work on the device: asks the user in a dialog, remembers
// the answer and tells every registered listener.
package app.consent.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.consent.sdk.errors.ConsentError;

public final class ConsentManager {
    /** The dialog must be answered. */
    public static final int MODE_REQUIRED = 0;
    /** The dialog may be dismissed, keeping the answer given before. */
    public static final int MODE_OPTIONAL = 1;

    private static final ConsentManager INSTANCE = new ConsentManager();
    private static final String PREFS = "app.consent.sdk";
    private static final String STATUS = "STATUS";

    private final List<ConsentListener> listeners = new ArrayList<>();
    private final Config config = new Config(MODE_REQUIRED);
    private ConsentStatus currentStatus = ConsentStatus.UNKNOWN;

    private ConsentManager() {
    }

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public void register(ConsentListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Config getConfig() {
        return config;
    }

    public ConsentStatus getCurrentStatus() {
        return currentStatus;
    }

    /** Reports the stored answer, or asks for one when none is stored yet. */
    public void requestConsent(Activity activity, ConsentSetup setup) {
        currentStatus = ConsentStatus.valueOf(prefs(activity).getString(STATUS, ConsentStatus.UNKNOWN.name()));
        if (currentStatus != ConsentStatus.UNKNOWN) {
            notifyListeners();
        } else if (!ask(activity, setup, config.getMode())) {
            for (ConsentListener listener : new ArrayList<>(listeners)) {
                listener.onConsentFailed(new ConsentError("No activity to show the consent dialog in."));
            }
        }
    }

    /** Asks again, keeping the current answer until a new one is given. */
    public void refreshConsent(Activity activity, ConsentSetup setup, boolean granted) {
        currentStatus = granted ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
        ask(activity, setup, MODE_OPTIONAL);
    }

    public void showDialog(Activity activity, ConsentSetup setup, int mode) {
        ask(activity, setup, mode);
    }

    /** Shows the consent dialog; false when there is no activity on screen to show it in. */
    private boolean ask(Activity activity, ConsentSetup setup, int mode) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        String message = "May we use your data to personalise ads and to report crashes? Privacy policy: "
                + activity.getString(setup.getPrivacyPolicyUrl());
        new AlertDialog.Builder(activity)
                .setTitle("Your consent")
                .setMessage(message)
                .setCancelable(mode == MODE_OPTIONAL)
                .setPositiveButton("Yes", (dialog, which) -> answer(activity, ConsentStatus.GRANTED))
                .setNegativeButton("No", (dialog, which) -> answer(activity, ConsentStatus.DENIED))
                .show();
        return true;
    }

    private void answer(Context context, ConsentStatus status) {
        currentStatus = status;
        prefs(context).edit().putString(STATUS, status.name()).apply();
        notifyListeners();
    }

    private void notifyListeners() {
        ConsentInfo info = new ConsentInfo(currentStatus);
        for (ConsentListener listener : new ArrayList<>(listeners)) {
            listener.onConsentInfoUpdated(info, true);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    public interface ConsentListener {
        void onConsentInfoUpdated(ConsentInfo consentInfo, boolean updateSuccessful);

        void onConsentFailed(ConsentError error);
    }

    public static final class Config {
        private final int mode;

        public Config(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }
}
