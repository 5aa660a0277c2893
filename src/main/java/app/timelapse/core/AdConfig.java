/*
 * Other code fills these fields at runtime. AdManager reads isPro to decide on ads, and the last
 * fragment id doubles as a first-launch marker.
 */
package app.timelapse.core;

/**
 * What the app knows of itself for this run: its package, the store that installed it and the
 * last screen shown. Nothing here is persisted.
 */
public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    /**
     * The PRO edition's package, the one StoreLauncher opens for "PRO".
     */
    private static final String PRO_PACKAGE = "com.sampledev.timelapsecalculatorpro";

    /**
     * Null until setPackageName runs. isPro stays false while it is null, because equals is called
     * on the constant.
     */
    private String packageName;
    /**
     * Only stored and returned; no method in this class reads it.
     */
    private String installerPackage;
    private int lastFragmentId;

    private AdConfig() {
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getInstallerPackage() {
        return installerPackage;
    }

    public final void setInstallerPackage(String installerPackage) {
        this.installerPackage = installerPackage;
    }

    /**
     * 0 until a screen has been shown, which MainActivity's showFragment treats as the shooting
     * interval screen.
     */
    public final int getLastFragmentId() {
        return lastFragmentId;
    }

    public final void setLastFragmentId(int lastFragmentId) {
        // Setting 0 again makes isFirstLaunch true once more.
        this.lastFragmentId = lastFragmentId;
    }

    /**
     * True while no screen has been shown in this run.
     */
    public final boolean isFirstLaunch() {
        return lastFragmentId == 0;
    }

    public final boolean isPro() {
        return PRO_PACKAGE.equals(packageName);
    }
}
