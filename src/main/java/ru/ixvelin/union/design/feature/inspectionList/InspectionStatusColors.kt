/*
 * Internal bundle of four Compose colors styling one status's summary and badge.
 */
package ru.ixvelin.union.design.feature.inspectionList

import androidx.compose.ui.graphics.Color

internal data class InspectionStatusColors(
    val summaryBackground: Color,
    val summaryBorder: Color,
    val badgeBackground: Color,
    val content: Color,
)
