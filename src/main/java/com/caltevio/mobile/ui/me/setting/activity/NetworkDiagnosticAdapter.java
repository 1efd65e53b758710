/*
 * Renders a list of DiagnosticStepUiModel rows for network diagnostics, each showing the step
 * name, a status label and colour, and either a spinner or a status icon. onCreateViewHolder
 * inflates item_network_diagnostic_step into a StepViewHolder. onBindViewHolder maps the step's
 * DiagnosticStepStatus through three switches to the label, the colour and the icon. Deciding
 * which items changed is left to the DiffUtil callback passed to the constructor.
 */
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

public final class NetworkDiagnosticAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String statusLabel;
        int statusColorRes;
        int iconRes;
        // The casts assume every holder is a StepViewHolder, as onCreateViewHolder produces, and
        // every item a DiagnosticStepUiModel.
        StepViewHolder stepViewHolder = (StepViewHolder) viewHolder;
        Object item = getItem(i);
        DiagnosticStepUiModel diagnosticStepUiModel = (DiagnosticStepUiModel) item;
        ItemNetworkDiagnosticStepBinding binding = stepViewHolder.binding;
        TextView textView = binding.titleText;
        AppCompatImageView appCompatImageView = binding.statusIcon;
        TextView statusText = binding.statusText;
        // The name is set before the status switches, so it is in place even if a later default
        // branch returns early.
        textView.setText(diagnosticStepUiModel.name);
        NetworkAnalysisActivity.DiagnosticStepStatus diagnosticStepStatus = diagnosticStepUiModel.status;
        switch (diagnosticStepStatus) {
            case PENDING:
                statusLabel = "Pending Check";
                break;
            case RUNNING:
                statusLabel = "Checking";
                break;
            case COMPLETED:
                statusLabel = "Check Completed";
                break;
            case ERROR:
                statusLabel = "Check Error";
                break;
            // A status outside the four cases is reported through
            // IconCompatLogger.noWhenBranchMatched, and the method returns with label, colours and
            // icon as the recycled row last had them.
            default:
                IconCompatLogger.noWhenBranchMatched();
                return;
        }
        statusText.setText(statusLabel);
        switch (diagnosticStepStatus) {
            case PENDING:
                statusColorRes = R.color.color_CCCCCC;
                break;
            case RUNNING:
                statusColorRes = R.color.common_confirm_btn_color;
                break;
            case COMPLETED:
                statusColorRes = R.color.color_90ea5c;
                break;
            case ERROR:
                statusColorRes = R.color.color_FF495C;
                break;
            default:
                IconCompatLogger.noWhenBranchMatched();
                return;
        }
        // Colour resource ids are resolved to colour values through the row view's context. For
        // example, an ERROR step gets the value of color_FF495C.
        statusText.setTextColor(ColorUtils.getColor(stepViewHolder.itemView.getContext(), statusColorRes));
        // The title colour is set on every bind that gets this far, so a recycled row does not
        // keep a colour from its earlier item.
        textView.setTextColor(ColorUtils.getColor(stepViewHolder.itemView.getContext(), R.color.common_text_primary));
        // z is true only for RUNNING. For instance, a COMPLETED step gives false, which hides the
        // spinner and shows the completed icon.
        boolean z = diagnosticStepUiModel.status == NetworkAnalysisActivity.DiagnosticStepStatus.RUNNING;
        // The spinner shows only while running. The icon is INVISIBLE while running, so it keeps
        // its space and the row does not shift.
        binding.progressView.setVisibility(z ? View.VISIBLE : View.GONE);
        appCompatImageView.setVisibility(z ? View.INVISIBLE : View.VISIBLE);
        if (!z) {
            // RUNNING is grouped with PENDING, but the !z guard lets only PENDING, COMPLETED and
            // ERROR reach this switch. While a step is running, the hidden icon keeps the image
            // from its previous bind.
            switch (diagnosticStepUiModel.status) {
                case PENDING:
                case RUNNING:
                    iconRes = R.drawable.ic_network_diagnostic_pending;
                    break;
                case COMPLETED:
                    iconRes = R.drawable.ic_network_diagnostic_completed;
                    break;
                case ERROR:
                    iconRes = R.drawable.ic_network_diagnostic_error;
                    break;
                default:
                    IconCompatLogger.noWhenBranchMatched();
                    return;
            }
            appCompatImageView.setImageResource(iconRes);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so that the layout params resolve against it.
        return new StepViewHolder(ItemNetworkDiagnosticStepBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_network_diagnostic_step, viewGroup, false)));
    }

    public NetworkDiagnosticAdapter(DiffUtil.ItemCallback<DiagnosticStepUiModel> itemCallback) {
        super(itemCallback);
    }
}
