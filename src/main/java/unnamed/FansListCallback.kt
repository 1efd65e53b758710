/*
 * Acts as a one-argument function for FansListActivity whose behaviour is picked by kind. Kind 0
 * turns a UiState's event into progress dialog, toast, dismiss and finish calls on the activity.
 * Kind 1 fills the list wrapper with a page of items. Any other kind expects a Boolean and
 * refreshes the list's items.
 */
package unnamed

import com.caltevio.mobile.ui.message.activity.FansListActivity
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState

class FansListCallback(
    val activity: FansListActivity,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        // Each branch returns Unit except a StateEvent not listed below, which is reported through
        // FailureUtils and returns null.
        return when (kind) {
            0 -> {
                val state = p as UiState
                when (state.getStateEvent()) {
                    StateEvent.ShowLoading -> {
                        activity.getDialogManager().showProgressDialog()
                        Unit
                    }
                    StateEvent.DismissLoading -> {
                        activity.toast(state.getToastStr())
                        activity.dismissDialog()
                        Unit
                    }
                    // Dismisses the dialog before toasting and then finishes, whereas
                    // DismissLoading toasts first and does not finish.
                    StateEvent.DismissLoadingWithFinish -> {
                        activity.dismissDialog()
                        activity.toast(state.getToastStr())
                        activity.finish()
                        Unit
                    }
                    StateEvent.Toast -> {
                        activity.toast(state.getToastStr())
                        Unit
                    }
                    StateEvent.Finish -> {
                        activity.dismissDialog()
                        activity.finish()
                        Unit
                    }
                    StateEvent.None -> Unit
                    else -> {
                        FailureUtils.unexpectedBranch()
                        null
                    }
                }
            }
            1 -> {
                activity._itemListViewWrapper.fillInItemsByPageIndex((p as List<*>) as List<Nothing>)
                Unit
            }
            else -> {
                // The Boolean is only cast: a non-Boolean argument throws ClassCastException, and
                // its value does not change the refresh.
                p as Boolean
                activity._itemListViewWrapper.notifyItemRangeChanged()
                Unit
            }
        }
    }
}
