/*
 * Holds nothing: the constructor takes a nullable DefaultConstructorMarker and discards it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(marker: DefaultConstructorMarker?)
