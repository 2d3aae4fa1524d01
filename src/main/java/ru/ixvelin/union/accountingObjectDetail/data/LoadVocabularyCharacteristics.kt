/*
 * Passes the equipment type, accounting object and online-mode flag straight to the
 * characteristics sync API and returns its list unchanged, with no filtering or mapping here.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.entity.AccountingObjectCharacteristicSyncEntity

internal suspend fun loadVocabularyCharacteristics(
    api: AccountingObjectsCharacteristicSyncApi,
    equipmentTypeId: String,
    accountingObjectId: String,
    isOnlineMode: Boolean
): List<AccountingObjectCharacteristicSyncEntity> {
    return api.getVocabularyCharacteristics(equipmentTypeId, accountingObjectId, isOnlineMode)
}
