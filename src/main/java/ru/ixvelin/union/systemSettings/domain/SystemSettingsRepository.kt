package ru.ixvelin.union.systemSettings.domain

/**
 * Every member suspends, so callers must run inside a coroutine.
 */
interface SystemSettingsRepository {

    suspend fun getSystemClient(appVersion: String?): String?

    suspend fun getInventorySystemSettings(): InventorySystemSettingsDomain?

    suspend fun getDocumentSystemSettings(documentType: String): DocumentSystemSettingsDomain?

    suspend fun saveSystemClient(systemClient: String?)

    /**
     * Null when no client was ever stored, so callers must handle a null result.
     */
    suspend fun getClient(): String?

    suspend fun getOnlineMode(): Boolean

    suspend fun getTransitSystemSettings(): TransitSystemSettingsDomain?

    suspend fun clearSystemClient()
}
