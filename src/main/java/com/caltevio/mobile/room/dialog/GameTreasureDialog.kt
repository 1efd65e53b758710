/*
 * Shows a treasure box the user can open after a countdown, then a paged list of who received what
 * from it. initiateView reads the cached box from DemoCache. With no box it posts a room event and
 * closes. With receiveCount <= 0 it goes straight to the record list. Otherwise it either runs a
 * one-second countdown coroutine or, if the wait since the last saved receive time is over, sets
 * ready and starts a wobble animation. A tap when ready posts a receive request;
 * ReceiveTreasureCallback updates and saves the box and calls getRecord for the first page, and
 * TreasureLoadMoreListener with LoadMoreCallback fetch later pages. The flags ready, receiving and
 * hasMore, plus listOffset and currentBoxId, link these steps, and any failed request dismisses
 * the dialog.
 */
package com.caltevio.mobile.room.dialog

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.adapter.set.GameBoxTreasureAdapter
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.databinding.DialogGameTreasureBinding
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.GameBoxRecordInfo
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.FragmentTransactions
import unnamed.GameInfoCallback
import unnamed.JsonObjectWrapper
import unnamed.ParamsFactory as ParamsBuilder
import unnamed.ServiceLocator
import unnamed.ViewBindingDelegate
import unnamed.clickNoRepeat

class GameTreasureDialog : BaseCustomDialogFragment() {
    companion object {
    }

    val binding: DialogGameTreasureBinding by ViewBindingDelegate(DialogGameTreasureBinding::class.java)
    private val adapter = GameBoxTreasureAdapter(R.layout.item_game_box_treasure)
    /**
     * Used both as the request limit and to set hasMore: a page of 30 or more rows means another
     * page may exist.
     */
    private val pageSize = 30

    /**
     * Wait between receives in milliseconds; replaced by the box's nextTime when that is positive,
     * otherwise 60 000 ms.
     */
    var countdownMillis = 60_000
    private var box: RoomExtraInfo.Box = RoomExtraInfo.Box()

    /**
     * Set once the countdown has finished; only then does a tap on receiveAnim send a receive
     * request.
     */
    var ready = false
    /**
     * Set before a receive request and cleared in ReceiveTreasureCallback, so taps while a request
     * is pending are ignored; getRecord also reads it to decide whether to insert the user's own
     * row.
     */
    private var receiving = false

    @JvmField
    var presenter: GameInfoCallback? = null

    /**
     * Offset of the last page the scroll listener asked for; grows by pageSize with each load.
     */
    private var listOffset = 0
    /**
     * Box whose records are listed; captured before a receive because the callback replaces
     * box.boxId with the next id.
     */
    private var currentBoxId = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Cleared before each page request and set again from the page size, so only one load-more
     * request runs at a time.
     */
    private var hasMore = false

    var rotateAnimator: ObjectAnimator? = null
    private var coroutineJob: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_game_treasure
    }

    override fun initiateView(view: View) {
        binding.receiveAnim.clickNoRepeat {
            if (ready) {
                if (receiving) return@clickNoRepeat

                val current = System.currentTimeMillis()
                // With no cached login user the tap does nothing and receiving stays false.
                val user = ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()
                    ?: return@clickNoRepeat

                receiving = true
                currentBoxId = box.boxId
                val params = ParamsBuilder.create()
                params.put("uid", user.uid.toString())
                params.put("id", currentBoxId.toString())

                FragmentTransactions.withAuth(ServiceLocator.getCore(IAuthCore::class.java), params, "ticket")
                    .doPostRequest(UriProvider.getGameBoxTreasureReceive(), params, ReceiveTreasureCallback())
                // The receive time is saved as soon as the request is posted, not on success, so
                // the next countdown in initiateView counts from this tap.
                DemoCache.saveGameBoxReceiveTime(current)
            }
        }
        layoutManager = LinearLayoutManager(context)
        binding.rvTreasureLevel.layoutManager = layoutManager
        binding.rvTreasureLevel.adapter = adapter
        binding.rvTreasureLevel.addOnScrollListener(TreasureLoadMoreListener())

        binding.tvGameRule.clickNoRepeat {
            CommonWebViewActivity.start(requireContext(), GameInfoHelper.getGameRule())
        }

        binding.tvRuleCharge.clickNoRepeat {
            CommonWebViewActivity.start(requireContext(), GameInfoHelper.getChargeRule())
        }

        // Without a cached box a default Box is used; a boxId <= 0 then posts room event 135 and
        // closes before any view state is set.
        box = DemoCache.readGameBoxInfo() ?: RoomExtraInfo.Box()
        if (box.boxId <= 0) {
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                RoomEvent().setEvent(135)
            )
            dismiss()
            return
        }

        // No receives left: hide the countdown and the box, and set receiving so getRecord puts
        // the user's own zero-amount row at the top.
        if (box.receiveCount <= 0) {
            binding.tvCountDown.isVisible = false
            binding.tvReceive.isVisible = false
            binding.receiveAnim.isVisible = false

            receiving = true
            currentBoxId = box.boxId
            getRecord(box.boxId)
        } else {
            if (box.nextTime > 0) {
                countdownMillis = box.nextTime
            }
            // countdownMillis is public, so a zero value is reset to the 60 000 ms default, which
            // keeps the bar max and the tick range from being empty.
            if (countdownMillis == 0) countdownMillis = 60_000

            binding.receiveAnim.isVisible = true
            binding.rlRecordPanel.isVisible = false

            val currentTime = DemoCache.readGameBoxReceiveTime()
            // abs keeps the value non-negative if the saved time is ahead of the clock. Example:
            // saved 20 s ago with a 60 000 ms wait gives elapsed 20 000, so the countdown branch
            // runs.
            val elapsed = Math.abs(currentTime - System.currentTimeMillis())
            if (elapsed < countdownMillis) {
                ready = false
                binding.tvCountDown.isVisible = true
                binding.tvReceive.isVisible = true

                // Bar works in seconds: with 60 000 and elapsed 20 000 the max is 60 and the
                // progress is (60 000 − 40 000) / 1000 = 20, the seconds already waited.
                binding.tvCountDown.max = countdownMillis / 1000
                binding.tvCountDown.progress =
                    ((countdownMillis - (countdownMillis - elapsed)) / 1000).toInt()

                // Seconds still to wait, 40 in that example.
                binding.tvReceive.text = ((countdownMillis - elapsed) / 1000).toString()

                // Runs on the hosting activity's lifecycle, ticking once per second
                coroutineJob = (context!! as LifecycleOwner).lifecycleScope.launch {
                    // One element per remaining whole second: 40 000 ms left gives 1..40, and the
                    // label counts 39 down to 0 with one-second delays. A remainder under one
                    // second, such as elapsed 59 500, gives an empty range, so the box is ready at
                    // once.
                    val range = 1..((countdownMillis - elapsed) / 1000)
                    range.asFlow()
                        .onEach { delay(1000) }
                        .collect { index ->
                            binding.tvReceive.text = (range.last - index).toString()
                        }
                    // After the last tick this reaches the same end state as the branch below:
                    // ready, with an endless ±10° wobble lasting one second per cycle.
                    ready = true
                    binding.tvCountDown.isVisible = false
                    binding.tvReceive.isVisible = false
                    rotateAnimator = ObjectAnimator.ofFloat(
                        binding.receiveAnim, "rotation", 0f, 10f, 0f, -10f, 0f, 10f, 0f
                    ).apply {
                        repeatCount = ObjectAnimator.INFINITE
                        duration = 1000
                        start()
                    }
                }
            } else {
                // The wait has already passed, so the box is usable at once.
                ready = true
                binding.tvCountDown.isVisible = false
                binding.tvReceive.isVisible = false

                rotateAnimator = ObjectAnimator.ofFloat(
                    binding.receiveAnim,
                    "rotation",
                    0f,
                    10f,
                    0f,
                    -10f,
                    0f,
                    10f,
                    0f
                ).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    duration = 1000
                    start()
                }
            }
        }
    }

    /**
     * Fetches the first page (offset 0, limit pageSize) for the given box; callers set
     * currentBoxId to the same id so later pages from the scroll listener match.
     */
    private fun getRecord(id: Int) {
        val cacheLoginUserInfo =
            ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo() ?: return
        val params = ParamsBuilder.create()
        params.put("uid", cacheLoginUserInfo.uid.toString())
        params.put("id", id.toString())
        params.put("offset", "0")
        params.put("limit", pageSize.toString())

        FragmentTransactions.withAuth(ServiceLocator.getCore(IAuthCore::class.java), params, "ticket")
            .doPostRequest(UriProvider.getGameBoxTreasureReceiveList(), params, object :
                HttpRequestCallBack<GameBoxRecordInfo>() {

                override fun onSuccess(message: String?, response: GameBoxRecordInfo?) {
                    // Only right after a receive, or when no receives remain, is a zero-amount row
                    // for the current user put at the top, creating the list when the response has
                    // none.
                    if (receiving) {
                        val receiveData = GameBoxRecordInfo.receiveData()
                        receiveData.setAmount(0)
                        receiveData.setName(cacheLoginUserInfo.nick)
                        receiveData.setAvatar(cacheLoginUserInfo.avatar)
                        receiveData.setUid(cacheLoginUserInfo.uid)

                        if (response?.list.isNullOrEmpty()) {
                            val receiveList = ArrayList<GameBoxRecordInfo.receiveData>()
                            receiveList.add(receiveData)
                            response?.setList(receiveList)
                        } else {
                            response?.list?.add(0, receiveData)
                        }

                        if (response?.isGame() == false) {
                            binding.tvGameRule.isVisible = false
                            binding.tvReceiveAnteNum.isVisible = false
                        }

                        if (response?.isCharge() == false) {
                            binding.tvRuleCharge.isVisible = false
                            binding.llLottery.isVisible = false
                        }

                        // When the response is neither game nor charge, the cached box is marked
                        // not shown and saved, so it is not shown the next time it is read.
                        if (response?.isGame() == false && response?.isCharge() == false) {
                            box.setShow(false)
                            DemoCache.saveGameBoxInfo(box)
                        }
                    }

                    // The inserted user row counts toward the page-size check: a server page of 29
                    // plus that row gives 30, so hasMore becomes true.
                    if (response != null && response.list != null) {
                        adapter.setNewData(ArrayList<Any>(response.list))
                        hasMore = response.list.size >= pageSize
                    }

                    binding.progress.isVisible = false
                    binding.rlRecordPanel.isVisible = true

                    // Both lines show received / total, for the amount and for the count.
                    binding.tvSum.text =
                        getString(R.string.sum) + ":" + response?.getReceiveAmount() + "/" + response?.getTotalAmount()
                    binding.tvNum.text =
                        getString(R.string.quantity) + ":" + response?.getReceiveCount() + "/" + response?.getTotalCount()

                    // Event 135, also posted when there is no box, is sent after every successful
                    // first-page load.
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                        RoomEvent().setEvent(135)
                    )
                }

                override fun onFailure(code: Int, msg: String) {
                    LogUtil.i("GameBoxTreasure:record", "$code-->$msg")
                    dismiss()
                }
            })
    }

    private inner class TreasureLoadMoreListener : RecyclerView.OnScrollListener() {
        private var lastVisibleItem = 0

        /**
         * A load starts when fewer than two items lie after the last visible one. With 30 items,
         * last visible index 28 gives 2 and no load, while index 29 gives 1 and a load.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lm = recyclerView.layoutManager as LinearLayoutManager
            lastVisibleItem = lm.findLastVisibleItemPosition()
            val totalItemCount = adapter.itemCount
            if (totalItemCount - lastVisibleItem < 2) {
                if (!hasMore) {
                    return
                }
                // Offset moves and hasMore is cleared before the request, so further scroll events
                // do nothing until LoadMoreCallback sets hasMore again; if no login user is
                // cached, the early return leaves hasMore false and paging stops.
                listOffset += pageSize
                hasMore = false
                val cacheLoginUserInfo =
                    ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo() ?: return
                val params = ParamsBuilder.create()
                params.put("uid", cacheLoginUserInfo.uid.toString())
                params.put("id", currentBoxId.toString())
                params.put("offset", listOffset.toString())
                params.put("limit", pageSize.toString())
                FragmentTransactions.withAuth(ServiceLocator.getCore(IAuthCore::class.java), params, "ticket")
                    .doPostRequest(UriProvider.getGameBoxTreasureReceiveList(), params, LoadMoreCallback())
            }
        }
    }

    private inner class LoadMoreCallback : HttpRequestCallBack<GameBoxRecordInfo>() {

        override fun onSuccess(message: String?, response: GameBoxRecordInfo?) {
            // Appends the page; a null response or list leaves hasMore false, which ends paging.
            if (response != null && response.list != null) {
                adapter.addData(response.list)
                hasMore = response.list.size >= pageSize
            }
        }

        override fun onFailure(code: Int, msg: String) {
            LogUtil.i("GameBoxTreasure:record", "$code-->$msg")
            dismiss()
        }
    }

    private inner class ReceiveTreasureCallback : HttpRequestCallBack<JsonObjectWrapper>() {

        override fun onSuccess(message: String?, response: JsonObjectWrapper?) {
            // Clearing ready blocks further taps in this dialog; the id just received is kept
            // before box.boxId becomes nextId.
            receiving = false
            ready = false
            currentBoxId = box.boxId

            if (response != null) {
                box.boxId = response.getInt("nextId")
                // nextId -1 means there is no further box, so the saved box is marked hidden;
                // initiateView reads this saved box the next time.
                if (box.boxId == -1) {
                    box.setShow(false)
                }
                box.receiveCount = response.getInt("receiveCount")
                box.nextTime = response.getInt("nextTime")
                DemoCache.saveGameBoxInfo(box)

                val amount = response.getInt("amount")
                // Switches the panel to the result: drawables removed, charge parts hidden, and a
                // failure text when amount is 0, otherwise the received text.
                binding.tvReceiveAnteNum.setCompoundDrawables(null, null, null, null)
                binding.tvRuleCharge.isVisible = false
                binding.llLottery.isVisible = false

                if (amount == 0) {
                    binding.tvReceiveAnteNum.text = getString(R.string.fail_to_receive)
                } else {
                    binding.tvReceiveAnteNum.text = getString(R.string.already_received)
                }
            }

            // Runs even with a null response; receiving is false by now, so no user row is added.
            getRecord(currentBoxId)
        }

        override fun onFailure(code: Int, msg: String) {
            LogUtil.i("GameBoxTreasure:receive", "$code-->$msg")
            dismiss()
        }
    }

    // The base always lays the window out at full width.
    override fun isFullWidth(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling stops the countdown coroutine, which runs in the host activity's lifecycle
        // scope rather than the dialog's.
        coroutineJob?.cancel()
    }

    override fun onDestroyView() {
        // Stops the wobble and drops the animator before the view it animates goes away.
        rotateAnimator?.cancel()
        rotateAnimator?.removeAllListeners()
        binding.receiveAnim.clearAnimation()
        rotateAnimator = null
        super.onDestroyView()
    }

    override fun configureWindow(window: Window) {
    }
}
