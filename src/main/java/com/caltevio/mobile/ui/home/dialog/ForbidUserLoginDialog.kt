/*
 * Shows a ban notice built from a JSON message that is parsed into ForbidInfo. The mode picks one
 * of two layouts: mode 1 shows the ban's end date, and any other mode shows the time left and
 * counts it down every second. The countdown coroutine runs in the host's lifecycleScope, and
 * dismiss cancels it. translateReason swaps a known reason code inside the reason text for a
 * localized string.
 */
package com.caltevio.mobile.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.room.dialog.OutertubeBottomDialog
import com.pelridor.erban.databinding.DialogRoomLiveFaceCheckWaringBinding
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.utils.GsonUtils
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ForbidUserLoginDialog
constructor(
    context: Context,
    private val message: String,
    private val mode: Int
) : BasePopupDialog(context) {

    // The binding is created on first use by looking up root_layout, so it must not be touched
    // before the layout from getImplLayoutId is in place.
    private val binding: DialogRoomLiveFaceCheckWaringBinding by lazy {
        DialogRoomLiveFaceCheckWaringBinding.bind(findViewById(R.id.root_layout))
    }

    // This job is kept so that dismiss can cancel it. It stays null in end-time mode, for
    // permanent bans, and when the context is not a LifecycleOwner.
    private var countDownJob: Job? = null

    // time is read as milliseconds because collect divides it by 1000. endTimeMillis is a
    // timestamp in milliseconds. In both fields, zero or less means a permanent ban.
    data class ForbidInfo(
        val msg: String,
        val reason: String,
        val time: Long,
        val endTimeMillis: Long
    ) : Parcelable {
        /**
         * The fields are read in the same order that writeToParcel writes them. readString()!!
         * throws if a null string was written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(msg)
            dest.writeString(reason)
            dest.writeLong(time)
            dest.writeLong(endTimeMillis)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ForbidInfo> {
            override fun createFromParcel(parcel: Parcel): ForbidInfo = ForbidInfo(parcel)
            override fun newArray(size: Int): Array<ForbidInfo?> = arrayOfNulls(size)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_login_waring
    }

    override fun onCreate() {
        super.onCreate()
        binding.btnClose.click { dismiss() }
    }

    override fun collect() {
        // data parse
        try {
            // A message that fails to parse throws here, and the catch block then shows the raw
            // message instead.
            val data = GsonUtils.fromJson<ForbidInfo>(message, ForbidInfo::class.java)
            if (mode == MODE_END_TIME) {
                if (data.endTimeMillis > 0) {
                    // The timestamp is formatted as "yyyy-MM-dd HH:mm", and that text fills the
                    // end-time slot of forbid_live_reason.
                    val endTime = TimeUtils.getDateTimeString(data.endTimeMillis, "yyyy-MM-dd HH:mm")
                    val reason = String.format(getString(R.string.forbid_live_reason), translateReason(data.reason), endTime, 0)
                    binding.tvContent.text = Html.fromHtml(reason)
                } else {
                    // When endTimeMillis is not positive, the localized "forever" text goes where
                    // the date would be.
                    val reason = String.format(getString(R.string.forbid_live_reason), translateReason(data.reason), getString(R.string.forever), 0)
                    binding.tvContent.text = Html.fromHtml(reason)
                }

            } else {
                if (data.time > 0) {
                    //剩余时间
                    val remain = TimeUtils.secondToHourMinuteSecond(data.time)
                    val reason = String.format(getString(R.string.forbid_reason), translateReason(data.reason), remain, 0)
                    binding.tvContent.text = Html.fromHtml(reason)

                    // Milliseconds become whole seconds here. For example, 90500 becomes 90, so
                    // the countdown emits 90, 89, … 0.
                    val time = data.time / 1000
                    val owner = context as? LifecycleOwner
                    // If the context is not a LifecycleOwner, no countdown starts and the text set
                    // above stays as it is.
                    countDownJob = owner?.lifecycleScope?.launch {
                        (time downTo 0).asFlow()
                            .onEach { delay(1000) }
                            .collect {
                                // onEach waits one second before each value reaches collect, so
                                // each update lands one second after the previous one. it * 1000
                                // converts seconds back into the milliseconds the formatter
                                // expects.
                                val timeText = TimeUtils.secondToHourMinuteSecond(it * 1000)
                                val reason = String.format(getString(R.string.forbid_reason), translateReason(data.reason), timeText, 0)
                                binding.tvContent.text = Html.fromHtml(reason)
                                if (it == 0L) {
                                    // Reaching zero closes the dialog. dismiss also cancels this
                                    // same job, which is the last thing the coroutine does.
                                    dismiss()
                                }
                            }
                    }
                } else {
                    // When time is zero or less, the permanent-ban string is used, and it has no
                    // slot for a duration.
                    val reason = String.format(getString(R.string.forbid_reason_forever), translateReason(data.reason), 0)
                    binding.tvContent.text = Html.fromHtml(reason)
                }
            }
        } catch (e: Exception) {
            // On any failure in parsing or formatting, the untranslated message is shown as is.
            binding.tvContent.text = message
            e.printStackTrace()
        }
    }


    // Null returns "". Only the first code found, in the order of the when branches, is replaced,
    // and every copy of that code is replaced. For example, a reason that holds both the
    // prohibited-items code and the violence code only gets the prohibited-items code translated.
    // Text with no known code is returned unchanged.
    private fun translateReason(reason: String?): String {
        reason ?: return ""

        val reasonText: String =
           with( reason){
               when {
                  contains(OutertubeBottomDialog.REASON_PROHIBITED_ITEMS) -> {
                       replace(OutertubeBottomDialog.REASON_PROHIBITED_ITEMS, getString(R.string.prohibited_items))
                   }

                   contains(OutertubeBottomDialog.REASON_OPEN_MULTIPLE_ACCOUNTS) -> {
                       replace(OutertubeBottomDialog.REASON_OPEN_MULTIPLE_ACCOUNTS, getString(R.string.multiple_accounts))
                   }

                   contains(OutertubeBottomDialog.REASON_ILLEGAL_PULL) -> {
                       replace(OutertubeBottomDialog.REASON_ILLEGAL_PULL, getString(R.string.pull_illegally))
                   }

                   contains(OutertubeBottomDialog.REASON_PORNOGRAPHY) -> {
                       replace(OutertubeBottomDialog.REASON_PORNOGRAPHY, getString(R.string.pornography))
                   }

                   contains(OutertubeBottomDialog.REASON_VIOLENCE) -> {
                       replace(OutertubeBottomDialog.REASON_VIOLENCE, getString(R.string.violence))
                   }

                   contains(OutertubeBottomDialog.REASON_UNATTENDED) -> {
                       replace(OutertubeBottomDialog.REASON_UNATTENDED, getString(R.string.unattended))
                   }

                   contains(OutertubeBottomDialog.REASON_UNDERAGE) -> {
                       replace(OutertubeBottomDialog.REASON_UNDERAGE, getString(R.string.underage))
                   }

                   contains(OutertubeBottomDialog.REASON_VERBAL_ATTACK) -> {
                       replace(OutertubeBottomDialog.REASON_VERBAL_ATTACK, getString(R.string.verbal_attack))
                   }

                   contains(OutertubeBottomDialog.REASON_COVER_MISMATCH) -> {
                       replace(OutertubeBottomDialog.REASON_COVER_MISMATCH, getString(R.string.cover_unmatch_face))
                   }
               else->reason
            }
        }

        return reasonText


    }


    companion object  {
        /**
         * This is the only mode value that selects end-date display. getModeEndTime exposes it to
         * callers.
         */
        private const val MODE_END_TIME: Int = 1

        //禁播时间显示模式
        fun getModeEndTime(): Int {
            return MODE_END_TIME
        }

        /**
         * The default mode is 0, and 0 or any value other than MODE_END_TIME selects the
         * remaining-time countdown.
         */
        fun showDialog(context: Context, message: String, mode: Int = 0): ForbidUserLoginDialog {
            return ForbidUserLoginDialog(context, message, mode).also {
                it.show()
            }
        }
    }

    override fun dismiss() {
        // The countdown is cancelled before the dialog closes, so it stops writing to the binding.
        countDownJob?.cancel()
        super.dismiss()
    }

}
