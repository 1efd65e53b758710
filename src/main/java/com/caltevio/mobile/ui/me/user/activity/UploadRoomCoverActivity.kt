/*
 * Lets the logged-in user view and replace the cover picture for one room type. onResume asks the
 * presenter for the current cover, and its callbacks bind the image and its review state. Picking
 * an image runs several checks, then hands the file to the file core. The file core's onUpload
 * event passes the resulting URL to the presenter to save. The progress dialog shown before an
 * upload is dismissed in onUploadFail, onCoverInfoLoaded and onRequestFail, and an approved cover
 * is announced under KEY_ROOM_COVER_UPDATE.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import java.io.File
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.CoreEvent
import com.luck.picture.lib.engine.CompressFileEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import unnamed.CropConfig
import unnamed.GlideImageEngine
import unnamed.GlideImageLoader
import unnamed.LanguageConfig
import unnamed.NavigationUtils
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.UploadAvatarBinding
import unnamed.UploadRoomCoverPresenter
import unnamed.UploadRoomCoverView
import unnamed.ViewUtils

/**
 * 房间封面上传
 */

@CreatePresenter(UploadRoomCoverPresenter::class)
class UploadRoomCoverActivity : BaseMvpActivity<UploadRoomCoverView, UploadRoomCoverPresenter>(),
    UploadRoomCoverView {

    /**
     * 页面的视图绑定
     */
    private val coverBinding: UploadAvatarBinding by lazy {
        // The first access inflates the layout and sets it as the content view, so the first read
        // in onCreate is what puts the page on screen; touching coverBinding any earlier would set
        // the content view at that point.
        UploadAvatarBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Room type from the ROOM_TYPE extra, -1 when absent; it is used in every load and save and
     * passed on to the album screen.
     */
    var roomType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomType = intent?.getIntExtra("ROOM_TYPE", -1) ?: -1
        coverBinding.run {
            val toolbar = toolbar
            toolbar.tvTitle.paint.isFakeBoldText = true
            this@UploadRoomCoverActivity.back(toolbar)

            // Tapping the image and tapping the text both open the picture selector.
            ViewUtils.setClickListener(coverImage) { openPictureSelector() }

            ViewUtils.setClickListener(uploadCoverText) { openPictureSelector() }
            // Html.fromHtml lets the string resource carry markup for the description text.
            descText.text =
                Html.fromHtml(getString(R.string.please_upload_a_clear_and_beautiful_photo_of_yourself))
            //相册入口只有女性用户才能够看到
            val userInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
            // Comparing with true means a missing cached user also hides the album entry.
            if (userInfo?.isGril == true) {
                toolbar.setRightBtnImage(R.drawable.icon_album_enter)
                toolbar.setOnRightImgBtnClickListener {
                    // The album entry opens the room cover album for this room type.
                    val intent = Intent(this@UploadRoomCoverActivity, RoomCoverActivity::class.java)
                    intent.putExtra("ROOM_TYPE", roomType)
                    startActivity(intent)
                }
            }
        }
    }

    override fun showLoading(view: View) {
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the cover after returning from the album screen or
        // the picker.
        mvpPresenter?.loadRoomCover(
            ServiceLocator.get(IAuthCore::class.java).currentUid,
            roomType
        )
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(photoUrl: String) {
        // Receives the URL the file core reports for an upload and saves it as this room type's
        // cover under the current uid.
        mvpPresenter?.saveRoomCover(
            ServiceLocator.get(IAuthCore::class.java).currentUid,
            roomType,
            photoUrl
        )
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        ToastUtils.showToast(0, getString(R.string.upload_failed))
        dialogManager?.dismiss()
    }


    override fun onCoverListLoaded(coverType: Int, dataList: MutableList<String>?) {
    }

    override fun onCoverInfoLoaded(coverInfo: RoomCoverInfo?) {
        dialogManager?.dismiss()
        // A null cover leaves the current views unchanged.
        coverInfo?.let {
            bindCoverInfo(it)
            // Status 1 is the passed state in bindCoverInfo, and only a passed cover is announced
            // through send.
            if (it.coverStatus == 1) {
                send("KEY_ROOM_COVER_UPDATE", 0)
            }
        }
    }

    override fun onRequestFail(code: Int, error: String, message: String?) {
        dialogManager?.dismiss()
        // 错误码 1400 时重新获取封面信息
        if (code == 1400) {
            mvpPresenter?.loadRoomCover(
                ServiceLocator.get(IAuthCore::class.java).currentUid,
                roomType
            )
        }
        // The toast is shown for every failure, including 1400 where a reload has also been
        // started; message may be null.
        ToastUtils.showToast(0, message)
    }

    override fun onCoverUrlSaved(coverUrl: String) {

    }

    override fun onCoverUpdated(coverInfo: RoomCoverInfo) {
        // Same binding and broadcast rule as onCoverInfoLoaded, applied to the cover the presenter
        // reports as updated.
        bindCoverInfo(coverInfo)
        if (coverInfo.coverStatus == 1) {
            send("KEY_ROOM_COVER_UPDATE", 0)
        }

    }

    /**
     * 绑定用户当前的封面信息
     * @param coverInfo 封面信息
     */
    private fun bindCoverInfo(coverInfo: RoomCoverInfo) {
        coverBinding.run {
            // A null or empty URL counts as no cover: instead of loading an image, the state label
            // is hidden and the plus icon is shown.
            coverInfo.coverUrl?.takeIf { it.isNotEmpty() }?.let {
                GlideImageLoader.loadImageWithCurrentDrawable(coverImage, it)
                stateText.visibility = View.VISIBLE
                plusIcon.visibility = View.GONE
            } ?: kotlin.run {
                stateText.visibility = View.GONE
                plusIcon.visibility = View.VISIBLE
            }
            // Label text and background follow the review status: 0 in review, 1 passed, 2 not
            // passed; any other value keeps the previous label.
            when (coverInfo.coverStatus) {
                0 -> {
                    stateText.setBackgroundResource(R.drawable.bg_audit)
                    stateText.text = getString(R.string.shen_he_zhong)
                }
                1 -> {
                    stateText.setBackgroundResource(R.drawable.bg_pass)
                    stateText.text = getString(R.string.shen_he_pass)
                }
                2 -> {
                    stateText.setBackgroundResource(R.drawable.bg_nor_pass)
                    stateText.text = getString(R.string.not_pass)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 打开图片选择控件
     */
    fun openPictureSelector() {
        // Opens a single-image gallery with 8:11 cropping and Luban compression; the result
        // listener validates the chosen image before uploading it.
        val resultListener = object : OnResultCallbackListener<LocalMedia> {
            // Each failed check shows a toast and returns, so only an existing file is uploaded.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first item is used, matching the selector's maximum of one.
                val media = result?.firstOrNull()
                if (media == null) {
                    ToastUtils.show(1, BasicConfig.INSTANCE.getStringFromId(R.string.picture_min_img_num, 1))
                    return
                }
                // Files under 204800 bytes (200 × 1024) are rejected before the dimensions are
                // checked.
                if (media.size < 204800L) {
                    ToastUtils.show(1, BasicConfig.INSTANCE.getStringFromId(R.string.photo_size_too_small))
                    return
                }
                // Both limits must hold: for example, 400×599 fails on height and 399×800 fails on
                // width.
                if (media.width < 400 || media.height < 600) {
                    ToastUtils.show(1, BasicConfig.INSTANCE.getStringFromId(R.string.avatar_size_400_600))
                    return
                }
                val pictureRealPath = media.availablePath
                if (pictureRealPath == null || pictureRealPath.isEmpty()) {
                    ToastUtils.show(1, BasicConfig.INSTANCE.getStringFromId(R.string.picture_data_exception))
                    return
                }
                val file = File(pictureRealPath)
                if (!file.exists()) {
                    ToastUtils.show(1, BasicConfig.INSTANCE.getStringFromId(R.string.file_not_found))
                    return
                }
                dialogManager?.showProgressDialog()
                (ServiceLocator.getCore(IFileCore::class.java) as IFileCore?)?.upload(file)
            }

            override fun onCancel() {
                ToastUtils.show(1, BasicConfig.INSTANCE.getStringFromId(R.string.picture_not_chosen))
            }
        }
        val selectorStyle = NavigationUtils.createPictureSelectorStyle()
        // The crop frame is 8 wide to 11 high, for example 800×1100.
        val cropEngine = CropConfig().apply {
            this.aspectRatioX = 8
            this.aspectRatioY = 11

        }
        val compressEngine = CompressFileEngine { context, source, call ->
            // Luban shrinks each picked image above 100 KB; a failed one is handed back without a compressed path.
            Luban.with(context).load(source).ignoreBy(100).setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }
            }).launch()
        }
        val language = LanguageConfig.languageCode
        // Maps the app language code to the selector's numeric language setting, ignoring case;
        // any code not listed gets 2.
        val languageMode = when {
            language.equals("ar", ignoreCase = true) -> 10
            language.equals("cn", ignoreCase = true) -> 0
            language.equals("hk", ignoreCase = true) -> 1
            language.equals("vi", ignoreCase = true) -> 7
            language.equals("es", ignoreCase = true) -> 8
            language.equals("pt", ignoreCase = true) -> 9
            language.equals("ru", ignoreCase = true) -> 11
            else -> 2
        }
        // Minimum and maximum selection are both 1, so exactly one image comes back; WebP, GIF and
        // BMP files are left out of the gallery.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .setMinSelectNum(1)
            .setMaxSelectNum(1)
            .setLanguage(languageMode)
            .setImageEngine(GlideImageEngine.instance)
            .isPageStrategy(true, true)
            .setRecyclerAnimationMode(1)
            .isMaxSelectEnabledMask(true)
            .isWebp(false)
            .isGif(false)
            .isBmp(false)
            .setCropEngine(cropEngine)
            .setCompressEngine(compressEngine)
            .setSelectionMode(1)
            .setSelectLimitTipsListener { context, _, config, limitType ->
                // Only the over-the-maximum tip (limit type 4) is the app's own; the picker shows the others.
                if (limitType != 4) return@setSelectLimitTipsListener false
                // Returning true marks the tip as handled here; the count shown falls back to 1
                // when config is null.
                ToastUtils.showToast(1, context?.getString(R.string.picture_message_max_num, (config?.maxSelectNum ?: 1).toString()))
                true
            }
            .forResult(resultListener)
    }


}
