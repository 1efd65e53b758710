/*
 * Turns a mode into an action on the call-evaluation screen: modes 0 and 1 only finish the
 * fragment, and any other mode submits the rating form. To submit, it reads which comment labels
 * are checked and the free text, then posts them to the room API. The request also carries the
 * logged-in uid, the call id, the target uid and the star rating. The result goes to an
 * EvaluateResultCallback built with code 2.
 */
package unnamed

import androidx.appcompat.widget.AppCompatCheckBox
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomEvaluateFragment
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.user.IUserCore

class EvaluateSubmitAction(
    private val fragment: LiveRoomEvaluateFragment,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> fragment.finish()
            1 -> fragment.finish()
            else -> {
                // comma-separated indexes of the checked comment labels
                val labels = fragment.adapter?.data?.foldIndexed("") { index, result, _ ->
                    val checkBox = fragment.binding.container.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<AppCompatCheckBox>(R.id.tv_comment)
                    // Rows without a laid-out view holder give a null checkbox and count as
                    // unchecked.
                    if (checkBox != null && checkBox.isChecked) {
                        // Example: labels 0 and 2 checked give "0,2"; the first hit adds no
                        // leading comma.
                        if (result.isEmpty()) index.toString() else result + "," + index
                    } else {
                        result
                    }
                } ?: ""
                val message = fragment.binding.contentEdit.text.toString()

                val auth = CacheHolder.cache
                val userID = (ServiceLocator.resolve(IUserCore::class.java) as IUserCore).cacheLoginUserInfo?.uid ?: 0L
                // A uid of 0 means no cached login, so it returns without sending and without
                // finishing the fragment.
                if (userID == 0L) return
                // With no presenter, nothing is sent.
                fragment.mvpPresenter?.let { presenter ->
                    val model: BaseMvpModel = presenter.model
                    val callback = EvaluateResultCallback(presenter, 2)
                    val params = model.defaultParams
                    params.put("uid", userID.toString())
                    params.put("callId", fragment.callId.toString())
                    params.put("targetUid", fragment.uid.toString())
                    params.put("star", fragment.rating.toString())
                    params.put("starDesc", labels)
                    params.put("content", message)
                    RoomApiClient.getApiService().evaluateCall(params).subscribe(callback)
                }
            }
        }
    }
}
