/*
 * Shows share content through the first handler that accepts it and launches that handler's intent
 * through the activity's result registry. showDialog asks each FacebookShareHandler in turn, by
 * its mode, whether it can take the content, and calls share on the first that does. It falls back
 * to an error app call from createAppCall when no handler accepts or share throws. The request
 * intent from the chosen call, if any, is launched under a registry key built from the request
 * code, with callbackManager handed to BlockCallback for the result.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookException
import kotlin.jvm.internal.Ref

abstract class ShareDialogBase(requestCodeValue: Int, val activity: FragmentActivity) {
    open var callbackManager: ShareResultCallback? = null;
    /**
     * Filled on the first showDialog; unless it is set beforehand, the instance must be a
     * FacebookShareDialog, or the cast throws ClassCastException.
     */
    open var modeHandlers: ArrayList<FacebookShareHandler>? = null;
    val requestCodeValue: Int;

    init {
        this.requestCodeValue = requestCodeValue;
    }

    companion object {
        @JvmField
        val LOCK: Any = Any();
    }

    /**
     * Supplies the app call that carries an error when no handler can share.
     */
    abstract fun createAppCall(): ResultPair

    fun showDialog(q: ShareContent) {
        var handlers = modeHandlers;
        if (handlers == null) {
            handlers = (this as FacebookShareDialog).handlers;
            modeHandlers = handlers;
        }
        val iterator = handlers!!.iterator();
        var intent: Intent? = null;
        var localParams: ResultPair?;

        while (true) {
            if (!iterator.hasNext()) {
                localParams = null;
                break;
            }
            val localShareHandler: FacebookShareHandler = iterator.next();
            var bool = false;
            // Modes 0 and 3 never accept, 1 always accepts, and 2 asks RoomNavigator about the
            // content class. Other modes accept content assignable to ShareContent, or to
            // SharePhotoContent while SessionState is active.
            when (localShareHandler.mode) {
                0, 3 -> {
                }

                1 -> {
                    bool = true;
                }

                2 -> {
                    val defaultCode = FacebookShareDialog.defaultRequestCode;
                    bool = RoomNavigator.isSupported(q.javaClass);
                }

                else -> {
                    val defaultCode = FacebookShareDialog.defaultRequestCode;
                    val localClass = ShareContent::class.java;
                    val contentClass = q.javaClass;
                    if (!localClass.isAssignableFrom(contentClass)) {
                        if (SharePhotoContent::class.java.isAssignableFrom(contentClass)) {
                            if (SessionState.isActive()) {
                                bool = true;
                            }
                        }
                    } else {
                        bool = true;
                    }
                }
            }

            if (!bool) {
                continue;
            }
            // Only the first accepting handler is tried; a FacebookException from it is reported
            // on a fresh app call instead of moving on to the next handler.
            try {
                localParams = localShareHandler.share(q);
            } catch (e: FacebookException) {
                val localParams1 = createAppCall();
                ShareCallbacks.reportError(localParams1, e);
                localParams = localParams1;
            }
            break;
        }

        if (localParams == null) {
            val localParams1 = createAppCall();
            ShareCallbacks.reportError(
                localParams1,
                FacebookException(
                    "Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."
                )
            );
            localParams = localParams1;
        }
        var localActivityResultRegistry = activity.activityResultRegistry;
        var localGetCallbackManager: ShareResultCallback? = callbackManager;

        // An app call already recorded as failed is not asked for its intent again, and any
        // Throwable while reading it is recorded, leaving intent null.
        if (!FailedClassRegistry.reportedObjects.contains(localParams)) {
            try {
                intent = localParams.requestIntent as Intent?;
            } catch (e: Throwable) {
                FailedClassRegistry.recordCrash(localParams, e);
            }
        }
        if (intent != null) {
            var requestCode = localParams.requestCode();
            // The ref reaches BlockCallback empty and gets the launcher right after register and
            // before launch, so a delivered result can reach the launcher.
            var refObjectLocal1: Ref.ObjectRef<Any?> = Ref.ObjectRef();
            // The registry key joins the request code with a fixed prefix, so each request code
            // gets its own key.
            val str = TextConcat.concat(requestCode, "facebook-dialog-request-");
            var arg3 = IntentResultContract(1);
            val que =
                BlockCallback(localGetCallbackManager, requestCode, refObjectLocal1, 1);
            var localObject3 = localActivityResultRegistry.register(str, arg3, que);
            refObjectLocal1.element = localObject3;
            localObject3.launch(intent);
            localParams.markPending();
        }
        localParams.markPending();
    }
}
