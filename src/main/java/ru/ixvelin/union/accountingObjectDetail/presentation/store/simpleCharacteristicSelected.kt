/*
 * Saves an edited simple characteristic through the factory's interactor, then calls the
 * executor's listenAccountingObject; a characteristic whose value is null is skipped, so neither
 * call happens.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain

internal suspend fun simpleCharacteristicSelected(
    domain: AccountingObjectCharacteristicDomain,
    factory: AccountingObjectDetailStoreFactory,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
) {
    // Nothing to save while the characteristic has no value
    domain.value ?: return
    factory.interactor.updateSimpleCharacteristic(
        domain
    )
    // Runs only after the update has returned, since both are sequential suspending calls.
    executor.listenAccountingObject()
}
