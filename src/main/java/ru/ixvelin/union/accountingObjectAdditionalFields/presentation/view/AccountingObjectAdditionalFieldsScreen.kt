/*
 * Shows a searchable, paged list of an accounting object's additional fields, built from the
 * store's State. The public screen applies the theme and the top inset, then stacks a
 * SearchToolbar above Content. It passes every toolbar and item action straight out to the caller.
 * Content keeps only the list's scroll state and feeds it, along with the list size and the
 * loading flags, into subscribePagingListIndex, which may call onLoadNext.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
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
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.toDefaultItem
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

/**
 * Takes no state of its own: every value comes from State and AppInsets, and every user action
 * goes back through the lambdas.
 */
@Composable
fun AccountingObjectAdditionalFieldsScreen(
  state: AccountingObjectAdditionalFieldsStore.State,
  appInsets: AppInsets,
  onBackClickListener: () -> Unit,
  onItemClickListener: (AccountingObjectAdditionalFieldsDomain) -> Unit,
  onSearchTextChanged: (String) -> Unit,
  onSearchClickListener: () -> Unit,
  onLoadNext: () -> Unit,
) {
  AppTheme {
    // Only the top inset is applied here; the bottom inset goes to Content, which adds it as space
    // inside the list so the rows can still scroll under the navigation bar.
    Column(
        modifier = Modifier.fillMaxSize().padding(
            top = appInsets.topInset.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { 
      // Search is always shown, because isShowSearch is fixed to true.
      SearchToolbar(
          title = stringResource(R.string.accounting_object_detail_additionally),
          onBackClickListener = onBackClickListener,
          navigationText = stringResource(R.string.back),
          onSearchClickListener = onSearchClickListener,
          onSearchTextChanged = onSearchTextChanged,
          isShowSearch = true,
      )
      // The store's isListEndReached is passed as isEndReached and is used only to drive paging.
      Content(
          additionalFields = state.additionalFields,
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
  additionalFields: List<AccountingObjectAdditionalFieldsDomain>,
  onItemClickListener: (AccountingObjectAdditionalFieldsDomain) -> Unit,
  navBarPadding: Int,
  isLoading: Boolean,
  isEndReached: Boolean,
  onLoadNext: () -> Unit,
): Unit {
  // The remembered scroll state is shared by the LazyColumn and the paging effect, so each change
  // of firstVisibleItemIndex restarts the effect.
  val listState = rememberLazyListState()
  LazyColumn(
      state = listState,
  ) { 
    // The third argument is false only for the last row; with 3 fields, rows 0 and 1 get true and
    // row 2 gets false.
    itemsIndexed(additionalFields) { index, item ->
      DefaultListItem(
          item.toDefaultItem(),
          { onItemClickListener(item) },
          additionalFields.lastIndex != index,
      )
    }
    // This spacer comes after the data rows, so its height of bottomInset dp keeps the last row
    // clear of the navigation bar.
    item { 
      Spacer(modifier = Modifier.height(navBarPadding.dp))
    }
    // The spinner item exists only while isLoading is true and sits below the spacer, at the very
    // end of the list.
    if (isLoading) {
      item { 
        // The minimum height of 20dp keeps the spinner row from collapsing.
        Column(
            modifier = Modifier.fillMaxSize().defaultMinSize(minHeight = 20.dp).padding(PaddingValues(16.dp)),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { 
          CircularProgressIndicator()
        }
      }
    }
  }
  // Requests the next page when scrolling gets close to the end of the list
  LaunchedEffect(
      listState.firstVisibleItemIndex, additionalFields.size, isLoading, isEndReached, block = {
        subscribePagingListIndex(
            listState,
            additionalFields.size,
            isLoading,
            isEndReached,
            onLoadNext,
        )
      })
}
