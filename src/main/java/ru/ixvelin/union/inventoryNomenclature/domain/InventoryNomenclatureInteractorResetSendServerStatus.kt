/*
 * Rebuilds a list of nomenclature views after records were sent to the server. Each item flagged
 * for sending is either replaced by the server's returned record, matched on recordId, or kept
 * with its send flag cleared. Unflagged entries and other view kinds keep their positions.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import ru.ixvelin.union.inventory.data.mapper.toItemView

internal fun resetSendServerStatusWork(
    records: List<InventoryNomenclatureView>,
    newRecords: List<InventoryNomenclatureRecordSyncEntity>,
    selectedRecordsMap: Map<String, InventoryNomenclatureView>,
    sendToServerRecordMap: Map<String, InventoryNomenclatureView>
): List<InventoryNomenclatureView> {
    // The positions of newIds line up with newRecords, so indexOf here gives the matching record
    // in newRecords.
    val newIds = newRecords.map { it.id }
    val newRecordsView = records.toMutableList()
    // Items returned by the server replace the local ones; the rest only get their send flag cleared
    records
        .filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
        .filter { it.isSendToServer }
        .forEach { item ->
            if (newIds.contains(item.recordId)) {
                val index = newIds.indexOf(item.recordId)
                // Replacements happen in place, so positions never shift and this index stays
                // valid on every pass.
                val indexRecord = newRecordsView.map { it.recordId }.indexOf(item.recordId)
                // Selection and saveParamItem are looked up by the returned record's id. For
                // example, if selectedRecordsMap holds that id, the new view is selected.
                newRecordsView[indexRecord] = newRecords[index].toItemView(
                    isSelect = selectedRecordsMap[newRecords[index].id] != null,
                    saveParamItem = if (sendToServerRecordMap[newRecords[index].id] != null) {
                        sendToServerRecordMap[newRecords[index].id] as InventoryNomenclatureView.InventoryNomenclatureItem
                    } else {
                        null
                    }
                )
            } else if (item.isSendToServer) {
                val indexRecord = newRecordsView.map { it.recordId }.indexOf(item.recordId)
                newRecordsView[indexRecord] = item.copy(isSendToServer = false)
            }
        }
    return newRecordsView
}
