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
import com.example.union_sync_impl.dao.QuickTasksDao
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.VehicleDao
import com.example.union_sync_impl.dao.WriteTagJobDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskChecklistPoint
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery
import com.example.union_sync_impl.dao.sqlAccountingObjectSimpleACharacteristicFilterQuery
import com.example.union_sync_impl.dao.sqlAccountingObjectSimpleAdditionalFieldFilterQuery
import com.example.union_sync_impl.dao.sqlBlindInventoryQuery
import com.example.union_sync_impl.dao.sqlBlindInventoryRecordQuery
import com.example.union_sync_impl.dao.sqlBlindInventoryUnknownRecordQuery
import com.example.union_sync_impl.dao.sqlInventoryLocationFilterQuery
import com.example.union_sync_impl.dao.sqlInventoryNomenclatureRecordQuery
import com.example.union_sync_impl.dao.sqlInventoryUnknownNomenclatureRecordQuery
import com.example.union_sync_impl.dao.sqlMalfunctionQuery
import com.example.union_sync_impl.dao.sqlTerminalNomenclatureNumeratorQuery
import com.example.union_sync_impl.dao.sqlUnionFile
import com.example.union_sync_impl.dao.sqlVehicleQuery
import com.example.union_sync_impl.dao.sqlWriteTagJobFilterQuery
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao
import com.example.union_sync_impl.dao.ActionRecordDao
import com.example.union_sync_impl.dao.DocumentDao
import com.example.union_sync_impl.dao.InventoryDao
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.InventoryUserDao
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.AccountingObjectUnionImageDao
import com.example.union_sync_impl.dao.AccountingObjectVocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectsVocabularyCharacteristicsDao
import com.example.union_sync_impl.dao.TerminalRemainsNumeratorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao
import com.example.union_sync_impl.dao.transit.TransitDao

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
    val quickTasksDao: QuickTasksDao,
    val reserveDao: ReserveDao,
    val transitDao: TransitDao,
    val transitAccountingObjectRecordDao: TransitAccountingObjectRecordDao,
    val documentDao: DocumentDao,
    val actionRecordDao: ActionRecordDao,
    val accountingObjectsDao: AccountingObjectDao,
    val inventoryDao: InventoryDao,
    val inventoryRecordDao: InventoryRecordDao,
    val inventoryUserDao: InventoryUserDao,
    val accountingObjectUnionImageDao: AccountingObjectUnionImageDao,
    val accountingObjectVocabularyAdditionalFieldDao: AccountingObjectVocabularyAdditionalFieldDao,
    val accountingObjectsVocabularyCharacteristicsDao: AccountingObjectsVocabularyCharacteristicsDao,
    val terminalRemainsNumeratorDao: TerminalRemainsNumeratorDao,
    val accountingObjectControlIndicatorHistoryDao: AccountingObjectControlIndicatorHistoryDao,
) {
    suspend fun getLastSyncTime(): Long = networkSyncDao.getNetworkSync()?.localToServerLastSyncTime ?: 0L

    suspend fun countLocalChanges(): Long = listOf(
        accountingObjectSimpleAdditionalFieldCount(),
        accountingObjectsSimpleCharacteristicsCount(),
        countBlindInventory() ?: 0,
        countBlindInventoryRecords(),
        countBlindUnknownRecords(),
        countInventoryLocations(),
        inventoryNomenclatureRecordCount(),
        inventoryUnknownNomenclatureRecordCount(),
        malfunctionsCount(),
        routineTaskChecklistPointCount(),
        routineTaskCount(),
        terminalNomenclatureNumeratorCount(),
        unionFileCount(),
        localVehicleCount(),
        localWriteTagJobCount(),
        QuickTaskCount(this)(),
        ReserveCount(this)(),
        transitCount(),
        transitRecordCount(),
        countDocuments(),
        countActionRecords(),
        countInventory(),
        InventoryRecordCount(this)(),
        InventoryUserCount(this)(),
        AccountingObjectCount(this)(),
        AccountingObjectUnionImageCount(this)(),
        AccountingObjectVocabularyAdditionalFieldCount(this)(),
        AccountingObjectsVocabularyCharacteristicsCount(this)(),
        terminalRemainsNumeratorCount(),
        AccountingObjectControlIndicatorHistoryCount(this)(),
    ).sum()

    /**
     * Подсчет данных
     *
     * Counts filter-query rows for the current last sync time; the second positional argument is
     * passed as false.
     */
    private suspend fun accountingObjectSimpleAdditionalFieldCount(): Long {
        return accountingObjectSimpleAdditionalFieldDao.getFilterCount(
            sqlAccountingObjectSimpleAdditionalFieldFilterQuery(
                getLastSyncTime(),
                false
            )
        )
    }

    /**
     * Подсчет данных
     *
     * Reads the last sync time anew on each call; the filter query's second positional argument is
     * false.
     */
    private suspend fun accountingObjectsSimpleCharacteristicsCount(): Long {
        return accountingObjectsSimpleCharacteristicsDao.getFilterCount(
            sqlAccountingObjectSimpleACharacteristicFilterQuery(
                getLastSyncTime(),
                false
            )
        )
    }

    /**
     * Rows changed since the last sync, cancelled ones included, counted through getFilterCount.
     */
    private suspend fun countBlindInventory() = blindInventoryDao.getFilterCount(
        sqlBlindInventoryQuery(
            isNonCancel = false,
            updateDate = getLastSyncTime(),
            isFilterCount = true
        )
    )

    /**
     * Blind inventory records changed since the last sync, cancelled ones included, via getFilterCount.
     */
    private suspend fun countBlindInventoryRecords() =
        blindInventoryRecordDao.getFilterCount(
            sqlBlindInventoryRecordQuery(
                isNonCancel = false,
                updateDate = getLastSyncTime(),
                isFilterCount = true
            )
        )

    /**
     * Rows changed since the last sync, cancelled ones included, like the other counts.
     */
    private suspend fun countBlindUnknownRecords() =
        blindInventoryUnknownRecordDao.getCount(
            sqlBlindInventoryUnknownRecordQuery(
                updateDate = getLastSyncTime(),
                isNonCancel = false,
                isFilterCount = true
            )
        )

    /**
     * Unlike the other counts, the filter query counts by itself; no count flag is passed.
     */
    private suspend fun countInventoryLocations() = inventoryLocationDao.getFilterCount(
        sqlInventoryLocationFilterQuery(
            updateDate = getLastSyncTime(),
            isNonCancel = false
        )
    )

    /**
     * UseCase для получения количества InventoryNomenclatureRecord.
     *
     * Получает количество полученных nomenclature записей.
     *
     * @return Количество записей
     */
    private suspend fun inventoryNomenclatureRecordCount(): Long {
        // The last sync time is read on every call; isFilterCount = true shapes the query as a count,
        // which getCount returns as a Long.
        return inventoryNomenclatureRecordDao.getCount(
            sqlInventoryNomenclatureRecordQuery(
                isNonCancel = false,
                updateDate = getLastSyncTime(),
                isFilterCount = true
            )
        )
    }

    /**
     * UseCase для получения количества InventoryUnknownNomenclatureRecord.
     *
     * Получает количество записей о неизвестных номенклатурах.
     *
     * @return Количество записей
     */
    private suspend fun inventoryUnknownNomenclatureRecordCount(): Long {
        // Cancelled records count too; isFilterCount = true turns the query into a count.
        return inventoryUnknownNomenclatureRecordDao.getCount(
            sqlInventoryUnknownNomenclatureRecordQuery(
                updateDate = getLastSyncTime(),
                isNonCancel = false,
                isFilterCount = true
            )
        )
    }

    /**
     * UseCase для получения количества Malfunctions.
     *
     * Получает количество подготовленных для выгрузки записей.
     *
     * @return Количество записей
     */
    private suspend fun malfunctionsCount(): Long {
        // The count goes through getFilterCount with isFilterCount = true, cancelled rows
        // included, and the last sync time.
        return malfunctionsDao.getFilterCount(
            sqlMalfunctionQuery(
                isNonCancel = false,
                updateDate = getLastSyncTime(),
                isFilterCount = true
            )
        )
    }

    /**
     * Counts checklist points changed since the last sync time, cancelled ones included.
     */
    private suspend fun routineTaskChecklistPointCount() =
        routineTaskChecklistPointDao.getCount(
            sqlRoutineTaskChecklistPoint(
                updateDate = getLastSyncTime(),
                isFilterCount = true,
                isNonCancel = false
            )
        )

    /**
     * getLastSyncTime() runs on each call, so the count follows the latest sync time.
     */
    private suspend fun routineTaskCount(): Long {
        return routineTaskDao.getCount(
            sqlRoutineTaskQuery(
                updateDate = getLastSyncTime(),
                isNonCancel = false,
                isFilterCount = true
            )
        )
    }

    /**
     * Counts nomenclature numerator rows changed since the last sync time, cancelled ones included.
     */
    private suspend fun terminalNomenclatureNumeratorCount() =
        terminalNomenclatureNumeratorDao.getCount(
            sqlTerminalNomenclatureNumeratorQuery(
                updateDate = getLastSyncTime(),
                isNonCancel = false,
                isFilterCount = true
            )
        )

    /**
     * Counts union files changed since the last sync time, cancelled ones included.
     */
    private suspend fun unionFileCount() =
        unionFileDao.getCount(
            sqlUnionFile(
                updateDate = getLastSyncTime(),
                isFilterCount = true,
                isNonCancel = false
            )
        )

    private suspend fun localVehicleCount(): Long {
        // Counts vehicle rows from the filter query, using the stored last sync time as its
        // updateDate bound.
        return vehicleDao.getFilterCount(
            sqlVehicleQuery(
                isNonCancel = false,
                updateDate = getLastSyncTime(),
                isFilterCount = true
            )
        )
    }

    private suspend fun localWriteTagJobCount(): Long {
        // Counts write-tag jobs selected by the filter query built from the last sync time.
        return writeTagJobDao.getFilterCount(
            sqlWriteTagJobFilterQuery(getLastSyncTime())
        )
    }
}
