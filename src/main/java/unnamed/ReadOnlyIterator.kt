/*
 * Walks an AbstractReadOnlyList by index starting from 0, returning list.get for each index and
 * moving one step on each next call. It never changes the list.
 */
package unnamed

open class ReadOnlyIterator : Iterator<Any?> {
    @JvmField
    var index: Int = 0
    @JvmField
    val list: AbstractReadOnlyList

    constructor(list: AbstractReadOnlyList) {
        this.list = list
    }

    /**
     * 检查是否还有下一个元素。
     *
     * @return 如果存在下一个元素，则返回 true；否则返回 false。
     */
    final override fun hasNext(): Boolean {
        // list.size is read on every call, so the bound follows the list's current size.
        return this.index < this.list.size
    }

    /**
     * 获取并返回下一个元素。
     *
     * 此方法通过递增索引访问列表中的下一个元素，并返回该元素。
     * 如果调用时已经没有更多的元素，则调用 crash 函数。
     *
     * @return 返回列表中的下一个元素。
     */
    final override fun next(): Any? {
        if (hasNext()) {
            val list = this.list
            val i = this.index
            // index advances before get is called, so the next call moves on even if get throws.
            this.index = i + 1

            return list.get(i)
        } else {
            // If crash() returns normally, next yields null.
            crash()
            return null
        }
    }

    /**
     * 移除当前元素。
     *
     * 该方法未实现，直接抛出UnsupportedOperationException异常。
     *
     * @throws UnsupportedOperationException 当调用该方法时，抛出此异常。
     */
    fun remove() {
        // On the JVM this is the remove that java.util.Iterator callers reach, and it always
        // throws.
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
