/*
 * Gives terminal information from the local DAO when offline, or from the server's terminal
 * endpoint by id when online, and maps either result to TerminalInfoSyncEntity.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.TerminalInfoSyncApi
import com.example.union_sync_api.entity.TerminalInfoSyncEntity
import com.example.union_sync_impl.dao.TerminalInfoDao
import com.example.union_sync_impl.data.mapper.toSyncEntity
import org.openapitools.client.apis.TerminalInformationControllerApi

class TerminalInfoSyncApiImpl(
    private val terminalInfoDao: TerminalInfoDao,
    private val terminalInformationControllerApi: TerminalInformationControllerApi
) : TerminalInfoSyncApi {

    override suspend fun getTerminalInfo(isOnlineMode: Boolean, terminalId: String): TerminalInfoSyncEntity? {
        return if (isOnlineMode.not()){
            terminalInfoDao.getTerminalInfo()?.toSyncEntity()
        }else {
            // The server answers with a list, and only its last mapped item is returned. A null or
            // empty list gives null.
            terminalInformationControllerApi.getTerminalInformationById(terminalId).list?.map { it.toSyncEntity() }?.lastOrNull()
        }
    }
}
