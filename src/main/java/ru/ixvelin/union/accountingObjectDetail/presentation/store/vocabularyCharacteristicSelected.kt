/*
 * Stores the chosen vocabulary value for one characteristic of an accounting object through the
 * factory's interactor, passing each id by name.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal suspend fun vocabularyCharacteristicSelected(
    accountingObjectId: String,
    vocabularyCharacteristicValueId: String,
    characteristicId: String,
    factory: AccountingObjectDetailStoreFactory,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
) {
    factory.interactor.updateVocabularyCharacteristic(
        accountingObjectId = accountingObjectId,
        vocabularyCharacteristicValueId = vocabularyCharacteristicValueId,
        characteristicId = characteristicId
    )
    // Runs only after the update has returned, so listening starts after the new value is saved.
    executor.listenAccountingObject()
}
