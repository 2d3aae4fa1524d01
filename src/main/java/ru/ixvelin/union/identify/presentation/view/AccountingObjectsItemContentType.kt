/*
 * Content-type lambda for a lazy list that returns null for every index.
 */
package ru.ixvelin.union.identify.presentation.view

class AccountingObjectsItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
