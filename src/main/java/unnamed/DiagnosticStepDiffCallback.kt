package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.caltevio.mobile.ui.me.setting.activity.DiagnosticStepUiModel

/** The diagnosis steps' list: a row is the same step by its number, unchanged while name and status are. */
class DiagnosticStepDiffCallback : DiffUtil.ItemCallback<DiagnosticStepUiModel>() {
    override fun areItemsTheSame(oldItem: DiagnosticStepUiModel, newItem: DiagnosticStepUiModel): Boolean =
        oldItem.stepNumber == newItem.stepNumber

    override fun areContentsTheSame(oldItem: DiagnosticStepUiModel, newItem: DiagnosticStepUiModel): Boolean =
        oldItem == newItem
}
