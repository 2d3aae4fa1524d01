/*
 * Reads and writes terminal nomenclature numerator records, either in the local database through
 * the DAO or on the server through the generated controller API. The isOnlineMode flag picks the
 * source on each call. Mapper extensions turn rows and DTOs into sync entities, and sync entities
 * back into rows and DTOs. getAllNomenclatureNumerators always reads locally.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.TerminalNomenclatureNumeratorSyncApi
import com.example.union_sync_api.entity.TerminalNomenclatureNumeratorSyncEntity
import com.example.union_sync_api.entity.UpdateTerminalNomenclatureNumerator
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao
import com.example.union_sync_impl.dao.sqlTerminalNomenclatureNumeratorQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toUpdate

import org.openapitools.client.apis.TerminalNomenclatureNumeratorControllerApi
import org.openapitools.client.models.TerminalNomenclatureNumeratorDtoV2

class TerminalNomenclatureNumeratorSyncApiImpl(
    private val terminalNomenclatureNumeratorDao: TerminalNomenclatureNumeratorDao,
    private val terminalNomenclatureNumeratorControllerApi: TerminalNomenclatureNumeratorControllerApi
) : TerminalNomenclatureNumeratorSyncApi {
    override suspend fun getAllNomenclatureNumerators(): List<TerminalNomenclatureNumeratorSyncEntity> {
        // The DAO runs the SQL text built by sqlTerminalNomenclatureNumeratorQuery, so the rows
        // returned depend on that helper.
        val sqlQueryNumerator = sqlTerminalNomenclatureNumeratorQuery()
        return terminalNomenclatureNumeratorDao.getAllNomenclatureNumerators(sqlQueryNumerator)
            .map { it.toSyncEntity() }
    }

    override suspend fun getNumeratorByNomenclatureId(
        id: String,
        isOnlineMode: Boolean
    ): TerminalNomenclatureNumeratorSyncEntity? {
        return if (!isOnlineMode) {
            terminalNomenclatureNumeratorDao.getNomenclatureNumeratorById(id)?.toSyncEntity()
        } else {
            // A null or empty list from the server gives null. When several entries match, only
            // the last one is kept: three entries return the third.
            terminalNomenclatureNumeratorControllerApi.getTerminalNomenclatureNumeratorById(id).list?.map { it.toSyncEntity() }?.lastOrNull()
        }
    }

    override suspend fun createTerminalNomenclatureNumerator(
        numerator: TerminalNomenclatureNumeratorSyncEntity,
        userInserted: String,
        isOnlineMode: Boolean
    ) {
        if (!isOnlineMode) {
            // Only the offline path stamps userInserted, through toDb. The DTO sent online never
            // receives it.
            terminalNomenclatureNumeratorDao.insert(numerator.toDb(userInserted))
        } else {
            terminalNomenclatureNumeratorControllerApi.apiTerminalNomenclatureNumeratorPost(numerator.toDto())
        }
    }

    override suspend fun updateTerminalNomenclatureNumerator(
        id: String,
        update: UpdateTerminalNomenclatureNumerator,
        isOnlineMode: Boolean
    ) {
        if (!isOnlineMode) {
            // Offline, id goes unused, and the row to change is picked out by what toUpdate builds
            // from update.
            terminalNomenclatureNumeratorDao.update(update.toUpdate())
        } else {
            // Online, the id is sent in both the path and the body. Deleted is always false, so
            // this path never marks a record deleted.
            terminalNomenclatureNumeratorControllerApi.putTerminalNomenclatureNumeratorById(
                id,
                TerminalNomenclatureNumeratorDtoV2(
                    id = id,
                    nomenclatureId = update.nomenclatureId,
                    actualNumber = update.actualNumber,
                    deleted = false,
                    version = update.version
                )
            )
        }
    }
}
