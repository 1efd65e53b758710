/*
 * Binds LanguageItem entries into rows: each row shows the language name, and the selection icon
 * is visible only when the item is selected and gone otherwise.
 */
package com.caltevio.mobile.ui.me.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;

import unnamed.LanguageItem;

public class LanguageAdapter extends BaseQuickAdapter {
    /**
     * The int goes to BaseQuickAdapter unchanged as the row layout resource.
     */
    public LanguageAdapter(int i) {
        super(i);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        LanguageItem languageItem = (LanguageItem) item;
        ((TextView) baseViewHolder.itemView.findViewById(R.id.tv_language)).setText(languageItem.getLanguageName());
        ((ImageView) baseViewHolder.itemView.findViewById(R.id.iv_select_icon)).setVisibility(languageItem.getSelect() ? View.VISIBLE : View.GONE);
    }
}
