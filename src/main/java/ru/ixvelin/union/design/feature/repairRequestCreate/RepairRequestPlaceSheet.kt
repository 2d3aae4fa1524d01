/*
 * Shows a bottom sheet for picking a detection place from a tree-shaped list that can be searched
 * and is loaded page by page. RepairRequestPlaceSheet stacks a fading scrim and a sliding panel in
 * one Box, and the same visible flag drives both. PlaceSheetContent stacks a handle, a title, a
 * search field and a lazy list of PlaceRow entries. None of these composables keeps its own state:
 * the search text, items, expansion and selection all come from the caller. Every interaction goes
 * back out as a callback carrying a search string, an item id or a parent id.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * The scrim fades over 200 ms (this value minus 100), while the panel slides over the full 300 ms.
 */
private const val SHEET_ANIMATION_MILLIS = 300
/**
 * Share of maxHeight that the panel may use; for example, a maxHeight of 800.dp caps the panel at
 * 560.dp.
 */
private const val PLACE_SHEET_HEIGHT_RATIO = 0.70f

/**
 * The scrim is declared before the panel, so the panel draws on top of it; maxHeight is the height
 * the ratio is applied to.
 */
@Composable
fun RepairRequestPlaceSheet(
    visible: Boolean,
    search: String,
    items: List<RepairRequestPlaceItemUi>,
    onDismiss: () -> Unit,
    onSearchChanged: (String) -> Unit,
    onExpand: (String) -> Unit,
    onSelected: (String) -> Unit,
    onLoadNext: (String?) -> Unit,
    maxHeight: Dp,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
    ) {
        // Tapping anywhere on the scrim calls onDismiss; indication = null means the tap shows no
        // ripple.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = SHEET_ANIMATION_MILLIS - 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = SHEET_ANIMATION_MILLIS - 100)),
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.sheetScrim)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    )
            )
        }
        // The `{ it }` offset lambdas start and end the slide one full panel height below its
        // bottom-aligned spot. The custom easing applies only on enter; exit uses the tween's
        // default easing.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = SHEET_ANIMATION_MILLIS,
                    easing = CubicBezierEasing(0.22f, 1f, 0.36f, 1f),
                )
            ) { it },
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = SHEET_ANIMATION_MILLIS)
            ) { it },
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // heightIn sets only an upper bound, so the list height is limited by maxHeight times
            // the ratio.
            PlaceSheetContent(
                search = search,
                items = items,
                onSearchChanged = onSearchChanged,
                onExpand = onExpand,
                onSelected = onSelected,
                onLoadNext = onLoadNext,
                modifier = Modifier.heightIn(max = maxHeight * PLACE_SHEET_HEIGHT_RATIO),
            )
        }
    }
}

/**
 * Header, search box and list are stacked in a Column whose height the caller limits through
 * modifier.
 */
@Composable
private fun PlaceSheetContent(
    search: String,
    items: List<RepairRequestPlaceItemUi>,
    onSearchChanged: (String) -> Unit,
    onExpand: (String) -> Unit,
    onSelected: (String) -> Unit,
    onLoadNext: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the top corners are rounded, because the panel sits on the bottom edge.
    val shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
    // The shadow comes before the clip and uses clip = false, so it is drawn outside the rounded
    // outline. The later clip keeps row ripples inside the rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = shape,
                clip = false,
            )
            .background(AppTheme.colors.canvas, shape)
            .clip(shape)
            // Swallows taps so they don't reach the scrim behind the sheet.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
    ) {
        // Handle and title are layered in one Box; the title's 4.dp top padding places it relative
        // to the top of the Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 10.dp)
        ) {
            // The handle is only drawn; no drag gesture is attached to it.
            Spacer(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(38.dp)
                    .height(5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(AppTheme.colors.sheetHandle)
            )
            Text(
                text = stringResource(R.string.repair_request_detection_place),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textPrimary,
                style = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        RepairPlaceDivider()
        // Search pill: a separator-coloured background with 11.dp corners, inset from the sheet
        // edges.
        Box(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(AppTheme.colors.separator, RoundedCornerShape(11.dp))
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified leaves the drawable's own colours untouched.
                Icon(
                    painter = painterResource(R.drawable.ic_repair_request_search),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(16.dp),
                )
                // The field is controlled: its text changes only when the caller feeds a new
                // search value back after onSearchChanged.
                BasicTextField(
                    value = search,
                    onValueChange = onSearchChanged,
                    modifier = Modifier.weight(1f),
                    textStyle = AppTypography.normal14.copy(color = AppTheme.colors.textPrimary),
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.brand),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The placeholder appears only while search is empty. It is drawn
                            // beneath innerTextField in the same Box, so the cursor stays visible
                            // over it.
                            if (search.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.repair_request_place_search),
                                    color = AppTheme.colors.textMuted,
                                    style = AppTypography.normal14,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                            innerTextField()
                        }
                    },
                )
            }
        }
        RepairPlaceDivider()
        // weight(1f) gives the list whatever height the capped Column has left after the header
        // and search rows.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(top = 6.dp, bottom = 26.dp),
        ) {
            // Keys come from item ids, so ids must be unique across the whole list, because
            // LazyColumn rejects duplicate keys. Stable keys also keep each row's composition,
            // including its LaunchedEffect, attached to the right item when pages are inserted.
            items(
                items = items,
                key = { it.id },
            ) { item ->
                // Reaching a pagination row asks for its parent's next page (null for the roots).
                if (item.paginationKey != null) {
                    // Keyed by the pagination key, so onLoadNext fires once for each new key.
                    // It fires again only after a page is appended and the key changes. If a
                    // load returns nothing new, it is not re-requested.
                    LaunchedEffect(item.paginationKey) {
                        // The parent's id is passed, not the pagination row's own id, so the
                        // caller knows which branch to extend.
                        onLoadNext(item.paginationParentId)
                    }
                }
                // The item id is captured here, so PlaceRow itself never needs to know ids.
                PlaceRow(
                    ui = item,
                    onExpand = { onExpand(item.id) },
                    onSelected = { onSelected(item.id) },
                )
            }
        }
    }
}

/**
 * Draws one tree entry followed by a divider; depth, expansion, children, selection and subtitle
 * are all read from ui.
 */
@Composable
internal fun PlaceRow(
    ui: RepairRequestPlaceItemUi,
    onExpand: () -> Unit,
    onSelected: () -> Unit,
) {
    // Tapping anywhere on the row selects it. The indent is 18 + depth × 20 dp, for example 18.dp
    // at depth 0 and 58.dp at depth 2.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelected)
            .padding(
                start = (18 + ui.depth * 20).dp,
                top = 12.dp,
                end = 18.dp,
                bottom = 12.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 22.dp slot is laid out even when there are no children, so titles at the same depth
        // line up. When children exist, a tap here calls onExpand instead of selecting.
        Box(
            modifier = Modifier
                .size(22.dp)
                .clickable(
                    enabled = ui.hasChildren,
                    onClick = onExpand,
                ),
            contentAlignment = Alignment.Center,
        ) {
            if (ui.hasChildren) {
                // The chevron turns 90 degrees when ui.expanded is true and keeps the drawable's
                // orientation otherwise.
                Icon(
                    painter = painterResource(R.drawable.ic_filter_section_chevron),
                    contentDescription = null,
                    tint = AppTheme.colors.textMuted,
                    modifier = Modifier
                        .size(14.dp)
                        .rotate(if (ui.expanded) 90f else 0f),
                )
            }
        }
        // weight(1f) lets the text take the space between the chevron slot and the optional check
        // icon, which makes long titles end in an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = ui.title,
                color = AppTheme.colors.textPrimary,
                style = AppTypography.field15,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A null, empty or whitespace-only subtitle is skipped entirely, so the row shrinks to
            // one text line.
            ui.subtitle?.takeIf { it.isNotBlank() }?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = AppTheme.colors.textMuted,
                    style = TextStyle(fontSize = 11.5.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The check mark depends only on ui.selected, so how many rows show it is up to the
        // caller.
        if (ui.selected) {
            Icon(
                painter = painterResource(R.drawable.ic_sort_option_selected),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(19.dp),
            )
        }
    }
    // Every list entry is a row plus this divider, so the last item also ends with a line.
    RepairPlaceDivider()
}

/**
 * A full-width 1.dp line, used both between sheet sections and below every row.
 */
@Composable
private fun RepairPlaceDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.colors.dividerMuted)
    )
}
