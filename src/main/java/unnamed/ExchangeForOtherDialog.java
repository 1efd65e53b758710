/*
 * A popup where the user enters another user's id to exchange income for them. The confirm button
 * stays disabled until the id box has text, and an exchange counter appears only when the wallet
 * supplies both counts. The view binding is built lazily from the root layout, so it should first
 * be read once the layout exists, as onCreate does.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

import kotlin.Unit;

/**
 * 收益兑换给他人对话框。
 * <p>
 * 包含用户 ID 输入框、取消/确认按钮，以及兑换次数统计（已兑换次数/总次数）。
 * </p>
 * <p>
 * 对话框最大宽度为 86% 屏幕宽度。
 * </p>
 */
public final class ExchangeForOtherDialog extends BasePopupDialog {

    public static final int DEFAULT_TYPE = 0;

    /** 钱包信息（用于显示兑换次数）。 */
    public final WalletInfo walletInfo;
    /** 交互回调分发器。 */
    public final Function1 listener;
    /** 懒加载初始化的绑定对象。 */
    public final kotlin.Lazy bindingLazy;

    /**
     * 构造兑换弹窗。
     *
     * @param context    上下文
     * @param walletInfo 钱包信息
     * @param listener   交互回调分发器
     */
    public ExchangeForOtherDialog(Context context, WalletInfo walletInfo, Function1 listener) {
        super(context);
        this.walletInfo = walletInfo;
        this.listener = listener;
        // The binding is built only on first getValue.
        this.bindingLazy = kotlin.LazyKt.lazy(() -> ExchangeForOtherDialogBinding.bind(findViewById(R.id.root_layout)));
    }

    /**
     * 更新确认按钮状态。
     *
     * @param dialog 对话框
     * @param z      是否可用
     */
    public static final void applyConfirmBtnState(ExchangeForOtherDialog dialog, boolean z) {
        // Static bridge to the private setConfirmBtnState for callers outside this class.
        dialog.setConfirmBtnState(z);
    }

    private final ExchangeForOtherDialogBinding getBinding() {
        return (ExchangeForOtherDialogBinding) this.bindingLazy.getValue();
    }

    private final void setConfirmBtnState(boolean z) {
        // The flag controls whether the button is enabled; alpha stays full in both branches.
        Unit unit = null;
        // A false flag maps to null, so unit stays null and the second branch disables the button;
        // a true flag enables it.
        Boolean valueOf = z ? Boolean.valueOf(z) : null;
        if (valueOf != null) {
            getBinding().confirmButton.setAlpha(1.0f);
            getBinding().confirmButton.setEnabled(true);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            getBinding().confirmButton.setAlpha(1.0f);
            getBinding().confirmButton.setEnabled(false);
        }
    }

    @Override
    public final void collect() {
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_income_exchange_for_other;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at 86% of the screen; e.g. a 1080 px wide screen gives (int) 928.8 = 928
        // px.
        return (int) (ScreenMetricsUtil.getScreenWidth(getContext()) * 0.86f);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final ExchangeForOtherDialogBinding binding = getBinding();
        // 初始化确认按钮状态
        setConfirmBtnState(false);
        final TextView idInput = binding.idInput;
        final TextView exchangeCountView = binding.exchangeCountView;

        // Confirm is enabled while the id box holds any text (not trimmed: whitespace alone enables it).
        idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setConfirmBtnState(s != null && s.length() > 0);
            }
        });

        View confirmButton = binding.confirmButton;
        confirmButton.setOnClickListener(new ExchangeConfirmClickListener(confirmButton, this, binding));

        View cancelButton = binding.cancelButton;
        cancelButton.setOnClickListener(new DelayedDismissClickListener(cancelButton, this));

        WalletInfo walletInfo = this.walletInfo;
        // The counter needs the wallet and both counts; e.g. count 3 and total 5 show "3/5", and a
        // missing value hides the view instead of showing text such as "3/null".
        boolean hasExchangeCountLimit = walletInfo != null && walletInfo.getExchangeCount() != null && walletInfo.getExchangeTotal() != null;
        if (hasExchangeCountLimit) {
            exchangeCountView.setText(walletInfo.getExchangeCount() + "/" + walletInfo.getExchangeTotal());
        }
        // Visibility is set in both cases, so the layout's default never decides it.
        exchangeCountView.setVisibility(hasExchangeCountLimit ? View.VISIBLE : View.GONE);
    }
}
