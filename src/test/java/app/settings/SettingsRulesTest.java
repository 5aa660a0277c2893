/*
 * Robolectric checks of the settings helpers. They cover Formatter's parsing and output text, the
 * theme-name-to-style mapping, whether applyTheme saves, and the gap between interstitials. The ad
 * check writes the stored last-ad time directly, so it does not have to wait three minutes.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    /**
     * The Robolectric application provides real SharedPreferences, which the ad check edits
     * directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formatterReadsEmptyAsZeroAndWritesReadableText() {
        // String.format follows the default locale, so English is set to get "." as the decimal
        // separator.
        Locale.setDefault(Locale.ENGLISH);
        Formatter formatter = Formatter.INSTANCE;
        assertEquals(3630.0, formatter.toSeconds("1", "", "30"), 0);
        assertEquals("0h 20m 0.00s", formatter.formatDuration(1200));
        assertEquals("1h 1m 1.50s", formatter.formatDuration(3661.5));
        // 1.0 / 0 is a double division that gives Infinity, and 0.0 / 0 gives NaN; neither throws.
        assertEquals("Infinity", formatter.formatDuration(1.0 / 0));
        assertEquals("NaN", formatter.formatDuration(0.0 / 0));
        assertEquals("514.00 MB", formatter.formatMegabytes(514));

        MutableLiveData<String> value = new MutableLiveData<>();
        formatter.setValueOrDefault(value, null, "1");
        assertEquals("1", value.getValue());
        formatter.setValueOrZero(value, "");
        assertEquals("0", value.getValue());
        formatter.setValueOrZero(value, "7");
        assertEquals("7", value.getValue());
    }

    @Test
    public void themeNamesMapToTheirStylesAndAnythingElseToGrey() {
        // Names are matched exactly. Lowercase "grey" and unknown "FB" fall back to Grey, "Purple"
        // maps to the DeepPurple style, and "DeepPurple" itself maps to Grey.
        String[] names = {"Grey", "Indigo", "Purple", "Yellow", "Red", "Black", "Brown", "Green", "DeepPurple", "grey", "FB"};
        int[] styles = {R.style.AppTheme_Grey, R.style.AppTheme_Indigo, R.style.AppTheme_DeepPurple, R.style.AppTheme_Yellow,
                R.style.AppTheme_Red, R.style.AppTheme_Black, R.style.AppTheme_Brown, R.style.AppTheme_Green,
                R.style.AppTheme_Grey, R.style.AppTheme_Grey, R.style.AppTheme_Grey};
        for (int i = 0; i < names.length; i++) {
            SettingsStore.INSTANCE.setTheme(app, names[i]);
            // The theme name is the failure message, so a mismatch names the theme that failed.
            assertEquals(names[i], styles[i], ThemeApplier.INSTANCE.getThemeResId(app));
        }
        SettingsStore.INSTANCE.setTheme(app, null);
        assertEquals(R.style.AppTheme_Grey, ThemeApplier.INSTANCE.getThemeResId(app));

        // With false, the stored theme stays as it was, which reads back as "Grey" after the null
        // stored above; with true, "Red" is saved.
        ThemeApplier.INSTANCE.applyTheme(app, "Red", null, false);
        assertEquals("Grey", SettingsStore.INSTANCE.getTheme(app));
        ThemeApplier.INSTANCE.applyTheme(app, "Red", null, true);
        assertEquals("Red", SettingsStore.INSTANCE.getTheme(app));
    }

    @Test
    public void interstitialsAreAllowedOnlyOnceTheGapHasPassed() {
        // The first call passes because no ad time is stored yet, and it records the current time,
        // so the second call falls inside the gap.
        assertTrue(AdManager.INSTANCE.shouldShowAd(app));
        assertFalse(AdManager.INSTANCE.shouldShowAd(app));
        app.getSharedPreferences("com.sampledev.timelapsecalculator.AppSettings", 0).edit()
                .putLong("AD_TIME", System.currentTimeMillis() - 3 * 60 * 1000L - 1).commit();
        assertTrue(AdManager.INSTANCE.shouldShowAd(app));
        assertFalse(AdManager.INSTANCE.shouldShowAd(app));
    }
}
