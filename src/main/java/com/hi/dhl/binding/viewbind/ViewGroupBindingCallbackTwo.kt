/*
 * A second private callback over a ViewGroupViewBinding; calling it always throws
 * NullPointerException.
 */
package com.hi.dhl.binding.viewbind

private class ViewGroupBindingCallbackTwo(private val owner: ViewGroupViewBinding) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
