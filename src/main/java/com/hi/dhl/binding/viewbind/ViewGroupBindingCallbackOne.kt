/*
 * Private no-argument callback bound to a ViewGroupViewBinding; every invoke throws
 * NullPointerException.
 */
package com.hi.dhl.binding.viewbind

private class ViewGroupBindingCallbackOne(private val owner: ViewGroupViewBinding) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
