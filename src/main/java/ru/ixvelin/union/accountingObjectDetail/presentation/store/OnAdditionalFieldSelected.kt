/*
 * Persists a chosen additional field for the accounting object through the interactor, then calls
 * the executor's listenAccountingObject.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain

suspend fun onAdditionalFieldSelected(
    storeFactory: AccountingObjectDetailStoreFactory,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    fieldDomain: AccountingObjectAdditionalFieldsDomain
) {
    val value = fieldDomain.value

    // A field with no value is dropped before any interactor or executor call.
    if (value == null) return

    storeFactory.interactor.updateAdditionalField(fieldDomain)
    executor.listenAccountingObject()
}
