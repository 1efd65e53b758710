/*
 * Reacts to billing-client callbacks delivered through a reflective proxy. A successful setup sets
 * the shared connected flag and runs the callback, and a disconnect clears the flag. Calls are
 * ignored once the crash handler has recorded this instance, and any throwable is passed to that
 * handler.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class BillingSetupHandler(private val callback: Runnable) : InvocationHandler {
    override fun invoke(o: Any, method: Method, objects: Array<Any>?): Any? {
        if (!CrashHandler.crashingObjects.contains(this)) {
            try {
                if ("onBillingSetupFinished" == method.name) {
                    val billingResult = if (objects != null) ArrayUtils.getItem(0, objects) else null
                    val clazz = RouteUtils.loadClassOrNull("com.android.billingclient.api.BillingResult")
                    if (clazz != null) {
                        val mOnResponse = RouteUtils.getMethodSafely(clazz, "getResponseCode")
                        if (mOnResponse != null) {
                            val responseCode = RouteUtils.invokeMethodSafely(clazz, billingResult, mOnResponse)
                            // The response code is read by looking up the billing class and method
                            // by name; only 0 counts as success, and any other or null result
                            // leaves the flag and callback untouched.
                            if (responseCode == 0) {
                                BillingStateHolder.serviceConnected.set(true)
                                callback.run()
                            }
                        }
                    }
                } else if (method.name.startsWith("onBillingServiceDisconnected")) {
                    BillingStateHolder.serviceConnected.set(false)
                }
            } catch (e: Throwable) {
                CrashHandler.handleThrowable(this, e)
            }
        }
        return null
    }
}
