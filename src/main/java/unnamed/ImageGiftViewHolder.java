/*
 * Shows an image-gift chat message in a list row. inflateContentView looks up the layout's views
 * and attaches a click listener to the real image; bindContentView then fills them in one of two
 * ways, chosen by isReceivedMessage. A sent message shows the image from the attachment's path
 * with the gift's picture, name and price, and hides the title. A received message shows a
 * thumbnail from the attachment's URL, hides the gift panel and shows an icon picked by the
 * attachment's state. Each view is null-checked, so a view the layout lacks is simply skipped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;

public final class ImageGiftViewHolder extends MsgViewHolderBase {
public AppCompatImageView giftEyes;
public AppCompatImageView giftImage;
public View giftHolder;
public TextView giftPriceView;
public LinearLayout contentLayout;
public TextView titleView;
public RoundedImageView realImage;
public AppCompatImageView realImageMask;
public TextView giftNameView;

public ImageGiftViewHolder(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
super(adapter);
}

/**
 * Static accessor for the inherited context field; the holder passed in must be non-null.
 */
public static final Context contextOf(ImageGiftViewHolder context) {
return context.context;
}

/**
 * Same pattern, for the inherited message field.
 */
public static final IMMessage messageOf(ImageGiftViewHolder message) {
return message.message;
}

@Override
public final void bindContentView() {
MsgAttachment attachment = this.message.getAttachment();
// The cast assumes every message bound here carries an ImageGiftAttachment; any other attachment
// type throws ClassCastException.
ImageGiftAttachment imageGiftAttachment = (ImageGiftAttachment) attachment;
if (!this.isReceivedMessage()) {
TextView titleView = this.titleView;
if (titleView != null) {
titleView.setVisibility(View.GONE);
}
RoundedImageView roundedImageView = this.realImage;
if (roundedImageView != null) {
// Sent messages load the image from getPath, while received ones load getUrl through
// loadThumbnailDefault.
GlideImageLoader.loadImageWithCurrentDrawable(roundedImageView, imageGiftAttachment.getPath());
}
AppCompatImageView appCompatImageView = this.realImageMask;
if (appCompatImageView != null) {
appCompatImageView.setVisibility(View.VISIBLE);
}
LinearLayout linearLayout = this.contentLayout;
if (linearLayout != null) {
linearLayout.setVisibility(View.VISIBLE);
}
LinearLayout linearLayout2 = this.contentLayout;
if (linearLayout2 != null) {
linearLayout2.setBackgroundResource(R.drawable.bg_shape_black_a_30_r_8);
}
AppCompatImageView appCompatImageView2 = this.giftImage;
if (appCompatImageView2 != null) {
GlideImageLoader.loadImageWithCurrentDrawable(appCompatImageView2, imageGiftAttachment.getGiftPic());
}
View view = this.giftHolder;
if (view != null) {
view.setVisibility(View.VISIBLE);
}
TextView textView = this.giftNameView;
if (textView != null) {
textView.setText(imageGiftAttachment.getGiftName());
}
TextView textView2 = this.giftPriceView;
if (textView2 != null) {
// The price goes through String.valueOf; if getGiftPrice returned an int, passing it straight to
// setText would be read as a string resource id.
textView2.setText(String.valueOf(imageGiftAttachment.getGiftPrice()));
}
View view2 = this.giftEyes;
if (view2 != null) {
view2.setVisibility(View.GONE);
}
} else {
TextView titleView2 = this.titleView;
if (titleView2 != null) {
titleView2.setVisibility(View.VISIBLE);
}
RoundedImageView roundedImageView2 = this.realImage;
if (roundedImageView2 != null) {
GlideImageLoader.loadThumbnailDefault(roundedImageView2, imageGiftAttachment.getUrl(), 6, 3, 8);
}
AppCompatImageView appCompatImageView3 = this.realImageMask;
if (appCompatImageView3 != null) {
appCompatImageView3.setVisibility(View.VISIBLE);
}
View view3 = this.giftHolder;
if (view3 != null) {
view3.setVisibility(View.GONE);
}
LinearLayout linearLayout3 = this.contentLayout;
if (linearLayout3 != null) {
linearLayout3.setVisibility(View.GONE);
}
AppCompatImageView appCompatImageView4 = this.giftEyes;
if (appCompatImageView4 != null) {
appCompatImageView4.setVisibility(View.VISIBLE);
}
// State 0 selects the lock icon and any other value selects the eyes icon, so states 1 and -1 both
// show the eyes.
if (imageGiftAttachment.getState() == 0) {
AppCompatImageView appCompatImageView5 = this.giftEyes;
if (appCompatImageView5 != null) {
appCompatImageView5.setImageResource(R.mipmap.ic_paid_msg_lock);
}
} else {
AppCompatImageView appCompatImageView6 = this.giftEyes;
if (appCompatImageView6 != null) {
appCompatImageView6.setImageResource(R.mipmap.ic_image_gift_eyes);
}
}
}
}

@Override
public final int getContentResId() {
return R.layout.layout_msg_view_holder_image_gift;
}

@Override
public final void inflateContentView() {
this.titleView = (TextView) this.findViewById(R.id.tv_image_gift_title);
this.realImage = (RoundedImageView) this.findViewById(R.id.iv_real_image);
this.realImageMask = (AppCompatImageView) this.findViewById(R.id.iv_real_image_mask);
this.contentLayout = (LinearLayout) this.findViewById(R.id.ll_image_gift_content);
this.giftNameView = (TextView) this.findViewById(R.id.tv_image_gift_name);
this.giftImage = (AppCompatImageView) this.findViewById(R.id.iv_image_gift);
// Kept as a plain View, because only its visibility is changed here.
this.giftHolder = this.findViewById(R.id.v_image_gift_holder);
this.giftPriceView = (TextView) this.findViewById(R.id.tv_image_gift_price);
this.giftEyes = (AppCompatImageView) this.findViewById(R.id.iv_image_gift_eyes);
RoundedImageView roundedImageView = this.realImage;
if (roundedImageView != null) {
// The listener gets both the image view and this holder, and it is attached only when the image
// view exists.
roundedImageView.setOnClickListener(new ImageGiftClickListener(roundedImageView, this));
}
}

@Override
public final int leftBackground() {
return 0;
}

@Override
public final int rightBackground() {
return 0;
}
}
