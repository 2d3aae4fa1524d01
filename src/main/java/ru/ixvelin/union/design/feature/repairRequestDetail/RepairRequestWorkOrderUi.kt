/*
 * Holds the display fields of a work order, each as a ready-made string.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

data class RepairRequestWorkOrderUi(
    val id: String,
    val number: String,
    val createdAt: String,
    val status: String,
    val executor: String,
    val priority: String
)
