/*
 * Shows a paged list of stores under a search toolbar, with padding for the system insets.
 * StoresScreen takes everything it draws from a StoresStore.State and passes user actions out
 * through callbacks. The only state it holds is the list scroll position, remembered in Content.
 * Content draws one row per store, a bottom spacer and an optional loader row. It then hands the
 * scroll state, list size and flags to subscribePagingListIndex, which receives onLoadNext for
 * requesting the next page.
 */
package ru.ixvelin.union.stores.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.stores.domain.entity.StoresDomain
import ru.ixvelin.union.stores.domain.entity.toDefaultItem
import ru.ixvelin.union.stores.presentation.store.StoresStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun StoresScreen(
    state: StoresStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (domain: StoresDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp)
        ) {
            // The search field is shown only while state.isShowSearch is true; search text and
            // clicks go straight back to the caller.
            SearchToolbar(
                title = stringResource(id = R.string.stores_title),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(id = R.string.main_books),
                onSearchClickListener = onSearchClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch
            )
            // The bottom inset is passed as a raw Int and turned into dp inside Content for the
            // trailing spacer.
            Content(
                dataList = state.stores,
                onItemClickListener = onItemClickListener,
                navBarPadding = appInsets.bottomInset,
                isLoading = state.isLoading,
                isEndReached = state.isListEndReached,
                onLoadNext = onLoadNext
            )
        }
    }
}

@Composable
private fun Content(
    dataList: List<StoresDomain>,
    onItemClickListener: (domain: StoresDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit
) {
    // The scroll state is remembered so that it survives recomposition. The paging effect below
    // needs it to read the position the user has scrolled to.
    val lazyListState = rememberLazyListState()

    LazyColumn(
        state = lazyListState
    ) {
        // Each item id is used as its LazyColumn key, so ids in dataList must be unique; rows keep
        // their identity when pages are appended.
        itemsIndexed(
            items = dataList,
            key = { _, item -> item.id }
        ) { index, item ->
            val isNotLast = dataList.lastIndex != index
            // isNotLast is false only for the final store. With three stores, indices 0 and 1 get
            // true and index 2 gets false.
            DefaultListItem(item = item.toDefaultItem(), { onItemClickListener(item) }, isNotLast)
        }
        // The spacer always follows the stores, even when the list is empty, so the last row can
        // scroll clear of the navigation bar.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
        if (isLoading) {
            // The loader sits after the spacer, so it appears below the inset padding while a page
            // is loading.
            item { CircularProgressIndicator(modifier = Modifier.padding(16.dp)) }
        }
    }

    // Keyed on the first visible index, the size and the loading and end flags, so this restarts
    // and re-checks paging with the current values. listSize counts only stores, not the spacer
    // or loader rows.
    LaunchedEffect(lazyListState.firstVisibleItemIndex, dataList.size, isLoading, isEndReached) {
        subscribePagingListIndex(
            listState = lazyListState,
            listSize = dataList.size,
            isListEndReached = isEndReached,
            isLoading = isLoading,
            onLoadNext = onLoadNext
        )
    }
}

@Preview
@Composable
fun StoresScreenPreview() {
    // Only stores is given here, so the rest of the state keeps its defaults: search hidden, not
    // loading.
    val state = StoresStore.State(
        stores = listOf(
            StoresDomain(
                "1",
                "name1",
                "code1",
                "title1"
            ),
            StoresDomain(
                "2",
                "name2",
                "code2",
                "title2",
            ),
            StoresDomain(
                "3",
                "name3",
                "code3",
                "title3",
            )
        )
    )

    // Default insets and no-op callbacks are enough to render the preview.
    StoresScreen(state, AppInsets(), { }, { }, { }, { }, { })
}
