/*
 * Shows a video-gift chat message. inflateContentView looks up the views once, and bindContentView
 * fills them from the message's VideoGiftAttachment each time the holder is bound. Received
 * messages show a remote thumbnail with a badge that switches to a lock icon while the attachment
 * state is 0. Sent messages show the local file together with the gift's picture, name and price.
 * In both cases the progress bar is updated while the message is sending or a received attachment
 * is transferring.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;

public final class VideoGiftViewHolder extends MsgViewHolderBase {

    /**
     * Filled by inflateContentView; any of these can be null if the layout lacks the id, which is
     * why bindContentView checks each one before use.
     */
    public TextView titleText;
    public RoundedImageView realImage;
    public AppCompatImageView realImageMask;
    public LinearLayout giftContent;
    public AppCompatImageView giftImage;
    public View giftHolder;
    public TextView giftName;
    public TextView giftPrice;
    public AppCompatImageView giftEyes;
    public DrawableTextView videoTime;

    public VideoGiftViewHolder(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }

    /**
     * Static access to the context field the holder inherits.
     */
    public static final Context contextOf(VideoGiftViewHolder holder) {
        return holder.context;
    }

    /**
     * Static access to the message field the holder inherits.
     */
    public static final IMMessage messageOf(VideoGiftViewHolder holder) {
        return holder.message;
    }

    /**
     * Names the content layout whose ids inflateContentView reads.
     */
    @Override
    public int getContentResId() {
        return R.layout.layout_msg_view_holder_video_gift;
    }

    @Override
    public void inflateContentView() {
        titleText = (TextView) findViewById(R.id.tv_image_gift_title);
        realImage = (RoundedImageView) findViewById(R.id.iv_real_image);
        realImageMask = (AppCompatImageView) findViewById(R.id.iv_real_image_mask);
        giftContent = (LinearLayout) findViewById(R.id.ll_image_gift_content);
        giftName = (TextView) findViewById(R.id.tv_image_gift_name);
        giftImage = (AppCompatImageView) findViewById(R.id.iv_image_gift);
        giftHolder = findViewById(R.id.v_image_gift_holder);
        giftPrice = (TextView) findViewById(R.id.tv_image_gift_price);
        giftEyes = (AppCompatImageView) findViewById(R.id.iv_image_gift_eyes);
        videoTime = (DrawableTextView) findViewById(R.id.dtv_gift_video_time);

        if (realImage != null) {
            realImage.setOnClickListener(new VideoGiftClickListener(realImage, this));
        }
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        // The attachment must be a VideoGiftAttachment or the cast throws ClassCastException; a
        // null attachment passes the cast but fails at the first getter call.
        MsgAttachment attachment = this.message.getAttachment();
        VideoGiftAttachment attachment1 = (VideoGiftAttachment) attachment;
        // Received branch: the title and badge are shown, the thumbnail is loaded from getUrl, and
        // the gift holder and details are hidden.
        if (this.isReceivedMessage()) {
            if (this.videoTime != null) {
                this.videoTime.setText(TimeUtils.formatMillisDuration(attachment1.getDuration()));
            }
            if (this.titleText != null) {
                this.titleText.setVisibility(View.VISIBLE);
            }
            if (this.realImage != null) {
                GlideImageLoader.loadThumbnailDefault(this.realImage, attachment1.getUrl(), 6, 3, 8);
            }
            if (this.realImageMask != null) {
                this.realImageMask.setVisibility(View.VISIBLE);
            }
            if (this.giftHolder != null) {
                this.giftHolder.setVisibility(View.GONE);
            }
            if (this.giftContent != null) {
                this.giftContent.setVisibility(View.GONE);
            }
            if (this.giftEyes != null) {
                this.giftEyes.setVisibility(View.VISIBLE);
            }
            // State 0 means the video has not been unlocked yet
            if (attachment1.getState() == 0) {
                if (this.giftEyes != null) {
                    this.giftEyes.setImageResource(R.mipmap.ic_paid_msg_lock);
                }
            } else if (this.giftEyes != null) {
                this.giftEyes.setImageResource(R.mipmap.ic_image_gift_eyes);
            }
        } else {
            if (this.videoTime != null) {
                this.videoTime.setText(TimeUtils.formatMillisDuration(attachment1.getDuration()));
            }
            if (this.titleText != null) {
                this.titleText.setVisibility(View.GONE);
            }
            if (this.realImage != null) {
                GlideImageLoader.loadImageWithCurrentDrawable(this.realImage, attachment1.getPath());
            }
            if (this.realImageMask != null) {
                this.realImageMask.setVisibility(View.VISIBLE);
            }
            if (this.giftContent != null) {
                this.giftContent.setVisibility(View.VISIBLE);
            }
            if (this.giftContent != null) {
                this.giftContent.setBackgroundResource(R.drawable.bg_shape_black_a_30_r_8);
            }
            if (this.giftImage != null) {
                GlideImageLoader.loadImageWithCurrentDrawable(this.giftImage, attachment1.getGiftPic());
            }
            if (this.giftHolder != null) {
                this.giftHolder.setVisibility(View.VISIBLE);
            }
            if (this.giftName != null) {
                this.giftName.setText(attachment1.getGiftName());
            }
            if (this.giftPrice != null) {
                // The price is shown as plain String.valueOf text with no formatting.
                this.giftPrice.setText(String.valueOf(attachment1.getGiftPrice()));
            }
            if (this.giftEyes != null) {
                this.giftEyes.setVisibility(View.GONE);
            }
        }
        // Runs only while this message is sending, or while a received message's attachment is
        // transferring; otherwise this method does not touch the bar.
        if (this.message.getStatus() == MsgStatusEnum.sending || (this.isReceivedMessage() && this.message.getAttachStatus() == AttachStatusEnum.transferring)) {
            if (this.progressBar != null) {
                // The adapter's progress is scaled by 100 and truncated by the int cast, so 0.425
                // becomes 42.
                this.progressBar.setProgress((int) (this.getMsgAdapter().getProgress(this.message) * 100.0f));
            }
        }
    }
}
