package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

/**
 * Turns an (index, item) key function into an index-only one by reading items[index].
 */
private class AccountingObjectItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
): (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
