/*
 * Shows a sort-order bottom sheet over a dimming scrim that fills its parent. Two
 * AnimatedVisibility blocks share one visible flag: the scrim fades in and out while the sheet
 * slides in from the bottom edge. Tapping the scrim calls onDismiss, the wide button at the foot
 * of the sheet calls onApply, and each option row calls its own onClick. The caller owns the
 * visible flag, the options and their directions, so the sheet keeps no selection state and only
 * draws what it is given on each recomposition.
 */
package ru.ixvelin.union.design.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Both animations start when visible flips, so the 200 ms scrim fade ends 80 ms before the 280 ms
 * sheet slide.
 */
private const val SCRIM_ANIMATION_DURATION_MILLIS = 200
private const val SHEET_ANIMATION_DURATION_MILLIS = 280

/**
 * Fills the size its modifier allows, so the scrim dims only that area and the sheet is pinned to
 * its bottom. Options are drawn in list order, and the sheet never changes visible itself.
 */
@Composable
public fun ActionListSortSheet(
    visible: Boolean,
    title: String,
    closeText: String,
    options: List<ActionListSortOption>,
    onDismiss: () -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // matchParentSize makes the scrim cover the outer Box exactly without taking part in
        // measuring it.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.matchParentSize(),
            enter = fadeIn(animationSpec = tween(durationMillis = SCRIM_ANIMATION_DURATION_MILLIS)),
            exit = fadeOut(animationSpec = tween(durationMillis = SCRIM_ANIMATION_DURATION_MILLIS)),
        ) {
            // Passing this source with a null indication keeps scrim taps free of a ripple while
            // still consuming them, so taps never reach content under the sheet.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.sheetScrim)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onDismiss,
                    ),
            )
        }

        // The offset lambdas get the sheet's own height. For a 300 px tall sheet, enter moves it
        // from +300 to 0 and exit moves it back to +300, fully below the edge. Enter uses a
        // fast-start curve, and exit uses the tween default easing.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = SHEET_ANIMATION_DURATION_MILLIS,
                    easing = CubicBezierEasing(0.22f, 1f, 0.36f, 1f),
                ),
                initialOffsetY = { it },
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = SHEET_ANIMATION_DURATION_MILLIS),
                targetOffsetY = { it },
            ),
        ) {
            // onDismiss is not passed on, so the scrim is the only dismiss path.
            ActionListSortSheetContent(
                title = title,
                closeText = closeText,
                options = options,
                onApply = onApply,
            )
        }
    }
}

/**
 * Lays out the centred title, one rounded group holding every option row, and the close button
 * below it.
 */
@Composable
private fun ActionListSortSheetContent(
    title: String,
    closeText: String,
    options: List<ActionListSortOption>,
    onApply: () -> Unit,
) {
    // Only the top corners are rounded because the sheet rests on the bottom edge.
    val shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
    // Order matters: the shadow is drawn first with clip off so it spreads outside the shape, then
    // the background fills the shape. The clip bounds child content to the rounded corners, and
    // padding comes last so it is space inside the shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = shape,
                clip = false,
                ambientColor = AppTheme.colors.shadow.copy(alpha = 0.12f),
                spotColor = AppTheme.colors.shadow.copy(alpha = 0.20f),
            )
            .background(color = AppTheme.colors.canvas, shape = shape)
            .clip(shape)
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A long title stays on one line and ends in an ellipsis.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.normal13,
            color = AppTheme.colors.textMuted,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(14.dp))
        // Rows share one clipped surface, so the first and last rows pick up its 14 dp rounded
        // corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A 1 dp divider follows every row except the last, so two options get one divider. An
            // empty list draws only the surface, at zero height.
            options.forEachIndexed { index, option ->
                ActionListSortOptionRow(option = option)
                if (index != options.lastIndex) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(AppTheme.colors.settingsRowDivider),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Tapping this button calls onApply, not onDismiss. Clipping before clickable keeps the
        // ripple inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(AppTheme.colors.surface)
                .clickable(onClick = onApply),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = closeText,
                style = AppTypography.nav16,
                color = AppTheme.colors.brand,
                maxLines = 1,
            )
        }
    }
}

/**
 * A whole-width row, so a tap anywhere in it calls option.onClick.
 */
@Composable
private fun ActionListSortOptionRow(
    option: ActionListSortOption,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = option.onClick)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The weight gives the title the space left after the arrows, so a long title is cut with
        // an ellipsis and the arrows keep their place.
        Text(
            text = option.title,
            modifier = Modifier.weight(1f),
            style = AppTypography.normal16,
            color = AppTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Both arrows are always shown. The one that matches option.direction gets the brand
            // colour, and the other is muted to 45 % alpha.
            Icon(
                painter = painterResource(R.drawable.ic_sort_direction_up),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (option.direction == ActionListSortDirection.ASCENDING) {
                    AppTheme.colors.brand
                } else {
                    AppTheme.colors.textMuted.copy(alpha = 0.45f)
                },
            )
            // The descending arrow is the up icon turned by 180 degrees.
            Icon(
                painter = painterResource(R.drawable.ic_sort_direction_up),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .graphicsLayer(rotationZ = 180f),
                tint = if (option.direction == ActionListSortDirection.DESCENDING) {
                    AppTheme.colors.brand
                } else {
                    AppTheme.colors.textMuted.copy(alpha = 0.45f)
                },
            )
        }
    }
}

/**
 * With visible set to true, the preview shows the scrim and the sheet together. It uses one
 * descending option and one ascending option, so both arrow states appear.
 */
@Preview(name = "01 ActionListSortSheet")
@Composable
private fun ActionListSortSheetPreview() {
    AppTheme {
        ActionListSortSheet(
            visible = true,
            title = "Сортировать список",
            closeText = "Готово",
            options = listOf(
                ActionListSortOption(
                    title = "Сначала новые",
                    direction = ActionListSortDirection.DESCENDING,
                    onClick = {},
                ),
                ActionListSortOption(
                    title = "Сначала старые",
                    direction = ActionListSortDirection.ASCENDING,
                    onClick = {},
                ),
            ),
            onDismiss = {},
            onApply = {},
        )
    }
}
