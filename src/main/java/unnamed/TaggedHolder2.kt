/*
 * Wraps one object in a single adaptable holder. An integer kind, fixed by the constructor, picks
 * what that object is and how the callbacks treat it. Each constructor stores its result in
 * target: a started download manager with its dispatcher threads, a camera quirk, a dialog Uri, a
 * camera device wrapper, a ContentInfo, or an object passed in unchanged. The interface methods
 * each cast target to the type they expect, so a holder must only get the calls that match what it
 * was built with, or the cast throws. A lazily created shared instance of kind 0 owns the download
 * queues that enqueueExecutedTask feeds.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import android.util.Patterns
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookSdk
import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver
import com.facebook.internal.GamingAction
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.qualerix.library_utils.log.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView
import com.caltevio.mobile.ui.login.activity.FacebookLoginUpgradeActivity
import com.caltevio.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.caltevio.mobile.ui.me.bills.fragment.BillBaseMvpFragment
import com.caltevio.mobile.ui.me.user.dialog.AchievementMedalDetailDialog
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_framework.http_image.http.ResponseListener

import java.io.File
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedList
import java.util.Objects
import java.util.Queue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.HttpException

/**
 * Implements many unrelated callback and provider interfaces at once; which of them is meaningful
 * for an instance depends only on what target holds.
 */
open class TaggedHolder2 : SvgaAnimationCallback, OnResultCallbackListener<LocalMedia>, MenuCallback, LoginCallback, ConfigDelegate, CameraSession2, CaptureCallback, ResultHandler, ContentInfoProvider, ConfigSource, FlagsProvider, OnCompletionCallback {

    /**
     * Set once in every constructor. The constructor, onComplete, onError and toString branch on
     * it, for example on 1 and 6 in the SVGA callbacks and on 19 in toString.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object; every method that reads it casts it to one concrete type and throws
     * ClassCastException if the holder was built around something else. It stays null when a quirk
     * lookup finds nothing.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kinds 21 and 26 fetch a device quirk, leaving target null if that quirk is absent; every
     * other kind builds a DownloadManager and starts its worker threads, which getInstance relies
     * on with kind 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> target = CameraDeviceQuirks.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            26 -> target = CameraDeviceQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            else -> {
                // The manager is stored as target, so enqueueExecutedTask later adds requests to
                // the same queues these dispatchers are given.
                val manager = DownloadManager()
                target = manager
                // stop dispatchers that may still be running before starting fresh ones
                val oldCacheDispatcher = manager.cacheDispatcher
                if (oldCacheDispatcher != null) {
                    oldCacheDispatcher.quit = true
                    oldCacheDispatcher.interrupt()
                }
                // Null slots are skipped; any non-null dispatcher is flagged to quit and
                // interrupted before its slot is overwritten, so the slot is not served by two
                // threads.
                for (oldDispatcher in manager.networkDispatchers) {
                    if (oldDispatcher != null) {
                        oldDispatcher.quit = true
                        oldDispatcher.interrupt()
                    }
                }
                // The cache dispatcher is the only one given both cacheQueue and networkQueue;
                // network dispatchers receive only networkQueue.
                val cacheDispatcher = CacheDispatcher(manager.cacheQueue, manager.networkQueue, manager)
                manager.cacheDispatcher = cacheDispatcher
                cacheDispatcher.start()
                // The number of network threads equals the length of the networkDispatchers array,
                // so four slots start four NetworkDispatcher threads, each stored back into its
                // slot.
                val count = manager.networkDispatchers.size
                for (i in 0 until count) {
                    val dispatcher = NetworkDispatcher(manager.networkQueue, manager)
                    manager.networkDispatchers[i] = dispatcher
                    dispatcher.start()
                }
            }
        }
    }

    /**
     * Generic form: stores req unchanged under the caller's kind, for targets that no other
     * constructor builds.
     */
    constructor(req: Any?, kind: Int) {
        this.kind = kind
        target = req
    }

    /**
     * Always kind 20; a null extras becomes an empty Bundle so buildUri never receives null.
     */
    constructor(url: String, extras: Bundle?) {
        this.kind = 20
        val extras = extras ?: Bundle()
        // Collects the raw value of every GamingAction so that url can be matched against them;
        // the capacity is sized to the enum.
        val targets: MutableList<String> = ArrayList(
            GamingAction.values().size
        )
        for (action in GamingAction.values()) {
            targets.add(action.rawValue)
        }

        // A url equal to a gaming action raw value gets the fixed fb.gg authority and the path
        // /dialog/<url>; any other url uses the configured dialog authority and a path prefixed by
        // FacebookSdk.e().
        val uri: Uri = if (targets.contains(url)) {
            UriUtils.buildUri(extras, String.format("%s", *arrayOf<Any>("fb.gg")), "/dialog/$url")
        } else {
            UriUtils.buildUri(
                extras, ServerConfig.getDialogAuthority(),
                FacebookSdk.e() + "/dialog/" + url
            )
        }
        target = uri
    }

    /**
     * Kind 28 keeps the CaptureSessionOnClosedNotCalledQuirk itself; any other kind keeps only the
     * a field of AeFpsRangeLegacyQuirk, or null when that quirk is not listed.
     */
    constructor(quirks: QuirkList, kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> target = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            else -> {
                val quirk = quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                target = if (quirk == null) null else quirk.a
            }
        }
    }

    /**
     * Always kind 13: from API 28 the device goes into a DefaultRequestBody with a null second
     * argument; below that it goes into a MicroViewManager whose executor wraps the given handler.
     */
    constructor(device: CameraDevice, handler: Handler) {
        this.kind = 13
        target = if (Build.VERSION.SDK_INT >= 28) {
            DefaultRequestBody(Objects.requireNonNull(device), null)
        } else {
            MicroViewManager(device, HandlerExecutor(handler))
        }
    }

    /**
     * Kind 19 holds a platform ContentInfo, which getFlags, getSource, getCameraClipData,
     * getCameraContent and toString read.
     */
    constructor(info: ContentInfo) {
        this.kind = 19
        target = info
    }


    /**
     * Only the first picked item is looked at. A non-empty path to an existing file calls back
     * with the File and -1. A path whose file is missing gives file_not_found. A null or empty
     * list, a null first item or an empty path gives picker_image_error, always with a null file.
     */
    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        val callback = target as TitledStep
        if (result != null && result.isNotEmpty()) {
            val media = result[0]
            if (media != null && (media.availablePath != null && media.availablePath!!.isNotEmpty())) {
                val file = File(media.availablePath!!)
                if (file.exists()) {
                    callback.invoke(file, -1)
                } else {
                    callback.invoke(null, R.string.file_not_found)
                }
            } else {
                callback.invoke(null, R.string.picker_image_error)
            }
        } else {
            callback.invoke(null, R.string.picker_image_error)
        }
    }

    /**
     * Cancelling the picker reports a null file with the call_the_call string resource through the
     * same TitledStep callback.
     */
    override  fun onCancel() {
        val callback = target as TitledStep
        callback.invoke(null, R.string.call_the_call)
    }

    /**
     * These three accessors require target to be an Image.Plane and return its buffer, pixel
     * stride and row stride unchanged.
     */
    fun getBuffer(): ByteBuffer {
        return (this.target as Image.Plane).buffer
    }

    fun getPixelStride(): Int {
        return (this.target as Image.Plane).pixelStride
    }

    fun getRowStride(): Int {
        return (this.target as Image.Plane).rowStride
    }

    /**
     * Kind 1 shows the animation in an AchievementMedalDetailDialog only while it is added, not
     * removing and not detached, so a dismissed dialog's binding is not touched. Kind 6 sets the
     * item and calls i() only if b_3 is false. Any other kind treats target as an
     * EnterTransitionView and always calls i().
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        when (kind){
            1 -> {
                val fragment = this@TaggedHolder2.target as AchievementMedalDetailDialog
                if (!fragment.isDetached && !fragment.isRemoving && fragment.isAdded) {
                    fragment.binding.svgaView.visibility = View.VISIBLE
                    fragment.binding.svgaView.setVideoItem(videoItem)
                    fragment.binding.svgaView.i()
                }
            }
            6 ->{
                val view = this.target as SVGAImageView
                view.setVideoItem(videoItem)
                if (!view.b_3) {
                    view.i()
                }
            }
            else -> {
                val view: SVGAImageView = this@TaggedHolder2.target as EnterTransitionView
                view.setVideoItem(videoItem)
                view.i()
            }
        }
    }

    /**
     * Mirrors the kinds in onComplete: only kind 1 changes UI, hiding and releasing the dialog's
     * SVGA view under the same attachment check; kind 6 and all others only log.
     */
    override fun onError(){
        when(kind){
            1 -> {
                val fragment = this.target as AchievementMedalDetailDialog
                if (!fragment.isDetached && !fragment.isRemoving && fragment.isAdded) {
                    fragment.binding.svgaView.visibility = View.GONE
                    ViewUtils.release(fragment.binding.svgaView)
                }
            }
            6 ->{
                LogUtil.e("svgaWave onError")
            }
            else -> {
                LogUtil.d("EnterTransitionView", "load slave_enter_room_loading.svga error")
            }
        }

    }

    /**
     * A successful raw response completes the future with the body; any other status completes it
     * exceptionally with an HttpException built from the response.
     */
    override fun onResponse(call: RequestCall, response: Response) {
        val successful = response.raw.isSuccessful()
        val future: CompletableFuture<Any?> = this.target as CompletableFutureHolder<Any?>
        if (successful) {
            future.complete(response.body)
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    /**
     * Transport failures pass the throwable straight through, so waiters see either an
     * HttpException from onResponse or the original error.
     */
    override fun onFailure(call: RequestCall, t: Throwable) {
        (this.target as CompletableFutureHolder<Any?>).completeExceptionally(t)
    }


    /**
     * Returns the future at once, before the call finishes; the outcome goes to the
     * MultiTypeHolder of kind 19 passed to enqueue.
     */
    override fun wrapAsFuture(call: Call): Any {
        val cf = CompletableFutureHolder<Any?>(call)
        call.enqueue(MultiTypeHolder(cf,19))
        return cf
    }

    /**
     * Returns target as the response Type, or null when none was stored.
     */
    override fun responseType(): Type? {
        return this.target as Type?
    }

    /**
     * Dismisses the dialog before looking at the result. With an account, it reads the id token
     * and id. If the auth core reports a login in progress, it shows login_request_busy; otherwise
     * it shows a logging_in progress dialog and calls thirdLogin with the token and id.
     */
    override fun onGoogleSignInComplete(task: Task<GoogleSignInAccount>) {
        val activity = this.target as FacebookLoginUpgradeActivity
        activity.dialogManager.dismissDialog()
        if (task.result != null) {
            val googleSignInAccount = task.result as GoogleSignInAccount
            val accessToken = googleSignInAccount.idToken
            val account = googleSignInAccount.id
            val state: ArrayMap<*, *> = CacheHolder.cache
            val mAuthCore = ServiceLocator.get(IAuthCore::class.java) as IAuthCore?
            if (mAuthCore != null && mAuthCore.isLoginBusy) {
                ToastUtils.showRes(R.string.login_request_busy, 0)
                activity.dialogManager.dismissDialog()
            } else {
                activity.dialogManager.showProgress(activity.getString(R.string.logging_in))
                mAuthCore?.thirdLogin(accessToken, account, "1", 2)
            }
        }
    }

    /**
     * Logs the message, or the text e == null when no exception is given, then dismisses the
     * dialog and shows the failure text prefixed with google.
     */
    override fun onError(e: java.lang.Exception?) {
        val activity = this.target as FacebookLoginUpgradeActivity
        KLog.log("google login error, error msg : ", if (e == null) " e == null" else e.message, "third_login")
        e?.printStackTrace()
        activity.dialogManager.dismissDialog()
        ToastUtils.showText(0, "google  " + activity.getString(R.string.third_login_fail))
    }


    /**
     * The four camera session calls forward to the delegate of an HttpCall target; a null delegate
     * makes them no-ops, and isCameraSessionActive then returns false.
     */
    override fun releaseSession() {
        ((this.target as HttpCall).delegate as CameraSession2?)?.releaseSession()
    }

    override fun isCameraSessionActive(): Boolean {
        return ((this.target as HttpCall).delegate as CameraSession2?)?.isCameraSessionActive() ?: false
    }

    override fun resetSpotMeter() {
        ((this.target as HttpCall).delegate as CameraSession2?)?.resetSpotMeter()
    }

    override fun setCameraTorch(mode: Int) {
        ((this.target as HttpCall).delegate as CameraSession2?)?.setCameraTorch(mode)
    }

    override fun getFlags(): Int {
        return (this.target as ContentInfo).flags
    }

    override fun getCameraClipData(): ClipData? {
        return  (this.target as ContentInfo).clip
    }

    override fun getSource(): Int {
        return  (this.target as ContentInfo).source
    }

    override fun getCameraContent(): ContentInfo? {
        return  (this.target as ContentInfo?)
    }

    /**
     * Exposes target as a ConfigReader; null when nothing was stored.
     */
    override fun getConfig(): ConfigReader? {
        return  (this.target as ConfigReader?)
    }

    /**
     * Formats the record time of the bill at index as yyyy-MM-dd. An index outside the adapter
     * data, a null entry or a null formatter result gives an empty string; with three items, index
     * 3 or -1 returns empty.
     */
    override fun formatDate(index: Int): String {
        val fragment = this.target as BillBaseMvpFragment
        val rightInfo =
            if (index < 0 || index >= (fragment.billCommonAdapter as BillBaseAdapter).data.size) null else (fragment.billCommonAdapter as BillBaseAdapter).data[index] as BaseBillInfo?
        return if (rightInfo != null && (fragment.billCommonAdapter as BillBaseAdapter).data[index] as BaseBillInfo? != null) {
            DateFormatUtils.format(((fragment.billCommonAdapter as BillBaseAdapter).data[index] as BaseBillInfo).recordTime, "yyyy-MM-dd") ?: ""
        } else ""
    }

    /**
     * Builds a group header only for a valid index into a non-empty adapter list, otherwise
     * returns null. The layout is inflated with no parent and is not attached, and its
     * tv_group_time text gets the entry's date as yyyy-MM-dd.
     */
    override fun getColumnHeaderView(index: Int): View? {
        val fragment = this.target as BillBaseMvpFragment
        val data: BaseQuickAdapter<*, *>? = fragment.billCommonAdapter as BillBaseAdapter?
        if (data != null && ListUtils.isNotEmpty(data.data) && data.data.size > index && index >= 0) {
            val rootView = fragment.layoutInflater.inflate(
                R.layout.item_group,
                null,
                false
            )
            val timeText = rootView.findViewById<TextView>(R.id.tv_group_time)
            timeText?.text = DateFormatUtils.format(((fragment.billCommonAdapter as BillBaseAdapter).data[index] as BaseBillInfo).recordTime, "yyyy-MM-dd")
            return rootView
        }
        return null
    }

    /**
     * Closing forwards the menu to the PopupMenuHolder target; flag is ignored.
     */
    override fun onCloseMenu(menu: MenuBuilder, flag: Boolean) {
        val argetMenu = (this.target as PopupMenuHolder)
        argetMenu.closeMenu(menu)
    }

    /**
     * Reports the opened menu to the window callback, if there is one, with feature id 108, and
     * returns true even when there is no callback.
     */
    override fun openMenu(menu: MenuBuilder):Boolean {
        val argetMenu = (this.target as PopupMenuHolder)
        val cb: Window.Callback? = argetMenu.window.callback
        cb?.onMenuOpened(108, menu)
        return true
    }

    fun populateAutofill(context: Context) {
        val argetMenu = (this.target as EmailLoginState)
        val holder = argetMenu.inputHolder
        if (holder != null) {
            val editText: EditText? = holder.emailInput
            val text: String? = if (editText == null) null else editText.text.toString()
            if (text != null) {
                val email = text.trim { it <= ' ' }
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    val layout: TextInputLayout? = holder.emailLayout
                    layout?.error = null
                    val intent = Intent(LoginBroadcastKeys.ACTION)
                        .putExtra(LoginBroadcastKeys.EXTRA_EVENT, LoginFlowBroadcastReceiver.Event.EMAIL_LOGIN_COMPLETE)
                        .putExtra(LoginBroadcastKeys.EXTRA_EMAIL, email)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    return
                }
                argetMenu.notifier?.showError(R.string.com_accountkit_email_invalid)
                holder.emailLayout?.error = context.getText(R.string.com_accountkit_email_invalid)
            }
        }
    }

    /**
     * Hands the completer to the ChainedFuture target; a second call fails the state check because
     * the completer must still be null. The returned string is a label naming the chain.
     */
    override fun updateFutureProgress(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val chain = this.target as ChainedFuture
        Preconditions.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    /**
     * Does nothing unless all five arguments are non-null, and requires target to be the
     * DownloadManager built by the kind-0 constructor.
     */
    fun enqueueExecutedTask(filePath:String?,saveFilePath:String?,listener:ResponseListener?,errorListener: ErrorListener?, mErrorListener: RequestCallback?) {
        if (filePath != null && saveFilePath != null && listener != null && errorListener != null && mErrorListener != null) {
            val error = ActivityCallbackManager(0)
            val myRequest = DownloadRequest()
            // Defaults for a plain request: cacheable, string response handler, a retry policy
            // built with 60000 and 1, and an empty header map.
            myRequest.shouldCache = true
            myRequest.canceled = AtomicBoolean(false)
            myRequest.delivered = false
            myRequest.responseHandler = StringResponseHandler()
            myRequest.callbackManager = error
            myRequest.url = filePath
            myRequest.listener = listener
            myRequest.errorListener = errorListener
            myRequest.callback = null
            myRequest.retryPolicy = DefaultRetryPolicy(60000, 1)
            myRequest.headers = ConcurrentHashMap<String, String>(0)
            myRequest.callback = mErrorListener
            // An empty save path keeps the string-response defaults and only logs.
            if (saveFilePath.isEmpty()) {
                Log.d("DownloadRequest", "DownloadFilePath is empty.")
            } else {
                // a download target switches the request to file output and disables caching
                val fileInfo = DownloadFileConfig()
                Log.d("o91", "Download file path $saveFilePath")
                // For a save path such as /x/a.mp4, the temporary and config files are
                // /x/a.mp4.tmp and /x/a.mp4.cfg beside it, and the retry policy is rebuilt with
                // 5000 and 2.
                fileInfo.filePath = saveFilePath
                fileInfo.tempFilePath = "$saveFilePath.tmp"
                fileInfo.configFilePath = "$saveFilePath.cfg"
                myRequest.responseHandler = fileInfo
                myRequest.shouldCache = false
                myRequest.retryPolicy = DefaultRetryPolicy(5000, 2)
            }
            val manager = this.target as DownloadManager
            myRequest.queue = manager
            // Locked on currentRequests itself, so any other code touching that collection must
            // take the same lock.
            synchronized(manager.currentRequests) {
                manager.currentRequests.add(myRequest)
            }
            // Sequence numbers come from an atomic counter, so each request gets a distinct,
            // increasing value even across threads.
            myRequest.sequence = manager.sequenceGenerator.incrementAndGet()
            Log.v("my0", "Add to queue")
            // Only requests without a save path can reach the cache branch, because file downloads
            // turned shouldCache off.
            if (!myRequest.shouldCache) {
                Log.v("my0", "add to network queue")
                manager.networkQueue.add(myRequest)
                return
            }
            // a cacheable request waits while another one with the same key is in flight
            synchronized(manager.waitingRequests) {
                // The URL is the key. The first request for a URL finds the key absent, maps it to
                // null and goes to cacheQueue. The second finds the key with a null value and
                // stores a new LinkedList holding itself. A third is appended to that list; none
                // of the listed requests are put on a queue here.
                if (manager.waitingRequests.containsKey(filePath)) {
                    var stagedRequests = manager.waitingRequests[filePath] as Queue<DownloadRequest>?
                    if (stagedRequests == null) {
                        stagedRequests = LinkedList()
                    }
                    stagedRequests.add(myRequest)
                    manager.waitingRequests[filePath] = stagedRequests
                    Log.v(
                        "my0", "Should cache, Request is processing, cacheKey=$filePath"
                    )
                } else {
                    Log.v("my0", "Should cache, add to cache queue")
                    manager.waitingRequests[filePath] = null
                    manager.cacheQueue.add(myRequest)
                }
            }
        }


    }

    /**
     * Only kind 19 prints the wrapped ContentInfo inside ContentInfoCompat{...}; every other kind
     * uses the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> "ContentInfoCompat{" + (this.target as ContentInfo?) + "}"
            else -> super.toString()
        }
    }


    companion object{

        /**
         * Volatile so that a holder published by getInstance is fully visible to other threads.
         */
        @JvmField
        @Volatile
        var instance: TaggedHolder2? = null

        /**
         * Returns a kind-22 holder wrapping the device's DynamicRangeProfiles only on API 33 or
         * higher and when that characteristic is present; otherwise it returns the shared
         * EmptyDynamicRanges.DEFAULT.
         */
        @JvmStatic
        fun fromCharacteristics(
            characteristics: CharacteristicsReader
        ): TaggedHolder2 {
            if (Build.VERSION.SDK_INT >= 33) {
                val profiles = characteristics
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Preconditions.checkState(
                        Build.VERSION.SDK_INT >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    val hdrProfileProperties: DynamicRangeProfilesWrapper =
                        DynamicRangeProfilesWrapper(
                            profiles
                        )
                    return TaggedHolder2(
                        hdrProfileProperties,
                        22
                    )
                }
            }
            return EmptyDynamicRanges.DEFAULT
        }

        /**
         * Synchronized lazy creation: the first call builds the kind-0 holder, starting the
         * download dispatchers once; later calls return the same object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder2 {
            if (instance == null) {
                instance = TaggedHolder2(0)
            }
            return instance as TaggedHolder2
        }
    }



}
