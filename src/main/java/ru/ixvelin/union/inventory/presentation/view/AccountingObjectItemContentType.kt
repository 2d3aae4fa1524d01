package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class AccountingObjectItemContentType(
    private val items: List<AccountingObjectDomain>,
) : (Int) -> Any? {
    // All items share one content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException here before null is returned.
        items[index]
        return null
    }
}
