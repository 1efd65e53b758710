/*
 * Takes a DefaultConstructorMarker in its constructor but keeps no state.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorGuard(marker: DefaultConstructorMarker) {
}
