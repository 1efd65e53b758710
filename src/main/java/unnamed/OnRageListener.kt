package unnamed

import com.pelridor.xchat_core.home.GameRageInfo

/**
 * Told by GameRageProgressView when a rage (the game's frenzy phase) starts, with its info, and when
 * it ends or is cleared.
 */
interface OnRageListener {
    fun onRageStart(gameRageInfo: GameRageInfo)

    fun onRageEnd()
}
