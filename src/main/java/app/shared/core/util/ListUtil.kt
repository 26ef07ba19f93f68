/*
 * Null-safe helpers: an empty list for null, or a shallow copy.
 */
package app.shared.core.util

object ListUtil {
    fun <T> nonNull(list: List<T>?): List<T> = list ?: emptyList()

    fun <T> copy(list: List<T>?): List<T>? = list?.toList()
}
