/*
 * Forwards each batch of accounting object vocabulary additional field values to SyncRepository as
 * a suspend function value.
 */
package com.example.union_sync_impl.sync

internal class AccountingObjectVocabularyAdditionalFieldDbSaverReference(
private val repository: SyncRepository
):suspend (kotlin.collections.List<org.openapitools.client.models.AccountingObjectVocabularyAdditionalFieldValueDtoV2>) -> Unit {
    override suspend fun invoke(fieldValues: List<org.openapitools.client.models.AccountingObjectVocabularyAdditionalFieldValueDtoV2>) {
        // The list is handed on as received, with no copying or filtering.
        repository.accountingObjectVocabularyAdditionalFieldDbSaver(fieldValues)
    }

}
