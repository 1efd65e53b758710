/*
 * Groups static helpers, exposed to Java through @JvmStatic and @JvmField, for building fragments
 * with argument bundles, converting dp to pixels, deciding which room ReturnPreviousRoomView may
 * keep as the previous room, and showing two dialogs. The enabled flag is a plain mutable field
 * that isEnabled and setEnabled read and write. Both dialog helpers set a PopupInfo whose dark
 * theme follows the system night mode before calling show.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView
import com.caltevio.mobile.ui.me.MeTabFragment
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo

object MeFragmentFactory {
	@JvmField
	var enabled = false
	@JvmField
	val lock = Any()

	@JvmStatic
	fun isEnabled(): Boolean {
		return enabled
	}

	@JvmStatic
	fun setEnabled(value: Boolean) {
		enabled = value
	}

	@JvmStatic
	fun dpToPx(context: Context, dp: Float): Int {
		// Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
	}

	@JvmStatic
	fun createGameWebFragment(
		roomGameInfo: RoomGameInfo?,
		webUrl: String?
	): AppGameWebFragment {
        val arguments = Bundle()
        arguments.putString("webUrl", webUrl)
        arguments.putBoolean("showLoading", false)

        // With null game info, only webUrl and showLoading=false go into the bundle, and the game
        // keys stay absent.
        if (roomGameInfo != null) {
            arguments.putInt("gameId", roomGameInfo.gameType)
            arguments.putString("gameName", roomGameInfo.name)
            arguments.putString("gameAdjustCode", roomGameInfo.bettingAdjustCode)
            arguments.putString("gameAppsflyerEvent", roomGameInfo.afBettingEventName)
        }

        val fragment = AppGameWebFragment()
        fragment.setArguments(arguments)
        return fragment
	}

	@JvmStatic
	fun createMeTabFragment(): MeTabFragment {
		return MeTabFragment()
	}

	@JvmStatic
	fun updateReturnPreviousRoom(
		userId: Long,
		source: String,
		roomInfo: RoomInfo?
	) {
        // Keeps roomInfo only when it is non-null, the view is not expanded, its uid differs from
        // userId, the current room is neither owned nor auto-linked, and its type is neither 10
        // nor 11.
        if (roomInfo != null) {
            if (!ReturnPreviousRoomView.previousRoomExpanded) {
                if (roomInfo.uid != userId && !AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isAutoLink() && roomInfo.type != 10 && roomInfo.type != 11) {
                    ReturnPreviousRoomView.previousRoom = roomInfo
                    LogUtil.i("ReturnPreviousRoomView", "source : " + source + " \u8d4b\u503c")
                    return
                }
            }
        }
        // Any failed condition clears previousRoom and also resets previousRoomExpanded to false.
        LogUtil.i("ReturnPreviousRoomView", "source : " + source + " \u7f6e\u7a7a")
        ReturnPreviousRoomView.previousRoom = null
        ReturnPreviousRoomView.previousRoomExpanded = false
	}

	@JvmStatic
	fun showPopupWindow(
		context: Context,
		message: String,
		type: Int
	): ForbidLoginDialog {
        val dialog = ForbidLoginDialog(context, message, type)
        val popupInfo = PopupInfo()
        // 跟随系统夜间模式
        val nightMode = (context.resources.configuration.uiMode and 0x30) == 32
        popupInfo.isDarkTheme = nightMode
        dialog.popupInfo = popupInfo
        dialog.show()
        return dialog
    }

	@JvmStatic
	fun showPopupDialog(
		context: Context,
		option: Boolean,
		onDismiss: Function0<Unit>,
		onConfirm: Function0<Unit>,
		onCancel: Function0<Unit>
	) {
        val popupInfo = PopupInfo()
        // 跟随系统夜间模式
        val nightMode = (context.resources.configuration.uiMode and 0x30) == 32
        popupInfo.isDarkTheme = nightMode
        val dialog = SendPaidMsgDialog(context, option, onDismiss, onConfirm, onCancel)
        dialog.popupInfo = popupInfo
        dialog.show()
	}
}
