/*
 * Keeps static state for the anchor video review. It caches the latest AnchorReviewInitInfo, hides
 * the floating call view once review calls are used up, and opens or closes the
 * AnchorReviewGuideActivity found through the activity stack. The init fetch and the delayed
 * robot-call-end handling run as coroutines on the shared scope. Other handlers read the flags
 * directly, and the only writes in this class set them true.
 */
package com.caltevio.mobile.ui.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo;

import kotlin.coroutines.e;
import kotlin.jvm.functions.Function1;

import unnamed.AnchorReviewExceptionHandler;
import unnamed.AnchorReviewGuideLauncher;
import unnamed.ActivityStack;
import unnamed.AppScope;
import kotlinx.coroutines.Job;
import unnamed.DispatcherHolder;
import unnamed.ExceptionHandlerKeys;
import unnamed.JobFactory;
import unnamed.LogFormat;
import unnamed.ScopeFactory;

/**
 * 主播视频复审入口：缓存初始化信息、控制悬浮呼叫 view、拉起/关闭复审引导页。
 */
public abstract class AnchorReviewHelper {

    private static final String TAG = "AnchorReviewHelper";

    public static final AppScope scope = ScopeFactory.create(
            e.d(DispatcherHolder.INSTANCE.dispatcher, JobFactory.create())
                    .plus(new AnchorReviewExceptionHandler(ExceptionHandlerKeys.key)));

    // ---- in-memory ----
    public static boolean reviewEnabled;
    /**
     * Last info passed to updateInitInfo; null until the first call.
     */
    public static AnchorReviewInitInfo initInfo;
    public static boolean guideDismissed;
    public static boolean reviewExhausted;
    public static boolean guideFinished;

    public static Job robotEndJob;
    /**
     * Pending home-tip coroutine; startGuide(0) cancels it and AnchorReviewInitHandler replaces
     * it.
     */
    public static Job tipJob;
    public static AnchorReviewCallView callView;

    /**
     * 缓存初始化信息并保存 sticker；复审次数已用完时隐藏悬浮 view。
     */
    public static void updateInitInfo(AnchorReviewInitInfo call) {
        initInfo = call;
        DemoCache.saveAnchorReviewSticker(call.getSticker());
        // Exhausted only when calling is refused and the count has reached a positive total. With
        // canCall false, count 3 and total 3, the view is hidden; a total of 0 never counts as
        // exhausted.
        if (!call.getCanCall() && call.getVideoCount() >= call.getVideoTotal() && call.getVideoTotal() > 0) {
            reviewExhausted = true;
            if (callView != null) {
                callView.setVisibility(View.GONE);
            }
            if (callView != null) {
                callView.stopShake();
            }
        }
    }

    /**
     * 在 scope 中异步拉取复审初始化信息，结果回调给 onResult。
     */
    public static void fetchCallAuditInit(Function1 onResult) {
        kotlinx.coroutines.b.k(scope, null, null, new AnchorReviewHelper$fetchCallAuditInit$1(onResult, null), 3);
    }

    /**
     * 关闭正在显示的 AnchorReviewGuideActivity。
     */
    public static void finishGuideActivity() {
        Activity top = ActivityStack.getInstance().findActivity(AnchorReviewGuideActivity.class);
        AnchorReviewGuideActivity guide = top instanceof AnchorReviewGuideActivity
                ? (AnchorReviewGuideActivity) top : null;
        if (guide != null && !guide.isFinishing()) {
            guide.finish();
        }
    }

    /**
     * 机器人复审通话结束后延迟 800ms 处理；重复调用时取消上一次。
     */
    public static void onRobotReviewCallEnded() {
        // Does nothing while review is disabled, and leaves any earlier job running.
        if (!reviewEnabled) return;
        kotlinx.coroutines.j existing = robotEndJob;
        // Cancelling discards the old delay, so two call ends 500 ms apart produce one run, 800 ms
        // after the second.
        if (existing != null) existing.cancel(null);
        robotEndJob = kotlinx.coroutines.b.k(scope, null, null, new AnchorReviewHelper$onRobotReviewCallEnded$1(800L, null), 3);
    }

    /**
     * 拉起复审引导页。
     *
     * - dest 为 0 时标记引导已关闭并取消 tip
     * - dest 为 2 时标记引导已完成
     * - 同 dest 的 AnchorReviewGuideActivity 已在显示时直接 return
     */
    public static void startGuide(Context context, int destLevel) {
        // Flags are set before the duplicate check, so they change even when no activity gets
        // started.
        if (destLevel == 0) {
            guideDismissed = true;
            kotlinx.coroutines.j existing = tipJob;
            if (existing != null) existing.cancel(null);
            tipJob = null;
        }
        if (destLevel == 2) {
            guideFinished = true;
        }

        Activity topVisible = ActivityStack.getInstance().findActivity(AnchorReviewGuideActivity.class);
        AnchorReviewGuideActivity existing = topVisible instanceof AnchorReviewGuideActivity
                ? (AnchorReviewGuideActivity) topVisible : null;
        if (existing != null && !existing.isFinishing() && !existing.isDestroyed()) {
            Intent intent = existing.getIntent();
            // A guide with no intent or no extra counts as dest 0, so a startGuide(0) call is then
            // skipped as a duplicate.
            int currentDest = intent != null
                    ? intent.getIntExtra("extra_start_dest", 0)
                    : 0;
            if (currentDest == destLevel) {
                LogFormat.logInt(destLevel, "startGuide skip, already showing dest=", TAG);
                return;
            }
        }

        // Reached when no live guide exists or it shows another dest; an existing guide is not
        // finished here.
        AnchorReviewGuideLauncher.start(context, destLevel);
    }
}
