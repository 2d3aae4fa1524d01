package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ManageSyncDataApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.dao.NetworkSyncDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local data as a whole: whether a sync has filled it, and wiping it when the account or the
 * server changes.
 */
class ManageSyncDataImpl(
    private val database: UnionDatabase,
    private val networkSyncDao: NetworkSyncDao,
) : ManageSyncDataApi {

    override suspend fun clearAll() = withContext(Dispatchers.IO) { database.clearAllTables() }

    override suspend fun isSynced(): Boolean = networkSyncDao.getNetworkSync()?.isSynced ?: false
}
