/*
 * Describes a navigation target as an Android Intent and fills it in from XML attributes during
 * inflation. onInflate creates the intent the first time a field is set, then sets package,
 * component, action and data on it, and stores a data pattern. Each string attribute except the
 * class name has its "${applicationId}" placeholder replaced with the app's package name first.
 * equals, hashCode and toString then work from the intent's filter fields and the pattern.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet

/**
 * Destination described by an [Intent].
 */
class ActivityDestination(navigator: Navigator) :
    Destination(navigator) {

    /**
     * The Intent associated with this destination.
     */
    var intent: Intent? = null

    /**
     * The data pattern read from the inflated attributes, with the application id resolved.
     */
    var dataPattern: String? = null

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        val typedArray = context.resources.obtainAttributes(attrs, R.styleable.ActivityDestination)
        // Attribute indices: 0 class name, 1 action, 2 data, 3 data pattern, 4 target package
        val targetPackageName = context.resolveApplicationId(
            typedArray.getString(4)
        )
        (intent ?: Intent().also { intent = it }).setPackage(targetPackageName)
        val className = typedArray.getString(0)
        if (className != null) {
            // A class name that starts with a dot is relative to the app, so with package "a.b"
            // the name ".Main" becomes "a.b.Main".
            val componentName = if (className[0] == '.') {
                context.packageName + className
            } else {
                className
            }
            (intent ?: Intent().also { intent = it }).setComponent(ComponentName(context, componentName))
        }
        (intent ?: Intent().also { intent = it }).setAction(typedArray.getString(1))
        // The data Uri is set only when the attribute is present, so a missing attribute leaves
        // any earlier data on the intent unchanged.
        context.resolveApplicationId(
            typedArray.getString(2)
        )?.let { data ->
            (intent ?: Intent().also { intent = it }).setData(Uri.parse(data))
        }
        dataPattern =
            context.resolveApplicationId(
                typedArray.getString(3)
            )
        // The typed array is recycled only after every attribute has been read, because it cannot
        // be read once recycled.
        typedArray.recycle()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActivityDestination) return false
        // filterEquals ignores extras, so two destinations whose intents differ only in extras
        // count as equal.
        return super.equals(other) &&
                (if (intent != null) intent!!.filterEquals(other.intent) else other.intent == null) &&
                dataPattern == other.dataPattern
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // filterHashCode matches the filterEquals comparison in equals, so equal destinations hash
        // alike.
        result = 31 * result + (intent?.filterHashCode() ?: 0)
        result = 31 * result + (dataPattern?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val componentName = intent?.component
        return StringBuilder(super.toString()).apply {
            // The component is shown when it is set, and the action is shown only when there is no
            // component.
            componentName?.let {
                append(" class=")
                append(componentName.className)
            } ?: intent?.action?.let {
                append(" action=")
                append(it)
            }
        }.toString()
    }

    companion object {
        @JvmStatic
        fun Context.resolveApplicationId(path: String?): String? {
            // Every "${applicationId}" occurrence is replaced, so "${applicationId}.files" with
            // package "a.b" gives "a.b.files", and a null path stays null.
            return path?.replace("\${applicationId}", packageName)
        }
    }
}
