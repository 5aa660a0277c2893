/*
 * Holds the one place where the 1.5.0 version number is written. Version.CURRENT reads it when
 * Version loads.
 */
package app.util;

final class CurrentVersion {
    public static final CurrentVersion INSTANCE = new CurrentVersion();

    /**
     * Returns a new 1.5.0 instance on each call; Version.CURRENT stores one.
     */
    public static final Version get() {
        return new Version(1, 5, 0);
    }

    private CurrentVersion() {
    }
}
