/*
 * Adapts a key function of index and tab into an index-only key lookup.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import com.pritatro.ui.BaseTab

private class AccountingObjectsTabRowKey(
    private val key: (Int, BaseTab) -> Any,
    private val items: List<BaseTab>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
