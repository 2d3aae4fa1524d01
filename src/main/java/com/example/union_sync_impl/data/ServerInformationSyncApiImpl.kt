/*
 * Reads document, transit and inventory system settings from one of two sources, chosen by the
 * online-mode flag passed on each call. Offline, it reads one stored row from the matching DAO and
 * maps it to a sync entity. Online, it maps the list in the remote settings controller's response
 * and returns the first entry. No state is kept between calls apart from the injected API client
 * and DAOs.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ServerInformationSyncApi
import com.example.union_sync_api.entity.DocumentSystemSettingsSyncEntity
import com.example.union_sync_api.entity.InventorySystemSettingsSyncEntity
import com.example.union_sync_api.entity.TransitSystemSettingsSyncEntity
import com.example.union_sync_impl.dao.DocumentSystemSettingsDao
import com.example.union_sync_impl.dao.InventorySystemSettingsDao
import com.example.union_sync_impl.dao.TransitSystemSettingsDao
import com.example.union_sync_impl.data.mapper.toDocumentSystemSettingsSyncEntity
import com.example.union_sync_impl.data.mapper.toInventorySystemSettingsSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitSystemSettingsSyncEntity
import org.openapitools.client.apis.SystemSettingsControllerApi

class ServerInformationSyncApiImpl(
    private val systemSettingsControllerApi: SystemSettingsControllerApi,
    private val documentSystemSettingsDao: DocumentSystemSettingsDao,
    private val inventorySystemSettingsDao: InventorySystemSettingsDao,
    private val transitSystemSettingsDao: TransitSystemSettingsDao,
) : ServerInformationSyncApi {

    override suspend fun getDocumentServerInformation(
        documentType: String,
        isOnlineMode: Boolean
    ): DocumentSystemSettingsSyncEntity? {
        // When offline, a missing row gives null through the safe call, and the method does not
        // then try the network.
        return if (!isOnlineMode) {
            documentSystemSettingsDao.getByDocumentType(documentType)?.toSyncEntity()
        } else {
            // A null or empty response list gives null. With several entries, each one is mapped
            // and only the first is returned, so a list of two settings yields the first.
            systemSettingsControllerApi.actionSystemSettingsGet(documentType)
                .list?.map { it.toDocumentSystemSettingsSyncEntity() }
                ?.firstOrNull()
        }
    }

    override suspend fun getTransitServerInformation(isOnlineMode: Boolean): TransitSystemSettingsSyncEntity? {
        return if (!isOnlineMode) {
            transitSystemSettingsDao.getTransitSystemSettings()?.toSyncEntity()
        } else {
            // Follows the same first-entry and null rules as the document lookup, but the request
            // carries no document type.
            systemSettingsControllerApi.transitSystemSettingsGet()
                .list?.map { it.toTransitSystemSettingsSyncEntity() }
                ?.firstOrNull()
        }
    }

    override suspend fun getInventorySystemSettings(isOnlineMode: Boolean): InventorySystemSettingsSyncEntity? {
        return if (!isOnlineMode) {
            inventorySystemSettingsDao.getInventorySystemSettings()?.toSyncEntity()
        } else {
            // A null or empty response list gives null here too.
            systemSettingsControllerApi.inventorySystemSettingsGet()
                .list?.map { it.toInventorySystemSettingsSyncEntity() }
                ?.firstOrNull()
        }
    }
}
