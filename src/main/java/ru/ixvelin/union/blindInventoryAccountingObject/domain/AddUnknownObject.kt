package ru.ixvelin.union.blindInventoryAccountingObject.domain

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

import java.util.UUID

/**
 * Метод добавления неизвестного объекта
 * */

suspend fun BlindInventoryAccountingObjectInteractor.addUnknownObject(
    identifierValue: String,
    blindInventoryId: String,
    scanDate: Long?,
    manualInput: Boolean,
    commentValue: String,
    unknownObjects: List<BlindInventoryUnknownRecordEntity>
): List<BlindInventoryUnknownRecordEntity> {
    // A blank identifier returns the same list instance with nothing added.
    if (identifierValue.isBlank()) return unknownObjects
    // The new entry goes first, and the caller's list is never changed. Identifiers are not
    // checked for duplicates, so scanning one twice gives two entries.
    return listOf(
        BlindInventoryUnknownRecordEntity(
            id = UUID.randomUUID().toString(),
            created = System.currentTimeMillis(),
            modified = System.currentTimeMillis(),
            deleted = false,
            uploaded = null,
            downloaded = null,
            createdBy = authMainInteractor.getLogin(),
            modifiedBy = authMainInteractor.getLogin(),
            inventoryBlindId = blindInventoryId,
            identifier = identifierValue,
            scanDate = scanDate,
            manualInput = manualInput,
            comment = commentValue,
            editStatus = true
        )
    ) + unknownObjects
}
