package ru.ixvelin.union.design.feature.inspectionDetails

/**
 * An employee that the executor picker offers.
 */
data class InspectionEmployeeUi(
    val id: String,
    val name: String,
)
