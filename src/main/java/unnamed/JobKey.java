/*
 * Value key of a string id and a timestamp, with equality and hashing on both parts. The
 * no-argument constructor gives the key "reschedule_needed" with timestamp 0.
 */
package unnamed;

public final class JobKey {
    public final String id;
    public final Long timestamp;

    public JobKey(String str, long j) {
        id = str;
        timestamp = Long.valueOf(j);
    }

    public JobKey() {
        this("reschedule_needed", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JobKey)) {
            return false;
        }
        JobKey other = (JobKey) obj;
        // id must not be null, or equals and hashCode throw.
        if (!id.equals(other.id)) {
            return false;
        }
        Long otherTimestamp = other.timestamp;
        Long ownTimestamp = timestamp;
        if (ownTimestamp != null) {
            return ownTimestamp.equals(otherTimestamp);
        }
        return otherTimestamp == null;
    }

    @Override
    public final int hashCode() {
        // Combines as id.hashCode() * 31 + timestamp hash; with timestamp 0 the second term is 0,
        // so equal keys always hash alike.
        int hashCode = id.hashCode() * 31;
        Long l = timestamp;
        return hashCode + (l != null ? l.hashCode() : 0);
    }
}
