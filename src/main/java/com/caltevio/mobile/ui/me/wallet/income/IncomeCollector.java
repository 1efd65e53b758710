/*
 * Flow collector that renders income info into the income screen's binding. Null values are
 * ignored. Otherwise it formats the total and its USD value into the rate text with the total's
 * leading characters enlarged, and shows the pending bean line only when that amount is positive.
 */
package com.caltevio.mobile.ui.me.wallet.income;

import android.text.SpannableStringBuilder;

import com.caltevio.mobile.R;

import kotlin.Unit;

import com.pelridor.xchat_core.ext.res.SpannableStringExtKtKt;
import unnamed.CollectionUtils;
import kotlin.coroutines.Continuation;
import unnamed.FlowCollector;
import kotlin.Lazy;
import unnamed.MyIncomeBinding;

public final class IncomeCollector implements FlowCollector {
    public final MyIncomeActivity activity;

    public IncomeCollector(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        MyIncomeActivity.IncomeInfo info = (MyIncomeActivity.IncomeInfo) value;
        if (info == null) {
            return Unit.INSTANCE;
        } else {
            // The total string goes in as the first format argument and the USD value as text.
            Object[] args = new Object[]{info.getTotal(), String.valueOf(info.getTotalToUSD())};
            MyIncomeActivity activity = this.activity;
            // The enlarged span covers the first total.length() characters of the formatted text,
            // so the resource string must begin with the total; for total "120" the first 3
            // characters are scaled by 1.3.
            String text = activity.getString(R.string.transform_rate, args);
            Lazy binding = activity.binding;
            // Enlarge the leading total within the rate text.
            SpannableStringBuilder spannable = SpannableStringExtKtKt.spanStringFontSize(text, text.substring(0, info.getTotal().length()), 1.3F);
            ((MyIncomeBinding) binding.getValue()).descText.setText(spannable);
            // The pending text is set even when hidden, so it is already filled in if a later emit
            // shows it.
            CollectionUtils.setVisible(((MyIncomeBinding) binding.getValue()).frozenBeanText, info.getPendingGoldBean() > 0.0F);
            ((MyIncomeBinding) binding.getValue()).frozenBeanText.setText(activity.getString(R.string.pending_s_beans, String.valueOf(info.getPendingGoldBean())));
            return Unit.INSTANCE;
        }
    }
}
