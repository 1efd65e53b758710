/*
 * Extension helpers for adding to and removing from mutable collections, covering removal by
 * predicate and removal from either end of a list.
 */
package unnamed

import java.util.AbstractCollection
import java.util.RandomAccess

fun <T> addAll(iterable: Iterable<T>, collection: AbstractCollection<in T>) {
    if (iterable is Collection) {
        collection.addAll(iterable)
        return
    }
    iterable.forEach {
        collection.add(it)
    }
}

fun <T> MutableCollection<T>.addAll(elements: Array<out T>) {
    addAll(elements.asList())
}

/**
 * Removes every element whose predicate result equals predicateResultToRemove, so passing false
 * keeps matches and drops the rest; returns true if anything was removed.
 */
fun <T> MutableIterable<T>.removeAll(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    val iterator = iterator()
    var removed = false
    while (iterator.hasNext()) {
        if (predicate(iterator.next()) == predicateResultToRemove) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean) {
    // Survivors are compacted to the front, then the tail is cut from the end, which avoids a
    // shift per removal. For [1,2,3,4] removing evens, 1 and 3 move to indexes 0 and 1, writeIndex
    // ends at 2, and indexes 3 then 2 are removed.
    if (this is RandomAccess) {
        var writeIndex = 0
        val lastIndex = size - 1 // 最后一个元素的索引
        for (readIndex in 0..lastIndex) {
            val element = this[readIndex] // 要处理的元素
            if (!predicate(element)) { // 条件成立，元素不删除
                if (writeIndex != readIndex) {
                    this[writeIndex] = element // 相当于删除冒泡
                }
                writeIndex++
            }
        }
        if (writeIndex < size) { // 元素筛选完毕之后有需要删除
            for (i in lastIndex downTo writeIndex) { // 通过 removeAt 从末尾删除多余元素
                this.removeAt(i)
            }
        }
    } else {
        this.removeAll(predicate, true)
    }
}

fun <T> ArrayList<T>.removeFirst(): T? {
    // If throwNoSuchElement returns instead of throwing, the caller gets null for an empty list.
    if (this.isEmpty()) {
        SdkToggleTask.throwNoSuchElement("List is empty.")
        return null
    }
    return this.removeAt(0)
}

fun <T> MutableList<T>.removeFirstOrNull(): T? {
    return if (isEmpty()) null else removeAt(0)
}

fun <T> MutableList<T>.removeLast(): T? {
    if (this.isEmpty()) {
        SdkToggleTask.throwNoSuchElement("List is empty.")
        return null
    }
    return this.removeAt(this.lastIndex)
}
