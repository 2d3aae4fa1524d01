/*
 * Reads the transit, inventory and document system settings. Each getter suspends, takes
 * isOnlineMode and may return null, so callers must handle missing settings; the document getter
 * also needs a documentType.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.DocumentSystemSettingsSyncEntity
import com.example.union_sync_api.entity.InventorySystemSettingsSyncEntity
import com.example.union_sync_api.entity.TransitSystemSettingsSyncEntity

interface ServerInformationSyncApi {

    suspend fun getTransitServerInformation(
        isOnlineMode: Boolean
    ): TransitSystemSettingsSyncEntity?

    suspend fun getInventorySystemSettings(
        isOnlineMode: Boolean
    ): InventorySystemSettingsSyncEntity?

    suspend fun getDocumentServerInformation(
        documentType: String,
        isOnlineMode: Boolean
    ): DocumentSystemSettingsSyncEntity?

}
