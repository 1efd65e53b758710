package com.caltevio.mobile.ui

import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.room.dialog.NewAnchorTaskNotifyDialog
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueConfigs
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager
import unnamed.AnchorTaskDialogs
import unnamed.ServiceLocator

/**
 * Listens for "KEY_NEW_ANCHOR_TASK_START" on the activity.
 */
fun observeNewAnchorTaskStart(activity: MainActivity) {
    activity.observeForever("KEY_NEW_ANCHOR_TASK_START") { bean: NewAnchorTaskNotifyBean ->
        handleNewAnchorTask(activity, bean)
    }
}

/**
 * Marks the login user as having a new anchor task, stores the notify, queues its dialog
 * and asks the presenter for the task progress.
 */
internal fun handleNewAnchorTask(activity: MainActivity, bean: NewAnchorTaskNotifyBean) {
        (ServiceLocator.getCore(IUserCore::class.java) as IUserCore?)?.apply {
            // Writes and saves the config only when the flag is still false, so repeated notifies
            // skip the redundant save.
            loginUserConfig?.takeIf {
                !it.hasNewAnchorTask
            }?.let {
                it.hasNewAnchorTask = true
                DemoCache.saveUserConfigure(it)
            }
        }
        // Saved even when no user core or login config is present.
        DemoCache.saveNewAnchorTaskStartNotify(bean)
        val config = DialogQueueConfigs.newAnchorTaskNotify
        // The dialog queue (DialogQueueManager) the notice is queued on.
        val dialogQueueLazy = DialogQueueManager.instance
        // Queued against MainActivity with the notify config's priority level and order.
        dialogQueueLazy.enqueue(
            config.key(),
            MainActivity::class.java,
            config.priority(),
            { NewAnchorTaskNotifyDialog(bean) }
        ) { activity, dialog ->
            // The notice made for the activity on top is shown in its fragment manager.
            (dialog as NewAnchorTaskNotifyDialog).show((activity as FragmentActivity).supportFragmentManager, "NewAnchorTaskNotifyDialog")
        }

        // Progress is fetched only when a presenter exists, after the notify has been stored and
        // queued.
        activity.mvpPresenter?.let {
            it.fetchAnchorTaskProgress { bean ->
                // No task: the float view is stopped and hidden (its listener hears false);
                // otherwise the main view updates the float with the progress.
                if (bean == null) AnchorTaskDialogs.hideFloatView()
                else it.mvpView?.updateNewAnchorTaskFloat(bean as NewAnchorTaskProgressBean)
            }
        }
    }
