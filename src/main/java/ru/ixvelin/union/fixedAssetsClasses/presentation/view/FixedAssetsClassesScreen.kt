/*
 * Shows a searchable, page-by-page list of fixed asset classes. FixedAssetsClassesScreen lays out
 * the toolbar and the list from the store's State and passes every user action outward as a
 * callback. Content draws the rows, a loader and a bottom spacer. It also hands the list position
 * and flags to subscribePagingListIndex, which can call onLoadNext.
 */
package ru.ixvelin.union.fixedAssetsClasses.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.fixedAssetsClasses.data.toDefaultItem
import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain
import ru.ixvelin.union.fixedAssetsClasses.presentation.store.FixedAssetsClassesStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

/**
 * Holds no state of its own. Search visibility, loading and end-of-list all come from State, so
 * the screen changes only when the store emits a new State.
 */
@Composable
fun FixedAssetsClassesScreen(
    state: FixedAssetsClassesStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (FixedAssetsClassDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit,
) {
    AppTheme {
        // Only the top inset is applied here. The bottom inset goes down to Content as a trailing
        // spacer, so the last row can scroll clear of the navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Search visibility follows state.isShowSearch alone, so a click through
            // onSearchClickListener shows only what the store returns.
            SearchToolbar(
                title = stringResource(id = R.string.fixed_assets_classes),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(R.string.main_books),
                onSearchClickListener = onSearchClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch
            )
            Content(
                fixedAssetsClasses = state.fixedAssetsClasses,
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
    fixedAssetsClasses: List<FixedAssetsClassDomain>,
    onItemClickListener: (FixedAssetsClassDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState
    ) {
        // Keys use item.id, so ids must stay unique across all loaded pages. Compose rejects
        // duplicate keys in a LazyColumn.
        itemsIndexed(
            items = fixedAssetsClasses,
            key = { _, item -> item.id }
        ) { index, item ->
            val isNotLast = fixedAssetsClasses.lastIndex != index
            // The last row has no divider. With three items, indices 0 and 1 get one and index 2
            // does not.
            DefaultListItem(
                item = item.toDefaultItem(),
                onClick = { onItemClickListener.invoke(item) },
                showDivider = isNotLast
            )
        }
        // The loader sits before the spacer and is shown only while a page is loading.
        if (isLoading)
            item {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        // The spacer is always the final item, even for an empty list. Its height is the bottom
        // inset taken as dp.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
    }
    // Restarts when the first visible index, size, isLoading or isEndReached changes, so the
    // check always reads current values. A finished load re-runs the check without scrolling.
    LaunchedEffect(listState.firstVisibleItemIndex, fixedAssetsClasses.size, isLoading, isEndReached) {
        // The size and flags passed here are the values from when the effect started. Newer values
        // reach the check only through the restart described above.
        subscribePagingListIndex(
            listState,
            fixedAssetsClasses.size,
            isLoading,
            isEndReached,
            onLoadNext
        )
    }
}
