/*
 * Marks a Runnable as a task that DelayTaskDispatcher queues and runs during looper idle time.
 */
package com.pelridor.xchat_core.manager.dispatcher

interface DelayTask : Runnable {

}
