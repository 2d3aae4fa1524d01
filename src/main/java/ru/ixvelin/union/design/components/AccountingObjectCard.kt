/*
 * Draws a rounded, clickable card for an accounting object: a photo column on the left, and a text
 * column on the right with a title and label/value rows. AccountingObjectCard builds the outer
 * surface and layout, then hands the thumbnail, selection badge and status badge to
 * AccountingObjectPhotoColumn. AccountingObjectCard renders each row with
 * AccountingObjectParameterRow. The card's enabled flag drives both the card's own click handling
 * and the status badge's clickability, and overlayContent is drawn last so it sits on top of
 * everything.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.design.theme.appElevatedCardSurface
import ru.ixvelin.union.design.theme.appPlaceholderStripes

/**
 * Public entry point. Tap and long press go to onClick and onLongClick, while the status badge
 * reports through onStatusClick. Passing photoContent replaces the placeholder icon.
 */
@Composable
fun AccountingObjectCard(
    title: String,
    rows: List<AccountingObjectCardRow>,
    photoPlaceholder: Painter,
    modifier: Modifier = Modifier,
    status: AccountingObjectCardStatus? = null,
    statusText: String? = null,
    isSelectionMode: Boolean = false,
    isSelected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onStatusClick: () -> Unit = {},
    titleEndPadding: Dp = 0.dp,
    photoContent: (@Composable BoxScope.() -> Unit)? = null,
    overlayContent: @Composable BoxScope.() -> Unit = {},
) {
    // One shape instance is used for both the elevated surface and the clip, so the shadow and the
    // ripple follow the same corners.
    val shape = RoundedCornerShape(14.dp)
    // The modifier order matters. Clipping comes before combinedClickable so the ripple stays
    // inside the rounded corners, and padding comes after it so the 10dp inset still responds to
    // touches.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .appElevatedCardSurface(shape)
            .clip(shape)
            .combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .padding(10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The card's enabled value is passed as statusEnabled, so a disabled card also makes
            // its status badge unclickable.
            AccountingObjectPhotoColumn(
                photoPlaceholder = photoPlaceholder,
                status = status,
                statusText = statusText,
                isSelectionMode = isSelectionMode,
                isSelected = isSelected,
                statusEnabled = enabled,
                onStatusClick = onStatusClick,
                photoContent = photoContent,
            )

            // weight(1f) gives this column whatever width is left after the photo column (76dp
            // thumbnail) and the 11dp gap.
            Column(modifier = Modifier.weight(1f)) {
                // titleEndPadding narrows only the title, not the rows below it. The title wraps
                // to at most two lines before ending in an ellipsis.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = titleEndPadding),
                    text = title,
                    style = AppTypography.cardTitle14,
                    color = AppTheme.colors.textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(6.dp))

                // Rows appear in list order. An empty list leaves only the title and the 6dp
                // spacer.
                rows.forEach { row ->
                    AccountingObjectParameterRow(row)
                }
            }
        }

        // Declared after the Row inside the Box, so it is drawn above the card content, starting
        // from the top-start corner inside the 10dp padding.
        overlayContent()
    }
}

@Composable
private fun AccountingObjectPhotoColumn(
    photoPlaceholder: Painter,
    status: AccountingObjectCardStatus?,
    statusText: String?,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    statusEnabled: Boolean,
    onStatusClick: () -> Unit,
    photoContent: (@Composable BoxScope.() -> Unit)?,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The stripes are drawn after the clip so they take the 12dp rounded shape, and the border
        // uses the same radius so it traces that edge.
        Box(
            modifier = Modifier
                .size(76.dp)
                .clip(RoundedCornerShape(12.dp))
                .appPlaceholderStripes()
                .border(1.dp, AppTheme.colors.thumbnailBorder, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // A caller-supplied photo fully replaces the placeholder. The Icon uses
            // Color.Unspecified so the painter keeps its own colors instead of a tint.
            if (photoContent != null) {
                photoContent()
            } else {
                Icon(
                    painter = photoPlaceholder,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = Color.Unspecified,
                )
            }
            // Placed after the photo so the badge overlaps it, pinned to the top-start corner with
            // a 4dp inset.
            if (isSelectionMode) {
                AccountingObjectSelectionBadge(
                    isSelected = isSelected,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp),
                )
            }
        }
        // The badge appears only when status is set. If statusText is null, it still shows as an
        // empty pill made of its padding alone.
        if (status != null) {
            AccountingObjectStatusBadge(
                status = status,
                text = statusText.orEmpty(),
                onClick = onStatusClick,
                enabled = statusEnabled,
            )
        }
    }
}

@Composable
private fun AccountingObjectSelectionBadge(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // A selected badge is filled with the brand color, while an unselected one uses a neutral
    // surface. The 2dp surface-colored ring separates it from the photo behind it.
    val background = if (isSelected) AppTheme.colors.brand else AppTheme.colors.selectionBadgeSurface
    Box(
        modifier = modifier
            .size(22.dp)
            .background(background, CircleShape)
            .border(2.dp, AppTheme.colors.surface, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Only the selected state shows the check icon, so an unselected badge is an empty circle.
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.ic_accounting_objects_check),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
private fun AccountingObjectStatusBadge(
    status: AccountingObjectCardStatus,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val colors = AppTheme.colors
    // Picks a background and text color pair per status, and several statuses share a pair, such
    // as AVAILABLE and FOUND. Because this is a when expression with no else branch, every enum
    // value must be listed for it to compile.
    val (bgColor, fgColor) = when (status) {
        AccountingObjectCardStatus.AVAILABLE,
        AccountingObjectCardStatus.FOUND -> Color(0xFFE8F8EF) to colors.successDeep
        AccountingObjectCardStatus.GIVEN -> colors.brandSelectedStart to colors.brand
        AccountingObjectCardStatus.REVIEW,
        AccountingObjectCardStatus.REPAIR,
        AccountingObjectCardStatus.NEW -> Color(0xFFFFF3E0) to colors.warningDeep
        AccountingObjectCardStatus.DECOMMISSIONED,
        AccountingObjectCardStatus.NOT_FOUND -> Color(0xFFEDEDF0) to colors.textMuted
        AccountingObjectCardStatus.TRANSIT -> Color(0xFFE7F3FF) to colors.brand
        AccountingObjectCardStatus.WRITTEN_OFF -> colors.dangerSurface to colors.dangerDeep
        AccountingObjectCardStatus.RESERVED -> Color(0xFFF0EBFF) to colors.purple
        AccountingObjectCardStatus.UNKNOWN -> colors.separator to colors.textSecondary
    }
    // The pill has its own click target, so a tap on it is consumed here and calls onStatusClick
    // rather than the card's onClick. The long press is set to do nothing, and the text is kept to
    // a single ellipsized line.
    Text(
        modifier = Modifier
            .clip(RoundedCornerShape(7.dp))
            .background(bgColor)
            .combinedClickable(
                enabled = enabled,
                onLongClick = {},
                onClick = onClick,
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        text = text,
        style = AppTypography.status10,
        color = fgColor,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Lays out one label/value pair. The label has a fixed 82dp width and a single line, so values
 * line up across rows. The value takes the remaining width after the 10dp gap and may wrap to two
 * lines.
 */
@Composable
private fun AccountingObjectParameterRow(row: AccountingObjectCardRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 1.5.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier.width(82.dp),
            text = row.label,
            style = AppTypography.normal11,
            color = AppTheme.colors.textMuted,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = row.value,
            style = AppTypography.normal11,
            color = AppTheme.colors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
