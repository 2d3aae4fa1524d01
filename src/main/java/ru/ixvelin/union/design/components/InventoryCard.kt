/*
 * Renders a Compose card for one inventory entry: a title with an optional status badge, a
 * metadata line with an optional found/total progress badge, a plan-versus-fact date table between
 * two dividers, and a list of label-value info rows. InventoryCard reads everything from one
 * InventoryCardData and passes pieces to private composables, none of which hold state. The date
 * header and both date rows use the same two width constants, so the label, plan and fact columns
 * line up, with the fact column taking the leftover width. The card reacts to taps only when
 * onClick is non-null.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun InventoryCard(
    data: InventoryCardData,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Viewed entries get the shared elevated-card brush; unviewed ones get a vertical gradient
    // from controlBottom down to disabledControlBottom, which sets them apart visually.
    val gradient = if (data.viewed) {
        AppDesignBrush.elevatedCard()
    } else {
        Brush.verticalGradient(
            colors = listOf(
                AppTheme.colors.controlBottom,
                AppTheme.colors.disabledControlBottom,
            ),
        )
    }
    // The click modifier is added only for a non-null onClick; otherwise the plain Modifier is
    // chained, which adds nothing, so the card has no click handling or ripple.
    AppCard(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                },
            ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 11.dp),
        shape = RoundedCornerShape(14.dp),
        backgroundBrush = gradient,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width the badge does not use, so the badge
                // keeps its natural size at the row end and a long title is cut with an ellipsis.
                Text(
                    text = data.title,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.normal14.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The badge appears only when status is set; a null statusText becomes an empty
                // string, so the badge then shows just its coloured padding.
                data.status?.let { InventoryStatusBadge(status = it, text = data.statusText.orEmpty()) }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Blank entries are removed before joining, so ["A", " ", "B"] becomes "A · B"
                // with no doubled separator, and an empty list gives empty text. weight(1f, fill =
                // false) lets the text shrink to fit without claiming spare width, so the progress
                // badge sits right after it instead of at the far edge.
                Text(
                    text = data.metadata.filter { it.isNotBlank() }.joinToString(" · "),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textMuted,
                    style = AppTypography.normal12,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The progress badge is drawn only when progress is non-null.
                data.progress?.let { InventoryProgressBadge(progress = it) }
            }

            InventoryDatesBlock(
                dates = data.dates,
                modifier = Modifier.padding(top = 8.dp),
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Rows appear in list order; an empty info list leaves an empty column that still
                // adds its 8dp top padding.
                data.info.forEach { item ->
                    InventoryInfoRow(label = item.label, value = item.value)
                }
            }
        }
    }
}

@Composable
private fun InventoryStatusBadge(status: InventoryCardStatus, text: String) {
    // The when is used as a value, so it must cover every InventoryCardStatus constant; adding a
    // constant does not compile until it gets a colour pair here.
    val (background, foreground) = when (status) {
        InventoryCardStatus.CREATED -> AppTheme.colors.disabledControlBottom to Color(0xFF6B6B70)
        InventoryCardStatus.IN_PROGRESS -> Color(0xFFFFF3E0) to Color(0xFFC05600)
        InventoryCardStatus.COMPLETED -> Color(0xFFE6F6EC) to AppTheme.colors.successDeep
    }
    Text(
        text = text,
        modifier = Modifier
            .background(background, RoundedCornerShape(7.dp))
            .padding(horizontal = 9.dp, vertical = 3.dp),
        color = foreground,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = AppTypography.status10.copy(fontWeight = FontWeight.SemiBold),
    )
}

@Composable
private fun InventoryProgressBadge(progress: InventoryCardProgress) {
    // Counts as complete only when total is positive and found has reached it: 5/5 and 6/5 are
    // complete, while 0/0 stays in the neutral grey style.
    val complete = progress.total > 0 && progress.found >= progress.total
    val background = if (complete) {
        AppTheme.colors.success.copy(alpha = 0.12f)
    } else {
        AppTheme.colors.textMuted.copy(alpha = 0.14f)
    }
    val foreground = if (complete) AppTheme.colors.successDeep else Color(0xFF6B6B70)
    Row(
        modifier = Modifier
            .background(background, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_inventory_progress_check),
            contentDescription = null,
            modifier = Modifier.size(11.dp),
            tint = foreground,
        )
        // The raw numbers are shown without clamping, so 6 found of 5 reads "6 / 5".
        Text(
            text = "${progress.found} / ${progress.total}",
            color = foreground,
            style = AppTypography.normal11.copy(fontWeight = FontWeight.SemiBold),
            maxLines = 1,
        )
    }
}

@Composable
private fun InventoryDatesBlock(dates: InventoryCardDates, modifier: Modifier = Modifier) {
    // Dividers go above and below the header and the two date rows, which share 6dp vertical
    // padding and spacing.
    Column(modifier = modifier.fillMaxWidth()) {
        InventoryDivider()
        Column(
            modifier = Modifier.padding(vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            InventoryDatesHeader(
                planLabel = dates.planLabel,
                factLabel = dates.factLabel,
            )
            InventoryDateRow(
                iconRes = R.drawable.ic_inventory_start_flag,
                label = dates.startLabel,
                plannedValue = dates.plannedStart,
                factValue = dates.factStart,
            )
            InventoryDateRow(
                iconRes = R.drawable.ic_inventory_finish_checker,
                label = dates.endLabel,
                plannedValue = dates.plannedEnd,
                factValue = dates.factEnd,
            )
        }
        InventoryDivider()
    }
}

@Composable
private fun InventoryDatesHeader(planLabel: String, factLabel: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer matches the label column width of the date rows, so each header cell sits
        // directly over its value column.
        Spacer(modifier = Modifier.width(InventoryDateLabelColumnWidth))
        InventoryDateHeaderCell(
            iconRes = R.drawable.ic_inventory_plan_calendar,
            label = planLabel,
            modifier = Modifier.width(InventoryDatePlanColumnWidth),
        )
        InventoryDateHeaderCell(
            iconRes = R.drawable.ic_inventory_fact_check,
            label = factLabel,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun InventoryDateHeaderCell(
    iconRes: Int,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Arrangement.Center centres the icon and label within the width the caller gives the cell,
    // matching the centred values below it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified draws the drawable in its own colours with no tint applied.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = AppTheme.colors.textSubtle,
            style = AppTypography.normal11.copy(
                fontSize = 8.5.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.6.sp,
            ),
            maxLines = 1,
        )
    }
}

@Composable
private fun InventoryDateRow(
    iconRes: Int,
    label: String,
    plannedValue: String,
    factValue: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label column has a fixed width shared with the header spacer; a label too long for
        // it is clipped, because maxLines is 1 and Text clips by default.
        Row(
            modifier = Modifier.width(InventoryDateLabelColumnWidth),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(11.dp),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = label,
                color = AppTheme.colors.textMuted,
                style = AppTypography.normal11.copy(
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.48.sp,
                ),
                maxLines = 1,
            )
        }
        // Plan values get the fixed plan width and fact values take the remaining width through
        // weight(1f), the same split the header uses, so values stay under their headings.
        InventoryDateValue(
            text = plannedValue,
            modifier = Modifier.width(InventoryDatePlanColumnWidth),
        )
        InventoryDateValue(
            text = factValue,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun InventoryDateValue(text: String, modifier: Modifier = Modifier) {
    // Centred alignment keeps each value under its header cell, whose icon and label are also
    // centred; overlong dates end in an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = AppTypography.normal11.copy(fontSize = 11.5.sp),
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun InventoryDivider() {
    // A 1dp full-width line in textSecondary at 8% alpha, used as a faint separator around the
    // date block.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.colors.textSecondary.copy(alpha = 0.08f)),
    )
}

@Composable
private fun InventoryInfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 96dp label width makes every value start at the same horizontal position;
        // values may wrap to two lines, and Alignment.Top keeps the label level with the first
        // line.
        Text(
            text = label,
            modifier = Modifier.width(96.dp),
            color = AppTheme.colors.textMuted,
            style = AppTypography.normal12,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTypography.normal13,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Width of the icon-plus-label column in the date rows, also used for the blank spacer in the date
 * header.
 */
private val InventoryDateLabelColumnWidth = 86.dp

/**
 * Width of the planned-date column, shared by the plan header cell and every planned value so they
 * line up.
 */
private val InventoryDatePlanColumnWidth = 78.dp
