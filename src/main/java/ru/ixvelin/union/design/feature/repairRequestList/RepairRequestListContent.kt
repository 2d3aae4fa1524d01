/*
 * Renders a paged list of repair requests: a summary header with the total and optional per-status
 * counters, one card per request, and an empty or loading row at the end. RepairRequestListContent
 * owns the lazy list state and watches its layout so it can ask the caller for the next page once
 * the last card comes into view. The caller owns the items, counts and loading flags and decides
 * when paging ends. Cards are built from meta rows and a status badge, and one status-to-colors
 * mapping serves both the badges and the header counters.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.AppCard
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Cards are keyed by item.id, so ids must be unique within items, because LazyColumn rejects
 * duplicate keys. onItemClick receives the tapped item's id. When activeStatusCounts is null, the
 * counter row is hidden and the total is pushed to the right.
 */
@Composable
fun RepairRequestListContent(
    items: List<RepairRequestListItemUi>,
    totalCount: Long,
    isLoading: Boolean,
    isListEndReached: Boolean,
    onItemClick: (String) -> Unit,
    onLoadNext: () -> Unit,
    modifier: Modifier = Modifier,
    activeStatusCounts: Map<RepairRequestStatusStyle, Long>? = null
) {
    // The remembered list state keeps the scroll position across recompositions and feeds the
    // paging check in the effect below.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.canvas),
        state = listState,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 2.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The summary is always at index 0 under a fixed key, which shifts every card index by
        // one.
        item(key = "repair_request_summary") {
            RepairRequestListSummary(totalCount, activeStatusCounts)
        }
        items(
            items = items,
            key = { item -> item.id },
            itemContent = { item ->
                RepairRequestListCard(item) { onItemClick(item.id) }
            }
        )
        // The empty row appears only when there are no items and nothing is loading, so it never
        // shows together with the loading row.
        if (items.isEmpty() && !isLoading) item(key = "repair_request_empty") { RepairRequestListEmpty() }
        // The loading footer comes after the last card, so its index is past items.lastIndex + 1
        // and seeing it also passes the last-card check.
        if (isLoading) item(key = "repair_request_loading") { RepairRequestListLoading() }
    }

    // The effect restarts whenever the item count or a flag changes, so the filter reads fresh
    // isLoading and isListEndReached values. Because the filter passes only true,
    // distinctUntilChanged lets onLoadNext fire at most once per run. For example, with 20 items
    // the last card is at index 20; once index 20 or higher is visible and the list is neither
    // loading nor finished, one page is requested.
    LaunchedEffect(listState, items.size, isLoading, isListEndReached) {
        snapshotFlow {
            // The summary item comes first, so the last card sits at items.lastIndex + 1.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // An empty list satisfies the check at once, so the first page is requested as soon as
            // the effect runs. If nothing is laid out yet, the index falls back to -1.
            items.isEmpty() || lastVisibleIndex >= items.lastIndex + 1
        }
            .filter { canLoadNext -> canLoadNext && !isLoading && !isListEndReached }
            .distinctUntilChanged()
            .collect { onLoadNext() }
    }
}

@Composable
private fun RepairRequestListSummary(
    totalCount: Long,
    activeStatusCounts: Map<RepairRequestStatusStyle, Long>?
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Without counters, the total sits alone at the right end; with counters, SpaceBetween
        // puts the "active" label on the left and the total on the right.
        Row(Modifier.fillMaxWidth().padding(horizontal = 2.dp), horizontalArrangement = if (activeStatusCounts == null) Arrangement.End else Arrangement.SpaceBetween) {
            if (activeStatusCounts != null) Text(stringResource(R.string.repair_request_list_active), color = AppTheme.colors.textMuted, style = AppTypography.normal12)
            Text(stringResource(R.string.repair_request_list_total_count, totalCount), color = AppTheme.colors.textMuted, style = AppTypography.normal12)
        }
        // One equal-width counter is drawn for each entry in repairRequestStatusCounters. A status
        // missing from the map shows 0, and map entries for statuses not in that list are never
        // shown.
        if (activeStatusCounts != null) Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            repairRequestStatusCounters.forEach {
                RepairRequestStatusCount(it, activeStatusCounts[it.status] ?: 0L, Modifier.weight(1f))
            }
        }
    }
}

@Composable
private fun RepairRequestStatusCount(
    counter: RepairRequestStatusCounter,
    count: Long,
    modifier: Modifier
) {
    // The fill and text colors come from the shared status mapping, while the border color comes
    // from the counter entry itself.
    val colors = counter.status.colors()
    AppCard(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundBrush = SolidColor(colors.background),
        borderColor = counter.borderColor
    ) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(count.toString(), color = colors.content, style = AppTypography.normal14.copy(fontWeight = FontWeight.Bold), maxLines = 1)
            Text(
                stringResource(counter.labelRes),
                color = colors.content.copy(alpha = 0.85f),
                style = AppTypography.status10.copy(fontSize = 9.5.sp, fontWeight = FontWeight.Normal),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
internal fun RepairRequestListCard(ui: RepairRequestListItemUi, onClick: () -> Unit) {
    // The whole card is clickable, and its background brush depends on whether the request was
    // viewed.
    AppCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        contentPadding = PaddingValues(horizontal = 11.dp, vertical = 9.dp),
        shape = RoundedCornerShape(14.dp),
        backgroundBrush = AppDesignBrush.listCard(ui.viewed)
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 16dp gradient tile holds a 10dp wrench icon. The icon's tint is
                // Color.Unspecified so the drawable keeps its own colors.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    AppTheme.colors.dangerStart,
                                    AppTheme.colors.dangerDeep
                                )
                            ),
                            shape = RoundedCornerShape(5.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_repair_request_wrench),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.size(10.dp)
                    )
                }
                Text(
                    stringResource(R.string.repair_request_list_item_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.normal14.copy(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                )
                // When the number is blank, an empty weighted Box takes its place so the status
                // badge stays at the right end.
                if (ui.number.isNotBlank()) Text(
                    text = stringResource(R.string.repair_request_list_number, ui.number),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textMuted,
                    style = AppTypography.normal12,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                else Box(Modifier.weight(1f))
                RepairRequestStatusBadge(ui.statusText, ui.statusStyle)
            }
            // The creation date row is always shown, with a muted color and a smaller style than
            // the optional rows below.
            RepairRequestMetaRow(stringResource(R.string.repair_request_list_created_at), ui.createdAt, valueColor = AppTheme.colors.textMuted, valueStyle = AppTypography.normal11, modifier = Modifier.padding(top = 5.dp))
            Column(Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Each optional row is skipped when its value is null or blank. The severity icon
                // uses the critical drawable and danger tint only for CRITICAL; any other
                // severityStyle, including null, gets the warning icon and tint.
                ui.severity?.takeIf { value -> value.isNotBlank() }?.let { value ->
                    RepairRequestMetaRow(stringResource(R.string.repair_request_list_severity), value, trailingIcon = {
                        val critical = ui.severityStyle == RepairRequestSeverityStyle.CRITICAL
                        Icon(painterResource(if (critical) R.drawable.ic_repair_request_severity_critical else R.drawable.ic_repair_request_severity_warning), null, tint = if (critical) AppTheme.colors.danger else AppTheme.colors.warning, modifier = Modifier.size(14.dp))
                    })
                }
                ui.accountingObject?.takeIf { value -> value.isNotBlank() }?.let {
                    RepairRequestMetaRow(stringResource(R.string.repair_request_list_accounting_object), it)
                }
                ui.location?.takeIf { value -> value.isNotBlank() }?.let {
                    RepairRequestMetaRow(stringResource(R.string.repair_request_list_location), it)
                }
                ui.executor?.takeIf { value -> value.isNotBlank() }?.let {
                    RepairRequestMetaRow(stringResource(R.string.repair_request_list_executor), it)
                }
            }
        }
    }
}

@Composable
private fun RepairRequestMetaRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = AppTheme.colors.textPrimary,
    valueStyle: TextStyle = AppTypography.normal13,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The label has a fixed 96dp width so values line up across rows. The value takes the
    // remaining width and wraps to at most two lines before ellipsizing.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            label,
            modifier = Modifier.width(96.dp),
            color = AppTheme.colors.textMuted,
            style = AppTypography.normal12,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = valueColor,
            style = valueStyle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The optional trailing icon is placed after the value, at the row's right edge.
        trailingIcon?.invoke()
    }
}

@Composable
private fun RepairRequestStatusBadge(text: String, style: RepairRequestStatusStyle) {
    // The badge fill and text color come from the same status mapping that the header counters
    // use.
    val colors = style.colors()
    Text(
        text = text,
        modifier = Modifier
            .background(colors.background, RoundedCornerShape(7.dp))
            .padding(horizontal = 9.dp, vertical = 3.dp),
        color = colors.content,
        style = AppTypography.status10.copy(fontWeight = FontWeight.SemiBold),
        maxLines = 1
    )
}

@Composable
private fun RepairRequestStatusStyle.colors(): StatusColors = when (this) {
    RepairRequestStatusStyle.CREATED -> StatusColors(Color(0xFFEEF2FF), Color(0xFF3B5BDB))
    RepairRequestStatusStyle.ASSIGNED -> StatusColors(Color(0xFFF1EEFF), Color(0xFF6A45FF))
    RepairRequestStatusStyle.IN_PROGRESS -> StatusColors(Color(0xFFDCF3FB), Color(0xFF0A7EA6))
    RepairRequestStatusStyle.COMPLETED -> StatusColors(Color(0xFFE6F6EC), Color(0xFF128A4A))
    RepairRequestStatusStyle.CLOSED -> StatusColors(Color(0xFFECEEF2), Color(0xFF5B5B60))
    RepairRequestStatusStyle.REJECTED -> StatusColors(Color(0xFFFFE4E4), Color(0xFFC0201F))
}

/**
 * The list order sets the left-to-right order of the header counters. Only four statuses appear,
 * and CREATED uses its own label string instead of a status name.
 */
private val repairRequestStatusCounters = listOf(
    RepairRequestStatusCounter(RepairRequestStatusStyle.CREATED, R.string.repair_request_list_new_count_label, Color(0xFFC7D3FB)),
    RepairRequestStatusCounter(RepairRequestStatusStyle.ASSIGNED, R.string.repair_request_status_assigned, Color(0xFFD7CDFB)),
    RepairRequestStatusCounter(RepairRequestStatusStyle.IN_PROGRESS, R.string.repair_request_status_in_progress, Color(0xFFB7E3F2)),
    RepairRequestStatusCounter(RepairRequestStatusStyle.COMPLETED, R.string.repair_request_status_completed, Color(0xFFBFE6CD))
)

/**
 * The empty row delegates to emptyListItem, passing along the item scope it was called with.
 */
@Composable
private fun LazyItemScope.RepairRequestListEmpty() = ComposableSingletonsRepairRequestListContent.emptyListItem(this)

/**
 * The loading footer delegates to loadingFooterItem in the same way, passing its item scope.
 */
@Composable
private fun LazyItemScope.RepairRequestListLoading() = ComposableSingletonsRepairRequestListContent.loadingFooterItem(this)

@Composable
private fun RepairRequestListContentPreviewContent() = ComposableSingletonsRepairRequestListContent.previewContent()

@Preview
@Composable
private fun RepairRequestListContentPreview() {
    // The preview wraps its content in AppTheme because the list reads AppTheme.colors.
    AppTheme { RepairRequestListContentPreviewContent() }
}
