/*
 * Uploads a file to the Qiniu storage service and reports the public URL it gets back. Each upload
 * first asks the app server for an upload token and then hands the file and token to a lazily
 * built UploadManager. Log uploads use a client token; the other uploads send the current user's
 * uid and ticket. The returned URL is built from ACCESS_URL and the stored key, with
 * PIC_PROCESSING added for anything but video. Success and failure go to the caller's
 * RequestResultCallback when there is one; otherwise they are broadcast to IFileCoreClient
 * listeners through notifyClients.
 */
package com.pelridor.xchat_core.file

import com.qualerix.library_utils.log.LogUtil
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.rxnet.OkHttpManager

import java.io.File
import java.net.URI

import kotlin.LazyThreadSafetyMode

import unnamed.BaseNotifyingPresenter
import unnamed.RequestResultCallback
import unnamed.ParamsFactory
import unnamed.ServiceLocator

class FileStorageCoreImpl : BaseNotifyingPresenter(), IFileCore {

    private val TAG = "FileStorageCoreImpl"
    // The setting xchat.upload (Env) names the upload service: the files go to its host and are read under it.
    private val uploadServer = Env.uploadServer
    /**
     * Prefix of every URL that is handed out. A returned key "abc" gives ACCESS_URL + "abc" for
     * video and ACCESS_URL + "abc" + PIC_PROCESSING for every other upload.
     */
    private val ACCESS_URL = if (uploadServer != null) "$uploadServer/" else "https://cdn.example/"
    private val PIC_PROCESSING = "?imageslim"

    /**
     * Built once on first use, without locking. A malformed uploadServer makes URI.create throw at
     * that first upload.
     */
    private val uploadManager by lazy(LazyThreadSafetyMode.NONE) {
        if (uploadServer != null) {
            // A fixed zone of the setting's host, over https unless the setting names plain http.
            val server = URI.create(uploadServer)
            // The zone holds only the authority of the URI, meaning its host and any port, so any
            // path in the setting is not used for uploading.
            UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(server.authority)))
                .useHttps(!"http".equals(server.scheme, ignoreCase = true)).build())
        } else {
            // Without the setting the SDK's default configuration is used.
            UploadManager()
        }
    }

    /**
     * Sends no uid or ticket, so it does not depend on a signed-in user. Only uploadLog uses it.
     */
    private fun getClientUploadToken(callBack: HttpRequestCallBack<String>) {
        val params = ParamsFactory.create()
        OkHttpManager.getInstance().getRequest(UriProvider.getClientUploadToken(), params, callBack)
    }

    private fun getUploadToken(callBack: HttpRequestCallBack<String>) {
        val params = ParamsFactory.create()
        // IAuthCore is looked up at each call, so the token belongs to whoever is signed in when
        // the upload starts.
        params.put("uid", ServiceLocator.get(IAuthCore::class.java).currentUid.toString())
        params.put("ticket", ServiceLocator.get(IAuthCore::class.java).ticket)

        OkHttpManager.getInstance().getRequest(UriProvider.getUploadToken(), params, callBack)
    }

    /**
     * A callback takes precedence over broadcasting. Without one, image uploads fire
     * onUploadPhotoFail and all others, including video, fire onUploadFail without the code or
     * message. A null msg reaches the callback as "".
     */
    private fun onError(isUploadImage: Boolean = false, isVideo: Boolean = false,
                        callBack: RequestResultCallback? = null,
                        code: Int, msg: String?) {

        if (callBack != null) {
            callBack.onFail(code, msg ?: "")
        } else {
            if (isUploadImage) {
                notifyClients(IFileCoreClient::class.java, "onUploadPhotoFail")
            } else {
                notifyClients(IFileCoreClient::class.java, "onUploadFail")
            }
        }
    }

    /**
     * Differs from uploadFile only in which token request it passes on.
     */
    private fun uploadFileByClientToken(file: File?, isUploadImage: Boolean = false, isVideo: Boolean = false, callBack: RequestResultCallback? = null) {
        uploadFileInternal(file, isUploadImage, isVideo, callBack, {
            getClientUploadToken(it)
        })
    }

    private fun uploadFile(file: File?, isUploadImage: Boolean = false, isVideo: Boolean = false, callBack: RequestResultCallback? = null) {
        uploadFileInternal(file, isUploadImage, isVideo, callBack, {
            getUploadToken(it)
        })
    }

    // Requests an upload token first, then uploads the file with it.
    private fun uploadFileInternal(file: File?, isUploadImage: Boolean = false, isVideo: Boolean = false,
                                   callBack: RequestResultCallback? = null, tokenRequest: (HttpRequestCallBack<String>) -> Unit) {
        // A null file fails at once with code -2, before any network call.
        if (file != null) {
            tokenRequest.invoke(object : HttpRequestCallBack<String>() {
                override fun onSuccess(message: String?, token: String?) {
                    var flag = false
                    if (token != null) {
                        // An empty token is treated like a null one: flag stays false and the
                        // failure below is reported.
                        token.takeIf { it.isNotEmpty() }?.apply {
                            // No key is passed, so the name of the stored object is read from the
                            // "key" field of the response JSON.
                            uploadManager.put(file, null, this, { key, info, result ->
                                LogUtil.i(TAG, "do upload1 -- response success, key info : " + key)
                                LogUtil.i(TAG, "do upload1 -- response success, response info : " + info)
                                LogUtil.i(TAG, "do upload1 -- response success, result info : " + result)
                                // A missing or key-less response is reported as code -3.
                                if (result != null && result.has("key")) {
                                    val filePath: String = result.getString("key")
                                    if (isVideo) {
                                        val url = ACCESS_URL + filePath
                                        var success = false
                                        (callBack?.apply {
                                            onSuccess(url)
                                            success = true
                                        } ?: kotlin.run {
                                            success = false
                                        })
                                        if (!success) {
                                            notifyClients(IFileCoreClient::class.java, "onUpload", url)
                                        }
                                    } else {
                                        val url = ACCESS_URL + filePath + PIC_PROCESSING
                                        // Image uploads broadcast onUploadPhoto, while plain
                                        // uploads broadcast onUpload with the same URL shape.
                                        if (isUploadImage) {
                                            var success = false
                                            (callBack?.apply {
                                                onSuccess(url)
                                                success = true
                                            } ?: kotlin.run {
                                                success = false
                                            })
                                            if (!success) {
                                                notifyClients(IFileCoreClient::class.java, "onUploadPhoto", url)
                                            }
                                        } else {
                                            var success = false
                                            (callBack?.apply {
                                                onSuccess(url)
                                                success = true
                                            } ?: kotlin.run {
                                                success = false
                                            })
                                            if (!success) {
                                                notifyClients(IFileCoreClient::class.java, "onUpload", url)
                                            }
                                        }
                                    }
                                } else {
                                    LogUtil.i(TAG, "do upload1 -- response success, but do not contains key.")
                                    onError(isUploadImage, isVideo, callBack, -3, "upload file error, response is null or not contains key")
                                }
                            }, null)
                            // Marks only that the upload was started. Its outcome arrives later
                            // through the completion handler above.
                            flag = true
                        }

                    }
                    // Reached when the token was null or empty. It reports code -4.
                    if (!flag) {
                        LogUtil.i(TAG, "do uploadPhoto -- get token is null.")
                        onError(isUploadImage, isVideo, callBack, -4, "file is null, please reselect")
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    LogUtil.i(TAG, "do uploadPhoto -- get token error: code = $code msg = $msg")
                    // The token request's own code is passed through, and a null message is
                    // replaced with a fixed text.
                    onError(isUploadImage, isVideo, callBack, code, msg ?: "get token onFailure")
                }
            })
        } else {
            LogUtil.i(TAG, "do uploadPhoto -- file is null.")
            onError(isUploadImage, isVideo, callBack, -2, "file is null, please reselect")
        }
    }

    override fun upload(file: File?, callBack: RequestResultCallback) {
        uploadFile(file, false, false, callBack)
    }

    /**
     * Log files go out with the client token and are never flagged as image or video.
     */
    override fun uploadLog(file: File?, callBack: RequestResultCallback) {
        uploadFileByClientToken(file, false, false, callBack)
    }

    override fun uploadPhoto(file: File?, callBack: RequestResultCallback) {
        uploadFile(file, true, false, callBack)
    }

    override fun uploadVideo(file: File?, callBack: RequestResultCallback) {
        uploadFile(file, false, true, callBack)
    }

    /**
     * These overloads without a callback report results only through notifyClients, so listeners
     * must be registered before calling.
     */
    override fun upload(file: File?) {
        uploadFile(file, false, false, null)
    }

    override fun uploadPhoto(file: File?) {
        uploadFile(file, true, false, null)
    }

    override fun uploadVideo(file: File?) {
        uploadFile(file, false, true, null)
    }
}
