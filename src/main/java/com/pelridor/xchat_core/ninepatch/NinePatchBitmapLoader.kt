/*
 * Loads network ".9.png" images as view backgrounds. It checks an in-memory bitmap cache keyed by
 * url first, then a disk cache keyed by the url's md5, and downloads only when both miss.
 * doLoadNinePatch records which url each view is bound to, paints a default background and queues
 * at most one download per url on a background executor. The downloaded bytes are streamed into
 * the disk cache, then doRefreshView runs on the main thread and repaints the weakly held view
 * only if it is still bound to that url. init opens the disk cache; until it succeeds, nothing
 * downloaded is kept.
 */
package com.pelridor.xchat_core.ninepatch

import android.content.Context
import android.graphics.BitmapFactory
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ActivityUtils
import unnamed.ColorUtils
import unnamed.DiskLruCache
import unnamed.FileNameUtils
import unnamed.GlideImageLoader
import unnamed.OkHttpBuilderFactory
import unnamed.StringUtils
import unnamed.StringFormatUtils
import unnamed.TaskExecutors

/**
 * 网络九妹图加载
 */
object NinePatchBitmapLoader {
    private const val TAG = "NinePatchBitmapLoader"

    private const val lruCacheSize = 1024 * 1024 * 10L

    /**
     * NinePatch 弱引用集合
     */
    private val mViews: ArrayMap<String, WeakReference<View>> by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<String, WeakReference<View>>() }

    /**
     * The url each view was last asked to show, so a finished download paints only views still
     * showing its url; kept apart from the view's own tag, which adapters use.
     */
    private val mViewUrls: WeakHashMap<View, String?> by lazy(LazyThreadSafetyMode.NONE) { WeakHashMap<View, String?>() }

    /**
     * 正在下载中的 url 集合
     */
    private val mDownloadingUrls: LinkedList<String> by lazy(LazyThreadSafetyMode.NONE) { LinkedList<String>() }

    /**
     * url 和 md5 对应保存集合
     */
    private val md5PathArrayMap: ArrayMap<String, String> by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<String, String>(0) }

    /**
     * 图片内存缓存
     */
    private val mMemoryLruCache: BitmapLruCache by lazy(LazyThreadSafetyMode.NONE) { BitmapLruCache() }

    /**
     * 硬盘缓存
     */
    private var mDiskLruCache: DiskLruCache? = null


    /**
     * 设置缓存路径
     * @param context 上下文
     * @return 对应需要的路径
     */
    private fun setDiskCacheDir(context: Context): File {
        val cacheDir = context.cacheDir
        val path = cacheDir.absolutePath
        val diskCacheDir = File(path, "nine_patch")
        // The existence check means repeated init calls do not recreate the directory, and
        // DiskLruCache.open is handed a directory that exists.
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs()
        }
        return diskCacheDir
    }

    /**
     * 网络请求类
     */
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.NONE) {
        // Builds on the shared client's configuration but sets the connect and write timeouts to 5
        // seconds; other settings stay as inherited.
        OkHttpBuilderFactory.INSTANCE.getClient(BasicConfig.INSTANCE.appContext).newBuilder().connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS).build()
    }

    /**
     * 写入缓存时的带缓冲区的输入输出流缓冲区大小
     */
    private const val bufferSize = 8192

    /**
     * 保存 Bitmap 到硬盘缓存
     * @param url 网址
     * @param inputStream bitmap 数据源
     */
    private fun saveBitmapToDiskCache(url: String, inputStream: InputStream) {
        // With no disk cache the downloaded stream is left unread here, so nothing is stored or
        // refreshed.
        val diskLruCache = mDiskLruCache ?: return LogUtil.d(TAG, "saveBitmapToDiskCache -- but mDiskLruCache is null.")
        var editor: DiskLruCache.Editor? = null
        var inputStreamToCache: BufferedInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            // The url-to-md5 mapping is memoized and guarded by the map's lock, because this runs
            // on executor threads while disk loads run on the main thread.
            var md5 = synchronized(md5PathArrayMap) { md5PathArrayMap[url] }
            if (StringFormatUtils.isEmpty(md5)) {
                md5 = FileNameUtils.md5(url)
                synchronized(md5PathArrayMap) { md5PathArrayMap[url] = md5 }
            }
            editor = diskLruCache.edit(md5)
            val outputEditor = editor
            inputStreamToCache = BufferedInputStream(inputStream, bufferSize)
            val inputStreamToCacheInBuff = inputStreamToCache
            outputStream = BufferedOutputStream(outputEditor.newOutputStream(), bufferSize)
            val outputStreamInBuff = outputStream
            // Copies one byte at a time; the 8192-byte buffers on both sides keep each read and
            // write from reaching the network or file directly.
            var byte = inputStreamToCacheInBuff.read()
            while (byte != -1) {
                outputStreamInBuff.write(byte)
                byte = inputStreamToCacheInBuff.read()
            }
            outputStreamInBuff.flush()
            // The flush comes before the commit so the committed entry holds every copied byte.
            outputEditor.commit()
            // The url is cleared from the in-flight list before the refresh is posted, so a later
            // load of the same url is not blocked. The refresh is posted to the main thread
            // because it touches views.
            synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
            TaskExecutors.postToMain { doRefreshView(url) }
        } catch (e: Exception) {
            LogUtil.d(TAG, "saveBitmapToDiskCache -- catch, occur something error.")
            e.printStackTrace()
            // A failed copy aborts the edit so no partial entry is committed; a failure while
            // aborting is only logged.
            try {
                editor?.abort()
            } catch (abortException: Exception) {
                LogUtil.d(TAG, "saveBitmapToDiskCache -- editor abort is catch, occur something error.")
                abortException.printStackTrace()
            }
        } finally {
            try {
                // Runs on success and on failure alike; removing an absent url does nothing. The
                // response body stream passed in is also closed here.
                synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
                outputStream?.close()
                inputStreamToCache?.close()
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.d(TAG, "saveBitmapToDiskCache -- finally catch, remove download task from list and close other streams.")
            }
        }
    }

    /**
     * 执行通过原有控件加载图片的工作
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageWithNinePatchSupport(imageView: ImageView?, url: String?, @DrawableRes defaultResId: Int = R.mipmap.ic_msg_bg_default) {
        // A null view or a null or empty url is ignored.
        if (imageView == null || url.isNullOrEmpty()) return
        // The suffix test ignores case, so "bg.9.PNG" takes the nine-patch path; every other url
        // is handed to Glide.
        if (url.endsWith(".9.png", true)) {
            doLoadNinePatch(imageView, url, defaultResId)
        } else {
            GlideImageLoader.loadImageWithCurrentDrawable(imageView, url)
        }
    }

    /**
     * 从缓存中寻求需要的 bitmap 数据
     */
    private fun doLoadCacheFromMemory(view: View, url: String): Boolean {
        // The memory cache uses the raw url as its key, while the disk cache uses its md5.
        val bitmap = mMemoryLruCache[url]
        if (bitmap == null) {
            LogUtil.d(TAG, "doLoadCacheFromMemory -- no memory cache, do load from disk cache.")
            return false
        }
        view.background = NinePatchDrawableFactory.convertBitmap(view.context?.resources, bitmap, null)
        return true
    }

    /**
     * 硬盘中获取缓存
     */
    private fun doLoadCacheFromDisk(view: View, url: String): Boolean {
        // Returning false with no disk cache makes doLoadNinePatch fall through to the default
        // background and a download.
        val diskLruCache = mDiskLruCache ?: return false.also { LogUtil.d(TAG, "doLoadCacheFromDisk -- from memory cache, but mDiskLruCache is null.") }
        try {
            var md5 = synchronized(md5PathArrayMap) { md5PathArrayMap[url] }
            if (StringFormatUtils.isEmpty(md5)) {
                md5 = FileNameUtils.md5(url)
                synchronized(md5PathArrayMap) { md5PathArrayMap[url] = md5 }
            }
            val snapshot = diskLruCache[md5] ?: return false.also { LogUtil.d(TAG, "doLoadCacheFromDisk -- mDiskLruCache snapshot is null.") }
            // use closes the snapshot stream once decoding ends, whether decoding succeeds or not.
            val bitmap = snapshot.inputStream.use { BitmapFactory.decodeStream(it) }
            bitmap ?: return false.also { LogUtil.d(TAG, "doLoadCacheFromDisk -- mDiskLruCache snapshot bitmap is null.") }
            // The bitmap is cached in memory before the context check, so a later load can hit
            // memory even when this view is no longer alive.
            mMemoryLruCache.put(url, bitmap)
            // True is returned only when the view was painted; a dead context falls through to
            // false.
            if (ActivityUtils.isContextAlive(view.context)) {
                view.background = NinePatchDrawableFactory.convertBitmap(view.context.resources, bitmap, null)
                return true
            }
        } catch (e: Exception) {
            // Any exception while reading the disk cache is logged and reported as false, i.e. a
            // cache miss.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 设置默认加载 9 妹图
     */
    private fun setDefaultNinePatch(view: View, @DrawableRes defaultResId: Int) {
        // Nothing is painted for a view whose context is no longer alive.
        if (ActivityUtils.isContextAlive(view.context))
            view.background = ColorUtils.getDrawable(view.context, defaultResId)
    }

    /**
     * 从网络中获取数据
     */
    private fun doLoadCacheFromNetwork(view: View, url: String) {
        // Only one view is kept per url, so when two views wait on the same url, only the most
        // recent one is repainted after the download.
        mViews[url] = WeakReference(view)
        synchronized(mDownloadingUrls) {
            // The check and the add happen under one lock, so concurrent requests for one url
            // start only one download.
            if (mDownloadingUrls.contains(url)) return
            mDownloadingUrls.add(url)
        }
        // The download runs off the calling thread because OkHttp's execute blocks.
        TaskExecutors.getExecutor().execute { downloadFromNetwork(url) }
    }

    /**
     * 通知各个控件取缓存里面拿出来图片
     */
    private fun doRefreshView(url: String) {
        // A view that has been collected ends the refresh; its entry stays in mViews.
        val view = mViews[url]?.get() ?: return LogUtil.d(TAG, "doRefreshView -- view is invalid.")
        // The view was rebound to a different url after this download began, so painting now would
        // show the wrong image; the entry is dropped instead.
        if (mViewUrls[view] != url) {
            mViews.remove(url)
            return LogUtil.d(TAG, "doRefreshView -- view is bound to another url.")
        }
        // The result is ignored; whether the paint succeeded or not, the entry is removed next.
        doLoadCacheFromDisk(view, url)
        mViews.remove(url) ?: return LogUtil.d(TAG, "doRefreshView -- view is invalid.")
    }

    /**
     * 默认为 9妹图
     */
    @JvmStatic
    @JvmOverloads
    fun doLoadNinePatch(view: View?, url: String?, @DrawableRes defaultResId: Int = R.mipmap.ic_msg_bg_default) {
        // The url is recorded even when it is null or empty, so a rebound view is skipped by any
        // pending download for its old url.
        if (view != null) mViewUrls[view] = url
        if (url.isNullOrEmpty() || view == null) {
            LogUtil.d(TAG, "doLoadNinePatch -- url or view is null -- url : $url ; view : ${view == null}.")
            return
        }
        // Dead contexts are checked before any cache lookup, so no bitmap is decoded for them.
        if (!ActivityUtils.isContextAlive(view.context)) return LogUtil.i(TAG, "doLoadNinePatch -- view context is invalid.")
        // Evaluation stops at the first success, so the disk cache is read only when memory
        // misses, and the network only when both miss.
        if (!(doLoadCacheFromMemory(view, url) || doLoadCacheFromDisk(view, url))) {
            // The default background is shown while the download runs and stays if the download
            // fails.
            setDefaultNinePatch(view, defaultResId) // 默认背景
            doLoadCacheFromNetwork(view, url)
        }
    }

    /**
     * 初始化设置调用
     */
    @JvmStatic
    fun init(context: Context) {
        try {
            // If opening fails, the exception is logged and mDiskLruCache stays null, which
            // disables disk reads and writes.
            mDiskLruCache = DiskLruCache.open(setDiskCacheDir(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从网络中下载数据
     */
    private fun downloadFromNetwork(url: String) {
        try {
            // An invalid url makes the builder throw, and the catch below clears the in-flight
            // entry.
            val request = Request.Builder().url(url).get().build()
            val call = okHttpClient.newCall(request)
            val response = call.execute()
            when {
                // Unsuccessful responses are logged and the url is cleared so a later load retries.
                response.isSuccessful -> {
                    // saveBitmapToDiskCache consumes and closes the body stream before the
                    // response itself is closed below.
                    response.body?.byteStream()?.let {
                        saveBitmapToDiskCache(url, it)
                    }
                            ?: run {
                                LogUtil.i(TAG, "downloadFromNetwork -- success, but body data is null or empty.")
                                synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
                            }
                }
                else -> {
                    LogUtil.i(TAG, "downloadFromNetwork -- fail, error msg : ${response.message}")
                    synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
                }
            }
            response.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a timeout, clears the url so the next doLoadNinePatch can
            // start a new download.
            synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
            StringUtils.logError("downloadFromNetwork -- fail, occur sth error msg : ", e.message, TAG)
        }
    }
}
