package com.example.union_sync_api.entity

/**
 * An accounting object with the reference entries, paths, additional fields and characteristics
 * that its card shows; what isn't known stays null.
 */
data class AccountingObjectDetailSyncEntity(
    val accountingObject: AccountingObjectSyncEntity,
    val equipmentType: EquipmentTypeSyncEntity? = null,
    val nomenclatureGroup: NomenclatureGroupSyncEntity? = null,
    val nomenclature: NomenclatureSyncEntity? = null,
    val balanceUnit: BalanceUnitSyncEntity? = null,
    val plant: PlantSyncEntity? = null,
    val mol: EmployeeSyncEntity? = null,
    val structuralSyncEntities: List<StructuralSyncEntity>? = null,
    val location: List<LocationSyncEntity>? = null,
    val exploitingEmployee: EmployeeSyncEntity? = null,
    val counterpartySyncEntity: CounterpartySyncEntity? = null,
    val project: ProjectsSyncEntity? = null,
    val store: StoreSyncEntity? = null,
    val producer: ProducerSyncEntity? = null,
    val measurementUnit: MeasurementUnitsSyncEntity? = null,
    val labelType: LabelTypeSyncEntity? = null,
    val provider: CounterpartySyncEntity? = null,
    val fixedAssetsClassesSyncEntity: FixedAssetsClassesSyncEntity? = null,
    val bookkeepingInvoice: BookkeepingInvoiceSyncEntity? = null,
    val simpleAdditionalFields: List<AccountingObjectAdditionalFieldSyncEntity>? = null,
    val vocabularyAdditionalFields: List<AccountingObjectAdditionalFieldSyncEntity>? = null,
    val simpleCharacteristic: List<AccountingObjectCharacteristicSyncEntity>? = null,
    val vocabularyCharacteristic: List<AccountingObjectCharacteristicSyncEntity>? = null,
)
