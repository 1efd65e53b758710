package unnamed

import android.widget.EditText

/** Reading the forms' input fields. */
object EditTextUtils {
    /** The field's text without surrounding blanks; "" for a missing field or text. */
    @JvmStatic
    fun parseText(editText: EditText?): String = editText?.text?.toString()?.trim().orEmpty()
}
