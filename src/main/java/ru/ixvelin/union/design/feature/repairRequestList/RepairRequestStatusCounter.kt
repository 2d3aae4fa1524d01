/*
 * Pairs a status with an Int label reference and a border Color; data-class equality compares all
 * three.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import androidx.compose.ui.graphics.Color

internal data class RepairRequestStatusCounter(
    val status: RepairRequestStatusStyle,
    val labelRes: Int,
    val borderColor: Color
)
