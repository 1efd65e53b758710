package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DNS fallback of the HTTP client: the spare hosts the Application adds, whether an unknown
 * host has turned fallback on, and how many lookups have failed. Each failure moves on to the
 * next spare host, round the list.
 */
public final class DnsFallbackState {
    public static final List<String> hosts = new CopyOnWriteArrayList<>();
    public static volatile boolean active;
    public static volatile int failureCount;

    private DnsFallbackState() {
    }

    /** The spare host for the failures so far, or "" when there is none. */
    public static String getFallbackHost() {
        List<String> list = hosts;
        int size = list.size();
        if (size == 0) {
            return "";
        }
        String host = list.get(Math.max(failureCount - 1, 0) % size);
        return host == null ? "" : host;
    }
}
