/*
 * Routes callbacks from many unrelated interfaces to one untyped target object, with an integer
 * kind that picks behaviour where the interfaces overlap. Each override casts target to the type
 * it needs and forwards the call, so a holder can only serve the callbacks that match the target
 * it was built with. Kind 2 makes the HTTP callbacks resume a coroutine continuation, and other
 * kinds report to a MyCallBack. The single-argument constructor builds a default target from kind:
 * an empty LinkedHashMap, which putInitializer fills and collectInitializers reads, or a lookup
 * for kind 6.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.security.keystore.KeyGenParameterSpec

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk

import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver.Event
import com.netease.nim.uikit.OnlineStateChangeListener
import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.SingerGiftFragment
import com.caltevio.mobile.svga.SvgaLoadHandler
import com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity
import com.caltevio.mobile.ui.message.RecentContactsNewFragment
import com.opensource.svgaplayer.e
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Optional

import kotlin.Result
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass

import okhttp3.ResponseBody

/**
 * Calling a method whose cast does not match the current target throws at the cast instead of
 * being ignored.
 */
class TaggedHolder : ReleasableTarget, ResponseCallback, ContributeListener, ContextConsumer,
    LoginCallback, OnContributeClickListener, wp0, OperationsExecutor,
    OnlineStateChangeListener, VerifyCodeStepCallbacks, SvgaAnimationCallback, GiftActionListener,
    FutureCallback, ActionCompletion, AutoMatchPickPhotoListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        this.target = defaultTarget(kind)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Leaves [target] unset.
    constructor(kind: Int, withoutTarget: Boolean) {
        // The Boolean's value is never read; only the choice of overload matters.
        this.kind = kind
    }

    /**
     * Permission granted: the callback gets true first, then the flag is saved so later checks see
     * it.
     */
    override fun commitOperations(permissions: ArrayList<*>?, all: Boolean) {
        (target as FloatPermissionCallback).invoke(java.lang.Boolean.TRUE)
        PrefsHelper.putBoolean("WINDOW_FLOAT_PERMISSION", true)
    }

    /**
     * Clears g only when c is non-null, then sends a z2.b intent tagged PHONE_RESEND through
     * qh0.b(context).
     */
    override fun bindContext(context: Context) {
        (target as n63).c?.g = false
        val intent = Intent(z2.b).putExtra(z2.c, Event.PHONE_RESEND)
        qh0.b(context).h(intent)
    }

    /**
     * Calls o(false) on the target before the retry event is sent.
     */
    override fun sendConfirmationRetryBroadcast(context: Context) {
        val intent = Intent(z2.b).putExtra(z2.c, Event.PHONE_CONFIRMATION_CODE_RETRY)
        (target as n63).o(false)
        qh0.b(context).h(intent)
    }

    /**
     * Kind 2 resumes with the original Throwable. Other kinds wrap only its message in a new
     * Exception, so the callback loses the type and stack trace.
     */
    override fun onFailure(call: q60, e: Throwable) {
        if (kind != 2) {
            @Suppress("UNCHECKED_CAST")
            (target as MyCallBack<Any>).onError(Exception(e.message))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val continuation = target as rc0<Any?>
        continuation.resumeWith(Result.failure(e))
    }

    /**
     * The info argument is unused. With no listener nothing happens, and a null queueInfo passes a
     * null member.
     */
    override fun onSuccess(info: ContributeInfo) {
        val binding = target as ContributeDialog
        val dialog = binding.memberClickListener
        if (dialog != null) {
            dialog.onMemberClick(binding.queueInfo?.mChatRoomMember)
        }
    }

    /**
     * Reads the phone text and the selected country's code, then asks the view model to send the
     * code.
     */
    override fun reset() {
        val activity = target as ResetPwdActivity
        val content = TextHelper.getText(activity._binding.phoneInput)
        val vm = activity.viewModel
        val countryCode = activity.selectedCountry().countryCode
        vm.sendVerifyCode(countryCode, content)
    }

    override fun onOpen() {
    }

    /**
     * Both arguments are ignored; selecting a gift hides the container just as onClose does.
     */
    override fun onGiftSelected(i: Int, info: GiftInfo) {
        val binding = (target as SingerGiftFragment).binding
        ViewHelper.hide(binding.container)
    }

    override fun onClose() {
        val binding = (target as SingerGiftFragment).binding
        ViewHelper.hide(binding.container)
    }

    override fun onCancel() {
    }

    /**
     * Denial stores false, and the toast appears only when permanently is true.
     */
    override fun executeOperations(permissions: ArrayList<*>?, permanently: Boolean) {
        (target as FloatPermissionCallback).invoke(java.lang.Boolean.FALSE)
        PrefsHelper.putBoolean("WINDOW_FLOAT_PERMISSION", false)
        if (permanently) {
            ToastUtils.show(0, ResHelper.getString(R.string.grand_float_permission))
        }
    }

    /**
     * Returns null when the context has no cache dir. Otherwise it returns
     * cacheDir/image_manager_disk_cache without creating that file.
     */
    override fun getDiskCacheDir(): File? {
        val cacheDir = (target as Context).cacheDir ?: return null
        return File(cacheDir, "image_manager_disk_cache")
    }

    /**
     * A null error counts as success; any error is handed to pv5.e unchanged.
     */
    override fun onLoginResult(result: l3) {
        val error = result.b
        if (error == null) {
            (target as y63).a.u(null, true)
        } else {
            pv5.e(error)
        }
    }

    /**
     * The changed members are ignored, and the whole contact list is refreshed.
     */
    override fun onlineStateChange(members: Set<String>) {
        (target as RecentContactsNewFragment).refreshContacts()
    }

    override fun onComplete(videoItem: e) {
        (target as SvgaLoadHandler).onLoaded(videoItem)
    }

    override fun onError() {
        (target as SvgaLoadHandler).onFailed()
    }

    override fun onFailure(cause: Throwable) {
    }

    /**
     * The result is ignored; success only triggers the action.
     */
    override fun onSuccess(result: Any?) {
        (target as TaskAction).run()
    }

    /**
     * Kind 2 receives the whole response. Other kinds receive only response.b, and a null body
     * becomes an error with the default message.
     */
    override fun onResponse(call: q60, response: jp4) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as rc0<Any?>
                continuation.resumeWith(Result.success(response))
            }
            else -> {
                val body = response.b
                @Suppress("UNCHECKED_CAST")
                val callback = target as MyCallBack<Any>
                if (body != null) {
                    callback.onResponse(body)
                } else {
                    callback.onError(Exception(OkHttpManager.DEFAULT_MSG_ERROR))
                }
            }
        }
    }

    /**
     * Stops silently unless both d and e are set; the code sent comes from d.f().
     */
    override fun sendCompleteBroadcast(context: Context) {
        val fp: nm0 = target as n63
        val credential = fp.d
        if (credential == null || fp.e == null) return
        val code = credential.f()
        val intent = Intent(z2.b)
            .putExtra(z2.c, Event.PHONE_CONFIRMATION_CODE_COMPLETE)
            .putExtra(z2.e, code)
        qh0.b(context).h(intent)
    }

    /**
     * Forwards to the target's own m, and wrapping in Optional means a null result is returned as
     * an empty Optional instead.
     */
    override fun m(body: Any?): Any {
        return Optional.ofNullable((target as wp0).m(body as ResponseBody))
    }

    /**
     * A duplicate class is reported with code 46 and keeps the first initializer. LinkedHashMap
     * keeps insertion order for collectInitializers.
     */
    fun putInitializer(clazz: KClass<*>, initializer: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val map = target as LinkedHashMap<KClass<*>, h66>
        if (map.containsKey(clazz)) {
            ErrorReporter.fail(
                46,
                "A `initializer` with the same `clazz` has already been added: ",
                clazz.qualifiedName,
            )
            return
        }
        map[clazz] = h66(clazz, initializer)
    }

    /**
     * Values are passed in insertion order; an empty map yields an fn2 built from no initializers.
     */
    fun collectInitializers(): fn2 {
        @Suppress("UNCHECKED_CAST")
        val map = target as LinkedHashMap<KClass<*>, h66>
        val initializers = map.values
        return fn2(*initializers.toTypedArray())
    }

    // Applies a pinch scale unless already at the maximum scale while zooming in.
    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val attacher = target as o84
        // Example: at maximum scale, a factor of 1.2 returns early but 0.8 is applied. Below
        // maximum, any factor is applied, followed by a().
        if (!(attacher.d() < attacher.e) && !(scaleFactor < 1.0f)) {
            return
        }
        attacher.m.postScale(scaleFactor, scaleFactor, focusX, focusY)
        attacher.a()
    }

    companion object {
        /**
         * Kind 6 looks up ExtraCroppingQuirk through i01.a.d; every other kind starts with an
         * empty map.
         */
        private fun defaultTarget(kind: Int): Any? = when (kind) {
            6 -> i01.a.d(ExtraCroppingQuirk::class.java)
            else -> LinkedHashMap<Any, Any>()
        }

        @JvmStatic
        fun fromAdapter(adapter: DividerAdapter): TaggedHolder {
            return TaggedHolder(GridDividerDecoration(adapter), 15)
        }

        @JvmStatic
        fun createKeySpecBuilder(purposes: Int, alias: String): TaggedHolder {
            // The purposes argument becomes the Builder's second argument, after alias.
            return TaggedHolder(KeyGenParameterSpec.Builder(alias, purposes), 16)
        }
    }
}
