// kotlin.enums.EnumEntries is sealed to the standard library, whose own EnumEntriesList this is.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.util.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

/**
 * List of enum entries backed by an array; entries are looked up by their ordinal.
 */
private class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean = containsEntry(element)

    /**
     * Relies on entries[i].ordinal == i; the identity check rejects a different constant with the
     * same ordinal.
     */
    private fun containsEntry(element: T): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int = indexOfByOrdinal(element)

    private fun indexOfByOrdinal(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * An enum constant appears at most once, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOfEntry(element)

    private fun indexOfEntry(element: T): Int = indexOf(element)
}
