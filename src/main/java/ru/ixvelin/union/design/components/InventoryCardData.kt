/*
 * Holds the display values for one inventory card; when omitted, progress defaults to null and
 * viewed to true.
 */
package ru.ixvelin.union.design.components

data class InventoryCardData(
    val title: String,
    val metadata: List<String>,
    val status: InventoryCardStatus?,
    val statusText: String?,
    val dates: InventoryCardDates,
    val info: List<InventoryCardInfo>,
    val progress: InventoryCardProgress? = null,
    val viewed: Boolean = true
)
