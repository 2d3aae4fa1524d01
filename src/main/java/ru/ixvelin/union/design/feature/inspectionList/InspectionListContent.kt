/*
 * Renders a paged inspection list as one lazy column: a status summary first, then one card per
 * inspection, then an empty or loading row. It asks the caller for the next page as the user
 * scrolls to the end. The data and the loading and end flags come in as parameters, and results
 * leave only through onItemClick and onLoadNext, so the caller owns paging. A LaunchedEffect reads
 * the list's layout and passes an "end is visible" flag, with isLoading and isListEndReached,
 * through FilteredFlow to LoadNextCollector. Each status style maps to one fixed set of colors,
 * which the summary chips and card badges share.
 */
package ru.ixvelin.union.design.feature.inspectionList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.AppCard
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/** The inspection list: a status summary, one card per inspection, paging at the end. */
@Composable
fun InspectionListContent(
    inspections: List<InspectionListItemUi>,
    statusSummaries: List<InspectionStatusSummaryUi>,
    totalCount: Long,
    isLoading: Boolean,
    isListEndReached: Boolean,
    onItemClick: (String) -> Unit,
    onLoadNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxSize().background(AppTheme.colors.canvas),
        state = listState,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 2.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The summary takes index 0 in the lazy list, which moves every card one index up; the
        // paging check below relies on that offset.
        item(key = "inspection_summary") { InspectionListSummary(totalCount, statusSummaries) }
        // Cards are keyed by inspection id, so ids must be unique within the list, because a
        // repeated key makes the lazy list throw. Stable keys also keep the scroll position when
        // pages are appended.
        items(count = inspections.size, key = { index -> inspections[index].id }) { index ->
            InspectionItemContent(index, inspections, onItemClick)
        }
        // The empty row appears only when there are no inspections and nothing is loading, so a
        // first load shows the loading row alone rather than both rows.
        if (inspections.isEmpty() && !isLoading) item(key = "inspection_empty") { InspectionListEmpty() }
        // The loading row sits after the cards at index inspections.size + 1, so while it is
        // visible the end check below still holds.
        if (isLoading) item(key = "inspection_loading") { InspectionListLoading() }
    }

    // The summary is item 0, so the last card sits at inspections.lastIndex + 1.
    LaunchedEffect(listState, inspections.size, isLoading, isListEndReached) {
        // The effect restarts when the size, loading flag or end flag changes, building a fresh
        // flow with the current values. Keying on size is enough because the lambda reads only
        // isEmpty and lastIndex. distinctUntilChanged forwards only values that differ from the
        // previous one.
        FilteredFlow(
            snapshotFlow {
                // With no visible items, lastOrNull yields null and the index falls back to -1,
                // which never reaches a card index.
                val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // For example, five inspections put cards at indices 1 to 5 with lastIndex 4, so
                // the flag turns true once index 5 or beyond is visible. An empty list counts as
                // reached at once, so the first page can be requested.
                inspections.isEmpty() || lastVisibleIndex >= inspections.lastIndex + 1
            },
            isLoading,
            isListEndReached
        ).distinctUntilChanged().collect(LoadNextCollector(onLoadNext))
    }
}

@Composable
private fun InspectionListSummary(totalCount: Long, statusSummaries: List<InspectionStatusSummaryUi>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(R.string.inspection_list_total_count, totalCount),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
            color = AppTheme.colors.textMuted,
            style = AppTypography.normal12
        )
        // Every chip gets weight 1f, so the row width is split evenly among the summaries. Count
        // and status text stay on one line, and the status ends in an ellipsis when it does not
        // fit.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            statusSummaries.forEach { summary ->
                val colors = summary.style.colors()
                AppCard(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundBrush = SolidColor(colors.summaryBackground),
                    borderColor = colors.summaryBorder
                ) {
                    Column(Modifier.fillMaxWidth()) {
                        Text(summary.count.toString(), color = colors.content, style = AppTypography.normal14.copy(fontWeight = FontWeight.Bold), maxLines = 1)
                        Text(summary.statusText, color = colors.content, style = AppTypography.status10, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

/** One inspection: number, planned start, name, status, progress of its checks and its dates. */
@Composable
internal fun InspectionCard(ui: InspectionListItemUi, onClick: () -> Unit) {
    val colors = ui.statusStyle.colors()
    // The whole card is clickable and calls onClick with no argument, so the caller has to bind
    // the inspection to it.
    AppCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        contentPadding = PaddingValues(horizontal = 11.dp, vertical = 9.dp),
        shape = RoundedCornerShape(14.dp),
        backgroundBrush = AppDesignBrush.listCard(true)
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("${ui.code} · ${ui.plannedStartMetadata}", color = AppTheme.colors.textMuted, style = AppTypography.normal12)
                Text(
                    ui.statusText,
                    modifier = Modifier
                        .background(colors.badgeBackground, RoundedCornerShape(8.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = colors.content,
                    style = AppTypography.status10
                )
            }
            Text(ui.name, color = AppTheme.colors.textPrimary, style = AppTypography.normal14.copy(fontWeight = FontWeight.Medium))
            // The seven arguments are positional: verified and total accounting objects, verified
            // and total locations, filled and total indicators, then repair requests. The
            // resource's placeholders must follow this order.
            Text(
                stringResource(
                    R.string.inspection_list_progress,
                    ui.verifiedAccountingObjectsCount, ui.accountingObjectsCount,
                    ui.verifiedLocationsCount, ui.locationsCount,
                    ui.filledIndicatorsCount, ui.indicatorsCount,
                    ui.repairRequestsCount
                ),
                color = AppTheme.colors.textSecondary,
                style = AppTypography.normal12
            )
            // Planned start, planned end, actual start and actual end fill the string in that
            // order, and an overdue inspection switches the line to OVERDUE_COLOR.
            Text(
                stringResource(R.string.inspection_list_dates, ui.plannedStartDate, ui.plannedEndDate, ui.actualStartDate, ui.actualEndDate),
                color = if (ui.isOverdue) OVERDUE_COLOR else AppTheme.colors.textMuted,
                style = AppTypography.normal12
            )
        }
    }
}

private val OVERDUE_COLOR = Color(0xFFC0201F)

/**
 * There is no else branch, so every status style must be listed here and a new style fails to
 * compile until it gets its four colors. These supply summaryBackground, summaryBorder,
 * badgeBackground and content to the chips and cards above.
 */
private fun InspectionStatusStyle.colors(): InspectionStatusColors = when (this) {
    InspectionStatusStyle.CREATED -> InspectionStatusColors(Color(0xFFEEF2FF), Color(0xFFC7D3FB), Color(0xFFDDE4FF), Color(0xFF3B5BDB))
    InspectionStatusStyle.ASSIGNED -> InspectionStatusColors(Color(0xFFF1EEFF), Color(0xFFD7CDFB), Color(0xFFE3DBFF), Color(0xFF6A45FF))
    InspectionStatusStyle.IN_PROGRESS -> InspectionStatusColors(Color(0xFFDCF3FB), Color(0xFFB7E3F2), Color(0xFFC4EAF7), Color(0xFF0A7EA6))
    InspectionStatusStyle.COMPLETED -> InspectionStatusColors(Color(0xFFE6F6EC), Color(0xFFBFE6CD), Color(0xFFCDEBD8), Color(0xFF128A4A))
}

/**
 * The empty and loading rows delegate to lambdas in
 * ComposableSingletons.InspectionListContentLambdas, called with the current lazy item scope.
 */
@Composable
private fun LazyItemScope.InspectionListEmpty() = ComposableSingletons.InspectionListContentLambdas.emptyListItem(this)

@Composable
private fun LazyItemScope.InspectionListLoading() = ComposableSingletons.InspectionListContentLambdas.loadingItem(this)

@Preview
@Composable
private fun InspectionListContentPreview() {
    AppTheme { ComposableSingletons.InspectionListContentLambdas.previewContent() }
}
