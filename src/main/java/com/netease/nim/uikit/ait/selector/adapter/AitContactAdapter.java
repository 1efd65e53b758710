/*
 * Adapter for the contact selector list. The constructor registers one layout and holder class for
 * each of the view types 0, 1 and 2. getViewType reads the type stored on each item, so the base
 * adapter builds the matching holder for it.
 */
package com.netease.nim.uikit.ait.selector.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.ait.selector.holder.RobotViewHolder;
import com.netease.nim.uikit.ait.selector.holder.SimpleLabelViewHolder;
import com.netease.nim.uikit.ait.selector.holder.TeamMemberViewHolder;
import com.netease.nim.uikit.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class AitContactAdapter extends BaseMultiItemQuickAdapter<AitContactItem, BaseViewHolder> {

    public AitContactAdapter(RecyclerView view, List<AitContactItem> data) {
        super(view, data);

        // 设置各类条目布局：0 标签，1 机器人，2 群成员
        addItemType(0, R.layout.nim_ait_contact_label_item, SimpleLabelViewHolder.class);
        addItemType(1, R.layout.nim_ait_contact_robot_item, RobotViewHolder.class);
        addItemType(2, R.layout.nim_ait_contact_team_member_item, TeamMemberViewHolder.class);
    }

    @Override
    public int getViewType(AitContactItem item) {
        // The returned value is matched against the types registered in the constructor.
        return item.getViewType();
    }

    @Override
    public String getItemKey(AitContactItem item) {
        // Prefixing the type keeps items with equal hash codes but different types apart; type 2
        // with hash 12345 gives the key "212345".
        return item.getViewType() + "" + item.hashCode();
    }
}
