/*
 * A ContinuationResumer, built from a continuation and a coroutine context, that answers false to
 * every childCancelled call whatever the cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SupervisorJob extends ContinuationResumer {

  @Override
  public final boolean childCancelled(Throwable cause) {
    return false;
  }

  public SupervisorJob(Continuation delegate, CoroutineContext context) {
    super(delegate, context);
  }
}
