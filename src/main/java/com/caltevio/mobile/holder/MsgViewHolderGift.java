/*
 * Shows a one-to-one gift message: the gift image, its name, and a count written as "x" followed
 * by the number, so a count of 3 reads "x3".
 */
package com.caltevio.mobile.holder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

import unnamed.GlideImageLoader;

public class MsgViewHolderGift extends MsgViewHolderBase {

    private ImageView iv_gift;
    private TextView tv_gift_name;
    private TextView tv_gift_count;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

    @Override
    protected void inflateContentView() {
        iv_gift = findViewById(R.id.iv_gift);
        tv_gift_name = findViewById(R.id.tv_gift_name);
        tv_gift_count = findViewById(R.id.tv_gift_count);
    }

    @Override
    protected void bindContentView() {
        P2PGiftAttachment attachment = (P2PGiftAttachment) message.getAttachment();
        // A null attachment skips binding, so a recycled holder keeps its earlier content.
        if (attachment != null) {
            tv_gift_name.setText(attachment.getGiftName());
            GlideImageLoader.loadImageNoFade(iv_gift, attachment.getGiftUrl());
            tv_gift_count.setText("x" + attachment.getCount());
            // Both labels use the received-message primary colour in received bubbles and plain
            // white in sent ones. The colour is set on every bind because the holder can be reused
            // for either direction.
            tv_gift_name.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.nim_message_received_text_primary_color) : Color.WHITE);
            tv_gift_count.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.nim_message_received_text_primary_color) : Color.WHITE);
        }
    }
}
