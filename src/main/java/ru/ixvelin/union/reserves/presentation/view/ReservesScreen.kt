/*
 * Adapts the reserves state to the shared SearchPageScreen. The reserves become items keyed by id
 * and are drawn as ReservesItem rows. The callbacks are passed through unchanged.
 */
package ru.ixvelin.union.reserves.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.manual.isFilterApplied
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.reserves.presentation.store.ReservesStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.ReservesItem

/**
 * Stateless: it reads only the given state and reports every user action through the callbacks.
 */
@Composable
fun ReservesScreen(
    state: ReservesStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit,
    onReserveClicked: (ReservesDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onFilterClicked: () -> Unit,
    onLoadNext: () -> Unit
) {
    // Passing onFilterClicked shows the filter action, and isFilterApplied on the params decides
    // the applied-filter mark. Items are keyed by reserve id, so a duplicate id in one list makes
    // LazyColumn throw.
    SearchPageScreen(
        title = stringResource(id = R.string.reserves_title),
        items = state.reserves,
        key = { it.id },
        itemContent = { item, showDivider ->
            ReservesItem(reserves = item, isShowBottomLine = showDivider, onReserveClicked = onReserveClicked)
        },
        isShowSearch = state.isShowSearch,
        isLoading = state.isLoading,
        isListEndReached = state.isListEndReached,
        appInsets = appInsets,
        onBackClicked = onBackClicked,
        onSearchTextChanged = onSearchTextChanged,
        onSearchClicked = onSearchClicked,
        onLoadNext = onLoadNext,
        onFilterClicked = onFilterClicked,
        isFilterApplied = state.params.isFilterApplied(),
        navigationText = stringResource(id = R.string.main_property),
    )
}
