/*
 * Runs one of four actions on the dynamic detail screen, chosen by kind. Kind 0 shows a progress
 * dialog and asks the presenter to delete the dynamic, 1 asks for delete confirmation, and 2 opens
 * the report dialog. Any other kind calls the hide API and adds the subscription to the activity's
 * disposables, which must be non-null.
 */
package unnamed

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity
import com.pelridor.xchat_core.rxnet.RxNet

import io.reactivex.internal.observers.ConsumerSingleObserver

class DynamicDetailClickListener(val activity: DynamicDetailActivity, val kind: Int) : ActionListener {
    override fun onClick() {
        val kind = this.kind
        val activity = this.activity
        when (kind) {
            0 -> {
                val dynamicId = activity.dynamicId
                activity.dialogManager.showProgressDialog()
                activity.mvpPresenter.deleteDynamicInfo(dynamicId)
            }

            1 -> {
                activity.dialogManager.showOkCancelDialog(activity.getString(R.string.s_are_you_sure_delete_this_moment), true, ActivityCallback(activity, 1))
            }

            2 -> activity.showReportDialog(activity.dynamicId.toString(), "")

            else -> {
                val dynamicId = activity.dynamicId
                val observer: ConsumerSingleObserver<*> = RxSubscriber.subscribe(RxNet.get().serverApi.hideDynamic(dynamicId = dynamicId),
                    ResultHandler(activity, 19), ErrorHandler(activity, 4), EmptyAction(15), 8)
                val disposables = activity.disposables
                disposables!!.add(observer)
            }
        }
    }
}
