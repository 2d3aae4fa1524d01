/*
 * Draws a full-width clickable header row that shows a one-line date string next to an arrow icon,
 * which rotates to show whether a section is expanded. The caller owns the expanded flag and
 * changes it through onArrowClick. The row only animates the arrow between 0 and 180 degrees when
 * that flag changes. A preview renders the collapsed state inside the app theme.
 */
package ru.ixvelin.union.design.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.FastOutSlowInEasing
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppDesignShape
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.design.theme.appElevatedCardSurface

@Composable
fun DateRotateItem(
    dateUi: String,
    expanded: Boolean,
    onArrowClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val documentBlock: RoundedCornerShape = AppDesignShape.documentBlock

    // Expanded targets 0 degrees and collapsed targets 180, over 200 ms with FastOutSlowInEasing.
    // The drawable is an up arrow, so it points up when expanded and down when collapsed. If the
    // flag flips mid-animation, the rotation retargets from its current angle.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(
            durationMillis = ARROW_ROTATION_DURATION_MILLIS,
            easing = FastOutSlowInEasing
        ),
        label = "documentDateArrowRotation"
    )

    // Clip comes before background and clickable, so the fill and the click ripple stay inside the
    // rounded shape. Padding comes last, so the whole padded row, not just the arrow, fires
    // onArrowClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .appElevatedCardSurface(documentBlock)
            .clip(documentBlock)
            .background(AppTheme.colors.sectionHeader)
            .clickable(onClick = onArrowClick)
            .padding(horizontal = 15.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left beside the 18 dp icon, so a long date ends
        // in an ellipsis instead of pushing the arrow out.
        Text(
            modifier = Modifier.weight(1f),
            text = dateUi,
            style = AppTypography.detailGroupHeader12,
            color = AppTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Icon(
            modifier = Modifier
                .size(18.dp)
                .rotate(arrowRotation),
            painter = painterResource(R.drawable.ic_document_date_arrow_up),
            tint = AppTheme.colors.textMuted,
            contentDescription = null
        )
    }
}

private const val ARROW_ROTATION_DURATION_MILLIS = 200

@Preview
@Composable
private fun DateRotateItemPreview() {
    AppTheme {
        DateRotateItem(
            dateUi = "Даты обновлены 24.04.2026 в 15:17",
            expanded = false,
            onArrowClick = {}
        )
    }
}
