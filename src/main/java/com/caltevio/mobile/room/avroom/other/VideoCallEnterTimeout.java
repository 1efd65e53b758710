package com.caltevio.mobile.room.avroom.other;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

public abstract class VideoCallEnterTimeout {
    /**
     * Only the most recent job is kept; a new post overwrites the handle without cancelling the
     * earlier job.
     */
    public static Job timeOutJob;

    /**
     * The task runs after waitTimeMs in a main-thread scope (MainScope, as the Kotlin twins of its callers use).
     */
    public static void postTimeOutTask(Function0 task, long waitTimeMs) {
        timeOutJob = BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DelayKt.delay(waitTimeMs, continuation));
        // The task runs when the wait ends, not when the job is cancelled.
        timeOutJob.invokeOnCompletion(cause -> {
            if (cause == null) {
                task.invoke();
            }
            return Unit.INSTANCE;
        });
    }
}
