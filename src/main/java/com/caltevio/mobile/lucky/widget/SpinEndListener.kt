package com.caltevio.mobile.lucky.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.caltevio.mobile.lucky.LuckyTurnTableDialog

/** The end of the wheel's spin: the dialog that started it is told which cell it stopped on. */
class SpinEndListener(private val wheelView: LuckyWheelView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val prize = wheelView.selectedPrize ?: return
        (wheelView.startListener as? LuckyTurnTableDialog)?.onLuckAnimationEnd(prize)
    }
}
