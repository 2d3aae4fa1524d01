/*
 * Renders the vehicles list screen from a VehiclesStore.State snapshot and reports every user
 * action through callbacks supplied by the caller, so the only state held here is the list scroll
 * position. VehiclesScreen stacks a search toolbar above Content inside the app theme, with the
 * top padded by the status inset. Content draws one row per vehicle, then a bottom spacer, then a
 * progress row while loading. It hands the scroll state, list size and loading flags to
 * subscribePagingListIndex together with onLoadNext.
 */
package ru.ixvelin.union.vehicles.presentation.view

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehicles.domain.entity.toDefaultItem
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStore

/**
 * Stateless entry point: the list, search visibility and the loading and end flags all come from
 * state, and each callback is passed down unchanged.
 */
@Composable
fun VehiclesScreen(
    state: VehiclesStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (VehiclesDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit,
    onCreateVehicleClickListener: () -> Unit,
) {
    AppTheme {
        // The top inset is used as a count of dp, so 24 becomes 24.dp; the bottom inset is applied
        // inside the list as a trailing spacer instead.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = appInsets.topInset.dp),
        ) {
            // isCreateDocument is fixed to true, so the create action is always wired to
            // onCreateVehicleClickListener. Search text and toggles go up, and visibility comes
            // back through state.isShowSearch.
            SearchToolbar(
                title = stringResource(R.string.vehicles_title),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(R.string.main_books),
                onSearchClickListener = onSearchClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch,
                isCreateDocument = true,
                onCreateDocumentClickListener = onCreateVehicleClickListener,
            )
            Content(
                list = state.vehicles,
                onItemClickListener = onItemClickListener,
                navBarPadding = appInsets.bottomInset,
                isLoading = state.isLoading,
                isEndReached = state.isListEndReached,
                onLoadNext = onLoadNext,
            )
        }
    }
}

@Composable
private fun Content(
    list: List<VehiclesDomain>,
    onItemClickListener: (VehiclesDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    // Remembered here so the scroll position survives recomposition; its firstVisibleItemIndex is
    // one of the keys of the paging effect below.
    val state = rememberLazyListState()

    LazyColumn(
        state = state,
    ) {
        // Rows are keyed by item.id, so ids must be unique within the list, since the lazy list
        // rejects duplicate keys. The keys also let existing rows keep their identity when more
        // items are appended.
        itemsIndexed(
            items = list,
            key = { _, item -> item.id },
        ) { index, item ->

            val showDivider = list.lastIndex != index

            // For three vehicles lastIndex is 2, so rows 0 and 1 get a divider and the last row
            // does not. The remember call keyed on listener and item reuses the click lambda until
            // either of them changes.
            DefaultListItem(
                item = item.toDefaultItem(),
                onClick = remember(onItemClickListener, item) {
                    { onItemClickListener(item) }
                },
                showDivider = showDivider,
            )
        }

        // Always added, even for an empty list, with a height of the bottom inset in dp so the
        // last row can scroll clear of it.
        item {
            Spacer(
                modifier = Modifier.height(navBarPadding.dp),
            )
        }

        // Appended after the spacer and only while isLoading is true, so the spinner appears below
        // the padding.
        if (isLoading) {
            item {
                CircularProgressIndicator()
            }
        }
    }

    // Re-checks paging whenever the first visible item changes
    LaunchedEffect(state.firstVisibleItemIndex, list.size, isLoading, isEndReached) {
        // The list size and the loading and end flags are keys too, so a change to any of them
        // restarts it.
        subscribePagingListIndex(
            state,
            list.size,
            isLoading,
            isEndReached,
            onLoadNext,
        )
    }
}

/**
 * Sends three vehicles with distinct ids through the real entry point, with every callback left as
 * a no-op.
 */
@Preview
@Composable
fun VehiclesScreenPreview() {
    val state =
        VehiclesStore.State(
            vehicles =
                listOf(
                    VehiclesDomain(
                        id = "1",
                        catalogItemName = "name1",
                        code = "code1",
                        title = "title1",
                        vehicleBrand = "brand1",
                        vehicleNumber = "num1",
                    ),
                    VehiclesDomain(
                        id = "2",
                        catalogItemName = "name2",
                        code = "code2",
                        vehicleBrand = "brand2",
                        title = "title2",
                        vehicleNumber = "num2",
                    ),
                    VehiclesDomain(
                        id = "3",
                        catalogItemName = "name3",
                        code = "code3",
                        vehicleBrand = "brand3",
                        title = "title3",
                        vehicleNumber = "num3",
                    ),
                ),
        )

    // Built with the default constructor values, so the preview's padding follows those defaults.
    val insets = AppInsets()

    VehiclesScreen(
        state = state,
        appInsets = insets,
        onBackClickListener = {},
        onItemClickListener = {},
        onSearchTextChanged = {},
        onSearchClickListener = {},
        onLoadNext = {},
        onCreateVehicleClickListener = {},
    )
}
