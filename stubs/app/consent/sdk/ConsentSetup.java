// Stand-in for the consent SDK: what the consent dialog needs from the app, its privacy-policy link.
package app.consent.sdk;

public final class ConsentSetup {
    private final int privacyPolicyUrl;

    /** privacyPolicyUrl is the string resource holding the link. */
    public ConsentSetup(int privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public int getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }
}
