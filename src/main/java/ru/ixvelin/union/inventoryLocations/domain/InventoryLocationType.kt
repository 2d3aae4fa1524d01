/*
 * Names the four levels of a location, from building down to workplaces.
 */
package ru.ixvelin.union.inventoryLocations.domain

enum class InventoryLocationType {

    BUILDING, FLOOR, PREMISES, WORKPLACES
}
