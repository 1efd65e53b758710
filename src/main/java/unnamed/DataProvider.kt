/*
 * Exposes a flow of untyped values and a suspending collect that takes a two-argument function.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface DataProvider {
    val data: Flow<Any?>
    suspend fun collectWith(value: Function2<Any?, Any?, Any?>): Any?
}
