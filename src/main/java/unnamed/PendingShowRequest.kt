/*
 * Weakly references an activity and a limit-reached callback, so neither is kept alive here.
 */
package unnamed

import android.app.Activity

import java.lang.ref.WeakReference

data class PendingShowRequest(
    val activity: WeakReference<Activity>,
    val onLimitReached: WeakReference<() -> Unit>
)
