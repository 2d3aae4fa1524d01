/*
 * Renders the detail screen of a write-tag job from a WriteTagJobDetailStore.State and reports
 * every user action to the store by passing an Intent to intentHandler.
 * WriteTagJobDetailComposeScreen builds a Scaffold with a search toolbar and a reader bottom bar,
 * then hands Content a complete button, a tab switcher and one of two lists chosen by
 * selectedPage. Both lists follow the same pattern: a summary header row, items keyed by id, and a
 * LaunchedEffect that passes the scroll state and paging flags to subscribePagingListIndex with an
 * onLoadNext callback. A loading row and a completion confirmation dialog are emitted after the
 * Scaffold, driven only by State flags.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.InventoryObjectSwitcher
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBar
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.ReservesItem
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.OutlinedLabeledValue
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore

/**
 * Holds no business state itself: it reads State and maps each callback to an Intent.
 * rememberPagerState uses state.selectedPage.page only as the initial page, so the current page
 * also goes to Content separately as selectedPage.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WriteTagJobDetailComposeScreen(
    state: WriteTagJobDetailStore.State,
    appInsets: AppInsets,
    intentHandler: (WriteTagJobDetailStore.Intent) -> Unit
) {
    AppTheme {
        // The top and bottom insets are applied as padding so the scaffold stays clear of the
        // system bars. The paddingValues handed to the content lambda then account for the toolbar
        // and bottom bar.
        Scaffold(
            modifier = Modifier
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchToolbar(
                    title = stringResource(id = R.string.write_tag_job_details_title),
                    onBackClickListener = { intentHandler(WriteTagJobDetailStore.Intent.OnBackClicked) },
                    onSearchClickListener = { intentHandler(WriteTagJobDetailStore.Intent.OnSearchClicked) },
                    onSearchTextChanged = { intentHandler(WriteTagJobDetailStore.Intent.OnSearchTextChanged(it)) },
                    isShowSearch = state.isSearchVisible
                )
            },
            bottomBar = {
                ReaderBottomBar(
                    readingModeTab = state.readingModeTab,
                    onReadingModeClickListener = {
                        intentHandler(WriteTagJobDetailStore.Intent.OnReadingModeClicked)
                    },
                )
            }
        ) { paddingValues ->
            Content(
                onCompleteButtonClicked = {
                    intentHandler(WriteTagJobDetailStore.Intent.CompleteButtonClicked)
                },
                paddingValues = paddingValues,
                selectedPage = state.selectedPage.page,
                pagerState = rememberPagerState(state.selectedPage.page),
                onTabClickListener = {
                    intentHandler(
                        WriteTagJobDetailStore.Intent.OnTabClicked(
                            it
                        )
                    )
                }
            ) {
                // Every page other than ACCOUNTING_OBJECT shows reserves. Both branches share
                // isListEndReached and isLoading. Counts fall back to 0 while writeTagJobDomain is
                // null.
                when (state.selectedPage) {
                    InventoryPage.ACCOUNTING_OBJECT -> {
                        // Only this branch shows markedCount, the written-tags figure next to the
                        // total.
                        AccountingObjectsContent(
                            accountingObjects = state.accountingObjects,
                            isEndReached = state.isListEndReached,
                            itemCount = state.writeTagJobDomain?.accountingObjectsCount ?: 0,
                            markedCount = state.markedCount,
                            isLoading = state.isLoading,
                            onAccountingObjectClicked = {
                                intentHandler(
                                    WriteTagJobDetailStore.Intent.OnAccountingObjectClicked(
                                        it
                                    )
                                )
                            },
                            onLoadNext = { intentHandler(WriteTagJobDetailStore.Intent.OnLoadNextAccountingObjects) }
                        )
                    }
                    else -> {
                        // Switching tabs removes the other branch from composition, so that list's
                        // remembered scroll state is dropped and it starts again from the top.
                        ReservesContent(
                            reserves = state.reserves,
                            itemCount = state.writeTagJobDomain?.reservesCount ?: 0,
                            isEndReached = state.isListEndReached,
                            isLoading = state.isLoading,
                            onReserveClicked = {
                                intentHandler(
                                    WriteTagJobDetailStore.Intent.OnReservesClicked(
                                        it
                                    )
                                )
                            },
                            onLoadNext = { intentHandler(WriteTagJobDetailStore.Intent.OnLoadNextReserves) },
                        )
                    }
                }
            }
        }

        // Shown whenever isLoading is true, including while a further page is loading. It is a
        // full-width row with the spinner centred horizontally and 16dp of vertical padding.
        if(state.isLoading) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            ) {
                CircularProgressIndicator()
            }
        }

        // The dialog is only shown while alertType is COMPLETE and does not hide itself. Both
        // buttons only send an Intent, and the dialog stays until the store changes alertType.
        if (state.alertType == AlertType.COMPLETE) {
            ConfirmAlertDialog(
                textRes = R.string.common_confirm_complete_text,
                onDismiss = {
                    intentHandler.invoke(
                        WriteTagJobDetailStore.Intent.OnCompleteDialogDeclined
                    )
                },
                onConfirmClick = {
                    intentHandler.invoke(
                        WriteTagJobDetailStore.Intent.OnCompleteDialogAccepted
                    )
                }
            )
        }
    }
}

/**
 * Lays out, from top to bottom, the complete button, the tab switcher and the content slot.
 * pagerState and selectedPage both go to the switcher, and a tab tap comes back as an Int index
 * through onTabClickListener.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Content(
    onCompleteButtonClicked: () -> Unit,
    paddingValues: PaddingValues,
    selectedPage: Int,
    pagerState: PagerState,
    onTabClickListener: (Int) -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Only the top and bottom padding from the Scaffold are applied, which keeps the column
        // between the toolbar and the bottom bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding(),
                ),
        ) {
            // The button row has a graphite2 background, and its horizontal padding sets the
            // button's inset from the screen edges.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(graphite2)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                BaseButton(
                    text = stringResource(id = R.string.common_complete),
                    onClick = onCompleteButtonClicked,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            InventoryObjectSwitcher(
                onTabClickListener = onTabClickListener,
                selectedPage = selectedPage,
                pagerState = pagerState
            )
            // Here the caller places whichever list the when in WriteTagJobDetailComposeScreen
            // chose.
            content()
        }
    }
}

@Composable
private fun ReservesContent(
    reserves: List<ReservesDomain>,
    itemCount: Long,
    isEndReached: Boolean,
    isLoading: Boolean,
    onReserveClicked: (ReservesDomain) -> Unit,
    onLoadNext: () -> Unit
) {
    // The scroll position belongs to this composable instance. The paging check below reads it
    // through firstVisibleItemIndex.
    val state = rememberLazyListState()
    LazyColumn(state = state) {
        // While the list is empty, an empty item stands in for the header, so the first LazyColumn
        // slot is always a header slot. Reserve n therefore sits at list index n + 1. The total
        // count stays hidden until at least one reserve has loaded.
        if (reserves.isEmpty()) {
            item {
            }
        } else {
            item {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    // The value is itemCount from the job, not reserves.size. With itemCount 120
                    // and 20 loaded reserves, the header reads 120.
                    OutlinedLabeledValue(
                        label = stringResource(id = R.string.write_tag_job_tag_total_label),
                        value = itemCount.toString(),
                        modifier = Modifier.weight(0.5f)
                    )
                }
            }
        }
        // Keying by id keeps item identity stable as pages are appended. Compose rejects duplicate
        // keys, so each id must be unique within the list. The divider is left off only for the
        // last item.
        itemsIndexed(
            items = reserves,
            key = { _, item -> item.id }) { index, item ->
            ReservesItem(
                reserves = item,
                isShowBottomLine = index != reserves.lastIndex,
                onReserveClicked = onReserveClicked
            )
        }
    }
    // Re-checks paging whenever the first visible item, the list size or the paging flags change
    LaunchedEffect(state.firstVisibleItemIndex, reserves.size, isLoading, isEndReached) {
        // Receives the number of reserves, not the LazyColumn item count, which is one higher
        // because of the header slot. onLoadNext sends OnLoadNextReserves.
        subscribePagingListIndex(state, reserves.size, isLoading, isEndReached, onLoadNext)
    }
}

/**
 * Mirrors ReservesContent, but for accounting objects. The header shows two values instead of one,
 * and clicks are wrapped per item.
 */
@Composable
private fun AccountingObjectsContent(
    accountingObjects: List<AccountingObjectDomain>,
    isEndReached: Boolean,
    itemCount: Long,
    markedCount: Int,
    isLoading: Boolean,
    onAccountingObjectClicked: (AccountingObjectDomain) -> Unit,
    onLoadNext: () -> Unit
) {
    val state = rememberLazyListState()
    LazyColumn(state = state) {
        // As in ReservesContent, an empty placeholder item occupies the header slot until the
        // first object arrives, and both counters stay hidden until then.
        if (accountingObjects.isEmpty()) {
            item {
            }
        } else {
            item {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    OutlinedLabeledValue(
                        label = stringResource(R.string.write_tag_job_tag_total_label),
                        value = itemCount.toString(),
                        modifier = Modifier.weight(0.5f)
                    )
                    // The 8dp padding on an otherwise empty Spacer gives it a width of 16dp
                    // between the two half-weight values.
                    Spacer(modifier = Modifier.padding(8.dp))
                    // markedCount comes from State, not from counting the loaded objects, so it
                    // can exceed the number of objects loaded so far.
                    OutlinedLabeledValue(
                        label = stringResource(R.string.write_tag_job_tag_written_label),
                        value = markedCount.toString(),
                        modifier = Modifier.weight(0.5f)
                    )
                }
            }
        }
        // Ids must be unique across all loaded pages, because Compose rejects duplicate keys. The
        // bottom line is hidden only for the last loaded object.
        itemsIndexed(
            items = accountingObjects,
            key = { _, item -> item.id }) { index, item ->
            AccountingObjectItem(
                accountingObject = item,
                isShowBottomLine = index != accountingObjects.lastIndex,
                onAccountingObjectClickListener = { onAccountingObjectClicked(item) }
            )
        }
    }
    // Re-checks paging whenever the first visible item, the list size or the paging flags change
    LaunchedEffect(state.firstVisibleItemIndex, accountingObjects.size, isLoading, isEndReached) {
        // Gets accountingObjects.size, which excludes the header slot, together with the shared
        // loading and end flags. onLoadNext sends OnLoadNextAccountingObjects.
        subscribePagingListIndex(state, accountingObjects.size, isLoading, isEndReached, onLoadNext)
    }
}
