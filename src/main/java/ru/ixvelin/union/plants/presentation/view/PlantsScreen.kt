/*
 * Renders a scrollable plant list under a search toolbar, with paging driven by scroll position.
 * PlantsScreen takes the store state and window insets and splits them: the search flag and search
 * callbacks go to the toolbar, while the plant list and loading flags go to Content. Content owns
 * the scroll state and calls onLoadNext through the paging helper. Every user action leaves as a
 * callback, and the only state held here is the remembered scroll position. The preview builds a
 * three-item state with no-op callbacks.
 */
package ru.ixvelin.union.plants.presentation.view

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.plants.domain.entity.PlantsDomain
import ru.ixvelin.union.plants.domain.entity.toDefaultItem
import ru.ixvelin.union.plants.presentation.store.PlantsStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

/**
 * The top inset becomes padding on the whole column. The bottom inset is not padding: it becomes a
 * spacer at the end of the list, so the last rows can still scroll above the navigation bar area.
 */
@Composable
fun PlantsScreen(
    state: PlantsStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (PlantsDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchToolbar(
                title = stringResource(id = R.string.plants_title),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(id = R.string.main_books),
                onSearchClickListener = onSearchClickListener,
                isShowSearch = state.isShowSearch,
                onSearchTextChanged = onSearchTextChanged
            )
            Content(
                plants = state.plants,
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
    plants: List<PlantsDomain>,
    onItemClickListener: (PlantsDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit
) {
    // The remembered scroll state survives recomposition. The effect below also reads it, and
    // because firstVisibleItemIndex is one of its keys, each scroll that changes the first visible
    // row restarts the paging check.
    val listState = rememberLazyListState()

    LazyColumn(state = listState) {
        // Keying rows by item.id keeps each row tied to its plant when pages are appended. Ids
        // must be unique within the list, because LazyColumn rejects duplicate keys. For example,
        // with three plants lastIndex is 2, so rows 0 and 1 show a divider and row 2 does not.
        itemsIndexed(
            items = plants,
            key = { _, item -> item.id }
        ) { index, item ->
            DefaultListItem(
                item = item.toDefaultItem(),
                onClick = {
                    onItemClickListener(item)
                },
                showDivider = index != plants.lastIndex
            )
        }

        // The spacer is added even when the list is empty, so the bottom inset space is always
        // reserved.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
        // The spinner is an extra list item after the spacer and exists only while loading. The
        // size given to the paging helper is still plants.size, not the total item count.
        if (isLoading) {
            item {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }

    // Requests the next page whenever scrolling brings the list near its end
    LaunchedEffect(listState.firstVisibleItemIndex, plants.size, isLoading, isEndReached) {
        // The list size and flags are keys too, so later updates restart the check.
        subscribePagingListIndex(
            listState = listState,
            listSize = plants.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Preview
@Composable
fun PlantsScreenPreview() {
    // Only plants is set here, so every other State field takes its default value.
    val state = PlantsStore.State(
        plants = listOf(
            PlantsDomain(id = "1", catalogItemName = "name1", code = "code1", title = "title1"),
            PlantsDomain(id = "2", catalogItemName = "name2", code = "code2", title = "title2"),
            PlantsDomain(id = "3", catalogItemName = "name3", code = "code3", title = "title3"),
        )
    )
    PlantsScreen(
        state = state,
        appInsets = AppInsets(),
        onBackClickListener = {},
        onItemClickListener = {},
        onSearchTextChanged = {},
        onSearchClickListener = {},
        onLoadNext = {}
    )
}
