/*
 * Popup dialog that confirms an exchange: the message shows the diamond and bean counts, confirm
 * runs the callback and closes the dialog, and cancel uses its own listener. The view binding is
 * made lazily from the popup's view on first access, so it only works once that view exists, as in
 * onCreate.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.auth.IAuthCore;

public final class IncomeExchangeDialog extends BasePopupDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * popupImplView is read on the first getValue(), not at construction.
     */
    public final kotlin.Lazy bindingLazy;
    /**
     * Runs when the user taps confirm; this dialog never reads a result from it.
     */
    public final ExchangeTask callback;
    public final long beanCount;
    public final long diamondCount;
    public final long sendId;
    public final long targetUid;

    public IncomeExchangeDialog(Context context, long targetUid, long sendId, long beanCount, long diamondCount, ExchangeTask callback) {
        super(context);
        this.targetUid = targetUid;
        this.sendId = sendId;
        this.beanCount = beanCount;
        this.diamondCount = diamondCount;
        this.callback = callback;
        this.bindingLazy = kotlin.LazyKt.lazy(() -> IncomeExchangeDialogBinding.bind(popupImplView));
    }

    private final IncomeExchangeDialogBinding getBinding() {
        return (IncomeExchangeDialogBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void collect() {
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_income_exchange_diamond;
    }

    @Override
    public int getMaxWidth() {
        // 86% of the screen width, truncated: a 1080 px screen gives (int)(1080 × 0.86) = 928.
        return (int) (((float) ScreenMetricsUtil.getScreenWidth(getContext())) * 0.86f);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        IncomeExchangeDialogBinding binding = getBinding();
        View view = binding.cancelView;
        view.setOnClickListener(new ExchangeCancelClickListener(view, this));
        View confirmView = binding.confirmView;
        confirmView.setOnClickListener(v -> {
            // The confirm button starts the exchange (the callback) and closes the dialog.
            callback.invoke();
            dismiss();
        });
        TextView contentText = binding.contentText;
        ArrayMap coreMap = CacheHolder.cache;
        // In both branches the diamond count fills the first placeholder and the bean count the
        // second; only the comparison with the current uid decides whether the send_id text is
        // appended.
        if (this.targetUid == ((IAuthCore) ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid()) {
            String text = ViewUtils.getString(R.string.consume_bean_to_exchange, String.valueOf(this.diamondCount), String.valueOf(this.beanCount));
            contentText.setText(text);
        } else {
            // Exchanging for another user also shows the receiver's id
            String text = ViewUtils.getString(R.string.consume_bean_to_exchange, String.valueOf(this.diamondCount), String.valueOf(this.beanCount));
            contentText.setText(text.concat(ViewUtils.getString(R.string.send_id, String.valueOf(this.sendId))));
        }
    }
}
