package unnamed;

/**
 * The log the purchase dispatches write to: the billing manager's.
 */
public final class BillingLogHolder {
    public static final BillingLogger logger = BillingLogs.logger;
}
