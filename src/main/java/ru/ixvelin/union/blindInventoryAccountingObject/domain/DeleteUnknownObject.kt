package ru.ixvelin.union.blindInventoryAccountingObject.domain

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

/**
 * Удаление описи неизвестно объекта
 * */

suspend fun BlindInventoryAccountingObjectInteractor.deleteUnknownObject(
    unknownObjects: List<BlindInventoryUnknownRecordEntity>,
    unknownObject: BlindInventoryUnknownRecordEntity,
) = unknownObjects.toMutableList().apply {
    // This is a soft delete: the entry stays in the list with deleted set, and it is rebuilt from
    // the passed object rather than the listed one.
    val index = map { it.id }.indexOf(unknownObject.id)
    set(
        index, unknownObject.copy(
            deleted = true,
            modified = System.currentTimeMillis(),
            modifiedBy = authMainInteractor.getLogin(),
            editStatus = true
        )
    )
}
