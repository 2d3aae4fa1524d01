package ru.ixvelin.union.blindInventoryAccountingObject.domain

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

/**
 * Метод редактирования неизвестного объекта
 * */

suspend fun BlindInventoryAccountingObjectInteractor.editUnknownObject(
    unknownObjects: List<BlindInventoryUnknownRecordEntity>,
    unknownObject: BlindInventoryUnknownRecordEntity,
) = unknownObjects.toMutableList().apply {
    // The object must already be in the list. Its entry is fully replaced by the passed object,
    // and editStatus marks it as changed.
    val index = map { it.id }.indexOf(unknownObject.id)
    set(
        index, unknownObject.copy(
            modified = System.currentTimeMillis(),
            modifiedBy = authMainInteractor.getLogin(),
            editStatus = true
        )
    )
}
