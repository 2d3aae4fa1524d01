/*
 * Holds the three text fields that name a repair request's creator.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

data class RepairRequestCreatorUi(
    val employee: String,
    val organization: String,
    val department: String,
)
