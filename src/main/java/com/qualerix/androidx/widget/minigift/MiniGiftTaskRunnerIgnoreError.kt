/*
 * Consumes any exception receiver by returning Unit, so nothing is logged or rethrown.
 */
package com.qualerix.androidx.widget.minigift

private fun Exception.ignoreError() = Unit
