/*
 * Creates an inventory document and returns it as an InventorySyncEntity, either by posting it to
 * the server or by writing it to the local database, as isOnlineMode decides. Online, one combined
 * DTO holding the inventory, its locations, records and nomenclature records is posted, and the
 * response is mapped back. Offline, the inventory row is written first, then its child rows and an
 * optional inventory user, all keyed by the caller's id. The stored inventory is then read back
 * and enriched through the balance unit, enum and checker APIs. Every DAO and API used here is
 * reached through impl.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toInventoryDb
import com.example.union_sync_impl.data.mapper.toInventoryDto
import com.example.union_sync_impl.data.mapper.toInventorySyncEntity
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.InventoryUserDb
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.InventoryUserDto
import org.openapitools.client.models.InventoryWithAccountingObjectsAndRemainsDtoV2
import java.util.UUID

internal class InventoryCreator(
    private val isOnlineMode: Boolean,
    private val impl: InventorySyncApiImpl,
    private val inventoryCreateSyncEntity: InventoryCreateSyncEntity,
    private val inventoryLocations: List<InventoryLocationSyncEntity>,
    private val records: List<InventoryRecordSyncEntity>,
    private val nomenclatures: List<InventoryNomenclatureRecordSyncEntity>,
    private val personId: String?
) {
    suspend operator fun invoke(): InventorySyncEntity {
        if (isOnlineMode) {
            // The inventory id is blanked before posting, and mapNotNull drops any location
            // without a locationId from the location id list.
            val inventoryDto = inventoryCreateSyncEntity.toInventoryDto(inventoryLocations.mapNotNull { it.locationId }).copy(id = "")
            val dtoStructuralLocations
                = inventoryLocations.map{ it.toDto().copy(inventoryId = null) }
            val dtoInventoryModels
                = records.map{ it.toDto().copy(inventoryId = null) }
            val dtoInventoryAccountingModels
                = nomenclatures.map{ it.toDto().copy(inventoryId = null) }
            InventoryWithAccountingObjectsAndRemainsDtoV2(
                inventory = inventoryDto,
                inventoryRecords = dtoInventoryModels,
                inventoryNomenclatureRecords = dtoInventoryAccountingModels,
                inventoryLocations = dtoStructuralLocations
            ).let {
                // The whole inventory goes in one request, so children are linked by nesting
                // rather than by inventoryId.
                impl.inventoryRestControllerApi.apiDocumentsInventoriesPost(
                    inventoryWithAccountingObjectsAndRemainsDtoV2 = it
                )
            }.value.let {
                // The response is mapped with an empty list argument, so that part of the returned
                // entity is always empty.
                it.toInventorySyncEntity(
                    emptyList()
                )
            }.let {
                // The user link uses it.id, the id from the server response, so it can only run
                // after the inventory post. The result of inventoryUsers is discarded.
                if (personId != null) {
                    InventoryUserDto(
                        id = "",
                        deleted = false,
                        inventoryId = it.id,
                        personId = personId
                    ).let {
                        impl.inventoryRestControllerApi.inventoryUsers(it)
                    }
                }
                // This return exits invoke from inside the let chain.
                return it
            }
        } else {
            // The inventory row goes in before its children, which all point at
            // inventoryCreateSyncEntity.id.
            impl.inventoryDao.insert(inventoryCreateSyncEntity.toInventoryDb())
            impl.inventoryLocationDao.insertAll(
                inventoryLocations.map {
                    // Locations get fresh timestamps, user fields and the inventory id here. The
                    // two currentTimeMillis calls can differ slightly.
                    it.copy(
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis(),
                        userInserted = inventoryCreateSyncEntity.userInserted,
                        userUpdated = inventoryCreateSyncEntity.userUpdated,
                        inventoryId = inventoryCreateSyncEntity.id
                    ).toDb(isDeleted = false)
                }
            )
            impl.inventoryRecordDao.insertAll(
                records.map {
                    // Records and nomenclature records are stored as given, so their inventoryId
                    // comes from the incoming entities rather than being set here.
                    it.toDb()
                }
            )
            impl.inventoryNomenclatureRecordDao.insertAll(
                nomenclatures.map {
                    it.toDb()
                }
            )
            personId?.let { personId ->
                InventoryUserDb(
                    id = UUID.randomUUID().toString(),
                    insertedAt = getStringDateFromMillis(System.currentTimeMillis()),
                    inventoryId = inventoryCreateSyncEntity.id,
                    personId = personId
                ).let {
                    impl.inventoryUserDao.insert(it)
                }
            }
            // Read the stored inventory back with all its related entities
            val inventory = impl.inventoryDao.getInventoryById(inventoryCreateSyncEntity.id)
            // listOfNotNull yields either an empty list or a single location, depending on whether
            // structuralDb is present.
            val inventoryLocation = listOfNotNull(inventory.structuralDb?.toStructuralSyncEntity())
            // With at most one element, lastOrNull takes that location's balance unit.
            // isOnlineMode is false on this branch, so the detail is requested offline.
            val balanceUnit = inventoryLocation.lastOrNull()?.balanceUnitId?.let { posUnitId ->
                impl.balanceUnitSyncApi.getBalanceUnitDetail(posUnitId = posUnitId, onlineMode = isOnlineMode)
            }
            val inventoryBase = impl.enumsApi.getByCompoundId(
                enumType = EnumType.INVENTORY_BASE,
                compoundId = inventory.inventoryDb.inventoryBaseId
            )
            val employee = inventory.employeeDb?.toSyncEntity()
            // Checkers are read for the stored inventory id, also offline.
            val checkers = impl.checkerSyncApi.getCheckers(
                inventoryId = inventory.inventoryDb.id,
                onlineMode = isOnlineMode
            )
            // The result combines the stored inventory row with its joined employee, invoice,
            // plant and store, plus the looked-up base, balance unit and checkers.
            return inventory.inventoryDb.toInventorySyncEntity(
                inventoryLocation = inventoryLocation,
                employee = employee,
                bookkeepingInvoice = inventory.bookkeepingInvoiceDb?.toSyncEntity(),
                inventoryBase = inventoryBase,
                balanceUnit = balanceUnit,
                checkers = checkers,
                plant = inventory.plantDb?.toSyncEntity(),
                store = inventory.storeDb?.toSyncEntity()
            )
        }
    }
}
