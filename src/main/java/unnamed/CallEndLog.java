/*
 * A zero-argument Kotlin function whose action is chosen by the variant given at construction.
 * Case 0 builds a success log line for a network call from its URL and from the timing listener's
 * response body size and start time. Case 1 enters a home live room through the adapter. Every
 * other variant opens the rewards entrance URL from the user configuration in the main activity.
 */
package unnamed;

import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.adpater.HomeLiveListAdapter;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.initial.UserConfigure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.connection.RealCall;

public final class CallEndLog implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 are named cases, and any other value takes the default
     * branch.
     */
    public final int variant;
    /**
     * invoke casts first and second to the types its variant expects, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CallEndLog(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0: {
                RealCall realCall = (RealCall) first;
                NetworkTimingListener networkTimingListener = (NetworkTimingListener) second;
                String url = realCall.b.a.b();
                long responseSize = networkTimingListener.responseBodySize;
                // Elapsed time since the listener's recorded start; for example, a start at 1000
                // and a current time of 1250 reports 250 ms.
                long currentTimeMillis = System.currentTimeMillis() - networkTimingListener.callStartTime;
                return ValueLogHelper.finishMessage(LogFormatter.builderOf("[SUCCESS] url: ", url, "; responseSize: ", responseSize),
                        " bytes; total: ", currentTimeMillis, " ms");
            }
            case 1:
                return HomeLiveListAdapter.enterRoom((HomeLiveListAdapter) first, (HomeRoom) second);
            default: {
                UserConfigure configure = (UserConfigure) first;
                MainActivity activity = (MainActivity) second;
                int stable = MainActivity.STABLE;
                // A null configuration passes a null URL instead of dereferencing it.
                RouteUtils.routeUrl(activity, configure != null ? configure.getRewardsEntranceUrl() : null);
                return Unit.INSTANCE;
            }
        }
    }
}
