/*
 * Gives every row a null content type; out-of-range indices still throw.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

internal class AccountingObjectTypeLookup(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
