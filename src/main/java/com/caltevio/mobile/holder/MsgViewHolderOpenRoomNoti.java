/*
 * Shows one chat message about a room being opened and turns a tap into a request to enter that
 * room. The base class takes the layout from getContentResId, and inflateContentView looks up the
 * two views in it. bindContentView fills them from the message's OpenRoomNotiAttachment on each
 * bind. onItemClick builds a RoomInfo from the same attachment and sends it on the
 * "KEY_ENTER_ROOM" FlowBus channel.
 */
package com.caltevio.mobile.holder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import unnamed.GlideImageLoader;

/**
 * A followed user opened a room: their avatar and the notice; a tap enters that room.
 */
public class MsgViewHolderOpenRoomNoti extends MsgViewHolderBase {
    /**
     * Set in inflateContentView; the binding methods rely on that having run.
     */
    private ImageView avatar;
    private TextView content;

    public MsgViewHolderOpenRoomNoti(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_open_room;
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        content = findViewById(R.id.tip_text);
    }

    @Override
    protected void bindContentView() {
        // An attachment of another type throws here, and a null one leaves both views as they are.
        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) message.getAttachment();
        if (attachment != null) {
            GlideImageLoader.loadCircleAvatar(avatar, attachment.getAvatar());
            // The nick fills the open_room_notice format string.
            content.setText(context.getString(R.string.open_room_notice, attachment.getNick()));
        }
    }

    @Override
    protected void onItemClick() {
        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) message.getAttachment();
        // FlowBus.send needs a LifecycleOwner, so from any other context the tap does nothing.
        if (attachment == null || !(context instanceof LifecycleOwner)) {
            return;
        }
        // Only uid, room type and avatar are copied, which is what the room entry reads from this
        // notice; every other field keeps HomeRoom's default.
        RoomInfo roomInfo = new HomeRoom();
        roomInfo.setUid(attachment.getUid());
        roomInfo.setRoomType(attachment.getRoomType());
        roomInfo.setAvatar(attachment.getAvatar());
        FlowBus.Companion.<RoomInfo>with("KEY_ENTER_ROOM").send(roomInfo, (LifecycleOwner) context);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
