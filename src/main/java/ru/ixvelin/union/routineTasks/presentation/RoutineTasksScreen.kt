/*
 * Renders the routine tasks list: RoutineTasksScreen wraps a toolbar and Content, and Content
 * draws a lazy list of date headers and task cards from the store state. Date headers can be
 * collapsed, and their tasks fade and shrink out when their date is in rotatedDates. Paging is
 * driven from scroll position and the loading and end flags, and onLoadNext is called to fetch
 * more. RoutineTaskInfoItem turns one task into an ActionListCard, and toActionCardStatus maps the
 * domain status to the card status.
 */
package ru.ixvelin.union.routineTasks.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionCardRow
import ru.ixvelin.union.design.components.ActionCardStatus
import ru.ixvelin.union.design.components.ActionListCard
import ru.ixvelin.union.design.components.DateRotateItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.routineTasks.domain.RoutineTaskStatus
import ru.ixvelin.union.search.presentation.view.SearchToolbar

/**
 * Stateless screen: all data comes from the store state, and every user action goes back out
 * through the callbacks. The top and bottom system insets are applied as dp padding around the
 * whole Scaffold. The search toolbar is used only as a titled bar with a back button, because
 * search is hidden and text changes are ignored.
 */
@Composable
internal fun RoutineTasksScreen(
    state: RoutineTasksStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onTaskClickListener: (RoutineTaskView.RoutineTaskItemView) -> Unit,
    onLoadNext: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
) {
    AppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchToolbar(
                    title = stringResource(R.string.routine_tasks),
                    onSearchTextChanged = {},
                    onBackClickListener = onBackClickListener,
                    isShowSearch = false,
                )
            },
            backgroundColor = AppTheme.colors.canvas,
            content = {
                Content(
                    contentPadding = it,
                    tasks = state.tasks,
                    onItemClickListener = onTaskClickListener,
                    isLoading = state.isLoading,
                    isEndReached = state.isListEndReached,
                    onLoadNext = onLoadNext,
                    onDateArrowClickListener = onDateArrowClickListener,
                    rotatedDates = state.rotatedDates,
                )
            }
        )
    }
}

/**
 * Draws the task list and requests the next page. The tasks list mixes date headers and task items
 * in display order. rotatedDates holds the dates the user has collapsed.
 */
@Composable
internal fun Content(
    contentPadding: PaddingValues,
    tasks: List<RoutineTaskView>,
    onItemClickListener: (RoutineTaskView.RoutineTaskItemView) -> Unit,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    rotatedDates: List<String>,
) {
    val lazyListState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        state = lazyListState,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 2.dp,
            end = 12.dp,
            bottom = 30.dp,
        ),
    ) {
        // Header and task items share one list, so tasks.size counts headers too. The paging check
        // below uses that combined size.
        itemsIndexed(tasks) { _, item ->
            when (item) {
                is RoutineTaskView.RoutineTaskDateView -> {
                    // A header is shown expanded unless its date is in rotatedDates. The arrow
                    // reports item.date, which the caller uses to toggle that date in
                    // rotatedDates.
                    DateRotateItem(
                        dateUi = item.dateUi,
                        expanded = !rotatedDates.contains(item.date),
                        onArrowClick = remember(onDateArrowClickListener, item) {
                            { onDateArrowClickListener(item.date) }
                        },
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                }

                is RoutineTaskView.RoutineTaskItemView -> {
                    // A task is hidden when its dateUi is in rotatedDates. It stays in the list
                    // and animates to zero height, so list indices and the paging size do not
                    // change.
                    AnimatedVisibility(
                        visible = !rotatedDates.contains(item.dateUi),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically(),
                    ) {
                        RoutineTaskInfoItem(
                            item = item,
                            onItemClickListener = onItemClickListener,
                            enabled = true,
                            isShowBottomLine = true,
                            isShowStatus = true,
                        )
                    }
                }
            }
        }
        // The loading row is appended after every task, so it sits at the bottom while the next
        // page loads.
        if (isLoading) {
            item(content = ComposableSingletonsRoutineTasksScreenKt.loadingItem)
        }
    }
    // Re-checks paging whenever the first visible item, the size, the loading or the end flag changes
    LaunchedEffect(lazyListState.firstVisibleItemIndex, tasks.size, isLoading, isEndReached) {
        // This passes the list state, the combined size and both flags to the shared paging
        // helper. The helper decides when onLoadNext fires.
        subscribePagingListIndex(
            listState = lazyListState,
            listSize = tasks.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = { onLoadNext() },
        )
    }
}

/**
 * Clicks do nothing unless enabled is true, and enabled defaults to false. Content passes true, so
 * cards in the list are clickable.
 */
@Composable
fun RoutineTaskInfoItem(
    item: RoutineTaskView.RoutineTaskItemView,
    onItemClickListener: (RoutineTaskView.RoutineTaskItemView) -> Unit,
    enabled: Boolean = false,
    isShowBottomLine: Boolean,
    isShowStatus: Boolean = true,
) {
    // A blank name falls back to the generic routine task title. A null number becomes an empty
    // string.
    ActionListCard(
        title = item.name.ifBlank { stringResource(R.string.routine_task) },
        number = item.number.orEmpty(),
        createdAt = item.textTime,
        status = if (isShowStatus) item.taskStatus.toActionCardStatus() else null,
        statusText = if (isShowStatus) stringResource(id = item.taskStatus.textId) else null,
        rows = item.params.mapNotNull { param ->
            param.value.takeIf { it.isBlank().not() }?.let {
                // Only params with a non-blank value become rows, so a task with all values blank
                // shows no rows.
                ActionCardRow(
                    label = stringResource(id = param.type.titleId),
                    value = it,
                )
            }
        },
        onClick = remember(item, onItemClickListener, enabled) {
            { if (enabled) onItemClickListener(item) }
        },
        modifier = Modifier.padding(bottom = if (isShowBottomLine) 8.dp else 0.dp),
    )
}

/**
 * The when has no else branch, so adding a RoutineTaskStatus value fails to compile until it is
 * mapped here.
 */
private fun RoutineTaskStatus.toActionCardStatus(): ActionCardStatus {
    return when (this) {
        RoutineTaskStatus.CREATED -> ActionCardStatus.CREATED
        RoutineTaskStatus.IN_PROGRESS -> ActionCardStatus.IN_PROGRESS
        RoutineTaskStatus.EXPIRED -> ActionCardStatus.EXPIRED
        RoutineTaskStatus.COMPLETED -> ActionCardStatus.COMPLETED
    }
}

/**
 * Design-time preview that renders the shared preview content inside AppTheme.
 */
@Preview
@Composable
private fun RoutineTasksContentPreview() {
    AppTheme {
        ComposableSingletonsRoutineTasksScreenKt.contentPreview()
    }
}
