/*
 * Provides two themed text composables: a bold 16sp header, and a bordered card that stacks a
 * label above its value, both using the theme's main text color.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    // The explicit 16sp font size and bold weight override whatever the h6 style sets, because
    // Text parameters take precedence over its style.
    Text(
        text,
        modifier = modifier,
        color = AppTheme.colors.mainTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        style = AppTheme.typography.h6
    )
}

@Composable
fun OutlinedLabeledValue(label: String, value: String, modifier: Modifier = Modifier) {
    // The border is chained after the caller's modifier, so it outlines whatever size or padding
    // the caller applied.
    Box(
        modifier
            .border(1.dp, psb4, RoundedCornerShape(8.dp))
    ) {
        Column(Modifier.padding(8.dp)) {
            Text(
                label,
                color = AppTheme.colors.mainTextColor,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body2
            )
            // The value uses exactly the label's styling, so only vertical order distinguishes
            // them.
            Text(
                value,
                color = AppTheme.colors.mainTextColor,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body2
            )
        }
    }
}
