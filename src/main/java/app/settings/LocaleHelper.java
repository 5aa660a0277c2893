/*
 * Switches the app's language by changing both the JVM default locale and the given context's
 * resource configuration. applyDefaultLocale replays the stored language without storing it again.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();

    private LocaleHelper() {
    }

    /**
     * Applies the language (and country, when given) to the context's resources; with persist
     * true it is also stored as the app's language.
     */
    public final void setLocale(Context context, String language, String country, Boolean persist) {
        // Boolean.TRUE.equals treats a null persist as false.
        if (Boolean.TRUE.equals(persist)) {
            SettingsStore.INSTANCE.setLanguage(context, language);
        }
        Locale locale = country == null ? new Locale(language) : new Locale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Only a copy of the current configuration is changed, so everything except the locale
        // stays as the resources already had it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public final void applyDefaultLocale(Context context) {
        // No country is passed, so the stored language always yields a language-only locale.
        setLocale(context, SettingsStore.INSTANCE.getLanguage(context), null, Boolean.FALSE);
    }
}
