package com.caltevio.mobile.ui.home.adpater;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.HomeItemView;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GlideImageLoader;
import unnamed.RoomNavigator;
import unnamed.StringFormatUtils;

/**
 * Multi-type adapter for the home attention list. It registers five layouts keyed by item type and
 * sets grid span sizes. convert binds three of those types: 10 delegates to HomeItemView, 6 fills
 * avatar, nick, signature and room tag, and 4 builds a nested two-column grid of recommended rooms
 * whose clicks go to openRoom. Types 3 and 5 get their layouts but no binding. Data is expected to
 * be HomeRoom items, since convert casts every object.
 */
public class HomeAttentionMainAdapter extends BaseMultiItemQuickAdapter {
    public HomeAttentionMainAdapter() {
        super(null);
        addItemType(3, R.layout.item_home_chat_attention_empty);
        addItemType(10, R.layout.item_home_live_room);
        addItemType(4, R.layout.item_home_live_room_hot);
        addItemType(5, R.layout.item_home_live_room_not_broadcast);
        addItemType(6, R.layout.item_home_not_live_room);
        // View types 3 to 6 take two spans (a span count of at least 2 is assumed), others one.
        setSpanSizeLookup((gridLayoutManager, position) -> {
            int itemViewType = getItemViewType(position);
            return itemViewType == 3 || itemViewType == 4 || itemViewType == 6 || itemViewType == 5 ? 2 : 1;
        });
    }

    /**
     * The emptiness check is on the clicked adapter, while the room is read from
     * liveStreamByTagAdapter. In convert these are the same adapter, because the listener is set
     * on it.
     */
    public final void openRoom(LiveStreamByTagAdapter liveStreamByTagAdapter, BaseQuickAdapter baseQuickAdapter, int i) {
        if (CollectionUtils.isEmpty(baseQuickAdapter.getData())) {
            return;
        }
        // HomeRoom is assigned to RoomInfo, so the room's uid, type and avatar come from the
        // inherited RoomInfo getters.
        RoomInfo roomInfo = (HomeRoom) liveStreamByTagAdapter.getData().get(i);
        RoomNavigator.enterRoom(this.mContext, roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar());
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        HomeRoom homeRoom = (HomeRoom) obj;
        int itemType = homeRoom.getItemType();
        // Any item type other than 4, 6 or 10 returns without binding.
        if (itemType != 4) {
            if (itemType != 6) {
                if (itemType != 10) {
                    return;
                }
                HomeItemView homeItemView = baseViewHolder.getView(R.id.item_live_item_view);
                homeItemView.setupHomeItemView(homeRoom);
                return;
            }
            ImageView imageView = baseViewHolder.getView(R.id.iv_avatar);
            String avatar = homeRoom.getAvatar();
            GlideImageLoader.loadImageWithFade(imageView, avatar);

            String nick = homeRoom.getNick();
            BaseViewHolder t = baseViewHolder.setText(R.id.tv_nick, nick);

            String userDesc = homeRoom.getUserDesc();
            // An empty user description falls back to the app's default signature string.
            String str = StringFormatUtils.isNotEmpty(userDesc) ? homeRoom.getUserDesc() : mContext.getResources().getString(R.string.other_signature_text);
            BaseViewHolder t2 = t.setText(R.id.tv_signature, str);

            // The tag view is shown only when a tag picture exists, and the block below sets its
            // visibility again based on the same condition.
            BaseViewHolder t3 = t2.setGone(R.id.iv_room_tag, StringFormatUtils.isNotEmpty(homeRoom.getTagPict()));

            ImageView roomTagView = t3.getView(R.id.iv_room_tag);
            String tagPict = homeRoom.getTagPict();
            if (StringFormatUtils.isNotEmpty(tagPict)) {
                roomTagView.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(roomTagView, homeRoom.getTagPict());
            } else {
                roomTagView.setVisibility(View.GONE);
            }
        } else {
            // Registers the close button as a child click, so the adapter's child-click listener
            // handles it rather than the item click.
            baseViewHolder.addOnClickListener(R.id.iv_close);
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_video_list);
            List<HomeRoom> list = homeRoom.getRecommendVideoRoomList();
            if (CollectionUtils.isNotEmpty(list)) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and a new adapter are created on every bind of a type 4
                // row, so recycled rows do not carry over the previous grid.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                LiveStreamByTagAdapter liveStreamByTagAdapter = new LiveStreamByTagAdapter(R.layout.item_home_live_room);
                liveStreamByTagAdapter.setOnItemClickListener((adapter, view, position) -> openRoom(liveStreamByTagAdapter, adapter, position));
                recyclerView.setAdapter(liveStreamByTagAdapter);
                // The rooms are copied into a new list, so the nested adapter does not share the
                // item's own list.
                liveStreamByTagAdapter.setNewData(new ArrayList<Object>(list));
            } else {
                // With no recommended rooms, the nested grid is GONE.
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
