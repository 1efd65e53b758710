/*
 * Shows a bottom sheet with a paged list, whose pages the presenter loads for one room.
 * onViewsFound reads roomUid, roomType and userNum from the arguments. The refresh, load and fetch
 * hooks all call loadRank with the base class's currentPage and those values. The presenter hands
 * each page back through onSupporterListLoaded, which passes it to the base list handling. The
 * title shows userNum as a count.
 */
package com.caltevio.mobile.room.dialog.hour.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.dialog.hour.adapter.AudioMasterRankSupporterAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo
import unnamed.AudioMasterRankSupporterPresenter
import unnamed.AudioMasterRankSupporterView
import com.pelridor.erban.databinding.DialogAudioMasterRankSupporterBinding
import unnamed.ViewUtils

/**
 *. 大神支持者  列表弹窗
 */
@CreatePresenter(AudioMasterRankSupporterPresenter::class)
class AudioMasterRankSupporterDialog : BaseMvpListStatusDialogFragment<AudioMasterRankSupporterAdapter, AudioMasterRankSupporterView, AudioMasterRankSupporterPresenter?>(), AudioMasterRankSupporterView {
    private var binding: DialogAudioMasterRankSupporterBinding? = null
    /**
     * These stay 0 until onViewsFound copies the arguments, so a load made before then would send
     * zeros.
     */
    var roomUid: Long = 0L
    var roomType = 0
    var userNum = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_audio_master_rank_supporter
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.WindowBottomAnimationStyle
    }

    override fun setDialogLayout(window: Window) {
        window.attributes?.run {
            dimAmount = 0f
        }

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return AudioMasterRankSupporterAdapter(R.layout.item_rv_audio_master_rank_supporter)
    }

    override fun onRefreshData() {
        // Refresh, loadData and fetchData send the same request; only currentPage from the base
        // class decides which page comes back.
        mvpPresenter?.loadRank(currentPage, roomType, roomUid)
    }

    override fun loadData() {
        mvpPresenter?.loadRank(currentPage, roomType, roomUid)
    }

    override fun onViewsFound(view: View) {
        binding = DialogAudioMasterRankSupporterBinding.bind(view)

        // The keys must match the ones the caller put in the bundle; with no arguments bundle at
        // all, each value falls back to 0.
        roomUid = arguments?.getLong("roomUid") ?: 0L
        roomType = arguments?.getInt("roomType") ?: 0
        userNum = arguments?.getInt("userNum") ?: 0

        binding?.ivLeftBack?.run {
            ViewUtils.setOnClick(this) { dismiss() }
        }

        binding?.tvSupporterTitle?.run {
            // userNum goes into the contributors string as text, so 12 becomes "12".
            text = getString(R.string.contributors, userNum.toString())
        }
    }

    override fun fetchData() {
        mvpPresenter?.loadRank(currentPage, roomType, roomUid)
    }

    /**
     * Passes the loaded page straight to the base class's list handling; a null list is passed
     * through as it is.
     */
    override fun onSupporterListLoaded(list: List<*>?) = onDataLoaded(list)

    override fun onLoadComplete(isRefresh: Boolean) {

    }

    override fun onRankInfo(info: AudioMasterRankInfo?, isRefresh: Boolean) {

    }
}
