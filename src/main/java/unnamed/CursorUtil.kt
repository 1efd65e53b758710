package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.message.activity.MsgActivityCenterActivity
import com.caltevio.mobile.ui.rank.fragment.RankingChatItemFragment
import org.json.JSONObject

        /**
         * Null, blank, or anything not wrapped in braces is rejected before parsing, so JSON
         * arrays and bare values return false even if they are valid JSON.
         */
        fun String?.isValidJsonObject(): Boolean {
            val trimmed = (this ?: return false).trim()
            return trimmed.isNotEmpty() && trimmed.startsWith("{") && trimmed.endsWith("}") && runCatching { JSONObject(trimmed) }.isSuccess
        }

        fun newRankingChatFragment(type: Int, dataType: Int): RankingChatItemFragment =
            RankingChatItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("bundle_type", type)
                    putInt("bundle_data_type", dataType)
                }
            }

        fun openMessageCenter(context: Context, defaultTab: Int) {
            with(context) {
                startActivity(Intent(this, MsgActivityCenterActivity::class.java).apply {
                    putExtra("extra_default_tab", defaultTab)
                })
            }
        }

/** The app's statics that the screens call as CursorUtil.X. */
object CursorUtil {

    /** Set while the live prepare screen is shown (resumed until its view is destroyed). */
    @JvmField
    var isForeground = false

    /**
     * Inflates [layoutRes] into [parent] (attached), as the custom views' constructors do; [defaultMask] is the
     * compiled default-argument mask of the original call and chooses nothing here.
     */
    @JvmStatic
    fun inflateLayout(parent: ViewGroup, layoutRes: Int, defaultMask: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, true)

    /** The room preview page is a tab of the message centre. */
    @JvmStatic
    fun startRoomPreview(context: Context, defaultTab: Int) {
        openMessageCenter(context, defaultTab)
    }

    /**
     * Asks which call to place with the host ([avatar]): a one-to-one call at [callDiamond] or the multiple call
     * at [callMultipleDiamond]; [onSelect] gets true for the multiple call. Closing the dialog places none.
     */
    @JvmStatic
    fun showCallPriceDialog(
        context: Context, callDiamond: Int, callMultipleDiamond: Long, avatar: String?, onSelect: (Boolean) -> Unit
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_call_price_select, null)
        val dialog = Dialog(context)
        dialog.setContentView(view)
        ImageLoadHelper.load(view.findViewById<ImageView>(R.id.iv_avatar), avatar)
        val single = view.findViewById<TextView>(R.id.tv_call_single)
        val multiple = view.findViewById<TextView>(R.id.tv_call_multiple)
        single.text = context.getString(R.string.call_price_single, callDiamond.toString())
        multiple.text = context.getString(R.string.call_price_multiple, callMultipleDiamond.toString())
        single.setOnClickListener { dialog.dismiss(); onSelect(false) }
        multiple.setOnClickListener { dialog.dismiss(); onSelect(true) }
        dialog.show()
    }
}
