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
