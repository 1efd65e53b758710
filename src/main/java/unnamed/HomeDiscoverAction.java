/*
 * One callback class serving several fragment actions, chosen by a type code fixed at
 * construction; every branch acts on the fragment and returns Unit. Types 0 and 3 commit the
 * pending position and reload rooms, and type 0 also updates the start-match view. Type 1
 * refreshes the free-call state. Type 2 applies a boolean free-call flag to every room in the
 * adapter. Any other type clicks the start-match view if it exists.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeDiscoverAction implements Function1 {
    public final int type;
    public final HomeDiscoverFragment fragment;

    public HomeDiscoverAction(HomeDiscoverFragment homeDiscoverFragment, int i) {
        this.type = i;
        this.fragment = homeDiscoverFragment;
    }

    @Override
    public final Object invoke(Object t) {
        int i = this.type;
        HomeDiscoverFragment homeDiscoverFragment = this.fragment;
        switch (i) {
            case 0:
                // Calling getClass on the argument makes a null argument fail at once with a
                // NullPointerException; the value itself is not used.
                t.getClass();
                homeDiscoverFragment.selectedPosition = homeDiscoverFragment.pendingPosition;
                homeDiscoverFragment.reloadRooms();
                homeDiscoverFragment.updateStartMatchView();
                return Unit.INSTANCE;
            case 1:
                t.getClass();
                homeDiscoverFragment.refreshFreeCallState();
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue = (Boolean) t;
                BaseQuickAdapter baseQuickAdapter = homeDiscoverFragment.roomAdapter;
                // Without an adapter there are no rooms to update, so the refresh is skipped as
                // well.
                if (baseQuickAdapter == null) {
                    return Unit.INSTANCE;
                }
                List data = baseQuickAdapter.getData();
                data.getClass();
                for (HomeRoom room : (List<HomeRoom>) data) {
                    room.setFreeCall(booleanValue);
                }
                // The free-call state is refreshed only when free call is being turned on.
                if (booleanValue) {
                    homeDiscoverFragment.refreshFreeCallState();
                }
                BaseQuickAdapter baseQuickAdapter2 = homeDiscoverFragment.roomAdapter;
                // Marks every row from 0 to the current data size as changed and passes the
                // payload string along to binding.
                baseQuickAdapter2.notifyItemRangeChanged(0, baseQuickAdapter2.getData().size(), "CHANGE_FREE_CALL_STYLE");
                return Unit.INSTANCE;
            case 3:
                t.getClass();
                homeDiscoverFragment.selectedPosition = homeDiscoverFragment.pendingPosition;
                homeDiscoverFragment.reloadRooms();
                return Unit.INSTANCE;
            default:
                View view = homeDiscoverFragment.startMatchView;
                if (view != null) {
                    view.performClick();
                }
                return Unit.INSTANCE;
        }
    }
}
