// Stand-in for TimePickerDialog (com.jzxiang.pickerview), not served by the registry: the dialog
// fragment base of the app's date picker, which builds its own content.
package com.jzxiang.pickerview;

import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {
}
