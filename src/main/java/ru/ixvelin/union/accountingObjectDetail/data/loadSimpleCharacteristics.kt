/*
 * Fetches the simple characteristics of one accounting object through the repository's
 * characteristic API. The lookup is scoped by the equipment type id, and the online flag is
 * forwarded unchanged.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectCharacteristicSyncEntity

internal suspend fun loadSimpleCharacteristics(
    repository: AccountingObjectDetailRepositoryImpl,
    equipmentTypeId: String,
    accountingObjectId: String,
    isOnlineMode: Boolean
): List<AccountingObjectCharacteristicSyncEntity> =
    repository.characteristicSyncApi.getSimpleCharacteristics(
        equipmentTypeId,
        accountingObjectId,
        isOnlineMode
    )
