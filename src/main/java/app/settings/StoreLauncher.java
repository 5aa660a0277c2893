/*
 * Builds an app-store link for a package and opens it with an ACTION_VIEW intent, picking the URL
 * scheme from the installer recorded in AdConfig. The package id comes from an explicit argument
 * or, when that is null, from a type keyword. A failure to start the activity is reported with a
 * Toast instead of being thrown to the caller.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welberio.timelapsecalculatorpro.R;

import app.timelapse.core.AdConfig;
import kotlin.jvm.internal.Intrinsics;

public final class StoreLauncher {
    public static final StoreLauncher INSTANCE = new StoreLauncher();

    private StoreLauncher() {
    }

    private final String buildStoreUrl(String type, String packageName) {
        String installerPackage = AdConfig.INSTANCE.getInstallerPackage();
        // Kept when no installer is known or it matches none of the three IDs below: a plain web
        // URL that a browser can open.
        String prefix = "http://play.google.com/store/apps/details?id=";
        if (installerPackage != null) {
            // Either of the first two installer IDs selects the market: scheme, the third selects
            // the amzn: scheme, and any other value keeps the web prefix.
            if (!Intrinsics.areEqual(installerPackage, "com.google.market") && !Intrinsics.areEqual(installerPackage, "com.android.vending")) {
                if (Intrinsics.areEqual(installerPackage, "com.amazon.venezia")) {
                    prefix = "amzn://apps/android?p=";
                }
            } else {
                prefix = "market://details?id=";
            }
        }

        // A non-null packageName takes precedence, and type is then ignored.
        if (packageName != null) {
            return Intrinsics.stringPlus(prefix, packageName);
        }
        if (Intrinsics.areEqual(type, "CURRENT")) {
            packageName = AdConfig.INSTANCE.getPackageName();
        } else if (Intrinsics.areEqual(type, "PRO")) {
            packageName = "com.sampledev.timelapsecalculatorpro";
        } else {
            // An unrecognised type gives an empty id, so the URL is the bare prefix.
            packageName = "";
        }
        return Intrinsics.stringPlus(prefix, packageName);
    }

    public final String getInstallerPackage(Context context, String packageName) {
        // Asks PackageManager about whichever package is passed; buildStoreUrl does not use this
        // and reads AdConfig instead.
        return context.getPackageManager().getInstallerPackageName(packageName);
    }

    public final void openStore(Context context, String type, String packageName) {
        String url = buildStoreUrl(type, packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.problem_opening_store, Toast.LENGTH_SHORT).show();
        }
    }
}
