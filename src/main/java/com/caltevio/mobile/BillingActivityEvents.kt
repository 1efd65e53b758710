package com.caltevio.mobile

/**
 * What goes on once Play Billing's proxy screen (ProxyBillingActivity) is destroyed:
 * ActivityLifecycleTracker runs it on the scope of the screen left on top. A billing screen that
 * launches a purchase flow sets it to go on with its orders; until one does, nothing waits.
 */
var onBillingActivityDestroyed: suspend () -> Unit = {}
