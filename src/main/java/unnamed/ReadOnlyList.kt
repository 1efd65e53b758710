/*
 * A marker interface over a List of nullable elements; it adds no members.
 */
package unnamed

interface ReadOnlyList : List<Any?>
