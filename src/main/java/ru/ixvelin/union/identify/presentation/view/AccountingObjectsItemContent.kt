/*
 * Draws one lazy-list row: the entry of items at index is cast to AccountingObjectDomain and shown
 * through AccountingObjectItem with both click callbacks.
 */
package ru.ixvelin.union.identify.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.ui.AccountingObjectItem

class AccountingObjectsItemContent(
    private val items: List<Any?>,
    private val accountingObjects: List<Any?>,
    private val onObjectClickListener: (AccountingObjectDomain) -> Unit,
    private val onSearchEpcTagClicked: (AccountingObjectDomain) -> Unit,
    private val showDropdownMenu: Boolean
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws ClassCastException unless every drawn entry is an AccountingObjectDomain.
        val it = items[index] as AccountingObjectDomain
        // The divider is hidden only at the last index of accountingObjects, e.g. index 4 of five;
        // showDropdownMenu drives the selection icon.
        AccountingObjectItem(
            accountingObject = it,
            onClick = onObjectClickListener,
            onSearchEpcTagClicked = onSearchEpcTagClicked,
            statusType = it.status?.type,
            statusText = it.status?.text,
            dropdownMenu = true,
            isShowDivider = accountingObjects.lastIndex != index,
            isShowSelectionIcon = showDropdownMenu
        )
    }
}
