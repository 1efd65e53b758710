/*
 * A value wrapper that follows RxJava's NotificationLite encoding: null means completion, an
 * encoded error means failure, and anything else is a next value.
 */
package unnamed;

import io.reactivex.internal.util.NotificationLite;

public final class NotificationValue {
    /**
     * Wraps null, so it stands for the completion notification.
     */
    public static final NotificationValue EMPTY = new NotificationValue(null);
    public final Object value;

    public NotificationValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NotificationValue)) {
            return false;
        }
        // Compares wrapped values by null-aware equality rather than by reference.
        return EqualityUtils.objectsEqual(this.value, ((NotificationValue) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null value hashes to 0, which keeps two null-wrapping instances consistent with
        // equals.
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        String str = "]";
        if (obj == null) {
            return "OnCompleteNotification";
        }
        // An error prints the unwrapped throwable from NotificationLite.getError, not its internal
        // wrapper.
        if (NotificationLite.isError(obj)) {
            StringBuilder sb = new StringBuilder("OnErrorNotification[");
            sb.append(NotificationLite.getError(obj));
            sb.append(str);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder("OnNextNotification[");
        sb2.append(obj);
        sb2.append(str);
        return sb2.toString();
    }
}
