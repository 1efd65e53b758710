/*
 * Caches MainThreadSchedulerHolder.DEFAULT in a static field when the class is initialised, and
 * getScheduler returns that cached scheduler. A null default makes the class initialisation fail.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final HandlerScheduler SCHEDULER;

    static {
        try {
            HandlerScheduler handlerScheduler = MainThreadSchedulerHolder.DEFAULT;
            if (handlerScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            SCHEDULER = handlerScheduler;
        } catch (Throwable e) {
            // If propagate returns normally, throw null raises a NullPointerException, so
            // initialisation fails either way.
            ExceptionUtils.propagate(e);
            throw null;
        }
    }

    public static HandlerScheduler getScheduler() {
        HandlerScheduler handlerScheduler = SCHEDULER;
        if (handlerScheduler != null) {
            return handlerScheduler;
        }
        SdkToggleTask.throwNullPointer("scheduler == null");
        return null;
    }
}
