/*
 * Binds HomeRoom search results into rows with an avatar, nickname, formatted user number and
 * room-status badge. Tapping the badge enters the room and tapping the row container opens the
 * user profile. Both then report the row's adapter position to itemClickListener when one is set.
 */
package com.caltevio.mobile.ui.search;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.Locale;

import unnamed.ImageLoader;
import unnamed.RoomNavigator;
import unnamed.UnreadMsgCallback;
import unnamed.UserInfoNavigator;

public class SearchAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    /**
     * 条目点击后的回调，回传条目位置
     */
    public UnreadMsgCallback itemClickListener;

    public SearchAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRoom item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        DrawableTextView roomType = helper.getView(R.id.tv_room_type);

        ImageLoader.loadAvatar(ivAvatar, item.getAvatar());
        // Order matters: a valid type-3 item shows in_room even if it is also a video room.
        // Invalid items always hide the badge.
        if (item.isValid() && item.getType() == 3) {
            roomType.setVisibility(View.VISIBLE);
            roomType.setText(mContext.getResources().getString(R.string.in_room));
        } else if (item.isValid() && item.isVideoRoom()) {
            roomType.setVisibility(View.VISIBLE);
            roomType.setText(mContext.getResources().getString(R.string.on_live));
        } else {
            roomType.setVisibility(View.GONE);
        }
        // Set on every bind, even when the badge is GONE and cannot receive taps.
        helper.getView(R.id.tv_room_type).setOnClickListener(v -> onRoomClicked(helper, item));

        helper.setText(R.id.tv_user_name, item.getNick())
                .setText(R.id.tv_erban_no,
                        String.format(Locale.US, mContext.getResources().getString(R.string.me_user_id), item.getErbanNo()))
                .setOnClickListener(R.id.container, v -> openUserProfile(helper, item));
    }
    public final void onRoomClicked(BaseViewHolder holder, HomeRoom item) {
        RoomNavigator.enterRoom(mContext, item.getUid(), item.getType(), item.getAvatar());
        if (itemClickListener != null) {
            // Position is read at tap time. RecyclerView reports NO_POSITION (-1) if the row is no
            // longer bound to adapter data.
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    public final void openUserProfile(BaseViewHolder holder, HomeRoom item) {
        UserInfoNavigator.startUserInfo(mContext, item.getUid());
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }
}
