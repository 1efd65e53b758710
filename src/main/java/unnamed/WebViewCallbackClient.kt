package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.game.WebGameView
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import java.util.regex.Pattern

/**
 * One WebViewClient serves several web hosts, and kind picks what browser is cast to: 0
 * AppGameWebFragment, 1 BaseWebViewActivity, 2 WalletActivity, 3 FacebookWebDialogFragment, and in
 * the SSL handler any other value means WebGameView. Page start and finish callbacks switch owner
 * UI such as loading views, the toolbar and the progress dialog. Errors are passed on to the
 * owner, SSL errors open a continue/cancel dialog, and URL loading is delegated to the owner's own
 * handler. For kind 3, redirect URLs are parsed into a success, cancel or error result. A browser
 * of the wrong type for its kind fails with ClassCastException on the first callback that casts
 * it.
 */
class WebViewCallbackClient(val browser: Any, val kind: Int) : WebViewClient() {
    override fun onPageFinished(webView: WebView, url: String) {
        when(kind) {
            0 -> {
                super.onPageFinished(webView, url)
                (browser as AppGameWebFragment).binding?.run { rlLoading.visibility = View.GONE }
            }
            1 -> {
                val activity = browser as BaseWebViewActivity
                try {
                    // Any URL containing "hideNav" hides the toolbar; onPageStarted applies the
                    // same rule, so the toolbar is already set before loading ends.
                    activity.toolBar.visibility = if (url.contains("hideNav")) View.GONE else View.VISIBLE
                    val view = activity.webView
                    // This runs the page's shareInfo() JavaScript function and passes the result
                    // to ShareInfoCallback, which holds this client; a failure here is only
                    // printed and does not stop the page.
                    view.evaluateJavascript("shareInfo()", ShareInfoCallback(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> super.onPageFinished(webView, url)
            3 -> {
                super.onPageFinished(webView, url)
                val fb = browser as FacebookWebDialogFragment
                // This dismiss pairs with the show in onPageStarted under the same hideDialog
                // flag.
                if (!fb.hideDialog) {
                    fb.dialog?.dismiss()
                }
                // A color of 0 makes the content view's background fully transparent once the page
                // has loaded.
                fb.contentView?.setBackgroundColor(0)
                fb.progressView?.let {
                    it.visibility = View.VISIBLE
                }
                fb.closeImage?.let {
                    it.visibility = View.VISIBLE
                }
                // The page is marked ready only after the progress and close views have been made
                // visible.
                fb.pageReady = true
            }
            else -> super.onPageFinished(webView, url)
        }
    }

    override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
        when(kind) {
            1 -> {
                (browser as BaseWebViewActivity).toolBar.visibility = if (url.contains("hideNav")) View.GONE else View.VISIBLE
                super.onPageStarted(webView, url, bitmap)
            }
            2 -> super.onPageStarted(webView, url, bitmap)
            3 -> {
                super.onPageStarted(webView, url, bitmap)
                val fb = browser as FacebookWebDialogFragment
                // The progress dialog shows at every page start unless hideDialog is set, and
                // onPageFinished dismisses it.
                if (!fb.hideDialog) {
                    fb.dialog?.show()
                }
            }
            else -> super.onPageStarted(webView, url, bitmap)
        }
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, url: String) {
        if (kind == 3) {
            super.onReceivedError(webView, errorCode, description, url)
            (browser as FacebookWebDialogFragment).onError(FacebookDialogException(description, errorCode, url))
        } else {
            super.onReceivedError(webView, errorCode, description, url)
        }
    }

    // Every owner except the Facebook dialog asks the user whether to continue despite the certificate error
    final override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        when(kind) {
            0 -> {
                val owner = browser as AppGameWebFragment
                LogUtil.d("WebViewStatusDialog", sslError.toString())
                // The dialog is built on the fragment's mContext, and the button labels come from
                // the WebView's resources.
                val dialogBuilder = AlertDialogBuilder(owner.mContext)
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid)
                webView?.let {
                    // Each owner's buttons use their own pair of SslDialogListener codes: 0/1
                    // here, 2/3, 4/5 and 6/7 below.
                    dialogBuilder.setPositiveButton(it.context.resources.getString(R.string.continue_to), SslDialogListener(sslErrorHandler, 1))
                    dialogBuilder.setNegativeButton(it.context.resources.getString(R.string.cancel), SslDialogListener(sslErrorHandler, 0))
                }
                val create = dialogBuilder.create()
                // The dialog is created either way but shown only while the owner reports its
                // activity alive.
                if (owner.isActivityAlive) {
                    create.show()
                }
            }
            1 -> {
                val activity = browser as BaseWebViewActivity
                val dialogBuilder = AlertDialogBuilder(activity)
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid)
                dialogBuilder.setPositiveButton(
                    webView.context.resources.getString(R.string.continue_to),
                    SslDialogListener(sslErrorHandler, 2)
                )
                dialogBuilder.setNegativeButton(
                    webView.context.resources.getString(R.string.cancel),
                    SslDialogListener(sslErrorHandler, 3))
                val create = dialogBuilder.create()
                if (ActivityUtils.isAlive(activity)) {
                    create.show()
                }
            }
            2 -> {
                val activity = browser as WalletActivity
                val dialogBuilder = AlertDialogBuilder(activity)
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid)
                dialogBuilder.setPositiveButton(webView.context.resources.getString(R.string.continue_to), SslDialogListener(sslErrorHandler, 4))
                dialogBuilder.setNegativeButton(webView.context.resources.getString(R.string.cancel), SslDialogListener(sslErrorHandler, 5))
                val create = dialogBuilder.create()
                if (ActivityUtils.isAlive(activity)) {
                    create.show()
                }
            }
            3 -> {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
                // The load is cancelled without a prompt, and the owner gets a
                // FacebookDialogException with code -11 and no message or URL.
                sslErrorHandler.cancel()
                (browser as FacebookWebDialogFragment).onError(FacebookDialogException(null, -11, null))
            }
            else -> {
                val webGame = browser as WebGameView
                val dialogBuilder = AlertDialogBuilder(webGame.context)
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid)
                dialogBuilder.setPositiveButton(webGame.context.resources.getString(R.string.continue_to), SslDialogListener(sslErrorHandler, 6))
                dialogBuilder.setNegativeButton(webGame.context.resources.getString(R.string.cancel), SslDialogListener(sslErrorHandler, 7))
                val create = dialogBuilder.create()
                // If the game view's context is not an Activity, the dialog is shown with no
                // liveness check.
                val host = webGame.context as? Activity
                if (host == null || ActivityUtils.isAlive(host)) {
                    create.show()
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        when(kind) {
            1 -> {
                LogUtil.d("BaseWebViewActivity", "shouldOverrideUrlLoading url=$url")
                val activity = browser as BaseWebViewActivity
                // If the owner's handler returns true the URL counts as consumed; otherwise the
                // default WebViewClient decision applies. Kind 2 follows the same pattern.
                return if (!activity.shouldOverrideUrl(webView, url)) {
                    super.shouldOverrideUrlLoading(webView, url)
                } else {
                    true
                }
            }
            2 -> {
                val activity = browser as WalletActivity
                return if (!activity.handleUrlLoading(webView, url)) {
                    super.shouldOverrideUrlLoading(webView, url)
                } else {
                    true
                }
            }
            3 -> {
                var shouldOverrideUrlLoading = true
                val owner = browser as FacebookWebDialogFragment
                val uri = Uri.parse(url)
                // The path must be /dialog/... with an optional version segment; for example
                // /v12.0/dialog/oauth and /dialog/feed match, but /login does not.
                val isDialogPath = uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)
                // A URL that starts with the owner's redirect URL ends the dialog, and the bundle
                // from parseUrl decides how.
                if (url.startsWith(owner.redirectUrl)) {
                    val resultBundle = owner.parseUrl(url)
                    // The error name comes from "error" or else "error_type", and the message from
                    // the first present of "error_msg", "error_message" and "error_description".
                    var error = resultBundle.getString("error")
                    if (error == null) {
                        error = resultBundle.getString("error_type")
                    }
                    var error_msg = resultBundle.getString("error_msg")
                    if (error_msg == null) {
                        error_msg = resultBundle.getString("error_message")
                    }
                    if (error_msg == null) {
                        error_msg = resultBundle.getString("error_description")
                    }
                    val sError = resultBundle.getString("error_code")
                    var iError: Int
                    // A missing, empty or non-numeric error_code becomes -1; for example "abc"
                    // gives -1 and "4201" gives 4201.
                    iError = if (sError != null) {
                        if (!StringUtils.isEmpty(sError)) {
                            try {
                                sError.toInt()
                            } catch (e: NumberFormatException) {
                                -1
                            }
                        } else {
                            -1
                        }
                    } else {
                        -1
                    }
                    // Success needs no error, no message and code -1; the completed flag ensures
                    // the listener is told once, and the dialog is then dismissed. With no
                    // listener, or once completed, nothing happens.
                    if (StringUtils.isEmpty(error) && StringUtils.isEmpty(error_msg) && iError == -1) {
                        val listener = owner.listener
                        if (listener != null && !owner.completed) {
                            owner.completed = true
                            listener.onResult(resultBundle, null)
                            owner.dismiss()
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        owner.cancel()
                    } else if (iError == 4201) {
                        owner.cancel()
                    } else {
                        // Every other error result is wrapped in a FacebookServiceException with
                        // its code, name and message.
                        val requestError = FacebookRequestError(iError, error, error_msg)
                        owner.onError(FacebookServiceException(requestError, error_msg))
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    owner.cancel()
                } else if (isDialogPath || (url.contains("touch"))) {
                    shouldOverrideUrlLoading = false
                } else {
                    try {
                        // Any other URL is opened by an external ACTION_VIEW activity; if none
                        // exists, the WebView loads it instead.
                        owner.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        shouldOverrideUrlLoading = false
                    }
                }
                // Returns true for every handled redirect, cancel or external launch, so the
                // WebView does not load that URL itself.
                return shouldOverrideUrlLoading
            }
            else -> return super.shouldOverrideUrlLoading(webView, url)
        }
    }

    override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        if (kind == 1) {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
            (browser as BaseWebViewActivity).onReceivedError(webView, webResourceError)
        } else {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
        }
    }

    override fun shouldOverrideUrlLoading(stringView: WebView, request: WebResourceRequest?): Boolean {
        when(kind) {
            1 -> {
                // This overload follows the string overload for kinds 1 and 2, and a null request
                // or URL is passed to the owner as an empty string.
                LogUtil.d("BaseWebViewActivity", "shouldOverrideUrlLoading url=" + (request?.url?.toString() ?: ""))
                val activity = browser as BaseWebViewActivity
                return if (!activity.shouldOverrideUrl(stringView, request?.url?.toString() ?: "")) {
                    super.shouldOverrideUrlLoading(stringView, request)
                } else {
                    true
                }
            }
            2 -> {
                val activity = browser as WalletActivity
                return if (!activity.handleUrlLoading(stringView, request?.url?.toString() ?: "")) {
                    super.shouldOverrideUrlLoading(stringView, request)
                } else {
                    true
                }
            }
            else -> return super.shouldOverrideUrlLoading(stringView, request)
        }
    }
}
