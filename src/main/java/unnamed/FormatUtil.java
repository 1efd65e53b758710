package unnamed;

/** Text forms of values sent with the statistics. */
public final class FormatUtil {

    private FormatUtil() {
    }

    /** A point in time in milliseconds as "yyyy-MM-dd HH:mm:ss", in the device's time zone. */
    public static String formatTime(long millis) {
        return TimeUtils.formatDate(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
