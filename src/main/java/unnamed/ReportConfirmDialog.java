/*
 * Popup asking the user to confirm a report, showing the reason and an add-to-blacklist toggle.
 * initView binds the layout. collect then shows the reason, sets the toggle from selected, and
 * wires the toggle, cancel and confirm clicks. Confirm dismisses the popup and passes the toggle
 * state to onConfirm when one is set.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.caltevio.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class ReportConfirmDialog extends BasePopupDialog {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public String reason;
    public Function1 onConfirm;
    public DialogReportConfirmBinding binding;
    public boolean selected;

    @Override
    public final void collect() {
        // binding is null until initView binds it. Until then, each step below is skipped and
        // nothing is shown or wired.
        DialogReportConfirmBinding contentBinding = this.binding;
        if (contentBinding != null) {
            TextView contentText = contentBinding.tvContent;
            String reason = this.reason;
            // A null reason is shown as an empty string inside the report_reason text.
            contentText.setText(ViewUtils.getString(R.string.report_reason, reason == null ? "" : reason));
        }

        DialogReportConfirmBinding selectBinding = this.binding;
        if (selectBinding != null) {
            // The toggle starts from selected's current value, so a choice made earlier on this
            // instance is kept.
            selectBinding.tvAddBlack.setSelected(selected);
        }

        DialogReportConfirmBinding addBlackBinding = this.binding;
        if (addBlackBinding != null) {
            // The add-to-blacklist option toggles, and shows its state.
            ViewUtils.setOnClick(addBlackBinding.tvAddBlack, () -> {
                selected = !selected;
                addBlackBinding.tvAddBlack.setSelected(selected);
                return Unit.INSTANCE;
            });
        }
        DialogReportConfirmBinding cancelBinding = this.binding;
        if (cancelBinding != null) {
            // Cancel only dismisses; onConfirm is never called.
            ViewUtils.setOnClick(cancelBinding.tvCancel, () -> {
                dismiss();
                return Unit.INSTANCE;
            });
        }
        DialogReportConfirmBinding confirmBinding = this.binding;
        if (confirmBinding != null) {
            // Confirming hands the caller whether the user is to be blacklisted too.
            ViewUtils.setOnClick(confirmBinding.tvConfirm, () -> {
                // The popup is dismissed before the callback runs. With no onConfirm set, confirm
                // just closes the popup.
                dismiss();
                if (onConfirm != null) {
                    onConfirm.invoke(selected);
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_report_confirm;
    }

    @Override
    public final void initView() {
        binding = DialogReportConfirmBinding.bind(popupImplView);
    }

    @Nullable
    public final DialogReportConfirmBinding getMBind() {
        return binding;
    }

    public final void setMBind(DialogReportConfirmBinding binding) {
        this.binding = binding;
    }
    public ReportConfirmDialog(Context context) {
        super(context);
    }
}
