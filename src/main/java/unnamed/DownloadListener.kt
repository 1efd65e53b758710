/*
 * Applies one download progress update to the game list screen this listener was built for, and
 * sourceType chooses which screen that is. Each branch casts reader to its screen and scans the
 * screen's adapter data for the first entry whose GameDownloadManager.buildGameKey equals the
 * update's gameKey. It copies state and progress onto that entry, records the local path when the
 * state is 1, and asks the adapter to redraw only that row. Nothing happens when the adapter is
 * null or no entry matches. reader must have the type that matches sourceType, or the cast throws.
 */
package unnamed

import com.caltevio.mobile.ui.game.dialog.MainGameListDialog
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.xchat_core.bean.RoomGameInfo

/**
 * sourceType selects the cast of reader: 0 is AppGameWebFragment, 1 is BSGameWebDialog, 2 is
 * MainGameListDialog, 3 is MeTabHeadView, and any other value is RoomGameDialog.
 */
class DownloadListener (@JvmField val reader: Any?, @JvmField val sourceType: Int) {

    // Finds the game in the source's adapter and refreshes its download state
    fun updateDownloadState(state: DownloadProgressInfo) {
        // Stays -1 until a match is found. Every branch except the last reuses it as the matched
        // row index, and the last branch keeps its own index.
        var handleAppGameWebFragment = -1
        when (this.sourceType) {
            0 -> {
                val gameAppWeb = this.reader as AppGameWebFragment
                // A null adapter means there is no list to update, so the event is dropped.
                val appGameWebAdapter = gameAppWeb.gameAdapter ?: return
                for ((appGameDownloadIndex, appGameInfo) in appGameWebAdapter.data.withIndex()) {
                    // The loop stops at the first equal key, so later entries with the same key
                    // keep their old state.
                    if (GameDownloadManager.buildGameKey(appGameInfo) == state.gameKey) {
                        handleAppGameWebFragment = appGameDownloadIndex
                        break
                    }

                }
                if (handleAppGameWebFragment < 0) return
                val appGameInfo = appGameWebAdapter.data[handleAppGameWebFragment]
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                // Only state 1 writes the local path. Other states leave any earlier path in
                // place.
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                // The payload is handed to the adapter's bind for a partial refresh. Branches 2
                // and later pass no payload, so their rows rebind in full.
                appGameWebAdapter.notifyItemChanged(handleAppGameWebFragment, "payload_download_state")
            }
            1 -> {
                val gameWebDialog = this.reader as BSGameWebDialog
                val gameWebAdapter = gameWebDialog.gameListAdapter ?: return
                for ((appGameDownloadIndex, appGameInfo) in gameWebAdapter.data.withIndex()) {
                    if (GameDownloadManager.buildGameKey(appGameInfo) == state.gameKey) {
                        handleAppGameWebFragment = appGameDownloadIndex
                        break
                    }
                }
                if (handleAppGameWebFragment < 0) return
                val appGameInfo = gameWebAdapter.data[handleAppGameWebFragment]
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                gameWebAdapter.notifyItemChanged(handleAppGameWebFragment, "payload_download_state")
            }
            2 -> {
                val listDialogAdapter = (this.reader as MainGameListDialog).adapter ?: return
                for ((appGameDownloadIndex, appGameInfo) in listDialogAdapter.data.withIndex()) {
                    // This list can hold items that are not RoomGameInfo, so the type is tested
                    // before a key is built. The cast after the loop relies on that test.
                    if (appGameInfo is RoomGameInfo && GameDownloadManager.buildGameKey(appGameInfo) == state.gameKey) {
                        handleAppGameWebFragment = appGameDownloadIndex
                        break
                    }
                }
                if (handleAppGameWebFragment < 0) return
                val appGameInfo = listDialogAdapter.data[handleAppGameWebFragment] as RoomGameInfo
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                listDialogAdapter.notifyItemChanged(handleAppGameWebFragment)
            }
            3 -> {
                val mainFragmentAdapter = (this.reader as MeTabHeadView).gameListAdapter ?: return
                for ((appGameDownloadIndex, appGameInfo) in mainFragmentAdapter.data.withIndex()) {
                    if (appGameInfo is RoomGameInfo && GameDownloadManager.buildGameKey(appGameInfo) == state.gameKey) {
                        handleAppGameWebFragment = appGameDownloadIndex
                        break
                    }
                }
                if (handleAppGameWebFragment < 0) return
                val appGameInfo = mainFragmentAdapter.data[handleAppGameWebFragment] as RoomGameInfo
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                mainFragmentAdapter.notifyItemChanged(handleAppGameWebFragment)
            }
            else -> {
                // Apart from the shared update steps, this branch also shows the update's error
                // message to the user.
                val roomGameDialog = this.reader as RoomGameDialog
                val roomGameAdapter = roomGameDialog.adapter
                var appTabIndex = -1
                // Walks the indexed values with an explicit iterator, doing the same first-match
                // search as the other branches.
                val appGameDownloadIndex = roomGameAdapter.data.withIndex().iterator()
                while(appGameDownloadIndex.hasNext()) {
                    val appGameInfo = appGameDownloadIndex.next()
                    val game = appGameInfo.value
                    if (game is RoomGameInfo && GameDownloadManager.buildGameKey(game) == state.gameKey) {
                        appTabIndex = appGameInfo.index
                        break
                    }
                }
                if (appTabIndex < 0) return
                val appGameInfo = roomGameDialog.adapter.data[appTabIndex] as RoomGameInfo
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                roomGameDialog.adapter.notifyItemChanged(appTabIndex)
                val gameDownloadErrorMessage = state.errorMsg
                // A toast appears only for a non-empty message, and only after the row is
                // refreshed. Updates for games missing from this list return early and never show
                // it.
                if (gameDownloadErrorMessage != null && gameDownloadErrorMessage.isNotEmpty()) {
                    ToastUtils.showToast(0, gameDownloadErrorMessage)
                }
            }
        }
    }

}
