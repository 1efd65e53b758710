package unnamed

import com.pelridor.xchat_core.model.BaseMvpModel
import java.io.File

/**
 * Uploads the app's log bundle (see [LogUploadTask]) and posts its URL to the server; the result
 * goes to the listener given to [uploadLog].
 */
class LogModel : BaseMvpModel() {

    private var listener: ((Boolean) -> Unit)? = null

    /**
     * [file] is a log file the caller already has (null: the bundle of [logType]'s logs is made);
     * [logId] is sent with the URL when positive.
     */
    @JvmOverloads
    fun uploadLog(file: File?, logType: Int, logId: Int, listener: ((Boolean) -> Unit)? = null) {
        this.listener = listener
        TaskExecutors.execute(LogUploadTask(this, logType, logId.toLong(), file == null))
    }

    fun notifyResult(success: Boolean) {
        listener?.invoke(success)
    }
}
