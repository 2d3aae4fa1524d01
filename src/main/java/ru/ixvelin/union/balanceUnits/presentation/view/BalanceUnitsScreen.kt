/*
 * Renders a paged list of balance units under a search toolbar, drawn entirely from a store State
 * that is passed in. BalanceUnitsScreen reads the state flags and insets, sends the search and
 * back callbacks to SearchToolbar, and hands the list data to Content. Content draws the rows, a
 * trailing spacer and, while loading, a spinner. Whenever the scroll position, list size or paging
 * flags change, it passes the list state to subscribePagingListIndex together with onLoadNext.
 */
package ru.ixvelin.union.balanceUnits.presentation.view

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain
import ru.ixvelin.union.balanceUnits.domain.entity.toDefaultItem
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

/**
 * Holds no state of its own: every user action leaves through a callback, and the screen changes
 * only when a new State is passed in.
 */
@Composable
fun BalanceUnitsScreen(
    state: BalanceUnitsStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (BalanceUnitsDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) = AppTheme(
) {
    // The top inset becomes padding so the toolbar sits below the status bar, while the bottom
    // inset is handed to Content as a raw Int.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = appInsets.topInset.dp
            )
    ) {
        // Whether the search field shows depends only on state.isShowSearch, and text changes are
        // forwarded without any filtering here.
        SearchToolbar(
            title = stringResource(id = R.string.balance_units_title),
            navigationText = stringResource(id = R.string.main_books),
            onSearchClickListener = onSearchClickListener,
            onBackClickListener = onBackClickListener,
            onSearchTextChanged = onSearchTextChanged,
            isShowSearch = state.isShowSearch
        )
        Content(
            balanceUnits = state.balanceUnits,
            onItemClickListener = onItemClickListener,
            navBarPadding = appInsets.bottomInset,
            isLoading = state.isLoading,
            isEndReached = state.isListEndReached,
            onLoadNext = onLoadNext
        )
    }
}

/**
 * Draws the rows and starts the paging check; navBarPadding is an Int that is converted to dp
 * where it is used.
 */
@Composable
private fun Content(
    balanceUnits: List<BalanceUnitsDomain>,
    onItemClickListener: (BalanceUnitsDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit
) {

    // Remembered so the scroll position survives recomposition as pages arrive; its
    // firstVisibleItemIndex is also a key of the effect below.
    val listState = rememberLazyListState()

    LazyColumn(state = listState) {
        // Keying by item.id keeps row identity stable when pages are appended, and Compose rejects
        // duplicate keys, so ids must be unique across all loaded pages.
        itemsIndexed(
            items = balanceUnits,
            key = { _, item -> item.id }) { index, item ->
            val isShowDivider = index != balanceUnits.lastIndex
            DefaultListItem(
                item = item.toDefaultItem(),
                onClick = {
                    onItemClickListener(item)
                },
                showDivider = isShowDivider
            )
        }

        // The bottom inset is added as a trailing item rather than as list padding, so the last
        // row can scroll clear of the navigation bar. It is not counted in listSize below.
        item {
            Spacer(
                modifier = Modifier
                    .height(navBarPadding.dp)
            )
        }

        // The spinner is an extra item placed after the spacer and exists only while isLoading is
        // true.
        if (isLoading) {
            item {
                CircularProgressIndicator(
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    // Re-checks paging whenever the first visible item, the list size or the paging flags change
    LaunchedEffect(listState.firstVisibleItemIndex, balanceUnits.size, isLoading, isEndReached) {
        // listSize counts only the data rows, not the spacer or spinner items.
        subscribePagingListIndex(
            listState = listState,
            listSize = balanceUnits.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Preview
@Composable
fun BalanceUnitsScreenPreview() {
    // Only balanceUnits is set, so every other State field keeps its default value.
    val state = BalanceUnitsStore.State(
        balanceUnits = listOf(
            BalanceUnitsDomain(
                id = "1",
                catalogItemName = "name1",
                code = "code1",
                title = "title1"
            ),
            BalanceUnitsDomain(
                id = "2",
                catalogItemName = "name2",
                code = "code2",
                title = "title2"
            ),
            BalanceUnitsDomain(
                id = "3",
                catalogItemName = "name3",
                code = "code3",
                title = "title3"
            )
        )
    )
    // Default-constructed insets are used, so the preview gets whatever padding those defaults
    // give.
    val insets = AppInsets()
    BalanceUnitsScreen(
        state = state,
        appInsets = insets,
        onBackClickListener = {},
        onItemClickListener = {},
        onSearchTextChanged = {},
        onSearchClickListener = {},
        onLoadNext = {}
    )
}
