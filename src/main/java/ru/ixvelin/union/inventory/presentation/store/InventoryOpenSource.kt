/*
 * Lists the places an inventory screen can be opened from; these are parcelled by constant name.
 */
package ru.ixvelin.union.inventory.presentation.store

enum class InventoryOpenSource {
    INVENTORIES,
    INVENTORY_CREATE,
    PUSH_NOTIFICATIONS,
}
