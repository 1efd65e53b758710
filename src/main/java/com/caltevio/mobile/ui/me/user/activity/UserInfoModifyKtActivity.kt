/*
 * Shows one user's profile and lets it be edited: nick, signature, birth date, country, languages,
 * avatar and album photos. onCreate binds the cached profile for the USER_ID extra, wires the
 * click targets and listens for language picks. Text and date edits go out as new UserInfo objects
 * that carry the current uid plus only the changed fields. Images take a longer path:
 * openPhotoPicker crops and compresses, the file core uploads, and the returned URL becomes an
 * avatar update (onUpload) or an album add or replace (onUploadPhoto), chosen by photoAction.
 * Server replies arrive as @CoreEvent callbacks that dismiss the progress dialog, toast, reset
 * photoAction and awaitingUpdate, and rebind the views through bindUserInfo.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.qualerix.androidx.widget.AppToolBar
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.user.widget.UserPhotoView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo

import java.util.Calendar
import java.util.Locale


import kotlinx.coroutines.launch

import unnamed.ColorUtils
import unnamed.CoreEvent
import unnamed.CropConfig
import unnamed.GlideImageEngine
import unnamed.GlideImageLoader
import unnamed.LanguageConfig
import com.luck.picture.lib.engine.CompressFileEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import unnamed.NavigationUtils
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.TimeUtils
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.ViewUtils

@CreatePresenter(MinePresenter::class)
class UserInfoModifyKtActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {

    /**
     * Read from the USER_ID extra, or 0 when the extra is absent; the profile callbacks drop any
     * UserInfo whose uid differs from it.
     */
    private var userId: Long = 0
    /**
     * Profile currently shown. It starts as the cached copy, which is null when nothing is cached,
     * and is replaced by onRequestUserInfo and onCurrentUserInfoUpdate. The country result is
     * compared against it and sent under its uid, so while it is null a country pick is dropped.
     */
    private var userInfo: UserInfo? = null

    // UI（Kotlin 可空）
    private var toolbar: AppToolBar? = null
    private var avatarView: ImageView? = null
    private var nickView: TextView? = null
    private var genderView: TextView? = null
    private var birthView: TextView? = null
    private var countryView: TextView? = null
    private var descView: TextView? = null
    private var photoView: UserPhotoView? = null
    private var idView: TextView? = null
    private var copyIdView: ImageView? = null
    private var inviteCodeView: TextView? = null
    private var copyCodeView: ImageView? = null
    private var firstLanguageView: TextView? = null
    private var secondLanguageView: TextView? = null
    private var inviteCodeLayout: LinearLayout? = null

    // 1 添加照片，2 替换照片
    private var photoAction = NO_OPERATION
    /**
     * Set to true when the picker opens for the avatar. It is cleared by a cancel or by the next
     * matching onRequestUserInfoUpdate, which then shows the review toast. Opening the picker for
     * an album photo sets it to false.
     */
    private var awaitingUpdate = false

    /**
     * Shared by the birth dialog. It starts at the current date and, after a pick, holds that day,
     * so the dialog reopens on the last pick rather than on the stored birth date.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Opens the language list for the first (flag 1) or the second (flag 2) language; the choice
     * comes back through LANGUAGE_CHANGE_FIRST_TYPE / LANGUAGE_CHANGE_SECOND_TYPE below.
     */
    private fun openLanguageSelect(first: Boolean) {
        startActivity(Intent(this, SecondLanguageSelectActivity::class.java).putExtra("flag", if (first) 1 else 2))
    }

    /**
     * Opens a one-image gallery picker with 1:1 cropping and Luban compression, then hands the
     * chosen file to the file core. isAvatar sets awaitingUpdate and picks the upload call. Album
     * callers must set photoAction first, because onUploadPhoto reads it to decide between add and
     * replace. The picker language follows the app language code, matched ignoring case: "AR"
     * gives 10, and any unlisted code, such as "de", falls back to 2.
     */
    fun openPhotoPicker(isAvatar: Boolean) {
        awaitingUpdate = isAvatar
        val style: PictureSelectorStyle = NavigationUtils.createPictureSelectorStyle()
        // 1:1 裁剪
        val cropEngine = CropConfig()
        cropEngine.aspectRatioX = 1
        cropEngine.aspectRatioY = 1
        val model: PictureSelectionModel = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(style).setMinSelectNum(1).setMaxSelectNum(1)
        val language = LanguageConfig.languageCode
        // 按应用语言设置相册语言
        model.setLanguage(
            when {
                language.equals("ar", ignoreCase = true) -> 10
                language.equals("cn", ignoreCase = true) -> 0
                language.equals("hk", ignoreCase = true) -> 1
                language.equals("vi", ignoreCase = true) -> 7
                language.equals("es", ignoreCase = true) -> 8
                language.equals("pt", ignoreCase = true) -> 9
                language.equals("ru", ignoreCase = true) -> 11
                else -> 2
            }
        )
            .setImageEngine(GlideImageEngine.instance).isPageStrategy(true, true).setRecyclerAnimationMode(1)
            .isMaxSelectEnabledMask(true).isWebp(false).isGif(false).isBmp(false).setCropEngine(cropEngine)
            .setCompressEngine(CompressFileEngine { context, source, call ->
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
            }).setSelectionMode(2)
            .setSelectLimitTipsListener { context, _, config, limitType ->
                // Only the over-the-maximum tip (limit type 4) is the app's own; the picker shows the others.
                if (limitType != 4) return@setSelectLimitTipsListener false
                // The number in the text is the configured maxSelectNum, which is 1 here; 9 is
                // used only when config is null.
                ToastUtils.showToast(1, context?.getString(R.string.picture_message_max_num, (config?.maxSelectNum ?: 9).toString()))
                true
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The picked image (cropped and compressed where those ran) is uploaded: an avatar
                // through upload (onUpload), an album photo through uploadPhoto (onUploadPhoto).
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first result is used, through its availablePath. A null or empty
                    // result uploads nothing and never shows the dialog.
                    val path = result?.firstOrNull()?.availablePath ?: return
                    // The progress dialog stays up until an upload or update callback dismisses
                    // it.
                    getDialogManager().showProgressDialog()
                    val fileCore = ServiceLocator.getCore(IFileCore::class.java)
                    if (isAvatar) fileCore.upload(File(path)) else fileCore.uploadPhoto(File(path))
                }

                override fun onCancel() {
                    // Cancel clears both flags, so a later update reply does not show the review
                    // toast.
                    awaitingUpdate = false
                    photoAction = NO_OPERATION
                }
            })
    }

    /**
     * Views are filled from the cache before any listener is set. With no cached entry,
     * bindUserInfo returns early and the fields keep their layout text until a profile callback
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_modify)

        userId = intent.getLongExtra("USER_ID", 0L)
        userInfo = ServiceLocator.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(userId)

        // 视图初始化
        toolbar = findViewById(R.id.toolbar)
        avatarView = findViewById(R.id.civ_avatar)
        nickView = findViewById(R.id.tv_nick)
        genderView = findViewById(R.id.tv_sex)
        birthView = findViewById(R.id.tv_birth)
        countryView = findViewById(R.id.tv_country)
        descView = findViewById(R.id.tv_desc)
        photoView = findViewById(R.id.rv_photos)
        idView = findViewById(R.id.tv_id)
        copyIdView = findViewById(R.id.iv_copy_id)
        inviteCodeView = findViewById(R.id.tv_invite_code)
        copyCodeView = findViewById(R.id.iv_copy_code)
        firstLanguageView = findViewById(R.id.tv_language)
        secondLanguageView = findViewById(R.id.tv_second_language)
        inviteCodeLayout = findViewById(R.id.layout_invite_code)

        toolbar?.apply {
            tvTitle.paint.isFakeBoldText = true
            back(this)
        }

        bindUserInfo(userInfo)

        // Each language pick sets the label and, through a null-safe chain, the cached login
        // user's language object. No update request is sent from here.
        lifecycleScope.launch {
            launch {
                this@UserInfoModifyKtActivity.observe("LANGUAGE_CHANGE_SECOND_TYPE") { second: String? ->
                    secondLanguageView?.text = second
                    ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.language?.secondLanguage = second
                }

                this@UserInfoModifyKtActivity.observe("LANGUAGE_CHANGE_FIRST_TYPE") { first: String? ->
                    firstLanguageView?.text = first
                    ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.language?.firstLanguage = first
                }
            }
        }

        // 点击事件
        findViewById<View>(R.id.layout_avatar).setOnClickListener { openPhotoPicker(true) }
        // Request code 10001 is handled in onActivityResult.
        findViewById<View>(R.id.layout_country).setOnClickListener {
            // The country list in its modify mode; the pick comes back under "selectedCountry".
            startActivityForResult(Intent(this, SelectCountryActivity::class.java).putExtra("MODIFY", true), 10001)
        }
        findViewById<View>(R.id.layout_birth).setOnClickListener {
            // The picked day is sent as the new birth date and shown at once.
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                // The picker's month is zero-based, as Calendar.set expects. Only the date fields
                // change, so the time of day stays whatever calendar already held.
                birthView?.text = TimeUtils.formatDate(calendar.timeInMillis, "yyyy-MM-dd")
                ServiceLocator.getCore(IUserCore::class.java)?.requestUpdateUserInfo(UserInfo().apply {
                    // The uid comes from IAuthCore's current user, not from userId.
                    uid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
                    birth = calendar.timeInMillis
                    birthStr = TimeUtils.formatDate(calendar.timeInMillis, "yyyy-MM-dd") // the update sends birthStr
                })
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        findViewById<View>(R.id.layout_nick).setOnClickListener {
            // The editor prefills the cached nick and answers request 3 with "contentNick".
            startActivityForResult(Intent(this, ModifyInfoActivity::class.java).putExtra("title", getString(R.string.nick)), 3)
        }
        findViewById<View>(R.id.layout_desc).setOnClickListener {
            // The signature editor answers request 4, and its text is read from the "content"
            // extra.
            startActivityForResult(Intent(this, ModifyInfoActivity::class.java).putExtra("title", getString(R.string.signature)), 4)
        }

        // Position -1 is the add slot and sets photoAction to 1. Any other position stores the
        // tapped photo and sets 2, for replace. Both open the picker in non-avatar mode.
        photoView?.setOnPhotoItemClickListener { pos, photo ->
            if (pos == -1) {
                photoAction = 1
            } else {
                photoAction = 2
                photoView?.selectedPhoto = photo
            }
            openPhotoPicker(false)
        }

        copyIdView?.let { iv ->
            ViewUtils.setOnClick(iv) {
                // A null label ends the click without copying. The copied text also serves as the
                // clip label.
                val text = idView?.text?.toString() ?: return@setOnClick
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
                ToastUtils.showToast(0, getString(R.string.copy_success))
            }
        }
        copyCodeView?.let { iv ->
            ViewUtils.setOnClick(iv) {
                // Same as the ID copy, applied to the invite code.
                val text = inviteCodeView?.text?.toString() ?: return@setOnClick
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
                ToastUtils.showToast(0, getString(R.string.copy_success))
            }
        }
        // 语言点击
        firstLanguageView?.let { tv ->
            ViewUtils.setOnClick(tv) {
                openLanguageSelect(true)
            }
        }
        secondLanguageView?.let { tv ->
            ViewUtils.setOnClick(tv) {
                openLanguageSelect(false)
            }
        }
    }

    /**
     * A result with no data intent goes only to super, so it changes nothing. A result with data
     * but not RESULT_OK also skips the when block. super is called on every path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request 3 reads "contentNick" into nick, and request 4 reads "content" into
                // userDesc. The label updates before the server answers. A missing extra yields
                // null, which is both sent and shown.
                3, 4 -> {
                    val value = data.getStringExtra(
                        if (requestCode == 3) "contentNick" else "content"
                    )
                    val userInfo = UserInfo()
                    userInfo.uid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
                    if (requestCode == 3) {
                        userInfo.nick = value
                        nickView?.text = value
                    } else {
                        userInfo.userDesc = value
                        descView?.text = value
                    }
                    ServiceLocator.getCore(IUserCore::class.java)?.requestUpdateUserInfo(userInfo)
                }

                10001 -> {
                    val countryInfo = data.getParcelableExtra<CountryInfo>("selectedCountry")
                    // The update is sent only when both the held profile and the pick have a
                    // country and their countryShort values differ. Picking the same country, or
                    // holding no country yet, sends nothing.
                    userInfo?.let { ui ->
                        if (countryInfo != null && ui.countryInfo != null &&
                            ui.countryInfo.countryShort != countryInfo.countryShort
                        ) {
                            val updateUserInfo = UserInfo()
                            updateUserInfo.uid = ui.uid
                            updateUserInfo.countryInfo = countryInfo
                            ServiceLocator.getCore(IUserCore::class.java)?.requestUpdateUserInfo(updateUserInfo)
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reply after the current user's profile changes; profiles for other uids are ignored. When
     * the incoming copy lacks privatePhoto or inviteCode and the held profile has them, those
     * values are carried over so the album and the invite row keep their content. The merged copy
     * is then stored, bound and confirmed with a toast.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        userInfo?.let { info ->
            if (info.uid != userId) return
            getDialogManager().dismissDialog()
            val oldPhotos = userInfo.privatePhoto
            if ((oldPhotos.isNullOrEmpty()) && !this.userInfo?.privatePhoto.isNullOrEmpty()) {
                userInfo.privatePhoto = this.userInfo?.privatePhoto
            }
            val inviteCode = userInfo.inviteCode
            if ((inviteCode.isNullOrEmpty()) &&
                !this.userInfo?.inviteCode.isNullOrEmpty()) {
                userInfo.inviteCode = this.userInfo?.inviteCode
            }
            this.userInfo = userInfo
            bindUserInfo(userInfo)
            ToastUtils.showToast(0, getString(R.string.info_modify_success))
        }
    }

    /**
     * Fills every label from userInfo and does nothing for null. Gender 1 shows male, and any
     * other value shows female; the label colour depends on isNewRegister. The invite row is made
     * visible when a code exists but is never hidden here. Missing languages show as blank.
     */
    fun bindUserInfo(userInfo: UserInfo?) {
        userInfo ?: return
        nickView?.text = userInfo.nick

        photoView?.setUserInfo(userInfo, true)

        descView?.text = if (StringFormatUtils.isNotEmpty(userInfo.userDesc)) {
            userInfo.userDesc
        } else {
            getString(R.string.empty)
        }

        genderView?.text = if (userInfo.gender == 1) getString(R.string.male) else getString(R.string.female)
        countryView?.text = userInfo.countryInfo?.getCountryNameStr(this) ?: ""
        // Formatting with "%s" in Locale.US only copies the already formatted date string.
        birthView?.text = String.format(Locale.US, "%s", TimeUtils.formatDate(userInfo.birth, "yyyy-MM-dd"))
        genderView?.setTextColor(ColorUtils.getColor(this,
            if (userInfo.isNewRegister) R.color.color_ff383950 else R.color.color_999999))

        GlideImageLoader.loadImageWithDefaults(
            avatarView,
            userInfo.avatar,
            true,
            0,
            4
        )

        idView?.text = userInfo.erbanNo.toString()
        if (!userInfo.inviteCode.isNullOrEmpty()) {
            inviteCodeView?.text = userInfo.inviteCode
            inviteCodeLayout?.visibility = View.VISIBLE
        }
        firstLanguageView?.text = userInfo.language?.firstLanguage ?: ""
        secondLanguageView?.text = userInfo.language?.secondLanguage ?: ""
    }

    /**
     * Reply to a profile fetch. Other uids are ignored, and the profile is stored and bound with
     * no toast and no carry-over of missing fields.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        userInfo?.let { info ->
            if (info.uid != userId) return
            getDialogManager().dismissDialog()
            this.userInfo = info
            bindUserInfo(info)
        }
    }

    /**
     * The dialog is dismissed before the null and uid checks, so any update reply closes it. The
     * review toast shows when an avatar is pending (awaitingUpdate) or an album action is pending,
     * and both flags are then cleared. For example, avatar tap, upload, onUpload, then this
     * callback shows the toast once.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(userInfo: UserInfo?) {
        getDialogManager().dismissDialog()
        userInfo ?: return
        if (userInfo.uid != userId) return

        if (awaitingUpdate) {
            awaitingUpdate = false
            ToastUtils.showToast(0, getString(R.string.upload_success_wait_review))
        } else if (photoAction == 1 || photoAction == 2) {
            ToastUtils.showToast(0, getString(R.string.upload_success_wait_review))
            photoAction = NO_OPERATION
            awaitingUpdate = false
        }
        bindUserInfo(userInfo)
    }

    /**
     * Clears the selected photo and shows the server's text; awaitingUpdate and photoAction are
     * not touched here.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(errorStr: String) {
        getDialogManager().dismissDialog()
        photoView?.selectedPhoto = null
        ToastUtils.showToast(0, errorStr)
    }

    /**
     * The avatar upload finished, and its URL is sent as lastUserAvatar under the current uid. The
     * dialog stays up until onRequestUserInfoUpdate.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(url: String) {
        ServiceLocator.getCore(IUserCore::class.java).requestUpdateUserInfo(
            UserInfo().apply {
                uid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
                lastUserAvatar = url
            }
        )
        photoView?.selectedPhoto = null
    }

    /**
     * An album add was accepted: the review toast shows and photoAction goes back to NO_OPERATION.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestAddPhoto() {
        ToastUtils.showToast(0, getString(R.string.upload_success_wait_review))
        photoAction = NO_OPERATION
        getDialogManager().dismissDialog()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestAddPhotoFaith(errorStr: String) {
        photoAction = NO_OPERATION
        getDialogManager().dismissDialog()
        ToastUtils.showToast(0, errorStr)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestDeletePhoto() {
        getDialogManager().dismissDialog()
    }

    /**
     * Shows the generic network message and then the server's own text.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestDeletePhotoFaith(errorStr: String) {
        ToastUtils.showToast(0, getString(R.string.operate_failed_check_net))
        getDialogManager().dismissDialog()
        ToastUtils.showToast(0, errorStr)
    }

    /**
     * A replace was accepted: the review toast shows, then photoAction and the selection are
     * cleared.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestReplacePhoto() {
        ToastUtils.showToast(0, getString(R.string.upload_success_wait_review))
        photoAction = NO_OPERATION
        getDialogManager().dismissDialog()
        photoView?.selectedPhoto = null
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestReplacePhotoFaith(errorStr: String) {
        photoAction = NO_OPERATION
        getDialogManager().dismissDialog()
        photoView?.selectedPhoto = null
        ToastUtils.showToast(0, errorStr)
    }

    /**
     * The avatar upload failed: closes the dialog and clears the selected photo.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        ToastUtils.showToast(0, getString(R.string.upload_failed))
        getDialogManager().dismissDialog()
        photoView?.selectedPhoto = null
    }

    /**
     * Uses the photoAction set by the album tap. A value of 1 adds the URL. A value of 2 replaces
     * the photo the view reports through selectUserPhoto. With NO_OPERATION, or with no reported
     * photo, nothing is sent.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhoto(url: String) {
        if (photoAction == 1) {
            ServiceLocator.getCore(IUserCore::class.java)?.requestAddPhoto(url)
        } else if (photoAction == 2) {
            photoView?.selectUserPhoto?.let { sel ->
                ServiceLocator.getCore(IUserCore::class.java)?.replacePhoto(sel, url)
            }
        }
    }

    /**
     * The album upload failed: resets photoAction, closes the dialog and clears the selection.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhotoFail() {
        ToastUtils.showToast(0, getString(R.string.operate_failed_check_net))
        photoAction = NO_OPERATION
        getDialogManager().dismissDialog()
        photoView?.selectedPhoto = null
    }

    companion object {
        /**
         * photoAction value meaning no album add or replace is pending.
         */
        const val NO_OPERATION = 0
    }

    override fun showLoading(view: View?) {

    }
}
