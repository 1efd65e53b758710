/*
 * Holds a failure's Throwable and prints it as FAILURE followed by its message in parentheses.
 */
package unnamed;

public final class ErrorState extends ToastUtils {
    public final Throwable error;

    public ErrorState(Throwable th) {
        this.error = th;
    }

    @Override
    public final String toString() {
        return StringUtils.concat("FAILURE (", this.error.getMessage(), ")");
    }
}
