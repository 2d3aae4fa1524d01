/*
 * Groups two lists into one result: nomenclature views and the strings in handleRfidList.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

class ResultRfidHandler(
    val itemList: List<InventoryNomenclatureView>,
    val handleRfidList: List<String>
)
