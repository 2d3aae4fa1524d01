/*
 * Fetches the vocabulary additional fields of an accounting object through the repository's
 * additional field API. Unlike the simple loaders, the result may be null, so callers must handle
 * that case.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectAdditionalFieldSyncEntity

internal suspend fun loadVocabularyAdditionalFields(
    repository: AccountingObjectDetailRepositoryImpl,
    accountingObjectId: String,
    isOnlineMode: Boolean
): List<AccountingObjectAdditionalFieldSyncEntity>? =
    repository.additionalFieldSyncApi.getVocabularyAdditionalFields(
        accountingObjectId,
        isOnlineMode
    )
