/*
 * Shows a shared room invitation with the room title and a rounded avatar. Tapping the background
 * enters the shared room through AvRoomEnterHelper, using the attachment's room uid, type and
 * avatar.
 */
package com.caltevio.mobile.holder;

import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper;
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment;

import unnamed.GlideImageLoader;

public class MsgViewHolderInvitationFans extends MsgViewHolderBase {
    protected AppCompatTextView bodyTextView;
    private AppCompatImageView imageViewIcon;
    private View bg;

    public MsgViewHolderInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_share_fans;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.tv_title);
        imageViewIcon = findViewById(R.id.iv_user_icon);
        bg = findViewById(R.id.ll_bg);
    }

    @Override
    protected void bindContentView() {
        final ShareFansAttachment attachment = (ShareFansAttachment) message.getAttachment();

        bodyTextView.setText(attachment.getRoomTitle());
        // LinkMovementMethod lets link spans in the title respond to taps, and the inherited
        // longClickListener is attached to the same text view.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
        GlideImageLoader.loadImageRoundedEmpty(imageViewIcon, attachment.getAvatar(), R.dimen.dp_6, 120);
        // The last three arguments are fixed, so every shared invitation enters with the same 0,
        // false and true options.
        bg.setOnClickListener(v -> AvRoomEnterHelper.enterRoom(v.getContext(), attachment.getRoomUid(), attachment.getType(), attachment.getAvatar(), 0, false, true));

    }
}
