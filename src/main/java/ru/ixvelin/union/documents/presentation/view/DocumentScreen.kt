/*
 * Renders a paged, pull-to-refreshable list of documents grouped under collapsible date headers,
 * driven entirely by a DocumentStore.State passed in and callbacks passed out. DocumentScreen
 * builds a scaffold with a search top bar, filter and create buttons, and wraps Content in a
 * PullToRefreshBox whose indicator follows a local refreshing flag. Content draws date headers and
 * document cards, hides cards whose date is in rotatedDates, appends a placeholder card while
 * loading, and feeds its scroll state and loading flags to the paging helper. Private mappers turn
 * each document's status, type and params into the card's status, card type and "from", "to" and
 * record-count rows.
 */
package ru.ixvelin.union.documents.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import kotlinx.coroutines.delay

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionCardRow
import ru.ixvelin.union.design.components.ActionCardStatus
import ru.ixvelin.union.design.components.ActionCardType
import ru.ixvelin.union.design.components.ActionListCard
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.components.DateRotateItem
import ru.ixvelin.union.design.components.SearchableFeatureTopBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.isFilterApplied

private const val DELAY = 300L

/**
 * Apart from the refreshing flag, nothing here holds data; search text, date toggles, paging and
 * refresh all leave through callbacks, and the screen changes only when a new state comes back.
 */
@Composable
fun DocumentScreen(
    state: DocumentStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onSearchClickListener: () -> Unit,
    onFilterClickListener: () -> Unit,
    onDocumentClickListener: (DocumentView.DocumentItemView) -> Unit,
    onCreateClickListener: () -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onLoadNext: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Because remember has no key, this reads isListLoading only on first composition. After that,
    // only a pull sets it, so a paging load shows no pull indicator.
    val refreshing = remember { mutableStateOf(state.isListLoading) }
    // This restarts each time the flag or loading flips. Once loading has ended, it waits DELAY
    // (300 ms) and then clears the flag, so the indicator stays while the list still loads.
    LaunchedEffect(refreshing.value, state.isListLoading) {
        // A pull sets the flag while isListLoading may still be false before the store reacts; in
        // that case the effect still waits DELAY and then clears the flag, so the indicator goes
        // away even if no load ever starts.
        if (refreshing.value && !state.isListLoading) {
            delay(DELAY)
            // Clearing the flag changes an effect key, so the effect runs once more, finds its
            // condition false, and ends.
            refreshing.value = false
        }
    }
    AppTheme {
        // Insets are Ints used as dp for top and bottom padding. The summary counts only
        // DocumentItemView entries, so date headers never add to the shown number, and the filter
        // button is highlighted when isFilterApplied reports true for state.params.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp,
                ),
            topBar = {
                SearchableFeatureTopBar(
                    title = stringResource(state.type.titleId),
                    navigationText = stringResource(R.string.main_operations),
                    backIcon = painterResource(R.drawable.ic_arrow_back),
                    searchText = state.searchText,
                    searchHint = stringResource(R.string.search_hint),
                    searchIcon = painterResource(R.drawable.ic_search_white),
                    summaryText = stringResource(
                        R.string.documents_count,
                        state.documents.count { it is DocumentView.DocumentItemView }),
                    onBackClickListener = onBackClickListener,
                    onSearchTextChanged = onSearchTextChanged,
                    actions = {
                        BaseFeatureIconActionButton(
                            painterResource(R.drawable.ic_filter_white),
                            onFilterClickListener,
                            isHighlighted = state.params.isFilterApplied()
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        BaseFeatureIconActionButton(
                            painterResource(R.drawable.ic_plus),
                            onCreateClickListener
                        )
                    }
                )
            },
            backgroundColor = AppTheme.colors.canvas
        ) { values ->
            val pullState = rememberPullToRefreshState()
            // onRefresh sets the local flag before calling the store, so the indicator appears at
            // once; the same flag drives both isRefreshing and the custom indicator, which sits at
            // the top centre in theme colors.
            PullToRefreshBox(
                isRefreshing = refreshing.value,
                onRefresh = {
                    refreshing.value = true
                    onRefresh()
                },
                modifier = Modifier.fillMaxSize(),
                state = pullState,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullState,
                        isRefreshing = refreshing.value,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = AppTheme.colors.surface,
                        color = AppTheme.colors.brand
                    )
                }
            ) {
                // Content receives state.isListLoading rather than the refreshing flag, so a pull
                // refresh also shows the placeholder card at the end of the list.
                Content(
                    values,
                    state.documents,
                    onDocumentClickListener = onDocumentClickListener,
                    onDateArrowClickListener = onDateArrowClickListener,
                    rotatedDates = state.rotatedDates,
                    isLoading = state.isListLoading,
                    isEndReached = state.isListEndReached,
                    onLoadNext = onLoadNext,
                    navBarPadding = appInsets.bottomInset
                )
            }
        }
    }
}

/**
 * Takes a flat list in which date headers and document cards are already interleaved by the
 * caller; this function only draws them in list order.
 */
@Composable
private fun Content(
    values: PaddingValues,
    list: List<DocumentView>,
    onDocumentClickListener: (DocumentView.DocumentItemView) -> Unit,
    onDateArrowClickListener: (String) -> Unit,
    rotatedDates: List<String>,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    navBarPadding: Int
) {
    // The same LazyListState is given to the LazyColumn and to the paging effect below, so the
    // effect works from the list's current scroll position.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        state = listState,
        contentPadding = PaddingValues(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 30.dp)
    ) {
        // Entries that are DocumentDateView draw a header and entries that are DocumentItemView
        // draw a card.
        itemsIndexed(list) { _, document ->
            when (document) {
                is DocumentView.DocumentDateView -> {
                    // A header is shown expanded when its date is not in rotatedDates; its arrow
                    // only reports the date to the store, and the new rotatedDates must come back
                    // through state before the header flips.
                    DateRotateItem(
                        dateUi = document.dateUi,
                        expanded = !rotatedDates.contains(document.date),
                        onArrowClick = { onDateArrowClickListener.invoke(document.date) },
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }

                is DocumentView.DocumentItemView -> {
                    // Collapsed cards stay in the list as items and only animate out, so
                    // collapsing a date changes neither item positions nor list.size seen by the
                    // paging effect.
                    AnimatedVisibility(
                        visible = !rotatedDates.contains(document.date),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // The title uses the transit type's resource when transitTypeDomain is
                        // non-null, else the document type's title. A null number shows as empty
                        // text, and viewed is true for both true and null, so only an explicit
                        // false marks a card unviewed.
                        ActionListCard(
                            title = stringResource(
                                document.transitTypeDomain?.type ?: document.documentType.titleId,
                            ),
                            number = document.number.orEmpty(),
                            createdAt = document.textTime,
                            status = document.documentStatus.toActionCardStatus(),
                            statusText = stringResource(document.documentStatus.textId),
                            type = document.documentType.toActionCardType(),
                            rows = actionCardRows(document),
                            onClick = { onDocumentClickListener(document) },
                            viewed = document.viewed != false,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                    }
                }
            }
        }
        // The placeholder is one extra item after all documents and appears for any load that sets
        // isListLoading.
        if (isLoading) {
            item {
                ActionCardShimmer()
            }
        }
        // This trailing spacer is as tall as the bottom inset in dp, so the last card can scroll
        // above that area.
        item {
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
    }
    // The effect restarts whenever the list size or either flag changes, handing
    // subscribePagingListIndex fresh values; while the list is empty, onLoadNext is never passed
    // from here, so the first page has to arrive some other way.
    LaunchedEffect(listState, list.size, isLoading, isEndReached) {
        if (list.isNotEmpty()) {
            subscribePagingListIndex(listState, list.size, isLoading, isEndReached, onLoadNext)
        }
    }
}

/**
 * Several domain statuses collapse into one card status: for example NEW and FOR_EXECUTION both
 * show as CREATED. The when has no else branch, so a new DocumentStatus value will not compile
 * until it is mapped here.
 */
private fun DocumentStatus.toActionCardStatus(): ActionCardStatus {
    return when (this) {
        DocumentStatus.CREATED, DocumentStatus.NEW, DocumentStatus.FOR_EXECUTION -> ActionCardStatus.CREATED
        DocumentStatus.COMPLETED, DocumentStatus.CONFIRMED -> ActionCardStatus.COMPLETED
        DocumentStatus.IN_PROGRESS -> ActionCardStatus.IN_PROGRESS
        DocumentStatus.ON_FORMATION -> ActionCardStatus.FORMING
        DocumentStatus.WAITING_FOR_RECEPTION,
        DocumentStatus.WAITING_CONFIRMATION,
        -> ActionCardStatus.WAITING

        DocumentStatus.ACCEPT -> ActionCardStatus.ACCEPTED
    }
}

/**
 * All four relocation-like types, TRANSIT included, share the RELOCATION card type; ALL maps to
 * GENERIC.
 */
private fun DocumentTypeDomain.toActionCardType(): ActionCardType {
    return when (this) {
        DocumentTypeDomain.GIVE -> ActionCardType.GIVE
        DocumentTypeDomain.RETURN -> ActionCardType.RETURN
        DocumentTypeDomain.RELOCATION, DocumentTypeDomain.RELOCATION_BY_LOCATION,
        DocumentTypeDomain.RELOCATION_BY_MOL,
        DocumentTypeDomain.TRANSIT,
        -> ActionCardType.RELOCATION

        DocumentTypeDomain.ALL -> ActionCardType.GENERIC
    }
}

/**
 * Builds at most three rows, in this order: "from", "to", then record count. It is composable only
 * because it reads string resources.
 */
@Composable
private fun actionCardRows(document: DocumentView.DocumentItemView): List<ActionCardRow> {
    val rows = mutableListOf<ActionCardRow>()
    val fromLabel = stringResource(R.string.documents_from)
    val toLabel = stringResource(R.string.documents_to)

    when (document.documentType) {
        DocumentTypeDomain.GIVE -> {
            // For GIVE, the "to" row takes whichever RECIPIENT or COUNTERPARTY param comes first
            // in document.params.
            rows.addActionCardRow(document, fromLabel, ManualType.GIVE_MOL)
            rows.addActionCardRow(
                document,
                toLabel,
                ManualType.RECIPIENT,
                ManualType.COUNTERPARTY,
            )
        }

        DocumentTypeDomain.RETURN -> {
            // For RETURN, "from" comes from an EXPLOITING or COUNTERPARTY param and "to" from the
            // ACCEPT param.
            rows.addActionCardRow(
                document,
                fromLabel,
                ManualType.EXPLOITING,
                ManualType.COUNTERPARTY,
            )
            rows.addActionCardRow(document, toLabel, ManualType.ACCEPT)
        }

        DocumentTypeDomain.RELOCATION,
        DocumentTypeDomain.RELOCATION_BY_LOCATION,
        DocumentTypeDomain.RELOCATION_BY_MOL,
        DocumentTypeDomain.TRANSIT,
        -> {
            // For relocation and transit documents, each row takes the first param found among
            // several types, so a document with only a MOL_RECEIVING param still gets a "to" row.
            rows.addActionCardRow(
                document,
                fromLabel,
                ManualType.LOCATION_FROM,
                ManualType.MOL_IN_STRUCTURAL,
                ManualType.RESPONSIBLE,
            )
            rows.addActionCardRow(
                document,
                toLabel,
                ManualType.RELOCATION_LOCATION_TO,
                ManualType.LOCATION_TO,
                ManualType.FINAL_DESTINATION,
                ManualType.MOL_RECEIVING,
            )
        }

        // ALL adds no "from" or "to" rows, and since it is also missing from
        // documentTypesWithRecordsCount, its card gets no rows at all.
        DocumentTypeDomain.ALL -> Unit
    }

    // TRANSIT gets "from" and "to" rows but never a count, because the set below leaves it out. A
    // null recordsCount adds no row, while zero shows as "0".
    if (document.documentType in documentTypesWithRecordsCount) {
        document.recordsCount?.let { count ->
            rows.add(
                ActionCardRow(
                    label = stringResource(R.string.documents_records_count),
                    value = count.toString(),
                )
            )
        }
    }

    return rows
}

/**
 * Adds at most one row. The row is skipped when no param matches, or when the matched value is
 * null or blank.
 */
private fun MutableList<ActionCardRow>.addActionCardRow(
    document: DocumentView.DocumentItemView,
    label: String,
    vararg manualTypes: ManualType,
) {
    // The match follows the order of document.params, not the order of manualTypes: if params hold
    // COUNTERPARTY before RECIPIENT, the counterparty value is shown even though RECIPIENT is
    // listed first.
    document.params
        .firstOrNull { it.type in manualTypes }
        ?.value
        ?.takeIf { it.isNotBlank() }
        ?.let { value ->
            add(
                ActionCardRow(
                    label = label,
                    value = value,
                )
            )
        }
}

/**
 * Only these five types show a record count; TRANSIT and ALL are left out.
 */
private val documentTypesWithRecordsCount = setOf(
    DocumentTypeDomain.GIVE,
    DocumentTypeDomain.RETURN,
    DocumentTypeDomain.RELOCATION,
    DocumentTypeDomain.RELOCATION_BY_LOCATION,
    DocumentTypeDomain.RELOCATION_BY_MOL,
)

/** A card-sized placeholder shown while the next page loads. */
@Composable
private fun ActionCardShimmer() = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(72.dp)
        .padding(bottom = 8.dp)
        .background(AppTheme.colors.field, RoundedCornerShape(14.dp))
)

@Preview
@Composable
private fun DocumentScreenPreview() {
    // Builds State with only a type, so the preview relies on the defaults of every other State
    // field and wires every callback to do nothing.
    DocumentScreen(
        state = DocumentStore.State(type = DocumentTypeDomain.GIVE),
        appInsets = AppInsets(),
        onBackClickListener = {},
        onSearchClickListener = {},
        onFilterClickListener = {},
        onDocumentClickListener = {},
        onCreateClickListener = {},
        onDateArrowClickListener = {},
        onSearchTextChanged = {},
        onLoadNext = {},
        onRefresh = {}
    )
}
