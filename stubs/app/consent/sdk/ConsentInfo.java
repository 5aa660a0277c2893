// Stand-in for the consent SDK: what listeners are told.
package app.consent.sdk;

public final class ConsentInfo {
    private final ConsentStatus consentStatus;

    public ConsentInfo(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
