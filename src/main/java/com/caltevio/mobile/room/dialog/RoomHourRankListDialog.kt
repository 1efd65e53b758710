/*
 * A bottom sheet lists the hourly room rank, which every refresh path requests from the presenter,
 * with a countdown line above it. showRankData stores the times and either starts a one-second
 * tick chain on timerHandler or shows the end time. Each tick subtracts a second from startTime,
 * and at zero it asks the presenter for the list again. Tapping an entry enters the user's room
 * when it is open, or else opens the user's profile. The rule icon opens the rule dialog as a
 * child.
 */
package com.caltevio.mobile.room.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.func.RoomHourRankListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.DialogBinding
import unnamed.ClickUtils
import unnamed.PkPreparedStartView
import unnamed.PkRoomPresenter
import unnamed.RoomNavigator
import unnamed.TimeUtils
import unnamed.UserInfoNavigator

@CreatePresenter(PkRoomPresenter::class)
class RoomHourRankListDialog :
    BaseMvpListStatusDialogFragment<RoomHourRankListAdapter, PkPreparedStartView, PkRoomPresenter>(),
    PkPreparedStartView {

    /**
     * Handled as remaining milliseconds while counting down; timerHandler lowers it by 1000 on
     * each tick.
     */
    var startTime = 0L
    var endTime = 0L
    var countdownView: AppCompatTextView? = null
    private var ruleView: AppCompatImageView? = null
    private var rankRuleDialog: DialogBinding? = null

    override fun getLayoutId() = R.layout.dialog_layout_room_hour_rank_list

    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelableDialog() = true

    override fun setDialogLayout(window: Window) {
        // There is no dimming behind the sheet; it is full width and its height wraps the content.
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onDestroyView() {
        // Drops pending ticks so none updates the countdown after the view is gone.
        timerHandler.removeCallbacksAndMessages(null)
        rankRuleDialog = null
        super.onDestroyView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickUtils.isFastDoubleClick()) return
        @Suppress("UNCHECKED_CAST")
        val data = this.adapter.data as List<RankItemInfo>
        // getOrNull ignores a position outside the current data.
        val rankItemInfo = data.getOrNull(position) ?: return
        if (rankItemInfo.isRoomOpenFlag) {
            RoomNavigator.enterRoom(
                mContext,
                rankItemInfo.uid,
                rankItemInfo.livingRoomType,
                rankItemInfo.avatar,
            )
        } else {
            UserInfoNavigator.openUserInfo(mContext, rankItemInfo.uid)
        }
    }

    override fun enableLoadMore(): Boolean = false

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return RoomHourRankListAdapter(R.layout.layout_room_hour_list_item)
    }

    override fun onRefreshData() {
        mvpPresenter.getHourRankList()
    }

    override fun showRankData(result: List<RankItemInfo>?, startTime: Long, endTime: Long) {
        this@RoomHourRankListDialog.startTime = startTime
        this@RoomHourRankListDialog.endTime = endTime
        // When both times are above 0, the countdown is shown from startTime. Otherwise endTime is
        // formatted with the MM-dd HH:mm:ss pattern and no tick is scheduled.
        val isStarted = startTime > 0 && endTime > 0
        // Clearing pending ticks first keeps a single tick chain even when data arrives again
        // mid-countdown.
        timerHandler.removeCallbacksAndMessages(null)
        if (isStarted) {
            countdownView?.text = BasicConfig.INSTANCE.appContext.resources.getString(R.string.rank_list_item_countdown, TimeUtils.formatCountDown(startTime))
            timerHandler.sendMessageDelayed(timerHandler.obtainMessage(), 1000L)
        } else {
            countdownView?.text = BasicConfig.INSTANCE.appContext.resources.getString(R.string.rank_list_item_countdown, TimeUtils.formatDate(endTime, "MM-dd HH:mm:ss"))
            timerHandler.removeCallbacksAndMessages(null)
        }
        showData(result)
    }

    // Main-thread handler driving the per-second countdown.
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        // A second passed: the countdown drops by one second; at zero the list is loaded again.
        override fun handleMessage(msg: Message) {
            // For example, startTime 3000 shows 2000 and then 1000 on the next ticks. The third
            // tick reaches 0 and reloads instead of rescheduling, so no further tick runs until
            // showRankData schedules one.
            startTime -= 1000L
            if (startTime <= 0) {
                onRefreshData()
                return
            }
            countdownView?.text = BasicConfig.INSTANCE.appContext.resources.getString(R.string.rank_list_item_countdown, TimeUtils.formatCountDown(startTime))
            sendMessageDelayed(obtainMessage(), 1000L)
        }
    }

    override fun onViewsFound(view: View) {
        // A missing id leaves the reference null, and the countdown updates and rule click that
        // use it are skipped.
        countdownView = view.findViewById(R.id.tv_countdown)
        ruleView = view.findViewById(R.id.iv_rule)
    }

    override fun onListenersReady() {
        ruleView?.setOnClickListener {
            RoomHourRankRuleDialog().show(childFragmentManager, null)
        }
        adapter.setOnItemClickListener(this@RoomHourRankListDialog)
        adapter.setOnItemChildClickListener(this@RoomHourRankListDialog)
    }

    /**
     * loadData, fetchData and onRefreshData all issue the same hour-rank request.
     */
    override fun loadData() {
        mvpPresenter.getHourRankList()
    }

    override fun fetchData() {
        mvpPresenter.getHourRankList()
    }
}
