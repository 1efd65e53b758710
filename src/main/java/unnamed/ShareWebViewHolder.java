/*
 * Renders a chat message that carries a shared web activity: a cover image, an optional
 * description and a "see" action line inside one clickable background. inflateContentView must run
 * before bindContentView, which reads the message attachment, colors the texts by message
 * direction and sets the click handler. A click opens the attachment's show URL in the app's web
 * page and, for received messages, first reports the click with the sender's id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.im.custom.bean.ShareWebActivityAttachment;
import com.pelridor.xchat_core.share.ShareActivityHelper;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class ShareWebViewHolder extends MsgViewHolderBase {
    
    /**
     * These views are found by id in inflateContentView and may be null, so every use below checks
     * for null first.
     */
    public ImageView coverImage;
    
    public AppCompatTextView actionText;
    
    public AppCompatTextView contentText;
    
    public View background;
    
    public ShareWebViewHolder(final BaseMultiItemFetchLoadAdapter<?, ?> baseMultiItemFetchLoadAdapter) {
        super(baseMultiItemFetchLoadAdapter);
    }
    
    /**
     * This layout is inflated for the message body, and its ids must match the ones looked up in
     * inflateContentView.
     */
    public int getContentResId() {
        return R.layout.nim_message_item_share_web_activity;
    }
    
    public void inflateContentView() {
        this.coverImage = (ImageView)this.findViewById(R.id.iv_cover);
        this.actionText = (AppCompatTextView) this.findViewById(R.id.tv_action);
        this.contentText = (AppCompatTextView) this.findViewById(R.id.tv_content);
        this.background = this.findViewById(R.id.ll_bg);
    }

    @Override
    public void bindContentView() {
        final MsgAttachment attachment = this.message.getAttachment();
        // The cast below requires a ShareWebActivityAttachment. A null attachment throws
        // NullPointerException here, and another attachment type throws ClassCastException on the
        // cast.
        Objects.requireNonNull(attachment);
        final ShareWebActivityAttachment shareWebActivityAttachment = (ShareWebActivityAttachment)attachment;

        if (this.actionText != null) {
            this.actionText.setText(ViewUtils.getString(R.string.im_click_see) + " >");
        }

        // Received messages use one theme color for both texts. Sent ones use -1, which as an ARGB
        // int is opaque white.
        if (this.isReceivedMessage()) {
            final int color = ViewUtils.getColor(R.color.color_5597FB);
            if (this.actionText != null) {
                this.actionText.setTextColor(color);
            }

            if (this.contentText != null) {
                this.contentText.setTextColor(color);
            }
        }
        else {
            if (this.actionText != null) {
                this.actionText.setTextColor(-1);
            }

            if (this.contentText != null) {
                this.contentText.setTextColor(-1);
            }
        }

        final String desc = shareWebActivityAttachment.getDesc();
        // Content text is shown and filled only when desc is non-null and StringsKt.A rejects it.
        // Otherwise it is hidden.
        if (desc != null && !StringsKt.A(desc)) {
            if (this.contentText != null) {
                this.contentText.setVisibility(View.VISIBLE);
            }

            if (this.contentText != null) {
                // The description is read again, and a null becomes an empty string before it is
                // set as text.
                final String desc2 = shareWebActivityAttachment.getDesc();
                this.contentText.setText((CharSequence)((desc2 == null) ? "" : desc2));
            }
        }
        else if (this.contentText != null) {
            this.contentText.setVisibility(View.GONE);
        }

        if (this.coverImage != null) {
            GlideImageLoader.loadImage(this.coverImage, shareWebActivityAttachment.getImgUrl(), R.drawable.avatar_default, 200);
        }

        if (this.background != null) {
            // A new listener is made on each bind and holds this attachment and this holder, so a
            // recycled holder's click acts on the message it currently shows.
            this.background.setOnClickListener(new ShareWebActivityClickListener(shareWebActivityAttachment, this));

        }
    }
    
    /**
     * Does nothing when the show URL is null or StringsKt.A rejects it, which is the same test
     * bindContentView applies to the description.
     */
    public static final void handleShareClick(final ShareWebActivityAttachment shareWebActivityAttachment, final ShareWebViewHolder shareWebViewHolder) {
        final String showUrl = shareWebActivityAttachment.getShowUrl();
        if (showUrl != null && !StringsKt.A(showUrl)) {
            if (shareWebViewHolder.isReceivedMessage()) {
                final String fromAccount = shareWebViewHolder.message.getFromAccount();
                Long uid;
                if (fromAccount != null) {
                    // The sender account is parsed with StringsKt.P. When the account is null or P
                    // returns null, the report uses uid 0.
                    uid = StringsKt.P(fromAccount);
                } else {
                    uid = null;
                }
                long longValue;
                if (uid != null) {
                    longValue = uid;
                } else {
                    longValue = 0L;
                }
                // The click is reported only for received messages and before the web page opens.
                // Sent messages open the page without a report.
                ShareActivityHelper.reportShareClick("app", shareWebActivityAttachment.getActivityIdentifier(), longValue);
            }
            CommonWebViewActivity.start(shareWebViewHolder.context, shareWebActivityAttachment.getShowUrl());
        }
    }
}
