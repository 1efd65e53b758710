package com.pelridor.xchat_framework.util.dialogmanager

/**
 * The orders within the medium priority of the dialog queue: an entry listed earlier is shown
 * before the ones after it (DialogQueueConfigs.createMediumPriority).
 */
object DialogQueuePriorityConfig {
    enum class MediumOrder {
        APP_UPDATE_OPTIONAL,
        NEW_ANCHOR_TASK_NOTIFY,
        NEW_ANCHOR_TASK_END_REMIND,
        NEW_ANCHOR_TASK_PROGRESS,
        WEEKLY_PREMIUM_POPUP,
        FREE_CALL_USER_RECOMMEND,
        ACTIVITY_BANNER,
        EVALUATE_APP
    }
}
