/*
 * Chat message view holder for a video-unlock message, showing a video thumbnail, a gift image, a
 * gift name, a fixed count and the video duration. inflateContentView must run before
 * bindContentView, since it fills every view field and aligns the bubble by message direction;
 * bindContentView null-checks each field before using it. The thumbnail source depends on two
 * facts, whether the attachment has a local path and whether the message was received: without a
 * path the remote url is loaded, with one a local file is used, and only sent messages show the
 * eyes icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment;

import java.io.File;

public final class VideoUnlockViewHolder extends MsgViewHolderBase {
    public RoundedImageView thumbImage;
    public ImageView giftImage;
    public TextView giftNameText;
    public TextView giftCountText;
    public LinearLayout bodyLayout;
    public ConstraintLayout containerLayout;
    public AppCompatImageView eyesImage;
    public DrawableTextView videoTimeText;

    public VideoUnlockViewHolder(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }

    /**
     * Static accessors that return the holder's inherited context and message fields to code
     * outside the class.
     */
    public static final Context contextOf(VideoUnlockViewHolder holder) {
        return holder.context;
    }

    public static final IMMessage messageOf(VideoUnlockViewHolder holder) {
        return holder.message;
    }

    @Override
    public void bindContentView() {
        // Throws ClassCastException if the message carries any attachment other than a
        // VideoUnlockAttachment.
        MsgAttachment attachment = super.message.getAttachment();
        VideoUnlockAttachment videoUnlockAttachment = (VideoUnlockAttachment) attachment;
        TextView textView = videoTimeText;
        if (textView != null) {
            // TimeUtils.formatMillisDuration treats the duration as milliseconds.
            textView.setText(TimeUtils.formatMillisDuration(videoUnlockAttachment.getDuration()));
        }
        String thumbPathSave = videoUnlockAttachment.getThumbPathForSave();
        String path = videoUnlockAttachment.getPath();
        // A null or zero-length path means no local video is known, so both branches below load
        // the attachment's url instead of a file.
        if (path == null || !(path.length() > 0)) {
            if (isReceivedMessage()) {
                AppCompatImageView appCompatImageView = eyesImage;
                if (appCompatImageView != null) {
                    appCompatImageView.setVisibility(View.GONE);
                }
                RoundedImageView roundedImageView = thumbImage;
                if (roundedImageView != null) {
                    GlideImageLoader.loadImageWithCurrentDrawable(roundedImageView, videoUnlockAttachment.getUrl());
                }
            } else {
                AppCompatImageView appCompatImageView = eyesImage;
                if (appCompatImageView != null) {
                    appCompatImageView.setVisibility(View.VISIBLE);
                }
                RoundedImageView roundedImageView = thumbImage;
                if (roundedImageView != null) {
                    // Sent without a local path: the eyes icon stays visible, and the url goes
                    // through loadThumbnailDefault with 20, 5 and 8, the first two matching the
                    // BlurTransformation arguments used for the local file below.
                    GlideImageLoader.loadThumbnailDefault(roundedImageView, videoUnlockAttachment.getUrl(), 20, 5, 8);
                }
            }
        } else if (isReceivedMessage()) {
            AppCompatImageView appCompatImageView = eyesImage;
            if (appCompatImageView != null) {
                appCompatImageView.setVisibility(View.GONE);
            }
            // Writes a thumbnail of the local video to thumbPathSave; on failure the view is
            // emptied rather than left showing an image from a message this recycled holder showed
            // before.
            if (BitmapDecoder.extractThumbnail(videoUnlockAttachment.getPath(), thumbPathSave)) {
                RoundedImageView roundedImageView = thumbImage;
                if (roundedImageView != null) {
                    GlideImageLoader.loadFileImage(roundedImageView, new File(thumbPathSave));
                }
            } else if (thumbImage != null) {
                thumbImage.setImageDrawable(null);
            }
        } else {
            AppCompatImageView appCompatImageView = eyesImage;
            if (appCompatImageView != null) {
                appCompatImageView.setVisibility(View.VISIBLE);
            }
            RoundedImageView roundedImageView = thumbImage;
            if (roundedImageView != null) {
                // Unlike the received branch, nothing is extracted here; the file at thumbPathSave
                // is used only if it already exists.
                File file = new File(thumbPathSave);
                ImageLoaderCompanion companion = GlideImageLoader.companion;
                // If the context is invalid or the file is missing, no load is started and the
                // view shows the default avatar.
                if (!ContextUtils.isValidContext(roundedImageView.getContext()) || !file.exists()) {
                    // Glide.with is called only for a valid context, since it rejects a destroyed
                    // activity; clearing cancels any request still pending for this view before
                    // the default avatar is set.
                    if (ContextUtils.isValidContext(roundedImageView.getContext())) {
                        com.bumptech.glide.Glide.with(roundedImageView.getContext()).clear(roundedImageView);
                    }
                    roundedImageView.setImageResource(R.drawable.nim_avatar_default);
                    roundedImageView = null;
                }
                if (roundedImageView != null) {
                    // Blurred local thumbnail of the sent video
                    ((GlideRequests) com.bumptech.glide.Glide.with(roundedImageView.getContext())).load(file).centerCrop().error(0)
                            .override(200, 200).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.nim_avatar_default).listener(new ImageLoadListener(roundedImageView, 5))
                            .transition(TransitionFactory.crossFade())
                            .transform(new BlurTransformation(roundedImageView.getContext(), 20, 5)).into(roundedImageView);
                }
            }
        }
        ImageView imageView = giftImage;
        if (imageView != null) {
            GlideImageLoader.loadImageWithCurrentDrawable(imageView, videoUnlockAttachment.getGiftPic());
        }
        TextView textView2 = giftNameText;
        if (textView2 != null) {
            textView2.setText(videoUnlockAttachment.getGiftName());
        }
        TextView textView3 = giftCountText;
        if (textView3 != null) {
            // The count text is fixed at x1 for every message.
            textView3.setText("x1");
        }
    }

    @Override
    public int getContentResId() {
        // Layout whose views inflateContentView looks up by id.
        return R.layout.layout_msg_view_holder_video_unlock;
    }

    @Override
    public void inflateContentView() {
        thumbImage = (RoundedImageView) this.findViewById(R.id.iv_real_image);
        giftImage = (ImageView) this.findViewById(R.id.iv_gift);
        giftNameText = (TextView) this.findViewById(R.id.tv_gift_name);
        giftCountText = (TextView) this.findViewById(R.id.tv_gift_count);
        bodyLayout = (LinearLayout) this.view.findViewById(R.id.message_item_body);
        containerLayout = (ConstraintLayout) this.findViewById(R.id.cl_gift_container);
        eyesImage = (AppCompatImageView) this.findViewById(R.id.iv_image_gift_eyes);
        videoTimeText = (DrawableTextView) this.findViewById(R.id.dtv_gift_video_time);
        FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.fl_gift_image);
        // Received messages sit at Gravity.START (8388611) with the left bubble, and sent ones sit
        // at Gravity.END (8388613) with the right bubble.
        if (isReceivedMessage()) {
            setGravity(bodyLayout, 8388611);
            ViewGroup.LayoutParams layoutParams = frameLayout != null ? frameLayout.getLayoutParams() : null;
            // The frame's gravity changes only when its parent gives it LinearLayout.LayoutParams;
            // otherwise it keeps the value from the layout.
            LinearLayout.LayoutParams params = layoutParams instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) layoutParams : null;
            if (params != null) {
                params.gravity = 8388611;
            }

            ConstraintLayout containerLayout = this.containerLayout;
            if (containerLayout != null) {
                containerLayout.setBackgroundResource(R.drawable.nim_message_item_left_new_xc);
            }
        } else {
            setGravity(bodyLayout, 8388613);
            ViewGroup.LayoutParams layoutParams = frameLayout != null ? frameLayout.getLayoutParams() : null;
            LinearLayout.LayoutParams params = layoutParams instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) layoutParams : null;
            if (params != null) {
                params.gravity = 8388613;
            }

            ConstraintLayout containerLayout = this.containerLayout;
            if (containerLayout != null) {
                containerLayout.setBackgroundResource(R.drawable.nim_message_item_right_new_xc);
            }
        }
        if (thumbImage != null) {
            thumbImage.setOnClickListener(new ThumbnailClickListener(thumbImage, this));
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
}
