// Stand-in for the consent SDK: the user's answer.
package app.consent.sdk;

public enum ConsentStatus {
    UNKNOWN, GRANTED, DENIED;

    public boolean isGranted() {
        return this == GRANTED;
    }
}
