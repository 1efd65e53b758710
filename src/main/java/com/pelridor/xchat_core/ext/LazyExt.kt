/*
 * Shorthands for Kotlin lazy. safeLazy locks so the initializer runs once across threads, while
 * unSafeLazy skips locking for single-thread access.
 */
package com.pelridor.xchat_core.ext

/**
 * 线程安全的延迟初始化
 * 如果指定了初始化函数，则首次访问属性时会调用该函数，晚初始化
 */
fun <T> safeLazy(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
}

/**
 * 非线程安全的延迟初始化
 *
 * 如果指定了初始化函数，则首次访问属性时会调用该函数，晚初始化
 */
fun <T> unSafeLazy(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
