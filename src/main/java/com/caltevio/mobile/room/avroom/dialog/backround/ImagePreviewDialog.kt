/*
 * Full-screen dialog on a black background that shows the image file chosen in the host activity,
 * with confirm and cancel actions. initViews wires a tap on the picture, confirm and cancel.
 * initiate loads the file into the PhotoView, and onDestroyView drops the host and cancels that
 * load.
 */
package com.caltevio.mobile.room.avroom.dialog.backround

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.github.chrisbanes.photoview.PhotoView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.activity.CustomRoomBackgroundActivity
import unnamed.GlideImageLoader
import unnamed.RoomBackgroundApplyListener

/**
 * @description 图片预览
 * */
class ImagePreviewDialog : BaseCustomDialogFragment() {

    var previewBg: DrawableTextView? = null
    var cancelView: AppCompatTextView? = null
    var confirmView: DrawableTextView? = null
    var photoView: PhotoView? = null
    /**
     * Must be assigned before initiate runs, because the file is read from it there. onDestroyView
     * sets it back to null.
     */
    var host: CustomRoomBackgroundActivity? = null
    var dismissOnTap: Boolean = true

    override fun getBackgroundColor(): Int {
        return Color.BLACK
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_image_preview
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViews(contentView: View?) {
        photoView = contentView?.findViewById(R.id.photo_view)
        photoView?.setOnClickListener {
            // A tap on the picture closes the preview unless the host turned that off.
            if (dismissOnTap) dismissAllowingStateLoss()
        }
        // Confirm hands this dialog to RoomBackgroundApplyListener. Cancel closes with
        // dismissAllowingStateLoss, so closing does not throw when the host's state is already
        // saved.
        contentView?.findViewById<AppCompatTextView>(R.id.tv_confirm)?.setOnClickListener(RoomBackgroundApplyListener(this))
        contentView?.findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener { dismissAllowingStateLoss() }
        previewBg = contentView?.findViewById(R.id.tv_preview_bg)
        cancelView = contentView?.findViewById(R.id.tv_cancel)
        confirmView = contentView?.findViewById(R.id.tv_confirm)
    }

    override fun initiate() {
        // The image path comes from the host activity; with no host, null is passed to the
        // loader.
        GlideImageLoader.loadFileImage(photoView, host?.selectedImageFile)
    }

    override fun setWindowLayout(window: Window) {
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Drops the activity reference and stops the load on photoView before the base class tears
        // down the views.
        host = null
        GlideImageLoader.cancelLoad(photoView)
        super.onDestroyView()
    }

}
