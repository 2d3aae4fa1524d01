/*
 * Renders a searchable, paged list of measurement units from the store's State.
 * MeasurementUnitsScreen only routes data: the toolbar gets isShowSearch and the back,
 * search-click and search-text callbacks, and Content gets the list, the loading and end flags,
 * and onLoadNext. Content draws one row per unit, then a bottom spacer, then a progress row while
 * loading. It passes its scroll state and flags to subscribePagingListIndex from an effect,
 * together with onLoadNext.
 */
package ru.ixvelin.union.measurementUnits.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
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
import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain
import ru.ixvelin.union.measurementUnits.domain.entity.toDefaultItem
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun MeasurementUnitsScreen(
    state: MeasurementUnitsStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (MeasurementUnitsDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    AppTheme {
        // The top inset is added as padding so the toolbar sits below the system bar area; the
        // inset Int is used directly as a dp value.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            SearchToolbar(
                title = stringResource(R.string.measurement_units_title),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(R.string.main_books),
                onSearchClickListener = onSearchClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch
            )

            // The inset is passed as navBarPadding so the list can end with empty space of that
            // height instead of padding the whole Column.
            Content(
                measurements = state.measurements,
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
    measurements: List<MeasurementUnitsDomain>,
    onItemClickListener: (MeasurementUnitsDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit
) {
    // Remembered so the scroll position survives recomposition; its firstVisibleItemIndex is also
    // a key of the effect below.
    val state = rememberLazyListState()
    LazyColumn(state = state) {
        // Rows are keyed by the unit id, so ids must be unique within the list, because LazyColumn
        // throws on duplicate keys. Stable keys also keep row identity when a new page is
        // appended.
        itemsIndexed(
            measurements,
            key = { _, item ->
                item.id
            }) { index, item ->
            val isPaddingNeeded = measurements.lastIndex != index
            DefaultListItem(
                item = item.toDefaultItem(),
                onClick = { onItemClickListener(item) },
                showDivider = isPaddingNeeded
            )
        }
        // Placed after all unit rows, so even an empty list still contains this spacer item.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
        // The progress row is added after the spacer, so while loading it appears below the
        // navigation-bar space.
        if (isLoading) {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
    // Re-checks whether the next page is needed each time the first visible item changes
    LaunchedEffect(state.firstVisibleItemIndex, measurements.count(), isLoading, isEndReached) {
        // The count, isLoading and isEndReached are keys too, so a change to them restarts it.
        subscribePagingListIndex(state, measurements.count(), isLoading, isEndReached, onLoadNext)
    }
}

/**
 * Only measurements is given, so every other State field and AppInsets use their constructor
 * defaults, and all callbacks do nothing.
 */
@Preview
@Composable
fun MeasurementUnitsScreenPreview() {
    MeasurementUnitsScreen(
        state = MeasurementUnitsStore.State(
            measurements = listOf(
                MeasurementUnitsDomain(
                    "1", "catalogItemName", "name", "code", "fullName", "measurementClassifier"
                ),
                MeasurementUnitsDomain(
                    "2", "catalogItemName2", "name2", "code2", "fullName2", "measurementClassifier2"
                ),
                MeasurementUnitsDomain(
                    "3", "catalogItemName3", "name3", "code3", "fullName3", "measurementClassifier3"
                ),
            ),
        ),
        appInsets = AppInsets(),
        onBackClickListener = {},
        onItemClickListener = {},
        onSearchTextChanged = {},
        onSearchClickListener = {},
        onLoadNext = {},
    )
}
