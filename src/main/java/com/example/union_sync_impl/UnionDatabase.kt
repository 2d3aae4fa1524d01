/*
 * Declares the Room database. Room reads the @Database annotation and generates a subclass that
 * opens the database and returns, from each abstract accessor below, a DAO bound to it. All the
 * DAOs share that database, so work spanning several of them can sit in one transaction. Room
 * compares the version number with the one stored on the device. If a table changes while the
 * version stays the same, Room refuses to open the database; a raised version needs a migration or
 * a destructive fallback where the database is built. With exportSchema false, Room writes no
 * schema JSON, and automatic migrations, which need those files, are not available.
 */
package com.example.union_sync_impl

import com.example.union_sync_impl.dao.ControlIndicatorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao
import androidx.room.Database
import androidx.room.RoomDatabase
import com.example.union_sync_impl.dao.AccountingObjectSimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectUnionImageDao
import com.example.union_sync_impl.dao.AccountingObjectVocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectsSimpleCharacteristicsDao
import com.example.union_sync_impl.dao.AccountingObjectsVocabularyCharacteristicsDao
import com.example.union_sync_impl.dao.ActionRecordDao
import com.example.union_sync_impl.dao.BalanceUnitDao
import com.example.union_sync_impl.dao.BlindInventoryDao
import com.example.union_sync_impl.dao.BlindInventoryRecordDao
import com.example.union_sync_impl.dao.BlindInventoryRulesSettingsDao
import com.example.union_sync_impl.dao.BlindInventoryUnknownRecordDao
import com.example.union_sync_impl.dao.BookkeepingInvoiceDao
import com.example.union_sync_impl.dao.CharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.CounterpartyDao
import com.example.union_sync_impl.dao.DocumentDao
import com.example.union_sync_impl.dao.DocumentSystemSettingsDao
import com.example.union_sync_impl.dao.EmployeeDao
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.EmployeePinCodeDao
import com.example.union_sync_impl.dao.EmployeeWorkPlaceDao
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.EquipmentTypeDao
import com.example.union_sync_impl.dao.FixedAssetsClassesDao
import com.example.union_sync_impl.dao.InventoryCheckerDao
import com.example.union_sync_impl.dao.InventoryDao
import com.example.union_sync_impl.dao.InventoryUserDao
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.InventoryRulesSettingsDao
import com.example.union_sync_impl.dao.InventorySystemSettingsDao
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao
import com.example.union_sync_impl.dao.LabelTypeDao
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.LocationPathDao
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.ManualInputReasonDao
import com.example.union_sync_impl.dao.MeasurementUnitsDao
import com.example.union_sync_impl.dao.NetworkSyncDao
import com.example.union_sync_impl.dao.NomenclatureDao
import com.example.union_sync_impl.dao.NomenclatureGroupDao
import com.example.union_sync_impl.dao.PlantDao
import com.example.union_sync_impl.dao.PlantLocationLinkDao
import com.example.union_sync_impl.dao.PlantStoreLinkDao
import com.example.union_sync_impl.dao.ProducerDao
import com.example.union_sync_impl.dao.ProjectsDao
import com.example.union_sync_impl.dao.ProviderDao
import com.example.union_sync_impl.dao.PushNotificationDao
import com.example.union_sync_impl.dao.QuickTasksDao
import com.example.union_sync_impl.dao.RecentlyOpenedInventoryDao
import com.example.union_sync_impl.dao.ReceptionItemCategoryDao
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.dao.SimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.SimpleCharacteristicDao
import com.example.union_sync_impl.dao.StoreDao
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.dao.SyncSettingsDao
import com.example.union_sync_impl.dao.TerminalInfoDao
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao
import com.example.union_sync_impl.dao.TerminalRemainsNumeratorDao
import com.example.union_sync_impl.dao.TransitSystemSettingsDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.VehicleDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldValueDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicValueDao
import com.example.union_sync_impl.dao.WorkTypeDao
import com.example.union_sync_impl.dao.WriteTagJobDao
import com.example.union_sync_impl.dao.WriteTagJobRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskEmployeeRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskSettingsDao
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao
import com.example.union_sync_impl.dao.transit.TransitDao
import com.example.union_sync_impl.dao.transit.TransitStatusDao
import com.example.union_sync_impl.dao.transit.TransitTypeDao
import com.example.union_sync_impl.data.logging.SyncEventDao
import com.example.union_sync_impl.data.logging.SyncInfoDao

/**
 * The app's local copy of the server's data. Every list screen reads it, so the app works offline
 * after a sync. Room finds UnionDatabase_Impl beside it by name.
 */
@Database(version = 171, entities = [], exportSchema = false)
abstract class UnionDatabase : RoomDatabase() {
    abstract fun terminalRemainsNumeratorDao(): TerminalRemainsNumeratorDao
    abstract fun labelTypeDao(): LabelTypeDao
    abstract fun nomenclatureGroupDao(): NomenclatureGroupDao
    /**
     * All DAOs here share one invalidation tracker. A Flow query in one DAO re-emits when a write
     * through any DAO of this database touches a table it reads.
     */
    abstract fun accountingObjectUnionImageDao(): AccountingObjectUnionImageDao
    /**
     * Queries that are neither suspend nor observable run on the caller's thread. Room rejects
     * them on the main thread unless the database builder allows it.
     */
    abstract fun nomenclatureDao(): NomenclatureDao
    abstract fun locationDao(): LocationDao
    abstract fun locationPathDao(): LocationPathDao
    abstract fun employeeDao(): EmployeeDao
    /**
     * Calls on different DAOs, such as this one and documentDao, each run in their own
     * transaction. Writes that must land together need one runInTransaction or withTransaction
     * block on this database; otherwise a failure between them leaves the first write in place.
     */
    abstract fun accountingObjectDao(): AccountingObjectDao
    /**
     * The accessor's name and its InventoryDao type differ, so code using this DAO may be found
     * under either.
     */
    abstract fun inventorySyncDao(): InventoryDao
    abstract fun inventoryUserDao(): InventoryUserDao
    abstract fun employeeWorkPlaceDao(): EmployeeWorkPlaceDao
    abstract fun terminalInfoDao(): TerminalInfoDao
    abstract fun networkSyncDao(): NetworkSyncDao
    abstract fun producerDao(): ProducerDao
    abstract fun counterpartyDao(): CounterpartyDao
    abstract fun bookkeepingInvoiceDao(): BookkeepingInvoiceDao
    abstract fun syncSettingsDao(): SyncSettingsDao
    abstract fun terminalNomenclatureNumeratorDao(): TerminalNomenclatureNumeratorDao
    abstract fun equipmentTypeDao(): EquipmentTypeDao
    abstract fun documentDao(): DocumentDao
    abstract fun providerDao(): ProviderDao
    abstract fun reserveDao(): ReserveDao
    abstract fun receptionItemCategoryDao(): ReceptionItemCategoryDao
    abstract fun actionRecordDao(): ActionRecordDao
    abstract fun inventoryRecordDao(): InventoryRecordDao
    abstract fun structuralDao(): StructuralDao
    /**
     * The transit DAOs come from dao.transit, the routine-task ones from dao.routineTask, and
     * syncInfoDao and syncEventDao from data.logging; all the others come from dao.
     */
    abstract fun transitAccountingObjectRecordDao(): TransitAccountingObjectRecordDao
    abstract fun transitDao(): TransitDao
    abstract fun enumsDao(): EnumsDao
    /**
     * Returns InventoryCheckerDao, although the accessor name lacks the Dao ending.
     */
    abstract fun inventoryChecker(): InventoryCheckerDao
    abstract fun accountingObjectSimpleAdditionalFieldDao(): AccountingObjectSimpleAdditionalFieldDao
    abstract fun accountingObjectVocabularyAdditionalFieldDao(): AccountingObjectVocabularyAdditionalFieldDao
    abstract fun simpleAdditionalFieldDao(): SimpleAdditionalFieldDao
    abstract fun vocabularyAdditionalFieldDao(): VocabularyAdditionalFieldDao
    abstract fun vocabularyAdditionalFieldValueDao(): VocabularyAdditionalFieldValueDao
    abstract fun accountingObjectsVocabularyCharacteristicsDao(): AccountingObjectsVocabularyCharacteristicsDao
    abstract fun accountingObjectsSimpleCharacteristicsDao(): AccountingObjectsSimpleCharacteristicsDao
    abstract fun controlIndicatorDao(): ControlIndicatorDao
    abstract fun accountingObjectControlIndicatorDao(): AccountingObjectControlIndicatorDao
    abstract fun accountingObjectControlIndicatorHistoryDao(): AccountingObjectControlIndicatorHistoryDao
    /**
     * Returns SimpleCharacteristicDao, a different type from the
     * AccountingObjectsSimpleCharacteristicsDao above; the two are not interchangeable.
     */
    abstract fun simpleCharacteristicsDao(): SimpleCharacteristicDao
    abstract fun vocabularyCharacteristicValueDao(): VocabularyCharacteristicValueDao
    abstract fun vocabularyCharacteristicsDao(): VocabularyCharacteristicDao
    abstract fun inventoryNomenclatureRecordDao(): InventoryNomenclatureRecordDao
    /**
     * Named with Record but returns MeasurementUnitsDao; balanceUnitsRecordDao below likewise
     * returns BalanceUnitDao.
     */
    abstract fun measurementUnitsRecordDao(): MeasurementUnitsDao
    abstract fun balanceUnitsRecordDao(): BalanceUnitDao
    abstract fun projectsDao(): ProjectsDao
    abstract fun storeDao(): StoreDao
    /**
     * Returns PlantDao; plantStoreLinkDao and plantLocationLinkDao below are separate DAO types
     * from it.
     */
    abstract fun plantsDao(): PlantDao
    abstract fun plantStoreLinkDao(): PlantStoreLinkDao
    abstract fun plantLocationLinkDao(): PlantLocationLinkDao
    abstract fun syncDao(): SyncDao
    abstract fun writeTagJobDao(): WriteTagJobDao
    abstract fun writeTagJobRecordDao(): WriteTagJobRecordDao
    abstract fun fixedAssetsClassesDao(): FixedAssetsClassesDao
    abstract fun characteristicEquipmentTypeDao(): CharacteristicEquipmentTypeDao
    abstract fun vocabularyCharacteristicEquipmentTypeDao(): VocabularyCharacteristicEquipmentTypeDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun inventoryLocationDao(): InventoryLocationDao
    abstract fun recentlyOpenedInventoryDao(): RecentlyOpenedInventoryDao
    abstract fun transitTypeDao(): TransitTypeDao
    abstract fun transitStatusDao(): TransitStatusDao
    abstract fun inventorySystemSettingsDao(): InventorySystemSettingsDao
    abstract fun documentSystemSettingsDao(): DocumentSystemSettingsDao
    abstract fun transitSystemSettingsDao(): TransitSystemSettingsDao
    abstract fun malfunctionDao(): MalfunctionDao
    /**
     * The accessor name is singular, but the type it returns, QuickTasksDao, is plural.
     */
    abstract fun quickTaskDao(): QuickTasksDao
    abstract fun workTypeDao(): WorkTypeDao
    abstract fun manualInputReasonDao(): ManualInputReasonDao
    abstract fun blindInventoryDao(): BlindInventoryDao
    abstract fun blindInventoryRecordDao(): BlindInventoryRecordDao
    abstract fun routineTaskDao(): RoutineTaskDao
    abstract fun routineTaskEmployeeRecordDao(): RoutineTaskEmployeeRecordDao
    abstract fun employeePinCodeDao(): EmployeePinCodeDao
    abstract fun blindInventoryUnknownRecordDao(): BlindInventoryUnknownRecordDao
    abstract fun inventoryUnknownNomenclatureRecordDao(): InventoryUnknownNomenclatureRecordDao
    /**
     * Being internal, this accessor can be called only from the module that compiles
     * UnionDatabase. Room still implements it, but code in other modules cannot reach it.
     */
    internal abstract fun inventoryRulesSettingsDao(): InventoryRulesSettingsDao
    abstract fun blindInventoryRulesSettingsDao(): BlindInventoryRulesSettingsDao
    abstract fun pushNotificationDao(): PushNotificationDao
    abstract fun routineTaskSettingsDao(): RoutineTaskSettingsDao
    abstract fun routineTaskChecklistPointDao(): RoutineTaskChecklistPointDao
    abstract fun unionFileDao(): UnionFileDao
    abstract fun syncInfoDao(): SyncInfoDao
    abstract fun syncEventDao(): SyncEventDao
}
