package app.main.core.model

/** One page of a paged list. */
class PageResult<T>(var list: List<T>? = null, var total: Int = 0)
