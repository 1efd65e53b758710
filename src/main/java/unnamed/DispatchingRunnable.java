/*
 * Runnable that carries up to three untyped arguments and chooses its work by taskType when run.
 * Type 0 delivers an HTTP response to a callback, or a cancellation failure if the underlying call
 * was cancelled. Type 1 builds the emoji font config and starts its metadata load on a given
 * executor. Types 2 to 5 and any other value pass the three arguments to static methods of library
 * classes, so the argument types must match the chosen type.
 */
package unnamed;

import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.netease.nimlib.push.b_2;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchingRunnable implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchingRunnable(Object first, int taskType, Object second, Object third) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                DownloadRegistry registry = (DownloadRegistry) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                ResponseWrapper response = (ResponseWrapper) this.third;
                ForwardingCall call = (ForwardingCall) registry.call;
                // Cancellation is checked at delivery time, so a call cancelled after its response
                // arrived still reports an IOException instead of onResponse.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 1: {
                ChatSyncTask task = (ChatSyncTask) this.first;
                MetadataLoadCallback callback = (MetadataLoadCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    FontEmojiConfig config = EmojiConfigFactory.create(task.context);
                    // A missing config is thrown so it reaches the same catch below as any other
                    // error.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loader = (FontMetadataLoader) config.metadataLoader;
                    // The executor field is written under the loader's own lock, not while other
                    // code holds that lock.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    config.metadataLoader.load(new ExecutorLoadCallback(callback, executor));
                } catch (Throwable e) {
                    // On any error, including the missing config above, the callback gets the
                    // throwable and the executor is shut down.
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            case 2:
                b_2.a((b_2) this.first, (LoginInfo) this.second, (com.netease.nimlib.push.a.c.d) this.third);
                return;
            case 3:
                com.netease.nimlib.abtest.c.J((com.netease.nimlib.abtest.c) this.first, (String) this.second, (com.netease.nimlib.abtest.c.a) this.third);
                return;
            case 4:
                AFj1rSDK.d((AFj1rSDK) this.first, (AFi1aSDK) this.second, (Runnable) this.third);
                return;
            case 5:
                com.netease.nimlib.report.w.c((com.netease.nimlib.report.w) this.first, (String) this.second, (com.netease.nimlib.push.net.lbs.d.b) this.third);
                return;
            // Every taskType outside 0 to 5 lands here, so such a runnable must hold a report
            // object and two strings.
            default:
                com.netease.nimlib.report.w.b((com.netease.nimlib.report.w) this.first, (String) this.second, (String) this.third);
        }
    }
}
