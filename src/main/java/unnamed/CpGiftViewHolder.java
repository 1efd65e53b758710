/*
 * Renders a CP gift notice in the message list as a middle item with no avatar and no bubble.
 * inflateContentView looks up the image, name, price, send button and success label, and wires the
 * button's click. bindContentView then fills these views from the message's CPNoticeAttachment and
 * shows either the send button or the success label, depending on isCpSuc. A click on the button
 * builds a GiftDialogEvent from the attachment and the session id and sends it through FlowContext
 * under a fixed key.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.bean.GiftDialogEvent;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.im.custom.bean.CPNoticeAttachment;

import kotlin.Unit;

public final class CpGiftViewHolder extends MsgViewHolderBase {

    public AppCompatImageView giftImage;

    public AppCompatTextView giftNameView;

    public AppCompatTextView giftPriceView;

    public AppCompatTextView sendGiftButton;

    public AppCompatTextView sendGiftSuccessView;

    public CpGiftViewHolder(final BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }

    @Override
    public final int getContentResId() {
        return R.layout.layout_msg_view_holder_cp;
    }

    @Override
    public final void inflateContentView() {
        this.giftImage = (AppCompatImageView) this.findViewById(R.id.ivCpGift);
        this.giftNameView = (AppCompatTextView) this.findViewById(R.id.tvCpGiftName);
        this.giftPriceView = (AppCompatTextView) this.findViewById(R.id.tvCpGiftPrice);
        this.sendGiftButton = (AppCompatTextView) this.findViewById(R.id.tvCpSendGift);
        this.sendGiftSuccessView = (AppCompatTextView) this.findViewById(R.id.tvCpSendGiftSuc);

        AppCompatTextView v = this.sendGiftButton;
        if(v != null) {
            // The click calls sendGiftRejectedEvent with this holder, which reads the message
            // bound at click time rather than the one present at inflate time.
            ViewUtils.setOnClick(v, () -> sendGiftRejectedEvent(this));
            return;
        }
    }

    @Override
    public final boolean isMiddleItem() {
        return true;
    }

    @Override
    public final boolean isShowHeadImage() {
        return false;
    }

    @Override
    public final boolean isShowBubble() {
        return false;
    }

    @Override
    public final void bindContentView() {
        MsgAttachment attachment = this.message.getAttachment();
        // Any other attachment type becomes null, and every view below then falls back: no image
        // URL, an empty name, a price of 0 and the send button shown.
        CPNoticeAttachment cpAttachment = attachment instanceof CPNoticeAttachment ? (CPNoticeAttachment) attachment : null;

        AppCompatImageView image = this.giftImage;
        if(image != null) {
            GlideImageLoader.loadImageWithCurrentDrawable(image, cpAttachment == null ? null : cpAttachment.getGiftUrl());
        }

        TextView name = this.giftNameView;
        if(name != null) {
            String value;
            if(cpAttachment == null || (value = cpAttachment.getGiftName()) == null) {
                value = "";
            }
            name.setText(value);
        }

        TextView price = this.giftPriceView;
        if(price != null) {
            // The price is shown as plain decimal text, e.g. a price of 520 displays as "520".
            price.setText(String.valueOf(cpAttachment == null ? 0 : cpAttachment.getGiftPrice()));
        }

        // A missing attachment is handled the same as isCpSuc being false, so the send button
        // stays visible and the success label is hidden.
        if(cpAttachment == null || !cpAttachment.isCpSuc()) {
            AppCompatTextView btn = this.sendGiftButton;
            if(btn != null) {
                btn.setVisibility(View.VISIBLE);
            }

            View successView = this.sendGiftSuccessView;
            if(successView != null) {
                successView.setVisibility(View.GONE);
            }
        } else {
            View sendGiftButton = this.sendGiftButton;
            if(sendGiftButton != null) {
                sendGiftButton.setVisibility(View.GONE);
            }

            //noinspection UnnecessaryLocalVariable
            View successView = this.sendGiftSuccessView;
            View v = successView;
            if(v != null) {
                v.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Always returns Unit.INSTANCE. When the current message has no CPNoticeAttachment, nothing is
     * sent.
     */
    public static final Unit sendGiftRejectedEvent(final CpGiftViewHolder viewHolder) {
        MsgAttachment attachment = viewHolder.message.getAttachment();
        CPNoticeAttachment cpAttachment = attachment instanceof CPNoticeAttachment ? (CPNoticeAttachment) attachment : null;
        if(cpAttachment != null) {
            GiftDialogEvent event = new GiftDialogEvent();
            event.setGiftId(cpAttachment.getGiftId());
            event.setGiftType(cpAttachment.getGiftType());
            // The session id must parse as a long; otherwise Long.parseLong throws
            // NumberFormatException and no event is sent.
            event.setTargetId(Long.parseLong(viewHolder.message.getSessionId()));

            FlowContext.send("KEY_SEED_GIFT_REJECTED", event);
        }
        return Unit.INSTANCE;
    }
}
