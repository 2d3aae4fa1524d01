/*
 * Composable that hands NomenclatureGroupStore.State to the shared SearchPageScreen under the
 * group title and passes the callbacks through unchanged.
 */
package ru.ixvelin.union.nomenclatureGroup.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.nomenclatureGroup.domain.entity.NomenclatureGroupDomain
import ru.ixvelin.union.nomenclatureGroup.domain.entity.toDefaultItem
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.DefaultListItem

/**
 * It is stateless: everything drawn comes from state, and every event leaves through a callback.
 */
@Composable
fun NomenclatureGroupScreen(
    state: NomenclatureGroupStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (NomenclatureGroupDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    // Rows are keyed by group id and drawn with DefaultListItem from toDefaultItem(). A click
    // passes the whole group to onItemClickListener.
    SearchPageScreen(
        title = stringResource(id = R.string.nomenclature_group_title),
        items = state.nomenclatureGroups,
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
