/*
 * Stores the chosen vocabulary value for one additional field of an accounting object through the
 * factory's interactor, passing each id by name.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal suspend fun vocabularyAdditionalFieldSelected(
    accountingObjectId: String,
    vocabularyAdditionalFieldValueId: String,
    vocabularyAdditionalFieldId: String,
    factory: AccountingObjectDetailStoreFactory,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
) {
    factory.interactor.updateVocabularyAdditionalField(
        accountingObjectId = accountingObjectId,
        vocabularyAdditionalFieldValueId = vocabularyAdditionalFieldValueId,
        vocabularyAdditionalFieldId = vocabularyAdditionalFieldId
    )
    // Runs only after the update has returned, so listening starts after the new value is saved.
    executor.listenAccountingObject()
}
