/*
 * Sizes and loads each image in a post's picture grid, picking the cell height from how many
 * pictures the post has and then loading the URL with rounded corners. A single picture gets a
 * fixed 156 by 200 dp box, or only a 200 dp height when its layout type is set and is not "1". Two
 * or more pictures share the screen width across columns.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.dynamic.PicturesInfo;

import unnamed.GlideImageLoader;
import unnamed.ScreenMetricsUtil;

public class VoiceGroupPictureAdapter extends BaseQuickAdapter<PicturesInfo, BaseViewHolder> {

    protected VoiceGroupPictureAdapter() {
        super(0);
    }
    /**
     * Sets the fixed single-image box of 156 by 200 dp. The image view's parent must use
     * LinearLayout params, or the cast fails.
     */
    public final void applySingleImageSize(ImageView helper){

        helper.setAdjustViewBounds(true);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getLayoutParams();
        lp.width = ScreenMetricsUtil.dpToPx(this.mContext, 156.0F);
        lp.height = ScreenMetricsUtil.dpToPx(this.mContext, 200.0F);
        helper.setLayoutParams(lp);
    }
    @Override
    public final void convert(BaseViewHolder helper, PicturesInfo item) {
        final ImageView iv_img = helper.getView(R.id.iv_img);
        int radiusResId = R.dimen.dp_6;
        if (item.getPicCount() == 1) {
            if (!TextUtils.isEmpty(item.getLayoutType())){
                if (item.getLayoutType().equals("1")){
                    applySingleImageSize(iv_img);
                }else{
                    iv_img.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                    lp.height =  ScreenMetricsUtil.dpToPx(this.mContext, 200.0F);
                    iv_img.setLayoutParams(lp);
                }
            }else{
                applySingleImageSize(iv_img);
            }
        } else if (item.getPicCount() == 2) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
            // Half the screen width, minus one gap and two side margins. For example, at 1080 px
            // with 30 px and 45 px: (1080 - 30 - 90) / 2 = 480.
            lp.height = (ScreenMetricsUtil.getScreenWidth(this.mContext) - this.mContext.getResources()
                    .getDimensionPixelSize(R.dimen.dp_10) -
                    this.mContext.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2) / 2;
            iv_img.setLayoutParams(lp);
        } else if (item.getPicCount() >= 3) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
            // A third of the width, minus two gaps and two margins. With the same sizes: (1080 -
            // 60 - 90) / 3 = 310.
            lp.height = (ScreenMetricsUtil.getScreenWidth(this.mContext)
                    - this.mContext.getResources().getDimensionPixelSize(R.dimen.dp_10) * 2
                    - this.mContext.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2) / 3 ;
            iv_img.setLayoutParams(lp);
        }
        // A picture count of zero or less skips all sizing, but the image still loads.
        GlideImageLoader.loadImageRoundedEmpty(iv_img, item.getUrl(), radiusResId, 100);
    }
}
