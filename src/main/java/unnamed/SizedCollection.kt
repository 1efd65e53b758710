package unnamed

import java.util.AbstractCollection

abstract class SizedCollection<E>() : AbstractCollection<E>(), MutableCollection<E> {
    // Overload that only distinguishes the constructor; the argument is not used
    constructor(marker: Int) : this()

    /**
     * Size is recomputed on every read and subclasses cannot override this.
     */
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
}
