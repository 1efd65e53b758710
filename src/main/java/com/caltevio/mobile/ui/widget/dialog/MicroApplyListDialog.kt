/*
 * Shows the room's microphone-apply list in a dialog, lets the user accept or reject each
 * applicant, and controls whether the room allows mic connection. initiate sets up the list and
 * its empty view, copies the connect flag from AvRoomDataManager into the switch and hint, asks
 * the presenter's model to load the list, and subscribes to the chat room event stream. Later
 * events that carry apply info refresh the list through updateMicroApplyInfo. That method also
 * reposts what it receives as event 57, which the subscriber skips. Row clicks reach
 * onItemChildClick only after onSetListener registers this dialog, and the registration is cleared
 * in onDestroyView.
 */
package com.caltevio.mobile.ui.widget.dialog

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpDialogFragment
import com.caltevio.mobile.room.avroom.adapter.video.MicroApplyListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_framework.util.config.BasicConfig

import kotlin.LazyThreadSafetyMode

import com.pelridor.erban.databinding.DialogMicroApplyListBinding
import unnamed.FragmentViewBindingDelegate
import unnamed.MicroApplyCallback
import unnamed.MicroApplyPresenter
import unnamed.MicroApplyView
import unnamed.RoomApiClient

/**
 * MicroApplyPresenter is named as this dialog's presenter, and the dialog serves as its
 * MicroApplyView and as the adapter's child-click listener.
 */
@CreatePresenter(value = MicroApplyPresenter::class)
class MicroApplyListDialog : BaseMvpDialogFragment<MicroApplyView, MicroApplyPresenter>(),
    MicroApplyView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Every view reference below, such as the list, the count text and the switch, goes through
     * this binding.
     */
    private val _binding by FragmentViewBindingDelegate(DialogMicroApplyListBinding::class.java, this)
    /**
     * With NONE, lazy does no locking when the adapter is first created.
     */
    private val microApplyAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MicroApplyListAdapter()
    }
    /**
     * Null until initiate finds it inside the adapter's empty layout, which is why every use is a
     * ?. call.
     */
    private var tvEmptyHint: AppCompatTextView ? = null

    fun updateMicroApplyInfo(roomMicroApplyInfo: RoomMicroApplyInfo ?) {
        // publish the apply info to the room's event stream
        IMNetEaseManager.get().chatRoomEventObservable
            .onNext(RoomEvent().setEvent(57).setRoomMicroApplyInfo(roomMicroApplyInfo))
        // A null value is still posted to the stream above before this early return, but the count
        // and list are left unchanged.
        if (roomMicroApplyInfo == null) {
            return
        }
        // The total goes into the formatted count string; the rows come from applyList, which may
        // hold fewer entries than total.
        _binding.tvApplyCount.text = getString(R.string.link_to_micro_member_count, roomMicroApplyInfo.total)
        microApplyAdapter.setNewData(roomMicroApplyInfo.applyList)
    }

    override fun initiate() {
        with(_binding.rvMicroApply) {
            (itemAnimator as? DefaultItemAnimator) ?. apply {
                // Turning off change animations stops rows that change in place from cross-fading.
                supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(this@MicroApplyListDialog.mContext)
            setHasFixedSize(true)
            adapter = microApplyAdapter
            // The empty view must exist before the next line looks up its hint text view, so these
            // two steps must stay in this order.
            microApplyAdapter.setEmptyView(R.layout.layout_empty_micro_apply_list, _binding.rvMicroApply)
            tvEmptyHint = microApplyAdapter.emptyView.findViewById(R.id.tv_micro_apply_default)
        }

        val avRoomDataManager = AvRoomDataManager.get()
        val canConnect = avRoomDataManager.isCanConnectMic

        _binding.switchCanConnectMic.isChecked = canConnect

        (if (canConnect) R.string.has_no_people_start_link_to_micro else R.string.can_not_link_to_micro) ?. let {
            tvEmptyHint?.text = getString(it)
        }

        dialogManager.dismissDialog()

        with(presenter) {
            // One callback class serves all requests: this load uses 0, accept uses 1 and reject
            // uses 2.
            model.loadMicroApplyList(MicroApplyCallback(this, 0))
        }
        // Only non-null events that carry apply info and are not this dialog's own 57 reposts
        // reach updateMicroApplyInfo.
        IMNetEaseManager.get().subscribeChatRoomEventObservable({ roomEvent ->
            // events posted by this dialog (57) are skipped so they are not handled again
            if (roomEvent != null && roomEvent.event != 57 && roomEvent.roomMicroApplyInfo != null) {
                updateMicroApplyInfo(roomEvent.roomMicroApplyInfo)
            }
        }, this)
    }

    override fun onDestroyView() {
        // Clearing the listener here stops the adapter from holding a reference to this dialog
        // once the view is gone.
        microApplyAdapter.onItemChildClickListener = null
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
       // The position is checked against the current data first: for example, position 3 in a
       // 3-item list gives null, and the elvis return ends the method.
       microApplyAdapter.data.takeIf { list ->
           list.isNotEmpty() && position >= 0 && position < list.size
       } ?. get(position) ?. let { item ->
           when (item.itemType) {
               // Rows of item type 0 handle the accept and reject icons; rows of type 1 handle the
               // shut-down icon.
               0 -> {
                   when (view.id) {
                       R.id.iv_accept -> {
                           val microApplyPresenter = presenter
                           val model = microApplyPresenter.model
                           val uid = item.uid
                           val callback = MicroApplyCallback(microApplyPresenter, 1)
                           val roomInfo = RoomApiClient.getCurrentRoomInfo()
                           if (roomInfo != null) {
                               // roomId and tgUid are written into the model's defaultParams map
                               // before the accept request is queued.
                               val defaultParams = model.defaultParams
                               defaultParams["roomId"] = roomInfo.roomId.toString()
                               defaultParams["tgUid"] = uid.toString()
                               RoomApiClient.getRoomApi().acceptMicroApply(defaultParams).enqueue(callback)
                               // After the request is queued, this return skips the failure report
                               // below.
                               return
                           }
                           // Reached only when there is no current room info; the callback gets -1
                           // and the generic data-error string.
                           callback.onFail(-1, BasicConfig.INSTANCE.appContext.resources.getString(R.string.return_data_error))
                       }

                       R.id.iv_reject -> {
                           val microApplyPresenter = presenter
                           val model = microApplyPresenter.model
                           // The uid is turned into a string here, where the accept branch
                           // converts it when it writes the map.
                           val targetUid = item.uid.toString()
                           val callback = MicroApplyCallback(microApplyPresenter, 2)
                           val roomInfo = RoomApiClient.getCurrentRoomInfo()
                           if (roomInfo != null) {
                               val defaultParams = model.defaultParams
                               defaultParams["roomId"] = roomInfo.roomId.toString()
                               defaultParams["tgUid"] = targetUid
                               RoomApiClient.getRoomApi().rejectMicroApply(defaultParams).enqueue(callback)
                               return
                           }
                           // As with accept, this runs only without current room info and reports
                           // -1 through the callback.
                           callback.onFail(-1, BasicConfig.INSTANCE.appContext.resources.getString(R.string.return_data_error))
                       }

                       else -> {
                           // return@let ends only the lambda with Unit, so the trailing elvis
                           // return does not fire; other view ids do nothing.
                           return@let
                       }
                   }
               }

               1 -> {
                   when (view.id) {
                       R.id.iv_shut_down -> {
                           LogUtil.i("room_log ---> POLL", "MicroApplyListDialog downMicro --> CURRENT : ${presenter.currentUserId}")
                           // Logs the current user id through the presenter, then passes 0 and
                           // null to downMicroPhoneBySdk.
                           IMNetEaseManager.get().downMicroPhoneBySdk(0, null)
                       }
                       else -> {}
                   }
               }
           }
        } ?: return
    }

    override fun onSetListener() {
        microApplyAdapter.onItemChildClickListener = this
        with(_binding) {
            // Each toggle writes the flag back to AvRoomDataManager and switches the empty hint
            // text, choosing it the same way initiate does.
            switchCanConnectMic.setOnCheckedChangeListener {
                _, isChecked ->
                AvRoomDataManager.get().isCanConnectMic = isChecked
                tvEmptyHint?.text = getString(if (isChecked) R.string.has_no_people_start_link_to_micro else R.string.can_not_link_to_micro)
            }
        }
    }

    companion object
}
