/*
 * Grid adapter for withdraw amount entries. Each entry shows its diamond count, formatted as whole
 * numbers into an HTML string, and a product name cut from its cash product name. The special
 * entry with cash number -1 shows the send option instead. A frame background drawn with a
 * thicker, faint stroke or a thinner, colored one marks whether the entry is selected.
 */
package com.caltevio.mobile.ui.me.wallet.income;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.utils.HtmlUtils;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

import kotlin.Unit;

import unnamed.ScreenMetricsUtil;

public class WithdrawJewelAdapter extends BaseQuickAdapter {

    /**
     * One builder is reused for every row; each bind sets its solid color, radius, stroke color
     * and width again, so no setting carries over from the row before.
     */
    public final DrawableCreator.Builder builder = new DrawableCreator.Builder();

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        WithdrwaListInfo withdrwaListInfo = (WithdrwaListInfo) item;
        if (withdrwaListInfo != null) {
            // The entry with cash number -1 shows the send option instead of an amount.
            if (withdrwaListInfo.getCashNum() == -1) {
                baseViewHolder.setText(R.id.tv_send_pea, R.string.send_pea);
                baseViewHolder.setVisible(R.id.tv_send_pea, true);
                baseViewHolder.setVisible(R.id.list_name, false);
                baseViewHolder.setVisible(R.id.tv_diamondNums, false);
                // The send-option entry returns early, before its frame background is set.
                return;
            } else {
                baseViewHolder.setVisible(R.id.tv_send_pea, false);
                baseViewHolder.setVisible(R.id.list_name, true);
                baseViewHolder.setVisible(R.id.tv_diamondNums, true);
                // The diamond number is printed with no decimals in US format, so 1499.6 becomes
                // "1500"; the text is set once HtmlUtils hands back the parsed result.
                HtmlUtils.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.withdraw_item_diamond_num, String.format(Locale.US, "%.0f", withdrwaListInfo.diamondNum)), null, spanned -> {
                    ((TextView) baseViewHolder.getView(R.id.tv_diamondNums)).setText(spanned);
                    return Unit.INSTANCE;
                });
                try {
                    // Shows the part after the separator, so "A<separator>B" shows "B"; with no
                    // separator index 1 throws, and the whole name is shown instead.
                    baseViewHolder.setText(R.id.list_name, withdrwaListInfo.cashProdName.split("\u94bb=")[1]);
                } catch (Exception e) {
                    baseViewHolder.setText(R.id.list_name, withdrwaListInfo.cashProdName);
                }
            }

            View renderView = (FrameLayout) baseViewHolder.getView(R.id.select_withdraw);
            // Selected entries get a 1 dp stroke; others get a 4 dp stroke in a translucent grey;
            // both have 8 dp corners on white.
            if (withdrwaListInfo.isSelected) {
                renderView.setBackground(builder.setSolidColor(Color.WHITE).setCornersRadius(ScreenMetricsUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 8.0F)).setStrokeColor(Color.parseColor("#9A44FD")).setStrokeWidth(ScreenMetricsUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 1.0F)).build());
            } else {
                renderView.setBackground(builder.setSolidColor(Color.WHITE).setCornersRadius(ScreenMetricsUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 8.0F)).setStrokeColor(Color.parseColor("#1Ad5d5d5")).setStrokeWidth(ScreenMetricsUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 4.0F)).build());
            }
        }
    }

    public WithdrawJewelAdapter() {
        // Every row uses the withdraw_item layout.
        super(R.layout.withdraw_item);
    }
}
