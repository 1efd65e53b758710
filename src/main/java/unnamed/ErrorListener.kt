package unnamed

import com.pelridor.xchat_framework.http_image.http.RequestError

/** Told when a request of the download queue fails (the failure side of its ResponseListener). */
fun interface ErrorListener {
    fun onError(error: RequestError)
}
