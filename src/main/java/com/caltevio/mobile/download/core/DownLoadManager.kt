/*
 * Runs URL downloads through three priority queues, each with its own limit on tasks counted as
 * running. download looks for a stored or in-memory TaskConfig and reports success at once when
 * the file is already complete on disk. Otherwise it reuses or creates one DownLoadTask per URL,
 * puts it in the queue of the requested priority and calls startQueued. startQueued picks idle
 * tasks up to the queue's limit and starts them on the IO dispatcher. Each task's
 * progressListener, given a priority, drops it from taskMap and that queue, then calls startQueued
 * so a waiting task can take the slot.
 */
package com.caltevio.mobile.download.core

import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import com.caltevio.mobile.download.db.DownLoadDatabase
import java.io.File
import java.nio.charset.Charset
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.room.Room
import unnamed.ItemRegistration
import unnamed.Md5Digests
import unnamed.TaskConfig
import unnamed.TaskNavigator
import unnamed.toHex

object DownLoadManager {

    @JvmStatic
    fun downloadScope(scope: CoroutineScope, url: String, savePath: String, listener: DownloadListener) {
        if (TextUtils.isEmpty(url)) return
        scope.launch {
            download(1, url, savePath, null, listener)
        }
    }

    @JvmField
    val taskMap = ConcurrentHashMap<String, DownLoadTask>()

    @JvmField
    val queues = SparseArray<MutableList<DownLoadTask>>()

    @JvmField
    val concurrencyLimits = SparseIntArray()

    init {
        queues.put(0, Collections.synchronizedList(LinkedList()))
        queues.put(1, Collections.synchronizedList(LinkedList()))
        queues.put(2, Collections.synchronizedList(LinkedList()))
        concurrencyLimits.put(0, 1)
        concurrencyLimits.put(1, 4)
        concurrencyLimits.put(2, 2)
    }

    @JvmStatic
    fun startQueued(priority: Int) {
        val queue = queues[priority] ?: return
        val limit = concurrencyLimits[priority]
        val toStart = ArrayList<DownLoadTask>()
        synchronized(queue) {
            val iter = queue.iterator()
            var running = 0
            while (iter.hasNext()) {
                val task = iter.next()
                // Tasks with the paused flag set count toward the limit, and the loop stops once
                // the count reaches it. Example with limit 4 and queue [A set, B set, C, D, E]: A
                // and B count 1 and 2, C and D are picked as 3 and 4, and the loop stops at E.
                if (task.paused) running++
                if (running >= limit) break
                // Failed or finished tasks still in the queue are passed over and take no slot.
                if (!task.paused && !task.isFailed && !task.finished) {
                    toStart.add(task)
                    running++
                }
            }
        }
        for (task in toStart) {
            val shouldStart: Boolean
            // The flag is checked and set under the task lock, so two overlapping startQueued
            // calls cannot both start the same task.
            synchronized(task) {
                shouldStart = !task.paused
                if (shouldStart) task.paused = true
            }
            if (!shouldStart) continue

            val listenersCopy = synchronized(task.callbacks) { task.callbacks.values.toList() }
            for (l in listenersCopy) {
            }
            try {
                GlobalScope.launch(Dispatchers.IO) {
                    task.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If launching throws, the task is marked failed and finished so later passes skip
                // it.
                task.isFailed = true
                task.finished = true
                Log.e("DownLoadTask", "Exception ${task.taskBean.remotePath}")
            }
        }
    }

    /** Downloads [url] into [savePath]/[fileName] and tells [onResult] whether the file is there. */
    suspend fun download(priority: Int, url: String, savePath: String, fileName: String?, onResult: (Boolean) -> Unit): ItemRegistration =
        download(priority, url, savePath, fileName, object : DownloadListener() {
            override fun onSuccess(config: TaskConfig) = onResult(true)

            override fun onFailure() = onResult(false)
        })

    suspend fun download(
        priority: Int,
        url: String,
        savePath: String,
        fileName: String?,
        listener: DownloadListener
    ): ItemRegistration {
        var config: TaskConfig? = null
        // The Room database is built once on first use with double-checked locking; a missing
        // context or any error leaves config null, and the task in taskMap is tried next.
        try {
            val appContext = TaskNavigator.context
            val database = if (appContext == null) {
                null
            } else {
                DownLoadDatabase.instance ?: synchronized(DownLoadDatabase) {
                    DownLoadDatabase.instance ?: Room.databaseBuilder(appContext, DownLoadDatabase::class.java, "download_db")
                        .build()
                        .also { DownLoadDatabase.instance = it }
                }
            }
            config = database?.downloadDao()?.queryBy(url)
        } catch (e: Exception) { }
        if (config == null) {
            val task = taskMap[url]
            config = task?.taskBean
        }

        // A completed record whose file still exists reports success at once; the returned
        // registration holds a new task kept out of taskMap and the queues.
        if (config != null && config.isDownloadComplete && File(config.localFilePath).exists()) {
            val task = DownLoadTask(config, priority)
            val reg = ItemRegistration(task, listener)
            listener.onSuccess(config)
            return reg
        }

        if (config == null) {
            config = TaskConfig().apply {
                this.remotePath = ""
                this.localPath = ""
                this.localName = ""
                this.downloadState = 0
                this.remotePath = url
                this.localPath = savePath
                // Without a file name, the local name is the hex digest of the URL's UTF-8 bytes,
                // or the URL itself if hashing throws.
                this.localName = if (TextUtils.isEmpty(fileName)) {
                    try {
                        val digest = Md5Digests.MD5
                        // The digest object is shared, so it is locked while in use.
                        val hash = synchronized(digest) { digest.digest(this.remotePath.toByteArray(Charset.forName("UTF-8"))) }
                        hash.toHex()
                    } catch (e: Exception) {
                        this.remotePath
                    }
                } else fileName
            }
        }

        var task = taskMap[url]
        if (task == null) {
            task = DownLoadTask(config, priority)
            // When the run ends the task leaves the URL map and its queue, and the queue starts its next task.
            val newTask = task
            task.progressListener = { p -> taskMap.remove(url, newTask); queues[p]?.remove(newTask); startQueued(p) }
            // If two calls create a task for the same URL at once, putIfAbsent keeps the one
            // already in the map and the other new task is dropped.
            task = taskMap.putIfAbsent(url, newTask) ?: newTask
        }
        taskMap[url] = task

        val list = queues[priority]!!
        var oldPriority = -1
        // A task queued under another priority is moved: it is removed from every other queue, its
        // old priority is recorded, and it is added here only once.
        if (!list.contains(task)) {
            val n = queues.size()
            for (i in 0 until n) {
                val p = queues.keyAt(i)
                val q = queues.valueAt(i)
                if (q.contains(task)) {
                    val itq = q.iterator()
                    synchronized(q) {
                        while (itq.hasNext()) {
                            if (task == itq.next()) {
                                itq.remove()
                                oldPriority = p
                            }
                        }
                    }
                }
            }
            synchronized(list) {
                if (!list.contains(task)) list.add(task)
            }
        }
        val reg = ItemRegistration(task, listener)
        startQueued(priority)
        // The old queue lost a task, so it is refilled as well.
        if (oldPriority >= 0) startQueued(oldPriority)
        return reg
    }
}
