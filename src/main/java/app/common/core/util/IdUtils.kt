package app.common.core.util

object IdUtils {
    /** The numeric id, or null when id is not a number. */
    fun parse(id: String?): Long? = id?.toLongOrNull()
}
