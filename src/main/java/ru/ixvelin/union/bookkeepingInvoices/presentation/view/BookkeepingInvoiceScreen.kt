/*
 * Shows a searchable, paged list of bookkeeping invoices. It is driven entirely by a
 * BookkeepingInvoiceStore.State, and every user action goes back out through the callbacks.
 * BookkeepingInvoiceScreen puts a SearchToolbar above a private Content composable. Content draws
 * the invoices in a LazyColumn, followed by a bottom spacer and an optional loading row. It also
 * shares its LazyListState with a LaunchedEffect that hands the scroll position, list size and
 * flags to subscribePagingListIndex together with onLoadNext.
 */
package ru.ixvelin.union.bookkeepingInvoices.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.bookkeepingInvoices.domain.entity.BookkeepingInvoiceDomain
import ru.ixvelin.union.bookkeepingInvoices.domain.entity.toDefaultItem
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

/**
 * Holds no state of its own, so it redraws only when the caller passes a new State or new insets.
 */
@Composable
fun BookkeepingInvoiceScreen(
    state: BookkeepingInvoiceStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (BookkeepingInvoiceDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    AppTheme {
        // Inset values are plain Ints read as dp, so a topInset of 24 becomes 24.dp of top
        // padding.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(top = appInsets.topInset.dp)) {
            SearchToolbar(
                title = stringResource(R.string.reserves_bookkeepingInvoice),
                navigationText = stringResource(R.string.main_books),
                onBackClickListener = onBackClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch,
                onSearchClickListener = onSearchClickListener
            )
            // Only the bottom inset goes down to Content, where it becomes trailing space in the
            // list rather than padding on the Column.
            Content(
                state.invoices,
                onItemClickListener,
                appInsets.bottomInset,
                state.isLoading,
                state.isListEndReached,
                onLoadNext
            )
        }
    }
}

@Composable
private fun Content(
    invoices: List<BookkeepingInvoiceDomain>,
    onItemClickListener: (BookkeepingInvoiceDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit
) {
    // The remembered state keeps the scroll position across recompositions and is the same object
    // the paging effect reads.
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        // Items are keyed by invoice id, and Compose rejects duplicate keys, so ids must be
        // unique. With three invoices, indices 0 and 1 get a divider and index 2 (lastIndex) does
        // not.
        itemsIndexed(invoices, key = { _, item -> item.id }) { index, elem ->
            DefaultListItem(
                item = elem.toDefaultItem(),
                onClick = { onItemClickListener(elem) },
                showDivider = index != invoices.lastIndex
            )
        }
        // This spacer is always added, even for an empty list, so the last invoice can scroll
        // clear of the navigation bar.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
        // The loading row comes after the spacer, so it appears below the bottom inset space.
        if (isLoading) item {
            Text(
                modifier = Modifier.padding(16.dp),
                text = "loading",
                color = Color.Black,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
    // Keyed on the first visible index, the invoice count and the flags, so the effect restarts
    // and re-checks paging with the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, invoices.size, isLoading, isEndReached) {
        // The helper receives the live listState plus the captured size and flags, and onLoadNext
        // is its only way to ask for more invoices.
        subscribePagingListIndex(
            listState = listState,
            listSize = invoices.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Preview
@Composable
fun BookkeepingInvoiceScreenPreview() {
    // The three invoices differ only in id, which keeps the list keys distinct, and all other
    // State fields keep their defaults.
    val state = BookkeepingInvoiceStore.State(
        invoices = listOf(
            BookkeepingInvoiceDomain(
                id = "1",
                name = "name3",
                code = "code3",
                partner = "name3"
            ),
            BookkeepingInvoiceDomain(
                id = "2",
                name = "name3",
                code = "code3",
                partner = "name3"
            ),
            BookkeepingInvoiceDomain(
                id = "3",
                name = "name3",
                code = "code3",
                partner = "name3"
            )
        )
    )
    // The five callbacks after appInsets are positional no-op lambdas in the order back, item
    // click, search text, search click, load next.
    BookkeepingInvoiceScreen(
        state,
        appInsets = AppInsets(),
        {},
        {},
        {},
        {},
        {}
    )
}
