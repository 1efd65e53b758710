package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Scheduler from which one can schedule Runnables to execute immediately or after
 * some delays.
 */
public abstract class SchedulerWorker implements Disposable {
    /**
     * Schedules the given task.
     * <p>The default implementation uses {@link #scheduleNow(Runnable, long, TimeUnit)} with
     * a delay of 0.
     * @param run the Runnable to schedule
     * @return the Disposable instance to dispose the task
     */
    public Disposable schedule(Runnable run) {
        return scheduleNow(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules the given task for immediate execution or after the specified delay.
     * @param run the Runnable to schedule
     * @param delay the delay of the schedulable tasks
     * @param unit the time unit of the delay parameter
     * @return the Disposable instance to dispose the task
     */
    public abstract Disposable scheduleNow(Runnable run, long delay, TimeUnit unit);

    /**
     * Schedules a periodically repeating task.
     * <p>If the first scheduling returns {@link EmptyDisposable#INSTANCE}, that instance is returned.
     * @param run the Runnable task to schedule
     * @param initialDelay the time to delay first execution
     * @param period the period between successive runs
     * @param unit the time unit of the initialDelay and period parameters
     * @return the Disposable instance to dispose the task
     */
    public final Disposable schedulePeriodically(Runnable run, long initialDelay,
                                                 long period, TimeUnit unit) {

        SequentialDisposable mainTask = new SequentialDisposable();

        final SequentialDisposable sd = new SequentialDisposable(mainTask);

        final long periodInNanoseconds = unit.toNanos(period);
        // The start time is taken from the wall clock in nanoseconds; for example, 1500 ms becomes
        // 1,500,000,000 ns.
        final long firstNowNanoseconds = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        // Absolute time of the first run, which the periodic runnable uses to reckon later runs
        // from a fixed base.
        final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

        Disposable d = scheduleNow(new PeriodicRunnable(this, firstStartInNanoseconds, run, firstNowNanoseconds, sd, periodInNanoseconds),
                initialDelay, unit);

        // An empty disposable means the worker refused the task, so it is returned as is and sd is
        // discarded.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        // mainTask is filled only after scheduling, so the outer sd can dispose the first run or
        // any later replacement.
        mainTask.replace(d);

        return sd;
    }

}
