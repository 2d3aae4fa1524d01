/*
 * Gathers what the main menu shows. The login, server address, device id, online flag and last
 * sync time each come from their own source, with a missing value turned into an empty string.
 * getDocuments derives one device flag and three client flags, asks the repository for the items
 * under currentDocument, and then filters them by the user's config unless the user is a
 * superuser. Reading, observing and saving the layout mode go straight to the repository.
 */
package ru.ixvelin.union.documentsMenu.domain

import kotlinx.coroutines.flow.Flow
import reader.DeviceManufacturer
import reader.ReaderManager
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.documentsMenu.domain.dependencies.DocumentMenuRepository
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.pushNotification.domain.dependencies.DocumentsEventsRepository
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

/**
 * Builds the menu for the current device and client, and keeps only the items that the user's
 * permissions allow.
 */
class DocumentMenuInteractor(
    private val documentMenuRepository: DocumentMenuRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val systemSettingsRepository: SystemSettingsRepository,
    private val readerManager: ReaderManager,
    private val documentsEventsRepository: DocumentsEventsRepository,
    private val serverConnectRepository: ServerConnectRepository,
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository,
) {

    /**
     * A null login becomes an empty string, so callers never get null.
     */
    suspend fun getUserName(): String = authMainInteractor.getLogin().orEmpty()

    /**
     * runCatching catches any Throwable, so a failure to resolve the URL shows up as an empty
     * address, not as an error.
     */
    fun getServer(): String = runCatching { serverConnectRepository.getReadyServerUrl() }.getOrDefault("")

    suspend fun getDeviceId(): String = uniqueDeviceIdRepository.getUniqueDeviceId().id

    suspend fun isOnlineMode(): Boolean = documentsEventsRepository.isOnlineMode()

    /**
     * A null sync time becomes an empty string.
     */
    suspend fun getLastSyncTime(): String = documentsEventsRepository.getLastSyncTime().orEmpty()

    suspend fun logout() {
        authMainInteractor.logout()
    }

    suspend fun getDocuments(currentDocument: DocumentMenuDomain?): List<DocumentMenuDomain> {
        // A null client becomes "", which matches no name, so clientIsNotPSB is true and both
        // other client flags are false.
        val client = systemSettingsRepository.getClient().orEmpty()
        // The comparisons ignore case: a client "PSB" gives clientIsNotPSB = false, and "Multon"
        // gives clientIsMulton = true. isZebra reads the manufacturer's current value once, so a
        // later change does not affect this list.
        val documents = documentMenuRepository.getDocuments(
            currentDocument = currentDocument,
            isZebra = readerManager.deviceManufacturer.value == DeviceManufacturer.ZEBRA,
            clientIsNotPSB = !client.equals(PSB_CLIENT, ignoreCase = true),
            clientIsMulton = client.equals(MULTON_CLIENT, ignoreCase = true),
            clientIsSaas = client.equals(SAAS_CLIENT, ignoreCase = true),
        )
        // The config is fetched on every call, after the items.
        val config = authMainInteractor.getMyConfig()
        // A superuser gets every item the repository returned, with no permission check.
        if (config.isSuperUser) return documents
        // Null permissions count as none. Example: actions A and B give {A, B}, so an item needing
        // [C, B] stays and one needing [C] is dropped.
        val allowedActions = config.permissions.orEmpty().map { it.action }.toSet()
        // An item without permissions is open to everyone; otherwise any one of its actions will do.
        return documents.filter { document ->
            document.permissions.isEmpty() || document.permissions.any { it in allowedActions }
        }
    }

    fun observeMenuLayoutMode(): Flow<DocumentMenuLayoutMode> =
        documentMenuRepository.observeMenuLayoutMode()

    suspend fun getMenuLayoutMode(): DocumentMenuLayoutMode = documentMenuRepository.getMenuLayoutMode()

    suspend fun saveMenuLayoutMode(mode: DocumentMenuLayoutMode) {
        documentMenuRepository.saveMenuLayoutMode(mode)
    }

    /**
     * Compared with ignoreCase in getDocuments.
     */
    companion object {
        const val PSB_CLIENT = "psb"
        const val MULTON_CLIENT = "multon"
        const val SAAS_CLIENT = "saas"
    }
}
