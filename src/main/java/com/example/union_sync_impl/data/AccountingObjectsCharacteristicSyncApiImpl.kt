/*
 * Reads and edits one accounting object's characteristics, both simple and vocabulary kinds, using
 * the local database or the server according to each call's isOnlineMode flag. Offline, a list is
 * built from three sources: the characteristic ids linked to the equipment type, the
 * characteristic definitions, and the object's stored value rows. Online, the server's value list
 * for the object is mapped as it comes. Both list reads then filter by name and page the whole
 * result in memory. Vocabulary value lookups filter and page in memory offline and leave both to
 * the server online. Every method runs on the IO dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.entity.AccountingObjectCharacteristicSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyCharacteristicSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectsSimpleCharacteristicsDao
import com.example.union_sync_impl.dao.AccountingObjectsVocabularyCharacteristicsDao
import com.example.union_sync_impl.dao.CharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.SimpleCharacteristicDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicValueDao
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectVocabularyCharacteristicsDb
import com.example.union_sync_impl.utils.PageGetter
import com.example.union_sync_impl.utils.filterByName
import com.example.union_sync_impl.utils.page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.AccountingObjectCharacteristicValueControllerApi
import org.openapitools.client.apis.AccountingObjectVocabularyCharacteristicValueControllerApi
import org.openapitools.client.apis.CharacteristicEquipmentTypeControllerApi
import org.openapitools.client.apis.VocabularyCharacteristicEquipmentTypeControllerApi
import org.openapitools.client.apis.VocabularyCharacteristicValueControllerApi
import java.util.UUID

/**
 * An accounting object's characteristics: those its equipment type has, each with the object's
 * value. Offline from the rows the sync saved, online from the server.
 */
class AccountingObjectsCharacteristicSyncApiImpl(
    private val accountingObjectsVocabularyCharacteristicsDao: AccountingObjectsVocabularyCharacteristicsDao,
    private val accountingObjectsSimpleCharacteristicsDao: AccountingObjectsSimpleCharacteristicsDao,
    private val accountingObjectVocabularyCharacteristicValueControllerApi: AccountingObjectVocabularyCharacteristicValueControllerApi,
    private val accountingObjectCharacteristicValueControllerApi: AccountingObjectCharacteristicValueControllerApi,
    private val characteristicEquipmentTypeControllerApi: CharacteristicEquipmentTypeControllerApi,
    private val vocabularyCharacteristicEquipmentTypeControllerApi: VocabularyCharacteristicEquipmentTypeControllerApi,
    private val vocabularyCharacteristicValueControllerApi: VocabularyCharacteristicValueControllerApi,
    private val characteristicEquipmentTypeDao: CharacteristicEquipmentTypeDao,
    private val vocabularyCharacteristicEquipmentTypeDao: VocabularyCharacteristicEquipmentTypeDao,
    private val simpleCharacteristicDao: SimpleCharacteristicDao,
    private val vocabularyCharacteristicDao: VocabularyCharacteristicDao,
    private val vocabularyCharacteristicValueDao: VocabularyCharacteristicValueDao,
) : AccountingObjectsCharacteristicSyncApi {

    /**
     * Offline, the edited value is stored as a row stamped with the characteristic's name, the
     * user and the current time. Online, it is sent to the server under the characteristic's id.
     * The trailing Unit makes the block return nothing, whatever the branch returned.
     */
    override suspend fun updateSimpleCharacteristic(
        isOnlineMode: Boolean,
        characteristic: AccountingObjectCharacteristicSyncEntity,
        user: String
    ) = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            accountingObjectsSimpleCharacteristicsDao.insert(
                characteristic.toDb(characteristic.name, user, System.currentTimeMillis())
            )
        } else {
            accountingObjectCharacteristicValueControllerApi.put(characteristic.id, characteristic.toDto())
        }
        Unit
    }

    override suspend fun updateVocabularyCharacteristic(
        isOnlineMode: Boolean,
        accountingObjectId: String,
        vocabularyCharacteristicValueId: String,
        characteristicId: String,
        user: String,
    ) = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // The existing row is looked up first so the new row can reuse its id, insert date,
            // inserter and catalog name; only the value, the updater and the update time change.
            // With no row yet, a fresh id and the current user and time are used. Example: if one
            // user inserted the row and another edits it, userInserted stays the first user and
            // userUpdated becomes the second.
            val current = accountingObjectsVocabularyCharacteristicsDao.getAll(accountingObjectId)
                .firstOrNull { it.vocabularyCharacteristicId == characteristicId }
            accountingObjectsVocabularyCharacteristicsDao.insert(
                AccountingObjectVocabularyCharacteristicsDb(
                    id = current?.id ?: UUID.randomUUID().toString(),
                    cancel = false,
                    insertDate = current?.insertDate ?: System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    userUpdated = user,
                    userInserted = current?.userInserted ?: user,
                    catalogItemName = current?.catalogItemName.orEmpty(),
                    vocabularyCharacteristicValueId = vocabularyCharacteristicValueId,
                    vocabularyCharacteristicId = characteristicId,
                    accountingObjectId = accountingObjectId
                )
            )
        } else {
            // Online, the object's value rows are fetched, and the one for this characteristic is
            // copied with the new value id and updater. If the server has no row for it, nothing
            // is sent and the call still returns normally.
            accountingObjectVocabularyCharacteristicValueControllerApi.getAll(accountingObjectId).list
                ?.firstOrNull { it.vocabularyCharacteristicId == characteristicId }
                ?.let {
                    accountingObjectVocabularyCharacteristicValueControllerApi.put(
                        it.id,
                        it.copy(vocabularyCharacteristicValueId = vocabularyCharacteristicValueId, userUpdated = user)
                    )
                }
        }
        Unit
    }

    /**
     * In both modes, filtering by name and paging run after the whole list is loaded, so offset
     * and limit count only entries whose name matches textQuery.
     */
    override suspend fun getSimpleCharacteristics(
        equipmentTypeId: String,
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectCharacteristicSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // Link rows with a null characteristic id are dropped. Values are keyed by
            // characteristic id, so if two rows share one, the later row wins.
            val ids = characteristicEquipmentTypeDao.getCharacteristicIds(equipmentTypeId).mapNotNull { it.characteristicId }
            val values = accountingObjectsSimpleCharacteristicsDao.getAll(accountingObjectId).associateBy { it.simpleCharacteristicId }
            // Every characteristic of the equipment type is listed, whether or not it has a value.
            // Example: a type with characteristics A and B, and an object with a value only for A,
            // gives two entries: A with its value and row id, and B with a null value.
            simpleCharacteristicDao.getAll(ids).map { characteristic ->
                val value = values[characteristic.id]
                // A characteristic the object has no value for yet gets a new record id.
                characteristic.toSyncEntity(accountingObjectId, value?.value, value?.id ?: UUID.randomUUID().toString())
            }
        } else {
            // A null list from the server yields an empty result. The check isRequiredField ==
            // true turns a missing flag into false.
            accountingObjectCharacteristicValueControllerApi.getAll(accountingObjectId).list.orEmpty().map {
                it.toSyncEntity(name = it.name, value = it.value, isRequiredField = it.isRequiredField == true)
            }
        }.filterByName(textQuery) { it.name }.page(offset, limit)
    }

    /**
     * Same shape as getSimpleCharacteristics, except that a stored row holds only the id of a
     * vocabulary value, so the value's text is looked up separately.
     */
    override suspend fun getVocabularyCharacteristics(
        equipmentTypeId: String,
        accountingObjectId: String,
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectCharacteristicSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            val ids = vocabularyCharacteristicEquipmentTypeDao.getCharacteristicIds(equipmentTypeId)
                .mapNotNull { it.vocabularyCharacteristicId }
            val values = accountingObjectsVocabularyCharacteristicsDao.getAll(accountingObjectId)
                .associateBy { it.vocabularyCharacteristicId }
            vocabularyCharacteristicDao.getAll(ids).map { characteristic ->
                val row = values[characteristic.id]
                // The chosen value is searched for among the values listed for this
                // characteristic. A row with no value id, or with an id not among them, gives a
                // null value.
                val value = row?.vocabularyCharacteristicValueId?.let { valueId ->
                    vocabularyCharacteristicValueDao.getById(characteristic.id).firstOrNull { it.id == valueId }
                }
                characteristic.toSyncEntity(accountingObjectId, value?.value, row?.id ?: UUID.randomUUID().toString())
            }
        } else {
            // Online, the server's rows are mapped directly, and the equipment type is not used in
            // this branch.
            accountingObjectVocabularyCharacteristicValueControllerApi.getAll(accountingObjectId).list.orEmpty()
                .map { it.toSyncEntity() }
        }.filterByName(textQuery) { it.name }.page(offset, limit)
    }

    override suspend fun getVocabularyCharacteristicValues(
        searchQuery: String?,
        vocabularyCharacteristicId: String,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<AccountingObjectVocabularyCharacteristicSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // Offline, a null searchQuery keeps every value. Otherwise only values whose catalog
            // name contains the query, ignoring case, are kept, and the result is paged in memory.
            // Example: the query "st" keeps both "Steel" and "Cast".
            vocabularyCharacteristicValueDao.getById(vocabularyCharacteristicId)
                .filter { searchQuery == null || it.catalogItemName.contains(searchQuery, ignoreCase = true) }
                .map { it.toSyncEntity() }
                .page(offset, limit)
        } else {
            // Online, search and paging are left to the server: PageGetter turns offset and limit
            // into the page index and page size sent with the query.
            val pageGetter = PageGetter(offset, limit)
            vocabularyCharacteristicValueControllerApi.getAll(
                vocabularyCharacteristicId, searchQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize
            ).list.orEmpty().map { it.toSyncEntity() }
        }
    }
}
