/*
 * Hosts a game page in a WebView that slides in from the bottom over the room, with
 * LudoGameFloatView as its minimised icon. The child views are inflated lazily on first access,
 * which sets init; teardown and isFloatTouching check init so they never force inflation.
 * setupLudoGameView builds a signed url from the current user and room and loads it. Tapping the
 * backdrop slides the page out and shows the icon, and tapping the icon slides the page back in
 * and hides it. unload clears the url and hides both. All view changes are posted to a main-thread
 * handler.
 */
package com.caltevio.mobile.room.avroom.widget.game

import android.content.Context
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.inflate
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.util.StringUtils
import com.netease.nim.uikit.common.util.string.MD5
import unnamed.WebGameJsBridge

class LudoGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Leaves an invalid certificate to the platform's default handling, which cancels the load
    class SslWarningWebViewClient(private val context: Context) : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Set only when root is inflated, so it tells whether any child view exists yet.
     */
    private var init = false


    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    /**
     * Reading webView, rootLayout or ivGame for the first time triggers this inflation.
     */
    private val root by lazy(LazyThreadSafetyMode.NONE) {
        init = true
        inflate(R.layout.layout_widget_ludo_game)
    }
    /**
     * Enables JavaScript, DOM storage and a database under the app's files directory, fixes text
     * zoom at 100, appends a fixed marker to the user agent, and exposes a bridge object to page
     * scripts under a fixed name.
     */
    private val webView : WebView? by lazy(LazyThreadSafetyMode.NONE) {
        root?.findViewById<WebView>(R.id.webview)?.apply {
            val settings: WebSettings? = this.settings
            if (settings != null) {
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.databasePath = context.applicationContext.filesDir.absolutePath
                settings.textZoom = 100

                val ua = settings.userAgentString
                settings.userAgentString = "${ua}exampleAppAndroid"
            }
            addJavascriptInterface(WebGameJsBridge(this@LudoGameView), "LigoLiveAndroid")
            webChromeClient = WebChromeClient()
            webViewClient = SslWarningWebViewClient(context)
        }
    }

    private val rootLayout : ConstraintLayout?  by lazy(LazyThreadSafetyMode.NONE) {
        root?.findViewById<ConstraintLayout?>(R.id.root_layout)?.apply {
            // Tapping the backdrop minimises the game to the float icon.
            setOnClickListener {
                setOverlayActive(false)
            }
            // Must come after setOnClickListener, which makes the view clickable; otherwise the
            // empty backdrop would consume touches before any game is shown.
            isClickable = false
        }
    }
    private val ivGame: LudoGameFloatView? by lazy(LazyThreadSafetyMode.NONE) {
        root?.findViewById<LudoGameFloatView>(R.id.iv_game)?.apply {
            setOnLudoGameFloatClickListener {
                setOverlayActive(true)
            }
        }
    }

    /**
     * Inflates the layout on first call, and throws if the layout has no iv_game.
     */
    fun getLudoGameFloatView(): LudoGameFloatView = ivGame!!

    override fun onDetachedFromWindow() {
        // Order matters: unload(true) posts an exit animation, then removeCallbacksAndMessages
        // drops it along with every other pending post before the WebView is destroyed.
        if (init) {
            try {
                webView?.clearAnimation()
                unload(true)
                mainHandler.removeCallbacksAndMessages(null)
                webView?.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            LogUtil.d("LudoGameView", "onDetachedFromWindow do not clear.")
        }
        super.onDetachedFromWindow()
    }

    /**
     * The last url posted for display; an identical url is not reloaded, and unload clears it.
     */
    private var loadedUrl : String? = null

    fun setupLudoGameView(roomId: String?) {
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo == null) {
            return
        }

        // Returns silently when there is no current room or the given roomId is empty.
        if (!StringUtils.isNotEmpty(roomId)) {
            return
        }

        val uidStr = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
        // The hash covers the uid followed by the current room's roomId, so uid 42 with room 7
        // hashes "427". The roomId parameter is passed separately as the first url argument.
        val md5 = MD5.getMD5("$uidStr${roomInfo.roomId}")
        if (StringUtils.isEmpty(md5)) {
            return
        }
        val url = BaseUrl.buildLudoGameUrl(roomId, uidStr, roomInfo.roomId, md5)
        if (StringUtils.isEmpty(url)) {
            unload(false)
            return
        }
        // Set before the post so the backdrop catches taps as soon as this returns.
        rootLayout?.isClickable = true
        mainHandler.post {
            // The same url keeps the existing page but still replays the slide-in.
            if (url != loadedUrl) {
                webView?.loadUrl(url)
            }
            showWithAnimation()
            // Assigned right after the animation starts, so its end callback sees the new url.
            loadedUrl = url
        }
    }

    /**
     * destroy=true skips blanking the page, because the WebView is about to be destroyed; in both
     * cases the icon is hidden, since animateOut(false) passes show=false.
     */
    fun unload(destroy: Boolean) {
        rootLayout?.isClickable = false
        loadedUrl = null
        mainHandler.post {
            if (!destroy) {
                webView?.loadUrl("about:blank")
            }
            animateOut(false)
        }
    }

    /**
     * Returns false before inflation rather than inflating the layout just to answer.
     */
    fun isFloatTouching() : Boolean {
        if (!init) {
            return false
        }
        return ivGame?.isTouching() ?: false
    }

    private fun setOverlayActive(active: Boolean) {
        rootLayout?.isClickable = active
        mainHandler.post {
            if (active) {
                showWithAnimation()
            } else {
                // Slides the page out and shows the icon for loadedUrl, if that url maps to an
                // icon.
                animateOut(true)
            }
        }
    }

    private fun showWithAnimation() {
        webView?.apply {
            val inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in);
            inAnimation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // The icon is hidden only once the page has fully slid in.
                    ivGame?.setGame(false, loadedUrl)
                    visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            startAnimation(inAnimation)
        };
    }

    private fun animateOut(show: Boolean) {
        webView?.apply {
            val outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out);
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Shows the icon only when show is true and loadedUrl is non-null; the WebView
                    // is then GONE until the next slide-in.
                    ivGame?.setGame(show, loadedUrl)
                    visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            startAnimation(outAnimation)
        };
    }

}
