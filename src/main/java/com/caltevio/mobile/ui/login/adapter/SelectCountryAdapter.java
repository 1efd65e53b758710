/*
 * Binds CountryInfo items to list rows. Each row shows the name from getCountryNameStr and the
 * flag image. When showExtras is set, the right arrow is hidden and the selection mark shows only
 * for items whose type is -1.
 */
package com.caltevio.mobile.ui.login.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.CountryInfo;

import unnamed.GlideImageLoader;

public class SelectCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    /**
     * 是否展示额外的ui
     */
    public boolean showExtras;

    public SelectCountryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, CountryInfo item) {
        helper.setText(R.id.tv_country_area, item.getCountryNameStr(mContext));
        GlideImageLoader.loadImageWithCurrentDrawable((ImageView) helper.getView(R.id.iv_national_flag), item.getCountryIcon());
        // When showExtras is false, neither view's visibility is touched, so a recycled row keeps
        // whatever the layout or an earlier bind set.
        if (showExtras) {
            helper.getView(R.id.iv_arrow_right).setVisibility(View.GONE);
            // Only type -1 shows iv_country_selected; for example, type 0 or 1 hides it.
            if (item.getType() != -1) {
                helper.getView(R.id.iv_country_selected).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_country_selected).setVisibility(View.VISIBLE);
            }
        }
    }
}
