/*
 * Renders a searchable, paged list of an accounting object's vocabulary characteristics from the
 * store's State. The public screen places a search toolbar above a private Content list and
 * forwards every user action upward through its callbacks, keeping no state of its own beyond the
 * list's scroll state. Content turns each domain item into a default list row, pads the end of the
 * list by the bottom inset and, while loading, adds a progress row. A launched effect hands the
 * scroll state and paging flags to subscribePagingListIndex, which is given onLoadNext.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.toDefaultItem
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun AccountingObjectVocabularyCharacteristicScreen(
    state: AccountingObjectVocabularyCharacteristicStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (AccountingObjectVocabularyCharacteristicDomain) -> Unit,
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
                title = stringResource(R.string.accounting_object_detail_characteristic),
                navigationText = stringResource(R.string.back),
                isShowSearch = true,
                onSearchTextChanged = onSearchTextChanged,
                onSearchClickListener = onSearchClickListener,
                onBackClickListener = onBackClickListener,
            )
            Content(
                characteristics = state.characteristics,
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
    characteristics: List<AccountingObjectVocabularyCharacteristicDomain>,
    onItemClickListener: (AccountingObjectVocabularyCharacteristicDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the same state object feeds the
    // paging effect below.
    val listState = rememberLazyListState()

    LazyColumn(state = listState) {

        itemsIndexed(characteristics) { index, item ->
            val showDivider = index != characteristics.lastIndex

            val listItem = item.toDefaultItem()
            DefaultListItem(
                listItem,
                {
                    // The original domain object is passed back to the caller, not the converted
                    // list item.
                    onItemClickListener.invoke(item)
                },
                showDivider
            )
        }

        // Placed as a list item rather than outer padding so the last row can scroll above the
        // navigation bar.
        item { Spacer(modifier = Modifier.height(navBarPadding.dp)) }

        // Comes after the spacer, so the indicator appears below the inset gap at the very end of
        // the list.
        if (isLoading) item { LoadingProgress() }
    }

    // The effect restarts when the first visible index, the size, the loading or the end flag
    // changes, so the paging check uses the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, characteristics.size, isLoading, isEndReached) {
        subscribePagingListIndex(listState, characteristics.size, isLoading, isEndReached, onLoadNext)
    }
}

/** The row shown under the list while the next page loads. */
@Composable
private fun LoadingProgress() {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}
