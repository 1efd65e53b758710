package unnamed

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * From API 35 windows draw edge to edge: the view takes the bottom system bar inset as its bottom
 * padding (only when it has none), as the room's event dialog does for its window, so a sheet's
 * content stays above the navigation bar.
 */
fun View.applyEdgeToEdge() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (view.paddingBottom == 0 && bottom != 0) {
                view.setPadding(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
            }
            insets
        }
    }
}
