/*
 * Reads and writes the additional fields that hang on one accounting object, both the free-value
 * (simple) kind and the vocabulary kind, whose value is picked from a field's list. Every method
 * runs on Dispatchers.IO and chooses per call between local DAOs (offline) and the generated
 * server controller APIs (online). Offline reads join the object's value rows to the stored field
 * definitions in memory. The two field-list reads then filter by name and page in memory in both
 * modes, while the vocabulary value list is paged by the server when online.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import com.example.union_sync_api.entity.AccountingObjectAdditionalFieldSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyAdditionalFieldSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectSimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectVocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.SimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldValueDao
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb
import com.example.union_sync_impl.utils.PageGetter
import com.example.union_sync_impl.utils.filterByName
import com.example.union_sync_impl.utils.page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.AccountingObjectSimpleAdditionalFieldValueControllerApi
import org.openapitools.client.apis.AccountingObjectVocabularyAdditionalFieldValueControllerApi
import org.openapitools.client.apis.SimpleAdditionalFieldControllerApi
import org.openapitools.client.apis.VocabularyAdditionalFieldControllerApi
import org.openapitools.client.apis.VocabularyAdditionalFieldValueControllerApi
import java.util.UUID

/**
 * An accounting object's additional fields: the values it holds, each with its field's name.
 * Offline from the rows the sync saved, online from the server with the field definitions
 * extended into each value.
 */
class AccountingObjectAdditionalFieldsSyncApiImpl(
    private val accountingObjectVocabularyAdditionalFieldDao: AccountingObjectVocabularyAdditionalFieldDao,
    private val accountingObjectSimpleAdditionalFieldDao: AccountingObjectSimpleAdditionalFieldDao,
    private val accountingObjectSimpleAdditionalFieldValueControllerApi: AccountingObjectSimpleAdditionalFieldValueControllerApi,
    private val accountingObjectVocabularyAdditionalFieldValueControllerApi: AccountingObjectVocabularyAdditionalFieldValueControllerApi,
    private val simpleAdditionalFieldControllerApi: SimpleAdditionalFieldControllerApi,
    private val vocabularyAdditionalFieldControllerApi: VocabularyAdditionalFieldControllerApi,
    private val vocabularyAdditionalFieldValueControllerApi: VocabularyAdditionalFieldValueControllerApi,
    private val vocabularyAdditionalFieldDao: VocabularyAdditionalFieldDao,
    private val vocabularyAdditionalFieldValueDao: VocabularyAdditionalFieldValueDao,
    private val simpleAdditionalFieldDao: SimpleAdditionalFieldDao
) : AccountingObjectAdditionalFieldsSyncApi {

    /**
     * Offline, builds a row from the entity, stamping the user and the current time, and inserts
     * it. Online, puts the entity's DTO to the server under the entity's id.
     */
    override suspend fun updateAdditionalField(
        isOnlineMode: Boolean,
        additionalField: AccountingObjectAdditionalFieldSyncEntity,
        user: String
    ) = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            accountingObjectSimpleAdditionalFieldDao.insert(
                additionalField.toDb(additionalField.name, user, System.currentTimeMillis())
            )
        } else {
            accountingObjectSimpleAdditionalFieldValueControllerApi.put(additionalField.id, additionalField.toDto())
        }
        // Gives the block the value Unit, so the two branches, whose calls return different types,
        // still yield one result type.
        Unit
    }

    override suspend fun updateVocabularyAdditionalField(
        isOnlineMode: Boolean,
        accountingObjectId: String,
        vocabularyAdditionalFieldValueId: String,
        vocabularyAdditionalFieldId: String,
        user: String,
    ) = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // Finds the object's existing link to this vocabulary field; if several rows match,
            // the first one returned is used.
            val current = accountingObjectVocabularyAdditionalFieldDao.getAll(accountingObjectId)
                .firstOrNull { it.vocabularyAdditionalFieldId == vocabularyAdditionalFieldId }
            // With an existing row, its id, insertDate, userInserted and catalogItemName carry
            // over, so the row keeps its key and creation data. With none, the row gets a random
            // UUID, the current time as insert date, this user as inserter and an empty catalog
            // item name.
            accountingObjectVocabularyAdditionalFieldDao.insert(
                AccountingObjectVocabularyAdditionalFieldDb(
                    id = current?.id ?: UUID.randomUUID().toString(),
                    cancel = false,
                    insertDate = current?.insertDate ?: System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    userUpdated = user,
                    userInserted = current?.userInserted ?: user,
                    catalogItemName = current?.catalogItemName.orEmpty(),
                    vocabularyAdditionalFieldValueId = vocabularyAdditionalFieldValueId,
                    vocabularyAdditionalFieldId = vocabularyAdditionalFieldId,
                    accountingObjectId = accountingObjectId
                )
            )
        } else {
            // Online, fetches all of the object's vocabulary values and changes only the first one
            // for this field, copying it with the new value id and user. If the object has no
            // value for the field, or the list is null, nothing is sent.
            accountingObjectVocabularyAdditionalFieldValueControllerApi.getAll(accountingObjectId).list
                ?.firstOrNull { it.vocabularyAdditionalFieldId == vocabularyAdditionalFieldId }
                ?.let {
                    accountingObjectVocabularyAdditionalFieldValueControllerApi.put(
                        it.id,
                        it.copy(vocabularyAdditionalFieldValueId = vocabularyAdditionalFieldValueId, userUpdated = user)
                    )
                }
        }
        Unit
    }

    override suspend fun getSimpleAdditionalFields(
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectAdditionalFieldSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // Indexes the field definitions by id once, so each value row is matched by a map
            // lookup; rows whose field definition is not stored are dropped by mapNotNull.
            val fields = simpleAdditionalFieldDao.getAll().associateBy { it.id }
            accountingObjectSimpleAdditionalFieldDao.getAll(accountingObjectId).mapNotNull { row ->
                fields[row.simpleAdditionalFieldId]?.toSyncEntity(row.id, row.value, accountingObjectId)
            }
        } else {
            // The server returns every value of the object; a null list becomes empty, and the
            // name filter and paging below apply to both branches in memory.
            accountingObjectSimpleAdditionalFieldValueControllerApi.getAll(accountingObjectId).list.orEmpty()
                .map { it.toSyncEntity() }
        }.filterByName(textQuery) { it.name }.page(offset, limit)
    }

    override suspend fun getVocabularyAdditionalFields(
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectAdditionalFieldSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            val fields = vocabularyAdditionalFieldDao.getAll().associateBy { it.id }
            // Each row needs its field id; rows without one are skipped.
            accountingObjectVocabularyAdditionalFieldDao.getAll(accountingObjectId).mapNotNull { row ->
                val fieldId = row.vocabularyAdditionalFieldId ?: return@mapNotNull null
                // Queries the field's values once per row and picks the chosen one by id. If it is
                // not found, the entity is still built, with a null value.
                val value = vocabularyAdditionalFieldValueDao.getAll(fieldId)
                    .firstOrNull { it.id == row.vocabularyAdditionalFieldValueId }
                // A row whose field definition is missing from the stored fields yields null and
                // is dropped.
                fields[fieldId]?.toSyncEntity(row.id, value?.value, accountingObjectId, fieldId)
            }
        } else {
            accountingObjectVocabularyAdditionalFieldValueControllerApi.getAll(accountingObjectId).list.orEmpty()
                .map { it.toSyncEntity() }
        }.filterByName(textQuery) { it.name }.page(offset, limit)
    }

    override suspend fun getVocabularyAdditionalFieldValues(
        searchQuery: String?,
        vocabularyAdditionalFieldId: String,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<AccountingObjectVocabularyAdditionalFieldSyncEntity> = withContext(Dispatchers.IO) {
        // Offline, a null searchQuery keeps every value. Otherwise matching is a case-insensitive
        // substring test, and a null value counts as empty text, so it matches only an empty
        // query.
        if (!isOnlineMode) {
            vocabularyAdditionalFieldValueDao.getAll(vocabularyAdditionalFieldId)
                .filter { searchQuery == null || it.value.orEmpty().contains(searchQuery, ignoreCase = true) }
                .map { it.toSyncEntity() }
                .page(offset, limit)
        } else {
            // Online, paging is done by the server: the page number that PageGetter derives from
            // offset and limit is sent together with its page size, and the search query is sent
            // as is.
            val pageGetter = PageGetter(offset, limit)
            vocabularyAdditionalFieldValueControllerApi.getAll(
                vocabularyAdditionalFieldId, searchQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize
            ).list.orEmpty().map { it.toSyncEntity() }
        }
    }
}
