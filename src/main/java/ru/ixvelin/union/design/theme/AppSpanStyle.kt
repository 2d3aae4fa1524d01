package ru.ixvelin.union.design.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/** Spans of the app name: the first word bold, the rest regular. */
object AppSpanStyle {
    fun brandPrimary(color: Color) = SpanStyle(color = color, fontWeight = FontWeight.Bold)
    fun brandSecondary(color: Color) = SpanStyle(color = color, fontWeight = FontWeight.Normal)
}
