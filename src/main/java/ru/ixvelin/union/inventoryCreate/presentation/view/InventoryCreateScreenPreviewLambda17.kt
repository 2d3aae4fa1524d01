/*
 * A shared singleton one-argument callback that accepts an AccountingObjectDomain, ignores it and
 * returns without any effect.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal object InventoryCreateScreenPreviewLambda17 : Lambda<Unit>(1), Function1<AccountingObjectDomain, Unit> {
    override fun invoke(accountingObject: AccountingObjectDomain) {
    }
}
