/*
 * Property delegate that keeps its value only through a WeakReference, so a read returns null when
 * nothing was set or the referent was collected.
 */
package com.pelridor.xchat_core.ext

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty

class WeakReferenceDelegate<T>() {

    private var weakReference: WeakReference<T>? = null

    constructor(value: T) : this() {
        weakReference = WeakReference(value)
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T? = weakReference?.get()

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        weakReference = WeakReference(value)
    }
}
