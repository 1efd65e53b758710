/*
 * Function0 serving four NetworkAnalysisActivity actions chosen by kind. 0 inflates the activity's
 * view binding, and 1 returns the shared diagnostic tool, creating it on first use. 2 copies the
 * result text, and any other value finishes the activity. Every throwable, checked ones included,
 * leaves invoke unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.Context;

import com.lanvovo.domain.netdiagnostics.NetworkDiagnosticTool;
import com.caltevio.mobile.ui.me.setting.activity.NetworkAnalysisActivity;
import com.pelridor.xchat_core.UriProvider;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NetworkAnalysisTask implements Function0 {

    /**
     * Fixed at construction; selects the branch in invoke.
     */
    public final int kind;

    public final NetworkAnalysisActivity activity;

    public NetworkAnalysisTask(NetworkAnalysisActivity networkAnalysisActivity, int i) {
        this.kind = i;
        this.activity = networkAnalysisActivity;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    int defaultValue = NetworkAnalysisActivity.DEFAULT_VALUE;
                    return ActivityNetworkAnalysisBinding.inflate(this.activity.getLayoutInflater());
                }
                case 1: {
                    int defaultValue = NetworkAnalysisActivity.DEFAULT_VALUE;
                    Object lock = NetworkDiagnosticTool.lock;
                    String deviceId = FutureUtils.getDeviceId();
                    URL traceUrl = new URL("https://diagnostics.example/cdn-cgi/trace");
                    List urls = CollectionsKt.listOf(new URL[]{new URL("https://www.google.com"),
                            new URL(UriProvider.JAVA_WEB_URL), new URL(UriProvider.JAVA_WEB_H5_URL),
                            new URL(UriProvider.JAVA_WEB_GAME_URL)});
                    TaskNavigator navigator = new TaskNavigator(0);
                    NetworkDiagnosticTool tool;
                    if (deviceId.length() != 0) {
                        // Only the host of each URL is passed to the tool, so paths are dropped;
                        // the list is presized from the URL list, four entries here.
                        ArrayList hosts = new ArrayList<>(IterableUtils.collectionSizeOrDefault(urls, 10));
                        for (URL url : (Iterable<URL>) urls) {
                            hosts.add(url.getHost());
                        }
                        // The activity is bound to a new navigator on every call, but only a newly
                        // created tool receives that navigator.
                        ActivityBinder.bind(this.activity, navigator);
                        tool = NetworkDiagnosticTool.instance;
                        // Double-checked locking on NetworkDiagnosticTool.lock: the unlocked read
                        // skips the lock once the tool exists, and the second read inside the lock
                        // stops two threads from each creating one.
                        if (tool == null) {
                            synchronized (lock) {
                                tool = NetworkDiagnosticTool.instance;
                                if (tool == null) {
                                    // Passing the application context keeps the long-lived
                                    // singleton from holding this activity.
                                    Context context = this.activity.getApplicationContext();
                                    tool = NetworkDiagnosticTool.instance = new NetworkDiagnosticTool(Objects.requireNonNull(context),
                                            navigator, traceUrl, hosts, deviceId);
                                }
                            }
                        }
                    } else {
                        // An empty device id creates no tool; if this call returns, the branch
                        // yields null.
                        SdkToggleTask.throwIllegalArgumentMessage("Device ID cannot be null or empty");
                        tool = null;
                    }
                    return tool;
                }
                case 2: {
                    int defaultValue = NetworkAnalysisActivity.DEFAULT_VALUE;
                    String str = this.activity.getBinding().resultText.getText().toString();
                    // An empty result copies nothing; Unit is returned either way.
                    if (str.length() > 0) {
                        ImagePreviewHelper.copyText(str);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    int defaultValue = NetworkAnalysisActivity.DEFAULT_VALUE;
                    this.activity.finish();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a malformed URL) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, without a
        // RuntimeException wrapper.
        throw (T) thrown;
    }
}
