package com.pritatro.utils.paging

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Paginator<Item>(
    private val onSuccess: suspend (List<Item>) -> Unit,
    private val onError: suspend (Throwable?) -> Unit,
    private val onLoadUpdate: (Boolean) -> Unit,
    private val onEndReached: () -> Unit,
    private val limit: Long = PAGE_SIZE,
    private val isEndReached: (data: List<Item>) -> Boolean = { it.isEmpty() }
) {

    private var offset = 0L
    private val pagingList = mutableListOf<Item>()

    private val loadNextMutex = Mutex()

    suspend fun loadPage(
        getData: suspend (offset: Long) -> Result<List<Item>>
    ) {
        loadNextMutex.withLock { loadNextItems(getData) }
    }

    suspend fun onLoadNext(
        getData: suspend (offset: Long) -> Result<List<Item>>
    ) {
        // A call made while another load holds the lock returns at once, so overlapping requests
        // are dropped rather than queued. loadPage waits for the lock, so a screen's first
        // onLoadNext and the store's first loadPage never both read offset 0.
        if (!loadNextMutex.tryLock()) return

        try {
            loadNextItems(getData)
        } finally {
            loadNextMutex.unlock()
        }
    }

    private suspend fun loadNextItems(
        getData: suspend (offset: Long) -> Result<List<Item>>
    ) {
        onLoadUpdate(true)
        val result = getData(offset)

        // Offset stays unchanged on failure, so the next call requests the same page again.
        result.onFailure {
            onLoadUpdate(false)
            onError(it)
            return
        }

        val items = result.getOrThrow()
        // Offset grows by limit, not by items received: a 4-item page still moves offset from 10
        // to 20.
        offset += limit
        pagingList.addAll(items)

        // An empty page adds nothing, so onSuccess is not called with an unchanged list; an empty
        // first page (after reset()) still is, so the previous rows go.
        if (items.isNotEmpty() || pagingList.isEmpty()) {
            onSuccess(pagingList.toList())
        }
        if (isEndReached(items)) {
            onEndReached()
        }

        onLoadUpdate(false)
    }

    /** From the first page, loads page after page until one adds nothing (or fails); gives all that it holds. */
    suspend fun loadAll(getData: suspend (offset: Long) -> Result<List<Item>>): List<Item> {
        reset()
        do {
            val loaded = pagingList.size
            loadPage(getData)
        } while (pagingList.size > loaded)
        return pagingList.toList()
    }

    fun reset() {
        offset = 0L
        pagingList.clear()
    }

    companion object {
        const val PAGE_SIZE = 10L
    }
}
