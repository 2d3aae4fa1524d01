package ru.ixvelin.union.reserves.presentation.view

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
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.manual.isFilterApplied
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.reserves.presentation.store.ReservesStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.ui.ReservesItem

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
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp)
        ) {
            SearchToolbar(
                title = stringResource(id = R.string.reserves_title),
                navigationText = stringResource(id = R.string.main_property),
                onBackClickListener = onBackClicked,
                onSearchClickListener = onSearchClicked,
                onFilterClickListener = onFilterClicked,
                isFilterApplied = state.params.isFilterApplied(),
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch
            )
            val listState = rememberLazyListState()
            LazyColumn(state = listState) {
                itemsIndexed(items = state.reserves, key = { _, item -> item.id }) { index, item ->
                    ReservesItem(
                        reserves = item,
                        isShowBottomLine = index != state.reserves.lastIndex,
                        onReserveClicked = onReserveClicked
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
                    listSize = state.reserves.size,
                    isLoading = state.isLoading,
                    isListEndReached = state.isListEndReached,
                    onLoadNext = onLoadNext
                )
            }
        }
    }
}
