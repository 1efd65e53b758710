/*
 * Shows a gift message in a chat list by inflating a gift layout, finding an image view and two
 * text views, and filling them from the message's gift attachment. bindContentView reads the three
 * view fields that inflateContentView sets, so it must run after it.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

public class GiftMsgViewHolder extends MsgViewHolderBase {

    public ImageView giftImage;
    public TextView giftNameView;
    public TextView giftCountView;

    public GiftMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getContentResId() {
        return com.caltevio.mobile.R.layout.layout_msg_view_holder_gift;
    }

    @Override
    public final void inflateContentView() {
        giftImage = findViewById(com.caltevio.mobile.R.id.iv_gift);
        giftNameView =  findViewById(com.caltevio.mobile.R.id.tv_gift_name);
        giftCountView = findViewById(com.caltevio.mobile.R.id.tv_gift_count);
    }

    @Override
    public final void bindContentView() {
        // The cast throws ClassCastException if the message carries another attachment type; a
        // null attachment skips the block and leaves all three views as they were.
        P2PGiftAttachment attachment = (P2PGiftAttachment) message.getAttachment();
        if(attachment != null) {
            giftNameView.setText(attachment.getGiftName());
            GlideImageLoader.loadImageNoFade(giftImage, attachment.getGiftUrl());
            // The count gets an "x" prefix, so a count of 3 shows as "x3".
            giftCountView.setText("x" + attachment.getCount());

            // Received messages use the received-text colour resource and sent ones use white; the
            // count text below follows the same rule.
            giftNameView.setTextColor(isReceivedMessage() ?
                    ColorUtils.getColor(context, R.color.nim_message_received_text_primary_color)
                    : Color.WHITE);

            giftCountView.setTextColor(isReceivedMessage() ?
                    ColorUtils.getColor(context, R.color.nim_message_received_text_primary_color)
                    : Color.WHITE);
        }
    }
}
