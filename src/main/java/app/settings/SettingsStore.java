/*
 * Persists app-wide settings (an ad timestamp, a consent code, a language and a theme name) in one
 * private SharedPreferences file. Every getter and setter opens that file by the same name string
 * on its own, so no state is kept in this object. Setters use apply(), so the in-memory value
 * changes at once and the disk write finishes in the background; a later getter in the same
 * process already sees the new value.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    /**
     * Stateless singleton: all data lives in the preferences file, so any Context from the same
     * app reaches the same values.
     */
    public static final SettingsStore INSTANCE = new SettingsStore();

    private SettingsStore() {
    }

    /**
     * Returns 0 until setAdTime has run once, so a caller subtracting this from the current time
     * sees a very large elapsed span on first use.
     */
    public final long getAdTime(Context context) {
        return context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).getLong("AD_TIME", 0L);
    }

    public final int getConsent(Context context) {
        // Yields 1 when no consent code has been stored yet.
        return context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).getInt("CONSENT", 1);
    }

    public final String getLanguage(Context context) {
        String string = context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).getString("LANGUAGE", "en");
        // Guards the result, so callers get a non-null language string, "en" when nothing usable
        // is stored.
        return string != null ? string : "en";
    }

    public final String getTheme(Context context) {
        // With no stored value this yields "Grey", which ThemeApplier.getThemeResId maps to the
        // Grey style.
        return context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).getString("THEME", "Grey");
    }

    public final void setAdTime(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).edit();
        // Stores wall-clock milliseconds, the same unit getAdTime returns, so the two can be
        // subtracted directly.
        edit.putLong("AD_TIME", System.currentTimeMillis());
        edit.apply();
    }

    public final void setConsent(Context context, int consent) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).edit();
        edit.putInt("CONSENT", consent);
        edit.apply();
    }

    public final void setLanguage(Context context, String localeString) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).edit();
        edit.putString("LANGUAGE", localeString);
        edit.apply();
    }

    public final void setTheme(Context context, String theme) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", Context.MODE_PRIVATE).edit();
        edit.putString("THEME", theme);
        edit.apply();
    }
}
