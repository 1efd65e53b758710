package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.im.message.IIMMessageCore

/**
 * The base of a room's bottom bar. Each bar inflates its own buttons; the buttons that the base
 * drives carry the ids room_bottom_* (and iv_room_msg_mark for the unread mark), and a button the
 * bar does not have is skipped. Clicks go to the listener the room screen sets.
 */
abstract class BottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var bottomViewListenerWrapper: BottomBarClickListener? = null
        private set

    fun setBottomViewCommonListener(listener: BottomBarClickListener?) {
        bottomViewListenerWrapper = listener
    }

    /** The screen's listener, as the bar's own one ([RoomToolbarActionHandler] of type 0) hands it the clicks. */
    fun getWrapper(): BottomBarClickListener? = bottomViewListenerWrapper

    private val barListener = RoomToolbarActionHandler(this, 0)

    /** Wires the bar for the room just entered. */
    abstract fun onEnterRoom()

    /** Stops what the bar runs when the room is left. */
    abstract fun onExitRoom()

    fun resetBottomBar() {
        onEnterRoom()
    }

    fun clearBottomBar() {
        onExitRoom()
    }

    open fun loadUnreadMessages() {
        ServiceLocator.get(IIMMessageCore::class.java)?.queryUnreadMsg { showUnreadMsgCount(it) }
    }

    fun showUnreadMsgCount(count: Int) {
        findViewById<View>(R.id.iv_room_msg_mark)?.visibility = if (count > 0) VISIBLE else GONE
        findViewById<TextView>(R.id.room_bottom_msg_count)?.let {
            it.text = if (count > 99) "99+" else count.toString()
            it.visibility = if (count > 0) VISIBLE else GONE
        }
    }

    fun setInputMsgBtnEnable(enable: Boolean) {
        findViewById<View>(R.id.room_bottom_input_msg)?.isEnabled = enable
    }

    fun setMicBtnEnable(enable: Boolean) {
        findViewById<View>(R.id.room_bottom_open_mic)?.isEnabled = enable
    }

    fun setMicBtnOpen(open: Boolean) {
        findViewById<View>(R.id.room_bottom_open_mic)?.isSelected = open
    }

    fun showOnMicViews() {
        findViewById<View>(R.id.room_bottom_open_mic)?.visibility = VISIBLE
    }

    fun showOffMicViews() {
        findViewById<View>(R.id.room_bottom_open_mic)?.visibility = GONE
    }

    fun setRemoteMuteOpen(open: Boolean) {
        findViewById<View>(R.id.room_bottom_remote_mute)?.isSelected = open
    }

    /** The click of any of the bar's buttons, passed by the button's id to the screen's listener (through the bar's). */
    fun onClickBelowBesideButtons(view: View) {
        val listener = barListener
        when (view.id) {
            R.id.room_bottom_input_msg -> listener.onMessageClick()
            R.id.room_bottom_gift -> listener.onGiftClick()
            R.id.room_bottom_switch_camera -> listener.onSwitchCameraClick()
            R.id.room_bottom_game -> listener.onGameClick()
            R.id.room_bottom_seat -> listener.onMicFeatureClick()
            R.id.room_bottom_red_packet, R.id.room_bottom_box -> listener.onTreasureClick()
            R.id.room_bottom_mic_switch -> listener.onVideoMuteClick()
            R.id.room_bottom_open_mic -> listener.onOpenMicClick()
            R.id.room_bottom_remote_mute -> listener.onRemoteMuteClick()
            R.id.room_bottom_share -> listener.onShareClick()
            R.id.room_bottom_menu -> listener.onMenuClick()
            R.id.room_bottom_tool -> listener.onToolClick()
            R.id.room_bottom_exit -> listener.onExitClick()
        }
    }
}
