/*
 * Drops typed input whose source equals a single space. All three mode branches behave
 * identically. Returning "" discards the insertion and null keeps it, so "a b" still passes.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned

class SpaceInputFilter(private val mode: Int) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return when (mode) {
            0 -> {
                if (source != null && source == " ") "" else null
            }
            1 -> {
                if (source != null && source == " ") "" else null
            }
            else -> {
                if (source != null && source == " ") "" else null
            }
        }
    }
}
