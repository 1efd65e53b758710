/*
 * Lets the user choose a mic background for the current room from a two-column grid and sends the
 * choice to the server. The presenter's list arrives in handlerLoadMicBgListResult. That method
 * marks the item with status 1 as the current choice, shows or hides the level tip, and hands the
 * list to handleListData. onItemClick checks each tapped item's level against the "roomLevel"
 * extra, then selects the item or, if it was already selected, clears it. The tv_custom button
 * posts the choice to roomLevelUseMicStyle and closes the screen when the server accepts it.
 */
package com.caltevio.mobile.room.avroom.activity

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.avroom.adapter.MicBgSelectAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean
import kotlin.LazyThreadSafetyMode
import unnamed.CustomBackgroundListener
import unnamed.RoomBackgroundPresenter
import unnamed.ToastUtils
import unnamed.hide
import unnamed.setVisible
import unnamed.show

@CreatePresenter(RoomBackgroundPresenter::class)
class RoomSelectMicBgActivity : BaseMvpListActivity<MicBgSelectAdapter,
        CustomBackgroundListener, RoomBackgroundPresenter>(), CustomBackgroundListener {

    /**
     * A missing intent or extra gives level 0, so only items of level 0 or lower can then be
     * chosen.
     */
    private val userLevel by lazy(LazyThreadSafetyMode.NONE) { intent?.getIntExtra("roomLevel", 0) ?: 0 }
    /**
     * Starts as the loaded item with status 1; onItemClick sets or clears it, and the custom
     * button sends its id.
     */
    private var selectedMicBg: RoomMicStyleBean? = null
    /**
     * Looked up in initViews; onItemClick makes it visible after any tap that passes the level
     * check.
     */
    private var customButton: DrawableTextView? = null

    override fun handlerLoadMicBgListResult(list: List<RoomMicStyleBean>?) {
        var hasCustomBg = false
        list?.forEach {
            // Status 1 marks the style in use; if several items have it, the last one in the list
            // becomes the selection.
            when (it.status) {
                1 -> {
                    listAdapter.selectedId = it.id
                    selectedMicBg = it
                }
                else -> {}
            }
            // The tip shows if at least one item is within the user's level; for example, level 3
            // with items of levels 1 and 5 shows it.
            if ((userLevel as Number).toInt() >= it.level) {
                hasCustomBg = true
            }
        }
        if (hasCustomBg) {
            // The tip text has the user's level inserted as a string.
            findViewById<TextView>(R.id.tv_tip).text =
                resources.getString(
                    R.string.room_settings_room_mic_bg_set_tip,
                    (userLevel as Number).toInt().toString()
                )
            findViewById<View>(R.id.tv_tip).setVisible(true)
            findViewById<View>(R.id.tv_tip).show()
        } else findViewById<View>(R.id.tv_tip).hide()
        handleListData(list)
    }

    override fun isLoadMoreEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_room_select_mic_bg

    override fun createAdapter(): BaseQuickAdapter<*, *> = MicBgSelectAdapter()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(this, 2, RecyclerView.VERTICAL)
    }

    override fun initListeners() {
        listAdapter.setOnItemClickListener(this)
    }

    // The list base calls this once its views exist, right before initListeners.
    override fun initViews() {
        customButton = findViewById(R.id.tv_custom)
        customButton?.setOnClickListener {
            // The room takes the selected mic background (none selected sends -1, the default one);
            // the screen closes once the server has it.
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return@setOnClickListener
            val model = mvpPresenter.model.value
            val params = model.getDefaultParams()
            params["roomId"] = roomInfo.roomId.toString()
            params["micStyleId"] = (selectedMicBg?.id ?: -1).toString()
            // On failure the server's message is shown as a toast and the screen stays open, so
            // the user can press again.
            model.postRequest(UriProvider.roomLevelUseMicStyle(), params, object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    finish()
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showToast(0, msg)
                }
            })
        }
    }

    override fun loadData() {
        mvpPresenter.loadMicBgList()
    }

    override fun loadMoreData() {
        mvpPresenter.loadMicBgList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isClickBlocked) {
            return
        }
        // Empty lists and out-of-range positions return before any item is read, the same check
        // the background picker uses.
        val data: List<RoomMicStyleBean> = (listAdapter as MicBgSelectAdapter).data
        val info = (if (data.isEmpty() || position < 0 || position >= data.size) null else data)?.get(
            position
        ) ?: return
        // An item above the user's level is locked; for example, level 5 against user level 3
        // shows the unlock toast and leaves the selection as it was.
        if (info.level > (userLevel as Number).toInt()) {
            ToastUtils.showToastRes(R.string.room_level_face_unlock, Toast.LENGTH_LONG)
            return
        }
        // The button also appears when a tap clears the selection, so saving then sends -1.
        customButton?.visibility = View.VISIBLE
        val selected = selectedMicBg
        // Tapping the selected item again clears it, and selectedId -1 removes the highlight from
        // every row.
        if (selected != null && selected.id == info.id) {
            selectedMicBg = null
            with(listAdapter as MicBgSelectAdapter) {
                selectedId = -1
                notifyItemRangeChanged(0, data.size)
            }
        } else {
            selectedMicBg = info
            with(listAdapter as MicBgSelectAdapter) {
                selectedId = info.id
                notifyItemRangeChanged(0, data.size)
            }
        }
    }

    override fun getTitleText(): String = getString(R.string.room_settings_room_mic_bg_set)

    override fun showLoading(view: View?) {}

    companion object {
        const val defaultState = 0
    }
}
