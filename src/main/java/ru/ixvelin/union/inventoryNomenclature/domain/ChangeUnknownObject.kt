/*
 * Replaces one unknown-object record in a copied list with a version stamped with the current
 * login, update times and a send-to-server flag.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

import ru.ixvelin.union.authMain.domain.AuthMainInteractor

suspend fun changeUnknownObjectWork(
    unknownObjects: List<InventoryUnknownNomenclatureRecordEntity>,
    unknownObject: InventoryUnknownNomenclatureRecordEntity,
    authMainInteractor: AuthMainInteractor
): List<InventoryUnknownNomenclatureRecordEntity> {
    val newList = unknownObjects.toMutableList()
    // The first record with the same id is replaced, and that id must be present, because
    // otherwise indexOf gives -1 and the assignment throws.
    val indexToReplace = unknownObjects.map { it.id }.indexOf(unknownObject.id)
    // The new countToAdd is the incoming countToAdd minus count, with nulls read as zero: 7 and 4
    // give 3.
    newList[indexToReplace] = (unknownObject.copy(
        userUpdated = authMainInteractor.getLogin(),
        dateUpdate = System.currentTimeMillis(),
        countDateUpdate = System.currentTimeMillis(),
        isSendToServer = true,
        countToAdd = (unknownObject.countToAdd?: BigDecimal.ZERO).minus(unknownObject.count?:BigDecimal.ZERO),
    ))
    return newList
}
