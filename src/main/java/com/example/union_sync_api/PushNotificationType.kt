/*
 * Enumerates the type values a PushNotificationEntity can carry.
 */
package com.example.union_sync_api

enum class PushNotificationType {
    GIVE,
    RETURN,
    RELOCATION,
    RELOCATION_BY_LOCATION,
    RELOCATION_BY_MOL,
    TRANSIT,
    INVENTORY_ACCOUNTING_OBJECT,
    INVENTORY_NOMENCLATURE,
    BLIND_INVENTORY
}
