/*
 * Saves an inventory document through the factory's interactor when invoked. It passes the
 * document together with its accounting objects and nomenclatures.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import java.util.LinkedHashMap

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

/**
 * Nomenclatures are held in a LinkedHashMap keyed by string, so their insertion order is kept when
 * they are handed on.
 */
private class InventoryCreateExecutorSaveInventory(
    private val factory: InventoryCreateStoreFactory,
    private val inventoryDocument: InventoryCreateDomain,
    private val accountingObjects: List<AccountingObjectDomain>,
    private val inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>
){
    suspend operator fun invoke() {
        // Write-off filters and locations are read from the same inventoryDocument rather than
        // passed in, so they always belong to the document being saved.
        this.factory.inventoryCreateInteractor.saveInventoryDocument(
            document = this.inventoryDocument,
            aos = this.accountingObjects,
            nomenclatures = this.inventoryNomenclatures,
            writeOffFilters = inventoryDocument.writeOffFilters,
            inventoryLocations = inventoryDocument.inventoryLocations
        )
    }
}
