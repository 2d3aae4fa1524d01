/*
 * Declares the contract for reading and updating an accounting object's additional fields, both
 * plain ones and ones whose value is chosen from a vocabulary list. Updates take a user string,
 * and reads are filtered by object id and optional text and paged by offset and limit. Every call
 * suspends and takes an isOnlineMode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectAdditionalFieldSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyAdditionalFieldSyncEntity

interface AccountingObjectAdditionalFieldsSyncApi {

    suspend fun updateAdditionalField(
        isOnlineMode: Boolean,
        additionalField: AccountingObjectAdditionalFieldSyncEntity,
        user: String
    )

    /**
     * Sets the value by ids rather than by a full entity, linking the chosen vocabulary value id
     * to the given field on the object.
     */
    suspend fun updateVocabularyAdditionalField(
        isOnlineMode: Boolean,
        accountingObjectId: String,
        vocabularyAdditionalFieldValueId: String,
        vocabularyAdditionalFieldId: String,
        user: String,
    )

    suspend fun getSimpleAdditionalFields(
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectAdditionalFieldSyncEntity>

    /**
     * Returns the same entity type as getSimpleAdditionalFields, not the vocabulary value type.
     */
    suspend fun getVocabularyAdditionalFields(
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectAdditionalFieldSyncEntity>

    /**
     * searchQuery comes before the required vocabularyAdditionalFieldId, so a caller that skips it
     * must name the later arguments.
     */
    suspend fun getVocabularyAdditionalFieldValues(
        searchQuery: String? = null,
        vocabularyAdditionalFieldId: String,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<AccountingObjectVocabularyAdditionalFieldSyncEntity>
}
