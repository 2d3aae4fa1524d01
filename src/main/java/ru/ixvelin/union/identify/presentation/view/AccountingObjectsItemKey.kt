/*
 * Lazy-list key lambda: passes index and items[index] to the key function.
 */
package ru.ixvelin.union.identify.presentation.view

class AccountingObjectsItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
