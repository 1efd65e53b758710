/*
 * Renders a notice message bubble: a title and description, an optional picture sized from the
 * attachment's dimensions, and an on-demand translation shown below the original text.
 * inflateContentView colours the views once, by message direction. bindContentView then sets the
 * bubble background, picture, text and translation state each time a message is bound. Translation
 * results are kept under three keys in the message's local extension and saved through the NIM
 * message service, so a later bind redraws them without translating again. Tapping the bubble
 * opens the first non-empty target among the attachment's jump, general jump and web URLs.
 */
package com.caltevio.mobile.holder;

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
import unnamed.RouteUtils;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.Map;

import unnamed.GlideImageLoader;

import callback.ResultCallback;

public class MsgViewHolderContent extends MsgViewHolderBase implements View.OnClickListener {
    private RoundedImageView bg;
    private TextView title;
    private TextView desc;
    private View translateDivider;
    private View translateTitleDivider;
    private LinearLayout container;
    private TextView translateContentView;
    private TextView translateTitleContentView;
    private ImageView ivTranslate;
    /**
     * Together with "translateStatus", these keys hold the translated title and description in the
     * message's local extension. applyTranslationState reads a translation only when all three
     * keys are present.
     */
    private static final String TRANSLATE_TITLE_CONTENT_KEY = "translateTitleContent";
    private static final String TRANSLATE_DESC_CONTENT_KEY = "translateDescContent";

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_content;
    }

    @Override
    protected void inflateContentView() {
        bg = findViewById(R.id.bg_image);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        translateTitleContentView = findViewById(R.id.tv_translate_title_content);
        translateContentView = findViewById(R.id.tv_translate_content);
        ivTranslate = findViewById(R.id.iv_translation);
        translateTitleDivider = findViewById(R.id.v_translate_title_divider);
        translateDivider = findViewById(R.id.v_translate_divider);
        container = findViewById(R.id.layout);
        TextView seeContent = findViewById(R.id.tv_content_see);
        View lineView = findViewById(R.id.v_content_line);
        ImageView seeIv = findViewById(R.id.iv_content_arrow);

        // Received and sent bubbles use different backgrounds, so every text, divider and arrow
        // colour is chosen here per direction. The seeContent, lineView and seeIv views are only
        // styled, not kept as fields.
        if (isReceivedMessage()) {
            title.setTextColor(context.getColor(R.color.nim_message_received_text_primary_color));
            desc.setTextColor(context.getColor(R.color.text_color_secondary));
            translateTitleContentView.setTextColor(context.getColor(R.color.text_color_secondary));
            translateContentView.setTextColor(context.getColor(R.color.text_color_secondary));
            translateTitleDivider.setBackgroundColor(context.getColor(R.color.nim_message_received_divider_color));
            translateDivider.setBackgroundColor(context.getColor(R.color.nim_message_received_divider_color));
            seeContent.setTextColor(context.getColor(R.color.nim_message_received_see_color));
            lineView.setBackgroundColor(context.getColor(R.color.nim_message_received_divider_color));
            seeIv.setImageResource(R.drawable.arrow_right);
        } else {
            title.setTextColor(context.getColor(R.color.color_white));
            desc.setTextColor(context.getColor(R.color.color_white));
            translateTitleContentView.setTextColor(context.getColor(R.color.color_white));
            translateContentView.setTextColor(context.getColor(R.color.color_white));
            translateTitleDivider.setBackgroundColor(context.getColor(R.color.color_white));
            translateDivider.setBackgroundColor(context.getColor(R.color.color_white));

            lineView.setBackgroundColor(context.getColor(R.color.color_white));
            seeContent.setTextColor(context.getColor(R.color.color_white));
            seeIv.setImageResource(R.drawable.ic_right_arrow_white);
        }
    }

    @Override
    protected void bindContentView() {
        // The bubble drawable sits on the inner layout, so it is set on each bind from the message
        // direction.
        layoutDirection();
        final NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();

        // Visibility is set before updateBgSize, which returns early for a hidden picture.
        if (!StringUtils.isEmpty(attachment.getPicUrl())) {
            bg.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithPlaceholder(bg, attachment.getPicUrl(), R.drawable.nim_avatar_default);
        } else {
            bg.setVisibility(View.GONE);
        }
        updateBgSize(attachment);
        // Every bind resets the text and translation views, because a recycled holder may still
        // show another message's state.
        applyTranslationState(attachment);
        container.setOnClickListener(this);
    }

    // With a known picture size the height follows the width by ratio; otherwise a fixed height is used.
    private void updateBgSize(NoticeAttachment attachment) {
        // A hidden picture keeps its old layout parameters; they are recomputed once a later
        // message shows a picture.
        if (bg.getVisibility() != View.VISIBLE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bg.getLayoutParams();
        if (attachment.getPicWidth() > 0 && attachment.getPicHeight() > 0) {
            // In ConstraintLayout an "H," ratio derives the height from the width. A 300 by 150
            // picture gives "H,300:150", so a view 240 pixels wide gets 120 pixels of height.
            String ratio = "H," + attachment.getPicWidth() + ":" + attachment.getPicHeight();
            // Params that already match are left alone. This skips setLayoutParams and the layout
            // pass it requests when the same size repeats across binds.
            if (layoutParams.width == ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    && layoutParams.height == ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    && ratio.equals(layoutParams.dimensionRatio)) {
                return;
            }
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.dimensionRatio = ratio;
            bg.setLayoutParams(layoutParams);
        } else {
            // Unless both dimensions are above zero, the width still follows the constraints but
            // the height is fixed at the dp_70 dimension and any earlier ratio is cleared.
            int fixedHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_70);
            if (layoutParams.width == ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    && layoutParams.height == fixedHeight
                    && TextUtils.isEmpty(layoutParams.dimensionRatio)) {
                return;
            }
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.height = fixedHeight;
            layoutParams.dimensionRatio = null;
            bg.setLayoutParams(layoutParams);
        }
    }

    private void layoutDirection() {
        // R.id.layout is the same view held in container.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        if (isReceivedMessage()) {
            layout.setBackgroundResource(R.drawable.nim_message_item_left_new_xc);
        } else {
            layout.setBackgroundResource(R.drawable.nim_message_item_right_new_xc);
        }
    }

    /**
     * Returns 0 for both sides; the bubble drawable is applied by layoutDirection instead.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }


    @Override
    public void onClick(View view) {
        final NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        // The targets are checked in order: jumpUrl goes through RouteUtils, then generalJumpUrl
        // opens the dress-up mall, then webUrl opens a web page. When all three are empty, a tap
        // does nothing.
        if (StringUtils.isNotEmpty(attachment.getJumpUrl())) {
            RouteUtils.routeUrl(context, attachment.getJumpUrl());
        } else if (!TextUtils.isEmpty(attachment.getGeneralJumpUrl())) {
            // Only the exact headwear mall URL selects tab 0; any other non-empty general URL
            // opens tab 1.
            DressUpMallActivity.startWithTab(context, attachment.getGeneralJumpUrl().equals("caltevio://mallHeadwear") ? 0 : 1);
        } else if (!StringUtils.isEmpty(attachment.getWebUrl())) {
            CommonWebViewActivity.start(context, attachment.getWebUrl());
        }
    }

    private void applyTranslationState(NoticeAttachment attachment) {
        // The original text always goes into title and desc; translations appear only in the
        // separate views below them.
        String originalTitle = safeText(attachment.getTitle());
        String originalDesc = safeText(attachment.getDesc());
        title.setText(originalTitle);
        desc.setText(originalDesc);

        Map<String, Object> localExtension = message.getLocalExtension();
        // A missing map or any missing key counts as untranslated, so a message is never drawn
        // from partial translation data.
        boolean hasTranslateInfo = localExtension != null
                && localExtension.containsKey("translateStatus")
                && localExtension.containsKey(TRANSLATE_TITLE_CONTENT_KEY)
                && localExtension.containsKey(TRANSLATE_DESC_CONTENT_KEY);
        if (!hasTranslateInfo) {
            ivTranslate.setVisibility(View.VISIBLE);
            translateTitleDivider.setVisibility(View.GONE);
            translateDivider.setVisibility(View.GONE);
            translateTitleContentView.setVisibility(View.GONE);
            translateContentView.setVisibility(View.GONE);
            // The tap turns on auto-translate through TranslateHelper and then translates the text
            // captured here, not whatever message the holder shows later.
            ivTranslate.setOnClickListener(v -> {
                TranslateHelper.setupAutoTranslate();
                translateContent(originalTitle, originalDesc);
            });
            return;
        }

        // Boolean.TRUE.equals treats a null or non-Boolean status as not translated.
        boolean translated = Boolean.TRUE.equals(localExtension.get("translateStatus"));
        if (translated) {
            ivTranslate.setVisibility(View.GONE);
            showTranslateViews(
                    safeObjectText(localExtension.get(TRANSLATE_TITLE_CONTENT_KEY)),
                    safeObjectText(localExtension.get(TRANSLATE_DESC_CONTENT_KEY))
            );
            return;
        }

        // A stored failed translation (status false) shows the same retry state as a message with
        // no translation data.
        ivTranslate.setVisibility(View.VISIBLE);
        translateTitleDivider.setVisibility(View.GONE);
        translateDivider.setVisibility(View.GONE);
        translateTitleContentView.setVisibility(View.GONE);
        translateContentView.setVisibility(View.GONE);
        ivTranslate.setOnClickListener(v -> {
            TranslateHelper.setupAutoTranslate();
            translateContent(originalTitle, originalDesc);
        });
    }

    private void translateContent(String originalTitle, String originalDesc) {
        // The message is captured because the callbacks may arrive after the holder has been
        // rebound to another message.
        final IMMessage target = message;
        // The title is translated first, and the description only after the title succeeds. A
        // failure at either step stores status false with empty translations.
        translateSingleText(originalTitle, new ResultCallback<String>() {
            @Override
            public void onSuccess(String titleSuccessValue) {
                translateSingleText(originalDesc, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String descSuccessValue) {
                        saveTranslateToLocalExtension(target, titleSuccessValue, descSuccessValue, true, originalTitle, originalDesc);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        saveTranslateToLocalExtension(target, "", "", false, originalTitle, originalDesc);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                saveTranslateToLocalExtension(target, "", "", false, originalTitle, originalDesc);
            }
        });
    }

    private void saveTranslateToLocalExtension(String titleSuccessValue, String descSuccessValue, boolean translateStatus, String originalTitle, String originalDesc) {
        saveTranslateToLocalExtension(message, titleSuccessValue, descSuccessValue, translateStatus, originalTitle, originalDesc);
    }

    private void saveTranslateToLocalExtension(IMMessage target, String titleSuccessValue, String descSuccessValue, boolean translateStatus, String originalTitle, String originalDesc) {
        // A null extension is replaced by a new map. In an existing map, other entries are kept
        // and only the three translation keys are overwritten.
        Map<String, Object> localExtension = target.getLocalExtension();
        if (localExtension == null) {
            localExtension = new androidx.collection.ArrayMap<>();
        }
        localExtension.put(TRANSLATE_TITLE_CONTENT_KEY, safeText(titleSuccessValue));
        localExtension.put(TRANSLATE_DESC_CONTENT_KEY, safeText(descSuccessValue));
        localExtension.put("translateStatus", translateStatus);
        target.setLocalExtension(localExtension);
        // The result is saved through the NIM message service, so the next bind of this message
        // reads it from the local extension.
        NIMClient.getService(MsgService.class).updateIMMessage(target);
        // Views are touched only if the holder still shows the same message object. Otherwise the
        // saved data is drawn when that message is bound again.
        if (target != message) {
            return;
        }
        if (translateStatus) {
            ivTranslate.setVisibility(View.GONE);
            showTranslateViews(safeText(titleSuccessValue), safeText(descSuccessValue));
        } else {
            ivTranslate.setVisibility(View.VISIBLE);
            translateTitleDivider.setVisibility(View.GONE);
            translateDivider.setVisibility(View.GONE);
            translateTitleContentView.setVisibility(View.GONE);
            translateContentView.setVisibility(View.GONE);
            title.setText(originalTitle);
            desc.setText(originalDesc);
        }
    }

    private void translateSingleText(String originalText, ResultCallback<String> callBack) {
        // Empty text succeeds at once with an empty result, without calling TranslateHelper. A
        // notice with no title therefore still translates its description.
        if (TextUtils.isEmpty(originalText)) {
            callBack.onSuccess("");
            return;
        }
        TranslateHelper.translate(originalText, new ResultCallback<String>() {
            @Override
            public void onSuccess(String successValue) {
                callBack.onSuccess(safeText(successValue));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Only an error message of "1" is passed on as a failure. Any other failure
                // succeeds with the original text, which is then stored and shown as the
                // translation.
                if ("1".equals(errorMsg)) {
                    callBack.onFail(errorCode, errorMsg);
                    return;
                }
                callBack.onSuccess(safeText(originalText));
            }
        });
    }

    private String safeText(String text) {
        return text == null ? "" : text;
    }

    private String safeObjectText(Object object) {
        // A non-null stored value is turned into text with String.valueOf.
        return object == null ? "" : String.valueOf(object);
    }

    private void showTranslateViews(String translateTitleText, String translateDescText) {
        // Each translated part is shown only if it is non-empty. With an empty title and a
        // description of "Hi", the title divider and title view are gone, while the lower divider
        // and description view are visible.
        boolean hasTitle = !TextUtils.isEmpty(translateTitleText);
        boolean hasDesc = !TextUtils.isEmpty(translateDescText);
        translateTitleDivider.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        translateDivider.setVisibility(hasTitle || hasDesc ? View.VISIBLE : View.GONE);
        translateTitleContentView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        translateContentView.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
        // Text is written only to views that will be visible; a hidden view keeps whatever text it
        // held before.
        if (hasTitle) {
            translateTitleContentView.setText(translateTitleText);
        }
        if (hasDesc) {
            translateContentView.setText(translateDescText);
        }
    }
}
