package com.pritatro.utils.paging

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class PaginatorTest {

    @Test
    fun aScreensLoadNextDuringTheStoresFirstLoadAddsNoSecondCopyAndAnEmptySearchEmptiesTheList() = runBlocking {
        val shown = mutableListOf<List<String>>()
        val offsets = mutableListOf<Long>()
        val paginator = Paginator<String>({ shown += it }, {}, {}, {})
        val gate = CompletableDeferred<Unit>()
        val firstPage: suspend (Long) -> Result<List<String>> = { offset ->
            offsets += offset
            gate.await()
            Result.success(listOf("ao-1", "ao-2"))
        }

        // The store's first loadPage is still reading when the screen's OnLoadNext comes.
        val store = launch { paginator.loadPage(firstPage) }
        yield()
        val screen = launch { paginator.onLoadNext(firstPage) }
        yield()
        gate.complete(Unit)
        store.join()
        screen.join()
        assertEquals(listOf(0L), offsets)
        assertEquals(listOf(listOf("ao-1", "ao-2")), shown)

        // A search that matches nothing: the first page after reset() is empty and replaces the rows.
        paginator.reset()
        paginator.loadPage { Result.success(emptyList()) }
        assertEquals(emptyList<String>(), shown.last())
    }
}
