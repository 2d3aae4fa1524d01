/*
 * Renders the print-jobs list screen from a store State and turns each user action into a
 * PrintJobsStore.Intent passed to intentHandler. PrintJobsScreen wraps a search toolbar and a
 * pull-to-refresh box around Content, which lays out date headers and job cards in a lazy list and
 * asks for further pages through subscribePagingListIndex. The pull indicator follows a local flag
 * that a pull sets and a timed effect clears after DELAY, apart from the store's isLoading.
 * Collapsed dates come from state.rotatedDates: a date missing from that list stays expanded.
 */
package ru.ixvelin.union.printJobs.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import kotlinx.coroutines.delay
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionListCard
import ru.ixvelin.union.design.components.DateRotateItem
import ru.ixvelin.union.design.components.LoaderCard
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar

/**
 * Milliseconds the pull indicator stays shown after a pull before the local flag is cleared.
 */
private const val DELAY = 300L

/**
 * Holds no screen data of its own beyond the refresh flag; every callback is remembered with
 * intentHandler as key, so the same handler keeps the lambdas stable across recompositions and a
 * new handler rebuilds them.
 */
@Composable
fun PrintJobsScreen(
    state: PrintJobsStore.State,
    appInsets: AppInsets,
    intentHandler: (PrintJobsStore.Intent) -> Unit
) {
    // Keyed to nothing, so only the first composition's isLoading seeds this flag. Later isLoading
    // values never reach it: a pull sets it, and the pull indicator follows this flag, not the store.
    val isRefreshing = remember { mutableStateOf(state.isLoading) }
    // Restarts each time the flag changes: when it turns true the effect waits DELAY and then sets
    // it false, which restarts the effect once more, and that run does nothing. Example: a pull at
    // 0 ms shows the indicator, and it hides at about 300 ms whether or not the store has finished
    // loading.
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            delay(DELAY)
            isRefreshing.value = false
        }
    }
    // The insets are Ints turned into dp for the Scaffold's top and bottom padding. The summary
    // count in the toolbar counts only PrintJobItemView entries, so date headers are left out of
    // the number.
    AppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            backgroundColor = AppTheme.colors.canvas,
            topBar = {
                SearchToolbar(
                    title = stringResource(R.string.main_print_jobs),
                    summaryText = stringResource(
                        R.string.tasks_count,
                        state.printJobs.count { it is PrintJobView.PrintJobItemView }
                    ),
                    onBackClickListener = remember(intentHandler) {
                        { intentHandler(PrintJobsStore.Intent.OnBackClicked) }
                    },
                    onSearchClickListener = remember(intentHandler) {
                        { intentHandler(PrintJobsStore.Intent.OnSearchClicked) }
                    },
                    onSearchTextChanged = remember(intentHandler) {
                        {
                            // Sends every edit of the search field to the store as it happens,
                            // carrying the full current text.
                            intentHandler(
                                PrintJobsStore.Intent.OnSearchTextChanged(
                                    text = it
                                )
                            )
                        }
                    },
                    isShowSearch = state.isSearchVisible
                )
            },
            content = { contentPadding ->
                val pullRefreshState = rememberPullToRefreshState()
                PullToRefreshBox(
                    isRefreshing = isRefreshing.value,
                    onRefresh = remember(intentHandler) {
                        { isRefreshing.value = true; intentHandler(PrintJobsStore.Intent.OnRefresh) }
                    },
                    state = pullRefreshState,
                    indicator = {
                        PullToRefreshDefaults.Indicator(
                            state = pullRefreshState,
                            isRefreshing = isRefreshing.value,
                            modifier = Modifier.align(Alignment.TopCenter),
                            containerColor = AppTheme.colors.surface,
                            color = AppTheme.colors.brand
                        )
                    },
                    content = {
                        Content(
                            contentPadding = contentPadding,
                            printJobs = state.printJobs,
                            isLoading = state.isLoading,
                            isEndReached = state.isListEndReached,
                            onLoadNext = remember(intentHandler) {
                                { intentHandler(PrintJobsStore.Intent.OnLoadNext) }
                            },
                            onDateArrowClickListener = remember(intentHandler) {
                                { intentHandler(PrintJobsStore.Intent.OnDateArrowClicked(it)) }
                            },
                            rotatedDates = state.rotatedDates,
                            navBarPadding = appInsets.bottomInset,
                            onPrintJobClickListener = remember(intentHandler) {
                                { intentHandler(PrintJobsStore.Intent.OnPrintJobClicked(it.id)) }
                            }
                        )
                    }
                )
            }
        )
    }
}

/**
 * Shows printJobs in list order, so date headers and cards appear wherever the store placed them;
 * the loading card and trailing spacer always follow them.
 */
@Composable
private fun Content(
    contentPadding: PaddingValues,
    printJobs: List<PrintJobView>,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    rotatedDates: List<String>,
    navBarPadding: Int,
    onPrintJobClickListener: (PrintJobView.PrintJobItemView) -> Unit
) {
    // One remembered list state is shared by the LazyColumn and the paging effect below, so the
    // effect watches the same scroll position the user sees.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        state = listState,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 2.dp,
            end = 12.dp,
            bottom = 30.dp
        )
    ) {
        // Items have no key, so Compose tracks them by position; the index is ignored and each
        // entry is drawn by its subtype.
        itemsIndexed(printJobs) { _, item ->
            when (item) {
                is PrintJobView.PrintJobDateView -> {
                    // The header counts as expanded while its date is missing from rotatedDates;
                    // tapping the arrow sends item.date to the store.
                    DateRotateItem(
                        dateUi = item.dateUi,
                        expanded = rotatedDates.contains(item.date).not(),
                        onArrowClick = remember(onDateArrowClickListener, item) {
                            { onDateArrowClickListener(item.date) }
                        },
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }

                is PrintJobView.PrintJobItemView -> {
                    // A card shows while its dateUi is missing from rotatedDates and fades and
                    // shrinks out when that value is added. In the preview the header's date and
                    // the card's dateUi are both "17.12.2024", so collapsing that header hides the
                    // card.
                    AnimatedVisibility(
                        visible = rotatedDates.contains(item.dateUi).not(),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // A null code is shown as an empty string, and the card is given no extra
                        // rows.
                        ActionListCard(
                            title = stringResource(R.string.print_job_item_title),
                            number = item.code.orEmpty(),
                            createdAt = item.textTime,
                            rows = listOf(),
                            onClick = remember(onPrintJobClickListener, item) {
                                { onPrintJobClickListener(item) }
                            },
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                    }
                }
            }
        }

        // The loader is added after the last entry only while the store reports isLoading, so it
        // shows up at the bottom of the list during page loads.
        if (isLoading) {
            item {
                LoaderCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppTheme.dimens.grid_3)
                )
            }
        }

        // Always the last item, its height is the bottom inset in dp on top of the list's 30 dp
        // bottom content padding, so the final card can scroll above the navigation bar.
        item {
            Spacer(Modifier.height(navBarPadding.dp))
        }
    }

    // Keyed on the list size and both paging flags, so each change cancels the old subscription
    // and starts one with current values. While the list is empty no subscription runs, so
    // onLoadNext is never called from here and the first page has to come from the store.
    LaunchedEffect(listState, printJobs.size, isLoading, isEndReached) {
        if (printJobs.isNotEmpty()) {
            subscribePagingListIndex(listState, printJobs.size, isLoading, isEndReached, onLoadNext)
        }
    }
}

/**
 * Preview of a single date header followed by one card for that date, not loading, so the refresh
 * flag starts false.
 */
@Preview(name = "Light")
@Composable
private fun PrintJobsContentPreview() {
    // The preview wraps the screen in AppTheme, and PrintJobsScreen applies AppTheme once more
    // inside it.
    AppTheme {
        PrintJobsScreen(
            state = PrintJobsStore.State(
                printJobs = listOf(
                    PrintJobView.PrintJobDateView(date = "17.12.2024", dayType = DocumentDateType.OTHER, dateUi = "17.12.2024"),
                    PrintJobView.PrintJobItemView(
                        id = "task-1",
                        code = "H05р-1354935",
                        creationDate = 0L,
                        dateUi = "17.12.2024"
                    )
                ),
                isLoading = false,
                isListEndReached = false
            ),
            appInsets = AppInsets(12, 0),
            intentHandler = {}
        )
    }
}
