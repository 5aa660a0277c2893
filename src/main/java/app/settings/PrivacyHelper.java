/*
 * Supplies the consent setup built from the privacy-policy string resource. It also opens that
 * policy link in whatever app handles a view intent.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welberio.timelapsecalculatorpro.R;

import app.consent.sdk.ConsentSetup;

public final class PrivacyHelper {
    public static final PrivacyHelper instance = new PrivacyHelper();

    private PrivacyHelper() {
    }

    /**
     * What the consent SDK needs to ask for consent: the privacy-policy link.
     */
    public final ConsentSetup buildGdprSetup() {
        return new ConsentSetup(R.string.privacy_policy_url);
    }

    public final ConsentSetup getPolicy() {
        // Gives the same result as buildGdprSetup, with a new setup on each call.
        return buildGdprSetup();
    }

    public final void showPolicy(Context context) {
        // The link is read from resources on every call. If no installed app can view it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }
}
