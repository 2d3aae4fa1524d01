/*
 * Builds the Room database object for the sync module: it describes the full schema, keeps one
 * lazily built DAO behind each abstract accessor of UnionDatabase, and lists the table names Room
 * uses for change tracking and bulk clearing. When Room opens the file it calls
 * createOpenDelegate. The returned delegate creates every table on a new file, stamps
 * room_master_table with IDENTITY_HASH, and starts the invalidation tracker on each open. The
 * TABLES array is shared by createInvalidationTracker and clearAllTables, so both work over the
 * same names. Each DAO receives this database in its constructor and is built only on the first
 * call to its accessor.
 */
package com.example.union_sync_impl

import com.example.union_sync_impl.dao.ControlIndicatorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao
import com.example.union_sync_impl.dao.ControlIndicatorDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao_Impl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.example.union_sync_impl.dao.AccountingObjectSimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectSimpleAdditionalFieldDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectUnionImageDao
import com.example.union_sync_impl.dao.AccountingObjectUnionImageDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectVocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectVocabularyAdditionalFieldDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectsSimpleCharacteristicsDao
import com.example.union_sync_impl.dao.AccountingObjectsSimpleCharacteristicsDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectsVocabularyCharacteristicsDao
import com.example.union_sync_impl.dao.AccountingObjectsVocabularyCharacteristicsDao_Impl
import com.example.union_sync_impl.dao.ActionRecordDao
import com.example.union_sync_impl.dao.ActionRecordDao_Impl
import com.example.union_sync_impl.dao.BalanceUnitDao
import com.example.union_sync_impl.dao.BalanceUnitDao_Impl
import com.example.union_sync_impl.dao.BlindInventoryDao
import com.example.union_sync_impl.dao.BlindInventoryDao_Impl
import com.example.union_sync_impl.dao.BlindInventoryRecordDao
import com.example.union_sync_impl.dao.BlindInventoryRecordDao_Impl
import com.example.union_sync_impl.dao.BlindInventoryRulesSettingsDao
import com.example.union_sync_impl.dao.BlindInventoryRulesSettingsDao_Impl
import com.example.union_sync_impl.dao.BlindInventoryUnknownRecordDao
import com.example.union_sync_impl.dao.BlindInventoryUnknownRecordDao_Impl
import com.example.union_sync_impl.dao.BookkeepingInvoiceDao
import com.example.union_sync_impl.dao.BookkeepingInvoiceDao_Impl
import com.example.union_sync_impl.dao.CharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.CharacteristicEquipmentTypeDao_Impl
import com.example.union_sync_impl.dao.CounterpartyDao
import com.example.union_sync_impl.dao.CounterpartyDao_Impl
import com.example.union_sync_impl.dao.DocumentDao
import com.example.union_sync_impl.dao.DocumentDao_Impl
import com.example.union_sync_impl.dao.DocumentSystemSettingsDao
import com.example.union_sync_impl.dao.DocumentSystemSettingsDao_Impl
import com.example.union_sync_impl.dao.EmployeeDao
import com.example.union_sync_impl.dao.EmployeeDao_Impl
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.AccountingObjectDao_Impl
import com.example.union_sync_impl.dao.InventoryDao
import com.example.union_sync_impl.dao.InventoryDao_Impl
import com.example.union_sync_impl.dao.InventoryUserDao
import com.example.union_sync_impl.dao.InventoryUserDao_Impl
import com.example.union_sync_impl.dao.EmployeeWorkPlaceDao
import com.example.union_sync_impl.dao.EmployeeWorkPlaceDao_Impl
import com.example.union_sync_impl.dao.EmployeePinCodeDao
import com.example.union_sync_impl.dao.EmployeePinCodeDao_Impl
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.EnumsDao_Impl
import com.example.union_sync_impl.dao.EquipmentTypeDao
import com.example.union_sync_impl.dao.EquipmentTypeDao_Impl
import com.example.union_sync_impl.dao.FixedAssetsClassesDao
import com.example.union_sync_impl.dao.FixedAssetsClassesDao_Impl
import com.example.union_sync_impl.dao.InventoryCheckerDao
import com.example.union_sync_impl.dao.InventoryCheckerDao_Impl
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.InventoryLocationDao_Impl
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao_Impl
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.InventoryRecordDao_Impl
import com.example.union_sync_impl.dao.InventoryRulesSettingsDao
import com.example.union_sync_impl.dao.InventoryRulesSettingsDao_Impl
import com.example.union_sync_impl.dao.InventorySystemSettingsDao
import com.example.union_sync_impl.dao.InventorySystemSettingsDao_Impl
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao_Impl
import com.example.union_sync_impl.dao.LabelTypeDao
import com.example.union_sync_impl.dao.LabelTypeDao_Impl
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.LocationDao_Impl
import com.example.union_sync_impl.dao.LocationPathDao
import com.example.union_sync_impl.dao.LocationPathDao_Impl
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.MalfunctionDao_Impl
import com.example.union_sync_impl.dao.ManualInputReasonDao
import com.example.union_sync_impl.dao.ManualInputReasonDao_Impl
import com.example.union_sync_impl.dao.MeasurementUnitsDao
import com.example.union_sync_impl.dao.MeasurementUnitsDao_Impl
import com.example.union_sync_impl.dao.NetworkSyncDao
import com.example.union_sync_impl.dao.NetworkSyncDao_Impl
import com.example.union_sync_impl.dao.NomenclatureDao
import com.example.union_sync_impl.dao.NomenclatureDao_Impl
import com.example.union_sync_impl.dao.NomenclatureGroupDao
import com.example.union_sync_impl.dao.NomenclatureGroupDao_Impl
import com.example.union_sync_impl.dao.PlantDao
import com.example.union_sync_impl.dao.PlantDao_Impl
import com.example.union_sync_impl.dao.PlantLocationLinkDao
import com.example.union_sync_impl.dao.PlantLocationLinkDao_Impl
import com.example.union_sync_impl.dao.PlantStoreLinkDao
import com.example.union_sync_impl.dao.PlantStoreLinkDao_Impl
import com.example.union_sync_impl.dao.ProducerDao
import com.example.union_sync_impl.dao.ProducerDao_Impl
import com.example.union_sync_impl.dao.ProjectsDao
import com.example.union_sync_impl.dao.ProjectsDao_Impl
import com.example.union_sync_impl.dao.ProviderDao
import com.example.union_sync_impl.dao.ProviderDao_Impl
import com.example.union_sync_impl.dao.PushNotificationDao
import com.example.union_sync_impl.dao.PushNotificationDao_Impl
import com.example.union_sync_impl.dao.QuickTasksDao
import com.example.union_sync_impl.dao.QuickTasksDao_Impl
import com.example.union_sync_impl.dao.RecentlyOpenedInventoryDao
import com.example.union_sync_impl.dao.RecentlyOpenedInventoryDao_Impl
import com.example.union_sync_impl.dao.ReceptionItemCategoryDao
import com.example.union_sync_impl.dao.ReceptionItemCategoryDao_Impl
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.dao.ReserveDao_Impl
import com.example.union_sync_impl.dao.SimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.SimpleAdditionalFieldDao_Impl
import com.example.union_sync_impl.dao.SimpleCharacteristicDao
import com.example.union_sync_impl.dao.SimpleCharacteristicDao_Impl
import com.example.union_sync_impl.dao.StoreDao
import com.example.union_sync_impl.dao.StoreDao_Impl
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.dao.StructuralDao_Impl
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.dao.SyncDao_Impl
import com.example.union_sync_impl.dao.SyncSettingsDao
import com.example.union_sync_impl.dao.SyncSettingsDao_Impl
import com.example.union_sync_impl.dao.TerminalInfoDao
import com.example.union_sync_impl.dao.TerminalInfoDao_Impl
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao_Impl
import com.example.union_sync_impl.dao.TerminalRemainsNumeratorDao
import com.example.union_sync_impl.dao.TerminalRemainsNumeratorDao_Impl
import com.example.union_sync_impl.dao.TransitSystemSettingsDao
import com.example.union_sync_impl.dao.TransitSystemSettingsDao_Impl
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.UnionFileDao_Impl
import com.example.union_sync_impl.dao.VehicleDao
import com.example.union_sync_impl.dao.VehicleDao_Impl
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldDao_Impl
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldValueDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldValueDao_Impl
import com.example.union_sync_impl.dao.VocabularyCharacteristicDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicDao_Impl
import com.example.union_sync_impl.dao.VocabularyCharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicEquipmentTypeDao_Impl
import com.example.union_sync_impl.dao.VocabularyCharacteristicValueDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicValueDao_Impl
import com.example.union_sync_impl.dao.WorkTypeDao
import com.example.union_sync_impl.dao.WorkTypeDao_Impl
import com.example.union_sync_impl.dao.WriteTagJobDao
import com.example.union_sync_impl.dao.WriteTagJobDao_Impl
import com.example.union_sync_impl.dao.WriteTagJobRecordDao
import com.example.union_sync_impl.dao.WriteTagJobRecordDao_Impl
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao_Impl
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao_Impl
import com.example.union_sync_impl.dao.routineTask.RoutineTaskEmployeeRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskEmployeeRecordDao_Impl
import com.example.union_sync_impl.dao.routineTask.RoutineTaskSettingsDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskSettingsDao_Impl
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao_Impl
import com.example.union_sync_impl.dao.transit.TransitDao
import com.example.union_sync_impl.dao.transit.TransitDao_Impl
import com.example.union_sync_impl.dao.transit.TransitStatusDao
import com.example.union_sync_impl.dao.transit.TransitStatusDao_Impl
import com.example.union_sync_impl.dao.transit.TransitTypeDao
import com.example.union_sync_impl.dao.transit.TransitTypeDao_Impl
import com.example.union_sync_impl.data.logging.SyncEventDao
import com.example.union_sync_impl.data.logging.SyncEventDao_Impl
import com.example.union_sync_impl.data.logging.SyncInfoDao
import com.example.union_sync_impl.data.logging.SyncInfoDao_Impl
import kotlin.reflect.KClass

/**
 * The LocalVariableName suppression covers the underscore-prefixed locals used below, such as
 * _openDelegate, _shadowTablesMap and _typeConvertersMap.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class UnionDatabase_Impl : UnionDatabase() {
  /**
   * Every DAO field in this class follows this pattern. Kotlin's lazy, in its default synchronized
   * mode, runs the block at most once, even if two threads call the accessor at the same moment.
   * Every later call returns that same instance. Passing this hands the DAO the database object it
   * will run its statements against, so each DAO is tied to this one database instance.
   */
  private val _terminalRemainsNumeratorDao: Lazy<TerminalRemainsNumeratorDao> = lazy {
    TerminalRemainsNumeratorDao_Impl(this)
  }

  private val _labelTypeDao: Lazy<LabelTypeDao> = lazy {
    LabelTypeDao_Impl(this)
  }

  private val _nomenclatureGroupDao: Lazy<NomenclatureGroupDao> = lazy {
    NomenclatureGroupDao_Impl(this)
  }

  private val _accountingObjectUnionImageDao: Lazy<AccountingObjectUnionImageDao> = lazy {
    AccountingObjectUnionImageDao_Impl(this)
  }

  private val _nomenclatureDao: Lazy<NomenclatureDao> = lazy {
    NomenclatureDao_Impl(this)
  }

  private val _locationDao: Lazy<LocationDao> = lazy {
    LocationDao_Impl(this)
  }

  private val _locationPathDao: Lazy<LocationPathDao> = lazy {
    LocationPathDao_Impl(this)
  }

  private val _employeeWorkPlaceDao: Lazy<EmployeeWorkPlaceDao> = lazy {
    EmployeeWorkPlaceDao_Impl(this)
  }

  private val _accountingObjectDao: Lazy<AccountingObjectDao> = lazy {
    AccountingObjectDao_Impl(this)
  }

  /**
   * The accessor that returns this instance is inventorySyncDao(), not a method named after the
   * field.
   */
  private val _inventoryDao: Lazy<InventoryDao> = lazy {
    InventoryDao_Impl(this)
  }

  private val _inventoryUserDao: Lazy<InventoryUserDao> = lazy {
    InventoryUserDao_Impl(this)
  }

  private val _employeeDao: Lazy<EmployeeDao> = lazy {
    EmployeeDao_Impl(this)
  }

  private val _terminalInfoDao: Lazy<TerminalInfoDao> = lazy {
    TerminalInfoDao_Impl(this)
  }

  private val _networkSyncDao: Lazy<NetworkSyncDao> = lazy {
    NetworkSyncDao_Impl(this)
  }

  private val _producerDao: Lazy<ProducerDao> = lazy {
    ProducerDao_Impl(this)
  }

  private val _counterpartyDao: Lazy<CounterpartyDao> = lazy {
    CounterpartyDao_Impl(this)
  }

  private val _bookkeepingInvoiceDao: Lazy<BookkeepingInvoiceDao> = lazy {
    BookkeepingInvoiceDao_Impl(this)
  }

  private val _syncSettingsDao: Lazy<SyncSettingsDao> = lazy {
    SyncSettingsDao_Impl(this)
  }

  private val _terminalNomenclatureNumeratorDao: Lazy<TerminalNomenclatureNumeratorDao> = lazy {
    TerminalNomenclatureNumeratorDao_Impl(this)
  }

  private val _equipmentTypeDao: Lazy<EquipmentTypeDao> = lazy {
    EquipmentTypeDao_Impl(this)
  }

  private val _documentDao: Lazy<DocumentDao> = lazy {
    DocumentDao_Impl(this)
  }

  private val _providerDao: Lazy<ProviderDao> = lazy {
    ProviderDao_Impl(this)
  }

  private val _reserveDao: Lazy<ReserveDao> = lazy {
    ReserveDao_Impl(this)
  }

  private val _receptionItemCategoryDao: Lazy<ReceptionItemCategoryDao> = lazy {
    ReceptionItemCategoryDao_Impl(this)
  }

  private val _actionRecordDao: Lazy<ActionRecordDao> = lazy {
    ActionRecordDao_Impl(this)
  }

  private val _inventoryRecordDao: Lazy<InventoryRecordDao> = lazy {
    InventoryRecordDao_Impl(this)
  }

  private val _structuralDao: Lazy<StructuralDao> = lazy {
    StructuralDao_Impl(this)
  }

  private val _transitAccountingObjectRecordDao: Lazy<TransitAccountingObjectRecordDao> = lazy {
    TransitAccountingObjectRecordDao_Impl(this)
  }

  private val _transitDao: Lazy<TransitDao> = lazy {
    TransitDao_Impl(this)
  }

  private val _enumsDao: Lazy<EnumsDao> = lazy {
    EnumsDao_Impl(this)
  }

  /**
   * The field is named without a Dao suffix, and inventoryChecker() is the accessor that exposes
   * it.
   */
  private val _inventoryChecker: Lazy<InventoryCheckerDao> = lazy {
    InventoryCheckerDao_Impl(this)
  }

  private val _accountingObjectSimpleAdditionalFieldDao: Lazy<AccountingObjectSimpleAdditionalFieldDao> = lazy {
    AccountingObjectSimpleAdditionalFieldDao_Impl(this)
  }

  private val _accountingObjectVocabularyAdditionalFieldDao: Lazy<AccountingObjectVocabularyAdditionalFieldDao> = lazy {
    AccountingObjectVocabularyAdditionalFieldDao_Impl(this)
  }

  private val _simpleAdditionalFieldDao: Lazy<SimpleAdditionalFieldDao> = lazy {
    SimpleAdditionalFieldDao_Impl(this)
  }

  private val _vocabularyAdditionalFieldDao: Lazy<VocabularyAdditionalFieldDao> = lazy {
    VocabularyAdditionalFieldDao_Impl(this)
  }

  private val _vocabularyAdditionalFieldValueDao: Lazy<VocabularyAdditionalFieldValueDao> = lazy {
    VocabularyAdditionalFieldValueDao_Impl(this)
  }

  private val _accountingObjectsVocabularyCharacteristicsDao: Lazy<AccountingObjectsVocabularyCharacteristicsDao> = lazy {
    AccountingObjectsVocabularyCharacteristicsDao_Impl(this)
  }

  private val _accountingObjectsSimpleCharacteristicsDao: Lazy<AccountingObjectsSimpleCharacteristicsDao> = lazy {
    AccountingObjectsSimpleCharacteristicsDao_Impl(this)
  }

  /**
   * Exposed through simpleCharacteristicsDao(), with a plural name, although the type is
   * SimpleCharacteristicDao.
   */
  private val _simpleCharacteristicsDao: Lazy<SimpleCharacteristicDao> = lazy {
    SimpleCharacteristicDao_Impl(this)
  }

  private val _vocabularyCharacteristicValueDao: Lazy<VocabularyCharacteristicValueDao> = lazy {
    VocabularyCharacteristicValueDao_Impl(this)
  }

  private val _vocabularyCharacteristicsDao: Lazy<VocabularyCharacteristicDao> = lazy {
    VocabularyCharacteristicDao_Impl(this)
  }

  private val _inventoryNomenclatureRecordDao: Lazy<InventoryNomenclatureRecordDao> = lazy {
    InventoryNomenclatureRecordDao_Impl(this)
  }

  /**
   * Exposed through measurementUnitsRecordDao(). The same pairing holds for _balanceUnitsRecordDao
   * and balanceUnitsRecordDao() just below.
   */
  private val _measurementUnitsRecordDao: Lazy<MeasurementUnitsDao> = lazy {
    MeasurementUnitsDao_Impl(this)
  }

  private val _balanceUnitsRecordDao: Lazy<BalanceUnitDao> = lazy {
    BalanceUnitDao_Impl(this)
  }

  private val _projectsDao: Lazy<ProjectsDao> = lazy {
    ProjectsDao_Impl(this)
  }

  private val _storeDao: Lazy<StoreDao> = lazy {
    StoreDao_Impl(this)
  }

  /**
   * Exposed through plantsDao(), with a plural name, and typed as PlantDao.
   */
  private val _plantsDao: Lazy<PlantDao> = lazy {
    PlantDao_Impl(this)
  }

  private val _plantStoreLinkDao: Lazy<PlantStoreLinkDao> = lazy {
    PlantStoreLinkDao_Impl(this)
  }

  private val _plantLocationLinkDao: Lazy<PlantLocationLinkDao> = lazy {
    PlantLocationLinkDao_Impl(this)
  }

  private val _syncDao: Lazy<SyncDao> = lazy {
    SyncDao_Impl(this)
  }

  private val _writeTagJobDao: Lazy<WriteTagJobDao> = lazy {
    WriteTagJobDao_Impl(this)
  }

  private val _writeTagJobRecordDao: Lazy<WriteTagJobRecordDao> = lazy {
    WriteTagJobRecordDao_Impl(this)
  }

  private val _fixedAssetsClassesDao: Lazy<FixedAssetsClassesDao> = lazy {
    FixedAssetsClassesDao_Impl(this)
  }

  private val _characteristicEquipmentTypeDao: Lazy<CharacteristicEquipmentTypeDao> = lazy {
    CharacteristicEquipmentTypeDao_Impl(this)
  }

  private val _vocabularyCharacteristicEquipmentTypeDao: Lazy<VocabularyCharacteristicEquipmentTypeDao> = lazy {
    VocabularyCharacteristicEquipmentTypeDao_Impl(this)
  }

  private val _vehicleDao: Lazy<VehicleDao> = lazy {
    VehicleDao_Impl(this)
  }

  private val _inventoryLocationDao: Lazy<InventoryLocationDao> = lazy {
    InventoryLocationDao_Impl(this)
  }

  private val _recentlyOpenedInventoryDao: Lazy<RecentlyOpenedInventoryDao> = lazy {
    RecentlyOpenedInventoryDao_Impl(this)
  }

  private val _transitTypeDao: Lazy<TransitTypeDao> = lazy {
    TransitTypeDao_Impl(this)
  }

  private val _transitStatusDao: Lazy<TransitStatusDao> = lazy {
    TransitStatusDao_Impl(this)
  }

  private val _inventorySystemSettingsDao: Lazy<InventorySystemSettingsDao> = lazy {
    InventorySystemSettingsDao_Impl(this)
  }

  private val _documentSystemSettingsDao: Lazy<DocumentSystemSettingsDao> = lazy {
    DocumentSystemSettingsDao_Impl(this)
  }

  private val _transitSystemSettingsDao: Lazy<TransitSystemSettingsDao> = lazy {
    TransitSystemSettingsDao_Impl(this)
  }

  private val _malfunctionDao: Lazy<MalfunctionDao> = lazy {
    MalfunctionDao_Impl(this)
  }

  /**
   * Exposed through quickTaskDao(), with a singular name, while the DAO type is QuickTasksDao.
   */
  private val _quickTaskDao: Lazy<QuickTasksDao> = lazy {
    QuickTasksDao_Impl(this)
  }

  private val _workTypeDao: Lazy<WorkTypeDao> = lazy {
    WorkTypeDao_Impl(this)
  }

  private val _manualInputReasonDao: Lazy<ManualInputReasonDao> = lazy {
    ManualInputReasonDao_Impl(this)
  }

  private val _blindInventoryDao: Lazy<BlindInventoryDao> = lazy {
    BlindInventoryDao_Impl(this)
  }

  private val _blindInventoryRecordDao: Lazy<BlindInventoryRecordDao> = lazy {
    BlindInventoryRecordDao_Impl(this)
  }

  private val _routineTaskDao: Lazy<RoutineTaskDao> = lazy {
    RoutineTaskDao_Impl(this)
  }

  private val _routineTaskEmployeeRecordDao: Lazy<RoutineTaskEmployeeRecordDao> = lazy {
    RoutineTaskEmployeeRecordDao_Impl(this)
  }

  private val _employeePinCodeDao: Lazy<EmployeePinCodeDao> = lazy {
    EmployeePinCodeDao_Impl(this)
  }

  private val _blindInventoryUnknownRecordDao: Lazy<BlindInventoryUnknownRecordDao> = lazy {
    BlindInventoryUnknownRecordDao_Impl(this)
  }

  private val _inventoryUnknownNomenclatureRecordDao: Lazy<InventoryUnknownNomenclatureRecordDao> = lazy {
    InventoryUnknownNomenclatureRecordDao_Impl(this)
  }

  private val _inventoryRulesSettingsDao: Lazy<InventoryRulesSettingsDao> = lazy {
    InventoryRulesSettingsDao_Impl(this)
  }

  private val _blindInventoryRulesSettingsDao: Lazy<BlindInventoryRulesSettingsDao> = lazy {
    BlindInventoryRulesSettingsDao_Impl(this)
  }

  private val _pushNotificationDao: Lazy<PushNotificationDao> = lazy {
    PushNotificationDao_Impl(this)
  }

  private val _routineTaskSettingsDao: Lazy<RoutineTaskSettingsDao> = lazy {
    RoutineTaskSettingsDao_Impl(this)
  }

  private val _routineTaskChecklistPointDao: Lazy<RoutineTaskChecklistPointDao> = lazy {
    RoutineTaskChecklistPointDao_Impl(this)
  }

  private val _unionFileDao: Lazy<UnionFileDao> = lazy {
    UnionFileDao_Impl(this)
  }

  private val _syncInfoDao: Lazy<SyncInfoDao> = lazy {
    SyncInfoDao_Impl(this)
  }

  private val _syncEventDao: Lazy<SyncEventDao> = lazy {
    SyncEventDao_Impl(this)
  }

  /**
   * Room calls this when it prepares to open the file. The delegate it returns decides how the
   * schema is made, dropped and checked, and what runs around migrations.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares 171 with the file's stored version to choose between creating, migrating or
    // simply opening the file. IDENTITY_HASH is passed as both the current and the legacy identity
    // hash. createAllTables also writes it into room_master_table, so later opens of the same file
    // find a match. This class registers no automatic migrations, so raising the number means
    // existing files need a migration path registered elsewhere on the builder.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(171, IDENTITY_HASH, IDENTITY_HASH) {
      // Room runs this on a file that has no schema yet, and again after dropAllTables when it
      // rebuilds a file from scratch. IF NOT EXISTS makes each statement a no-op when the table is
      // already there, so a rerun does not fail. It also means an existing table keeps its old
      // columns: changing a statement here does not alter tables in files already created.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Unlike most tables here, catalogItemName may be NULL. The measured values minValue,
        // maxValue, actualValue, normalValue, remainingUntilMaintenance and serviceInterval are
        // REAL, so comparisons and ORDER BY on them are numeric. lastCheckDate is TEXT, so
        // ordering by it follows string order, and matches time order only if every stored value
        // uses the same sortable format.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accountingObjectControlIndicator` (`catalogItemName` TEXT, `code` TEXT, `accountingObjectId` TEXT, `controlIndicatorId` TEXT, `minValue` REAL, `maxValue` REAL, `actualValue` REAL, `normalValue` REAL, `statusId` TEXT, `lastCheckDate` TEXT, `remainingUntilMaintenance` REAL, `serviceInterval` REAL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // accountingObjectControlIndicatorId is a plain TEXT column with no foreign key. Deleting
        // the parent row therefore leaves its history rows in place. changeDate is TEXT while
        // insertDate and updateDate are INTEGER, so a query comparing change dates with audit
        // dates must convert one side first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accountingObjectControlIndicatorHistory` (`catalogItemName` TEXT, `code` TEXT, `accountingObjectControlIndicatorId` TEXT, `changeDate` TEXT, `value` REAL, `minValue` REAL, `comment` TEXT, `changeTypeId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // catalogItemName is NOT NULL here, so inserting a row whose name is null fails with a
        // constraint error. value is TEXT, so numbers stored in it compare as strings: '10' sorts
        // before '9', and value > 5 is compared as text against the column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accountingObjectSimpleAdditionalFieldValue` (`catalogItemName` TEXT NOT NULL, `value` TEXT, `simpleAdditionalFieldId` TEXT, `accountingObjectId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Each row stores the id of a chosen vocabularyAdditionalFieldValue rather than its text.
        // Showing the value means looking it up by vocabularyAdditionalFieldValueId. There is no
        // index on accountingObjectId, so fetching all rows for one object scans the table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accountingObjectVocabularyAdditionalField` (`catalogItemName` TEXT NOT NULL, `vocabularyAdditionalFieldValueId` TEXT, `vocabularyAdditionalFieldId` TEXT, `accountingObjectId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Same layout as accountingObjectSimpleAdditionalFieldValue, with simpleCharacteristicId
        // in place of simpleAdditionalFieldId. The name starts with accountingObjects, plural,
        // unlike the additional-field tables, and SQL text must use that exact spelling.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accountingObjectsSimpleCharacteristicValue` (`catalogItemName` TEXT NOT NULL, `value` TEXT, `simpleCharacteristicId` TEXT, `accountingObjectId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Only id is unique. Nothing in the schema stops two rows with the same accountingObjectId
        // and vocabularyCharacteristicId, so a reader that expects one value per characteristic
        // has to choose among duplicates itself.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accountingObjectsVocabularyCharacteristicValue` (`catalogItemName` TEXT NOT NULL, `vocabularyCharacteristicValueId` TEXT, `vocabularyCharacteristicId` TEXT, `accountingObjectId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // isMainImage is NOT NULL, so every image row states whether it is the main one. No unique
        // index limits an accounting object to a single main image, so two rows with isMainImage =
        // 1 for one accountingObjectId are accepted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accounting_object_union_image` (`accountingObjectId` TEXT NOT NULL, `isMainImage` INTEGER NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // actionId and accountingObjectId are both required. The row's own id is the only key, so
        // the same pair can be stored more than once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `action_record` (`actionId` TEXT NOT NULL, `accountingObjectId` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `balance_units` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Every date column except insertDate and updateDate is TEXT. The inventories table stores
        // its planned and actual dates as INTEGER, so code that compares dates across the two
        // kinds of inventory must handle both forms.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `blind_inventory` (`catalogItemName` TEXT NOT NULL, `code` TEXT, `inventoryStateId` TEXT, `molId` TEXT, `structuralUnitId` TEXT, `balanceUnitId` TEXT, `creationDate` TEXT, `plannedInventoryStartDate` TEXT, `plannedInventoryEndDate` TEXT, `inventoryStartDate` TEXT, `inventoryEndDate` TEXT, `addRegistersOnDate` TEXT, `inventoryBaseId` TEXT, `inventoryBaseDocumentNumber` TEXT, `inventoryBaseDocumentDate` TEXT, `comment` TEXT, `uniqueIdentifier` TEXT, `plantId` TEXT, `locationId` TEXT, `storeId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // manualInput is a nullable INTEGER. A row with NULL there is neither 0 nor 1 in SQL:
        // WHERE manualInput = 0 does not match it, and neither does WHERE manualInput = 1.
        // readingDate is INTEGER, unlike the TEXT dates of blind_inventory.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `blind_inventory_record` (`catalogItemName` TEXT NOT NULL, `code` TEXT, `accountingObjectId` TEXT, `inventoryRecordStatusId` TEXT, `comment` TEXT, `blindInventoryId` TEXT, `manualInputReasonId` TEXT, `manualInput` INTEGER, `readingDate` INTEGER, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Holds only an id and two nullable flags. There is no cancel or audit column, so a row
        // can only be changed or deleted, never marked cancelled.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `blind_inventory_rules_settings` (`id` TEXT NOT NULL, `forbidStartInventoryBeforePlannedStartDate` INTEGER, `forbidWorkWithInventoryAfterPlannedEndDate` INTEGER, PRIMARY KEY(`id`))")
        // cancel and manualInput are NOT NULL here, and the audit columns are named dateInsert and
        // dateUpdate rather than insertDate and updateDate. Query text copied from
        // blind_inventory_record will not run here unchanged. blindInventoryId is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `blind_inventory_unknown_record` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `dateInsert` INTEGER, `dateUpdate` INTEGER, `catalogItemName` TEXT, `code` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `blindInventoryId` TEXT NOT NULL, `identifierValue` TEXT, `scanDate` INTEGER, `manualInput` INTEGER NOT NULL, `comment` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bookkeepingInvoice` (`catalogItemName` TEXT NOT NULL, `title` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `characteristicEquipmentType` (`catalogItemName` TEXT NOT NULL, `equipmentTypeId` TEXT, `characteristicId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // assignmentCount is INTEGER NOT NULL, so every insert must supply a number, even 0. It is
        // an ordinary stored column: nothing in the schema derives it from rows in
        // accountingObjectControlIndicator.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `controlIndicator` (`catalogItemName` TEXT NOT NULL, `code` TEXT, `name` TEXT, `controlIndicatorTypeId` TEXT, `measurementUnitId` TEXT, `assignmentCount` INTEGER NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `counterparty` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `actualAddress` TEXT, `legalAddress` TEXT, `inn` TEXT, `kpp` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Every flag is INTEGER NOT NULL, so a settings row must state all of them. documentTypeId
        // is required but not unique, because the key is id, so two rows may carry the same
        // document type. The plant flags are named isdPlantFromRequired and isdPlantToRequired,
        // and SQL must use those names exactly.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `document_system_settings` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `documentTypeId` TEXT NOT NULL, `isMolRequired` INTEGER NOT NULL, `isMolReceivingRequired` INTEGER NOT NULL, `isExploitingRequired` INTEGER NOT NULL, `isStructuralUnitFromRequired` INTEGER NOT NULL, `isStructuralUnitToRequired` INTEGER NOT NULL, `isBalanceUnitFromRequired` INTEGER NOT NULL, `isBalanceUnitToRequired` INTEGER NOT NULL, `isLocationFromRequired` INTEGER NOT NULL, `isLocationToRequired` INTEGER NOT NULL, `isdPlantFromRequired` INTEGER NOT NULL, `isdPlantToRequired` INTEGER NOT NULL, `isStoreFromRequired` INTEGER NOT NULL, `isStoreToRequired` INTEGER NOT NULL, `isProjectRequired` INTEGER NOT NULL, `isCounterpartyRequired` INTEGER NOT NULL, `isPlannedReturnDateRequired` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // documentType, documentStatus and documentStatusId are all required, while viewed, cancel
        // and recordsCount may be NULL. From/to id pairs exist for structural unit, balance unit,
        // plant, store and location. All dates are INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT NOT NULL, `viewed` INTEGER, `cancel` INTEGER, `recordsCount` INTEGER, `code` TEXT, `documentType` TEXT NOT NULL, `documentStatus` TEXT NOT NULL, `documentStatusId` TEXT NOT NULL, `creationDate` INTEGER, `updateDate` INTEGER, `completionDate` INTEGER, `plannedReturnDate` INTEGER, `actionBaseId` TEXT, `operationMode` TEXT, `returnSideId` TEXT, `exploitingId` TEXT, `molId` TEXT, `molReceivingId` TEXT, `structuralFromId` TEXT, `structuralToId` TEXT, `balanceUnitFromId` TEXT, `balanceUnitToId` TEXT, `plantFromId` TEXT, `plantToId` TEXT, `storeFromId` TEXT, `storeToId` TEXT, `locationFromId` TEXT, `locationToId` TEXT, `projectId` TEXT, `counterpartyId` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `insertDate` INTEGER, PRIMARY KEY(`id`))")
        // The key is employeeId, so each employee has at most one row. pinCode may be NULL, so a
        // row can exist without any code set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_pin_code` (`employeeId` TEXT NOT NULL, `pinCode` TEXT, PRIMARY KEY(`employeeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employees` (`catalogItemName` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `patronymic` TEXT, `structuralId` TEXT, `number` TEXT, `nfc` TEXT, `statusId` TEXT, `post` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // writtenOff, commissioned, registered, traceable, marked and forWriteOff are NOT NULL,
        // while requiresRepair and hasPhoto may be NULL. actualPrice is TEXT, so ORDER BY
        // actualPrice puts '100' before '20'. rfidValue, barcodeValue and nfc have no unique
        // constraint, so a tag lookup can return several objects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accounting_objects` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `code` TEXT, `actualPrice` TEXT, `count` INTEGER, `commissioningDate` INTEGER, `arrivalDate` INTEGER, `writeOffDate` INTEGER, `internalNumber` TEXT, `inventoryNumber` TEXT, `factoryNumber` TEXT, `nomenclatureNumber` TEXT, `fixedAssetCode` TEXT, `invoiceNumber` TEXT, `model` TEXT, `subName` TEXT, `comment` TEXT, `accountingObjectCategoryId` TEXT, `tnwed` TEXT, `nomenclatureId` TEXT, `nomenclatureGroupId` TEXT, `statusId` TEXT, `providerId` TEXT, `producerId` TEXT, `equipmentTypeId` TEXT, `locationId` TEXT, `molId` TEXT, `exploitingEmployeeId` TEXT, `structuralId` TEXT, `plantId` TEXT, `storeId` TEXT, `balanceUnitId` TEXT, `projectId` TEXT, `counterpartyId` TEXT, `fixedAssetsClassId` TEXT, `labelTypeId` TEXT, `rfidValue` TEXT, `barcodeValue` TEXT, `nfc` TEXT, `writtenOff` INTEGER NOT NULL, `commissioned` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `traceable` INTEGER NOT NULL, `marked` INTEGER NOT NULL, `forWriteOff` INTEGER NOT NULL, `requiresRepair` INTEGER, `hasPhoto` INTEGER, `mainImageFileName` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // inventoryStatus, isFixedAsset, isMarkedTMC, isNotWriteOff, isWriteOff and viewed are NOT
        // NULL, so inserts must supply them. All dates are INTEGER. This is one of the three
        // tables listed first in TABLES.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventories` (`id` TEXT NOT NULL, `structuralId` TEXT, `employeeId` TEXT, `bookkeepingInvoiceId` TEXT, `inventoryStatus` TEXT NOT NULL, `creationDate` INTEGER, `insertDate` INTEGER, `updateDate` INTEGER, `code` TEXT, `name` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `inventoryBaseId` TEXT, `comment` TEXT, `inventoryStartDate` INTEGER, `inventoryEndDate` INTEGER, `balanceUnitId` TEXT, `inventoryTypeId` TEXT, `isFixedAsset` INTEGER NOT NULL, `isMarkedTMC` INTEGER NOT NULL, `isNotWriteOff` INTEGER NOT NULL, `isWriteOff` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `plannedStartDate` INTEGER, `plannedEndDate` INTEGER, `plantId` TEXT, `storeId` TEXT, PRIMARY KEY(`id`))")
        // Unlike most catalog tables, this one has no insert or update audit columns. employeeId,
        // locationId and mainWorkPlace are required, and nothing stops one employee from having
        // several rows with mainWorkPlace = 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_work_places` (`catalogItemName` TEXT NOT NULL, `employeeId` TEXT NOT NULL, `locationId` TEXT NOT NULL, `comment` TEXT, `mainWorkPlace` INTEGER NOT NULL, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // The key is compoundId, not id. Two entries may share the same id as long as their
        // compoundId values differ, for example the same id under two enumType values whose
        // compoundIds differ. A lookup by id alone can therefore return more than one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `enums` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `enumType` TEXT NOT NULL, `compoundId` TEXT NOT NULL, PRIMARY KEY(`compoundId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `equipment_types` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // name is NOT NULL here, while equipment_types allows a NULL name. Otherwise the layout
        // matches the other catalog tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fixed_assets_classes` (`name` TEXT NOT NULL, `code` TEXT, `catalogItemName` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // dateUpdate and dateInsert are TEXT, and there is no cancel column. inventoryId and
        // userId are required, but only id is unique, so the same user can be linked to one
        // inventory more than once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventoryUser` (`id` TEXT NOT NULL, `dateUpdate` TEXT, `dateInsert` TEXT, `code` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `inventoryId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // id is an AUTOINCREMENT integer. SQLite assigns it and never reuses a number this table
        // has handed out, even after rows are deleted. An entity inserted with id 0 normally
        // receives a fresh id from Room.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_checker` (`inventoryId` TEXT NOT NULL, `employeeId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_location` (`catalogItemName` TEXT NOT NULL, `inventoryId` TEXT, `locationId` TEXT, `code` TEXT, `locationTypeId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // expectedCount, actualCount and countToAdd are TEXT, so SQL arithmetic or comparison
        // needs a CAST. For example, MAX(actualCount) over '9' and '12' returns '9'. reserveId is
        // required while inventoryId may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_nomenclature_record` (`inventoryId` TEXT, `reserveId` TEXT NOT NULL, `expectedCount` TEXT, `actualCount` TEXT, `comment` TEXT, `code` TEXT, `remainsNomenclatureName` TEXT, `remainsFactoryNumber` TEXT, `remainsNomenclatureCode` TEXT, `inventoryDocumentNumber` TEXT, `actualCountDateUpdate` INTEGER, `countToAdd` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Besides accountingObjectId, each record keeps its own copies of the object's name,
        // factory and inventory numbers, category and nomenclature code in plain columns. No
        // constraint ties them to accounting_objects, so editing an object leaves existing records
        // unchanged. inventoryId, accountingObjectId and inventoryStatus are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_record` (`inventoryId` TEXT NOT NULL, `accountingObjectId` TEXT NOT NULL, `inventoryStatus` TEXT NOT NULL, `comment` TEXT, `manualInput` INTEGER, `readingDate` INTEGER, `manualInputReasonId` TEXT, `accountingObjectName` TEXT, `accountingObjectFactoryNumber` TEXT, `accountingObjectInventoryNumber` TEXT, `accountingObjectCategory` TEXT, `accountingObjectNomenclatureCode` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // cancel is NOT NULL, but the four rule flags may be NULL. A reader must decide what a
        // missing flag means, since SQL treats NULL as neither true nor false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_rules_settings` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `dateInsert` INTEGER, `dateUpdate` INTEGER, `catalogItemName` TEXT, `code` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `forbidStartInventoryBeforePlannedStartDate` INTEGER, `forbidWorkWithInventoryAfterPlannedEndDate` INTEGER, `notDisplayPlannedRemainsQuantityInMobileClient` INTEGER, `displayUnmarkedAccountingObjectsFlag` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_system_settings` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `isMolRequired` INTEGER, `isStructuralUnitRequired` INTEGER, `isBalanceUnitRequired` INTEGER, `isCreationDateRequired` INTEGER, `isInventoryStartDateRequired` INTEGER, `isInventoryEndDateDateRequired` INTEGER, `isLocationRequired` INTEGER, `isAddRegistersOnDateRequired` INTEGER, PRIMARY KEY(`id`))")
        // count and countToAdd are TEXT, as in inventory_nomenclature_record, and countDateUpdate
        // is tracked separately from dateUpdate. inventoryId is required. barcodeValue and
        // nomenclatureCode are not unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_unknown_nomenclature_record` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `dateInsert` INTEGER, `dateUpdate` INTEGER, `countDateUpdate` INTEGER, `catalogItemName` TEXT, `code` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `inventoryId` TEXT NOT NULL, `nomenclatureName` TEXT, `nomenclatureCode` TEXT, `locationId` TEXT, `barcodeValue` TEXT, `count` TEXT, `countToAdd` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `label_type` (`name` TEXT, `description` TEXT, `code` TEXT, `catalogItemName` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // The key column is literally named primaryKey and is AUTOINCREMENT. descendantLocationId
        // is required and ancestorLocationId may be NULL. No unique constraint covers the pair, so
        // identical descendant/ancestor rows can coexist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `locationPath` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `descendantLocationId` TEXT NOT NULL, `ancestorLocationId` TEXT)")
        // parentId is not checked against any id, so a parent id that names no row is stored as it
        // is. name is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `location_type_table` (`catalogItemName` TEXT NOT NULL, `parentId` TEXT, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // name is required. rfid, barcode and nfc are nullable and not unique, so a scan lookup by
        // any of them can return several locations. parentId is not checked against existing rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`catalogItemName` TEXT NOT NULL, `name` TEXT NOT NULL, `parentId` TEXT, `locationTypeId` TEXT, `rfid` TEXT, `barcode` TEXT, `nfc` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // duration and normativeIndex are TEXT, so any numeric comparison on them in SQL needs a
        // CAST.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `malfunction` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `code` TEXT, `description` TEXT, `duration` TEXT, `normativeIndex` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Holds only id and name, with no cancel column, so removing a reason means deleting its
        // row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `manual_input_reason` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `measurement_units` (`name` TEXT NOT NULL, `fullName` TEXT, `measurementClassifier` TEXT, `code` TEXT, `catalogItemName` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // id is a plain INTEGER key without AUTOINCREMENT, so the writer picks it. isSynced and
        // syncFileEnabled are required, while localToServerLastSyncTime and
        // serverToLocalLastSyncTime may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `network_sync` (`id` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `syncFileEnabled` INTEGER NOT NULL, `localToServerLastSyncTime` INTEGER, `serverToLocalLastSyncTime` INTEGER, PRIMARY KEY(`id`))")
        // number and name are required, while barcode is nullable and not unique, so a barcode
        // lookup can match several nomenclature rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nomenclature` (`number` TEXT NOT NULL, `nomenclatureGroupId` TEXT, `name` TEXT NOT NULL, `barcode` TEXT, `code` TEXT, `catalogItemName` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nomenclature_group` (`catalogItemName` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `plant` (`catalogItemName` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // plantId and locationId are nullable TEXT, and the pair is not unique. plantStoreLink on
        // the next line has the same shape with storeId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `plantLocationLink` (`catalogItemName` TEXT NOT NULL, `plantId` TEXT, `locationId` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `plantStoreLink` (`catalogItemName` TEXT NOT NULL, `plantId` TEXT, `storeId` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `producer` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `providers` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // type, code and dateUpdate are all nullable, and the row has no cancel or audit columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `push_notification` (`id` TEXT NOT NULL, `type` TEXT, `code` TEXT, `dateUpdate` INTEGER, PRIMARY KEY(`id`))")
        // creationDate, lastUpdateDate, executionDate and baseRoutineTaskCreationDate are INTEGER.
        // viewed and hasFile may be NULL. baseRoutineTaskId, baseRoutineTaskCode and
        // baseRoutineTaskCreationDate are plain columns with no foreign key to routine_task.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `quick_task` (`catalogItemName` TEXT NOT NULL, `creationDate` INTEGER, `lastUpdateDate` INTEGER, `number` TEXT, `serialNumber` TEXT, `code` TEXT, `accountingObjectId` TEXT, `comment` TEXT, `statusId` TEXT, `authorId` TEXT, `malfunctionId` TEXT, `malfunctionSeverityId` TEXT, `priorityId` TEXT, `structuralUnitId` TEXT, `organizationId` TEXT, `executorId` TEXT, `executionDate` INTEGER, `completionComment` TEXT, `locationId` TEXT, `viewed` INTEGER, `reason` TEXT, `workTypeId` TEXT, `hasFile` INTEGER, `baseRoutineTaskId` TEXT, `baseRoutineTaskCode` TEXT, `baseRoutineTaskCreationDate` INTEGER, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // The key is inventoryId, so each inventory has at most one row. id is NOT NULL but not
        // unique. lastOpeningDate is required, so ORDER BY lastOpeningDate DESC never has NULLs to
        // place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recently_opened_inventories` (`id` TEXT NOT NULL, `inventoryId` TEXT NOT NULL, `lastOpeningDate` INTEGER NOT NULL, PRIMARY KEY(`inventoryId`))")
        // name is required. The table carries only id and cancel besides name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reception_item_category` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // count, unitPrice, cost and even traceable are TEXT here, while accounting_objects stores
        // traceable as INTEGER. A join comparing the two traceable columns compares text with
        // integer values. Sorting by cost follows string order, so '100' sorts before '99'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reserves` (`catalogItemName` TEXT NOT NULL, `locationId` TEXT, `locationTypeId` TEXT, `molId` TEXT, `orderId` TEXT, `nomenclatureId` TEXT, `nomenclatureGroupId` TEXT, `name` TEXT, `count` TEXT, `receptionItemCategoryId` TEXT, `receptionDocumentNumber` TEXT, `unitPrice` TEXT, `structuralId` TEXT, `traceable` TEXT, `invoiceNumber` TEXT, `subName` TEXT, `barcodeValue` TEXT, `labelTypeId` TEXT, `bookkeepingInvoiceId` TEXT, `bookkeepingInvoice` TEXT, `consignment` TEXT, `balanceUnitId` TEXT, `plantId` TEXT, `storeId` TEXT, `projectId` TEXT, `cost` TEXT, `serialNumber` TEXT, `rfid` TEXT, `nfc` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // All dates are INTEGER except repeatFrequencyLimitDate, which is TEXT. totalLaboriousness
        // is TEXT, so summing it in SQL needs a CAST.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_task` (`catalogItemName` TEXT NOT NULL, `code` TEXT, `employeeId` TEXT, `dateFrom` INTEGER, `dateTo` INTEGER, `startDate` INTEGER, `executionDate` INTEGER, `repeatFrequencyId` TEXT, `accountingObjectId` TEXT, `description` TEXT, `statusId` TEXT, `balanceUnitId` TEXT, `structuralUnitId` TEXT, `responsibleId` TEXT, `workTypeId` TEXT, `workTypeName` TEXT, `workChecklistTemplateId` TEXT, `hasFile` INTEGER, `repeatFrequencyLimitDate` TEXT, `planningStatusId` TEXT, `priorityId` TEXT, `totalLaboriousness` TEXT, `baseNomenclatureApplicationId` TEXT, `baseNomenclatureApplicationCode` TEXT, `baseNomenclatureApplicationCreationDate` INTEGER, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // pointOrder may be NULL, and SQLite sorts NULL before any number in ascending order, so
        // ORDER BY pointOrder lists unnumbered points first. version and cancel are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_task_checklist_point` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `dateInsert` INTEGER, `dateUpdate` INTEGER, `version` INTEGER NOT NULL, `catalogItemName` TEXT, `code` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `routineTaskId` TEXT, `workChecklistTemplatePointId` TEXT, `malfunctionId` TEXT, `completed` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `durationOfPointExecution` TEXT, `totalDuration` TEXT, `pointOrder` INTEGER, `name` TEXT, `description` TEXT, `duration` TEXT, `statusId` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_task_employee_record` (`catalogItemName` TEXT NOT NULL, `code` TEXT, `routineTaskId` TEXT, `employeeId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // This table uses deleted rather than cancel, and its dateInsert and dateUpdate are TEXT,
        // whereas routine_task_checklist_point stores them as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_task_settings` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `dateInsert` TEXT, `dateUpdate` TEXT, `version` INTEGER NOT NULL, `catalogItemName` TEXT, `code` TEXT, `userInserted` TEXT, `userUpdated` TEXT, `identifierScanRequired` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `simpleAdditionalField` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `simpleCharacteristic` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `store` (`catalogItemName` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // parentId is not checked against existing rows. branch is a nullable INTEGER, so WHERE
        // branch = 0 skips rows where it is NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `structural` (`catalogItemName` TEXT NOT NULL, `parentId` TEXT, `name` TEXT NOT NULL, `balanceUnitId` TEXT, `branch` INTEGER, `fullCode` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // id is the key and is distinct from eventId, so several rows may share one eventId.
        // timestamp is required while durationMs may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_events` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `durationMs` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // isAllCount and timestamp are NOT NULL. count, titleId, syncDirection and title may be
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_info_types` (`id` TEXT NOT NULL, `infoType` TEXT NOT NULL, `count` INTEGER, `isAllCount` INTEGER NOT NULL, `titleId` INTEGER, `syncDirection` TEXT, `title` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The three flags are required INTEGER columns, keyed by an integer id that the writer
        // supplies.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_settings` (`id` INTEGER NOT NULL, `needLoadImages` INTEGER NOT NULL, `remainsPartyAccounting` INTEGER NOT NULL, `inventoryByAveragePrice` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // terminalPrefix is TEXT NOT NULL here, while both numerator tables store terminalPrefix
        // as INTEGER NOT NULL. A value such as '007' stored here becomes 7 if it is inserted into
        // one of those INTEGER columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `terminal_info` (`id` INTEGER NOT NULL, `terminalPrefix` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // actualNumber, terminalId, terminalPrefix and nomenclatureId are required. Only id is
        // unique, so the schema does not enforce one counter per terminal and nomenclature pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `terminal_nomenclature_numerator` (`terminalPrefix` INTEGER NOT NULL, `terminalId` TEXT NOT NULL, `actualNumber` INTEGER NOT NULL, `nomenclatureId` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Same shape as terminal_nomenclature_numerator, with remainsId in place of nomenclatureId
        // and the same lack of a unique pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `terminal_remains_numerator` (`terminalPrefix` INTEGER NOT NULL, `terminalId` TEXT NOT NULL, `actualNumber` INTEGER NOT NULL, `remainsId` TEXT NOT NULL, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // transitType and transitStatus sit alongside transitStatusId as separate TEXT columns.
        // isPrimaryTransit, destination and completed are nullable INTEGER flags. creationDate and
        // completionDate are INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit` (`molId` TEXT, `receivingId` TEXT, `vehicleId` TEXT, `locationFromId` TEXT, `locationToId` TEXT, `creationDate` INTEGER, `completionDate` INTEGER, `transitType` TEXT, `transitStatus` TEXT, `transitStatusId` TEXT, `code` TEXT, `structuralFromId` TEXT, `structuralToId` TEXT, `transitLocationId` TEXT, `balanceUnitFromId` TEXT, `balanceUnitToId` TEXT, `plantFromId` TEXT, `plantToId` TEXT, `isPrimaryTransit` INTEGER, `destination` INTEGER, `sendingCode` TEXT, `completed` INTEGER, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // transitId and accountingObjectId are nullable, and the table has no unique pair
        // constraint, so one object can appear twice in the same transit.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_record` (`id` TEXT NOT NULL, `cancel` INTEGER, `transitId` TEXT, `accountingObjectId` TEXT, `transitRecordStatusId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userInserted` TEXT, `userUpdated` TEXT, `manualInput` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_status` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))")
        // All of the required flags are INTEGER NOT NULL, so a settings row must give every one of
        // them. There are from/to pairs plus vehicle flags.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_system_settings` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `isResponsibleRequired` INTEGER NOT NULL, `isStructuralUnitFromRequired` INTEGER NOT NULL, `isBalanceUnitFromRequired` INTEGER NOT NULL, `isPlantFromRequired` INTEGER NOT NULL, `isStoreFromRequired` INTEGER NOT NULL, `isLocationFromRequired` INTEGER NOT NULL, `isReceivingRequired` INTEGER NOT NULL, `isStructuralUnitToRequired` INTEGER NOT NULL, `isBalanceUnitToRequired` INTEGER NOT NULL, `isPlantToRequired` INTEGER NOT NULL, `isStoreToRequired` INTEGER NOT NULL, `isLocationToRequired` INTEGER NOT NULL, `isVehicleRequired` INTEGER NOT NULL, `isVehicleLocationRequired` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transit_type` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))")
        // entityId and unionFileId are required and cancel is NOT NULL. imageType may be NULL.
        // Only id is unique, so one entity can have many files.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `union_file` (`id` TEXT NOT NULL, `cancel` INTEGER NOT NULL, `dateUpdate` INTEGER, `entityId` TEXT NOT NULL, `unionFileId` TEXT NOT NULL, `imageType` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`catalogItemName` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `vehicleBrand` TEXT, `vehicleNumber` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vocabularyAdditionalField` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // vocabularyAdditionalFieldId may be NULL, so a value row can exist without belonging to
        // any field.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vocabularyAdditionalFieldValue` (`catalogItemName` TEXT NOT NULL, `value` TEXT, `vocabularyAdditionalFieldId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vocabularyCharacteristic` (`catalogItemName` TEXT NOT NULL, `name` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // equipmentTypeId and vocabularyCharacteristicId are nullable and not unique as a pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vocabularyCharacteristicEquipmentType` (`catalogItemName` TEXT NOT NULL, `equipmentTypeId` TEXT, `vocabularyCharacteristicId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vocabularyCharacteristicValue` (`catalogItemName` TEXT NOT NULL, `value` TEXT, `vocabularyCharacteristicId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `work_type` (`catalogItemName` TEXT NOT NULL, `code` TEXT, `name` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // The table has both dateInsert/dateUpdate and insertDate/updateDate. These are four
        // separate columns, so a writer filling one pair leaves the other NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `write_tag_job` (`dateInsert` INTEGER, `dateUpdate` INTEGER, `catalogItemName` TEXT, `code` TEXT, `creationDate` INTEGER, `structuralUnitId` TEXT, `responsibleId` TEXT, `writeTagJobStatusId` TEXT, `writeTagObjectTypeId` TEXT, `description` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // Same dual audit columns as write_tag_job. writeTagJobId and objectId are nullable and
        // not unique as a pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `write_tag_job_record` (`dateInsert` INTEGER, `dateUpdate` INTEGER, `catalogItemName` TEXT, `code` TEXT, `writeTagJobId` TEXT, `objectId` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, `userUpdated` TEXT, `userInserted` TEXT, `id` TEXT NOT NULL, `cancel` INTEGER, PRIMARY KEY(`id`))")
        // This is Room's own bookkeeping table. It is not in TABLES, so it is never observed,
        // cleared by clearAllTables, or dropped by dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id together with INSERT OR REPLACE keeps a single row, so a rerun overwrites
        // the stored hash instead of adding a second row. The Kotlin template places the
        // constant's text inside the quotes. Room reads this value on later opens and compares it
        // with IDENTITY_HASH.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      // Drops the same tables createAllTables makes, in the same order, and leaves
      // room_master_table alone. Room follows it with createAllTables when it rebuilds a file. IF
      // EXISTS keeps a missing table from stopping the run. A table added to createAllTables but
      // not here would survive a rebuild with its old rows.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // No statement in this schema declares a FOREIGN KEY, so the order of these drops does not
        // matter.
        connection.execSQL("DROP TABLE IF EXISTS `accountingObjectControlIndicator`")
        connection.execSQL("DROP TABLE IF EXISTS `accountingObjectControlIndicatorHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `accountingObjectSimpleAdditionalFieldValue`")
        connection.execSQL("DROP TABLE IF EXISTS `accountingObjectVocabularyAdditionalField`")
        connection.execSQL("DROP TABLE IF EXISTS `accountingObjectsSimpleCharacteristicValue`")
        connection.execSQL("DROP TABLE IF EXISTS `accountingObjectsVocabularyCharacteristicValue`")
        connection.execSQL("DROP TABLE IF EXISTS `accounting_object_union_image`")
        connection.execSQL("DROP TABLE IF EXISTS `action_record`")
        connection.execSQL("DROP TABLE IF EXISTS `balance_units`")
        connection.execSQL("DROP TABLE IF EXISTS `blind_inventory`")
        connection.execSQL("DROP TABLE IF EXISTS `blind_inventory_record`")
        connection.execSQL("DROP TABLE IF EXISTS `blind_inventory_rules_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `blind_inventory_unknown_record`")
        connection.execSQL("DROP TABLE IF EXISTS `bookkeepingInvoice`")
        connection.execSQL("DROP TABLE IF EXISTS `characteristicEquipmentType`")
        connection.execSQL("DROP TABLE IF EXISTS `controlIndicator`")
        connection.execSQL("DROP TABLE IF EXISTS `counterparty`")
        connection.execSQL("DROP TABLE IF EXISTS `document_system_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `documents`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_pin_code`")
        connection.execSQL("DROP TABLE IF EXISTS `employees`")
        connection.execSQL("DROP TABLE IF EXISTS `accounting_objects`")
        connection.execSQL("DROP TABLE IF EXISTS `inventories`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_work_places`")
        connection.execSQL("DROP TABLE IF EXISTS `enums`")
        connection.execSQL("DROP TABLE IF EXISTS `equipment_types`")
        connection.execSQL("DROP TABLE IF EXISTS `fixed_assets_classes`")
        connection.execSQL("DROP TABLE IF EXISTS `inventoryUser`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_checker`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_location`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_nomenclature_record`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_record`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_rules_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_system_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_unknown_nomenclature_record`")
        connection.execSQL("DROP TABLE IF EXISTS `label_type`")
        connection.execSQL("DROP TABLE IF EXISTS `locationPath`")
        connection.execSQL("DROP TABLE IF EXISTS `location_type_table`")
        connection.execSQL("DROP TABLE IF EXISTS `locations`")
        connection.execSQL("DROP TABLE IF EXISTS `malfunction`")
        connection.execSQL("DROP TABLE IF EXISTS `manual_input_reason`")
        connection.execSQL("DROP TABLE IF EXISTS `measurement_units`")
        connection.execSQL("DROP TABLE IF EXISTS `network_sync`")
        connection.execSQL("DROP TABLE IF EXISTS `nomenclature`")
        connection.execSQL("DROP TABLE IF EXISTS `nomenclature_group`")
        connection.execSQL("DROP TABLE IF EXISTS `plant`")
        connection.execSQL("DROP TABLE IF EXISTS `plantLocationLink`")
        connection.execSQL("DROP TABLE IF EXISTS `plantStoreLink`")
        connection.execSQL("DROP TABLE IF EXISTS `producer`")
        connection.execSQL("DROP TABLE IF EXISTS `projects`")
        connection.execSQL("DROP TABLE IF EXISTS `providers`")
        connection.execSQL("DROP TABLE IF EXISTS `push_notification`")
        connection.execSQL("DROP TABLE IF EXISTS `quick_task`")
        connection.execSQL("DROP TABLE IF EXISTS `recently_opened_inventories`")
        connection.execSQL("DROP TABLE IF EXISTS `reception_item_category`")
        connection.execSQL("DROP TABLE IF EXISTS `reserves`")
        connection.execSQL("DROP TABLE IF EXISTS `routine_task`")
        connection.execSQL("DROP TABLE IF EXISTS `routine_task_checklist_point`")
        connection.execSQL("DROP TABLE IF EXISTS `routine_task_employee_record`")
        connection.execSQL("DROP TABLE IF EXISTS `routine_task_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `simpleAdditionalField`")
        connection.execSQL("DROP TABLE IF EXISTS `simpleCharacteristic`")
        connection.execSQL("DROP TABLE IF EXISTS `store`")
        connection.execSQL("DROP TABLE IF EXISTS `structural`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_events`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_info_types`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `terminal_info`")
        connection.execSQL("DROP TABLE IF EXISTS `terminal_nomenclature_numerator`")
        connection.execSQL("DROP TABLE IF EXISTS `terminal_remains_numerator`")
        connection.execSQL("DROP TABLE IF EXISTS `transit`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_record`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_status`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_system_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `transit_type`")
        connection.execSQL("DROP TABLE IF EXISTS `union_file`")
        connection.execSQL("DROP TABLE IF EXISTS `vehicle`")
        connection.execSQL("DROP TABLE IF EXISTS `vocabularyAdditionalField`")
        connection.execSQL("DROP TABLE IF EXISTS `vocabularyAdditionalFieldValue`")
        connection.execSQL("DROP TABLE IF EXISTS `vocabularyCharacteristic`")
        connection.execSQL("DROP TABLE IF EXISTS `vocabularyCharacteristicEquipmentType`")
        connection.execSQL("DROP TABLE IF EXISTS `vocabularyCharacteristicValue`")
        connection.execSQL("DROP TABLE IF EXISTS `work_type`")
        connection.execSQL("DROP TABLE IF EXISTS `write_tag_job`")
        connection.execSQL("DROP TABLE IF EXISTS `write_tag_job_record`")
      }

      // Room calls this once, right after createAllTables on a new file. It seeds nothing, so
      // every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, whether the file was just created, just migrated, or already current.
      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on this connection for the names in TABLES. Without this step,
        // observable queries would not be told about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any Room FTS content-sync triggers before migrations run. No table here is
        // created as an FTS table, so a file built from this schema has none to remove.
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations. The onValidateSchema that follows reports a match without
      // reading the connection, so a migrated file's columns are never compared with the
      // statements above.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // The schema is the one createAllTables writes; migrations from older files keep it.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
          RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  /**
   * Both maps are empty because the schema has no FTS shadow tables and no views, so every tracked
   * name is a plain table from TABLES. A table created above but missing from TABLES would never
   * notify observers of writes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
  }

  /**
   * Deletes every row from each table named in TABLES but keeps the schema and room_master_table.
   */
  public override fun clearAllTables() {
    // false tells Room it need not handle foreign key enforcement while clearing, which fits a
    // schema with no FOREIGN KEY clauses.
    super.performClear(false, *TABLES)
  }

  /**
   * Returns a map keyed by DAO interface, where each value is the list of converter classes that
   * the matching implementation reports. Room reads it to check the converters supplied to its
   * builder against what each DAO needs.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TerminalRemainsNumeratorDao::class, TerminalRemainsNumeratorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LabelTypeDao::class, LabelTypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NomenclatureGroupDao::class, NomenclatureGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountingObjectUnionImageDao::class, AccountingObjectUnionImageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NomenclatureDao::class, NomenclatureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LocationDao::class, LocationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LocationPathDao::class, LocationPathDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EmployeeDao::class, EmployeeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountingObjectDao::class, AccountingObjectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryDao::class, InventoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryUserDao::class, InventoryUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EmployeeWorkPlaceDao::class, EmployeeWorkPlaceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TerminalInfoDao::class, TerminalInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NetworkSyncDao::class, NetworkSyncDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProducerDao::class, ProducerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CounterpartyDao::class, CounterpartyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BookkeepingInvoiceDao::class, BookkeepingInvoiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncSettingsDao::class, SyncSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TerminalNomenclatureNumeratorDao::class, TerminalNomenclatureNumeratorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EquipmentTypeDao::class, EquipmentTypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DocumentDao::class, DocumentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProviderDao::class, ProviderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReserveDao::class, ReserveDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReceptionItemCategoryDao::class, ReceptionItemCategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActionRecordDao::class, ActionRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryRecordDao::class, InventoryRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StructuralDao::class, StructuralDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransitAccountingObjectRecordDao::class, TransitAccountingObjectRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransitDao::class, TransitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EnumsDao::class, EnumsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryCheckerDao::class, InventoryCheckerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountingObjectSimpleAdditionalFieldDao::class, AccountingObjectSimpleAdditionalFieldDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountingObjectVocabularyAdditionalFieldDao::class, AccountingObjectVocabularyAdditionalFieldDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SimpleAdditionalFieldDao::class, SimpleAdditionalFieldDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VocabularyAdditionalFieldDao::class, VocabularyAdditionalFieldDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VocabularyAdditionalFieldValueDao::class, VocabularyAdditionalFieldValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountingObjectsVocabularyCharacteristicsDao::class, AccountingObjectsVocabularyCharacteristicsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountingObjectsSimpleCharacteristicsDao::class, AccountingObjectsSimpleCharacteristicsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SimpleCharacteristicDao::class, SimpleCharacteristicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VocabularyCharacteristicValueDao::class, VocabularyCharacteristicValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VocabularyCharacteristicDao::class, VocabularyCharacteristicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryNomenclatureRecordDao::class, InventoryNomenclatureRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MeasurementUnitsDao::class, MeasurementUnitsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BalanceUnitDao::class, BalanceUnitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProjectsDao::class, ProjectsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StoreDao::class, StoreDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlantDao::class, PlantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlantStoreLinkDao::class, PlantStoreLinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlantLocationLinkDao::class, PlantLocationLinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncDao::class, SyncDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WriteTagJobDao::class, WriteTagJobDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WriteTagJobRecordDao::class, WriteTagJobRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FixedAssetsClassesDao::class, FixedAssetsClassesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CharacteristicEquipmentTypeDao::class, CharacteristicEquipmentTypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VocabularyCharacteristicEquipmentTypeDao::class, VocabularyCharacteristicEquipmentTypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleDao::class, VehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryLocationDao::class, InventoryLocationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentlyOpenedInventoryDao::class, RecentlyOpenedInventoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransitTypeDao::class, TransitTypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransitStatusDao::class, TransitStatusDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventorySystemSettingsDao::class, InventorySystemSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DocumentSystemSettingsDao::class, DocumentSystemSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransitSystemSettingsDao::class, TransitSystemSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MalfunctionDao::class, MalfunctionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuickTasksDao::class, QuickTasksDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WorkTypeDao::class, WorkTypeDao_Impl.requiredConverters)
    _typeConvertersMap.put(ManualInputReasonDao::class, ManualInputReasonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlindInventoryDao::class, BlindInventoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlindInventoryRecordDao::class, BlindInventoryRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutineTaskDao::class, RoutineTaskDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutineTaskEmployeeRecordDao::class, RoutineTaskEmployeeRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EmployeePinCodeDao::class, EmployeePinCodeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlindInventoryUnknownRecordDao::class, BlindInventoryUnknownRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryUnknownNomenclatureRecordDao::class, InventoryUnknownNomenclatureRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryRulesSettingsDao::class, InventoryRulesSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlindInventoryRulesSettingsDao::class, BlindInventoryRulesSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PushNotificationDao::class, PushNotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutineTaskSettingsDao::class, RoutineTaskSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutineTaskChecklistPointDao::class, RoutineTaskChecklistPointDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UnionFileDao::class, UnionFileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncInfoDao::class, SyncInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncEventDao::class, SyncEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec classes are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room adds no automatic migrations. Every step up to version 171 has
   * to come from migrations registered on the builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field's value, which builds the DAO on the first call and returns
   * the same instance on every later call.
   */
  public override fun terminalRemainsNumeratorDao(): TerminalRemainsNumeratorDao = _terminalRemainsNumeratorDao.value

  public override fun labelTypeDao(): LabelTypeDao = _labelTypeDao.value

  public override fun nomenclatureGroupDao(): NomenclatureGroupDao = _nomenclatureGroupDao.value

  public override fun accountingObjectUnionImageDao(): AccountingObjectUnionImageDao = _accountingObjectUnionImageDao.value

  public override fun nomenclatureDao(): NomenclatureDao = _nomenclatureDao.value

  public override fun locationDao(): LocationDao = _locationDao.value

  public override fun locationPathDao(): LocationPathDao = _locationPathDao.value

  public override fun employeeDao(): EmployeeDao = _employeeDao.value

  public override fun accountingObjectDao(): AccountingObjectDao = _accountingObjectDao.value

  /**
   * The accessor is named inventorySyncDao but returns the InventoryDao held in _inventoryDao.
   */
  public override fun inventorySyncDao(): InventoryDao = _inventoryDao.value

  public override fun inventoryUserDao(): InventoryUserDao = _inventoryUserDao.value

  public override fun employeeWorkPlaceDao(): EmployeeWorkPlaceDao = _employeeWorkPlaceDao.value

  public override fun terminalInfoDao(): TerminalInfoDao = _terminalInfoDao.value

  public override fun networkSyncDao(): NetworkSyncDao = _networkSyncDao.value

  public override fun producerDao(): ProducerDao = _producerDao.value

  public override fun counterpartyDao(): CounterpartyDao = _counterpartyDao.value

  public override fun bookkeepingInvoiceDao(): BookkeepingInvoiceDao = _bookkeepingInvoiceDao.value

  public override fun syncSettingsDao(): SyncSettingsDao = _syncSettingsDao.value

  public override fun terminalNomenclatureNumeratorDao(): TerminalNomenclatureNumeratorDao = _terminalNomenclatureNumeratorDao.value

  public override fun equipmentTypeDao(): EquipmentTypeDao = _equipmentTypeDao.value

  public override fun documentDao(): DocumentDao = _documentDao.value

  public override fun providerDao(): ProviderDao = _providerDao.value

  public override fun reserveDao(): ReserveDao = _reserveDao.value

  public override fun receptionItemCategoryDao(): ReceptionItemCategoryDao = _receptionItemCategoryDao.value

  public override fun actionRecordDao(): ActionRecordDao = _actionRecordDao.value

  public override fun inventoryRecordDao(): InventoryRecordDao = _inventoryRecordDao.value

  public override fun structuralDao(): StructuralDao = _structuralDao.value

  public override fun transitAccountingObjectRecordDao(): TransitAccountingObjectRecordDao = _transitAccountingObjectRecordDao.value

  public override fun transitDao(): TransitDao = _transitDao.value

  public override fun enumsDao(): EnumsDao = _enumsDao.value

  public override fun inventoryChecker(): InventoryCheckerDao = _inventoryChecker.value

  public override fun accountingObjectSimpleAdditionalFieldDao(): AccountingObjectSimpleAdditionalFieldDao = _accountingObjectSimpleAdditionalFieldDao.value

  public override fun accountingObjectVocabularyAdditionalFieldDao(): AccountingObjectVocabularyAdditionalFieldDao = _accountingObjectVocabularyAdditionalFieldDao.value

  public override fun simpleAdditionalFieldDao(): SimpleAdditionalFieldDao = _simpleAdditionalFieldDao.value

  public override fun vocabularyAdditionalFieldDao(): VocabularyAdditionalFieldDao = _vocabularyAdditionalFieldDao.value

  public override fun vocabularyAdditionalFieldValueDao(): VocabularyAdditionalFieldValueDao = _vocabularyAdditionalFieldValueDao.value

  public override fun accountingObjectsVocabularyCharacteristicsDao(): AccountingObjectsVocabularyCharacteristicsDao = _accountingObjectsVocabularyCharacteristicsDao.value

  public override fun accountingObjectsSimpleCharacteristicsDao(): AccountingObjectsSimpleCharacteristicsDao = _accountingObjectsSimpleCharacteristicsDao.value
  /**
   * These three fields declare no type, so each is inferred as Lazy of its _Impl class. The
   * accessors below return them as their interface types, and each one still builds its DAO only
   * on first use.
   */
  private val _controlIndicatorDao = lazy { ControlIndicatorDao_Impl(this) }
  private val _accountingObjectControlIndicatorDao = lazy { AccountingObjectControlIndicatorDao_Impl(this) }
  private val _accountingObjectControlIndicatorHistoryDao = lazy { AccountingObjectControlIndicatorHistoryDao_Impl(this) }
  public override fun controlIndicatorDao(): ControlIndicatorDao = _controlIndicatorDao.value
  public override fun accountingObjectControlIndicatorDao(): AccountingObjectControlIndicatorDao = _accountingObjectControlIndicatorDao.value
  public override fun accountingObjectControlIndicatorHistoryDao(): AccountingObjectControlIndicatorHistoryDao = _accountingObjectControlIndicatorHistoryDao.value

  public override fun simpleCharacteristicsDao(): SimpleCharacteristicDao = _simpleCharacteristicsDao.value

  public override fun vocabularyCharacteristicValueDao(): VocabularyCharacteristicValueDao = _vocabularyCharacteristicValueDao.value

  public override fun vocabularyCharacteristicsDao(): VocabularyCharacteristicDao = _vocabularyCharacteristicsDao.value

  public override fun inventoryNomenclatureRecordDao(): InventoryNomenclatureRecordDao = _inventoryNomenclatureRecordDao.value

  public override fun measurementUnitsRecordDao(): MeasurementUnitsDao = _measurementUnitsRecordDao.value

  public override fun balanceUnitsRecordDao(): BalanceUnitDao = _balanceUnitsRecordDao.value

  public override fun projectsDao(): ProjectsDao = _projectsDao.value

  public override fun storeDao(): StoreDao = _storeDao.value

  public override fun plantsDao(): PlantDao = _plantsDao.value

  public override fun plantStoreLinkDao(): PlantStoreLinkDao = _plantStoreLinkDao.value

  public override fun plantLocationLinkDao(): PlantLocationLinkDao = _plantLocationLinkDao.value

  public override fun syncDao(): SyncDao = _syncDao.value

  public override fun writeTagJobDao(): WriteTagJobDao = _writeTagJobDao.value

  public override fun writeTagJobRecordDao(): WriteTagJobRecordDao = _writeTagJobRecordDao.value

  public override fun fixedAssetsClassesDao(): FixedAssetsClassesDao = _fixedAssetsClassesDao.value

  public override fun characteristicEquipmentTypeDao(): CharacteristicEquipmentTypeDao = _characteristicEquipmentTypeDao.value

  public override fun vocabularyCharacteristicEquipmentTypeDao(): VocabularyCharacteristicEquipmentTypeDao = _vocabularyCharacteristicEquipmentTypeDao.value

  public override fun vehicleDao(): VehicleDao = _vehicleDao.value

  public override fun inventoryLocationDao(): InventoryLocationDao = _inventoryLocationDao.value

  public override fun recentlyOpenedInventoryDao(): RecentlyOpenedInventoryDao = _recentlyOpenedInventoryDao.value

  public override fun transitTypeDao(): TransitTypeDao = _transitTypeDao.value

  public override fun transitStatusDao(): TransitStatusDao = _transitStatusDao.value

  public override fun inventorySystemSettingsDao(): InventorySystemSettingsDao = _inventorySystemSettingsDao.value

  public override fun documentSystemSettingsDao(): DocumentSystemSettingsDao = _documentSystemSettingsDao.value

  public override fun transitSystemSettingsDao(): TransitSystemSettingsDao = _transitSystemSettingsDao.value

  public override fun malfunctionDao(): MalfunctionDao = _malfunctionDao.value

  public override fun quickTaskDao(): QuickTasksDao = _quickTaskDao.value

  public override fun workTypeDao(): WorkTypeDao = _workTypeDao.value

  public override fun manualInputReasonDao(): ManualInputReasonDao = _manualInputReasonDao.value

  public override fun blindInventoryDao(): BlindInventoryDao = _blindInventoryDao.value

  public override fun blindInventoryRecordDao(): BlindInventoryRecordDao = _blindInventoryRecordDao.value

  public override fun routineTaskDao(): RoutineTaskDao = _routineTaskDao.value

  public override fun routineTaskEmployeeRecordDao(): RoutineTaskEmployeeRecordDao = _routineTaskEmployeeRecordDao.value

  public override fun employeePinCodeDao(): EmployeePinCodeDao = _employeePinCodeDao.value

  public override fun blindInventoryUnknownRecordDao(): BlindInventoryUnknownRecordDao = _blindInventoryUnknownRecordDao.value

  public override fun inventoryUnknownNomenclatureRecordDao(): InventoryUnknownNomenclatureRecordDao = _inventoryUnknownNomenclatureRecordDao.value

  /**
   * Declared internal, so unlike the other accessors it can be called only from inside this
   * module.
   */
  internal override fun inventoryRulesSettingsDao(): InventoryRulesSettingsDao = _inventoryRulesSettingsDao.value

  public override fun blindInventoryRulesSettingsDao(): BlindInventoryRulesSettingsDao = _blindInventoryRulesSettingsDao.value

  public override fun pushNotificationDao(): PushNotificationDao = _pushNotificationDao.value

  public override fun routineTaskSettingsDao(): RoutineTaskSettingsDao = _routineTaskSettingsDao.value

  public override fun routineTaskChecklistPointDao(): RoutineTaskChecklistPointDao = _routineTaskChecklistPointDao.value

  public override fun unionFileDao(): UnionFileDao = _unionFileDao.value

  public override fun syncInfoDao(): SyncInfoDao = _syncInfoDao.value

  public override fun syncEventDao(): SyncEventDao = _syncEventDao.value

  /**
   * The companion is private, so IDENTITY_HASH and TABLES are visible only to this class.
   */
  private companion object {
    /**
     * This value is written into room_master_table and passed as both hashes to the open delegate.
     * Room refuses to open a file whose stored hash matches neither of them.
     */
    const val IDENTITY_HASH: String = "union_database_171"

    /**
     * Holds the same names as createAllTables, except room_master_table, with accounting_objects,
     * inventories and employee_work_places moved to the front. Both the invalidation tracker and
     * clearAllTables take their names from this array. A new table therefore needs its name here
     * as well as in the create and drop lists, or it will be neither observed nor cleared.
     */
    val TABLES: Array<String> = arrayOf(
      "accounting_objects",
      "inventories",
      "employee_work_places",
      "accountingObjectControlIndicator",
      "accountingObjectControlIndicatorHistory",
      "accountingObjectSimpleAdditionalFieldValue",
      "accountingObjectVocabularyAdditionalField",
      "accountingObjectsSimpleCharacteristicValue",
      "accountingObjectsVocabularyCharacteristicValue",
      "accounting_object_union_image",
      "action_record",
      "balance_units",
      "blind_inventory",
      "blind_inventory_record",
      "blind_inventory_rules_settings",
      "blind_inventory_unknown_record",
      "bookkeepingInvoice",
      "characteristicEquipmentType",
      "controlIndicator",
      "counterparty",
      "document_system_settings",
      "documents",
      "employee_pin_code",
      "employees",
      "enums",
      "equipment_types",
      "fixed_assets_classes",
      "inventoryUser",
      "inventory_checker",
      "inventory_location",
      "inventory_nomenclature_record",
      "inventory_record",
      "inventory_rules_settings",
      "inventory_system_settings",
      "inventory_unknown_nomenclature_record",
      "label_type",
      "locationPath",
      "location_type_table",
      "locations",
      "malfunction",
      "manual_input_reason",
      "measurement_units",
      "network_sync",
      "nomenclature",
      "nomenclature_group",
      "plant",
      "plantLocationLink",
      "plantStoreLink",
      "producer",
      "projects",
      "providers",
      "push_notification",
      "quick_task",
      "recently_opened_inventories",
      "reception_item_category",
      "reserves",
      "routine_task",
      "routine_task_checklist_point",
      "routine_task_employee_record",
      "routine_task_settings",
      "simpleAdditionalField",
      "simpleCharacteristic",
      "store",
      "structural",
      "sync_events",
      "sync_info_types",
      "sync_settings",
      "terminal_info",
      "terminal_nomenclature_numerator",
      "terminal_remains_numerator",
      "transit",
      "transit_record",
      "transit_status",
      "transit_system_settings",
      "transit_type",
      "union_file",
      "vehicle",
      "vocabularyAdditionalField",
      "vocabularyAdditionalFieldValue",
      "vocabularyCharacteristic",
      "vocabularyCharacteristicEquipmentType",
      "vocabularyCharacteristicValue",
      "work_type",
      "write_tag_job",
      "write_tag_job_record",
    )
  }
}
