package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

/**
 * Gives every list position a null content type after reading the item at that index.
 */
private class AccountingObjectContentType(
    private val items: List<*>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
