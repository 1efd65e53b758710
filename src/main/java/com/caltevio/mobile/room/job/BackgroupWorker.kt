/*
 * A WorkManager job that reports the current user's mic position to the room API with a false
 * status flag. It returns success unless a call throws, and passes a SilentCallback for the
 * result.
 */
package com.caltevio.mobile.room.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager

import unnamed.CacheHolder
import unnamed.RoomApiClient
import unnamed.ServiceLocator
import unnamed.SilentCallback

class BackgroupWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val client = RoomApiClient(0)
        val manager = AvRoomDataManager.get()
        // Touches the core cache before the auth core is looked up
        CacheHolder.cache
        // Looks up the mic position for the uid of the current auth core user.
        val micPosition = manager.getMicPosition(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
        client.reportBackgroundStatus(false, micPosition, SilentCallback(3))
        return Result.success()
    }
}
