package com.caltevio.mobile.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.nim.file.SimpleImageAttachment;

import unnamed.GlideImageLoader;

/**
 * A picture sent as a link: shown at most 120 dp wide with its own proportions; a tap opens it full
 * screen.
 */
public class MsgViewHolderSimpleImage extends MsgViewHolderBase {
    private ImageView image;

    public MsgViewHolderSimpleImage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_simple_image;
    }

    @Override
    protected void inflateContentView() {
        image = findViewById(R.id.iv_real_image);
    }

    @Override
    protected void bindContentView() {
        SimpleImageAttachment attachment = (SimpleImageAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        int width = (int) (120 * context.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = width;
        // A picture sent from this device may carry no size yet: it is then shown square.
        params.height = attachment.getWidth() > 0 ? width * attachment.getHeight() / attachment.getWidth() : width;
        image.setLayoutParams(params);
        GlideImageLoader.loadImageNoFade(image, attachment.getUrl());
    }

    @Override
    protected void onItemClick() {
        SimpleImageAttachment attachment = (SimpleImageAttachment) message.getAttachment();
        if (attachment != null && attachment.getUrl() != null) {
            PicturePreviewDialog.show(context, attachment.getUrl());
        }
    }
}
