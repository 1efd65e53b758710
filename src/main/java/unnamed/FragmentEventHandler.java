/*
 * Kotlin one-argument callback for a people-list fragment, with behavior chosen by the mode set at
 * construction. Mode 0 takes a CountryInfo, stores its short code and reloads the list. Mode 1
 * takes a tab click and reloads only when the click repeats position 1. Any other mode reloads
 * without changing the filter. Every branch returns Unit.
 */
package unnamed;

import com.caltevio.mobile.ui.home.fragment.VideoMorePeopleListFragment;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeTabClickInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentEventHandler implements Function1 {
    public final int mode;
    public final VideoMorePeopleListFragment fragment;

    public FragmentEventHandler(VideoMorePeopleListFragment videoMorePeopleListFragment, int i) {
        this.mode = i;
        this.fragment = videoMorePeopleListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        VideoMorePeopleListFragment videoMorePeopleListFragment = this.fragment;
        switch (i) {
            case 0:
                String countryShort = ((CountryInfo) obj).getCountryShort();
                videoMorePeopleListFragment.countryCode = countryShort;
                videoMorePeopleListFragment.resetList();
                // The refresh runs now only if the fragment is visible; otherwise it is marked
                // pending so the data loads later.
                if (videoMorePeopleListFragment.isVisible()) {
                    videoMorePeopleListFragment.refreshData();
                } else {
                    videoMorePeopleListFragment.markPendingRefresh();
                }
                return Unit.INSTANCE;
            case 1:
                HomeTabClickInfo homeTabClickInfo = (HomeTabClickInfo) obj;
                // Throws NullPointerException on a null click event.
                homeTabClickInfo.getClass();
                // Example: last 1 and current 1 keep the info and call resetAndRefresh; last 0 and
                // current 1 null it, so nothing happens.
                if (!(homeTabClickInfo.getLastClickPosition() == 1 && homeTabClickInfo.getCurrentClickPosition() == 1)) {
                    homeTabClickInfo = null;
                }
                if (homeTabClickInfo != null) {
                    videoMorePeopleListFragment.resetAndRefresh();
                }
                return Unit.INSTANCE;
            default:
                videoMorePeopleListFragment.resetList();
                if (videoMorePeopleListFragment.isVisible()) {
                    videoMorePeopleListFragment.refreshData();
                } else {
                    videoMorePeopleListFragment.markPendingRefresh();
                }
                return Unit.INSTANCE;
        }
    }
}
