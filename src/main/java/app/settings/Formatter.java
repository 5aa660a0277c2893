/*
 * Turns calculator text into seconds and numbers back into display strings. It also writes input
 * text into LiveData, with a fallback value for blank fields.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;

/**
 * Number parsing and result text for the calculators.
 */
public final class Formatter {
    public static final Formatter INSTANCE = new Formatter();

    private Formatter() {
    }

    /**
     * Empty parts count as 0, so "1", "", "30" gives 3630.
     */
    public final double toSeconds(String hours, String minutes, String seconds) {
        // Text that is not a number, such as "1a", makes Double.parseDouble throw
        // NumberFormatException. Decimals are accepted: "1.5" hours gives 5400.
        return Double.parseDouble(zeroIfEmpty(hours)) * 3600
                + Double.parseDouble(zeroIfEmpty(minutes)) * 60
                + Double.parseDouble(zeroIfEmpty(seconds));
    }

    public final String zeroIfEmpty(String text) {
        // A null argument throws here, because isEmpty is called on it.
        return text.isEmpty() ? "0" : text;
    }

    /**
     * 1200 gives "0h 20m 0.00s" and 20.56 gives "0h 0m 20.56s". Infinity and NaN, from a division
     * by zero, are shown as they are.
     */
    public final String formatDuration(double seconds) {
        if (Double.isNaN(seconds) || Double.isInfinite(seconds)) {
            return String.valueOf(seconds);
        }
        long hours = (long) (seconds / 3600);
        // The remainder is taken before dividing. For 3661.5: 3661.5 % 3600 = 61.5, and 61.5 / 60
        // = 1.025, which the cast makes 1 minute. Then seconds % 60 = 1.5.
        long minutes = (long) (seconds % 3600 / 60);
        // %d and %.2f follow the default locale, so in some locales the decimal separator is a
        // comma.
        return String.format("%dh %dm %.2fs", hours, minutes, seconds % 60);
    }

    public final String formatMegabytes(double megabytes) {
        return String.format("%.2f MB", megabytes);
    }

    public final void setValueOrZero(MutableLiveData<String> target, String text) {
        setValueOrDefault(target, text, "0");
    }

    /**
     * Null or empty text stores the default instead.
     */
    public final void setValueOrDefault(MutableLiveData<String> target, String text, String defaultValue) {
        target.setValue(text == null || text.isEmpty() ? defaultValue : text);
    }
}
