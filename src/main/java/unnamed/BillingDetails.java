package unnamed;

/**
 * The outcome of one Play Billing call (Play Billing's BillingResult): its response code and its
 * debug message. Billing here is a stand-in that answers unpaid, so no code that reaches the app
 * reports a purchase made.
 */
public final class BillingDetails {
    public final int responseCode;
    public final String debugMessage;

    public BillingDetails(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
