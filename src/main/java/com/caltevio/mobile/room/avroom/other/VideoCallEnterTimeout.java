package com.caltevio.mobile.room.avroom.other;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityUtils;
import kotlinx.coroutines.Job;

public abstract class VideoCallEnterTimeout {
    /**
     * Only the most recent job is kept; a new post overwrites the handle without cancelling the
     * earlier job.
     */
    public static Job timeOutJob;

    /**
     * The task runs after waitTimeMs in the scope from ActivityUtils.getScope().
     */
    public static void postTimeOutTask(Function0 task, long waitTimeMs) {
        timeOutJob = kotlinx.coroutines.b.k(ActivityUtils.getScope(), null, null,
                new VideoCallEnterTimeOut$postTimeOutTask$1(waitTimeMs, task, null), 3);
    }
}
