/*
 * A navigation destination that may also carry a class name read from XML at inflation, which then
 * takes part in equality, hashing and toString next to the base destination's state.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

class ClassNameAttribute(
    navigatorProvider: Navigator<out Destination?>
) : Destination(navigatorProvider) {

    @JvmField
    var className: String? = null

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        val a = context.resources.obtainAttributes(attrs, ClassNameAttributes.attrsSecondary)
        val string = a.getString(0)
        // An absent attribute leaves any earlier className in place instead of clearing it.
        if (string != null) {
            className = string
        }
        a.recycle()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassNameAttribute || !super.equals(other)) return false

        return className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className adds 0, so the hash is just the base hash times 31.
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append(super.toString())
            append(" class=")
            if (className == null) {
                append("null")
            } else {
                append(className)
            }
        }
    }
}
