/*
 * Immutable pair of a continuation handle and a timeout in milliseconds; the one-argument
 * constructor uses a timeout of 0.
 */
package unnamed;

public final class TimedJob
{
    public final ContinuationHandle scope;
    public final long timeoutMillis;
    
    public TimedJob(final kotlinx.coroutines.c continuation) {
        this(continuation, 0L);
    }
    
    public TimedJob(final ContinuationHandle scope, final long timeoutMillis) {
        super();
        this.timeoutMillis = timeoutMillis;
        this.scope = scope;
    }
}
