package com.pelridor.xchat_core.initial

import java.io.Serializable

/**
 * The lucky pound's thresholds: the pound shows once its value reaches show, and grade1 to grade7
 * are the values at which each grade is reached (LuckyPoundView draws the progress between them).
 */
class LuckyPoundConfigure : Serializable {
    var show: Int = 0
    var grade1: Int = 0
    var grade2: Int = 0
    var grade3: Int = 0
    var grade4: Int = 0
    var grade5: Int = 0
    var grade6: Int = 0
    var grade7: Int = 0
}
