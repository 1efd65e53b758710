/*
 * Walks a tree depth-first in pre-order. Each element is returned, and if transform gives it a
 * non-empty iterator, the current iterator is pushed on stack and those children are walked next.
 */
package unnamed

internal class FlatMapIterator<T, R>(
    private var currentIterator: Iterator<T>,
    private val transform: (T) -> Iterator<T>?
) : Iterator<T> {
    private val stack = ArrayList<Iterator<T>>()

    override fun hasNext(): Boolean {
        return currentIterator.hasNext()
    }

    override fun next(): T {
        val result = currentIterator.next()
        val transformNext = transform(result)
        if (transformNext != null && transformNext.hasNext()) {
            stack.add(currentIterator)
            currentIterator = transformNext
            return result
        }
        else {
            // After a leaf, exhausted iterators are popped until one with elements remains or
            // stack is empty, so hasNext only has to check the current iterator.
            while (!currentIterator.hasNext() && stack.isNotEmpty()) {
                currentIterator = stack.last()
                stack.removeAt(stack.lastIndex)
            }
            return result
        }
    }

}
