package ru.ixvelin.union.dismountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis
import java.util.UUID
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

private suspend fun DismountingDetailInteractor.handleNewAccountingObjectRfid(
    records: List<MountingRecordDomain>,
    rfids: List<String>,
    mountingId: String,
): List<MountingRecordDomain> {
    // Отбрасываем метки, которые уже есть в текущем списке
    val filteredRfids = if (records.isNotEmpty()) {
        val existingRfids = records.map { it.accountingObject?.rfidValue }
        rfids.filterNot { existingRfids.contains(it) }
    } else {
        rfids
    }

    if (filteredRfids.isEmpty()) return emptyList()

    val currentDate = getServerFormatFromMillis(System.currentTimeMillis())
    val accountingObjects = accountingObjectRepository.getAccountingObjectsByRfids(filteredRfids)
    val mountingRecords = mutableListOf<MountingRecordDomain>()
    accountingObjects.forEach { accountingObject ->
        val mountingRecord = MountingRecordDomain(
            id = UUID.randomUUID().toString(),
            date = currentDate,
            dateEdit = currentDate,
            barcode = accountingObject.catalogItemName,
            userId = authMainInteractor.getLogin(),
            moduleId = authMainInteractor.getLogin(),
            nomenclatureName = accountingObject.catalogItemName,
            documentId = mountingId,
            accountingObject = accountingObject,
        )
        mountingRecords.add(mountingRecord)
    }
    return mountingRecords.distinct()
}
