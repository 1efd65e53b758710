/*
 * Binds a team member entry of the contact list into its row. convert looks up the header image
 * and name views for the current row, then refresh fills them. The name comes from the team data
 * cache, and the avatar comes from the user info stored under the member's account. refresh uses
 * the view fields, so inflate must run first.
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
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_core.nim.cache.TeamDataCache;

import unnamed.GlideImageLoader;

public class TeamMemberViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactItem<TeamMember>> {

    private ImageView headImageView;
    private TextView nameTextView;

    public TeamMemberViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    public void inflate(BaseViewHolder baseViewHolder) {
        headImageView = baseViewHolder.getView(R.id.imageViewHeader);

        nameTextView = baseViewHolder.getView(R.id.textViewName);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AitContactItem<TeamMember> item, int position, boolean isScrolling) {
        inflate(baseViewHolder);
        refresh(item.getModel());
    }

    public void refresh(TeamMember item) {
        // Cancelling any pending load first keeps an earlier item's avatar from landing in this
        // reused image view.
        GlideImageLoader.cancelLoad(headImageView);
        // The shown name is looked up in the team data cache by team id and account, not read from
        // the member object itself.
        nameTextView.setText(TeamDataCache.getInstance().getTeamMemberDisplayName(item.getTid(), item.getAccount()));

        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getAccount());
        // When the provider has no user info for the account, the loader gets null instead of an
        // avatar address.
        GlideImageLoader.loadImageSafe(headImageView,userInfo == null ? null : userInfo.getAvatar());
    }
}
