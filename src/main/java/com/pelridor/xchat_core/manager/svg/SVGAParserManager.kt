/*
 * Sets up and wraps the shared SVGA parser so animations can be decoded from a URL or from bundled
 * assets. init installs an HTTP response cache if none exists, makes sure a usable SVGA directory
 * exists under the app cache, sizes the parser cache and hands the context to the shared parser,
 * then sets isInit. Both decode methods check isInit and run init with the application context on
 * first use, so callers need not call init themselves. Each decode builds ParseOptions from the
 * requested frame size and passes both callbacks straight to the parser.
 */
package com.pelridor.xchat_core.manager.svg

import android.content.Context
import android.net.http.HttpResponseCache
import com.opensource.svgaplayer.ParseOptions
import com.opensource.svgaplayer.SVGAParser
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.net.URL
import unnamed.ScreenMetricsUtil
import unnamed.StringUtils
import unnamed.SvgaAnimationCallback
import unnamed.SvgaPlayFilesCallback

object SVGAParserManager {

    private const val TAG = "SVGAParserManager"
    /**
     * Set only at the end of init; while it is false, each decode call runs init before parsing.
     */
    private var isInit = false

    /**
     * 初始化SVGA动画组件
     */
    @JvmStatic
    fun init(context: Context) {
        try {
            // Installing only when none is installed keeps repeated init calls from replacing a
            // cache that is already in place.
            if (null == HttpResponseCache.getInstalled()) {
                val cacheDir = File(context.cacheDir, "http")
                // 256 MB
                HttpResponseCache.install(cacheDir, 256L * 1024 * 1024)
            }
        } catch (e: Exception) {
            // A failure to install the cache is only logged; the directory and parser setup below
            // still run.
            e.printStackTrace()
        }
        // A directory path of just "/", or one that does not exist on disk, is replaced by a svga
        // folder under the app cache directory.
        if ("/" == ScreenMetricsUtil.svgaDirPath() || !File(ScreenMetricsUtil.svgaDirPath()).exists()) {
            ScreenMetricsUtil.svgaDir = StringUtils.concatPath(
                context.cacheDir.absolutePath,
                "/svga/"
            )
            val directory = File(ScreenMetricsUtil.svgaDirPath())
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }
        // The parsed-animation cache keeps 16 entries.
        SVGAParser.setCacheSize(16)
        // The shared parser is created once and reused; calling init again keeps the existing
        // instance and gives it the context.
        SVGAParser.shareParser().init(context)
        isInit = true
    }

    /**
     * 获取 SVGA 解析器单例对象
     */
    @JvmStatic
    fun shareParser(): SVGAParser? = SVGAParser.shareParser()

    /**
     * 从URL解析SVGA动画
     * @param url svga动画的地址
     * @param callback 解析回调
     * @param playCallback 播放回调
     * @param frameWidth 动画宽
     * @param frameHeight 动画高
     */
    @JvmStatic
    @JvmOverloads
    fun decodeFromURL(
        url: String?,
        callback: SvgaAnimationCallback?,
        playCallback: SvgaPlayFilesCallback? = null,
        frameWidth: Int = 0,
        frameHeight: Int = 0
    ) {
        // A null or empty URL reports onError without touching the parser; with no callback the
        // call does nothing.
        if (null == url || url.isEmpty()) {
            if (null != callback) {
                callback.onError()
            }
            return
        }

        // URL(url) throws for a malformed address, such as "abc" with no scheme, and the catch
        // below turns that into onError.
        try {
            // When isInit is false, init runs first before parsing; otherwise an existing parser
            // is used as is.
            if (!isInit) {
                init(BasicConfig.INSTANCE.appContext)
                val parser = shareParser()
                // If shareParser returns null, no decode happens and neither callback is called.
                if (null != parser) {
                    parser.decodeFromURL(
                        URL(url),
                        ParseOptions(frameWidth, frameHeight, 60),
                        callback,
                        playCallback
                    )
                }
            } else {
                val parser = shareParser()
                if (null != parser) {
                    parser.decodeFromURL(
                        URL(url),
                        ParseOptions(frameWidth, frameHeight, 60),
                        callback,
                        playCallback
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError()
        }
    }

    /**
     * 从本地Assets解析SVGA动画
     * @param name assets文件夹下的svga文件名
     * @param callback 解析回调
     * @param playCallback 播放回调
     * @param frameWidth 动画宽
     * @param frameHeight 动画高
     */
    @JvmStatic
    @JvmOverloads
    fun decodeFromAssets(
        name: String?,
        callback: SvgaAnimationCallback?,
        playCallback: SvgaPlayFilesCallback? = null,
        frameWidth: Int = 0,
        frameHeight: Int = 0
    ) {
        if (null == name || name.isEmpty()) {
            callback?.onError()
            return
        }

        // Unlike decodeFromURL, nothing here is wrapped in try/catch, so an exception from init or
        // the parser goes to the caller.
        if (!isInit) {
            init(BasicConfig.INSTANCE.appContext)
            val parser = shareParser()
            if (null != parser) {
                parser.decodeFromAssets(
                    name,
                    ParseOptions(frameWidth, frameHeight, 60),
                    callback,
                    playCallback
                )
            }
        } else {
            val parser = shareParser()
            if (null != parser) {
                parser.decodeFromAssets(
                    name,
                    ParseOptions(frameWidth, frameHeight, 60),
                    callback,
                    playCallback
                )
            }
        }
    }

}
