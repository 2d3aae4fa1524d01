/*
 * Lists push notifications and works out which screen a tapped notification should open. Both
 * operations run on the IO dispatcher, and listing passes the current online-mode flag along with
 * the paging limit and offset. Opening routes on the notification type. Document types go through
 * a type mapping and the document repository, and inventory types go through the inventory
 * repository. Either way, an unviewed record is first marked viewed under the current login and
 * time.
 */
package ru.ixvelin.union.pushNotification.domain

import com.example.union_sync_api.PushNotificationEntity
import com.example.union_sync_api.PushNotificationType
import com.example.union_sync_api.data.PushNotificationApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository

class PushNotificationInteractor(
    private val pushNotificationApi: PushNotificationApi,
    private val documentRepository: DocumentRepository,
    private val inventoryRepository: InventoryRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val coreDispatchers: CoreDispatchers
) {

    suspend fun getAll(
        limit: Long,
        offset: Long
    ): List<PushNotificationEntity> = withContext(coreDispatchers.io) {
        // The online-mode flag is read on each call, so a mode switch between pages affects the
        // next page fetched.
        pushNotificationApi.getAll(isOnlineModeUseCase.execute(), limit, offset)
    }

    suspend fun openNotification(
        item: PushNotificationEntity
    ): PushNotificationDestination? = withContext(coreDispatchers.io) {
        // Blind inventory and a missing type have no screen and give null, so callers must handle
        // a null destination.
        when (item.type) {
            PushNotificationType.GIVE,
            PushNotificationType.RETURN,
            PushNotificationType.RELOCATION,
            PushNotificationType.RELOCATION_BY_LOCATION,
            PushNotificationType.RELOCATION_BY_MOL,
            PushNotificationType.TRANSIT -> openDocument(item)

            PushNotificationType.INVENTORY_NOMENCLATURE,
            PushNotificationType.INVENTORY_ACCOUNTING_OBJECT -> openInventory(item)

            PushNotificationType.BLIND_INVENTORY -> null
            null -> null
        }
    }

    private suspend fun openDocument(
        item: PushNotificationEntity
    ): PushNotificationDestination? {
        // A null type ends with no destination.
        val type = item.type ?: return null
        val documentType = toDocumentTypeDomain(type) ?: return null
        val documentDomain = documentRepository.getDocumentById(item.id)
        // Comparing against true treats a null viewed flag as unviewed, so marking happens for
        // both null and false.
        if (documentDomain.viewed != true) {
            documentRepository.markAsViewed(
                itemId = item.id,
                user = authMainInteractor.getLogin().orEmpty(),
                date = System.currentTimeMillis()
            )
        }
        // The copy takes its type from the notification and is flagged viewed, so the screen shows
        // it as read without reloading it.
        val openedDocument = documentDomain.copy(
            documentType = documentType,
            viewed = true
        )
        // For example, TRANSIT yields Transit, while GIVE or RELOCATION_BY_MOL yield the generic
        // Document destination.
        return if (documentType == DocumentTypeDomain.TRANSIT) {
            PushNotificationDestination.Transit(openedDocument)
        } else {
            PushNotificationDestination.Document(openedDocument)
        }
    }

    private suspend fun openInventory(
        item: PushNotificationEntity
    ): PushNotificationDestination? {
        // An inventory that is not found opens nothing.
        val inventoryDomain = inventoryRepository.getInventoryById(item.id) ?: return null
        // Here viewed is a plain boolean, so only false triggers marking.
        if (!inventoryDomain.viewed) {
            inventoryRepository.markAsViewed(
                id = item.id,
                userUpdated = authMainInteractor.getLogin().orEmpty(),
                updateDate = System.currentTimeMillis()
            )
        }
        val openedInventory = inventoryDomain.copy(viewed = true)
        return when (openedInventory.inventoryType) {
            InventoryType.NOMENCLATURE ->
                PushNotificationDestination.InventoryNomenclature(openedInventory)

            InventoryType.ACCOUNTING_OBJECTS ->
                PushNotificationDestination.InventoryAccountingObject(openedInventory)
        }
    }

    private fun toDocumentTypeDomain(type: PushNotificationType): DocumentTypeDomain? =
        when (type) {
            PushNotificationType.GIVE -> DocumentTypeDomain.GIVE
            PushNotificationType.RETURN -> DocumentTypeDomain.RETURN
            PushNotificationType.RELOCATION -> DocumentTypeDomain.RELOCATION
            PushNotificationType.RELOCATION_BY_LOCATION -> DocumentTypeDomain.RELOCATION_BY_LOCATION
            PushNotificationType.RELOCATION_BY_MOL -> DocumentTypeDomain.RELOCATION_BY_MOL
            PushNotificationType.TRANSIT -> DocumentTypeDomain.TRANSIT
            else -> null
        }
}
