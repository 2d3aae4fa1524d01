/*
 * Sends an inventory's flagged nomenclature items to the repository, then merges the returned
 * records back into the view list.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryNomenclature.data.InventoryNomenclatureRepository

internal suspend fun updateRecordsWork(
    records: List<InventoryNomenclatureView>,
    repository: InventoryNomenclatureRepository,
    inventory: InventoryCreateDomain,
    selectedRecordsMap: Map<String, InventoryNomenclatureView>,
    sendToServerRecordMap: Map<String, InventoryNomenclatureView>
): List<InventoryNomenclatureView> {
    // Only items with isSendToServer set are converted to domain objects. When none are flagged,
    // the function returns an empty list rather than the unchanged records.
    val newRecords = records
        .filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
        .filter { it.isSendToServer }
        .takeIf { it.isNotEmpty() }
        ?.map {
            it.toDomain()
        } ?: return emptyList()
    val newInventoryNomenclatureRecords = repository.updateRecords(
        inventory,
        newRecords
    )
    // Passing the selection and send maps through lets the rebuilt views keep those states.
    return resetSendServerStatusWork(
        records,
        newInventoryNomenclatureRecords,
        selectedRecordsMap,
        sendToServerRecordMap
    )
}
