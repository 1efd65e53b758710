/*
 * Immutable record of a recording's duration in nanoseconds, bytes recorded and audio stats,
 * compared by value. create is the checked factory and rejects negative counts through
 * Checks.checkArgument, while the public constructor accepts any values.
 */
package unnamed;

public final class RecordingStats {
    public final long recordedDurationNanos;
    public final long numBytesRecorded;
    public final AudioStats audioStats;

    public RecordingStats(long recordedDurationNanos, long numBytesRecorded, AudioStats audioStats) {
        this.recordedDurationNanos = recordedDurationNanos;
        this.numBytesRecorded = numBytesRecorded;
        this.audioStats = audioStats;
    }

    public static RecordingStats create(long durationNanos, long numBytes, AudioStats audioStats) {
        // The checks use >= 0, so a zero duration and zero bytes are accepted.
        Checks.checkArgument(durationNanos >= 0L, "duration must be positive value.");
        Checks.checkArgument(numBytes >= 0L, "bytes must be positive value.");
        return new RecordingStats(durationNanos, numBytes, audioStats);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof RecordingStats) {
                RecordingStats other = (RecordingStats) o;
                if (recordedDurationNanos == other.recordedDurationNanos && numBytesRecorded == other.numBytesRecorded
                        && audioStats.equals(other.audioStats)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long duration = this.recordedDurationNanos;
        long bytes = this.numBytesRecorded;
        // Each long is folded to an int by XORing its high and low 32 bits; for example, 2^32 + 5
        // folds to 1 xor 5 = 4. The fields are then mixed with multiplications by 1000003, so
        // their order affects the hash, and audioStats must be non-null.
        return audioStats.hashCode()
                ^ (((int) (duration ^ duration >>> 32) ^ 0xf4243) * 1000003 ^ (int) (bytes >>> 32 ^ bytes)) * 1000003;
    }

    @Override
    public final String toString() {
        return "RecordingStats{recordedDurationNanos=" + recordedDurationNanos + ", numBytesRecorded=" + numBytesRecorded
                + ", audioStats=" + audioStats + "}";
    }
}
