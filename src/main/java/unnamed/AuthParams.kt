package unnamed

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager

/**
 * The signed-in user's credentials put into a request's parameters: the uid under one key, then
 * the ticket under another, handing on the app's HTTP client that sends the request.
 */
object AuthParams {
    /** Puts the current uid under [key]; the auth core is handed on for the ticket. */
    @JvmStatic
    fun putUid(core: IAuthCore, params: MutableMap<String, String>, key: String): IAuthCore {
        params[key] = core.currentUid.toString()
        return core
    }

    /** Puts the ticket under [key]; the request then goes through the app's HTTP client. */
    @JvmStatic
    fun putTicket(core: IAuthCore, params: MutableMap<String, String>, key: String): OkHttpManager {
        params[key] = core.ticket
        return OkHttpManager.getInstance()
    }
}
