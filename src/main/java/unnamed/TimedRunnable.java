/*
 * Abstract Runnable base that stores a mutable time value and a TagLogger for its subclasses.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {

    public long time;

    public TagLogger callback;

    public TimedRunnable(long time, TagLogger tagLogger) {
        this.time = time;
        this.callback = tagLogger;
    }
}
