package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** A filled rounded rectangle whose corner radius is this many dp: the backdrop of floating widgets. */
fun Int.cornerDrawable(color: Int = 0x99000000.toInt()): Drawable = GradientDrawable().apply {
    cornerRadius = this@cornerDrawable * Resources.getSystem().displayMetrics.density
    setColor(color)
}
