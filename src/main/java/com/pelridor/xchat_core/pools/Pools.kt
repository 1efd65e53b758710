/*
 * Holds the object-pool contract that SimplePool implements; the outer class itself cannot be
 * instantiated.
 */
package com.pelridor.xchat_core.pools

class Pools private constructor() {
    /**
     * 对象池接口
     */
    interface Pool<T> {
        fun acquire(): T?
        fun release(instance: T): Boolean
        fun clear()
    }
}
