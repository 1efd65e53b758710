/*
 * Holds the result of a Graph request: the HTTP connection, the parsed JSON object and any
 * FacebookRequestError. The five-argument constructor stores these and copies graphObject into
 * cachedGraphObject. One secondary constructor builds a response with a graph object and no error,
 * and the other builds one with an error and no graph object. The RequestContext, JSON array and
 * raw response string are accepted but not stored. toString reports the status code, the object
 * and the error.
 */
package unnamed

import com.facebook.FacebookRequestError
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class GraphResponse {
    val connection: HttpURLConnection?
    val graphObject: JSONObject?
    val error: FacebookRequestError?
    val cachedGraphObject: JSONObject?

    internal constructor(
        context: RequestContext,
        connection: HttpURLConnection?,
        graphObject: JSONObject?,
        graphObjectArray: JSONArray?,
        error: FacebookRequestError?
    ) {
        this.connection = connection
        this.graphObject = graphObject
        this.error = error
        cachedGraphObject = graphObject
    }

    internal constructor(
        context: RequestContext,
        connection: HttpURLConnection?,
        rawResponse: String,
        graphObject: JSONObject?
    ) : this(context, connection, graphObject, null, null)

    internal constructor(
        context: RequestContext,
        connection: HttpURLConnection?,
        error: FacebookRequestError?
    ) : this(context, connection, null, null, error)

    override fun toString(): String {
        // With no connection the code shows as 200 (HTTP_OK); if reading the status throws
        // IOException, it shows as "unknown".
        var responseCode: String
        responseCode = try {
            String.format(
                Locale.US,
                "%d",
                connection?.responseCode ?: HttpURLConnection.HTTP_OK
            )
        } catch (e: IOException) {
            "unknown"
        }
        return "{Response: " +
                " responseCode: " +
                responseCode +
                ", graphObject: " +
                graphObject +
                ", error: " +
                error +
                "}"
    }

    companion object {
        const val NO_ERROR_CODE = 0
    }
}
