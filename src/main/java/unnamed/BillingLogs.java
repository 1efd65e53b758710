package unnamed;

/**
 * The billing manager's log (BillingManager and the purchase tasks it runs write to it).
 */
public final class BillingLogs {
    public static final BillingLogger logger = new BillingLogger("BillingManager");

    public static void log(BillingLogger logger, String message) {
        BillingLogger.logInfo(logger, message);
    }
}
