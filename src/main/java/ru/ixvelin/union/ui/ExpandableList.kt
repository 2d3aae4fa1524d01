/*
 * Builds a collapsible section for lazy lists: one tappable header item, followed by
 * caller-supplied items that are added only while the section is expanded. The caller owns the
 * expanded flag. The header only reports taps through its callback and animates its arrow to match
 * the flag it receives, so nothing changes until the caller flips the flag.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R

/**
 * The header is always emitted as one item. The content lambda takes no scope, so it must add its
 * items through an enclosing LazyListScope it captures. With the empty default, the section shows
 * only its header.
 */
fun LazyListScope.expandableList(
    title: String,
    expanded: Boolean,
    onExpandParamClicked: () -> Unit,
    content: () -> Unit = { },
) {
    item {
        ExpandableHeaderView(
            title = title,
            expanded = expanded,
            onClickItem = onExpandParamClicked
        )
    }
    // This is checked on each rebuild of the list, so collapsing removes the content items rather
    // than hiding them.
    if (expanded) {
        content()
    }
}

@Composable
fun ExpandableHeaderView(
    title: String,
    expanded: Boolean,
    onClickItem: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same source survives recomposition. With indication set to null, a tap
        // shows no ripple.
        val source = remember { MutableInteractionSource() }
        // Padding comes before clickable, so the 16 dp side margins do not respond to taps.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onClickItem,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The arrow sits at 90 degrees when collapsed and 180 when expanded, so each toggle
            // animates a quarter turn over 200 ms.
            val angle: Float by animateFloatAsState(
                targetValue = if (expanded) 180f else 90f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = FastOutSlowInEasing,
                ),
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = graphite2)
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    modifier = Modifier
                        .rotate(angle),
                    painter = painterResource(id = R.drawable.ic_arrow_up_small),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = black
                    )
                )
                Spacer(Modifier.width(4.dp))

                Text(
                    text = title,
                    color = AppTheme.colors.mainTextColor,
                    fontWeight = FontWeight.Medium,
                    style = AppTheme.typography.subtitle1
                )
            }

        }

        // Drawn outside the clickable box, so taps on the line do not toggle the section.
        BottomLine()
    }
}
