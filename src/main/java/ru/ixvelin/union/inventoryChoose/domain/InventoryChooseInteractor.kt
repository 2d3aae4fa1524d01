/*
 * Derives what the choose screen shows from an optional accounting object and an optional
 * nomenclature entry. It produces a title, an inventory number and the ordered list of actions the
 * user may pick.
 */
package ru.ixvelin.union.inventoryChoose.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

class InventoryChooseInteractor {

    /**
     * The accounting object's title comes first. A null object or null title falls back to the
     * nomenclature name, and the result is null if both are missing.
     */
    fun getTitle(
        accountingObjectDomain: AccountingObjectDomain?,
        nomenclatureDomain: InventoryNomenclatureDomain?
    ): String? = accountingObjectDomain?.title ?: nomenclatureDomain?.nomenclatureName

    fun getInventoryNumber(
        accountingObjectDomain: AccountingObjectDomain?
    ): String? = accountingObjectDomain?.inventoryNumber

    /**
     * The order is fixed: open card, change status, change count, inventory comment, card comment.
     * For example, an object with status NEW and no nomenclature gives OPEN_CARD,
     * ADD_COMMENT_INVENTORY, ADD_COMMENT_CARD.
     */
    fun getActions(
        accountingObjectDomain: AccountingObjectDomain?,
        nomenclatureDomain: InventoryNomenclatureDomain?
    ): List<InventoryChooseActionType> {
        val actions = mutableListOf<InventoryChooseActionType>()
        val canChangeStatus = accountingObjectDomain != null &&
                accountingObjectDomain.inventoryStatus != InventoryAccountingObjectStatus.NEW
        actions.add(InventoryChooseActionType.OPEN_CARD)
        if (canChangeStatus) {
            actions.add(InventoryChooseActionType.CHANGE_STATUS)
        }
        if (nomenclatureDomain != null) {
            actions.add(InventoryChooseActionType.CHANGE_COUNT)
        }
        actions.add(InventoryChooseActionType.ADD_COMMENT_INVENTORY)
        if (accountingObjectDomain != null) {
            actions.add(InventoryChooseActionType.ADD_COMMENT_CARD)
        }
        return actions
    }
}
