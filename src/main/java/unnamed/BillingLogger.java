package unnamed;

import com.qualerix.library_utils.log.LogUtil;

/**
 * A log of the billing code: its lines go to the app log under one tag.
 */
public final class BillingLogger {
    public final String tag;

    public BillingLogger(String tag) {
        this.tag = tag;
    }

    public static void logInfo(BillingLogger logger, String message) {
        LogUtil.i(logger.tag, message);
    }

    public static void logWarning(BillingLogger logger, String message) {
        LogUtil.w(logger.tag, message);
    }
}
