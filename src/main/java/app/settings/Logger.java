/*
 * Debug logging wrapper. String.valueOf turns a null message into the text "null" instead of
 * passing null to Log.d.
 */
package app.settings;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public final void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
