/*
 * Declares, without implementing, the calls a server-connection flow relies on for app settings,
 * QR-code login and clearing sync data; most suspend.
 */
package ru.ixvelin.union.serverConnect.domain.dependencies

import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.domain.entity.QRCodeContent

interface ServerConnectRepository {
    suspend fun getAppSettings(): AppSettings
    suspend fun enableQrLoginMode(serverUrl: String): Boolean
    suspend fun qrCodeAuth(code: String, terminalId: String, unionAppVersion: String): AuthDomain
    fun getReadyServerUrl(): String
    /**
     * The nullable result means callers must handle text that yields no QRCodeContent.
     */
    fun decodeQRCodeContent(value: String): QRCodeContent?
    suspend fun saveAppSettings(settings: AppSettings)
    suspend fun clearAllSyncDataIfNeeded(newServerAddress: String, newPort: String)
}
