package unnamed

import android.view.View
import android.widget.ImageView
import com.pelridor.xchat_core.dynamic.PicturesInfo

/**
 * What a NineGridView shows: one picture a cell, drawn by [loadImage]; a tap on a cell goes to
 * [itemHandler] with the cell and the picture's index.
 */
abstract class NineGridViewAdapter {
    var pictures: List<PicturesInfo>? = null

    var itemHandler: ((View, Int) -> Unit)? = null

    abstract fun loadImage(imageView: ImageView, picture: PicturesInfo)
}
