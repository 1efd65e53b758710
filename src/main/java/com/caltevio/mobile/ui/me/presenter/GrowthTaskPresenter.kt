/*
 * Loads growth tasks page by page, reshapes them for a list view, and claims task rewards. Each
 * loaded list passes through handleSupplemental before it reaches the view. Tasks with several
 * intervals become expandable entries (itemType 1), each interval a child that copies the parent's
 * award type, jump URL and current count. Other tasks (itemType 0) are flagged as the first or
 * last of their consecutive run. Failures from either request are shown as a toast.
 */
package com.caltevio.mobile.ui.me.presenter

import unnamed.GrowthTaskView
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.GrowthTaskInfo
import com.pelridor.xchat_core.bean.GrowthTaskInterval
import com.pelridor.xchat_core.bean.GrowthTaskSubItem
import unnamed.GrowthTaskRepository

class GrowthTaskPresenter : BaseMvpPresenter<GrowthTaskView>() {

    /**
     * Built on first access without synchronization, so the first call should come from a single
     * thread.
     */
    private val repository: GrowthTaskRepository by lazy(LazyThreadSafetyMode.NONE) { createRepository() }

    private var keySet: MutableSet<String> = LinkedHashSet()

    private fun handleSupplemental(
        taskList: List<GrowthTaskInfo>,
        isRefresh: Boolean,
    ) {
        for (growthTaskInfo in taskList) {
            // Only two or more intervals make an expandable task; tasks with one interval or an
            // empty interval list stay itemType 0.
            if (growthTaskInfo.interval.size > 1) {
                growthTaskInfo.itemType = 1
                for ((index, it1) in growthTaskInfo.interval.withIndex()) {
                    it1.awardType = growthTaskInfo.awardType
                    it1.jumpUrl = growthTaskInfo.jumpUrl
                    it1.currentCount = growthTaskInfo.currentCount
                    // Flags only the final child, for example index 2 of three intervals, so the
                    // view can close the group.
                    it1.last =
                        index == growthTaskInfo.interval.size - 1
                    growthTaskInfo.addSubItem(GrowthTaskSubItem(it1))
                }
            } else growthTaskInfo.itemType = 0
        }
        // Mark the first and last task of each consecutive run of single-interval tasks
        var startIndex = 0
        while (startIndex < taskList.size) {
            if (taskList[startIndex].itemType == 0) {
                var endIndex = startIndex
                while (endIndex < taskList.size) {
                    if (taskList[endIndex].itemType == 0) endIndex++
                    else break
                }
                // For item types [0, 0, 1, 0], the first run covers indices 0 to 1, so item 0 is
                // first and item 1 is last; item 3 is a run of one and is both first and last.
                for (i in startIndex until endIndex) {
                    taskList[i].firstItem = i == startIndex
                    taskList[i].lastItem = i == endIndex - 1
                }
                startIndex = endIndex
            } else startIndex++
        }
        mvpView?.showGrowthTasks(taskList, isRefresh)
    }

    fun loadGrowthTasks(page: Long, isRefresh: Boolean) {
        repository.fetchGrowthTasks(page, object : HttpRequestCallBack<List<GrowthTaskInfo>>() {
            override fun onSuccess(message: String?, taskList: List<GrowthTaskInfo>?) {
                // A null list shows nothing and does not notify the view.
                taskList?.run { handleSupplemental(this, isRefresh) }
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.toast(message)
            }
        })
    }

    fun claimReward(page: Long, type: Int, parentModule: String, sonModule: String) {
        repository.receiveReward(page, type, parentModule, sonModule, object : HttpRequestCallBack<String>() {
            override fun onSuccess(message: String?, data: String?) {
                mvpView?.onRewardClaimed(parentModule)
                mvpView?.toast(message)
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.toast(message)
            }
        })
    }

    companion object {
        private fun createRepository(): GrowthTaskRepository = GrowthTaskRepository()
    }
}
