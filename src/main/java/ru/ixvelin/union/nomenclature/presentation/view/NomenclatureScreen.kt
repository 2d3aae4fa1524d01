/*
 * Composable that feeds NomenclatureStore.State into the shared SearchPageScreen under the
 * nomenclature title and passes the callbacks straight through, holding no state of its own.
 */
package ru.ixvelin.union.nomenclature.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain
import ru.ixvelin.union.nomenclature.domain.entity.toDefaultItem
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.DefaultListItem

/**
 * It is stateless: everything drawn comes from state, and every user event leaves through one of
 * the callbacks.
 */
@Composable
fun NomenclatureScreen(
    state: NomenclatureStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit,
    onDocClicked: (NomenclatureDomain) -> Unit,
    onChangeSearchText: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onLoadNext: () -> Unit
) {
    // Rows are keyed by nomenclature id and drawn with DefaultListItem from toDefaultItem(). A
    // click hands the whole NomenclatureDomain to onDocClicked, not just its id.
    SearchPageScreen(
        title = stringResource(id = R.string.nomenclature_title),
        items = state.nomenclatures,
        key = { it.id },
        itemContent = { item, showDivider -> DefaultListItem(item.toDefaultItem(), { onDocClicked(item) }, showDivider) },
        isShowSearch = state.isShowSearch,
        isLoading = state.isLoading,
        isListEndReached = state.isListEndReached,
        appInsets = appInsets,
        onBackClicked = onBackClicked,
        onSearchTextChanged = onChangeSearchText,
        onSearchClicked = onSearchClicked,
        onLoadNext = onLoadNext,
    )
}
