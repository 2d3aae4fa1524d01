/*
 * Renders a searchable, paged list of write-tag jobs grouped under collapsible date headers, and
 * turns every user action into a store Intent. WriteTagJobComposeScreen builds the toolbar and
 * passes slices of State to Content. Content lays out date rows and job cards in a LazyColumn and
 * asks for the next page as scrolling nears the end. Collapse state is held in the store as
 * rotatedDates: a header arrow click sends that header's date, and cards whose dateUi is in the
 * list are hidden with an animation. Card rows come from actionCardRows, and job statuses are
 * mapped to the design-system card status.
 */
package ru.ixvelin.union.writeTagJob.presentation.view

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
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobStatus
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore.Intent
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore.State

@Composable
fun WriteTagJobComposeScreen(
    state: State,
    appInsets: AppInsets,
    intentHandler: (Intent) -> Unit
) {
    AppTheme {
        // The Scaffold is inset by the top and bottom values from appInsets, converted to dp,
        // before the toolbar and content are laid out.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchToolbar(
                    title = stringResource(R.string.main_write_tag_job),
                    summaryText = stringResource(
                        R.string.tasks_count,
                        state.documents.count {
                            // Only job items are counted, so date headers do not inflate the task
                            // total; for example, one header plus three jobs shows 3.
                            it is WriteTagJobView.WriteTagJobItemView
                        }
                    ),
                    onBackClickListener = { intentHandler.invoke(Intent.OnBackClicked) },
                    onSearchClickListener = { intentHandler.invoke(Intent.OnSearchClicked) },
                    onSearchTextChanged = { text ->
                        intentHandler.invoke(Intent.OnSearchTextChanged(text))
                    },
                    isShowSearch = state.isSearchVisible
                )
            },
            backgroundColor = AppTheme.colors.canvas
        ) { padding ->
            Content(
                contentPadding = padding,
                documents = state.documents,
                onItemClickListener = { view ->
                    intentHandler.invoke(Intent.OnItemClicked(view))
                },
                isLoading = state.isLoading,
                isEndReached = state.isListEndReached,
                onLoadNext = { intentHandler.invoke(Intent.OnLoadNext) },
                onDateArrowClickListener = { date ->
                    intentHandler.invoke(Intent.OnDateArrowClicked(date))
                },
                rotatedDates = state.rotatedDates
            )
        }
    }
}

@Composable
private fun Content(
    contentPadding: PaddingValues,
    documents: List<WriteTagJobView>,
    onItemClickListener: (WriteTagJobView.WriteTagJobItemView) -> Unit,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    rotatedDates: List<String>
) {
    // The list state is remembered across recompositions and is shared with the paging
    // subscription below, which reads the scroll position from it.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        state = listState,
        contentPadding = androidx.compose.foundation.layout.PaddingValues(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 30.dp)
    ) {
        itemsIndexed(
            documents
        ) { _, item ->
            when (item) {
                is WriteTagJobView.WriteTagJobDateView -> {
                    // The second argument is true when this header's date is absent from
                    // rotatedDates. The click sends the header's raw date so the store can toggle
                    // it.
                    DateRotateItem(
                        item.dateUi,
                        rotatedDates.contains(item.date).not(),
                        { onDateArrowClickListener.invoke(item.date) },
                        Modifier.padding(bottom = 8.dp)
                    )
                }

                is WriteTagJobView.WriteTagJobItemView -> {
                    // A card stays shown while its dateUi is absent from rotatedDates. Fading
                    // combined with vertical expand and shrink animates the card in and out when
                    // its group is toggled.
                    AnimatedVisibility(
                        visible = rotatedDates.contains(item.dateUi).not(),
                        enter = fadeIn().plus(expandVertically()),
                        exit = fadeOut().plus(shrinkVertically())
                    ) {
                        // A null job number is shown as an empty string.
                        ActionListCard(
                            title = stringResource(R.string.write_tag_job_item_title),
                            number = item.number ?: "",
                            createdAt = item.textTime,
                            status = item.status.toActionCardStatus(),
                            statusText = stringResource(item.status.textId),
                            onClick = { onItemClickListener.invoke(item) },
                            rows = actionCardRows(item),
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                    }
                }
            }
        }

        // While loading, the progress bar is appended as an extra final list item, so it appears
        // below the rows already loaded.
        if (isLoading) item {
            LinearProgressIndicator(modifier = Modifier.fillMaxSize())
        }
    }

    // The effect restarts whenever the list size or the loading or end flags change, so the
    // subscription always gets current values. For an empty list, no paging subscription is
    // started.
    LaunchedEffect(listState, documents.size, isLoading, isEndReached) {
        if (documents.isNotEmpty()) {
            subscribePagingListIndex(listState, documents.size, isLoading, isEndReached, onLoadNext)
        }
    }
}

/**
 * This when is exhaustive over the three statuses, so any new WriteTagJobStatus value must be
 * mapped here before this compiles.
 */
private fun WriteTagJobStatus.toActionCardStatus(): ActionCardStatus = when (this) {
    WriteTagJobStatus.CREATED -> ActionCardStatus.CREATED
    WriteTagJobStatus.IN_PROGRESS -> ActionCardStatus.IN_PROGRESS
    WriteTagJobStatus.COMPLETED -> ActionCardStatus.COMPLETED
}

@Composable
private fun actionCardRows(item: WriteTagJobView.WriteTagJobItemView): List<ActionCardRow> = buildList {
    // A null or blank description adds no row.
    item.description?.takeIf { it.isNotBlank() }?.let {
        add(ActionCardRow(stringResource(R.string.print_job_description), it))
    }
    // Null counts are treated as zero; for example, 3 and 2 give 5, and null and 2 give 2.
    val totalCount =
        (item.accountingObjectsCount ?: 0L) + (item.reservesCount ?: 0L)
    add(ActionCardRow(stringResource(R.string.write_tag_job_tag_total_label), totalCount.toString()))
    item.params.forEach { param ->
        val v = param.value
        if (!v.isNullOrBlank()) {
            // Parameter rows get an empty label, and parameters whose value is null or blank are
            // skipped.
            add(ActionCardRow("", v))
        }
    }
}

/**
 * The preview shows one date header followed by three jobs, one for each status, with no collapsed
 * dates and no loading bar.
 */
@Preview
@Composable
private fun WriteTagJobsContentPreview() {
    AppTheme {
        Content(
            contentPadding = PaddingValues(),
            listOf(
                WriteTagJobView.WriteTagJobDateView("today", DocumentDateType.TODAY, "today"),
                WriteTagJobView.WriteTagJobItemView(
                    "1", "00H35C", WriteTagJobStatus.CREATED, emptyList(), 0L, "today", null, "Описание", 3L, 2L
                ),
                WriteTagJobView.WriteTagJobItemView(
                    "2", "00С2С", WriteTagJobStatus.IN_PROGRESS, emptyList(), 0L, "today", null, null, 2L, 1L
                ),
                WriteTagJobView.WriteTagJobItemView(
                    "3", "00C2F", WriteTagJobStatus.COMPLETED, emptyList(), 0L, "today", null, "Канистры Mono", 1L, 0L
                ),
            ),
            {},
            false,
            isEndReached = false,
            {},
            {},
            emptyList()
        )
    }
}
