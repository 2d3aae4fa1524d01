/*
 * Maps the locations of the view just before the given index to location sync entities.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.LocationSyncEntity
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toLocationSyncEntity

/**
 * Null unless that view is a LocationKeyView with a non-null key value and locations; an index of
 * 0 throws.
 */
internal suspend fun getLocationListFieldWork(
    nomenclatures: List<InventoryNomenclatureView>,
    consignmentIndex: Int
): List<LocationSyncEntity>? =
    (nomenclatures[consignmentIndex - 1] as? InventoryNomenclatureView.LocationKeyView)?.keyValue?.locations?.map { it.toLocationSyncEntity() }
