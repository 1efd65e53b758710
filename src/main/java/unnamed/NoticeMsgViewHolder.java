/*
 * Chat view holder that shows a notice attachment: a title, a description, an optional picture, a
 * translation toggle and a tap action. Colors and bubble side come from whether the message was
 * received. Translation state lives in the message's local extension under four keys: translated
 * title, translated description, a status flag and a cancel count. Every change is saved with
 * MsgService.updateIMMessage and then redrawn by refreshTranslation. A tap opens the first target
 * the attachment provides: a route URL, a mall page or a web page.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;

import java.util.HashMap;
import java.util.Map;

public class NoticeMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    public TextView title;
    public View divider;
    public View titleDivider;
    public TextView translateTitle;
    public TextView desc;
    public TextView translateDesc;
    public ImageView translateIcon;
    public RoundedImageView bgImage;
    public LinearLayout layout;

    public NoticeMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override // com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
    public int getContentResId() {
        return R.layout.layout_msg_view_holder_content;
    }

    @Override // com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
    public void inflateContentView() {
        // The view fields are filled here and then used by every bind and translation method, so
        // this must run before them.
        this.bgImage = findViewById(R.id.bg_image);
        this.title = (TextView) findViewById(R.id.title);
        this.desc = (TextView) findViewById(R.id.desc);
        this.translateTitle = (TextView) findViewById(R.id.tv_translate_title_content);
        this.translateDesc = (TextView) findViewById(R.id.tv_translate_content);
        this.translateIcon = (ImageView) findViewById(R.id.iv_translation);
        this.titleDivider = findViewById(R.id.v_translate_title_divider);
        this.divider = findViewById(R.id.v_translate_divider);
        this.layout = (LinearLayout) findViewById(R.id.layout);
        TextView tvContentSee = (TextView) findViewById(R.id.tv_content_see);
        View vContentLine = findViewById(R.id.v_content_line);
        ImageView ivContentArrow = (ImageView) findViewById(R.id.iv_content_arrow);

        // Received messages use the received text, divider and "see" colors with the plain arrow.
        // Sent messages paint all text and dividers white and use the white arrow.
        boolean isReceived = isReceivedMessage();

        if (isReceived) {
            this.title.setTextColor(context.getColor(R.color.nim_message_received_text_primary_color));
            this.desc.setTextColor(context.getColor(R.color.text_color_secondary));
            this.translateTitle.setTextColor(context.getColor(R.color.text_color_secondary));
            this.translateDesc.setTextColor(context.getColor(R.color.text_color_secondary));
            this.titleDivider.setBackgroundColor(context.getColor(R.color.nim_message_received_divider_color));
            this.divider.setBackgroundColor(context.getColor(R.color.nim_message_received_divider_color));
            tvContentSee.setTextColor(context.getColor(R.color.nim_message_received_see_color));
            vContentLine.setBackgroundColor(context.getColor(R.color.nim_message_received_divider_color));
            ivContentArrow.setImageResource(R.drawable.arrow_right);
        } else {
            this.title.setTextColor(context.getColor(R.color.color_white));
            this.desc.setTextColor(context.getColor(R.color.color_white));
            this.translateTitle.setTextColor(context.getColor(R.color.color_white));
            this.translateDesc.setTextColor(context.getColor(R.color.color_white));
            this.titleDivider.setBackgroundColor(context.getColor(R.color.color_white));
            this.divider.setBackgroundColor(context.getColor(R.color.color_white));
            vContentLine.setBackgroundColor(context.getColor(R.color.color_white));
            tvContentSee.setTextColor(context.getColor(R.color.color_white));
            ivContentArrow.setImageResource(R.drawable.ic_right_arrow_white);
        }
    }

    @Override
    public void bindContentView() {
        // The bubble is chosen per bind: the left drawable for received messages and the right
        // drawable for sent ones.
        LinearLayout layout = findViewById(R.id.layout);
        if (isReceivedMessage()) {
            layout.setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_message_item_left_new_xc);
        } else {
            layout.setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_message_item_right_new_xc);
        }
        // The cast assumes the message carries a NoticeAttachment. Any other attachment type
        // throws here.
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        // The picture is shown only when its URL is non-empty. The default avatar is the
        // placeholder while the image loads.
        if (!StringFormatUtils.isEmpty(attachment.getPicUrl())) {
            bgImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithPlaceholder(bgImage, attachment.getPicUrl(),
                    R.drawable.nim_avatar_default);
        } else {
            bgImage.setVisibility(View.GONE);
        }
        // Sizing applies only to a visible picture. A hidden one keeps its old layout params.
        if (bgImage.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgImage.getLayoutParams();
            if (attachment.getPicWidth() > 0 && attachment.getPicHeight() > 0) {

                // "H," lets ConstraintLayout derive height from width. For a 600x300 picture the
                // ratio is "H,600:300", so a 320 px wide view gets 160 px of height.
                String imgSizeRatio = "H," + attachment.getPicWidth() + ":" + attachment.getPicHeight();
                // Params are set only when they differ, because setLayoutParams requests a new
                // layout pass on every rebind.
                if (layoutParams.width != 0 || layoutParams.height != 0 || !imgSizeRatio.equals(layoutParams.dimensionRatio)) {
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    layoutParams.dimensionRatio = imgSizeRatio;
                    bgImage.setLayoutParams(layoutParams);
                }
            } else {
                // Without a usable size (either side zero or less), the picture gets a fixed dp_70
                // height, a constrained width and no ratio.
                int height = context.getResources().getDimensionPixelSize(R.dimen.dp_70);
                if (layoutParams.width != 0 || layoutParams.height != height || !TextUtils.isEmpty(layoutParams.dimensionRatio)) {
                    layoutParams.width = 0;
                    layoutParams.height = height;
                    layoutParams.dimensionRatio = null;
                    bgImage.setLayoutParams(layoutParams);
                }
            }
        }

        refreshTranslation(attachment);
        // The tap listener sits on the content layout, so the translate icon's own listener
        // handles taps on the icon.
        this.layout.setOnClickListener(this);
    }

    @Override
    public int leftBackground() {
        // Returns zero because the bubble drawable is set directly in bindContentView.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    /**
     * A null title or description is shown as an empty string, and the same strings are what get
     * translated.
     */
    public void refreshTranslation(NoticeAttachment attachment) {
        String titleContent = attachment.getTitle();
        if (titleContent == null) {
            titleContent = "";
        }
        String descContent = attachment.getDesc();
        if (descContent == null) {
            descContent = "";
        }
        this.title.setText(titleContent);
        this.desc.setText(descContent);
        Map<String, Object> extension = message.getLocalExtension();
        // A cache exists only when both translated keys are present. Translations are shown only
        // when the status flag is exactly Boolean TRUE.
        boolean hasCache = extension != null
                && extension.containsKey("translateTitleContent")
                && extension.containsKey("translateDescContent");
        boolean translateStatus = hasCache && Boolean.TRUE.equals(extension.get("translateStatus"));
        translateIcon.setVisibility(View.VISIBLE);
        if (translateStatus) {
            Object translatedTitleObj = extension.get("translateTitleContent");
            String translatedTitle = translatedTitleObj == null ? "" : String.valueOf(translatedTitleObj);
            Object translatedDescObj = extension.get("translateDescContent");
            String translatedDesc = translatedDescObj == null ? "" : String.valueOf(translatedDescObj);
            boolean hasTranslatedTitle = !TextUtils.isEmpty(translatedTitle);
            boolean hasTranslatedDesc = !TextUtils.isEmpty(translatedDesc);
            // The title divider follows the translated title alone. The lower divider shows when
            // either translation is non-empty, so an empty translation hides its line.
            titleDivider.setVisibility(hasTranslatedTitle ? View.VISIBLE : View.GONE);
            divider.setVisibility(hasTranslatedTitle || hasTranslatedDesc ? View.VISIBLE : View.GONE);
            translateTitle.setVisibility(hasTranslatedTitle ? View.VISIBLE : View.GONE);
            translateDesc.setVisibility(hasTranslatedDesc ? View.VISIBLE : View.GONE);
            if (hasTranslatedTitle) translateTitle.setText(translatedTitle);
            if (hasTranslatedDesc) translateDesc.setText(translatedDesc);
            translateIcon.setImageResource(R.drawable.ic_un_translate);
            // While translations show, tapping the icon collapses them.
            translateIcon.setOnClickListener(v -> collapseTranslate());
        } else {
            titleDivider.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            translateTitle.setVisibility(View.GONE);
            translateDesc.setVisibility(View.GONE);
            translateIcon.setImageResource(R.drawable.ic_private_chat_translate);
            // Collapsed with a cache: tapping shows the saved text without a new request.
            if (hasCache) {
                translateIcon.setOnClickListener(v -> expandCachedTranslate());
            } else {
                // With no cache, tapping translates the title and then the description. The
                // strings are copied into final locals for the lambda.
                String finalTitle = titleContent;
                String finalDesc = descContent;
                translateIcon.setOnClickListener(v -> {
                    TranslateHelper.setupAutoTranslate();
                    TranslateHelper.translate(finalTitle, translateDescAfter(finalDesc));
                });
            }
        }
    }

    /**
     * The title's translation arrives first; the description is then translated and both are
     * saved. A failed request is dropped; a null translation counts as empty.
     */
    private RequestResultCallback translateDescAfter(String desc) {
        // The message is captured now because a recycled holder may show another message when the
        // reply arrives, and the result must be saved to the message it came from.
        final IMMessage target = message;
        return new RequestResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null title translation becomes empty, and the description request starts only
                // after the title has succeeded.
                String title = result == null ? "" : (String) result;
                RequestResultCallback descDone = new RequestResultCallback() {
                    @Override
                    public void onSuccess(Object translated) {
                        saveTranslation(target, title, translated == null ? "" : (String) translated);
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                };
                // An empty description skips the second request and saves straight away with an
                // empty translation.
                if (TextUtils.isEmpty(desc)) {
                    descDone.onSuccess("");
                } else {
                    TranslateHelper.translate(desc, descDone);
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        };
    }

    public void saveTranslation(String titleText, String descText) {
        // Saves to the message bound at call time, not to one captured earlier.
        saveTranslation(message, titleText, descText);
    }

    private void saveTranslation(IMMessage target, String titleText, String descText) {
        // A missing extension is replaced by a new map, so saving works on a message that has
        // never been translated.
        Map extension = target.getLocalExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        extension.put("translateTitleContent", titleText == null ? "" : titleText);
        extension.put("translateDescContent", descText == null ? "" : descText);
        // Setting the status to true means a saved translation is shown expanded at once.
        extension.put("translateStatus", true);
        target.setLocalExtension(extension);
        NIMClient.getService(MsgService.class).updateIMMessage(target);
        // Views are redrawn only if this holder still shows the message that was just saved.
        if (target == message) {
            refreshTranslation((NoticeAttachment) message.getAttachment());
        }
    }

    public void collapseTranslate() {
        Map extension = message.getLocalExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        // Each collapse adds one to the stored cancel count. For example, a stored count of 2 is
        // saved as 3 and then tested.
        int cancelCount = TranslateHelper.getTranslateCancelCount(extension) + 1;
        extension.put("translateCancelCount", Integer.valueOf(cancelCount));
        extension.put("translateStatus", false);
        // When the helper says so for this count, the cached texts are removed, so the next tap
        // makes a new request instead of reusing them.
        if (TranslateHelper.shouldClearTranslateOnCancel(cancelCount)) {
            extension.remove("translateTitleContent");
            extension.remove("translateDescContent");
        }
        message.setLocalExtension(extension);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        refreshTranslation((NoticeAttachment) message.getAttachment());
    }

    public void expandCachedTranslate() {
        Map<String, Object> extension = message.getLocalExtension();
        // If the cache was cleared, as by collapseTranslate, this makes a new request, title first
        // and then description, the same chain as a first translation.
        if (extension == null || !extension.containsKey("translateTitleContent")
                || !extension.containsKey("translateDescContent")) {
            NoticeAttachment noticeAttachment = (NoticeAttachment) message.getAttachment();
            TranslateHelper.setupAutoTranslate();
            String titleContent = noticeAttachment.getTitle();
            if (titleContent == null) {
                titleContent = "";
            }
            String descContent = noticeAttachment.getDesc();
            if (descContent == null) {
                descContent = "";
            }
            String finalDesc = descContent;
            RequestResultCallback callback = translateDescAfter(finalDesc);
            // An empty title needs no request; continue straight with the description
            if (TextUtils.isEmpty(titleContent)) {
                callback.onSuccess("");
                return;
            }
            TranslateHelper.translate(titleContent, callback);
            return;
        }
        // With both texts cached, only the status flag turns on, the message is saved and the
        // views redraw.
        extension.put("translateStatus", true);
        message.setLocalExtension(extension);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        refreshTranslation((NoticeAttachment) message.getAttachment());
    }

    @Override
    public void onClick(View v) {
        // Targets are tried in order and the first non-empty one wins: the route URL, then the
        // general mall URL, then the web URL. With none set, a tap does nothing.
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        if (StringFormatUtils.isNotEmpty(attachment.getJumpUrl())) {
            RouteUtils.routeUrl(context, attachment.getJumpUrl());
            return;
        }
        if (!TextUtils.isEmpty(attachment.getGeneralJumpUrl())) {
            Intent mallIntent = new Intent(context, DressUpMallActivity.class);
            // MALL_TYPE is 0 only when the general URL equals the headwear mall URI. Any other
            // value gives 1.
            mallIntent.putExtra("MALL_TYPE", !attachment.getGeneralJumpUrl().equals("caltevio://mallHeadwear") ? 1 : 0);
            context.startActivity(mallIntent);
            return;
        }
        if (!StringFormatUtils.isEmpty(attachment.getWebUrl())) {
            CommonWebViewActivity.start(context, attachment.getWebUrl());
        }
    }
}
