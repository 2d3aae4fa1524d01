/*
 * Draws the shared search list: a toolbar, then a LazyColumn of items, a bottom-inset spacer and,
 * while a page loads, a spinner. Paging is driven from here. A LaunchedEffect restarts whenever
 * the first visible index, the item count, or the loading or end flag changes. It hands these
 * values to subscribePagingListIndex, which decides whether to call onLoadNext.
 */
package ru.ixvelin.union.search.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme

/**
 * The screen that the searchable lists share: the search toolbar under [title] and the list of
 * [items], each drawn by [itemContent], loaded page by page as it scrolls.
 */
@Composable
@Suppress("LongParameterList")
fun <T> SearchPageScreen(
    title: String,
    items: List<T>,
    key: (T) -> Any,
    itemContent: @Composable (item: T, showDivider: Boolean) -> Unit,
    isShowSearch: Boolean,
    isLoading: Boolean,
    isListEndReached: Boolean,
    appInsets: AppInsets,
    onBackClicked: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onLoadNext: () -> Unit,
    onFilterClicked: (() -> Unit)? = null,
    isFilterApplied: Boolean = false,
    navigationText: String = stringResource(id = R.string.main_books),
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp)
        ) {
            // Lists without filters leave onFilterClicked at its null default, and it is passed on
            // unchanged.
            SearchToolbar(
                title = title,
                navigationText = navigationText,
                onBackClickListener = onBackClicked,
                onSearchClickListener = onSearchClicked,
                onFilterClickListener = onFilterClicked,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = isShowSearch,
                isFilterApplied = isFilterApplied
            )
            // The paging effect below reads this same state to learn how far the list has been
            // scrolled.
            val listState = rememberLazyListState()
            LazyColumn(state = listState) {
                // The divider flag is false only for the last item, so no line is drawn under the
                // final row. The caller's key must be unique per item, or LazyColumn throws.
                itemsIndexed(items = items, key = { _, item -> key(item) }) { index, item ->
                    itemContent(item, index != items.lastIndex)
                }
                // The spacer follows the items, so the last row can scroll clear of the bottom
                // inset.
                item {
                    Spacer(modifier = Modifier.height(appInsets.bottomInset.dp))
                }
                // While loading, the spinner is the final entry, placed after the spacer.
                if (isLoading) {
                    item {
                        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                    }
                }
            }
            // Each key change cancels and restarts the effect, so the paging check always sees the
            // current size and flags rather than stale ones.
            LaunchedEffect(listState.firstVisibleItemIndex, items.size, isLoading, isListEndReached) {
                subscribePagingListIndex(
                    listState = listState,
                    listSize = items.size,
                    isLoading = isLoading,
                    isListEndReached = isListEndReached,
                    onLoadNext = onLoadNext
                )
            }
        }
    }
}
