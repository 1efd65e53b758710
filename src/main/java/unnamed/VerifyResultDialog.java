/*
 * Bottom dialog that shows the result of a verification, with its maximum width and height taken
 * from ScreenMetricsUtil for the current context. The view binding is created lazily through
 * TransferImpl mode 0. onCreate wires the toolbar's left icon to TransferImpl mode 1 and the
 * verification button to mode 2. On success it shows the pass icon, the verify_pass result text
 * and a button label chosen by openLive. When success is false, onCreate sets none of these.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VerifyResultDialog extends BaseBottomDialog {
    public static final int DEFAULT_MODE = 0;
    public final Function1<Boolean, Unit> block;
    public final kotlin.Lazy binding;
    public final boolean openLive;
    public final boolean success;

    public VerifyResultDialog(Context context, boolean success, boolean openLive, Function1<Boolean, Unit> block) {
        super(context);
        this.success = success;
        this.openLive = openLive;
        this.block = block;
        // lazy delays building the binding until getBinding first reads it, which happens in
        // onCreate.
        this.binding = kotlin.LazyKt.lazy(new TransferImpl(this, 0));
    }

    /**
     * Each call returns the same binding object that the lazy created on the first read.
     */
    private final DialogVerifyResultBinding getBinding() {
        return (DialogVerifyResultBinding) this.binding.getValue();
    }

    @NotNull
    public final Function1<Boolean, Unit> getBlock() {
        return this.block;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_verify_result;
    }

    @Override
    public int getMaxHeight() {
        return ScreenMetricsUtil.getHeight(getContext());
    }

    @Override
    public int getMaxWidth() {
        return ScreenMetricsUtil.getWidth(getContext());
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public final void onCreate() {
        String string;
        // The binding is taken once, and the toolbar and button are read from it before any text
        // is set.
        DialogVerifyResultBinding binding = getBinding();
        AppToolBar appToolBar = binding.toolbar;
        TextView textView = binding.tvVerification;
        ViewUtils.setOnClick(appToolBar.getIvLeft(), new TransferImpl(this, 1));
        ViewUtils.setOnClick(textView, new TransferImpl(this, 2));
        if (this.success) {
            binding.ivImg.setImageResource(R.drawable.icon_identify_pass);
            boolean openLive = this.openLive;
            // Without openLive the button reads continue_withdraw; with it, back_to_open_live.
            if (!openLive) {
                string = getContext().getString(R.string.continue_withdraw);
            } else {
                string = getContext().getString(R.string.back_to_open_live);
            }
            Intrinsics.checkNotNull(string);
            textView.setText(string);
            // The result text is set before the automatic click, so it is already in place when
            // the click runs.
            binding.tvResult.setText(getContext().getString(R.string.verify_pass));
            // With openLive the action button is clicked right away, which hands the result to
            // the block and closes the dialog.
            if (openLive) {
                textView.performClick();
            }
        }
    }
}
