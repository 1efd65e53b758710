package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * The day picker of the bill and income lists (IncomeBaseMvpFragment, BillBaseMvpFragment): a
 * year-month-day picker shown on the screen's fragment manager, whose chosen day (its start, in
 * ms) goes to [options]' listener, the screen, which loads that day. The app's wheel picker
 * (TimePickerNewDialog) turns the pickerview's wheels, which draw nothing here (a stand-in), so
 * the platform's date picker is the one shown.
 */
class IncomeDatePicker(listener: LongValueListener?) {

    val options = Options(listener)

    /** Who hears the chosen day (the screen drops itself when its view goes), and the day shown. */
    class Options(@JvmField var listener: LongValueListener?) {
        @JvmField
        var selectedTime = System.currentTimeMillis()
    }

    fun show(fragmentManager: FragmentManager) {
        DayPickerFragment().also { it.picker = this }.show(fragmentManager, "year_month_day")
    }

    class DayPickerFragment : DialogFragment() {
        /** Null when the system recreated the dialog: it then answers no one. */
        var picker: IncomeDatePicker? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val options = picker?.options
            val shown = Calendar.getInstance().apply {
                timeInMillis = options?.selectedTime ?: System.currentTimeMillis()
            }
            return DatePickerDialog(requireContext(), { _, year, month, day ->
                val chosen = Calendar.getInstance().apply {
                    clear()
                    set(year, month, day)
                }
                options?.selectedTime = chosen.timeInMillis
                options?.listener?.onValueChanged(chosen.timeInMillis)
            }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
        }
    }
}
