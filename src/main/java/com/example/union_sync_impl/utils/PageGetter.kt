package com.example.union_sync_impl.utils

class PageGetter(private val offset: Long?, private val limit: Long?) {

    val pageSize get() = limit ?: PAGE_SIZE

    /**
     * Integer division: offset 120 with page size 50 gives page 2; a null offset gives null.
     */
    fun getPage(pageSize: Long): Long? {
        return offset?.let { it / pageSize }
    }

    private companion object {
        private const val PAGE_SIZE = 50L
    }

}

/** The rows whose name holds [textQuery], ignoring case; all rows when it is null. */
internal fun <T> List<T>.filterByName(textQuery: String?, name: (T) -> String?): List<T> =
    if (textQuery == null) this else filter { name(it).orEmpty().contains(textQuery, ignoreCase = true) }

/** One page of a list read whole: [limit] rows from [offset]. */
internal fun <T> List<T>.page(offset: Long?, limit: Long?): List<T> =
    drop((offset ?: 0).toInt()).let { if (limit != null) it.take(limit.toInt()) else it }
