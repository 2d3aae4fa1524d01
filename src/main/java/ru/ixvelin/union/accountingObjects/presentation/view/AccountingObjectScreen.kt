/*
 * Shows a searchable, paged list of accounting objects drawn entirely from
 * AccountingObjectStore.State, with pull-to-refresh, info and filter actions, an optional add bar
 * and an info dialog. AccountingObjectScreen keeps only a local refreshing flag and hands every
 * user action to its callbacks, so loading, search, selection, paging and dialog visibility stay
 * with the store. AccountingObjectList draws the rows and a loading row, then passes its scroll
 * state and paging flags to subscribePagingListIndex along with onLoadNext. A preview builds the
 * screen with one sample object.
 */
package ru.ixvelin.union.accountingObjects.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import kotlinx.coroutines.delay

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.components.SearchableFeatureTopBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.manual.isFilterApplied
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.listAction.PropertyInfoAlertDialog

/**
 * Every callback is forwarded unchanged to the top bar, bottom bar, list or dialog. The screen
 * computes no data of its own beyond the refreshing flag and the dialog text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountingObjectScreen(
    state: AccountingObjectStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onFilterClickListener: () -> Unit,
    onAccountingObjectListener: (AccountingObjectDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onLoadNext: () -> Unit,
    onInfoClicked: () -> Unit,
    onDialogDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onSearchEpcTagClicked: (String) -> Unit,
    onAddAccountingObjectsClickListener: () -> Unit,
) {
    // remember has no key here, so state.isLoading seeds the flag only on first composition. Later
    // changes to isLoading do not reset it, and from then on the pull indicator follows this local
    // flag rather than the store's loading state.
    var refreshing by remember { mutableStateOf(state.isLoading) }
    // Hides the pull-to-refresh indicator shortly after it has been shown
    LaunchedEffect(refreshing) {
        // Example: a pull sets refreshing to true, which restarts the effect with key true, waits
        // 300 ms and sets it to false. The effect then restarts with false and does nothing. If
        // the key changes during the wait, the waiting coroutine is cancelled.
        if (refreshing) {
            delay(REFRESH_INDICATOR_DELAY)
            refreshing = false
        }
    }

    AppTheme {
        // The top and bottom insets are applied as dp padding around the whole Scaffold, so the
        // bars and content sit inside them.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp,
            ),
            topBar = {
                SearchableFeatureTopBar(
                    title = stringResource(R.string.accounting_objects_title),
                    navigationText = if (state.isFromDocuments || state.isSelectingSingleObject) {
                        // The documents and single-selection modes go back to the screen that
                        // picks. In every other case it shows the menu label.
                        stringResource(R.string.back)
                    } else {
                        stringResource(R.string.menu)
                    },
                    backIcon = painterResource(R.drawable.ic_arrow_back),
                    searchText = state.searchText,
                    searchHint = stringResource(R.string.accounting_objects_search_hint),
                    searchIcon = painterResource(R.drawable.ic_search_white),
                    summaryText = stringResource(R.string.accounting_objects_shown_count, state.accountingObjects.size, state.totalCount),
                    onBackClickListener = onBackClickListener,
                    onSearchTextChanged = onSearchTextChanged,
                ) {
                    // Trailing actions in the top bar: the info button asks the store to open the
                    // dialog shown further down, and the filter button opens filtering.
                    BaseFeatureIconActionButton(
                        icon = painterResource(R.drawable.ic_attention_circle),
                        onClick = onInfoClicked,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The highlight uses the same isFilterApplied() check that decides whether the
                    // info dialog adds its filter line, so the two always agree.
                    BaseFeatureIconActionButton(
                        icon = painterResource(R.drawable.ic_filter_white),
                        isHighlighted = state.params.isFilterApplied(),
                        onClick = onFilterClickListener,
                    )
                }
            },
            bottomBar = {
                if (state.isFromDocuments) {
                    // The bar exists only in documents mode. The add button stays disabled while
                    // the selection is empty and shows loading whenever state.isLoading is true.
                    ButtonBottomBar(
                        text = stringResource(R.string.common_add)
                            .uppercase(),
                        onClick = onAddAccountingObjectsClickListener,
                        loading = state.isLoading,
                        isEnabled = !state.selectedAccountingObjects.isEmpty()
                    )
                }
            },
            backgroundColor = AppTheme.colors.canvas
        ) { topPadding ->

            val pullToRefreshState = rememberPullToRefreshState()
            // onRefresh sets refreshing before forwarding, so the indicator appears at once. The
            // effect above then hides it after REFRESH_INDICATOR_DELAY, however long the store
            // takes to reload.
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    refreshing = true
                    onRefresh()
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(topPadding),
                state = pullToRefreshState,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = refreshing,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = AppTheme.colors.surface,
                        color = AppTheme.colors.brand
                    )
                }
            ) {

                // The list receives the Scaffold padding through the box modifier and reads
                // everything else straight from state.
                AccountingObjectList(
                    accountingObjects = state.accountingObjects,
                    isLoading = state.isLoading,
                    isEndReached = state.isListEndReached,
                    isFromDocuments = state.isFromDocuments,
                    onAccountingObjectListener = onAccountingObjectListener,
                    onLoadNext = onLoadNext,
                    showDropdownMenu = state.showDropdownMenu,
                    selectedAccountingObjects = state.selectedAccountingObjects,
                    onSearchEpcTagClicked = onSearchEpcTagClicked,
                )
            }

            // The first line is always the position count. The filter line is added only when a
            // filter is applied, and it gives totalCount, all the matches, not only the loaded
            // items.
            if (state.isInfoDialogVisible) {
                // Example: with no filter, the text is only the position-count line; with a filter
                // it becomes that line, a newline and the filter-count line.
                val text = buildString {
                    append(
                        stringResource(
                            R.string.property_info_text_position_count,
                            state.positionsCount,
                        )
                    )
                    if (state.params.isFilterApplied()) {
                        append("\n")
                        append(
                            stringResource(
                                R.string.property_info_filter_count,
                                state.totalCount,
                            )
                        )
                    }
                }
                // Dismissal only calls onDialogDismiss. The dialog stays composed until the store
                // sets isInfoDialogVisible to false.
                PropertyInfoAlertDialog(
                    onDismiss = onDialogDismiss,
                    text = text,
                )
            }
        }

    }
}

/**
 * Renders the rows, a loading row and a bottom spacer, and drives paging from the scroll position.
 * The documents flag and the selection default to off and empty, so a caller outside documents
 * mode can omit them.
 */
@Composable
private fun AccountingObjectList(
    accountingObjects: List<AccountingObjectDomain>,
    isLoading: Boolean,
    isEndReached: Boolean,
    isFromDocuments: Boolean = false,
    selectedAccountingObjects: List<AccountingObjectDomain> = emptyList(),
    onAccountingObjectListener: (AccountingObjectDomain) -> Unit,
    onLoadNext: () -> Unit,
    showDropdownMenu: Boolean,
    onSearchEpcTagClicked: (String) -> Unit,
) {
    // The same list state feeds both the LazyColumn and the paging effect below, so paging sees
    // the real scroll position.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.canvas),
        state = listState,
    ) {
        // Rows are keyed by item.id, and Compose rejects duplicate keys, so the ids in
        // accountingObjects must be unique. checked is null outside documents mode. Inside it,
        // checked is true when any selected object shares the row's id, for example a selection
        // holding id "7" marks row "7".
        itemsIndexed(
            items = accountingObjects,
            key = { _, item -> item.id },
        ) { index, item ->
            AccountingObjectItem(
                accountingObject = item,
                onAccountingObjectClickListener = { onAccountingObjectListener(item) },
                onSearchEpcTagClicked = onSearchEpcTagClicked,
                status = item.status?.type,
                statusText = item.status?.text,
                checked = selectedAccountingObjects.any { it.id == item.id }.takeIf { isFromDocuments },
            )
        }

        // While a page is loading, a centred progress row is appended after the existing items.
        if (isLoading) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.canvas)
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    CircularProgressIndicator(strokeWidth = 3.dp)
                }
            }
        }

        // A 16 dp spacer is always the last item, so the final row or the loader is not flush with
        // the bottom edge.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // The keys restart this effect whenever the list size, loading flag or end flag changes,
    // cancelling the previous subscription and handing subscribePagingListIndex the fresh values.
    LaunchedEffect(listState, accountingObjects.size, isLoading, isEndReached) {
        // With an empty list nothing subscribes, so this effect never requests a page before the
        // first items arrive.
        if (accountingObjects.isNotEmpty()) {
            subscribePagingListIndex(
                listState = listState,
                listSize = accountingObjects.size,
                isLoading = isLoading,
                isListEndReached = isEndReached,
                onLoadNext = onLoadNext,
            )
        }
    }

}

/**
 * Design-time preview with one sample object, totalCount 1, an insets value of 24 and no-op
 * callbacks. All other state fields keep their defaults.
 */
@Composable
@Preview(showBackground = true)
fun AccountingObjectScreenPreview() {
    AccountingObjectScreen(
        state = AccountingObjectStore.State(
            accountingObjects = listOf(
                AccountingObjectDomain(
                    id = "7",
                    title = "Широкоформатный жидкокристаллический монитор Samsung",
                    status = ObjectStatus(text = "Доступен"),
                    comment = null,
                    marked = false,
                    requiresRepair = false,
                    listMainInfo = listOf(
                        ObjectInfoDomain(
                            title = R.string.accounting_objects_inventory_num,
                            value = "00001234"
                        ),
                        ObjectInfoDomain(
                            title = R.string.accounting_objects_factory_num,
                            value = "SN-98473"
                        ),
                        ObjectInfoDomain(
                            title = R.string.accounting_objects_location,
                            value = "Главный офис"
                        ),
                    ),
                )
            ),
            selectedAccountingObjects = emptyList(),
            totalCount = 1L,
        ),
        appInsets = AppInsets(24),
        onBackClickListener = {},
        onFilterClickListener = {},
        onAccountingObjectListener = {},
        onSearchTextChanged = {},
        onLoadNext = {},
        onInfoClicked = {},
        onDialogDismiss = {},
        onRefresh = {},
        onSearchEpcTagClicked = {},
        onAddAccountingObjectsClickListener = {},
    )
}

/**
 * Milliseconds passed to delay: how long the pull-to-refresh indicator stays visible after a pull.
 */
const val REFRESH_INDICATOR_DELAY = 300L
