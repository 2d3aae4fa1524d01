/*
 * Fetches the simple additional fields of one accounting object through the repository's
 * additional field API, passing the online flag through unchanged.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectAdditionalFieldSyncEntity

internal suspend fun loadSimpleAdditionalFields(
    repository: AccountingObjectDetailRepositoryImpl,
    accountingObjectId: String,
    isOnlineMode: Boolean
): List<AccountingObjectAdditionalFieldSyncEntity> =
    repository.additionalFieldSyncApi.getSimpleAdditionalFields(accountingObjectId, isOnlineMode)
