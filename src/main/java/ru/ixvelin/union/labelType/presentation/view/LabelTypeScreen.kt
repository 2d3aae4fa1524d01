/*
 * Draws the label type list through the shared search page screen. It maps store state to that
 * screen's parameters and turns each item into a default list row.
 */
package ru.ixvelin.union.labelType.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.labelType.domain.entity.LabelTypeDomain
import ru.ixvelin.union.labelType.domain.entity.toDefaultItem
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun LabelTypeScreen(
    state: LabelTypeStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (LabelTypeDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    // The id is the key for each item. Each row comes from toDefaultItem, and a row click passes
    // the whole item up, though the fragment sends only its id. Loading, search and end-of-list
    // flags go straight from state.
    SearchPageScreen(
        title = stringResource(id = R.string.label_type_title),
        items = state.labelTypes,
        key = { it.id },
        itemContent = { item, showDivider -> DefaultListItem(item.toDefaultItem(), { onItemClickListener(item) }, showDivider) },
        isShowSearch = state.isShowSearch,
        isLoading = state.isLoading,
        isListEndReached = state.isListEndReached,
        appInsets = appInsets,
        onBackClicked = onBackClickListener,
        onSearchTextChanged = onSearchTextChanged,
        onSearchClicked = onSearchClickListener,
        onLoadNext = onLoadNext,
    )
}
