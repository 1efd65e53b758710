/*
 * Option policy whose two factories set its default value to a TimeoutDuration of 300 or of 200.
 */
package unnamed;

public final class TimeoutPolicy extends OptionPolicy {

    public TimeoutPolicy() {
    }

    public static TimeoutPolicy createLongTimeout() {
        final TimeoutPolicy shortTimeout = new TimeoutPolicy();

        shortTimeout.defaultValue = new TimeoutDuration(300);
        return shortTimeout;
    }

    public static TimeoutPolicy createShortTimeout() {
        final TimeoutPolicy longTimeout = new TimeoutPolicy();

        longTimeout.defaultValue = new TimeoutDuration(200);
        return longTimeout;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another TimeoutPolicy that the parent's equals also accepts.
        return obj instanceof TimeoutPolicy && super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Depends on defaultValue alone, so two policies with equal defaults share a hash.
        return defaultValue.hashCode();
    }
}
