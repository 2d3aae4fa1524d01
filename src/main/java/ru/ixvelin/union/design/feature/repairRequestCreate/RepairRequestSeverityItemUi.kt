/*
 * A selectable severity option with an id and a display title.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

data class RepairRequestSeverityItemUi(
    val id: String,
    val title: String,
    val selected: Boolean = false,
)
