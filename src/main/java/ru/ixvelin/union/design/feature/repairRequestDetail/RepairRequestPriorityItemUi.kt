/*
 * Holds one priority option with an id, a title and a selection flag.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

data class RepairRequestPriorityItemUi(
    val id: String,
    val title: String,
    val selected: Boolean,
)
