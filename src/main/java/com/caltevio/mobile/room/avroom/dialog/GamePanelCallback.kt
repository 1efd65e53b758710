/*
 * Handles the game panel response for a RoomGameDialog by filling its season header and game list,
 * then hiding its loading view on success and on failure alike. On success the season part picks a
 * static or SVGA medal, toggles the lock, red-dot and acceleration views, binds the ranking and
 * rewards buttons, and sizes the experience bar after layout. Games from the BAISHUN source are
 * checked against local HTML files before the list is cached through DemoCache and handed to the
 * dialog's adapter. On failure the list saved by an earlier success is shown instead.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import com.caltevio.mobile.R
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.GameDownloadManager
import unnamed.GlideImageLoader
import unnamed.RoomGameDialog
import unnamed.SvgaAnimationCallback
import unnamed.getString
import unnamed.gone
import unnamed.safeClick
import unnamed.visibleOrGone

class GamePanelCallback(private val dialog: RoomGameDialog) : OnRetrofitCallback<GamePanelInfo>() {
    override fun onSuccess(response: GamePanelInfo?, message: String) {
        val gamePanelInfo = response
        // The shared RoomGameDialog.isLoading flag follows the permission flag alone. It is true
        // only when hasGameListPermission is true, and false when that flag is false or null or
        // the response itself is null.
        RoomGameDialog.isLoading = gamePanelInfo?.hasGameListPermission == true
        dialog.updateLoadingState(RoomGameDialog.isLoading)

        gamePanelInfo?.let {
            it.gameSeasonInfo?.let { seasonInfo ->
                with(dialog.binding) {
                    val vggUrl = seasonInfo.divisionMedal?.vggUrl
                    val url = seasonInfo.divisionMedal?.url ?: ""

                    // Kept as a lambda so decoding runs only when vggUrl is non-empty. medalImage
                    // becomes visible only in onComplete, so it keeps its earlier visibility until
                    // the decode finishes.
                    val decodeSVGA = {
                        SVGAParserManager.decodeFromURL(
                            vggUrl,
                            object : SvgaAnimationCallback {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    medalImage.visibility = View.VISIBLE
                                    medalImage.setImageDrawable(SVGADrawable(videoItem))
                                }

                                // A medal that can't be decoded stays hidden.
                                override fun onError() = Unit
                            }
                        )
                    }

                    // An empty or missing SVGA url means a static image.
                    if (vggUrl.isNullOrEmpty()) {
                        medalImage.visibility = View.VISIBLE
                        GlideImageLoader.loadImageWithCurrentDrawable(medalImage, url)
                    } else {
                        decodeSVGA()
                    }
                    // The lock icon and cover both follow the inverse of unlocked, so a locked
                    // season shows both and an unlocked one shows neither.
                    lockIcon.visibleOrGone(!seasonInfo.unlocked)
                    lockCover.visibleOrGone(!seasonInfo.unlocked)
                    redDot.visibleOrGone(seasonInfo.redDot)
                    acceleratingLayout.visibleOrGone(seasonInfo.accelerating)
                    if (seasonInfo.accelerating) {
                        var remainingMillis = seasonInfo.acceleratingCountdownMillis

                        // Cancelling the previous job first means each successful response leaves
                        // at most one countdown running on the dialog's lifecycle scope.
                        dialog.loadJob?.cancel()
                        dialog.loadJob = dialog.lifecycleScope.launch {
                            // counts the acceleration time down once per second
                            while (remainingMillis > 0) {
                                delay(1000)
                                remainingMillis -= 1000
                            }
                        }
                    }

                    // The buttons are rebound on every success, so a click passes the season info
                    // from the latest response.
                    rankings.safeClick {
                        dialog.onRankClicked(seasonInfo)
                    }
                    rewards.safeClick {
                        dialog.onRewardsClicked(seasonInfo)
                    }
                    tvSeason.setText(getString(R.string.lv_level, seasonInfo.currentLevel))
                    experienceView.post(Runnable {
                        try {
                            val width = seasonInfo.progressPercent

                            // Posted so the view has been measured and width is not 0. The track
                            // over the fill covers the part not yet reached, for example 60% of
                            // 300 = 180 at 40 percent.
                            val maxWidth = experienceView.width
                            experienceValue.updateLayoutParams {
                                // Integer arithmetic truncates the result. For example, 33 percent
                                // on a 301-pixel track gives 301 * 67 / 100 = 201.
                                this.width = maxWidth * (100 - width) / 100
                            }
                        } catch (e: java.lang.Exception) {
                            // If sizing throws, the exception is printed and the bar keeps its
                            // previous width.
                            e.printStackTrace()
                        }
                    })
                }
            }
        }
        gamePanelInfo?.let {
            // A null or empty gameList leaves the adapter's data and the cache as they were.
            if (!it.gameList.isNullOrEmpty()) {
                // map returns the same game objects, mutated in place. Games from any source other
                // than BAISHUN pass through unchanged.
                val newList = it.gameList?.map { game ->
                    if (game.gameSource == "BAISHUN") {
                        val htmlPath = GameDownloadManager.findLocalGameHtml(game)
                        // A non-empty local HTML path marks the game as downloaded (state 1).
                        // Otherwise the state is reset to 0 and the download manager is asked to
                        // sync it.
                        if (htmlPath !== null && htmlPath.isNotEmpty()) {
                            game.gameLocalPath = htmlPath
                            game.downloadState = 1
                        } else {
                            game.downloadState = 0
                            GameDownloadManager.syncDownloadState(game)
                        }
                        game
                    } else {
                        game
                    }
                }
                //缓存游戏列表
                dialog.games = newList?.toMutableList()
                // Saving the new list here is what onFail reads back when a later request fails.
                DemoCache.saveGameList(dialog.games)
                dialog.adapter.setNewData(dialog.games as List<Any>?)
            }
        }
        // Runs whether or not the response carried season info or games.
        dialog.binding.loadingView.gone()
    }

    override fun onFail(code: Int, msg: String) {
        dialog.games = DemoCache.readGameList()
        // A missing or empty cache leaves the adapter showing whatever it had.
        if (dialog.games?.isNotEmpty() == true) dialog.adapter.setNewData(dialog.games as List<Any>?)
        dialog.binding.loadingView.gone()
    }
}
