/*
 * Declares an empty class whose only constructor takes a DefaultConstructorMarker that it does not
 * keep.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticCtorHolderA(marker: DefaultConstructorMarker)
