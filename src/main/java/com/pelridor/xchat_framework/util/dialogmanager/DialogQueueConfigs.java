/*
 * Defines the fixed PriorityConfig values used to queue dialogs, each made of a priority level and
 * an order within that level. The Medium entries come from createMediumPriority, which derives the
 * order from the position of the given MediumOrder constant.
 */
package com.pelridor.xchat_framework.util.dialogmanager;

import unnamed.PriorityConfig;

public abstract class DialogQueueConfigs {
    /**
     * These two Uppermost configs differ only in their order, 0 and 1.
     */
    public static final PriorityConfig uppermostHigh = new PriorityConfig(DialogQueueManager.Priority.Uppermost, 0);
    public static final PriorityConfig uppermostLow = new PriorityConfig(DialogQueueManager.Priority.Uppermost, 1);
    public static final PriorityConfig heightTop = new PriorityConfig(DialogQueueManager.Priority.Height, 0);

    public static final PriorityConfig appUpdateOptional = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.APP_UPDATE_OPTIONAL);
    public static final PriorityConfig newAnchorTaskNotify = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.NEW_ANCHOR_TASK_NOTIFY);
    public static final PriorityConfig newAnchorTaskEndRemind = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.NEW_ANCHOR_TASK_END_REMIND);
    public static final PriorityConfig newAnchorTaskProgress = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.NEW_ANCHOR_TASK_PROGRESS);
    public static final PriorityConfig weeklyPremiumPopup = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.WEEKLY_PREMIUM_POPUP);
    public static final PriorityConfig freeCallUserRecommend = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.FREE_CALL_USER_RECOMMEND);
    public static final PriorityConfig activityBanner = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.ACTIVITY_BANNER);
    public static final PriorityConfig evaluateApp = createMediumPriority(DialogQueuePriorityConfig.MediumOrder.EVALUATE_APP);

    /**
     * Normal level with order 0.
     */
    public static final PriorityConfig normalDefault = new PriorityConfig(DialogQueueManager.Priority.Normal,0);

    // Earlier MediumOrder entries get a larger order value.
    public static PriorityConfig createMediumPriority(DialogQueuePriorityConfig.MediumOrder sub) {
        // For example, with eight MediumOrder entries, ordinal 0 gets 8 - 1 - 0 = 7 and ordinal 7
        // gets 0.
        int order = DialogQueuePriorityConfig.MediumOrder.getEntries().size() - 1 - sub.ordinal();
        return new PriorityConfig(DialogQueueManager.Priority.Medium,order);
    }
}
