/*
 * Shows a free card message as an avatar and a line of text; tapping the bubble opens the free
 * card web page in CommonWebViewActivity.
 */
package com.caltevio.mobile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.im.custom.bean.FreeCardAttachment;

import unnamed.GlideImageLoader;

import yi.SingleClickListener;

public class MsgViewHolderFreeCard extends MsgViewHolderBase {
    private ImageView avatar;
    private TextView content;
    private LinearLayout container;

    public MsgViewHolderFreeCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_free_card;
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        content = findViewById(R.id.tip_text);
        container = findViewById(R.id.layout_container);
    }

    @Override
    protected void bindContentView() {
        FreeCardAttachment attachment = (FreeCardAttachment) message.getAttachment();
        // A null attachment skips all binding, so the views keep whatever an earlier bind put
        // there.
        if (attachment != null) {
            content.setText(attachment.getMessage());
            // The avatar is loaded from the attachment's URL through GlideImageLoader.
            GlideImageLoader.loadImageWithCurrentDrawable(avatar, attachment.getAvatar());
            // The page URL is the fixed BaseUrl.FREE_CARD constant, not a value taken from the
            // attachment.
            container.setOnClickListener(new SingleClickListener() {
                @Override
                public void singleClick(View v) {
                    CommonWebViewActivity.start(content.getContext(), BaseUrl.FREE_CARD);
                }
            });
        }
    }

}
