/*
 * Returns a LifecycleCoroutineScope from the top activity in ActivityStack, or from a Context. The
 * result is null unless that object is a FragmentActivity. Work launched in the scope is cancelled
 * when the activity is destroyed.
 */
package com.pelridor.xchat_core.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import unnamed.ActivityStack

fun currentLifecycleScope(): LifecycleCoroutineScope? {
    val currentActivity = ActivityStack.getInstance().topActivity
    return if (currentActivity is FragmentActivity) {
        currentActivity.lifecycleScope
    } else {
        null
    }
}

fun Context.lifeScope(): LifecycleCoroutineScope? {
    return if (this is FragmentActivity) {
        this.lifecycleScope
    } else {
        null
    }
}
