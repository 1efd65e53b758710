/*
 * Lets the user pick one gallery picture, preview it and upload it as the room's custom
 * background, while showing the state that CustomRoomBackgroundPresenter reports. onCreate shows a
 * progress dialog and asks getCustomInfo; onCustomBackgroundSelected then switches the screen
 * between an uploadable state with price and upload hint and an in-review state. showImagePicker
 * resolves a usable path into selectedImageFile and opens ImagePreviewDialog, and
 * applyChosenPicture moves that file into uploadFile. The upload button sends uploadFile through
 * IFileCore, whose onUpload and onUploadFail events either pass the URL to the presenter or close
 * the dialog with an error toast.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.databinding.ActivityCustomRoomBackgroundBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo
import com.caltevio.mobile.room.avroom.dialog.backround.ImagePreviewDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import unnamed.CoreEvent
import unnamed.CustomBackgroundListener
import com.caltevio.mobile.room.presenter.audio.CustomRoomBackgroundPresenter
import unnamed.LifecycleBindingDelegate
import unnamed.ServiceLocator
import unnamed.GlideImageLoader
import unnamed.GlideImageEngine
import unnamed.ToastUtils

@CreatePresenter(CustomRoomBackgroundPresenter::class)
class CustomRoomBackgroundActivity :
    BaseMvpActivity<CustomBackgroundListener, CustomRoomBackgroundPresenter>(),
    CustomBackgroundListener {

    /**
     * Latest state from the presenter; it stays null until the first onCustomBackgroundSelected,
     * and the upload button checks its isSign.
     */
    private var customBackgroundInfo: CustomBackgroundInfo? = null

    /**
     * Set only by applyChosenPicture; while it is null the upload button opens the picker or shows
     * tips instead of uploading.
     */
    private var uploadFile: File? = null

    /** The picture picked from the gallery, shown by the preview before it is applied. */
    var selectedImageFile: File? = null

    private val _binding: ActivityCustomRoomBackgroundBinding by LifecycleBindingDelegate(
        this,
        R.layout.activity_custom_room_background
    )

    private var uploadCallback: (() -> Unit)? = { dialogManager.dismissDialog() }

    override fun showLoading(loadingView: View) {
        // do nothing
    }

    override fun onCustomBackgroundSelected(customBackgroundInfo: CustomBackgroundInfo) {
        this.customBackgroundInfo = customBackgroundInfo

        // 可以上传
        if (customBackgroundInfo.isSign) {
            // Price and day are turned into strings for the two placeholders of upload_price_day,
            // e.g. price 100 and day 7 fill them with "100" and "7".
            _binding.tvPrice.text = getString(
                R.string.upload_price_day,
                customBackgroundInfo.price.toString(),
                customBackgroundInfo.day.toString()
            )
            _binding.tvPrice.visibility = View.VISIBLE

            _binding.ivUploadImage.setImageResource(R.mipmap.ic_upload_image)
            _binding.tvUploadTips.text = getString(R.string.upload_tips)
            _binding.ivCustomBackground.visibility = View.GONE
            // The custom background view is hidden and its image load cancelled, so this state
            // shows the upload icon and tips in its place.
            GlideImageLoader.cancelLoad(_binding.ivCustomBackground)
        }
        // 等待审核
        else {
            // The audit layout and mask are shown and the price hidden; the upload icon is swapped
            // for the status icon.
            _binding.layoutAudit.visibility = View.VISIBLE
            _binding.ivAuditMask.visibility = View.VISIBLE
            _binding.tvPrice.visibility = View.GONE

            _binding.tvAuditStatus.text = getString(R.string.in_audit)
            _binding.tvPrice.visibility = View.GONE
            _binding.ivUploadImage.setImageResource(R.mipmap.ic_custom_status)
            _binding.tvUploadTips.text = getString(R.string.image_in_audit)

            _binding.ivCustomBackground.visibility = View.GONE
            GlideImageLoader.cancelLoad(_binding.ivCustomBackground)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shown before getCustomInfo is asked, so the screen waits under it for the first state.
        dialogManager.showProgressDialog()

        mvpPresenter.getCustomInfo()

        back(_binding.ivBack)

        _binding.ivUploadImage.setOnClickListener {
            showImagePicker()
        }

        _binding.tvUploadTips.setOnClickListener {
            // The message is formatted with the current room's officialChannel, read at tap time
            // from AvRoomDataManager.
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.upload_tips_desc, AvRoomDataManager.get().currentRoomInfo?.officialChannel))
                .setPositiveButton(R.string.ok,null)
                .show()
        }
        _binding.ivCustomBackground.setOnClickListener {
            // 无效操作
        }
        _binding.tvUpload.setOnClickListener {
            // The picture chosen in the preview is uploaded under the progress dialog; its answer
            // (onUpload, onUploadFail) sends it or dismisses the dialog. With none chosen, before
            // getCustomInfo answers customBackgroundInfo is null, so tapping upload only shows the
            // tips toast.
            val file = uploadFile
            if (file != null) {
                dialogManager.showProgressDialog()
                ServiceLocator.getCore(IFileCore::class.java).upload(file)
            } else if (customBackgroundInfo?.isSign == true) {
                showImagePicker()
            } else {
                ToastUtils.showToast(0, getString(R.string.upload_tips))
            }
        }
    }

    override fun onDestroy() {
        uploadCallback = null
        super.onDestroy()
    }

    /**
     * Handler for the file core's upload result; a null or empty URL is treated as a failure, so
     * the progress dialog still closes.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(url: String?) {
        if (!url.isNullOrEmpty()) {
            // The uploaded file's URL is handed to the presenter to be saved as this room's
            // background.
            mvpPresenter.uploadCustomRoomBackgroundPath(url)
        } else {
            onUploadFail()
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        // Closes the progress dialog that the upload button opened before starting the upload.
        dialogManager.dismissDialog()
        ToastUtils.showToastRes(R.string.upload_failed, Toast.LENGTH_SHORT)
    }

    // The names this screen gives the views of activity_custom_room_background.
    private val ActivityCustomRoomBackgroundBinding.tvPrice get() = textView8
    private val ActivityCustomRoomBackgroundBinding.ivUploadImage get() = imageView6
    private val ActivityCustomRoomBackgroundBinding.tvUploadTips get() = textView9
    private val ActivityCustomRoomBackgroundBinding.ivCustomBackground get() = imageView3
    private val ActivityCustomRoomBackgroundBinding.layoutAudit get() = groupContent
    private val ActivityCustomRoomBackgroundBinding.ivAuditMask get() = divider
    private val ActivityCustomRoomBackgroundBinding.tvAuditStatus get() = textView10
    private val ActivityCustomRoomBackgroundBinding.ivBack get() = toolbar
    private val ActivityCustomRoomBackgroundBinding.tvUpload get() = saveButton

    /**
     * The preview's confirm: the picture picked becomes the one to upload and takes the place of the
     * upload hint in the custom background view, which is returned for the picture to be loaded into.
     */
    fun applyChosenPicture(): androidx.appcompat.widget.AppCompatImageView {
        // Only here does a picked file become uploadable; picking without reaching this call
        // leaves uploadFile unchanged.
        uploadFile = selectedImageFile
        _binding.ivCustomBackground.visibility = View.VISIBLE
        // The upload icon and tips are hidden so that the returned view takes their place.
        _binding.ivUploadImage.visibility = View.GONE
        _binding.tvUploadTips.visibility = View.GONE
        return _binding.ivCustomBackground
    }

    /**
     * Opens the gallery and, on a usable pick, the preview dialog; cancelling changes nothing.
     */
    fun showImagePicker() {
        // One picture from the gallery (the picker's image engine is the app's Glide one).
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideImageEngine.instance)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(list: ArrayList<LocalMedia>?) {
                // Media with neither an available nor a real path counts as no selection; a
                // content:// path can't be used as a file, so the real path is used instead.
                val media = list?.firstOrNull()?.takeIf { it.availablePath != null || it.realPath != null }
                var availablePath = media?.availablePath
                if (availablePath != null && (availablePath.isEmpty() || availablePath.startsWith("content"))) {
                    availablePath = null
                }
                if (availablePath == null) {
                    // An empty realPath counts as missing too, so both paths unusable ends in the
                    // error toast.
                    availablePath = media?.realPath?.takeIf { it.isNotEmpty() }
                }
                if (!availablePath.isNullOrEmpty()) {
                    selectedImageFile = File(availablePath)
                    // A new preview dialog is created on each pick and given this activity as
                    // host.
                    val dialog = ImagePreviewDialog()
                    dialog.host = this@CustomRoomBackgroundActivity
                    showDialogFragment(dialog)
                } else {
                    // Reached when the result list is null or empty, or neither path is usable.
                    ToastUtils.showToastRes(R.string.avatar_error, 0)
                }
            }

            // Cancelling the picker leaves selectedImageFile and uploadFile as they were.
            override fun onCancel() {}
            })
    }


}
