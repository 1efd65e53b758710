/*
 * Private no-argument callback bound to a DialogDelegate; every invoke throws
 * NullPointerException.
 */
package com.hi.dhl.binding.base

private class DialogDelegateCallback(private val owner: DialogDelegate) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
