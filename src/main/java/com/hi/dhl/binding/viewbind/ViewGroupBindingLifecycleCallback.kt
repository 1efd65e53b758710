/*
 * Public callback holding a ViewGroupViewBinding whose invoke always throws NullPointerException,
 * whatever the owner's state.
 */
package com.hi.dhl.binding.viewbind

/**
 * lifecycle onDestroy 执行的回调
 */
class ViewGroupBindingLifecycleCallback(private val owner: ViewGroupViewBinding) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
