package ru.ixvelin.union.comment.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView

/**
 * Puts a comment from the comment sheet into the list a screen holds; the list is saved with the
 * screen's document.
 */
class CommentInteractor {

    fun changeAccountingObjectComment(
        entityId: String,
        comment: String,
        accountingObjects: List<AccountingObjectDomain>
    ): List<AccountingObjectDomain> =
        accountingObjects.map { if (it.id == entityId) it.copy(comment = comment) else it }

    fun changeInventoryNomenclatureComment(
        id: String,
        comment: String,
        uiNomenclatureRecords: List<InventoryNomenclatureView>
    ): List<InventoryNomenclatureView> =
        uiNomenclatureRecords.map {
            if (it is InventoryNomenclatureView.InventoryNomenclatureItem && it.id == id) it.copy(comment = comment) else it
        }
}
