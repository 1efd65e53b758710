package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** A caught failure printed to the error log; a when-branch that no case matched. */
public final class IconCompatLogger {
    private IconCompatLogger() {
    }

    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
