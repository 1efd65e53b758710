/*
 * Dispatches a router path from the event bus by its prefix. becomeLive goes to the camera
 * permission check, callMatch starts a guild match, and paidMsgHistory/send opens the paid message
 * history for one chat. alphaview opens a web game and bs_game opens a native game dialog. A null
 * path, or one that matches no prefix, is ignored. The game branches follow handleRoomGameInfo but
 * look up the game card from the path through RoomActionUtils.
 */
package com.caltevio.mobile.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageHistoryActivity
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.bean.RouterInfo
import unnamed.ActivityStack
import unnamed.GameDownloadManager
import unnamed.MeFragmentFactory
import unnamed.ToastUtils
import unnamed.createGameDialog
import unnamed.RoomActionUtils
import unnamed.isValid
import unnamed.toSafeInt

internal fun MainActivity.handleRouterInfo(routerInfo: RouterInfo) {
        val path = routerInfo.routerPath
        if (path != null) {
            // The first matching prefix wins, so a new prefix that begins with an existing one
            // must be placed above it.
            when {
                path.startsWith("caltevio://becomeLive") -> this.checkCameraPermission()
                path.startsWith("caltevio://callMatch") -> {
                    // Prefer the activity on top of the stack, falling back to this one
                    val stack = ActivityStack.instance().activities
                    // A top entry that is not a FragmentActivity also yields null here, so the
                    // match then runs against this activity.
                    val fragActivity = when {
                        stack.empty().not()
                            -> stack.peek() as? FragmentActivity
                        else -> null
                    }
                    if (null != fragActivity) {
                        GuildMatchHelper.getInstance().matchWithPermission(fragActivity)
                    } else {
                        GuildMatchHelper.getInstance().matchWithPermission(this@handleRouterInfo)
                    }
                }
                path.startsWith("caltevio://paidMsgHistory/send") -> {
                    val uri = Uri.parse(path)
                    // A missing or empty chatUid opens nothing.
                    val chatUid = uri.getQueryParameter("chatUid")
                    // The history page reads the chat from its "PAID_MSG_HISTORY_CHAT" extra.
                    if(null != chatUid && chatUid.isNotEmpty()) startActivity(Intent(this, PaidMessageHistoryActivity::class.java).putExtra("PAID_MSG_HISTORY_CHAT", chatUid))
                }
                path.startsWith("caltevio://alphaview") -> {
                    if (path.contains("url=")) {
                        // This takes the text after the first url= in the same way as the
                        // room-game path. For example, a path ending in url=x&y=1 gives x&y=1.
                        val pubUrl = path.substring(path.indexOf("url=") + "url=".length)
                        if (pubUrl.isNotEmpty()) {
                            // The game card is looked up with the whole router path, not with
                            // pubUrl.
                            val mainCard = RoomActionUtils.findGameByUrl(path)
                            showDialogFragment(
                                MeFragmentFactory.createGameWebFragment(mainCard, pubUrl)
                            )
                        }
                    }
                }
                path.startsWith("caltevio://bs_game") -> {
                    val uri = Uri.parse(path)
                    val gameId = uri.getQueryParameter("gameId")
                    val w = uri.getQueryParameter("w").toSafeInt()
                    val h = uri.getQueryParameter("h").toSafeInt()
                    val bg = uri.getQueryParameter("bg")
                    // This return leaves handleRouterInfo itself, and because nothing follows the
                    // when it simply ends the dispatch.
                    if (gameId.isNullOrEmpty()) return
                    val txtPath = GameDownloadManager.findGameIndexFile(gameId)
                    if (txtPath.isValid()) {
                        val freeMainCard = RoomActionUtils.findGameByUrl(path)
                        showDialogFragment(
                            createGameDialog(
                                gameId,
                                path,
                                txtPath,
                                w,
                                h,
                                bg,
                                freeMainCard
                            )
                        )
                    } else {
                        // With no valid index file, the user gets only a toast and no dialog.
                        ToastUtils.show(0, getString(R.string.game_downing))
                    }
                }
            }
        }
}
