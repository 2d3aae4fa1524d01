/*
 * Immutable picker entry pairing an id and a name with a selected flag.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

data class InspectionLocationPickerItemUi(
    val id: String,
    val name: String,
    val selected: Boolean,
)
