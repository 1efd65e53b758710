/*
 * Keeps an estimate of server time in static state that all callers share. syncServerTime requests
 * the server time and passes the request's elapsed-realtime stamp to a ServerTimeSyncCallback.
 * Given a server reading and the request and response stamps, recordServerMillis stores a base
 * pair. getServerMillis extends that pair by the elapsed time since the response and falls back to
 * the device clock until both bases are nonzero. initNetworkListener registers once and starts a
 * sync, reconnecting triggers another, and release unregisters.
 */
package unnamed;

import android.os.SystemClock;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore.ConnectivityState;
import com.pelridor.erban.libcommon.net.rxnet.monitor.ServerTimeSyncCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.HashMap;
import java.util.Set;

public final class ServerTimeSync implements ConnectivityListener {
    public static long serverTimeBase;
    public static long elapsedBase;
    public static boolean listening;
    public static final ServerTimeSync INSTANCE = new ServerTimeSync();

    /**
     * attempt and lastElapsed go to the callback unchanged; any exception while sending is printed
     * and swallowed, so the previous bases stay in use.
     */
    public static void syncServerTime(int attempt, Long lastElapsed) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            OkHttpManager.getInstance().getRequest(UriProvider.getServerTime(), new HashMap(),
                    new ServerTimeSyncCallback(elapsedRealtime, lastElapsed, attempt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void access$syncServerTime(ServerTimeSync sync, int attempt, Long lastElapsed) {
        syncServerTime(attempt, lastElapsed);
    }

    public static long getServerMillis() {
        long base = serverTimeBase;
        if (base == 0 || elapsedBase == 0) {
            return System.currentTimeMillis();
        }
        // Example: with a base of 1,000,000, an elapsedBase of 500 and an elapsed realtime of
        // 2,500, the result is 1,002,000.
        return (base + SystemClock.elapsedRealtime()) - elapsedBase;
    }

    public final void initNetworkListener() {
        // Makes repeat calls no-ops until release clears the flag.
        if (listening) {
            return;
        }
        try {
            CacheHolder.register(ConnectivityListener.class, this);
            listening = true;
            syncServerTime(0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectivityChanged(ConnectivityState connectivityState, ConnectivityState current) {
        // Syncs only on a transition out of NetworkUnavailable, not on changes between other
        // states.
        if (connectivityState == ConnectivityState.NetworkUnavailable && current != ConnectivityState.NetworkUnavailable) {
            syncServerTime(0, null);
        }
    }

    public static void recordServerMillis(long serverMillis, long requestElapsed, long responseElapsed) {
        long rtt = responseElapsed - requestElapsed;
        // Clamps a negative round trip to zero so it cannot shift the base backwards.
        if (rtt < 0) {
            rtt = 0;
        }
        // Only compensate for the network delay when the round trip took longer than a second
        long threshold = 1000;
        // Example: an rtt of 1,400 adds 700; an rtt of exactly 1,000 adds 0, because the test is
        // strictly greater.
        long delayCompensation = rtt > threshold ? rtt / 2 : 0L;
        serverTimeBase = serverMillis + delayCompensation;
        // Anchors the base to the response moment, so getServerMillis measures elapsed time from
        // when the reading arrived.
        elapsedBase = responseElapsed;
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = LogFormatter.startMessage(serverMillis, "Server time recorded: original=", " corrected=");
        builder.append(serverTimeBase);
        StringBuilderUtils.appendValue(builder, " rtt=", rtt, " delayCompensation=");
        builder.append(delayCompensation);
        StringBuilderUtils.appendValue(builder, " currentTimeMillis=", currentTimeMillis, " elapsed=");
        LogUtil.d("MTimeUtils", builder.append(elapsedBase).toString());
    }

    public final void release() {
        // The set may be absent if nothing was registered; clearing listening afterwards lets
        // initNetworkListener register and sync again.
        Set set = (Set) CacheHolder.listeners.get(ConnectivityListener.class);
        if (set != null) {
            set.remove(this);
        }
        listening = false;
    }
}
