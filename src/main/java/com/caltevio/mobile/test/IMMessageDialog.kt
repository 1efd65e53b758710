/*
 * Shows a debug dialog listing IM message payloads as coloured text rows. On creation it fills the
 * list with the messages already held by IMMessageWatcherTest. It then launches a coroutine that
 * observes the "KEY_IM_MESSAGE_NOTIFY" key and inserts each new Json at the top. The adapter turns
 * each Json into one multi-line block, building it in a single SpannableStringBuilder and
 * colouring each label as it is appended. The observing job lives from onCreate until dismiss,
 * which cancels it, and the clear button empties both the store and the list.
 */
package com.caltevio.mobile.test

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DpUtil
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseDialog
import com.pelridor.erban.databinding.TestImMessageItemBinding
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.getBinding
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_framework.util.util.TimeUtils
import popup.DialogBuilders
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class IMMessageDialog(context: Context) : BaseDialog(context) {

    override fun getImplLayoutId() = R.layout.test_im_message_layout

    companion object {
        /**
         * Builds the dialog, hands it to DialogBuilders with cancel and canceledOnTouchOutside
         * enabled, shows it, and returns the same instance.
         */
        fun create(context: Context): IMMessageDialog {
            val dialog = IMMessageDialog(context)
            DialogBuilders.Builder(context)
                .cancel(true)
                .canceledOnTouchOutside(true)
                .custom(dialog)
                .show()
            return dialog
        }
    }

    /**
     * The coroutine running the live observation; it is set in onCreate, and dismiss cancels it
     * and sets it back to null.
     */
    private var job: Job? = null

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate() {
        super.onCreate()
        val adapter = IMMessageAdapter()
        val rvMessage = findViewById<RecyclerView>(R.id.rv_message).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(SpacingDecoration(0, dp2px(15), false))
        }

        // Loads the stored messages before live observation starts, so messages received earlier
        // appear at once.
        adapter.setNewData(IMMessageWatcherTest.getMessages())

        // Each Json the observer delivers is added at index 0, so the newest message is the first
        // row, while the seeded rows keep whatever order getMessages() returned.
        job = MainScope().launch {
            rvMessage.observe("KEY_IM_MESSAGE_NOTIFY") { json: Json ->
                adapter.addData(0, json)
            }
        }

        findViewById<View>(R.id.tv_clear).click {
            clearMessages(adapter)
        }
    }

    override fun getMaxWidth() = DpUtil.getScreenWidth(context)

    /**
     * The dialog may be as wide as the screen but is capped at 600dp high.
     */
    override fun getMaxHeight() = dp2px(600)

    override fun dismiss() {
        super.dismiss()
        // Nothing else in this class cancels the MainScope coroutine, so this is what stops the
        // observer once the dialog is gone.
        job?.cancel()
        job = null
    }

    /**
     * Clears the backing store first and then the adapter; passing null to setNewData leaves the
     * list empty.
     */
    private fun clearMessages(adapter: IMMessageAdapter) {
        IMMessageWatcherTest.clear()
        adapter.setNewData(null)
    }

    class IMMessageAdapter : BaseQuickAdapter<Json, BaseViewHolder>(R.layout.test_im_message_item) {
        /**
         * Builds the row text in order: time, route, the req_data fields, then room info, and
         * skips each section whose value is missing or empty. After each append, the whole text so
         * far is turned into a String so that highlight can find the label just added.
         */
        override fun convert(helper: BaseViewHolder, item: Json) {
            val binding = helper.getBinding(TestImMessageItemBinding::bind)
            val spannableStringBuilder = SpannableStringBuilder()

            // The timestamp is the clock at bind time, not a value from item, so a rebound row
            // shows a new time. The label is 7 characters and the date 19, so with the newline
            // this section is 27 characters long.
            var messageStr = spannableStringBuilder
                .append("时间:--> ")
                .append(
                    TimeUtils.getDateTimeString(
                        System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
                .append("\n")
                .toString()

            highlight(messageStr, "时间:--> ", spannableStringBuilder)

            val route = item.str("route").takeUnless { it.isNullOrEmpty() }
            if (route != null) {
                messageStr = spannableStringBuilder
                    .append("route:--> ")
                    .append(route)
                    .append("\n")
                    .toString()

                // With the 27-character time section before it, the label is found at index 27 and
                // coloured from 27 to 37.
                highlight(messageStr, "route:--> ", spannableStringBuilder)
            }

            val reqData = item.json("req_data")
            if (reqData != null) {
                val content = reqData.str("content").orEmpty()
                // member is read only when the key exists; otherwise memberStr stays null and its
                // section is skipped.
                val memberStr = if (reqData.has("member")) {
                    reqData.json_ok("member").toString()
                } else {
                    null
                }
                val custom = reqData.str("custom").orEmpty()
                if (content.isNotEmpty()) {
                    messageStr = spannableStringBuilder
                        .append("content:--> ")
                        .append(content)
                        .append("\n")
                        .toString()

                    highlight(messageStr, "content:--> ", spannableStringBuilder)
                }

                if (!memberStr.isNullOrEmpty()) {
                    messageStr = spannableStringBuilder
                        .append("member:--> ")
                        .append(memberStr)
                        .append("\n")
                        .toString()

                    highlight(messageStr, "member:--> ", spannableStringBuilder)
                }

                if (custom.isNotEmpty()) {
                    messageStr = spannableStringBuilder
                        .append("custom:--> ")
                        .append(custom)
                        .toString()

                    highlight(messageStr, "custom:--> ", spannableStringBuilder)
                }

                // When req_data exists but content, member and custom all gave no text, the whole
                // req_data is printed instead.
                if (memberStr.isNullOrEmpty() && custom.isEmpty() && content.isEmpty()) {
                    // 其余 case
                    messageStr = spannableStringBuilder
                        .append("reqData:--> ")
                        .append(reqData.toString())
                        .toString()

                    highlight(messageStr, "reqData:--> ", spannableStringBuilder)
                }
            }

            val roomInfo = item.str("room_info")
            if (!roomInfo.isNullOrEmpty()) {
                messageStr = spannableStringBuilder
                    .append("router-->enterWithOpenChatRoom")
                    .append("\n")
                    .toString()

                highlight(messageStr, "router-->", spannableStringBuilder)

                // This section prints the room_info value followed directly by the whole item as a
                // string.
                messageStr = spannableStringBuilder
                    .append("进房信息:--> ")
                    .append(roomInfo)
                    .append(item.toString())
                    .toString()

                highlight(messageStr, "进房信息:--> ", spannableStringBuilder)
            }

            binding.tvContent.text = spannableStringBuilder
        }

        private fun highlight(
            wholeString: String,
            targetString: String,
            spannableString: SpannableStringBuilder
        ) {
            // Searches from index 0 of the accumulated text, so it colours the first place the
            // label occurs. That is the newly appended label only if no earlier text contains the
            // same characters.
            val startIndex: Int = wholeString.indexOf(targetString, 0, false)
            if (startIndex != -1) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the label, such as its
                // value, from taking the colour.
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_ff8737ff)),
                    startIndex,
                    (startIndex + targetString.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
