/*
 * Lets the user pick a room background from a two-column grid and hands the choice back to the
 * caller as an activity result. loadData asks RoomBackgroundPresenter for the list, and the answer
 * reaches handleListData through handlerLoadRoomBackgroundListResult. Tapping an item of type 0
 * stores it in selectedBackground and highlights it in the adapter; any other type opens
 * CustomRoomBackgroundActivity instead. On back press the callback registered in initViews sets
 * result code 2 with the chosen id and url, if anything was chosen, and then finishes.
 */
package com.caltevio.mobile.room.avroom.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.avroom.adapter.set.RoomSelectBackgroundAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.util.BackPressDispatcher
import kotlin.LazyThreadSafetyMode
import unnamed.CustomBackgroundListener
import unnamed.RoomBackgroundPresenter

@CreatePresenter(RoomBackgroundPresenter::class)
class RoomSelectBackgroundActivity : BaseMvpListActivity<RoomSelectBackgroundAdapter,
        CustomBackgroundListener, RoomBackgroundPresenter>(), CustomBackgroundListener {

    /**
     * Computed once on first use and only on the main thread, hence no locking; the adapter later
     * casts the result to String.
     */
    // Missing intent or extra gives the string "0", not a number.
    private val lazyKey by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("BACK_PIC_INDEX") ?: "0" }

    /**
     * Only onItemClick sets this, and only for items of type 0; while it is null, going back sets
     * no result.
     */
    var selectedBackground: ChatSelectBackgroundInfo? = null

    /**
     * The back arrow goes through the dispatcher, so the callback registered in initViews runs for
     * it just as for system back.
     */
    override fun back(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun handlerLoadRoomBackgroundListResult(
        list: List<ChatSelectBackgroundInfo>?
    ) {
        handleListData(list)
    }

    /**
     * Load more is off, and loadMoreData would reload the same full list rather than fetch a next
     * page.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_room_seelct_background

    /**
     * The cast throws if the lazy key's value is not a String.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *> = RoomSelectBackgroundAdapter(lazyKey as String)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns, scrolling vertically.
        return NoBugGridLayoutManager(this, 2, RecyclerView.VERTICAL)
    }

    override fun initListeners() {
        listAdapter.setOnItemClickListener(this)
    }

    // The list base calls this once its views exist, right before initListeners.
    override fun initViews() {
        BackPressDispatcher.register(this, {
            // The result is set only when a background is selected; the screen finishes either way.
            selectedBackground?.let { selected ->
                setResult(2, Intent().apply {
                    // RoomSettingsActivity reads SELECT_URL when both the request code and the
                    // result code are 2.
                    putExtra("SELECT_INDEX", selected.id)
                    putExtra("SELECT_URL", selected.picUrl)
                })
            }
            finish()
        }, false)
        // 仅房主显示自定义按钮
        val customButton = findViewById<DrawableTextView>(R.id.tv_custom)
        customButton.visibility =
            if (AvRoomDataManager.get().isRoomOwner) View.VISIBLE else View.GONE
        customButton.setOnClickListener {
            startActivity(Intent(this, CustomRoomBackgroundActivity::class.java))
        }
    }

    override fun loadData() {
        mvpPresenter.loadRoomBackgroundList()
    }

    override fun loadMoreData() {
        mvpPresenter.loadRoomBackgroundList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isClickBlocked) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val data: List<ChatSelectBackgroundInfo> = (listAdapter as RoomSelectBackgroundAdapter).data as List<ChatSelectBackgroundInfo>
        // An empty list or an out-of-range position returns without change; for example, position
        // 5 with 3 items yields null.
        val info = (if (data.isEmpty() || position < 0 || position >= data.size) null else data)?.get(
            position
        ) ?: return

        // Only type 0 items become the selection; tapping another type opens the custom background
        // screen and leaves the current choice as it was.
        if (info.itemType == 0) {
            selectedBackground = info
            with(listAdapter as RoomSelectBackgroundAdapter) {
                selectedId = info.id
                // Every row is redrawn because the previously highlighted position is not kept;
                // only selectedId tells the adapter which row to mark.
                notifyItemRangeChanged(0, data.size)
            }
        } else {
            startActivity(Intent(this, CustomRoomBackgroundActivity::class.java))
        }
    }

    override fun getTitleText(): String = getString(R.string.room_bg)

    override fun showLoading(view: View?) {}

    companion object {
        const val defaultBackgroundId = 0
    }
}
