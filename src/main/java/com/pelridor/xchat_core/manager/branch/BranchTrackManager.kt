/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.pelridor.xchat_core.manager.branch

object BranchTrackManager
