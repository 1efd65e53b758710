/*
 * Handles fetched review init info. It first stores the info through
 * AnchorReviewHelper.updateInitInfo, so reviewExhausted already reflects that info when the gate
 * is checked. A new tip coroutine starts only if review is enabled, the guide was not dismissed,
 * calls are not exhausted and the sticker is 2. It cancels the old tip first, so tipJob holds at
 * most one job.
 */
package com.caltevio.mobile.ui.review;

import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.j;

/**
 * 初始化信息回调：缓存到 AnchorReviewHelper；复审仍可用且 sticker 为 2 时重新安排首页 tip。
 */
public final class AnchorReviewInitHandler implements Function1 {
    @Override
    public final Object invoke(Object o) {
        AnchorReviewInitInfo info = (AnchorReviewInitInfo) o;
        // Throws NullPointerException on null input before anything is cached.
        info.getClass();
        AnchorReviewHelper.updateInitInfo(info);

        if (AnchorReviewHelper.reviewEnabled
                && !AnchorReviewHelper.guideDismissed
                && !AnchorReviewHelper.reviewExhausted) {
            int sticker = AnchorReviewHelper.initInfo != null
                    ? AnchorReviewHelper.initInfo.getSticker()
                    : DemoCache.readAnchorReviewSticker();
            if (sticker == 2) {
                j previousTip = AnchorReviewHelper.tipJob;
                if (previousTip != null) {
                    previousTip.cancel(null);
                }
                AnchorReviewHelper.tipJob = null;
                AnchorReviewHelper.tipJob = kotlinx.coroutines.b.k(AnchorReviewHelper.scope, null, null,
                        new AnchorReviewHelper$scheduleTipAfterHomeEnter$1(null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
