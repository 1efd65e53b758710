/*
 * Binds each UserPhoto in a draggable list to a cell that shows either a rounded photo or an
 * add-photo button. Both views get child click listeners, so the owning screen tells the two apart
 * by view id.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.UserPhoto
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils

class UserPhotoAdapter(layoutResId: Int, data: List<UserPhoto>?) : BaseItemDraggableAdapter<UserPhoto, BaseViewHolder>(layoutResId, data) {
    public override fun convert(helper: BaseViewHolder, item: UserPhoto?) {
        // A null item binds nothing, so a recycled cell keeps whatever views it showed before.
        item?.let {
            // Listeners are registered on every bind, even on the view about to be hidden, so a
            // recycled cell that switches between button and photo still reports clicks.
            helper.addOnClickListener(R.id.dt_add_photo)
                    .addOnClickListener(R.id.item_photo_avatar_iv)
            val img = helper.getView<ImageView>(R.id.item_photo_avatar_iv)
            val btn = helper.getView<DrawableTextView>(R.id.dt_add_photo)
            // An entry with pid -2 and no url shows the add button instead of a photo
            if (item.pid == -2L && StringFormatUtils.isEmpty(item.photoUrl)) {
                btn.visibility = View.VISIBLE
                img.visibility = View.GONE
                // Cancelling stops a pending load for the recycled cell from drawing into the
                // now-hidden image.
                GlideImageLoader.cancelLoad(img)
            } else {
                btn.visibility = View.GONE
                img.visibility = View.VISIBLE
                GlideImageLoader.loadImageRoundedEmpty(img, it.photoUrl, R.dimen.dp_4, 200)
            }
        }
    }
}
