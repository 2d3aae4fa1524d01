package ru.ixvelin.union.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppTheme

/** A caption over a bar filled divider / divisible of its width (a step of a step count); the modifier sizes the bar. */
@Composable
fun IndicatorWithText(modifier: Modifier, topText: String, divider: Int, divisible: Int) {
    Column {
        Text(text = topText, color = white, style = AppTheme.typography.caption)
        Spacer(modifier = Modifier.height(4.dp))
        LinearProgressIndicator(
            progress = if (divisible > 0) divider.toFloat() / divisible else 0f,
            modifier = modifier,
            color = AppTheme.colors.mainColor
        )
    }
}
