/*
 * Returns a copy of the unknown-object list in which the given object, found by id, is replaced by
 * a version marked deleted. That version carries the current time, the current login and
 * isSendToServer = true.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InventoryNomenclatureInteractor.deleteUnknownObjectWork(
    unknownObjects: List<InventoryUnknownNomenclatureRecordEntity>,
    unknownObject: InventoryUnknownNomenclatureRecordEntity
): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
    // Working on a copy leaves the caller's list unchanged.
    val items = unknownObjects.toMutableList()
    // The first entry with the same id is replaced. The object must be in the list: indexOf
    // returns -1 otherwise, and the assignment below throws.
    val index = items.map { it.id }.indexOf(unknownObject.id)
    val login = authMainInteractor.getLogin()
    val updated = unknownObject.copy(
        deleted = true,
        dateUpdate = System.currentTimeMillis(),
        userUpdated = login,
        isSendToServer = true
    )
    items[index] = updated

    items
}
