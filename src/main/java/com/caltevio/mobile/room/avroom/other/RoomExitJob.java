package com.caltevio.mobile.room.avroom.other;

import kotlinx.coroutines.Job;

/**
 * The room's pending exit. Leaving the room cancels and clears it first, so an exit already queued
 * cannot run a second time.
 */
public final class RoomExitJob {
    public static Job job;

    private RoomExitJob() {
    }
}
