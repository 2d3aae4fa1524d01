/*
 * Holds a background and content Color pair that compares by value.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import androidx.compose.ui.graphics.Color

internal data class StatusColors(
    val background: Color,
    val content: Color
)
