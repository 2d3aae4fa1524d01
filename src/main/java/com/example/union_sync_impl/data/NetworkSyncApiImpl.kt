package com.example.union_sync_impl.data

import com.example.union_sync_api.data.NetworkSyncApi
import com.example.union_sync_impl.dao.NetworkSyncDao
import com.example.union_sync_impl.entity.NetworkSyncDb

/**
 * Whether a sync also takes files; kept in the one row of network_sync beside the sync times.
 */
class NetworkSyncApiImpl(
    private val networkSyncDao: NetworkSyncDao,
) : NetworkSyncApi {

    override suspend fun changeSyncFilesEnabled(enabled: Boolean) =
        networkSyncDao.insert((networkSyncDao.getNetworkSync() ?: NetworkSyncDb()).copy(syncFileEnabled = enabled))

    override suspend fun getSyncFileEnabled(): Boolean = networkSyncDao.getNetworkSync()?.syncFileEnabled ?: true
}
