/*
 * Shares a title and link to Facebook, WhatsApp or Line from a fragment or an activity through one
 * process-wide instance, and reports the outcome to a listener. Callers pick the target with
 * withPlatformName, register a listener with setDelegate, then call shareFromFragment or
 * shareFromActivity, which branch on platformName. Facebook goes through the SDK's ShareDialog,
 * whose result arrives only after the host forwards onActivityResult to this instance. WhatsApp
 * and Line get a plain-text ACTION_SEND intent aimed at the app's package. Because the instance is
 * shared, the platformName and listener set by one caller apply to every later call.
 */
package com.qualerix.androidx.international.share

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import unnamed.FieldDelegate
import unnamed.PlatformActionListener
import kotlin.LazyThreadSafetyMode

class Platform {
    /**
     * Defaults to Facebook; each success callback overwrites it with the platform that completed.
     */
    var platformName: PlatformName = PlatformName.Facebook
    private var _delegate: PlatformActionListener? by FieldDelegate()
    fun setDelegate(actionDelegate: PlatformActionListener?) {
        _delegate = actionDelegate
    }
    /**
     * Returns this so calls can be chained; success callbacks also pass its result, the shared
     * instance itself, to the listener.
     */
    fun withPlatformName(platformName: PlatformName): Platform {
        this.platformName = platformName
        return this
    }
    fun currentPlatformName(): PlatformName = platformName
    private var _shareDialog: ShareDialog? by FieldDelegate()
    private var _callBackManager: CallbackManager? by FieldDelegate()

    companion object {
        // Created on first access under a lock, so getInstance and instance hand every thread the
        // same object.
        private val holder: Platform by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Platform() }
        fun getInstance() = holder
        fun instance() = holder
    }

    /**
     * Returns Unit, so a ?.run block chained on this call always runs after it; the Facebook share
     * paths call it only with an activity, so no earlier dialog is shown again.
     */
    private fun showShareDialog(activity: FragmentActivity?) {
        activity?: return
        val dialog = ShareDialog(activity)
        // A fresh CallbackManager per dialog replaces the previous one, so onActivityResult
        // reaches only the callback of the most recent dialog.
        val manager = CallbackManager.Factory.create()
        _callBackManager = manager
        dialog.registerCallback(
            manager,
            object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(result: Sharer.Result) {
                    _delegate?.platformActionDelegateOnComplete(withPlatformName(PlatformName.Facebook))
                }
                override fun onCancel() {
                    _delegate?.platformActionDelegateOnCancel()
                }
                override fun onError(error: FacebookException) {
                    _delegate?.platformActionDelegateOnError(error)
                }
            })
        // The caller's chained show call reads this field, so it has to be assigned before this
        // method returns.
        _shareDialog = dialog
    }

    /**
     * The when has no else branch, so it is exhaustive over PlatformName and a new constant will
     * not compile without its own code here.
     */
    fun getRequestCode() = when (platformName) {
        PlatformName.Facebook -> 1
        PlatformName.Line -> 4
        PlatformName.WhatsApp -> 3
    }

    /**
     * Before any Facebook share there is no manager and this does nothing; after one, it lets the
     * SDK deliver the dialog result to the callbacks registered above.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        _callBackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun shareFacebookFragment(fragment: Fragment?, title: String, url: String) {
        // When the SDK reports that link content cannot be shown, nothing happens and the listener
        // is not called.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            fragment?.run {
                requireActivity()?.run {
                    showShareDialog(this)?.run {
                        // The quote carries the title and the content URL is the parsed link.
                        _shareDialog?.show(
                                ShareLinkContent.Builder()
                                    .setQuote(title).setContentUrl(Uri.parse(url)).build()
                            )
                    }
                }
            }
        }
    }

    private fun shareFacebook(activity: FragmentActivity?, title: String, url: String) {
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            activity?.let { showShareDialog(it) }?.run {
                _shareDialog?.show(
                        ShareLinkContent.Builder()
                            .setQuote(title).setContentUrl(Uri.parse(url)).build()
                    )
            }
        }
    }

    private fun shareWhatsAppFragment(fragment: Fragment?, title: String, url: String) {
        // Any exception from building or launching the intent, such as ActivityNotFoundException
        // when WhatsApp is not installed, goes to the listener's onError.
        runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.setPackage("com.whatsapp")
            intent.type = "text/plain"
            // The message is the title, a newline, then the URL; title "Hi" and url "x" give Hi on
            // one line and x on the next.
            intent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
            // This return sits in an inline lambda and leaves the whole function, so with a null
            // fragment neither onSuccess nor onFailure runs and the listener hears nothing.
            fragment?:return
            fragment.requireActivity()?.run {
               startActivity(intent)
            }
        }.onSuccess {
            // Completion means the activity was started, not that the user sent the message.
            _delegate?.platformActionDelegateOnComplete(withPlatformName(PlatformName.WhatsApp))
        }.onFailure {
            _delegate?.platformActionDelegateOnError(it)
        }
    }

    private fun shareWhatsApp(activity: FragmentActivity?, title: String, url: String) {
        runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.setPackage("com.whatsapp")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
            // Leaves shareWhatsApp itself, as in the fragment variant, so a null activity produces
            // no callback.
            activity ?: return
            activity.startActivity(intent)
        }.onSuccess {
            _delegate?.platformActionDelegateOnComplete(withPlatformName(PlatformName.WhatsApp))
        }.onFailure {
            _delegate?.platformActionDelegateOnError(it)
        }
    }

    /**
     * Same flow as the WhatsApp variants, aimed at the Line package instead.
     */
    private fun shareLineFragment(fragment: Fragment?, title: String, url: String) {
        runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.setPackage("jp.naver.line.android")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
            fragment?:return
            fragment.requireActivity()?.run {
                startActivity(intent)
            }
        }.onSuccess {
            _delegate?.platformActionDelegateOnComplete(withPlatformName(PlatformName.Line))
        }.onFailure {
            _delegate?.platformActionDelegateOnError(it)
        }
    }

    private fun shareLine(activity: FragmentActivity?, title: String, url: String) {
        runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.setPackage("jp.naver.line.android")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
            activity ?: return
            activity.startActivity(intent)
        }.onSuccess {
            _delegate?.platformActionDelegateOnComplete(withPlatformName(PlatformName.Line))
        }.onFailure {
            _delegate?.platformActionDelegateOnError(it)
        }
    }

    /**
     * Dispatches on the shared platformName, so it has to be set with withPlatformName before this
     * call.
     */
    fun shareFromFragment(fragment: Fragment?, title: String, url: String) {
        if (PlatformName.Facebook == platformName) {
            shareFacebookFragment(fragment, title, url)
        } else if (PlatformName.WhatsApp == platformName){
            shareWhatsAppFragment(fragment, title, url)
        } else if (PlatformName.Line == platformName) {
            shareLineFragment(fragment, title, url)
        }
    }

    fun shareFromActivity(activity: FragmentActivity?, title: String, url: String) {
        if (PlatformName.Facebook == platformName) {
            shareFacebook(activity, title, url)
        } else if (PlatformName.WhatsApp == platformName){
            shareWhatsApp(activity, title, url)
        } else if (PlatformName.Line == platformName) {
            shareLine(activity, title, url)
        }
    }

}
