package com.example.union_sync_api.entity

/**
 * A document (an action) with the parties, places and accounting objects it names.
 */
data class DocumentSyncEntity(
    val id: String,
    val code: String?,
    val documentType: String,
    val documentStatus: String,
    val documentStatusId: String?,
    val mol: EmployeeSyncEntity? = null,
    val exploiting: EmployeeSyncEntity? = null,
    val molReceiving: EmployeeSyncEntity? = null,
    val structuralFromSyncEntities: List<StructuralSyncEntity>? = null,
    val structuralToSyncEntities: List<StructuralSyncEntity>? = null,
    val locationFrom: List<LocationSyncEntity>? = null,
    val locationTo: List<LocationSyncEntity>? = null,
    val actionBase: EnumSyncEntity? = null,
    val balanceUnitFrom: BalanceUnitSyncEntity? = null,
    val balanceUnitTo: BalanceUnitSyncEntity? = null,
    val documentSystemSettings: DocumentSystemSettingsSyncEntity? = null,
    val operationMode: String? = null,
    val counterparty: CounterpartySyncEntity? = null,
    val plantFrom: PlantSyncEntity? = null,
    val plantTo: PlantSyncEntity? = null,
    val storeFrom: StoreSyncEntity? = null,
    val storeTo: StoreSyncEntity? = null,
    val project: ProjectsSyncEntity? = null,
    val creationDate: Long? = null,
    val completionDate: Long? = null,
    val plannedReturnDate: Long? = null,
    val accountingObjects: List<AccountingObjectSyncEntity> = emptyList(),
    val returnSideId: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val viewed: Boolean? = null,
    val recordsCount: Int? = null,
)
