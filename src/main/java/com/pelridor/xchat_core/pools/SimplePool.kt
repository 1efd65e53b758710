/*
 * A fixed-capacity last-in-first-out store of reusable objects. release pushes onto an array,
 * acquire pops the most recently released object, and clear empties the whole array.
 */
package com.pelridor.xchat_core.pools

open class SimplePool<T : Any> : Pools.Pool<T> {
    /**
     * Slots below mPoolSize hold pooled objects; all slots from mPoolSize upward are null.
     */
    val mPool: Array<Any?>

    var mPoolSize: Int
    private val maxPoolSize: Int

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.maxPoolSize = maxPoolSize
        this.mPool = arrayOfNulls(maxPoolSize)
        this.mPoolSize = 0
    }

    override fun acquire(): T? {
        if (mPoolSize > 0) {
            val lastPooledIndex = mPoolSize - 1
            // Pops from the top. For example, releasing a and then b and calling acquire returns
            // b.
            val instance = mPool[lastPooledIndex] as T
            mPool[lastPooledIndex] = null
            mPoolSize--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Identity check, so a second release of the same object throws even when there is free
        // space.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // With a max size of 2 and two objects pooled, a third release returns false and the
        // caller keeps that object.
        if (mPoolSize < mPool.size) {
            mPool[mPoolSize] = instance
            mPoolSize++
            return true
        }
        return false
    }

    /**
     * This is a linear scan over the occupied slots, so each release costs O(mPoolSize).
     */
    private fun isInPool(instance: T): Boolean {
        for (i in 0..<mPoolSize) {
            if (mPool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun clear() {
        if (mPool.isEmpty()) {
            return
        }
        val size = mPool.size
        for (i in 0..<size) {
            mPool[i] = null
        }
        mPoolSize = 0
    }
}
