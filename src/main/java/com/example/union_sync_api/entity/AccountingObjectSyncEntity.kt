package com.example.union_sync_api.entity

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
