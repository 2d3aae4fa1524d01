/*
 * Declares suspending queries that each answer a yes/no setting for a given device and app
 * version.
 */
package ru.ixvelin.union.syncSettings.domain

interface SyncSettingsRepository {
    suspend fun getRemainsPartyAccounting(deviceId: String, appVersion: String): Boolean
    suspend fun getInventoryByAveragePrice(deviceId: String, appVersion: String): Boolean
}
