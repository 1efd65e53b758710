/*
 * Routes the list events of a RoomFansWeekRankDialog back to it. A dismissal calls handleRefresh,
 * a load-more request calls handleLoadMore, and an item click opens the clicked user's profile
 * through UserInfoNavigator.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.caltevio.mobile.room.avroom.dialog.guard.RoomFansWeekRankDialog;

public final class GuardListListener implements DismissListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final RoomFansWeekRankDialog guardDialog;

    public GuardListListener(RoomFansWeekRankDialog guardDialog0) {
        super();
        this.guardDialog = guardDialog0;
    }

    @Override
    public void onDismiss2() {
        RoomFansWeekRankDialog.handleRefresh(this.guardDialog);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list.
        Object item = adapter.getData().get(position);
        GuardInfo.RankVoListDTO rankVoListDTO = null;
        if(item instanceof GuardInfo.RankVoListDTO) {
            rankVoListDTO = (GuardInfo.RankVoListDTO)item;
        }

        // Items that are not RankVoListDTO, and null items, are ignored instead of causing a
        // failed cast.
        if(rankVoListDTO == null) {
            return;
        }

        UserInfoNavigator.openUserInfo(this.guardDialog.getContext(), rankVoListDTO.getUid());
    }

    @Override
    public void onLoadMoreRequested() {
        RoomFansWeekRankDialog.handleLoadMore(this.guardDialog);
    }
}
