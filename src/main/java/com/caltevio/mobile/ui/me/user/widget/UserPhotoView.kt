package com.caltevio.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserPhoto
import unnamed.DensityUtils
import unnamed.GlideImageLoader

/**
 * The user's photo wall on the profile editor: one tile per photo of the user (its picture in the
 * child's item_photo_avatar_iv, as ActionDispatcher binds it), then, when editable, an add tile.
 * A tap reports the tile's position and photo; the add tile reports position -1 and no photo.
 */
class UserPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The photo being replaced; the editor clears it once the upload ends. */
    var selectedPhoto: UserPhoto? = null

    /** The photo a finished upload replaces. */
    val selectUserPhoto: UserPhoto?
        get() = selectedPhoto

    private var photoClickListener: ((Int, UserPhoto?) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnPhotoItemClickListener(listener: (Int, UserPhoto?) -> Unit) {
        photoClickListener = listener
    }

    fun setUserInfo(userInfo: UserInfo?, editable: Boolean) {
        removeAllViews()
        val photos = userInfo?.privatePhoto.orEmpty()
        photos.forEachIndexed { index, photo ->
            val tile = newTile()
            GlideImageLoader.loadImageWithDefaults(tile, photo.photoUrl)
            tile.setOnClickListener { photoClickListener?.invoke(index, photo) }
            addView(tile)
        }
        if (editable) {
            val addTile = newTile()
            addTile.setImageResource(R.mipmap.ic_wear_medal_add_bg)
            addTile.setOnClickListener { photoClickListener?.invoke(-1, null) }
            addView(addTile)
        }
    }

    private fun newTile(): ImageView {
        val size = DensityUtils.dpToPx(72)
        return ImageView(context).apply {
            id = R.id.item_photo_avatar_iv
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(size, size).apply { marginEnd = DensityUtils.dpToPx(8) }
        }
    }
}
