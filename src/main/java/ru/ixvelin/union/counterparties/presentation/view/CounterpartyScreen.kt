/*
 * Renders the counterparty list through the shared SearchPageScreen, passing the state's flags and
 * the callbacks straight through and drawing each row as a DefaultListItem built by toDefaultItem.
 */
package ru.ixvelin.union.counterparties.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.counterparties.domain.entity.CounterpartyDomain
import ru.ixvelin.union.counterparties.domain.entity.toDefaultItem
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun CounterpartyScreen(
    state: CounterpartyStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit,
    onCounterpartyClicked: (CounterpartyDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onLoadNext: () -> Unit
) {
    // Rows are keyed by counterparty id, and a row click hands the whole item to
    // onCounterpartyClicked, not just its id. The title comes from counterparties_title, and each
    // row's divider flag is decided by SearchPageScreen.
    SearchPageScreen(
        title = stringResource(id = R.string.counterparties_title),
        items = state.counterparties,
        key = { it.id },
        itemContent = { item, showDivider -> DefaultListItem(item.toDefaultItem(), { onCounterpartyClicked(item) }, showDivider) },
        isShowSearch = state.isShowSearch,
        isLoading = state.isLoading,
        isListEndReached = state.isListEndReached,
        appInsets = appInsets,
        onBackClicked = onBackClicked,
        onSearchTextChanged = onSearchTextChanged,
        onSearchClicked = onSearchClicked,
        onLoadNext = onLoadNext,
    )
}
