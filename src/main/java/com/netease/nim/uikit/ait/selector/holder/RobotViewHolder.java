/*
 * Binds a robot entry of the contact list into its row. convert first looks up the header image
 * and name views for the current row, then refresh writes the robot's name and loads the avatar
 * from the user info stored under the robot's account. refresh uses the view fields, so inflate
 * must have run for that row first.
 */
package com.netease.nim.uikit.ait.selector.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import unnamed.GlideImageLoader;

public class RobotViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactItem<NimRobotInfo>> {

    private ImageView headImageView;
    private TextView nameTextView;

    public RobotViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    public void inflate(BaseViewHolder baseViewHolder) {
        headImageView = baseViewHolder.getView(R.id.imageViewHeader);
        nameTextView = baseViewHolder.getView(R.id.textViewName);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AitContactItem<NimRobotInfo> item, int position, boolean isScrolling) {
        inflate(baseViewHolder);
        refresh(item.getModel());
    }

    public void refresh(NimRobotInfo item) {
        nameTextView.setText(item.getName());

        // Cancelling any pending load first keeps an earlier item's avatar from landing in this
        // reused image view.
        GlideImageLoader.cancelLoad(headImageView);
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getAccount());
        // When the provider has no user info for the account, the loader gets null instead of an
        // avatar address.
        GlideImageLoader.loadImageSafe(headImageView,userInfo == null ? null : userInfo.getAvatar());
    }
}
