/*
 * Renders the malfunctions list screen: a search toolbar above a lazily paged list, both driven by
 * a MalfunctionsStore.State and by callbacks the caller supplies. MalfunctionsScreen applies the
 * theme and the top inset and wires the toolbar's back, search and create actions straight to
 * those callbacks. It then hands the list fields of the state to Content. Content draws one row
 * per malfunction, a bottom spacer and an optional progress indicator. It then passes its scroll
 * state and loading flags, together with onLoadNext, to subscribePagingListIndex.
 */
package ru.ixvelin.union.malfunctions.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem
import ru.ixvelin.union.malfunctions.data.toDefaultItem
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun MalfunctionsScreen(
    state: MalfunctionsStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (MalfunctionDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit,
    onCreateMalfunctionClickListener: () -> Unit,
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
                title = stringResource(id = R.string.malfunctions),
                onBackClickListener = onBackClickListener,
                navigationText = stringResource(id = R.string.main_books),
                isShowSearch = state.isShowSearch,
                onSearchTextChanged = onSearchTextChanged,
                onSearchClickListener = onSearchClickListener,
                isCreateDocument = true,
                onCreateDocumentClickListener = onCreateMalfunctionClickListener
            )
            Content(
                malfunctions = state.malfunctions,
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
    malfunctions: List<MalfunctionDomain>,
    onItemClickListener: (MalfunctionDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    val listState = rememberLazyListState()

    LazyColumn(state = listState) {
        itemsIndexed(
            malfunctions,
            key = { _, item ->
                item.id
            }) { index, item ->
            // every item except the last one gets a divider
            val isNotLastItem = index != malfunctions.lastIndex
            val itemComposable = item.toDefaultItem()
            // The lambda is remembered per listener and item, so the same instance is reused
            // across recompositions until either changes; it ignores its DefaultItem argument and
            // reports the original domain item.
            val onClickListener = remember(onItemClickListener, item) {
                { _: DefaultItem -> onItemClickListener(item) }
            }
            DefaultListItem(itemComposable, onClickListener, isNotLastItem)
        }

        // Adds trailing space equal to the bottom inset in dp so the last row can scroll clear of
        // it; the progress indicator, when shown, comes after this space.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }

        // With an empty list and isLoading true, only the spacer and the indicator are shown.
        if (isLoading) {
            item {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                )
            }
        }
    }

    // Restarts when the first visible index, isLoading, the end flag or the list size changes, so
    // each run gets the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, malfunctions.size, isLoading, isEndReached) {
        // Because the effect restarts on each key change, a page that grows the list from 20 to 40
        // items relaunches it, and the helper receives 40.
        subscribePagingListIndex(listState, malfunctions.size, isLoading, isEndReached, onLoadNext)
    }
}
