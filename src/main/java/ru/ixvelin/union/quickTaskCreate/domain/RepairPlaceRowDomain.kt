/*
 * A flattened tree row built by visibleRows, carrying breadcrumb paths, depth, parent id and
 * sibling position.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

data class RepairPlaceRowDomain(
    val place: LocationInventoryDomain,
    val fullPath: String,
    val parentPath: String,
    val depth: Int,
    val parentId: String?,
    val isLastSibling: Boolean,
    val hasChildren: Boolean,
)
