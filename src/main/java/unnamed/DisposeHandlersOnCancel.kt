/*
 * On cancellation, disposes every held handle in array order; disposeAll can also be called
 * directly.
 */
package unnamed

internal class DisposeHandlersOnCancel(private val handles: Array<JobNodeHolder>) : CancelHandler {
    override fun invoke(cause: Throwable?) {
        disposeAll()
    }

    fun disposeAll() {
        for (handle in handles) handle.handle.dispose()
    }

    override fun toString(): String = "DisposeHandlersOnCancel[$handles]"
}
