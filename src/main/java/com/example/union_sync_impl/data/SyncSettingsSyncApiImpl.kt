/*
 * Returns the sync settings either from the local database or from the server, depending on the
 * caller's online flag. Both branches run on the IO dispatcher from CoreDispatchers. Each branch
 * maps its result into the shared SyncSettingsSyncEntity through toSyncEntity, so callers get the
 * same type whichever source answered.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.SyncSettingsSyncApi
import com.example.union_sync_api.entity.SyncSettingsSyncEntity
import com.example.union_sync_impl.dao.SyncSettingsDao
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.getStringDateFromMillis
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.SyncSettingsControllerApi
import org.openapitools.client.models.StarSyncRequestV2

class SyncSettingsSyncApiImpl(
    private val syncSettingsDao: SyncSettingsDao,
    private val syncSettingsControllerApi: SyncSettingsControllerApi,
    private val coreDispatchers: CoreDispatchers
) : SyncSettingsSyncApi {

    override suspend fun getSyncSettings(
        isOnlineMode: Boolean,
        deviceId: String,
        appVersion: String
    ): SyncSettingsSyncEntity? = withContext(coreDispatchers.io) {
        // Offline mode reads only the stored settings, and a null from the DAO gives null here.
        if (isOnlineMode.not()) {
            return@withContext syncSettingsDao.getSyncSettings()?.toSyncEntity()
        } else {
            // The request carries the current time, formatted by getStringDateFromMillis, along
            // with the device id and app version.
            val starSync =
                syncSettingsControllerApi.apiSyncSettingsPost(
                    StarSyncRequestV2(
                        getStringDateFromMillis(
                            System.currentTimeMillis()
                        ),
                        deviceId,
                        appVersion
                    )
                )
            return@withContext starSync.syncSettings?.toSyncEntity()
        }
    }


}
