/*
 * Summary row for one inspection object: status and progress are held as ready strings, and
 * verified defaults to false.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

data class InspectionObjectUi(
    val id: String,
    val name: String,
    val inventoryNumber: String,
    val factoryNumber: String,
    val status: String,
    val progress: String,
    val verified: Boolean = false
)
