/*
 * Holds a failure alongside the base record source: a kt value, an int named attempt and the
 * Throwable, all fixed once constructed.
 */
package unnamed;

public final class FailureEvent extends BaseRecordSource {
    public final int attempt;
    public final Throwable error;
    public final kt request;

    public FailureEvent(FileOutputOptionsWrapper fileOutputOptionsWrapper, st recordingStats, kt outputResults, int i, Throwable th) {
        super(fileOutputOptionsWrapper, recordingStats);
        this.request = outputResults;
        this.attempt = i;
        this.error = th;
    }
}
