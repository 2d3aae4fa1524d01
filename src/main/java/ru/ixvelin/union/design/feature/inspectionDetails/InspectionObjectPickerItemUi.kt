/*
 * Display row for picking an object by name, inventory number or barcode, with a selection flag.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

data class InspectionObjectPickerItemUi(
    val id: String,
    val name: String,
    val inventoryNumber: String,
    val barcodeValue: String,
    val selected: Boolean
)
