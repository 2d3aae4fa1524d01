package ru.ixvelin.union.design.feature.inspectionDetails

/**
 * A location of the inspection as its list shows it.
 */
data class InspectionLocationUi(
    val id: String,
    val name: String,
)
