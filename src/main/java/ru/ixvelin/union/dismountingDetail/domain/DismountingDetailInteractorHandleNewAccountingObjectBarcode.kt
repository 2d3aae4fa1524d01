package ru.ixvelin.union.dismountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis
import java.util.UUID
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

private suspend fun DismountingDetailInteractor.handleNewAccountingObjectBarcode(
    records: List<MountingRecordDomain>,
    barcode: String,
    isSerialNumber: Boolean,
    mountingId: String
): List<MountingRecordDomain> {
    // Пропускаем штрихкод, если он уже есть в текущем списке
    val filteredBarcode = if (records.isNotEmpty()) {
        if (records.map { it.accountingObject?.barcodeValue }.contains(barcode)) {
            return emptyList()
        }
        barcode
    } else {
        barcode
    }

    // Получаем текущее время
    val currentDate = getServerFormatFromMillis(System.currentTimeMillis())

    // Получаем объект учета
    val accountingObject = if (!isSerialNumber) {
        accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(
            barcode = filteredBarcode,
            null
        )
    } else {
        accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(
            barcode = null,
            filteredBarcode
        )
    }

    return listOf(
        MountingRecordDomain(
            id = UUID.randomUUID().toString(),
            date = currentDate,
            dateEdit = currentDate,
            barcode = accountingObject?.catalogItemName,
            userId = authMainInteractor.getLogin(),
            moduleId = authMainInteractor.getLogin(),
            nomenclatureName = accountingObject?.catalogItemName,
            documentId = mountingId,
            accountingObject = accountingObject
        )
    )
}
