package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.AccountingObjectSimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectsSimpleCharacteristicsDao
import com.example.union_sync_impl.dao.BlindInventoryDao
import com.example.union_sync_impl.dao.BlindInventoryRecordDao
import com.example.union_sync_impl.dao.BlindInventoryUnknownRecordDao
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.NetworkSyncDao
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.VehicleDao
import com.example.union_sync_impl.dao.WriteTagJobDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao

/**
 * Counts the local rows that the next sync sends to the server: those changed since the last
 * sync. The sync announces their sum as the export total.
 */
class SyncInfoRepository(
    val accountingObjectSimpleAdditionalFieldDao: AccountingObjectSimpleAdditionalFieldDao,
    val accountingObjectsSimpleCharacteristicsDao: AccountingObjectsSimpleCharacteristicsDao,
    val blindInventoryDao: BlindInventoryDao,
    val blindInventoryRecordDao: BlindInventoryRecordDao,
    val blindInventoryUnknownRecordDao: BlindInventoryUnknownRecordDao,
    val inventoryLocationDao: InventoryLocationDao,
    val inventoryNomenclatureRecordDao: InventoryNomenclatureRecordDao,
    val inventoryUnknownNomenclatureRecordDao: InventoryUnknownNomenclatureRecordDao,
    val malfunctionsDao: MalfunctionDao,
    val routineTaskChecklistPointDao: RoutineTaskChecklistPointDao,
    val routineTaskDao: RoutineTaskDao,
    val terminalNomenclatureNumeratorDao: TerminalNomenclatureNumeratorDao,
    val unionFileDao: UnionFileDao,
    val vehicleDao: VehicleDao,
    val writeTagJobDao: WriteTagJobDao,
    private val networkSyncDao: NetworkSyncDao,
) {
    suspend fun getLastSyncTime(): Long = networkSyncDao.getNetworkSync()?.localToServerLastSyncTime ?: 0L

    suspend fun countLocalChanges(): Long = listOf(
        AccountingObjectSimpleAdditionalFieldCount(this)(),
        AccountingObjectsSimpleCharacteristicsCount(this)(),
        countBlindInventory() ?: 0,
        countBlindInventoryRecords(),
        countBlindUnknownRecords(),
        countInventoryLocations(),
        InventoryNomenclatureRecordCount(this)(),
        InventoryUnknownNomenclatureRecordCount(this)(),
        MalfunctionsCount(this)(),
        routineTaskChecklistPointCount(),
        routineTaskCount(),
        terminalNomenclatureNumeratorCount(),
        unionFileCount(),
        LocalVehicleCount(this).count(),
        LocalWriteTagJobCount(this).count(),
    ).sum()
}
