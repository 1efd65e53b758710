package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Stateless holder; its only constructor takes the compiler's synthetic-constructor marker.
class MarkerConstructorHolder(marker: DefaultConstructorMarker?) {
}
