/*
 * Reads and updates the numerator that belongs to a remains record, in the local table when
 * offline or through the server's numerator endpoints when online. The read returns a single
 * numerator or null. The update sends only the id and actual number offline, but a full DTO
 * online.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.TerminalRemainsNumeratorSyncApi
import com.example.union_sync_api.entity.TerminalRemainsNumeratorSyncEntity
import com.example.union_sync_api.entity.UpdateTerminalRemainsNumerator
import com.example.union_sync_impl.dao.TerminalRemainsNumeratorDao
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorActualUpdate
import org.openapitools.client.apis.TerminalRemainsNumeratorControllerApi
import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2

/**
 * Each operation goes either to the local DAO or to the REST API, never both.
 */
class TerminalRemainsNumeratorSyncApiImpl(
    private val terminalRemainsNumeratorDao: TerminalRemainsNumeratorDao,
    private val terminalRemainsNumeratorControllerApi: TerminalRemainsNumeratorControllerApi
) : TerminalRemainsNumeratorSyncApi {
    /**
     * Offline, the row is looked up by remainsId. Online, the server returns a list and only its
     * last element is used; a null or empty list gives null.
     */
    override suspend fun getNumeratorByRemainsId(remainsId: String, isOnlineMode: Boolean): TerminalRemainsNumeratorSyncEntity? =
        if (!isOnlineMode) {
            terminalRemainsNumeratorDao.getRemainNumeratorById(remainsId)?.toSyncEntity()
        } else {
            terminalRemainsNumeratorControllerApi.getTerminalRemainsNumeratorByRemainsId(remainsId)
                .list?.lastOrNull()?.toSyncEntity()
        }

    /**
     * Online, the PUT is addressed by update.id, and the body carries remainsId, version,
     * terminalPrefix and terminalId besides the number.
     */
    override suspend fun updateTerminalRemainsNumerator(update: UpdateTerminalRemainsNumerator, isOnlineMode: Boolean) {
        if (!isOnlineMode) {
            // Only the id and the actual number are passed to the DAO here.
            terminalRemainsNumeratorDao.update(TerminalRemainsNumeratorActualUpdate(id = update.id, actualNumber = update.actualNumber))
        } else {
            terminalRemainsNumeratorControllerApi.putTerminalRemainsNumeratorById(
                update.id,
                TerminalRemainsNumeratorDtoV2(
                    id = update.id,
                    remainsId = update.remainsId,
                    actualNumber = update.actualNumber,
                    version = update.version,
                    terminalPrefix = update.terminalPrefix,
                    terminalId = update.terminalId
                )
            )
        }
    }
}
