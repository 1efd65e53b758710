package com.caltevio.mobile.utils

import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EvaluateHelper {
    enum class AutoShowScene {
        FIRST_RECHARGE, MAIN_LAUNCH, VIDEO_CALL_END
    }

    private suspend fun checkAndShowIfEligible() {
        withContext(Dispatchers.IO) {
            lazyInit.value.checkSatisfaction(getCommonParams())
        }
        withContext(Dispatchers.Main) {
            // Runs only after the IO check has returned, so the dialog is requested once the
            // satisfaction check is done; an exception from the check skips the dialog.
            showEvaluateDialog(null, forceShow = true)
        }
    }

    fun reportPopupCount() {
        // Each call starts a new main-thread scope that is never cancelled, so the report runs
        // independently of any screen.
        MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    lazyInit.value.reportSatisfactionPopup(getCommonParams())
                }
            } catch (e: Exception) {
                LogUtil.d("EvaluateHelper", "reportPopupCount error: ${e.message}")
            }
        }
    }

    // After the delay, only shows if the main screen is still active
    private fun tryAutoShow(delayMs: Long, scene: AutoShowScene) {
        MainScope().launch {
            delay(delayMs)
            // Checked after the delay, not before, so leaving the main screen during the wait
            // still cancels the show.
            if (!ready) {
                LogUtil.d("EvaluateHelper", "tryAutoShow aborted, left MainActivity, scene=$scene")
                return@launch
            }
            checkAndShowIfEligible()
        }
    }

    private fun checkAfterDelay(delayMs: Long) {
        MainScope().launch {
            delay(delayMs)
            // Unlike the scene path, this does not recheck readiness after the delay.
            checkAndShowIfEligible()
        }
    }
}
