/*
 * Renders a searchable list of equipment types that loads more pages as the user scrolls, driven
 * entirely by an external store state. The public screen draws the search toolbar and hands the
 * list data, bottom inset and paging flags to the private Content. Clicks, search text, back
 * presses and next-page requests go back to the caller through callbacks. The only state the
 * screen keeps itself is the list scroll position, which both the list and the paging effect read.
 */
package ru.ixvelin.union.equipmentTypes.presentation.view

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
import ru.ixvelin.union.equipmentTypes.domain.entity.EquipmentTypesDomain
import ru.ixvelin.union.equipmentTypes.domain.entity.toDefaultItem
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

/**
 * Holds no store state itself, so it redraws only when the caller passes a new State or new
 * callbacks.
 */
@Composable
@Suppress("LongParameterList")
fun EquipmentTypesScreen(
    state: EquipmentTypeStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (EquipmentTypesDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit,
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
                stringResource(R.string.equipment_type_title),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(R.string.main_books),
                onSearchClickListener = onSearchClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch
            )
            // The bottom inset becomes navBarPadding here, used only for the spacer after the last
            // item.
            Content(
                state.types,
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
    types: List<EquipmentTypesDomain>,
    onItemClickListener: (EquipmentTypesDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition and the same state object feeds
    // both the LazyColumn and the paging effect.
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        // Items are keyed by id, and Compose requires keys to be unique, so two types sharing an
        // id would make the list fail.
        itemsIndexed(types, key = { _, item -> item.id }) { index, _ ->
            val item = types[index]
            // Every row except the last gets a divider: with three items lastIndex is 2, so
            // indexes 0 and 1 get one.
            val needDivider = types.lastIndex != index
            DefaultListItem(item.toDefaultItem(), { onItemClickListener(item) }, needDivider)
        }
        // Without this spacer the last row could sit under the navigation bar; a zero inset gives
        // a spacer of zero height.
        item { Spacer(Modifier.height(navBarPadding.dp)) }

        // The spinner comes after the spacer and appears only while a page is loading.
        if (isLoading) {
            item { CircularProgressIndicator(modifier = Modifier.padding(16.dp)) }
        }
    }

    // The effect restarts when the first visible index, the types size, the loading or the end
    // flag changes, so the paging check uses the current values.
    LaunchedEffect(
        listState.firstVisibleItemIndex,
        types.size,
        isLoading,
        isEndReached,
    ) {
        subscribePagingListIndex(
            listState,
            types.size,
            isLoading,
            isEndReached,
            onLoadNext
        )
    }
}

@Preview
@Composable
fun EquipmentTypesScreenPreview() {
    // Three items with distinct ids keep the list keys unique; every other State field keeps its
    // default.
    val state = EquipmentTypeStore.State(
        types = listOf(
            EquipmentTypesDomain(
                "1",
                "name3",
                "name3",
                "code3"
            ), EquipmentTypesDomain(
                "2",
                "name3",
                "name3",
                "code3"
            ), EquipmentTypesDomain(
                "3",
                "name3",
                "name3",
                "code3"
            )
        )
    )
    val appInsets = AppInsets()

    // The five callbacks are empty lambdas because the preview has no store to send events to.
    EquipmentTypesScreen(state, appInsets, {}, {}, {}, {}, {})
}
