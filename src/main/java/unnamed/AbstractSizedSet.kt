/*
 * Set base whose subclasses supply size; the constructor's Int argument is ignored.
 */
package unnamed

import java.util.AbstractSet

abstract class AbstractSizedSet<T>() : AbstractSet<T>() {
    abstract override val size: Int

    constructor(ignored: Int) : this()
}
