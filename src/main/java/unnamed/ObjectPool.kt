/*
 * Implements many small, unrelated interfaces in one class. The type field only affects create,
 * and the other overrides ignore it. The companion builds route requests stamped with the current
 * session, keeps a lazily created shared instance, and provides logging entry points. The other
 * members log profile install results, forward unhandled stream errors, copy byte ranges, point
 * media readers at a file descriptor, and compress bitmaps to JPEG bytes.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.ByteArrayOutputStream
import java.lang.ref.ReferenceQueue
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ObjectPool (@JvmField val type: Int):OnDialogCallback, ResourceTransformer, kotlin.coroutines.f,
    Listener, Converter, Builder, Decoder, MediaFrameSource, ImageDecoderFactory, ValueConsumer {
    companion object{
        @JvmField
        var session: SessionInfo? = null
        @JvmStatic
        fun buildRequest(route: String?, requestData: SafeJsonObject?): SafeJsonObject {
            val request = SafeJsonObject.parse()
            request.putString("route", route)
            // With null requestData the result holds only the route. The session fields are
            // written into the caller's own requestData object.
            requestData?.let {
                session?.let { sessionValue ->
                    requestData.putLong("uid", sessionValue.currentUid)
                    requestData.putString("ticket", sessionValue.ticket)
                }

                // A failure while nesting is only printed, and the request is still returned with
                // just the route.
                try {
                    request.put("req_data", requestData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return request
        }
        @JvmField
        var sharedInstance: ObjectPool? = null
        @JvmStatic
        val instance: ObjectPool
            get() {
                // Double-checked creation. The unlocked read skips locking once the instance
                // exists, and the second read inside the lock stops two threads from each creating
                // one.
                val current = sharedInstance
                if (current == null) {
                    synchronized(ObjectPool::class.java) {
                        var created = sharedInstance
                        if (created == null) {
                            created = ObjectPool(0)
                            sharedInstance = created
                        }
                        return created
                    }
                }
                return current
            }
        @JvmField
        val arrayListFactory = ObjectPool(1)
        @JvmField
        var cachedInstance:ObjectPool? = null

        @JvmStatic
        fun logInfo(behavior:LoggingBehavior, tag:String, string:String?) {
            // Delegates to logWithArgs, so both calls have the same effect.
            logWithArgs(behavior, tag, string)
        }

        @JvmStatic
        fun logFormatted(behavior:LoggingBehavior, tag:String, format:String?, vararg args:Any?) {
            // Only the logging lock is taken; nothing is written
            synchronized(FacebookSdk.b) {}
        }

        @JvmStatic
        fun logWithArgs(behavior:LoggingBehavior, tag:String, string:String?) {
            // Only the logging lock is taken; nothing is written
            synchronized(FacebookSdk.b) {}
        }
    }

    override fun accept(throwable: Any?) {
        // The argument must be a Throwable or null. Anything else fails the cast before the error
        // is reported.
        MainThreadHandler.onError(OnErrorNotImplementedException(throwable as Throwable?))
    }

    override fun logCompressedProfile(){
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun logInstallResult(newState:Int, throwable:Any?){
        // Codes without a name, such as 9, map to an empty message.
        val diagnosticKey = when (newState) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only codes 6, 7 and 8 are logged as errors with the throwable attached. All other codes
        // become debug lines, and their throwable is dropped.
        if (newState == 6 ||
            newState == 7 ||
            newState == 8
        ) {
            Log.e("ProfileInstaller", diagnosticKey, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", diagnosticKey)
        }
    }

    override fun build(): BuildResult {
        return BuildResult()
    }

    override fun create(): Any? {
        return when (type) {
            // Any type other than 9 gets a new SHA-256 hasher on each call. If the algorithm is
            // unavailable, the exception is reported and null is returned, so callers must handle
            // null.
            9 -> ArrayList<Any?>()
            else -> {
                try {
                    DigestHasher(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    FailureUtils.handleException(e)
                    null
                }
            }
        }
    }
    override fun copyRange(newState: Int, i: Int, array: ByteArray?): ByteArray {
        // newState is the start offset in array and i is the length. For example, copyRange(2, 3,
        // src) returns src[2], src[3] and src[4]. A null array or an out-of-range value makes
        // System.arraycopy throw.
        val result = ByteArray(i)
        System.arraycopy(array, newState, result, 0, i)
        return result
    }

    val singleton: SingletonHolder
        get() {
            // Uses the same double-checked pattern on the static SingletonHolder.instance, so
            // every ObjectPool shares one holder.
            if (SingletonHolder.instance == null) {
                synchronized(SingletonHolder::class.java) {
                    if (SingletonHolder.instance == null) {
                        SingletonHolder.instance = SingletonHolder()
                    }
                }
            }
            return SingletonHolder.instance!!
        }
    fun clearAccessToken(appEventID:String) {
        // The inner lock on the same object is re-entrant, so nesting it does not block.
        synchronized(this) {
            FacebookSdk.i(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                // Marks the event id in the shared RequestLogger registry, overwriting any earlier
                // value for that id.
                RequestLogger.registry[appEventID] = "ACCESS_TOKEN_REMOVED"
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm:PackageManager, packageName:String):Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed, and the signatures array
        // it returns can be null.
        val pInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return pInfo.signatures
    }

    override fun loadFromExtractor(mediaExtractor: MediaExtractor, mediaFrameSource:Any?) {
        mediaExtractor.setDataSource(
            (mediaFrameSource as ParcelFileDescriptor).fileDescriptor
        )
    }

    override fun loadFromRetriever(mediaMetadataRetriever: MediaMetadataRetriever, mediaFrameSource:Any?) {
        // The source must be a ParcelFileDescriptor, and the retriever reads from its underlying
        // descriptor.
        mediaMetadataRetriever.setDataSource(
            (mediaFrameSource as ParcelFileDescriptor?)!!.fileDescriptor
        )
    }

    override fun transform(resource: RecyclableResource<Bitmap?>, options: DecodeOptions?): RecyclableResource<ByteArray?> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = resource.get() as Bitmap
        // The bitmap is recycled only after compression, because it must still be readable while
        // it is encoded. Quality 100 is the highest JPEG setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    override fun createPool(observable: BaseViewDataBinding?, viewId: Int, references: ReferenceQueue<Any?>?): WeakBindingReference{
        // Each call builds a new MultiCallbackHolder and returns its reference, so nothing is
        // reused between calls.
        return MultiCallbackHolder(observable, viewId, references).getPresenter()

    }




}
