/*
 * Renders the dismounting task list from a DismountingStore.State and turns user actions into
 * DismountingStore.Intent values passed to intentHandler. The screen keeps only two pieces of
 * local state: the refresh flag and the list scroll position. DismountingsScreen builds the
 * toolbar and the pull-to-refresh wrapper. Content draws date headers and task cards, where a
 * header can hide the cards of its date, and adds a spinner at the end while loading. Paging
 * starts from Content: when the list size or loading flags change, the scroll state is handed to a
 * paging helper with the OnLoadNext intent as its callback.
 */
package ru.ixvelin.union.dismountings.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import kotlinx.coroutines.delay
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionCardStatus
import ru.ixvelin.union.design.components.ActionListCard
import ru.ixvelin.union.design.components.DateRotateItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.dismountings.domain.DismountingItem
import ru.ixvelin.union.dismountings.presentation.store.DismountingStore
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.search.presentation.view.SearchToolbar

@Composable
fun DismountingsScreen(
    state: DismountingStore.State,
    appInsets: AppInsets,
    intentHandler: (DismountingStore.Intent) -> Unit
) {
    // Seeded from state.isLoading only on first composition, because remember has no key; after
    // that only the pull gesture and the timer below change it.
    var refreshing by remember { mutableStateOf(state.isLoading) }

    // Hides the refresh indicator shortly after it has been shown
    LaunchedEffect(refreshing) {
        // Each time refreshing becomes true the effect restarts, waits DELAY (300 ms) and clears
        // the flag. The indicator therefore hides on this timer and does not follow later values
        // of state.isLoading.
        if (refreshing) {
            delay(DELAY)
            refreshing = false
        }
    }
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
                    title = stringResource(R.string.dismounting),
                    summaryText = stringResource(
                        id = R.string.tasks_count,
                        state.dismountings.count { it is DismountingItem.DismountingItemView }
                    ),
                    onBackClickListener = {
                        intentHandler.invoke(DismountingStore.Intent.OnBackClicked)
                    },
                    onSearchTextChanged = {},
                    isShowSearch = false,
                    isCreateDocument = true,
                    onCreateDocumentClickListener = {
                        intentHandler.invoke(DismountingStore.Intent.OnCreateClicked)
                    }
                )
            },
            content = { contentPadding ->
                val pullState = rememberPullToRefreshState()

                PullToRefreshBox(
                    isRefreshing = refreshing,
                    onRefresh = { refreshing = true; intentHandler.invoke(DismountingStore.Intent.OnRefresh) },
                    state = pullState,
                    indicator = {
                        PullToRefreshDefaults.Indicator(
                            state = pullState,
                            isRefreshing = refreshing,
                            modifier = Modifier.align(Alignment.TopCenter),
                            containerColor = AppTheme.colors.surface,
                            color = AppTheme.colors.brand
                        )
                    }
                ) {
                    // Gets the whole list and the loading and end flags straight from the store
                    // state, and reports clicks and paging requests back as intents.
                    Content(
                        contentPadding = contentPadding,
                        dismountingItems = state.dismountings,
                        onItemClickListener = {
                            intentHandler.invoke(DismountingStore.Intent.ShowDetail(it))
                        },
                        isLoading = state.isLoading,
                        isEndReached = state.isListEndReached,
                        onLoadNext = {
                            intentHandler.invoke(DismountingStore.Intent.OnLoadNext)
                        },
                        onDateArrowClickListener = {
                            intentHandler.invoke(DismountingStore.Intent.OnDateArrowClicked(it))
                        },
                        rotatedDates = state.rotatedDates
                    )
                }
            }
        )
    }
}

/**
 * Stateless list body, kept apart from the screen so the preview can render it with fixed
 * arguments.
 */
@Composable
private fun Content(
    contentPadding: PaddingValues,
    dismountingItems: List<DismountingItem>,
    onItemClickListener: (String) -> Unit,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    rotatedDates: List<String>,
) {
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
        // The index is ignored. Items are matched by subtype, so each DismountingItem subtype
        // needs its own branch in this when.
        itemsIndexed(dismountingItems) { _, item ->
            when (item) {
                is DismountingItem.DismountingItemView -> {
                    // A task card is shown only while its dateUi is absent from rotatedDates.
                    // Adding a date to that list hides its cards with a fade-and-shrink animation
                    // instead of removing them from the list.
                    val isDateArrowRotated = !rotatedDates.contains(item.dateUi)
                    AnimatedVisibility(
                        visible = isDateArrowRotated,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // Passes an empty rows list, so the card shows only its title, number,
                        // status and time. A null number appears as an empty string.
                        ActionListCard(
                            title = stringResource(id = R.string.dismounting),
                            number = item.number.orEmpty(),
                            status = item.taskStatus.toActionCardStatus(),
                            statusText = stringResource(id = item.taskStatus.textId),
                            rows = emptyList(),
                            onClick = { onItemClickListener(item.id) },
                            modifier = Modifier.padding(bottom = 8.dp),
                            createdAt = item.textTime,
                        )
                    }
                }

                is DismountingItem.DismountingDateView -> {
                    // The header's arrow state comes from whether its date is in rotatedDates. A
                    // click sends that same date to the store, which owns the list.
                    val isDateArrowRotated = !rotatedDates.contains(item.date)
                    DateRotateItem(
                        item.dateUi,
                        isDateArrowRotated,
                        { onDateArrowClickListener(item.date) },
                        Modifier.padding(bottom = 8.dp)
                    )
                }
            }
        }
        // The spinner is added as one extra last item, so it shows below the loaded items while
        // the next page loads.
        if (isLoading) {
            item {
                DismountingsLoadingItem()
            }
        }
    }
    // Keyed on the list size and both flags, so the paging subscription restarts each time a page
    // arrives or loading starts or stops.
    LaunchedEffect(listState, dismountingItems.size, isLoading, isEndReached) {
        // An empty list is skipped, so no OnLoadNext is requested before the first page exists.
        if (dismountingItems.isNotEmpty()) {
            subscribePagingListIndex(listState, dismountingItems.size, isLoading, isEndReached, onLoadNext)
        }
    }
}

/**
 * As an expression, this when must be exhaustive, so any new MountingStatus value needs a matching
 * branch here before the file compiles.
 */
private fun MountingStatus.toActionCardStatus(): ActionCardStatus = when (this) {
    MountingStatus.CREATED -> ActionCardStatus.CREATED
    MountingStatus.COMPLETED -> ActionCardStatus.COMPLETED
}

/**
 * Time in milliseconds the refresh indicator stays visible after a pull.
 */
private const val DELAY = 300L

@Preview
@Composable
private fun DismountingsContentPreview() {
    AppTheme {
        DismountingsContentPreviewContent()
    }
}

@Composable
private fun DismountingsLoadingItem() {
    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
}

@Composable
private fun DismountingsContentPreviewContent() {
    // With an empty list and isLoading true, the preview shows only the spinner, and the paging
    // effect does not start because the list is empty.
    Content(PaddingValues(), emptyList(), {}, isLoading = true, isEndReached = false, {}, {}, emptyList())
}
