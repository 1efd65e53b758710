package com.caltevio.mobile.ui.me.setting.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

import unnamed.ColorUtils;
import unnamed.IconCompatLogger;
import unnamed.ItemNetworkDiagnosticStepBinding;

/**
 * Renders each diagnostic step with a status label, a label colour, and either a spinner or an
 * icon. Items must be DiagnosticStepUiModel.
 */
public final class NetworkDiagnosticAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String s;
        int s2;
        int s3;
        StepViewHolder stepViewHolder = (StepViewHolder) viewHolder;
        Object item = getItem(i);
        DiagnosticStepUiModel diagnosticStepUiModel = (DiagnosticStepUiModel) item;
        ItemNetworkDiagnosticStepBinding binding = stepViewHolder.binding;
        TextView textView = binding.titleText;
        AppCompatImageView appCompatImageView = binding.statusIcon;
        TextView textView2 = binding.statusText;
        textView.setText(diagnosticStepUiModel.name);
        NetworkAnalysisActivity.DiagnosticStepStatus diagnosticStepStatus = diagnosticStepUiModel.status;
        // Every branch here and below returns on an unmatched status before touching the label or
        // icon. An unknown enum value therefore leaves the row partly bound.
        switch (diagnosticStepStatus) {
            case PENDING:
                s = "Pending Check";
                break;
            case RUNNING:
                s = "Checking";
                break;
            case COMPLETED:
                s = "Check Completed";
                break;
            case ERROR:
                s = "Check Error";
                break;
            default:
                IconCompatLogger.noWhenBranchMatched();
                return;
        }
        textView2.setText(s);
        switch (diagnosticStepStatus) {
            case PENDING:
                s2 = R.color.color_CCCCCC;
                break;
            case RUNNING:
                s2 = R.color.common_confirm_btn_color;
                break;
            case COMPLETED:
                s2 = R.color.color_90ea5c;
                break;
            case ERROR:
                s2 = R.color.color_FF495C;
                break;
            default:
                IconCompatLogger.noWhenBranchMatched();
                return;
        }
        textView2.setTextColor(ColorUtils.getColor(stepViewHolder.itemView.getContext(), s2));
        // Reset on every bind because recycled rows reuse views.
        textView.setTextColor(ColorUtils.getColor(stepViewHolder.itemView.getContext(), R.color.common_text_primary));
        boolean z = diagnosticStepUiModel.status == NetworkAnalysisActivity.DiagnosticStepStatus.RUNNING;
        // The spinner shows only while running. The icon is INVISIBLE while running, so it keeps
        // its space and the row does not shift.
        binding.progressView.setVisibility(z ? View.VISIBLE : View.GONE);
        appCompatImageView.setVisibility(z ? View.INVISIBLE : View.VISIBLE);
        // While running the icon is hidden, so it is left as it is. RUNNING still maps to the
        // pending icon to cover every case.
        if (!z) {
            switch (diagnosticStepUiModel.status) {
                case PENDING:
                case RUNNING:
                    s3 = R.drawable.ic_network_diagnostic_pending;
                    break;
                case COMPLETED:
                    s3 = R.drawable.ic_network_diagnostic_completed;
                    break;
                case ERROR:
                    s3 = R.drawable.ic_network_diagnostic_error;
                    break;
                default:
                    IconCompatLogger.noWhenBranchMatched();
                    return;
            }
            appCompatImageView.setImageResource(s3);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, as RecyclerView requires, while the parent still
        // supplies the layout params.
        return new StepViewHolder(ItemNetworkDiagnosticStepBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_network_diagnostic_step, viewGroup, false)));
    }

    public NetworkDiagnosticAdapter(DiffUtil.ItemCallback<DiagnosticStepUiModel> itemCallback) {
        super(itemCallback);
    }
}
