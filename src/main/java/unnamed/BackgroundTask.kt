/*
 * Runs one of several background jobs picked by kind, each casting its inputs back out of five
 * untyped fields. Kind 0 fetches a JSON document over HTTP, stores one string value from it in a
 * shared ref, and then signals a condition so that a thread waiting on the lock can continue. Kind
 * 1 builds a picture payload off the main thread and posts a kind 2 task, which logs the payload
 * and starts the upload. Any other kind rebuilds a video request and hands it to a sink.
 */
package unnamed

import android.util.Log
import androidx.camera.core.impl.Timebase
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.nos.NosService
import com.caltevio.mobile.ui.match.MatchNimMsgPicture
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Objects
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import org.json.JSONObject

/** Runnable whose work is chosen by [kind]; the other fields hold that work's arguments. */
class BackgroundTask : Runnable {
    val kind: Int
    val first: Any?
    val second: Any?
    val fourth: Any?
    val third: Any?
    val fifth: Any?

    constructor(activity: UserAutoMatchActivity, file: File, picture: MatchNimMsgPicture, content: String, pictures: ArrayList<MatchNimMsgPicture>) {
        // This constructor serves the kind 2 step posted from kind 1. The picture goes into fourth
        // and the content into third, matching the casts in the kind 2 branch of run.
        this.kind = 2
        this.first = activity
        this.second = file
        this.fourth = picture
        this.third = content
        this.fifth = pictures
    }

    /**
     * This is the generic constructor. The caller must order the arguments to match the casts of
     * the chosen kind, since a mismatch only shows up as a ClassCastException inside run.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> {
                // Reads one value from the JSON at the URL into the ref, then wakes the waiting thread.
                val url = first as URL
                val ref = second as Ref.ObjectRef<String>
                val key = third as String
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition
                val openConnection: URLConnection = url.openConnection()
                val connection = openConnection as HttpURLConnection
                try {
                    val inputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                    // The whole body is read as UTF-8 text before parsing. optString yields an
                    // empty string when the key is absent, so the ref keeps its earlier value only
                    // when an exception is thrown.
                    val text = reader.readText()
                    connection.inputStream.close()
                    ref.element = JSONObject(text).optString(key)
                } catch (e: Exception) {
                    Log.d(PublicKeyFetcher::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    // The finally block runs on success and failure alike, so the waiting thread
                    // is woken even when the fetch or the parse fails. signal is called while
                    // holding the lock, as a ReentrantLock condition requires.
                    connection.disconnect()
                    lock.withLock {
                        condition.signal()
                    }
                }
            }
            1 -> {
                val activity = first as UserAutoMatchActivity
                val file = second as File
                val fileName = third as String
                val content = fourth as String
                val pictures = fifth as ArrayList<MatchNimMsgPicture>
                try {
                    val picture = UserAutoMatchActivity.createPicturePayload(file, fileName)
                    // The built payload goes back to the main thread in a kind 2 task. fileName is
                    // not passed on; kind 2 logs the name from the payload instead.
                    ThreadUtils.postToMain(BackgroundTask(activity, file, picture, content, pictures))
                } catch (e: Exception) {
                    ThreadUtils.postToMain(ActionRunnable(activity, 7))
                }
            }
            2 -> {
                val activity = first as UserAutoMatchActivity
                val file = second as File
                val picture = fourth as MatchNimMsgPicture
                val content = third as String
                val pictures = fifth as ArrayList<MatchNimMsgPicture>
                LogUtil.d("UserAutoMatchActivity",
                        "size: " + file.length() + ", md5: " + picture.md5 + ", width: " + picture.w
                        + ", height: " + picture.h + ", ext: " + picture.ext + ", name: "
                        + picture.name)
                // The file is uploaded with a fixed image/jpeg type. PictureUploadCallback
                // receives the activity, the payload, the content and the picture list.
                NIMClient.getService(NosService::class.java).upload(file, "image/jpeg")
                        .setCallback(PictureUploadCallback(activity, picture, content, pictures))
            }
            else -> {
                val videoCapture = first as androidx.camera.video.i
                val edge = second as RoomPlayerContract
                val camera = third as ServiceOwner
                val config: ConfigSource = fourth as dz5
                val timebase = fifth as Timebase
                // Only rebuilds the request while the capture is still bound to the same camera.
                if (camera === videoCapture.c()) {
                    videoCapture.t = edge.createRequest(camera, true)
                    // retrieve is cast to a nullable VideoSink, and requireNonNull throws a
                    // NullPointerException when no sink is found, so onRequest is never called on
                    // a null output.
                    val output = config.retrieve(dz5.b) as VideoSink?
                    Objects.requireNonNull(output)
                    output!!.onRequest(videoCapture.t, timebase)
                    videoCapture.N()
                }
            }
        }
    }
}
