package ru.ixvelin.union.nomenclature.presentation.view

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain
import ru.ixvelin.union.nomenclature.domain.entity.toDefaultItem
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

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
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp)
        ) {
            SearchToolbar(
                title = stringResource(id = R.string.nomenclature_title),
                navigationText = stringResource(id = R.string.main_books),
                onBackClickListener = onBackClicked,
                onSearchClickListener = onSearchClicked,
                onSearchTextChanged = onChangeSearchText,
                isShowSearch = state.isShowSearch
            )
            val listState = rememberLazyListState()
            LazyColumn(state = listState) {
                itemsIndexed(items = state.nomenclatures, key = { _, item -> item.id }) { index, item ->
                    DefaultListItem(
                        item = item.toDefaultItem(),
                        onClick = { onDocClicked(item) },
                        showDivider = index != state.nomenclatures.lastIndex
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(appInsets.bottomInset.dp))
                }
                if (state.isLoading) {
                    item {
                        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                    }
                }
            }
            LaunchedEffect(listState.firstVisibleItemIndex) {
                subscribePagingListIndex(
                    listState = listState,
                    listSize = state.nomenclatures.size,
                    isLoading = state.isLoading,
                    isListEndReached = state.isListEndReached,
                    onLoadNext = onLoadNext
                )
            }
        }
    }
}
