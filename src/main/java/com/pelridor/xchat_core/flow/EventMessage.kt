/*
 * Carries an integer key with one payload, plus a lazily created string-keyed map of extra values
 * that put fills and get reads back.
 */
package com.pelridor.xchat_core.flow

class EventMessage(
    var key: Int = 0,
    var message: Any? = null
) {
    private var messageMap: HashMap<String, Any?>? = null

    constructor(key: Int) : this(key, null)

    fun <T> get(key: String): T? {
        return try {
            // Returns null when put was never called or the key was never stored.
            messageMap?.get(key) as? T
        } catch (e: ClassCastException) {
            e.printStackTrace()
            null
        }
    }

    fun put(key :String,message:Any?){
        if (messageMap == null){
            messageMap = HashMap()
        }
        messageMap?.put(key, message)
    }
}
