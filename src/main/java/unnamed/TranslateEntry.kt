/*
 * Mutable record of a text, its expanded flag and its cancel count.
 */
package unnamed

internal data class TranslateEntry(var content: String, var expanded: Boolean, var cancelCount: Int)
