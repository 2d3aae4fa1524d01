/*
 * Watches a lazy list's scroll position and calls onLoadNext when its last item shows, unless
 * isLoading or isListEndReached was passed true.
 */
package com.pritatro.utils.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

suspend fun subscribePagingListIndex(
    listState: LazyListState,
    listSize: Int,
    isLoading: Boolean,
    isListEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    snapshotFlow {
        val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // An empty list counts as reached; listSize 10 with last visible index 9 gives true.
        listSize == 0 || lastVisibleItemIndex >= listSize - 1
    }
        .filter { lastReached ->
            lastReached && !isLoading && !isListEndReached
        }
        .distinctUntilChanged()
        .collect {
            // Only true passes the filter, so this runs at most once per call.
            onLoadNext()
        }
}
