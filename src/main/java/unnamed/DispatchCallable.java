/*
 * Callable that chooses its job by kind: 0 and 1 pass receiver and argument to static helpers on
 * ConfigCacheClient and FirebaseRemoteConfig and return their results. Any other kind treats
 * receiver as a DownloadRegistry, runs the TaskCallable argument, stores its result in the
 * registry and returns null.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class DispatchCallable implements Callable {

    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object call() {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;

        switch (kind) {
            case 0:
                return ConfigCacheClient.b((ConfigCacheClient) receiver,
                        (ConfigContainer) argument);

            case 1:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) receiver,
                        (FirebaseRemoteConfigSettings) argument);
        }

        // Kinds other than 0 and 1 all arrive here; the casts throw ClassCastException if receiver
        // or argument have other types.
        DownloadRegistry dr = (DownloadRegistry) receiver;
        TaskCallable tc = (TaskCallable) argument;

        CountDownLatch latch = (CountDownLatch) dr.latch;

        // countDown sits in finally so threads waiting on the latch are released even when tc.call
        // throws; the exception still propagates and result is then not assigned.
        try {
            dr.result = tc.call();
        } finally {
            if (latch != null) {
                latch.countDown();
            }
        }
        return null;
    }
}
