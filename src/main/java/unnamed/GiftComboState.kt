package unnamed

import android.os.CountDownTimer

/**
 * The gift combo a GiftComboTickView counts: the gift and tab it is for, the taps ([num]) and the
 * gifts counted so far ([totalNum]), when it started ([startTime]; 0 while none runs), and the
 * countdown after each tap with the view's callbacks, which the view sets and drops on detach.
 */
class GiftComboState {
    var num: Long = 0L
    var totalNum: Long = 0L
    var giftType: String = ""
    var startTime: Long = 0L
    var giftId: Int = 0
    var extendId: String = ""
    var giftNo: String = ""
    var magicValInfo: Int = 0

    /** Restarted on every tap; the combo ends when it runs out. */
    var jobCountDown: CountDownTimer? = null

    /** Told the time left on each tick of the countdown. */
    var countDownCallback: ((Long) -> Unit)? = null

    /** Run when a counted combo ends by running out (reset(true)). */
    var jobSend: (() -> Unit)? = null

    /**
     * Ends the combo, so the next tap starts a new one; [finished] (the countdown ran out) also
     * runs [jobSend] for a combo that had started.
     */
    fun reset(finished: Boolean) {
        // Run before the counts are cleared, so the callback still reads the combo that ended.
        if (finished && startTime != 0L) {
            jobSend?.invoke()
        }
        startTime = 0L
        num = 0L
        totalNum = 0L
        giftId = 0
        giftType = ""
        extendId = ""
        giftNo = ""
        magicValInfo = 0
    }
}
