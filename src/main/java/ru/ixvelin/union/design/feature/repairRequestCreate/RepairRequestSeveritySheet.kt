/*
 * Draws a bottom sheet for choosing a repair request severity, with a dimmed scrim behind it. Two
 * AnimatedVisibility blocks follow the same visible flag: the scrim fades over 200 ms and calls
 * onDismiss when tapped, while the sheet slides in from below over 300 ms. The sheet lists the
 * caller's items in order, shows a check icon on any item whose selected flag is set, and passes
 * the tapped item's id to onSelected. The sheet never hides itself, so the caller must change
 * visible after a dismiss or a selection.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Used by both the slide-in and the slide-out so the sheet enters and leaves in the same time; the
 * scrim fade has its own 200 ms.
 */
private const val SEVERITY_SHEET_ANIMATION_MILLIS = 300

@Composable
fun RepairRequestSeveritySheet(
    visible: Boolean,
    items: List<RepairRequestSeverityItemUi>,
    onDismiss: () -> Unit,
    onSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scrim fills this box and the sheet is aligned to its bottom; because the scrim is
    // declared first, it is drawn beneath the sheet.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            // Passing this source with a null indication lets a scrim tap dismiss without a
            // ripple; remember keeps the same source across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.sheetScrim)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onDismiss
                    )
            )
        }
        // The { it } lambdas return the sheet's full height as the offset, so a 400 px tall sheet
        // starts at offset 400 and slides to 0, then slides back to 400 on exit. Only the entry
        // uses the custom curve; the exit uses the tween's default easing.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = SEVERITY_SHEET_ANIMATION_MILLIS,
                    easing = CubicBezierEasing(0.22f, 1.0f, 0.36f, 1.0f)
                )
            ) { it },
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = SEVERITY_SHEET_ANIMATION_MILLIS)
            ) { it }
        ) {
            // onDismiss is not passed down, so picking an item does not close the sheet on its
            // own.
            SeveritySheetContent(
                items = items,
                onSelected = onSelected
            )
        }
    }
}

@Composable
private fun SeveritySheetContent(
    items: List<RepairRequestSeverityItemUi>,
    onSelected: (String) -> Unit
) {
    // Only the top corners are rounded because the sheet sits against the bottom edge.
    val sheetShape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // The shadow comes before the background and has clip = false so it is drawn outside the
    // shape, and the background uses the same shape so the corners match. The 26 dp bottom padding
    // is applied last, so it sits inside the tappable area below the final divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 12.dp, shape = sheetShape, clip = false)
            .background(AppTheme.colors.canvas, sheetShape)
            .clip(sheetShape)
            // Consumes taps on the sheet so they don't reach the scrim behind it
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
            .padding(bottom = 26.dp)
    ) {
        // The handle and the title are overlaid rather than stacked: the handle is centred at the
        // top, while the title sits at the start, 4 dp down.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 10.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(38.dp)
                    .height(5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(AppTheme.colors.sheetHandle)
            )
            Text(
                text = stringResource(R.string.repair_request_severity_sheet_title),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textPrimary,
                style = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        SeverityDivider()
        // Each item gets a row followed by a divider. An empty list leaves only the header and the
        // first divider.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelected(item.id) }
                    .padding(horizontal = 18.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // weight(1f) gives the title the width left after the icon and the 8 dp gap, so a
                // long title is cut with an ellipsis on one line instead of pushing the icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.field15,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The check mirrors each item's flag, so no check or several checks can appear;
                // the sheet does not enforce a single selection.
                if (item.selected) {
                    // Color.Unspecified draws the drawable in its own colours instead of tinting
                    // it.
                    Icon(
                        painter = painterResource(R.drawable.ic_sort_option_selected),
                        contentDescription = null,
                        modifier = Modifier.size(19.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            SeverityDivider()
        }
    }
}

@Composable
private fun SeverityDivider() {
    // A full-width 1 dp line that separates the header and the rows.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.colors.dividerMuted)
    )
}
