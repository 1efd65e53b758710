/*
 * Wraps a no-argument lambda as a callback that runs it on each invoke.
 */
package com.hi.dhl.binding

class LifecycleDestroyCallback(
    private val destroyed: () -> Unit
) : () -> Unit {

    override fun invoke() {
        destroyed()
    }

}
