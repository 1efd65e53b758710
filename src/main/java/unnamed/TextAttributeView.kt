/*
 * Inflatable node that also reads a `label` string from the primary attribute set during attribute
 * parsing. It includes that label in equality and hashing on top of the parent's.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

class TextAttributeView(provider: NodeProvider) : InflatableNode(provider) {
    @JvmField
    var label: String? = null

    override fun readAttributes(context: Context, attrs: AttributeSet) {
        super.readAttributes(context, attrs)
        val array = context.resources.obtainAttributes(attrs, ThemeAttrs.attrsPrimary)
        // If index 0 is absent the label keeps its previous value instead of becoming null.
        array.getString(0)?.let { label = it }
        array.recycle()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TextAttributeView || !super.equals(other)) return false
        return label == other.label
    }

    /**
     * The hash uses the same fields as `equals`, so equal nodes hash alike; a null label counts as
     * 0.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (label?.hashCode() ?: 0)
}
