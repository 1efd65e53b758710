/*
 * Shows the user's growth tasks in an expandable list and lets them claim rewards or jump to where
 * a task is done. Each time the screen resumes, the presenter loads the full list for the current
 * uid, and showGrowthTasks replaces the adapter data with it. A tap on a task's state button
 * claims the reward when the status is "RECEIVE". Otherwise it routes to the task's jumpUrl and
 * closes the screen if routing worked. A successful claim calls onRewardClaimed, which loads the
 * list again so the new states show.
 */
package com.caltevio.mobile.ui.me.task

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.adapter.GrowthTaskExpandableAdapter
import com.caltevio.mobile.ui.me.presenter.GrowthTaskPresenter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.GrowthTaskInfo
import com.pelridor.xchat_core.bean.GrowthTaskSubItem
import com.pelridor.erban.databinding.DialogGrowthTaskBinding
import unnamed.GrowthTaskView
import unnamed.LifecycleBindingDelegate
import unnamed.RouteUtils
import unnamed.ServiceLocator

@CreatePresenter(GrowthTaskPresenter::class)
class GrowthTaskActivity : BaseMvpActivity<GrowthTaskView, GrowthTaskPresenter>(), GrowthTaskView,
    BaseQuickAdapter.OnItemChildClickListener {
    private val binding: DialogGrowthTaskBinding by LifecycleBindingDelegate(this, R.layout.dialog_growth_task)

    private val adapter by lazy { GrowthTaskExpandableAdapter() }

    private val taskSet = mutableSetOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvTaskList.apply {
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context)
            adapter = this@GrowthTaskActivity.adapter
        }
        binding.toolbar.setOnLeftImgBtnClickListener { finish() }
        // Only child-view taps are handled; a tap on the row itself does nothing here.
        adapter.onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Top-level rows and their expanded steps are different types, so each is handled in its
        // own branch; a null item matches neither.
        when (val item = adapter?.getItem(position)) {
            is GrowthTaskInfo -> {
                if (view?.id == R.id.tv_task_state) {
                    if ("RECEIVE" == item.taskStatus) {
                        // A claim needs at least one interval. The first entry's needValue is
                        // sent, and 0 is sent if it is missing.
                        val value = item.interval?.takeIf { it.isNotEmpty() }
                        if ((value == null)) return
                        mvpPresenter?.claimReward(
                            ServiceLocator.get(IAuthCore::class.java)?.currentUid
                                ?: 0L,
                            value[0]?.needValue ?: 0,
                            item.parentModule,
                            item.sonModule
                        )
                    } else {
                        val url = item.jumpUrl?.takeIf { it.isNotEmpty() } ?: return
                        // The screen closes only when the route was handled, so an unknown URL
                        // leaves the user on the task list.
                        if (RouteUtils.routeUrl(this, url)) finish()
                    }
                }
            }
            is GrowthTaskSubItem -> {
                if (view?.id == R.id.sub_tv_task_state) {
                    // A step carries its own status, need value and jump URL, but the modules to
                    // claim against come from its parent.
                    val gTask = item.interval
                    if ("RECEIVE" == gTask.taskStatus) {
                        // 在展开的adapter中，查找item对应的parent item
                        val growthTaskInfo = this.adapter.data.firstOrNull { 
                            // The parent is found by the step's taskName among expandable rows
                            // (itemType 1). If two parents hold steps with the same name, the
                            // first one in the list is used.
                            it is GrowthTaskInfo && it.itemType == 1 && 
                            it.subItems.any { sub -> sub.interval.taskName == item.interval.taskName }
                        } as? GrowthTaskInfo ?: return
                        mvpPresenter?.claimReward(
                            ServiceLocator.get(IAuthCore::class.java)?.currentUid ?: 0L,
                            gTask.needValue,
                            growthTaskInfo.parentModule,
                            growthTaskInfo.sonModule
                        )
                    } else {
                        val url = gTask.jumpUrl?.takeIf { it.isNotEmpty() } ?: return
                        if (RouteUtils.routeUrl(this, url)) finish()
                    }
                }
            }
        }
    }

    /**
     * Left empty, so the base class's loading indicator is not shown for this screen.
     */
    override fun showLoading(v: View) {
    }

    /**
     * 获取任务列表数据
     */
    fun requestTaskList(isPop: Boolean) {
        // Does nothing until the presenter exists; a missing uid is sent as 0.
        // The whole list is loaded each time, so it replaces the rows shown (showGrowthTasks).
        mvpPresenter?.loadGrowthTasks(ServiceLocator.get(IAuthCore::class.java)?.currentUid ?: 0L, true)
    }

    /** The tasks as the presenter shaped them: expandable rows with their steps, single rows. */
    override fun showGrowthTasks(tasks: List<GrowthTaskInfo>, isRefresh: Boolean) {
        // Copied into a list of MultiItemEntity, the adapter's element type; isRefresh does not
        // change the result, because the data is always replaced.
        adapter.setNewData(ArrayList<MultiItemEntity>(tasks))
    }

    /** A claimed reward changes the task states, so the list is loaded again. */
    override fun onRewardClaimed(parentModule: String) {
        requestTaskList(false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the foreground, so progress made elsewhere
        // is shown.
        requestTaskList(false)

    }

}
