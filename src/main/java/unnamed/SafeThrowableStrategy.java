/*
 * Throwable helper that attaches a suppressed exception with the platform method when the SDK
 * version allows it, and otherwise defers to the base helper.
 */
package unnamed;

public class SafeThrowableStrategy extends ThrowableHelper {

    public SafeThrowableStrategy() {
        super(0);
    }

    @Override
    public final void addSuppressed(
            Throwable throwable, Throwable exception) {
        Integer num = SdkVersionHolder.sdkVersion;
        // An unknown version (null) is treated as 19 or newer, so the platform addSuppressed is
        // used in that case.
        if (num == null || num.intValue() >= 19) {
            throwable.addSuppressed(exception);
        } else {
            super.addSuppressed(throwable, exception);
        }
    }

    public SafeThrowableStrategy(int i) {
        super(0);
    }
}
