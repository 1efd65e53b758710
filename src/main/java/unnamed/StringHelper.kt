package unnamed

import android.widget.TextView
import com.qualerix.library_utils.log.LogUtil
import java.util.Locale

/** String building for log lines and formatted texts (the callers' concatenations and format calls). */
object StringHelper {

    @JvmStatic
    fun builder(start: String): StringBuilder = StringBuilder(start)

    /** prefix, n, suffix: `build(3, "size from ", " to ")` starts "size from 3 to ". */
    @JvmStatic
    fun build(n: Int, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(n).append(suffix)

    /** A builder holding the parts joined in order. */
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb
    }

    @JvmStatic
    fun concat(vararg parts: Any?): String = builderOf(*parts).toString()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Logs prefix then value under tag. */
    @JvmStatic
    fun debugLog(value: Int, prefix: String, tag: String) {
        LogUtil.d(tag, prefix + value)
    }

    /** Shows format filled with the first count args (in locale) on the view. */
    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, locale: Locale, format: String, view: TextView) {
        view.text = String.format(locale, format, *args.copyOf(count))
    }
}
