/*
 * Collects the views of room_fans_week_rank_dialog from a tree already inflated elsewhere: the
 * header with week arrows and close button, the countdown, the top-three podium, the status rows,
 * the refreshable rank list and the viewer's own rank row. All lookups happen once in the private
 * constructor, and bind only wraps it. It does not implement ViewBinding and exposes the root as a
 * public field.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

/**
 * The views of the room's weekly guard rank (room_fans_week_rank_dialog) that
 * RoomFansWeekRankDialog reads, with the top-three podium it includes.
 */
public final class RoomFansWeekRankBinding {
    public final View root;
    public final RCImageView ivRoomAvatar;
    public final ImageView ivLeftArrow;
    public final TextView tvWeek;
    public final ImageView ivRightArrow;
    public final ImageView ivClose;
    public final View countDownLayout;
    public final TextView countdownText;
    public final GuardWeekRankTopThreeBinding topThree;
    public final View beFirstLayout;
    public final TextView tvBeFirst;
    public final View beTopXLayout;
    public final TextView tvBeTopX;
    public final View endedLayout;
    public final View reloadButton;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View myRankLayout;
    public final ImageView ivMyAvatar;
    public final TextView tvMyNick;
    public final TextView tvMyTotal;
    public final CheckBox cbHideRank;

    private RoomFansWeekRankBinding(View root) {
        this.root = root;
        // Plain findViewById with no null check: an ID absent from the tree leaves its field null
        // instead of failing, unlike the checked bind methods of the other bindings.
        ivRoomAvatar = root.findViewById(R.id.iv_fans_room_avatar);
        ivLeftArrow = root.findViewById(R.id.iv_fans_left_arrow);
        tvWeek = root.findViewById(R.id.tv_fans_week);
        ivRightArrow = root.findViewById(R.id.iv_fans_right_arrow);
        ivClose = root.findViewById(R.id.iv_fans_close);
        countDownLayout = root.findViewById(R.id.ll_fans_count_down);
        countdownText = root.findViewById(R.id.tv_fans_count_down);
        // The podium is an included layout found by fans_top_three and bound by its own binding
        // class, so its child views are reached through topThree.
        topThree = GuardWeekRankTopThreeBinding.bind(root.findViewById(R.id.fans_top_three));
        beFirstLayout = root.findViewById(R.id.ll_fans_be_first);
        tvBeFirst = root.findViewById(R.id.tv_fans_be_first);
        beTopXLayout = root.findViewById(R.id.ll_fans_be_top_x);
        tvBeTopX = root.findViewById(R.id.tv_fans_be_top_x);
        // endedLayout and reloadButton are typed as View, so any view class under these IDs is
        // accepted.
        endedLayout = root.findViewById(R.id.tv_fans_ended);
        reloadButton = root.findViewById(R.id.tv_fans_reload);
        refreshLayout = root.findViewById(R.id.srl_fans_refresh);
        recyclerView = root.findViewById(R.id.rv_fans_week_rank);
        myRankLayout = root.findViewById(R.id.ll_fans_my_rank);
        ivMyAvatar = root.findViewById(R.id.iv_fans_my_avatar);
        tvMyNick = root.findViewById(R.id.tv_fans_my_nick);
        tvMyTotal = root.findViewById(R.id.tv_fans_my_total);
        cbHideRank = root.findViewById(R.id.cb_fans_hide_rank);
    }

    /**
     * The only way to build an instance; every lookup runs at this call.
     */
    public static RoomFansWeekRankBinding bind(View root) {
        return new RoomFansWeekRankBinding(root);
    }
}
