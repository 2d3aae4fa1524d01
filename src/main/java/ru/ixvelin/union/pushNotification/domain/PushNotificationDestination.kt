/*
 * Lists where a push notification can lead, and each variant carries the entity that the
 * destination needs.
 */
package ru.ixvelin.union.pushNotification.domain

import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

sealed class PushNotificationDestination {
    data class Document(val document: DocumentDomain): PushNotificationDestination()
    /**
     * Document and Transit both hold DocumentDomain, so only the variant tells them apart; the two
     * inventory variants likewise share InventoryCreateDomain.
     */
    data class Transit(val transit: DocumentDomain): PushNotificationDestination()
    data class InventoryNomenclature(val inventory: InventoryCreateDomain): PushNotificationDestination()
    data class InventoryAccountingObject(val inventory: InventoryCreateDomain): PushNotificationDestination()
}
