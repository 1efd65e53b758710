package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

/**
 * A {@link Continuation} that passes the callable and the task to one of the
 * {@link CrashlyticsWorker} helpers, chosen by kind.
 */
public final class WorkerContinuation implements Continuation {
  public final Callable callable;
  public final int kind;

  public WorkerContinuation(Callable callable, int kind) {
    this.kind = kind;
    this.callable = callable;
  }

  @Override
  public Object then(Task task) {
    // Values 0, 1 and 2 call b, g and a; any other value calls f. Each gets the same callable and
    // the completed task.
    switch (this.kind) {
      case 0:
        return CrashlyticsWorker.b(this.callable, task);
      case 1:
        return CrashlyticsWorker.g(this.callable, task);
      case 2:
        return CrashlyticsWorker.a(this.callable, task);
      default:
        return CrashlyticsWorker.f(this.callable, task);
    }
  }
}
