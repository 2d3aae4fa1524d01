/*
 * Renders the mountings list screen from a MountingStore.State and turns the user's clicks, pulls
 * and scrolling into MountingStore.Intent values passed to intentHandler. MountingsScreen builds
 * the themed scaffold with its toolbar, wraps the list in pull-to-refresh, and passes items and
 * paging flags to Content. Content draws task cards and date headers in a lazy column and hides
 * the cards whose date appears in rotatedDates. It also asks for the next page through
 * subscribePagingListIndex. The only local state is the refresh flag, which a pull sets and a
 * timed effect clears.
 */
package ru.ixvelin.union.mountings.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import kotlinx.coroutines.delay
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionCardStatus
import ru.ixvelin.union.design.components.ActionListCard
import ru.ixvelin.union.design.components.DateRotateItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.mountings.domain.MountingItem
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.mountings.presentation.store.MountingStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar

/**
 * Milliseconds the pull-to-refresh indicator stays visible after a pull, used by the effect in
 * MountingsScreen.
 */
private const val DELAY = 300L

@Composable
fun MountingsScreen(
    state: MountingStore.State,
    appInsets: AppInsets,
    intentHandler: (MountingStore.Intent) -> Unit
) {
    val initial = state.isLoading
    // The value is read from isLoading only on first composition, and later changes to isLoading
    // never reach it, so the indicator is not driven by the store's loading flag; a pull sets it.
    val refreshing = remember { mutableStateOf(initial) }
    // Hides the refresh indicator shortly after it was shown
    LaunchedEffect(refreshing.value) {
        // The effect restarts on every change of the flag. When the flag becomes true, it waits
        // DELAY (300 ms) and then resets it, so the indicator disappears at that point whether or
        // not the store has finished loading. If the composable leaves composition before the
        // delay ends, the coroutine is cancelled and the flag is not reset.
        if (refreshing.value) {
            delay(DELAY)
            refreshing.value = false
        }
    }
    AppTheme {
        // The scaffold is inset by the system bar sizes from appInsets. The toolbar summary counts
        // only MountingItemView entries, so date headers are excluded: two headers and five cards
        // give 5.
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchToolbar(
                    title = stringResource(R.string.mounting),
                    summaryText = stringResource(
                        R.string.tasks_count, state.mountings
                            .count { it is MountingItem.MountingItemView }
                    ),
                    onBackClickListener = { intentHandler(MountingStore.Intent.OnBackClicked) },
                    onSearchTextChanged = {},
                    isShowSearch = false,
                    isCreateDocument = true,
                    onCreateDocumentClickListener = { intentHandler(MountingStore.Intent.OnCreateClicked) }
                )
            },
            backgroundColor = AppTheme.colors.canvas
        ) { contentPadding ->

            val pullToRefreshState = rememberPullToRefreshState()
            // onRefresh sets the flag before sending OnRefresh, so the indicator shows at once.
            // The custom indicator reads the same flag and shares pullToRefreshState with the box,
            // so the drag offset and the spinner stay in step.
            PullToRefreshBox(
                isRefreshing = refreshing.value,
                onRefresh = {
                    refreshing.value = true
                    intentHandler(MountingStore.Intent.OnRefresh)
                },
                state = pullToRefreshState,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = refreshing.value,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = AppTheme.colors.surface,
                        color = AppTheme.colors.brand
                    )
                }
            ) {
                // Unlike the pull indicator, the loading and end-of-list flags come straight from
                // the store, so paging and the bottom spinner follow the store's own loading
                // state.
                Content(
                    contentPadding = contentPadding,
                    mountingItems = state.mountings,
                    onItemClickListener = { id ->
                        intentHandler(
                            MountingStore.Intent.ShowDetail(
                                id = id
                            )
                        )
                    },
                    isLoading = state.isLoading,
                    isEndReached = state.isListEndReached,
                    onLoadNext = { intentHandler(MountingStore.Intent.OnLoadNext) },
                    onDateArrowClickListener = { date ->
                        intentHandler(MountingStore.Intent.OnDateArrowClicked(date))
                    },
                    rotatedDates = state.rotatedDates
                )
            }
        }
    }
}

@Composable
fun Content(
    contentPadding: PaddingValues,
    mountingItems: List<MountingItem>,
    onItemClickListener: (String) -> Unit,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    rotatedDates: List<String>
) {
    // The list state is remembered here and also passed to the paging effect below, which needs it
    // to follow the scroll position.
    val state = rememberLazyListState()

    // The Scaffold's contentPadding is applied as outer padding so the list starts below the
    // toolbar. The inner contentPadding adds 12 dp side margins, 2 dp at the top and 30 dp after
    // the last entry.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        state = state,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 2.dp,
            end = 12.dp,
            bottom = 30.dp
        )
    ) {
        // Each entry is either a task card or a date header; the index is unused.
        itemsIndexed(mountingItems) { _, item ->
            when (item) {
                is MountingItem.MountingItemView -> {
                    // A hidden card stays in the list and only animates to zero size when its
                    // dateUi is in rotatedDates. Collapsing a date therefore shrinks its cards
                    // instead of removing their entries.
                    AnimatedVisibility(
                        visible = !rotatedDates.contains(item.dateUi),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // A missing number is shown as an empty string, and rows is always empty,
                        // so the card shows only its header fields.
                        ActionListCard(
                            title = stringResource(R.string.mounting),
                            number = item.number.orEmpty(),
                            status = item.taskStatus.toActionCardStatus(),
                            statusText = stringResource(item.taskStatus.textId),
                            createdAt = item.textTime,
                            rows = emptyList(),
                            modifier = Modifier.padding(bottom = 8.dp),
                            onClick = { onItemClickListener(item.id) }
                        )
                    }
                }

                is MountingItem.MountingDateView -> {
                    // The header is drawn expanded unless its date is in rotatedDates. The arrow
                    // passes item.date up as OnDateArrowClicked.
                    DateRotateItem(
                        dateUi = item.dateUi,
                        expanded = !rotatedDates.contains(item.date),
                        onArrowClick = { onDateArrowClickListener(item.date) },
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }
            }
        }
        // While the store is loading, a 24 dp spinner is appended as an extra item after the last
        // entry.
        if (isLoading) {
            item {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 3.dp
                )
            }
        }
    }

    // Requests the next page while the list is scrolled
    LaunchedEffect(
        state, mountingItems.size, isLoading, isEndReached
    ) {
        // The effect restarts whenever the list size, the loading flag or the end flag changes, so
        // the paging call always receives current values. With an empty list nothing is
        // subscribed, so the first page is never requested from here.
        if (mountingItems.isNotEmpty()) {
            subscribePagingListIndex(
                state,
                mountingItems.size,
                isLoading,
                isEndReached,
                onLoadNext
            )
        }
    }
}

/**
 * Being an expression with no else branch, this must cover every MountingStatus constant, so
 * adding a constant to the enum will not compile until it is mapped here.
 */
private fun MountingStatus.toActionCardStatus(): ActionCardStatus = when (this) {
    MountingStatus.CREATED -> ActionCardStatus.CREATED
    MountingStatus.COMPLETED -> ActionCardStatus.COMPLETED
}

@Composable
private fun MountingsContentPreview() {
    AppTheme {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
        }
    }
}
