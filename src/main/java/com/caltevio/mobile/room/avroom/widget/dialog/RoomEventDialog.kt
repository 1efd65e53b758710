/*
 * Pre-check popup for a room event. When it is created it wires the next, back and rules buttons
 * and posts the ticket, user id and roomId to roomPreCheck. A successful reply fills the start and
 * end times. Next dismisses the popup and then runs the optional listener, and on API 35 and later
 * the root view takes the bottom system bar inset as padding.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.content.Context
import android.os.Build
import android.view.View
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.DialogPopupView
import unnamed.ParamsFactory
import unnamed.RoomEventDialogBinding
import unnamed.RoomRulesClick
import unnamed.ServiceLocator
import unnamed.TimeUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class RoomEventDialog(context: Context, val roomId: Long, val listener: (() -> Unit)?) : DialogPopupView(context) {

    /**
     * Binds to root_layout on first access, so it must not be read before the popup's layout
     * exists, which onCreate ensures.
     */
    private val bindingLazy = lazy { RoomEventDialogBinding.bind(findViewById<View>(R.id.root_layout)) }

    companion object {
        @JvmField
        val defaultFlag = 0
    }

    /**
     * Errors are ignored and the time fields keep their layout text.
     */
    private fun getData() {
        val map = ParamsFactory.create()
        map["ticket"] = ServiceLocator.get(IAuthCore::class.java).ticket
        map["uid"] = "${ServiceLocator.get(IAuthCore::class.java).currentUid}"
        map["roomId"] = roomId.toString()
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomPreCheck(), map, object : MyCallBack<ServiceResult<ActivityRoomSingerInfo>>() {
            override fun onError(e: Exception?) {}

            override fun onResponse(response: ServiceResult<ActivityRoomSingerInfo>?) {
                // Only a successful reply that carries data updates the two time fields.
                if (response?.isSuccess == true && response.data != null) {

                    mBinding.startTimeText.text = TimeUtils.formatDate(response.data.activityRoomSingers.startTime, "yyyy-MM-dd HH:mm:ss")
                    mBinding.endTimeText.text = TimeUtils.formatDate(response.data.activityRoomSingers.endTime, "yyyy-MM-dd HH:mm:ss")
                }
            }
        })
    }

    private val mBinding: RoomEventDialogBinding
        get() = bindingLazy.value

    override fun getImplLayoutId(): Int = R.layout.dialog_room_event

    override fun onCreate() {
        // Next closes the pre-check and goes on to the singer members (the prepare screen's action).
        mBinding.nextButton.setOnClickListener {
            dismiss()
            listener?.invoke()
        }
        mBinding.backButton.setOnClickListener { dismiss() }
        mBinding.ruleImage.setOnClickListener(RoomRulesClick(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The popup is the dialog's content by now, so its root view is the dialog window's decor view.
            rootView?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                    // The bottom system bar inset becomes the bottom padding, only when the view
                    // has none, so padding set in the layout is never replaced.
                    val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    if (view.paddingBottom == 0 && bottom != 0) {
                        view.setPadding(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                    }
                    // The insets are returned unconsumed, so child views still receive them.
                    insets
                }
            }
        }
        // Called after the listeners are wired, so the buttons work while the request is in
        // flight.
        getData()
    }
}
