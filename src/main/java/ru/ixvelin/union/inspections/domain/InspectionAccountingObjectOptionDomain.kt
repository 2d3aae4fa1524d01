/*
 * A selectable accounting object for an inspection; only rfidValue may be null.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionAccountingObjectOptionDomain(
    val id: String,
    val name: String,
    val inventoryNumber: String,
    val factoryNumber: String,
    val barcodeValue: String,
    val rfidValue: String? = null,
)
