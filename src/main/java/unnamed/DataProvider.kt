package unnamed

interface DataProvider {
    val data: ActionCallback3
    /**
     * This is a suspend function, so callers must be inside a coroutine.
     */
    suspend fun collectWith(value: Function2<Any?, Any?, Any?>): Any?
}
