/*
 * DiffUtil treats rows with the same stepNumber as one item, and rebinds a row only when equals
 * reports a change.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.caltevio.mobile.ui.me.setting.activity.DiagnosticStepUiModel

class SettingItemDiffCallback : DiffUtil.ItemCallback<DiagnosticStepUiModel>() {
    override fun areItemsTheSame(oldItem: DiagnosticStepUiModel, newItem: DiagnosticStepUiModel): Boolean {
        return oldItem.stepNumber == newItem.stepNumber
    }

    override fun areContentsTheSame(oldItem: DiagnosticStepUiModel, newItem: DiagnosticStepUiModel): Boolean {
        return oldItem == newItem
    }
}
