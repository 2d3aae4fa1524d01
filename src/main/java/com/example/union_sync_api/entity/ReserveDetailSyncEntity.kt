package com.example.union_sync_api.entity

/** A remains as its card shows it: the remains and the references it names. */
data class ReserveDetailSyncEntity(
    val reserveSyncEntity: ReserveSyncEntity,
    val receptionItemCategorySyncEntity: ReceptionItemCategorySyncEntity? = null,
    val bookkeepingInvoiceSyncEntity: BookkeepingInvoiceSyncEntity? = null,
    val balanceUnit: BalanceUnitSyncEntity? = null,
    val plant: PlantSyncEntity? = null,
    val structuralSyncEntities: List<StructuralSyncEntity>? = null,
    val store: StoreSyncEntity? = null,
    val project: ProjectsSyncEntity? = null,
    val nomenclatureSyncEntity: NomenclatureSyncEntity? = null,
    val nomenclatureGroupSyncEntity: NomenclatureGroupSyncEntity? = null,
    val labelType: LabelTypeSyncEntity? = null,
)
