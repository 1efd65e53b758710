/*
 * Manages the list of auto-sent paid messages: loading, adding one picture or video, deleting
 * checked entries, and showing notices about the rules and the feature's state. Loading goes
 * through the presenter's getPaidMsgAutoList to onPaidMsgAutoInfoLoaded, which stores the creation
 * limits used by the add button. Adding runs from the picker to uploadMedia, then to the file
 * core's upload, then to onUpload, which calls addPaidMsgAutoList with the gift and comment
 * received through flow keys; onDataEmpty then reloads. Deleting calls deleteAutoMsgs and reloads
 * in onPublishSuccess. Throughout, uploadPath and isVideo hold the one upload in progress.
 */
package com.caltevio.mobile.ui.home.dynamic.activity.paid

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.caltevio.mobile.ui.home.dynamic.adapter.PaidMessageAutoAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.dynamic.PaidMsgAutoInfo
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.gift.GiftInfo
import java.io.File
import unnamed.ActivityPaidMsgAutoBinding
import unnamed.AutoItemClickListener
import unnamed.CoreEvent
import unnamed.DensityUtils
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.GlideImageEngine
import unnamed.ColorUtils
import unnamed.ConfirmPopup
import unnamed.HeadwearLoader
import unnamed.PopupInfo
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(DynamicPresenter::class)
class PaidMessageAutoActivity : BaseMvpActivity<DynamicMvpView, DynamicPresenter>(), DynamicMvpView {

    /**
     * Set in onCreate; the presenter callbacks reach the views through it with safe calls.
     */
    var binding: ActivityPaidMsgAutoBinding? = null
    var adapter: PaidMessageAutoAdapter? = null
    private var giftInfo: GiftInfo? = null
    /**
     * Defaults to 5 until the first load; the add button refuses new entries once the list holds
     * this many.
     */
    private var maxSize = 5 //最大创建数
    /**
     * Used only to fill the text of the rule dialog.
     */
    private var dayCreateLimit = 5 //每天限制最大创建数
    /**
     * Filled from the comment flow key and sent with the next added entry; null if nothing has
     * been received.
     */
    private var comment: String? = null
    /**
     * Non-empty only while this screen's upload is running; onUpload ignores upload results
     * whenever it is null or empty.
     */
    private var uploadPath: String? = null
    /**
     * Decides the type sent by onUpload: 2 for video, 1 for picture.
     */
    private var isVideo = false
    /**
     * When this reaches 0, the add button opens the rule dialog instead of the picker.
     */
    private var remainCreateTimes = 5//剩余创建次数

    /**
     * If info is null, every limit falls back to 5 and the list is shown as empty. The pop-ups are
     * then chosen by the flags stored in DemoCache.
     */
    override fun onPaidMsgAutoInfoLoaded(info: PaidMsgAutoInfo?, lowUnlockRate: Boolean, deactivated: Boolean) {
        remainCreateTimes = info?.remainCreateTimes ?: 5
        dayCreateLimit = info?.dayCreateLimitSize ?: 5
        maxSize = info?.maxSize ?: 5
        hideStatus()
        if (info?.configList.isNullOrEmpty()) {
            adapter?.setNewData(null)
            showNoData()
        } else {
            adapter?.setNewData(info?.configList)
        }
        binding?.toolbar?.ivRight?.visibility = View.VISIBLE
        binding?.remainTimeText?.text = getString(R.string.remain_time_count, (info?.remainCreateTimes ?: 0).toString())

        // Keeps the add button hidden when a reload happens while delete mode is on, so it stays
        // consistent with the toggle in onCreate.
        if (adapter?.deleteMode == 1) {
            binding?.addButton?.visibility = View.GONE
        } else {
            binding?.addButton?.visibility = View.VISIBLE
        }

        // The flag is saved before the dialog opens, so a reload while the dialog is showing does
        // not open a second one.
        if (DemoCache.readAutoPaidMsgRule()) {
            DemoCache.saveAutoPaidMsgRule()
            showRuleDialog()
        }
        // A deactivated state takes precedence: the low-unlock-rate reminder is only considered
        // when the feature is not deactivated. Each notice appears only while its read flag is
        // false.
        if (deactivated) {
            //弹窗提醒自动发送功能已被暂时屏蔽
            if (!DemoCache.readPaidMsgDeactivated()) {
                DemoCache.savePaidMsgDeactivated()
                showDeactivatedDialog()
            }
        } else if (lowUnlockRate) {
            //解锁率低提醒弹窗
            if (!DemoCache.readLowUnlockRateRemind()) {
                DemoCache.saveLowUnlockRateRemind()
                showNoticeDialog(
                    getString(R.string.low_unlock_rate),
                    getString(R.string.low_unlock_rate_desc),
                    getString(R.string.low_unlock_rate_suggestion)
                )
            }
        }
    }

    /** The creation rules: how many auto-reply messages a day can add, and how many are kept. */
    fun showRuleDialog() {
        // Uses the limits from the latest load, which are the defaults of 5 and 5 before the first
        // one arrives.
        showNoticeDialog(
            getString(R.string.rule),
            getString(R.string.paid_msg_auto_rule, dayCreateLimit, maxSize),
            getString(R.string.ok)
        )
    }

    /**
     * Shows the title, description and suggestion for the deactivated state as a one-button
     * notice.
     */
    fun showDeactivatedDialog() {
        showNoticeDialog(
            getString(R.string.message_deactivated),
            getString(R.string.message_deactivated_desc),
            getString(R.string.message_deactivated_suggestion)
        )
    }

    /**
     * A one-button notice (title, message, the button's text) in the confirm popup, dark when the
     * screen is in night mode at the moment it opens.
     */
    fun showNoticeDialog(title: String, message: String, buttonText: String) {
        // Compares only the night bits of uiMode. For example, UI_MODE_NIGHT_YES combined with any
        // type bits still counts as night.
        val nightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ConfirmPopup(this, isHideCancel = true, title = title, content = message, confirmText = buttonText).apply {
            popupInfo = PopupInfo().apply { isDarkTheme = nightMode }
            show()
        }
    }

    /**
     * Left empty; loading is shown through showLoading() without a view in loadAutoList.
     */
    override fun showLoading(view: View?) {

    }

    /**
     * Closes the progress dialog opened by delete or upload, so a failed request does not leave it
     * spinning.
     */
    override fun showDynamicError(message: String?) {
        ToastUtils.showToast(0, message)
        dialogManager?.dismiss()
    }

    /**
     * Replaces the status view with the network error view.
     */
    override fun onDynamicDeleted() {
        hideStatus()
        showNetworkErr()
    }

    /**
     * Clears the pending upload so later upload events are ignored, reports creation success,
     * closes the progress dialog and reloads the list to refresh the entries and the remaining
     * count.
     */
    override fun onDataEmpty() {
        uploadPath = null
        isVideo = false
        ToastUtils.showToastRes(R.string.create_team_success, 0)
        dialogManager?.dismiss()
        loadAutoList()
    }

    /**
     * Only the buttons' selected states are reset; delete mode stays on, and the reload brings in
     * the list without the deleted entries.
     */
    override fun onPublishSuccess() {
        binding?.selectAllButton?.isSelected = false
        binding?.deleteButton?.isSelected = false
        ToastUtils.showToastRes(R.string.delete_success, 0)
        dialogManager?.dismiss()
        loadAutoList()
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(url: String) {
        if (uploadPath.isNullOrEmpty()) {
            return
        }
        if (giftInfo != null) {
            // The trailing null is passed as is. The progress dialog stays open until one of the
            // presenter callbacks closes it.
            mvpPresenter?.addPaidMsgAutoList(giftInfo!!.giftId, if (isVideo) 2 else 1, uploadPath, comment, url, null)
        } else {
            // Without a gift, the upload is dropped: the state is cleared so a later upload event
            // is not sent by mistake.
            uploadPath = null
            isVideo = false
            ToastUtils.showToast(0, getString(R.string.gift_info_is_empty))
            dialogManager?.dismiss()
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        uploadPath = null
        isVideo = false
        ToastUtils.showToast(0, getString(R.string.upload_failed))
        dialogManager?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPaidMsgAutoBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.getRoot())

        // Both are filled only by the flow observers registered at the end of this method.
        giftInfo = null
        comment = null
        val recyclerView = binding.recyclerView
        val toolbar = binding.toolbar
        back(toolbar)
        // The rule icon is drawn as the background of the right title view.
        toolbar.getTvRightTitle()?.setBackgroundResource(R.mipmap.ic_auto_paid_msg_rule)

        val tvRightTitle = toolbar.getTvRightTitle()
        if (tvRightTitle != null) {
            val outValue: TypedValue = TypedValue()
            // Resolves the colour resource with references followed. When the result is still a
            // reference whose data is 0, no tint is applied; otherwise the colour is applied as a
            // single-colour tint.
            tvRightTitle.getContext().getResources().getValue(R.color.common_icon_tint_primary, outValue, true)
            val tint: ColorStateList? =
                if (outValue.type == TypedValue.TYPE_REFERENCE && outValue.data == 0) null else ColorStateList.valueOf(
                    ColorUtils.getColor(
                        tvRightTitle.getContext(),
                        R.color.common_icon_tint_primary
                    )
                )
            // The rule icon is the title's background, so the background is what gets the tint.
            ViewCompat.setBackgroundTintList(tvRightTitle, tint)
        }
        val ivRight = toolbar.getIvRight()
        if (ivRight != null) {
            HeadwearLoader.release(ivRight)
        }

        // Makes the rule icon 20×20 dp with a 42 dp end margin. Each change is skipped when the
        // title's layout params are not RelativeLayout params.
        val params = toolbar.getTvRightTitle()?.getLayoutParams() as? RelativeLayout.LayoutParams
        if (params != null) {
            params.height = DensityUtils.dp(20)
        }
        if (params != null) {
            params.width = DensityUtils.dp(20)
        }
        if (params != null) {
            params.marginEnd = DensityUtils.dp(42)
        }
        toolbar.getTvRightTitle()?.setLayoutParams(params)
        // With no animator, the frequent notifyItemChanged and notifyDataSetChanged calls redraw
        // rows without change animations.
        recyclerView.itemAnimator = null
        // Adds 12 dp of vertical spacing between rows.
        recyclerView.addItemDecoration(SpacingDecoration(0, DensityUtils.dp(12), true))
        recyclerView.layoutManager = NoBugLinearLayoutManager(this, RecyclerView.VERTICAL)
        // Registers the normal row layout (0) and the selectable row layout (1). The screen starts
        // outside delete mode.
        adapter = PaidMessageAutoAdapter(null).apply {
            addItemType(0, R.layout.item_rv_paid_msg_auto_normal)
            addItemType(1, R.layout.item_rv_paid_msg_auto_select)
            deleteMode = 0
        }
        recyclerView.adapter = adapter

        // The right icon turns the delete mode on and off: the rows show their check boxes, the
        // select-all and delete buttons replace the add button.
        toolbar.ivRight?.let {
            ViewUtils.setClickListener(it) {
                // deleteMode is 1 while deleting and 0 otherwise. The entries' check states are
                // left unchanged by the toggle.
                val deleting = adapter?.deleteMode != 1
                adapter?.deleteMode = if (deleting) 1 else 0
                val actions = if (deleting) View.VISIBLE else View.GONE
                binding.selectAllButton.visibility = actions
                binding.deleteButton.visibility = actions
                binding.addButton.visibility = if (deleting) View.GONE else View.VISIBLE
                adapter?.notifyDataSetChanged()
            }
        }
        // The rule icon shows the creation limits.
        toolbar.tvRightTitle?.let { ViewUtils.setClickListener(it) { showRuleDialog() } }
        // Checks every entry, or clears them all when all were checked.
        ViewUtils.setClickListener(binding.selectAllButton) {
            val data = adapter?.data ?: return@setClickListener
            // For example, when select-all is not selected, a click checks every entry. The delete
            // button is highlighted only if there is at least one entry.
            val all = !binding.selectAllButton.isSelected
            data.forEach { it.hasDeleteCheck = all }
            binding.selectAllButton.isSelected = all
            binding.deleteButton.isSelected = all && data.isNotEmpty()
            adapter?.notifyDataSetChanged()
        }
        // Deletes the checked entries; nothing checked, nothing sent.
        ViewUtils.setClickListener(binding.deleteButton) {
            // The checked ids are joined with commas, so entries 3 and 7 become "3,7". The
            // progress dialog is closed by onPublishSuccess or showDynamicError.
            val ids = adapter?.data?.filter { it.hasDeleteCheck }?.map { it.id }.orEmpty()
            if (ids.isNotEmpty()) {
                dialogManager?.showProgressDialog()
                mvpPresenter?.deleteAutoMsgs(ids.joinToString(","))
            }
        }
        // A new entry: while creations are left today and the list has room, one picture or one
        // video is picked and uploaded (onUpload then adds it with the gift and comment chosen
        // under the picker).
        ViewUtils.setClickListener(binding.addButton) {
            // For example, with 2 creations left but 5 entries against a maxSize of 5, the rule
            // dialog opens and no picker is shown.
            if (remainCreateTimes <= 0 || (adapter?.data?.size ?: 0) >= maxSize) {
                showRuleDialog()
                return@setClickListener
            }
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideImageEngine.instance)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // With single selection only the first result matters; an empty result or
                        // a cancel does nothing.
                        val media = result?.firstOrNull() ?: return
                        // The video flag comes from the media's MIME type.
                        uploadMedia(media, PictureMimeType.isHasVideo(media.mimeType))
                    }

                    override fun onCancel() {
                    }
                })
        }

        adapter?.setOnItemChildClickListener(AutoItemClickListener(this))
        adapter?.setOnItemClickListener(AutoItemClickListener(this))
        // Gift and comment chosen on other screens arrive through these flow keys.
        // They are kept for the next entry; onUpload sends them with the uploaded media.
        observeForever("KEY_ADD_PAID_MSG_GIFT_INFO_TO_AUTO") { info: GiftInfo? -> giftInfo = info }
        observeForever("KEY_ADD_PAID_MSG_COMMENT_TO_AUTO") { text: String? -> comment = text }
        loadAutoList()
    }

    /**
     * Shows the loading state; the result arrives in onPaidMsgAutoInfoLoaded.
     */
    private fun loadAutoList() {
        showLoading()
        mvpPresenter?.getPaidMsgAutoList()
    }

    /**
     * Keeps at most one entry selected: the previous selection is cleared, then the entry at
     * position is selected if it exists. For example, position 5 with 3 entries only clears the
     * selection and sends nothing.
     */
    override fun onCountUpdated(position: Int) {
        adapter?.apply {
            val currentAutoSelect = this.data.indexOfFirst { it.selected }
            if (currentAutoSelect >= 0) {
                data[currentAutoSelect].selected = false
                notifyItemChanged(currentAutoSelect)
            }
            if (data.size > position) {
                data[position].selected = true
                notifyItemChanged(position)
            }
        }
        adapter?.apply {
            // The red point state is true when the chosen entry is unavailable, expired, or has an
            // unlock-rate tip type of 1 or 2.
            val canDeactiveDate = this.data?.takeIf { it.size > position }?.get(position)
            if (canDeactiveDate != null) {
                FlowContext.send(
                    "KEY_AUTO_SEND_PAID_MSG_RED_POINT_STATE",
                    canDeactiveDate.unavailable || canDeactiveDate.unlockRateTipType == 1 || canDeactiveDate.unlockRateTipType == 2 || canDeactiveDate.expired
                )
            }
        }
    }

    /**
     * Clearing uploadPath makes any upload result that arrives after destruction take the early
     * return in onUpload.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftInfo = null
        uploadPath = null
    }

    private fun uploadMedia(media: LocalMedia, isVideo: Boolean) {
        if (media.availablePath == null || media.availablePath.isEmpty()) {
            ToastUtils.showToast(1, getString(R.string.picture_data_exception))
            return
        }
        val path = if (media.availablePath.startsWith("content://")) {
            media.realPath
        } else {
            media.availablePath
        }
        if (path == null || path.isEmpty()) {
            uploadPath = null
            this.isVideo = false
            ToastUtils.showToast(1, getString(R.string.picture_data_exception))
            return
        }
        val file = File(path)
        if (!file.exists()) {
            uploadPath = null
            this.isVideo = false
            ToastUtils.showToast(1, getString(R.string.file_not_found))
            return
        }
        // Set before the upload starts, so that onUpload accepts the result it triggers.
        uploadPath = file.absolutePath
        dialogManager?.showProgressDialog()

        this.isVideo = isVideo
        if (isVideo) {
            //上传视频
            ServiceLocator.getCore(IFileCore::class.java).uploadVideo(file)
        } else {
            //上传图片
            ServiceLocator.getCore(IFileCore::class.java).upload(file)
        }
    }
}
