/*
 * Result variant that holds the Throwable behind a failed outcome.
 */
package unnamed;

/**
 * 失败结果：携带异常。
 */
public final class FailureResult extends ResultBase {

    public final Throwable error;

    public FailureResult(Throwable th) {
        this.error = th;
    }
}
