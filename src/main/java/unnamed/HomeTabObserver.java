/*
 * Kotlin callback tied to a video live fragment; kind chooses what it does, and it returns Unit
 * either way. Kind 0 receives tab click info and resets and refreshes the fragment only when both
 * the last and the current click positions are 1. Any other kind refreshes the fragment if it is
 * visible, and otherwise marks its data stale.
 */
package unnamed;

import com.caltevio.mobile.ui.home.fragment.VideoAttentionLiveFragment;
import com.pelridor.xchat_core.home.HomeTabClickInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeTabObserver implements Function1 {
    public final int kind;
    public final VideoAttentionLiveFragment fragment;

    public HomeTabObserver(final VideoAttentionLiveFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                HomeTabClickInfo clickInfo = null;
                // Example: last 0 and current 1 leaves clickInfo null, so nothing happens, while
                // last 1 and current 1 triggers the reset. Input that is not HomeTabClickInfo
                // throws ClassCastException.
                if (((HomeTabClickInfo)o).getLastClickPosition() == 1 && ((HomeTabClickInfo)o).getCurrentClickPosition() == 1) {
                    clickInfo = (HomeTabClickInfo)o;
                }
                if (clickInfo != null) {
                    final VideoAttentionLiveFragment fragment = this.fragment;
                    fragment.resetAndRefresh();
                }
                return Unit.INSTANCE;
            }
            default: {
                final VideoAttentionLiveFragment fragment = this.fragment;
                if (fragment.isVisible()) {
                    fragment.refreshData();
                } else {
                    fragment.markDataStale();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
