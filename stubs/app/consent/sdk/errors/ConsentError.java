// Stand-in for the consent SDK: why asking for consent failed.
package app.consent.sdk.errors;

public final class ConsentError {
    private final String message;

    public ConsentError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
