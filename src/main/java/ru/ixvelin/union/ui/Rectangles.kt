/*
 * Draws a 1dp horizontal divider across the available width.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BottomLine(
    horizontalPadding: Dp = 16.dp,
) {
    // Background comes after padding, so the colored line is inset by horizontalPadding on each
    // side; in a 360dp-wide parent the default gives a 328dp line.
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .background(psb4)
    )
}
