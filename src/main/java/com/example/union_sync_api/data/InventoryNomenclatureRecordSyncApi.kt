/*
 * Declares suspend access to inventory nomenclature records: a barcode lookup, a filtered paged
 * list, a batch update tied to an inventory, and creation of records from selection criteria.
 * Every call takes isOnlineMode.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity

interface InventoryNomenclatureRecordSyncApi {
    /**
     * Null when no remains have the barcode: the run then takes it as an unknown nomenclature.
     */
    suspend fun getRecordByBarcode(
        isOnlineMode: Boolean,
        barcode: String,
    ): InventoryNomenclatureRecordSyncEntity?

    suspend fun getAll(
        inventoryId: String? = null,
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<InventoryNomenclatureRecordSyncEntity>

    /**
     * Takes the inventory update entity with the records and returns a record list as its result.
     */
    suspend fun updateRecords(
        isOnlineMode: Boolean,
        inventory: InventoryUpdateSyncEntity,
        records: List<InventoryNomenclatureRecordSyncEntity>
    ): List<InventoryNomenclatureRecordSyncEntity>

    /**
     * molId, structuralId and balanceUnitId are nullable, while category and locationIds are
     * non-null lists. The created records are returned.
     */
    suspend fun createRecords(
        isOnlineMode: Boolean,
        molId: String?,
        structuralId: String?,
        balanceUnitId: String?,
        category: List<String>,
        locationIds: List<String>,
    ): List<InventoryNomenclatureRecordSyncEntity>
}
