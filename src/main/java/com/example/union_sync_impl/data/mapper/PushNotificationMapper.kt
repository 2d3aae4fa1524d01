/*
 * Builds notification rows from regular and blind inventories, each tagged with a type string.
 * toEntity parses that string back into PushNotificationType.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.PushNotificationEntity
import com.example.union_sync_api.PushNotificationType
import com.example.union_sync_impl.entity.PushNotificationDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.BlindInventoryDto
import org.openapitools.client.models.InventoryDtoV2

/**
 * Only the two known inventory types get a type. Other values, null included, give a null type;
 * for example "NOMENCLATURE" becomes "INVENTORY_NOMENCLATURE".
 */
internal fun InventoryDtoV2.toPushNotificationDb(): PushNotificationDb {
    return PushNotificationDb(
        id = id,
        type = when(inventoryTypeId) {
            "ACCOUNTING_OBJECTS" -> "INVENTORY_ACCOUNTING_OBJECT"
            "NOMENCLATURE" -> "INVENTORY_NOMENCLATURE"
            else -> null
        },
        code = code,
        dateUpdate = dateUpdate.getMillisDateFromServerFormat(),
    )
}

internal fun BlindInventoryDto.toPushNotificationDb(): PushNotificationDb {
    return PushNotificationDb(
        id = id,
        type = "BLIND_INVENTORY",
        code = code,
        dateUpdate = dateUpdate.getMillisDateFromServerFormat(),
    )
}

/**
 * valueOf throws for a name that is not an exact enum constant, and runCatching turns that into a
 * null type. The strings written by the mappers above must therefore match the constant names.
 */
internal fun PushNotificationDb.toEntity(): PushNotificationEntity {
    return PushNotificationEntity(
        id = id,
        type = type?.let { runCatching { PushNotificationType.valueOf(it) }.getOrNull() },
        code = code,
        dateUpdate = dateUpdate,
    )
}
