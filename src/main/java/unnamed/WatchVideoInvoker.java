/*
 * Wraps a WatchVideoActivity as a Kotlin Function0, and invoke() returns whatever the chosen
 * static member returns. Kind 0 calls O3, and any other kind calls a4, each with the stored
 * activity.
 */
package unnamed;

import com.netease.nim.uikit.session.activity.WatchVideoActivity;

import kotlin.jvm.functions.Function0;

public final class WatchVideoInvoker implements Function0 {
    public final WatchVideoActivity activity;
    public final int kind;


    public WatchVideoInvoker(WatchVideoActivity watchVideoActivity, int i) {
        this.kind = i;
        this.activity = watchVideoActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WatchVideoActivity.O3(this.activity);
            default:
                return WatchVideoActivity.a4(this.activity);
        }
    }
}
