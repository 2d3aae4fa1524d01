/*
 * Renders a tappable summary card for an action. The card has a header row, a muted title line and
 * an optional list of label/value rows. The header holds a small type tile, the number, an
 * optional creation time and an optional status pill. ActionListCard picks the tile's gradient and
 * icon from ActionCardType and routes the title and every row through ActionMetaRow, while
 * ActionStatusBadge turns an ActionCardStatus into a background/foreground color pair. Nothing is
 * remembered between compositions; all output comes from the parameters and theme values read
 * while composing.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * The viewed flag only switches the card background through AppDesignBrush.listCard. The status
 * pill appears only when a status and a non-blank statusText are both passed.
 */
@Composable
fun ActionListCard(
    title: String,
    number: String,
    createdAt: String,
    status: ActionCardStatus? = null,
    statusText: String? = null,
    type: ActionCardType = ActionCardType.GENERIC,
    rows: List<ActionCardRow>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewed: Boolean = true,
) {
    // Because the caller's modifier comes before clickable in the chain, any padding it sets lies
    // outside the clickable area.
    AppCard(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        contentPadding = PaddingValues(horizontal = 11.dp, vertical = 9.dp),
        shape = RoundedCornerShape(14.dp),
        backgroundBrush = AppDesignBrush.listCard(viewed),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This when is used as a value, so it must cover every ActionCardType, and a new
                // type fails to compile here until it gets a brush. RELOCATION and GENERIC share
                // the same indigo gradient.
                val typeBrush = when (type) {
                    ActionCardType.GIVE -> Brush.linearGradient(
                        listOf(
                            AppTheme.colors.successStart,
                            AppTheme.colors.successDeep,
                        )
                    )

                    ActionCardType.RETURN -> Brush.linearGradient(
                        listOf(
                            AppTheme.colors.warningStart,
                            AppTheme.colors.warningDeep,
                        )
                    )

                    ActionCardType.RELOCATION -> Brush.linearGradient(
                        listOf(
                            AppTheme.colors.indigoStart,
                            AppTheme.colors.indigoDeep,
                        )
                    )

                    ActionCardType.GENERIC -> Brush.linearGradient(
                        listOf(
                            AppTheme.colors.indigoStart,
                            AppTheme.colors.indigoDeep,
                        )
                    )
                }
                // RELOCATION and GENERIC also share the move icon, so on screen the two types look
                // the same.
                val typeIcon = when (type) {
                    ActionCardType.GIVE -> R.drawable.ic_action_list_issue
                    ActionCardType.RETURN -> R.drawable.ic_action_list_return
                    ActionCardType.RELOCATION,
                    ActionCardType.GENERIC ->
                        R.drawable.ic_action_list_move
                }
                // The 10dp icon is centred in a 16dp tile, leaving a 3dp margin on each side.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(typeBrush, RoundedCornerShape(5.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Color.Unspecified keeps the drawable's own colors instead of tinting it, and
                    // a null contentDescription marks the icon as decorative.
                    Icon(
                        painter = painterResource(typeIcon),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp),
                        tint = Color.Unspecified
                    )
                }
                // This row is weighted, so it gets whatever width is left after the tile and the
                // status pill are measured. Inside it, only the number is weighted, so createdAt
                // keeps its natural width and a long number is cut with an ellipsis first.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = number,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textPrimary,
                        style = AppTypography.normal14.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A blank createdAt removes the Text entirely, so no trailing 6dp gap is left
                    // beside the number.
                    if (createdAt.isNotBlank()) {
                        Text(
                            text = createdAt,
                            color = AppTheme.colors.textMuted,
                            style = AppTypography.normal12,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // isNullOrBlank lets statusText smart-cast to a non-null String inside the block,
                // which is why it can be passed as the badge text.
                if (status != null && !statusText.isNullOrBlank()) {
                    ActionStatusBadge(
                        status = status,
                        text = statusText
                    )
                }
            }
            // A blank label makes ActionMetaRow drop the label Text and its 6dp gap, so title
            // starts flush left and spans the full width.
            ActionMetaRow(
                label = "",
                labelWidth = 0.dp,
                value = title,
                valueColor = AppTheme.colors.textMuted,
                valueStyle = AppTypography.normal11,
                modifier = Modifier
                    .padding(top = 5.dp)
            )

            // Skipping the column when rows is empty also drops its 8dp top gap, so the card ends
            // right under the title.
            if (rows.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Detail rows use ActionMetaRow's defaults: a 96dp label, and a value in
                    // textPrimary with normal13 style.
                    rows.forEach { row ->
                        ActionMetaRow(
                            label = row.label,
                            value = row.value,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a label in a fixed-width column with a value beside it. The label is a single line cut
 * with an ellipsis; the value may wrap to two lines before it is ellipsized.
 */
@Composable
private fun ActionMetaRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    labelWidth: Dp = 96.dp,
    valueColor: Color = AppTheme.colors.textPrimary,
    valueStyle: TextStyle = AppTypography.normal13,
) {
    // The gap depends on the label so that, when the label Text is skipped, no spacing is left in
    // front of the value.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(if (label.isBlank()) 0.dp else 6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // labelWidth fixes the label column width whatever the label's length, so values in
        // successive rows line up.
        if (label.isNotBlank()) {
            Text(
                text = label,
                modifier = Modifier.width(labelWidth),
                color = AppTheme.colors.textMuted,
                style = AppTypography.normal12,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The weight gives the value all the remaining width. For example, a 300dp row with a 96dp
        // label and a 6dp gap leaves 198dp for the value.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = valueColor,
            style = valueStyle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }

}

@Composable
private fun ActionStatusBadge(
    status: ActionCardStatus,
    text: String,
) {
    // The theme colors are read once here and reused by several branches below.
    val colors = AppTheme.colors
    // Each branch yields a background-to-foreground pair that is destructured into the two vals.
    // ACCEPTED and COMPLETED share a pair, and CANCELED and EXPIRED use the same theme pair.
    // Branches built from Color literals do not follow theme color changes, while the others do.
    val (background, foreground) = when (status) {
        ActionCardStatus.CREATED -> Color(0xFFEEF2FF) to Color(0xFF3B5BDB)
        ActionCardStatus.FORMING -> colors.brandSelectedStart to colors.brand
        ActionCardStatus.WAITING -> Color(0xFFFFF3E0) to Color(0xFFC05600)
        ActionCardStatus.IN_PROGRESS -> Color(0xFFDCF3FB) to Color(0xFF0A7EA6)
        ActionCardStatus.ACCEPTED, ActionCardStatus.COMPLETED ->
            Color(0xFFE6F6EC) to colors.successDeep
        ActionCardStatus.CANCELED -> colors.dangerSurface to colors.dangerDeep
        ActionCardStatus.REJECTED -> Color(0xFFFFE4E4) to Color(0xFFC0201F)
        ActionCardStatus.REVERSED -> Color(0xFFECEEF2) to Color(0xFF5B5B60)
        ActionCardStatus.EXPIRED -> colors.dangerSurface to colors.dangerDeep
    }

    // The background is applied before padding, so the rounded pill covers the text plus 9dp
    // horizontally and 3dp vertically. There is no maxLines limit, so long text wraps inside the
    // pill.
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = background,
                shape = RoundedCornerShape(7.dp),
            )
            .padding(horizontal = 9.dp, vertical = 3.dp),
        color = foreground,
        style = AppTypography.status10.copy(fontWeight = FontWeight.SemiBold),
    )
}
