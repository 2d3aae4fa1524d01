/*
 * Supplies each tab index's content type for a lazy row; every tab reports null.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import com.pritatro.ui.BaseTab

private class AccountingObjectsTabRowContentType(
    private val items: List<BaseTab>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here before null is returned.
        items[index]
        // Tabs share a single content type
        return null
    }
}
