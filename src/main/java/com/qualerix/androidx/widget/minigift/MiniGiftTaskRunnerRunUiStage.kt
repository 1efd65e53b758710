/*
 * Runs uiStage synchronously on the caller's thread with result, passing null through unchanged.
 */
package com.qualerix.androidx.widget.minigift

private fun runUiStage(uiStage: (Any?) -> Unit, result: Any?): Unit = uiStage(result)
