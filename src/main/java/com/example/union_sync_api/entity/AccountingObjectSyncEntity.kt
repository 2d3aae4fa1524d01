package com.example.union_sync_api.entity

/**
 * An accounting object (an asset): its identity, state, places and parties, and the names of the
 * reference data that cards and printed labels show.
 */
data class AccountingObjectSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String? = null,
    val code: String? = null,
    val actualPrice: String? = null,
    val count: Int? = null,
    val commissioningDate: Long? = null,
    val arrivalDate: Long? = null,
    val writeOffDate: Long? = null,
    val internalNumber: String? = null,
    val inventoryNumber: String? = null,
    val factoryNumber: String? = null,
    val nomenclatureNumber: String? = null,
    val fixedAssetCode: String? = null,
    val invoiceNumber: String? = null,
    val model: String? = null,
    val subName: String? = null,
    val comment: String? = null,
    val category: String? = null,
    val tnwed: String? = null,
    val nomenclatureId: String? = null,
    val nomenclatureGroupId: String? = null,
    val statusId: String? = null,
    val providerId: String? = null,
    val producerId: String? = null,
    val equipmentTypeId: String? = null,
    val locationId: String? = null,
    val molId: String? = null,
    val exploitingEmployeeId: String? = null,
    val structuralId: String? = null,
    val plantId: String? = null,
    val storeId: String? = null,
    val balanceUnitId: String? = null,
    val projectId: String? = null,
    val counterpartyId: String? = null,
    val labelTypeId: String? = null,
    val rfidValue: String? = null,
    val barcodeValue: String? = null,
    val nfc: String? = null,
    val writtenOff: Boolean = false,
    val commissioned: Boolean = false,
    val registered: Boolean = false,
    val traceable: Boolean = false,
    val marked: Boolean = false,
    val forWriteOff: Boolean = false,
    val requiresRepair: Boolean = false,
    val hasPhoto: Boolean? = false,
    val mainImageFileName: String? = null,
    val mainImageUrl: String? = null,
    val mainImageThumbnailUrl: String? = null,
    val cancel: Boolean? = false,
    val dateInsert: Long? = null,
    val updateDate: Long? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val status: EnumSyncEntity? = null,
    val nomenclatureName: String? = null,
    val nomenclatureGroupName: String? = null,
    val measurementUnitName: String? = null,
    val providerName: String? = null,
    val producerName: String? = null,
    val equipmentTypeName: String? = null,
    val labelTypeName: String? = null,
    val locationSyncEntity: List<LocationSyncEntity>? = null,
    val structuralSyncEntity: List<StructuralSyncEntity>? = null,
    val molSyncEntity: EmployeeSyncEntity? = null,
    val exploitingSyncEntity: EmployeeSyncEntity? = null,
    val organizationSyncEntity: BalanceUnitSyncEntity? = null,
    val plantSyncEntity: PlantSyncEntity? = null,
)

/**
 * Stamps updateDate with the current epoch milliseconds, so each call yields a different
 * timestamp.
 */
fun AccountingObjectSyncEntity.toAccountingObjectUpdateSyncEntity(userUpdated: String?): AccountingObjectUpdateSyncEntity {
    val accountingObjectSyncEntity = this
    // Arguments are positional; their order must match the constructor's parameter order.
    return AccountingObjectUpdateSyncEntity(
        accountingObjectSyncEntity.id,
        accountingObjectSyncEntity.status,
        accountingObjectSyncEntity.statusId,
        accountingObjectSyncEntity.exploitingEmployeeId,
        accountingObjectSyncEntity.locationId,
        accountingObjectSyncEntity.molId,
        accountingObjectSyncEntity.structuralId,
        accountingObjectSyncEntity.plantId,
        accountingObjectSyncEntity.storeId,
        accountingObjectSyncEntity.balanceUnitId,
        System.currentTimeMillis(),
        userUpdated,
        accountingObjectSyncEntity.projectId,
        accountingObjectSyncEntity.counterpartyId,
        accountingObjectSyncEntity.hasPhoto
    )
}
