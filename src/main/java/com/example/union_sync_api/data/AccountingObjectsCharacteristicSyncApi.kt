/*
 * Declares the contract for reading and updating an accounting object's characteristics, split
 * into simple ones and vocabulary ones whose value comes from a listed set. Unlike additional
 * fields, characteristic reads also take an equipmentTypeId alongside the object id. All calls
 * suspend and take an isOnlineMode flag, and updates carry a user string.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectCharacteristicSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyCharacteristicSyncEntity

interface AccountingObjectsCharacteristicSyncApi {

    suspend fun updateSimpleCharacteristic(
        isOnlineMode: Boolean,
        characteristic: AccountingObjectCharacteristicSyncEntity,
        user: String
    )

    suspend fun updateVocabularyCharacteristic(
        isOnlineMode: Boolean,
        accountingObjectId: String,
        vocabularyCharacteristicValueId: String,
        characteristicId: String,
        user: String,
    )

    suspend fun getSimpleCharacteristics(
        equipmentTypeId: String,
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectCharacteristicSyncEntity>

    /**
     * Returns the same entity type as getSimpleCharacteristics, so both kinds come back in one
     * list shape.
     */
    suspend fun getVocabularyCharacteristics(
        equipmentTypeId: String,
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectCharacteristicSyncEntity>

    /**
     * Lists the selectable values of one vocabulary characteristic, and since searchQuery precedes
     * required parameters, omitting it needs named arguments.
     */
    suspend fun getVocabularyCharacteristicValues(
        searchQuery: String? = null,
        vocabularyCharacteristicId: String,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<AccountingObjectVocabularyCharacteristicSyncEntity>
}
