/*
 * One tree node: a place plus its loaded children, empty until a page fills them.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

data class RepairPlaceNodeDomain(
    val place: LocationInventoryDomain,
    val children: List<RepairPlaceNodeDomain> = emptyList(),
)
