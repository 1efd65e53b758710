/*
 * Robolectric test that runs one download end to end against a local backend server, on an IO
 * dispatcher. DownLoadManager.download reports through a listener whose CompletableFuture the test
 * blocks on. The test then compares the saved file with a direct fetch of the URL and reads the
 * Room row stored under that URL. A second request for the same URL must be answered synchronously
 * from that completed row, with no entry added to taskMap.
 */
package com.caltevio.mobile.download

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.caltevio.mobile.download.core.DownLoadManager
import com.caltevio.mobile.download.core.DownloadListener
import com.caltevio.mobile.download.db.DownLoadDatabase
import java.io.File
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import unnamed.TaskConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownLoadManagerTest {

    /**
     * Both callbacks complete the future, success with the config and failure with null, so a
     * failed download ends in the null assertion and not in a timeout.
     */
    private class Result : DownloadListener() {
        val done = CompletableFuture<TaskConfig?>()
        override fun onSuccess(config: TaskConfig) { done.complete(config) }
        override fun onFailure() { done.complete(null) }
    }

    /**
     * Downloads a picture from the backend stand-in, records it, and answers a second request from the
     * record. Off the main thread, as the app's download scopes run (Room refuses the main thread).
     */
    @Test
    fun downloadsFromTheBackendAndRecordsIt() = runBlocking(Dispatchers.IO) {
        val server = BackendServer.start(0)
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            CaltevioDownloadInitializer().create(context)
            val url = server.baseUrl() + "/img/wheel.png"
            val dir = File(context.cacheDir, "dl").path

            val first = Result()
            DownLoadManager.download(0, url, dir, "wheel.png", first)
            // The 20-second bound makes a stalled download fail the test instead of blocking it.
            val config = first.done.get(20, TimeUnit.SECONDS)
            assertNotNull("download failed", config)
            val file = File(dir, "wheel.png")
            // The resource is fetched directly a second time, so the saved file is compared byte
            // for byte.
            assertArrayEquals(URL(url).readBytes(), file.readBytes())
            assertFalse(File(dir, "wheel.png.tmp").exists())

            val row = DownLoadDatabase.instance!!.downloadDao().queryBy(url)!!
            assertEquals(TaskConfig.STATE_COMPLETED, row.downloadState)
            assertEquals(file.length(), row.fileSize)

            // Asked again, the complete record is reported at once and nothing is queued.
            val second = Result()
            // The id and file name differ from the first call: the answer comes from the row for
            // the URL. getNow returns a value only if onSuccess already ran inside download.
            DownLoadManager.download(1, url, dir, null, second)
            assertEquals(file.path, second.done.getNow(null)?.localFilePath)
            assertEquals(null, DownLoadManager.taskMap[url])
        } finally {
            // Stopping the server in finally also covers a failed assertion.
            server.stop()
        }
    }
}
