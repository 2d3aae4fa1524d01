/*
 * Runs a whole sync between the terminal's database and the server, and gives each table's sync
 * entity its saver and, for uploadable tables, a paged flow of local rows. The entities are built
 * once, on the first read of syncEntities. Each one gets the shared SyncEventsApi and is keyed by
 * its entity id and table name. sync() starts a server sync, uploads local changes table by table,
 * downloads each listed export part into the matching entity, finishes the sync and stores the new
 * sync times. The page loaders read the stored local-to-server time on every page, so each page
 * query is bounded by the time stored at that moment.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.data.SyncEventsApi
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.AccountingObjectVocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.AccountingObjectsVocabularyCharacteristicsDao
import com.example.union_sync_impl.dao.TerminalRemainsNumeratorDao
import com.example.union_sync_impl.dao.NomenclatureDao
import org.openapitools.client.models.NomenclatureDtoV2
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorDb
import org.openapitools.client.models.AccountingObjectUnionImageDtoV2
import org.openapitools.client.models.AccountingObjectVocabularyAdditionalFieldValueDtoV2
import org.openapitools.client.models.AccountingObjectVocabularyCharacteristicValueDtoV2
import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2
import com.example.union_sync_impl.dao.AccountingObjectSimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.accountingObjectSimpleAdditionalFieldValueQuery
import com.example.union_sync_impl.entity.AccountingObjectSimpleAdditionalFieldDb
import com.example.union_sync_impl.dao.CharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.StoreDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldValueDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicEquipmentTypeDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicValueDao
import com.example.union_sync_impl.dao.sqlBlindInventoryUnknownRecordQuery
import com.example.union_sync_impl.entity.BlindInventoryUnknownRecordDb
import org.openapitools.client.models.BlindInventoryUnknownRecordDto
import com.example.union_sync_impl.dao.CounterpartyDao
import com.example.union_sync_impl.dao.EquipmentTypeDao
import com.example.union_sync_impl.dao.NomenclatureGroupDao
import com.example.union_sync_impl.dao.ProducerDao
import com.example.union_sync_impl.data.mapper.toCounterpartyDb
import com.example.union_sync_impl.data.mapper.toEquipmentTypeDb
import com.example.union_sync_impl.data.mapper.toNomenclatureGroupDb
import com.example.union_sync_impl.data.mapper.toProducerDb
import org.openapitools.client.models.CounterpartyDtoV2
import org.openapitools.client.models.EquipmentTypeDtoV2
import org.openapitools.client.models.NomenclatureGroupDtoV2
import org.openapitools.client.models.ProducerDtoV2
import com.example.union_sync_impl.dao.BookkeepingInvoiceDao
import com.example.union_sync_impl.dao.FixedAssetsClassesDao
import com.example.union_sync_impl.dao.InventoryRulesSettingsDao
import com.example.union_sync_impl.dao.MeasurementUnitsDao
import com.example.union_sync_impl.dao.sqlTerminalNomenclatureNumeratorQuery
import com.example.union_sync_impl.dao.sqlVehicleQuery
import com.example.union_sync_impl.data.mapper.toTerminalNomenclatureNumeratorDtoV2
import com.example.union_sync_impl.data.mapper.toVehicleDto
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorDb
import com.example.union_sync_impl.entity.VehicleDb
import org.openapitools.client.models.BookkeepingInvoiceDtoV2
import org.openapitools.client.models.InventoryRulesSettingsDto
import com.example.union_sync_impl.dao.EmployeePinCodeDao
import com.example.union_sync_impl.dao.inventoryLocationQuery
import com.example.union_sync_impl.dao.writeTagJobSimpledQuery
import com.example.union_sync_impl.entity.EmployeePinCodeDb
import com.example.union_sync_impl.entity.InventoryLocationDb
import com.example.union_sync_impl.entity.WriteTagJobDb
import org.openapitools.client.models.EmployeePinCode
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.DocumentSystemSettingsDao
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.InventorySystemSettingsDao
import com.example.union_sync_impl.dao.PlantDao
import com.example.union_sync_impl.dao.PlantLocationLinkDao
import com.example.union_sync_impl.dao.PlantStoreLinkDao
import com.example.union_sync_impl.dao.AccountingObjectsSimpleCharacteristicsDao
import com.example.union_sync_impl.dao.ProjectsDao
import com.example.union_sync_impl.dao.QuickTasksDao
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.data.mapper.toRemainsDto
import com.example.union_sync_impl.data.mapper.toReserveDb
import org.openapitools.client.models.RemainsDtoV2
import com.example.union_sync_impl.dao.TransitSystemSettingsDao
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao
import com.example.union_sync_impl.dao.ActionRecordDao
import com.example.union_sync_impl.dao.DocumentDao
import com.example.union_sync_impl.dao.InventoryDao
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.PushNotificationDao
import com.example.union_sync_impl.dao.InventoryUserDao
import org.openapitools.client.models.InventoryUserDto
import com.example.union_sync_impl.data.mapper.toInventoryDb
import com.example.union_sync_impl.data.mapper.toInventoryDtoV2
import com.example.union_sync_impl.data.mapper.toPushNotificationDb
import org.openapitools.client.models.InventoryDtoV2
import com.example.union_sync_impl.data.mapper.toActionDtoV2
import com.example.union_sync_impl.data.mapper.toDocumentDb
import org.openapitools.client.models.ActionDtoV2
import org.openapitools.client.models.ActionRecordDtoV2
import com.example.union_sync_impl.dao.transit.TransitDao
import com.example.union_sync_impl.dao.transit.TransitStatusDao
import com.example.union_sync_impl.data.mapper.toTransitCrudDto
import com.example.union_sync_impl.data.mapper.toTransitDb
import com.example.union_sync_impl.sync.transit.TransitAccountingObjectRecordSyncEntity
import com.example.union_sync_impl.sync.transit.TransitSyncEntity
import com.example.union_sync_impl.dao.transit.TransitTypeDao
import com.example.union_sync_impl.data.mapper.toTransitStatusDb
import com.example.union_sync_impl.data.mapper.toTransitTypeDb
import com.example.union_sync_impl.sync.transit.TransitStatusSyncEntity
import com.example.union_sync_impl.sync.transit.TransitTypeSyncEntity
import com.example.union_sync_impl.data.mapper.toEnumDb
import com.example.union_sync_impl.entity.PlantDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.EnumDtoV2
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.dao.BalanceUnitDao
import com.example.union_sync_impl.dao.BlindInventoryDao
import com.example.union_sync_impl.dao.BlindInventoryRecordDao
import com.example.union_sync_impl.dao.BlindInventoryRulesSettingsDao
import com.example.union_sync_impl.dao.BlindInventoryUnknownRecordDao
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.ManualInputReasonDao
import com.example.union_sync_impl.dao.NetworkSyncDao
import com.example.union_sync_impl.dao.ReceptionItemCategoryDao
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.dao.TerminalNomenclatureNumeratorDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.VehicleDao
import com.example.union_sync_impl.dao.WorkTypeDao
import com.example.union_sync_impl.dao.WriteTagJobDao
import com.example.union_sync_impl.dao.WriteTagJobRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskEmployeeRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskSettingsDao
import com.example.union_sync_impl.data.mapper.toSettingsDb
import org.openapitools.client.models.RoutineTaskChecklistPointDto
import org.openapitools.client.models.RoutineTaskDto
import org.openapitools.client.models.RoutineTaskEmployeeRecordDto
import org.openapitools.client.models.RoutineTaskSettingsDto
import org.openapitools.client.models.UnionFileDto
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toInventoryLocationDto
import com.example.union_sync_impl.data.mapper.toReceptionItemCategoryDb
import com.example.union_sync_impl.data.mapper.toWriteTagJobDtoV2
import com.example.union_sync_impl.data.mapper.toWriteTagJobRecordDtoV2
import com.example.union_sync_impl.entity.NetworkSyncDb
import com.example.union_sync_impl.utils.getStringDateFromMillis
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.BlindInventoryRulesSettingsDto
import org.openapitools.client.models.ManualInputReasonDto
import org.openapitools.client.models.StarSyncRequestV2
import org.openapitools.client.models.WorkTypeDto
import org.openapitools.client.models.MalfunctionDtoV2
import org.openapitools.client.models.QuickTaskDtoV2
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.AccountingObjectUnionImageDao
import com.example.union_sync_impl.data.mapper.toAccountingObjectDb
import com.example.union_sync_impl.data.mapper.toAccountingObjectDtoV2
import org.openapitools.client.models.AccountingObjectDtoV2
import com.example.union_sync_impl.dao.EmployeeDao
import org.openapitools.client.models.EmployeeDtoV2
import org.openapitools.client.models.BlindInventoryDto
import org.openapitools.client.models.BlindInventoryRecordDto
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.data.mapper.toEntity
import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDto
import org.openapitools.client.models.InventoryNomenclatureRecordDtoV2
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao
import com.example.union_sync_impl.dao.ControlIndicatorDao
import org.openapitools.client.models.AccountingObjectControlIndicatorDto
import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto
import com.example.union_sync_impl.dao.LabelTypeDao
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.dao.SimpleAdditionalFieldDao
import com.example.union_sync_impl.dao.SimpleCharacteristicDao
import com.example.union_sync_impl.dao.VocabularyAdditionalFieldDao
import com.example.union_sync_impl.dao.VocabularyCharacteristicDao
import org.openapitools.client.models.CharacteristicDtoV2
import org.openapitools.client.models.SimpleAdditionalFieldDtoV2
import org.openapitools.client.models.VocabularyAdditionalFieldDtoV2
import org.openapitools.client.models.VocabularyCharacteristicDtoV2
import org.openapitools.client.models.LabelTypeDtoV2
import org.openapitools.client.models.LocationDtoV2
import org.openapitools.client.models.StructuralUnitDtoV2

/**
 * The sync of all tables: asks the server to start a sync, saves each export part it lists in its
 * table, sends the local changes of the uploadable tables back, and ends the sync.
 */
class SyncRepository internal constructor(
    private val syncControllerApi: SyncControllerApi,
    private val moshi: Moshi,
    private val syncDao: SyncDao,
    private val syncEventsApi: SyncEventsApi,
    private val networkSyncDao: NetworkSyncDao,
    private val enumsDao: EnumsDao,
    private val accountingObjectSimpleAdditionalFieldDao: AccountingObjectSimpleAdditionalFieldDao,
    private val employeePinCodeDao: EmployeePinCodeDao,
    private val receptionItemCategoryDao: ReceptionItemCategoryDao,
    private val balanceUnitDao: BalanceUnitDao,
    private val bookkeepingInvoiceDao: BookkeepingInvoiceDao,
    private val characteristicEquipmentTypeDao: CharacteristicEquipmentTypeDao,
    private val storeDao: StoreDao,
    private val vocabularyAdditionalFieldValueDao: VocabularyAdditionalFieldValueDao,
    private val vocabularyCharacteristicEquipmentTypeDao: VocabularyCharacteristicEquipmentTypeDao,
    private val vocabularyCharacteristicValueDao: VocabularyCharacteristicValueDao,
    private val counterpartyDao: CounterpartyDao,
    private val equipmentTypeDao: EquipmentTypeDao,
    private val nomenclatureGroupDao: NomenclatureGroupDao,
    private val producerDao: ProducerDao,
    private val fixedAssetsClassesDao: FixedAssetsClassesDao,
    private val inventoryRulesSettingsDao: InventoryRulesSettingsDao,
    private val measurementUnitsDao: MeasurementUnitsDao,
    internal val blindInventoryDao: BlindInventoryDao,
    internal val blindInventoryRecordDao: BlindInventoryRecordDao,
    private val blindInventoryRulesSettingsDao: BlindInventoryRulesSettingsDao,
    private val documentSystemSettingsDao: DocumentSystemSettingsDao,
    private val inventorySystemSettingsDao: InventorySystemSettingsDao,
    internal val blindInventoryUnknownRecordDao: BlindInventoryUnknownRecordDao,
    internal val inventoryLocationDao: InventoryLocationDao,
    internal val malfunctionDao: MalfunctionDao,
    private val manualInputReasonDao: ManualInputReasonDao,
    private val plantDao: PlantDao,
    private val projectsDao: ProjectsDao,
    internal val routineTaskChecklistPointDao: RoutineTaskChecklistPointDao,
    internal val routineTaskDao: RoutineTaskDao,
    private val routineTaskEmployeeRecordDao: RoutineTaskEmployeeRecordDao,
    private val routineTaskSettingsDao: RoutineTaskSettingsDao,
    internal val terminalNomenclatureNumeratorDao: TerminalNomenclatureNumeratorDao,
    private val transitSystemSettingsDao: TransitSystemSettingsDao,
    internal val unionFileDao: UnionFileDao,
    internal val vehicleDao: VehicleDao,
    private val workTypeDao: WorkTypeDao,
    internal val writeTagJobDao: WriteTagJobDao,
    internal val writeTagJobRecordDao: WriteTagJobRecordDao,
    internal val accountingObjectsDao: AccountingObjectDao,
    private val employeeDao: EmployeeDao,
    internal val quickTasksDao: QuickTasksDao,
    internal val reserveDao: ReserveDao,
    private val transitTypeDao: TransitTypeDao,
    private val transitStatusDao: TransitStatusDao,
    internal val transitDao: TransitDao,
    internal val transitAccountingObjectRecordDao: TransitAccountingObjectRecordDao,
    internal val documentDao: DocumentDao,
    internal val actionRecordDao: ActionRecordDao,
    internal val inventoryDao: InventoryDao,
    internal val inventoryRecordDao: InventoryRecordDao,
    private val pushNotificationDao: PushNotificationDao,
    internal val inventoryUserDao: InventoryUserDao,
    internal val inventoryUnknownNomenclatureRecordDao: InventoryUnknownNomenclatureRecordDao,
    private val plantStoreLinkDao: PlantStoreLinkDao,
    private val plantLocationLinkDao: PlantLocationLinkDao,
    internal val accountingObjectSimpleCharacteristicsDao: AccountingObjectsSimpleCharacteristicsDao,
    internal val accountingObjectUnionImageDao: AccountingObjectUnionImageDao,
    internal val accountingObjectVocabularyAdditionalFieldDao: AccountingObjectVocabularyAdditionalFieldDao,
    internal val accountingObjectVocabularyCharacteristicsDao: AccountingObjectsVocabularyCharacteristicsDao,
    internal val terminalRemainsNumeratorDao: TerminalRemainsNumeratorDao,
    private val nomenclatureDao: NomenclatureDao,
    private val controlIndicatorDao: ControlIndicatorDao,
    internal val accountingObjectControlIndicatorDao: AccountingObjectControlIndicatorDao,
    internal val accountingObjectControlIndicatorHistoryDao: AccountingObjectControlIndicatorHistoryDao,
    internal val inventoryNomenclatureRecordDao: InventoryNomenclatureRecordDao,
    private val locationDao: LocationDao,
    private val structuralDao: StructuralDao,
    private val labelTypeDao: LabelTypeDao,
    private val simpleAdditionalFieldDao: SimpleAdditionalFieldDao,
    private val vocabularyAdditionalFieldDao: VocabularyAdditionalFieldDao,
    private val simpleCharacteristicDao: SimpleCharacteristicDao,
    private val vocabularyCharacteristicDao: VocabularyCharacteristicDao,
) {
    /** The tables of the sync by the entity model id and table name that export parts give. */
    internal val syncEntities: Map<Pair<String, String>, SyncEntity<*>> by lazy {
        // Built once, on the first read of syncEntities, in the order listed here. associateBy
        // keeps that order in the map it returns, so the uploads in sync() run top to bottom
        // through this list. If two entities share an (id, table) key, the later one replaces the
        // earlier in the map, but the key keeps its first position. onEach sets syncEventsApi on
        // every entity before the map is returned, which fills the lateinit field that exportRows
        // and defaultUpload read.
        listOf(
            AccountingObjectCategorySyncEntity(syncControllerApi, moshi, ::accountingObjectCategoryDbSaver, syncDao),
            AccountingObjectStatusSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.ACCOUNTING_OBJECT_STATUS), syncDao),
            ActionBasesSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.ACTION_BASE), syncDao),
            ActionStatusSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.ACTION_STATUS), syncDao),
            ActionTypeSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.ACTION_TYPE), syncDao),
            EmployeeStatusSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.EMPLOYEE_STATUS), syncDao),
            EntityModelTypeSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.ENTITY_MODEL_TYPE), syncDao),
            InventoryStateSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.INVENTORY_STATE), syncDao),
            InventoryTypeSyncEntity(syncControllerApi, moshi, enumSaver(EnumType.INVENTORY_TYPE), syncDao),
            MalfunctionSeveritySyncEntity(syncControllerApi, moshi, enumSaver(EnumType.MALFUNCTION_SEVERITY), syncDao),
            RoutineTaskChecklistPointStatusSyncEntity(syncControllerApi, moshi, ::checklistStatusDbSaver, syncDao),
            RoutineTaskStatusSyncEntity(syncControllerApi, moshi, RoutineTaskEnumsDbSaverRef(this), syncDao),
            RoutineTaskSettingsSyncEntity(syncControllerApi, moshi, RoutineTaskSettingsDbSaverRef(this), syncDao),
            RoutineTaskSyncEntity(syncControllerApi, moshi, RoutineTaskDbSaverRef(this),
                RoutineTaskFilteredFlow(pages { offset, limit -> RoutineTaskLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            RoutineTaskChecklistPointSyncEntity(syncControllerApi, moshi, RoutineTaskChecklistPointDbSaverRef(this),
                RoutineTaskChecklistPointFilteredFlow(pages { offset, limit -> RoutineTaskChecklistPointLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            RoutineTaskEmployeeRecordSyncEntity(syncControllerApi, moshi, RoutineTaskEmployeeRecordDbSaverRef(this), syncDao),
            RoutineTaskImageBeforeSyncEntity(syncControllerApi, moshi, RoutineTaskImageDbSaverRef(this),
                RoutineTaskImageBeforeDbFilterFlow(pages { offset, limit -> RoutineTaskImageBeforeDbQuery(this)(limit, offset).map { it.toDto() } }), syncDao),
            RoutineTaskImageAfterSyncEntity(syncControllerApi, moshi, RoutineTaskImageDbSaverRef2(this),
                RoutineTaskImageAfterDbFilterFlow(pages { offset, limit -> RoutineTaskImageAfterDbQuery(this)(limit, offset).map { it.toDto() } }), syncDao),
            DocumentSystemSettingsSyncEntity(syncControllerApi, moshi, { list -> documentSystemSettingsDao.insertAll(list.map { it.toDb() }) }, syncDao),
            InventorySystemSettingsSyncEntity(syncControllerApi, moshi, { list -> inventorySystemSettingsDao.insertAll(list.map { it.toDb() }) }, syncDao),
            TransitSystemSettingsSyncEntity(syncControllerApi, moshi, { list -> transitSystemSettingsDao.insertAll(list.map { it.toDb() }) }, syncDao),
            TransitTypeSyncEntity(syncControllerApi, moshi, { list -> transitTypeDao.insertAll(list.map { it.toTransitTypeDb() }) }, syncDao),
            TransitStatusSyncEntity(syncControllerApi, moshi, { list -> transitStatusDao.insertAll(list.map { it.toTransitStatusDb() }) }, syncDao),
            ProjectRecordSyncEntity(syncControllerApi, moshi, { list -> projectsDao.insertAll(list.map { it.toDb() }) }, syncDao),
            PlantSyncEntity(syncControllerApi, moshi, { list ->
                plantDao.insertAll(list.map {
                    // Each name falls back to the other, then to an empty string. For example,
                    // name "A" with catalogItemName null stores "A" in both fields, and both null
                    // store "" in both. Both dates are converted from the server's string format
                    // to milliseconds before the insert.
                    PlantDb(it.id, it.deleted, it.dateInsert.getMillisDateFromServerFormat(), it.dateUpdate.getMillisDateFromServerFormat(),
                        catalogItemName = it.catalogItemName ?: it.name.orEmpty(), name = it.name ?: it.catalogItemName.orEmpty(), code = it.code)
                })
            }, syncDao),
            PlantStoreLinkSyncEntity(syncControllerApi, moshi, { list -> plantStoreLinkDao.insertAll(list.map { it.toDb() }) }, syncDao),
            PlantLocationLinkSyncEntity(syncControllerApi, moshi, { list -> plantLocationLinkDao.insertAll(list.map { it.toDb() }) }, syncDao),
            EmployeePinCodeSyncEntity(syncControllerApi, moshi, ::employeePinCodeDbSaver, syncDao),
            CounterpartySyncEntity(syncControllerApi, moshi, ::counterpartiesDbSaver, syncDao),
            EquipmentTypeSyncEntity(syncControllerApi, moshi, ::equipmentsDbSaver, syncDao),
            NomenclatureGroupSyncEntity(syncControllerApi, moshi, ::nomenclatureGroupsDbSaver, syncDao),
            ProducerSyncEntity(syncControllerApi, moshi, ::producersDbSaver, syncDao),
            AccountingObjectSimpleAdditionalFieldSyncEntity(syncControllerApi, moshi, { list -> accountingObjectSimpleAdditionalFieldDao.insertAll(list.map { it.toDb() }) },
                pages { offset, limit -> accountingObjectSimpleAdditionalFieldDbLoader(limit, offset).map { it.toDto() } }, syncDao),
            AccountingObjectSimpleCharacteristicsSyncEntity(syncControllerApi, moshi, { list -> accountingObjectSimpleCharacteristicsDao.insertAll(list.map { it.toDb() }) },
                AccountingObjectSimpleCharacteristicsDbFilteredFlow(pages { offset, limit -> AccountingObjectSimpleCharacteristicsDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            BlindInventoryUnknownRecordSyncEntity(syncControllerApi, moshi, ::blindInventoryUnknownRecordDbSaver,
                pages { offset, limit -> loadBlindInventoryUnknownRecords(limit, offset).map { it.toDto() } }, syncDao),
            // an equipment type's characteristics come with its links (the card reads them offline)
            CharacteristicEquipmentTypeSyncEntity(syncControllerApi, moshi, { list -> characteristicEquipmentTypeDao.insertAll(list.map { it.toDb() })
                // Two inserts per part: first the links, then each link's embedded
                // extendedCharacteristic into the simple characteristic table, which the
                // "characteristic" table entity below also fills. A link whose
                // extendedCharacteristic is null adds no characteristic row.
                simpleCharacteristicDao.insertAll(list.mapNotNull { it.extendedCharacteristic?.toDb() }) }, syncDao),
            StoreSyncEntity(syncControllerApi, moshi, { list -> storeDao.insertAll(list.map { it.toDb() }) }, syncDao),
            VocabularyAdditionalFieldValueSyncEntity(syncControllerApi, moshi, { list -> vocabularyAdditionalFieldValueDao.insertAll(list.map { it.toDb() }) }, syncDao),
            VocabularyCharacteristicEquipmentTypeSyncEntity(syncControllerApi, moshi, { list -> vocabularyCharacteristicEquipmentTypeDao.insertAll(list.map { it.toDb() })
                // Same pattern on the vocabulary side. The links go in first, then every non-null
                // extendedVocabularyCharacteristic goes into the vocabulary characteristic table,
                // which the "vocabularyCharacteristic" table entity also writes.
                vocabularyCharacteristicDao.insertAll(list.mapNotNull { it.extendedVocabularyCharacteristic?.toDb() }) }, syncDao),
            VocabularyCharacteristicValueSyncEntity(syncControllerApi, moshi, { list -> vocabularyCharacteristicValueDao.insertAll(list.map { it.toDb() }) }, syncDao),
            BookkeepingInvoiceSyncEntity(syncControllerApi, moshi, ::bookkeepingInvoiceDbSaver, syncDao),
            FixedAssetsClassesSyncEntity(syncControllerApi, moshi, { list -> fixedAssetsClassesDao.insertAll(list.map { it.toDb() }) }, syncDao),
            InventoryRulesSettingsSyncEntity(syncControllerApi, moshi, ::inventoryRulesDbSaver, syncDao),
            MeasurementUnitsRecordSyncEntity(syncControllerApi, moshi, { list -> measurementUnitsDao.insertAll(list.map { it.toDb() }) }, syncDao),
            TerminalNomenclatureNumeratorSyncEntity(syncControllerApi, moshi, { list -> terminalNomenclatureNumeratorDao.insertAll(list.map { it.toDb() }) },
                pages { offset, limit -> terminalNomenclatureNumeratorDbLoader(limit, offset).map { it.toTerminalNomenclatureNumeratorDtoV2() } }, syncDao),
            VehicleSyncEntity(syncControllerApi, moshi, { list -> vehicleDao.insertAll(list.map { it.toDb() }) },
                pages { offset, limit -> vehicleDbQuery(offset, limit).map { it.toVehicleDto() } }, syncDao),
            ReceptionCategoryItemSyncEntity(syncControllerApi, moshi, { list -> receptionItemCategoryDao.insertAll(list.map { it.toReceptionItemCategoryDb() }) }, syncDao),
            BalanceUnitSyncEntity(syncControllerApi, moshi, { list -> balanceUnitDao.insertAll(list.map { it.toDb() }) }, syncDao),
            BlindInventoryRulesSettingsSyncEntity(syncControllerApi, moshi, ::blindInventoryRulesDbSaver, syncDao),
            InventoryLocationSyncEntity(syncControllerApi, moshi, { list -> inventoryLocationDao.insertAll(list.map { it.toDb(it.extendedLocation?.locationTypeId) }) },
                pages { offset, limit -> inventoryLocationDbLoader(limit, offset).map { it.toInventoryLocationDto() } }, syncDao),
            ManualInputReasonSyncEntity(syncControllerApi, moshi, ::manualInputReasonDbSaver, syncDao),
            WorkTypeSyncEntity(syncControllerApi, moshi, ::workTypeDbSaver, syncDao),
            WriteTagJobSyncEntity(syncControllerApi, moshi, { list -> writeTagJobDao.insertAll(list.map { it.toDb() }) },
                pages { offset, limit -> writeTagJobDbQuery(limit, offset).toWriteTagJobDtoV2() }, syncDao),
            WriteTagJobRecordSyncEntity(syncControllerApi, moshi, { list -> writeTagJobRecordDao.insertAll(list.map { it.toDb() }) },
                pages { offset, limit -> WriteTagJobRecordDbQuery(this)(limit, offset).toWriteTagJobRecordDtoV2() }, syncDao),
            AccountingObjectSyncEntity(syncControllerApi, moshi, AccountingObjectDbSaverRef(this),
                AccountingObjectDbFilteredFlow(pages { offset, limit -> AccountingObjectDbLoader(this)(limit, offset).map { it.toAccountingObjectDtoV2() } }), syncDao),
            EmployeeSyncEntity(syncControllerApi, moshi, EmployeesDbSaverReference(this), syncDao),
            BlindInventorySyncEntity(syncControllerApi, moshi, BlindInventoryDbSaverRef(this),
                BlindInventoryDbNonEmptyFlow(pages { offset, limit -> BlindInventoryDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            BlindInventoryRecordSyncEntity(syncControllerApi, moshi, BlindInventoryRecordDbSaverRef(this),
                BlindInventoryRecordDbNonEmptyFlow(pages { offset, limit -> BlindInventoryRecordDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            MalfunctionSyncEntity(syncControllerApi, moshi, MalfunctionsDbSaverReference(this),
                MalfunctionDbNotEmptyFlow(pages { offset, limit -> MalfunctionDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            QuickTaskSyncEntity(syncControllerApi, moshi, QuickTaskDbSaverRef(this),
                QuickTaskDbNotEmptyFlow(pages { offset, limit -> QuickTaskDbCollector(this)(limit, offset).map { it.toDto() } }), syncDao),
            RemainsSyncEntity(syncControllerApi, moshi, ReservesDbSaverRef(this),
                RemainsDbFilterFlow(pages { offset, limit -> ReserveDbCollector(this)(limit, offset).map { it.toRemainsDto() } }), syncDao),
            TransitSyncEntity(syncControllerApi, moshi, { list -> transitDao.insertAll(list.map { it.toTransitDb() }) },
                TransitDbFilterNotFlow(pages { offset, limit -> TransitDbByLastSyncTimeLoader(this)(limit, offset).map { it.toTransitCrudDto() } }), syncDao),
            TransitAccountingObjectRecordSyncEntity(syncControllerApi, moshi, { list -> transitAccountingObjectRecordDao.insertAll(list.map { it.toDb() }) },
                TransitRecordAccountingObjectFilterNotFlow(pages { offset, limit -> TransitRecordAccountingObjectLoader(this)(offset, limit).map { it.toDto() } }), syncDao),
            DocumentSyncEntity(syncControllerApi, moshi, DocumentDbSaverRef(this),
                ActionDbFilteredFlow(pages { offset, limit -> SimpledDocumentDbLoader(this)(limit, offset).map { it.toActionDtoV2() } }), syncDao),
            ActionRecordSyncEntity(syncControllerApi, moshi, ActionRecordDbSaverFunction(this),
                ActionRecordDbFilteredFlow(pages { offset, limit -> ActionRecordDbLoader(this)(offset, limit).map { it.toDto() } }), syncDao),
            InventorySyncEntity(syncControllerApi, moshi, InventoryDbSaverRef(this),
                InventoryFilteredFlow(pages { offset, limit -> loadSimpledInventory(limit, offset).map { it.toInventoryDtoV2() } }), syncDao),
            InventoryRecordSyncEntity(syncControllerApi, moshi, { list -> inventoryRecordDao.insertAll(list.map { it.toSyncEntity().toDb() }) },
                InventoryRecordDbFilterNot(pages { offset, limit -> InventoryRecordDbLoader(this)(limit, offset).map { it.toSyncEntity(null).toDto() } }), syncDao),
            InventoryUserSyncEntity(syncControllerApi, moshi, InventoryUserDbSaverRef(this),
                InventoryUserDbNotEmptyFlow(pages { offset, limit -> InventoryUserDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            InventoryUnknownNomenclatureRecordSyncEntity(syncControllerApi, moshi, InventoryUnknownNomenclatureRecordDbSaverRef(this),
                InventoryUnknownNomenclatureRecordDbFilterNot(pages { offset, limit -> InventoryUnknownNomenclatureRecordDbLoader(this)(limit, offset).map { it.toEntity(null).toDto() } }), syncDao),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "accountingObject", "accountingObjectUnionImage", R.string.accounting_object_image_table_name,
                "accounting_object_union_image", AccountingObjectUnionImageDtoV2::class.java, { list -> accountingObjectUnionImageDao.insertAll(list.map { it.toDb() }) },
                UnionImageNotEmptyFlow(pages { offset, limit -> AccountingObjectUnionImageDbLoader(this)(offset, limit).map { it.toDto() } })),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "inventory", "inventoryNomenclatureRecord", R.string.inventory_nomenclature_record_table_name,
                "inventory_nomenclature_record", InventoryNomenclatureRecordDtoV2::class.java, { list -> inventoryNomenclatureRecordDao.insertAll(list.map { it.toDb() }) },
                InventoryNomenclatureRecordFilterFlow(pages { offset, limit -> InventoryNomenclatureRecordDbLoader(this)(offset, offset + limit).map { it.inventoryNomenclatureRecordDb.toDto() } })),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "accountingObjectVocabularyAdditionalFieldValue", "accountingObjectVocabularyAdditionalFieldValue",
                R.string.accounting_object_vocabulary_additional_table_name, "accountingObjectVocabularyAdditionalField",
                AccountingObjectVocabularyAdditionalFieldValueDtoV2::class.java, AccountingObjectVocabularyAdditionalFieldDbSaverReference(this),
                AccountingObjectVocabularyAdditionalFieldDbCollectorFilterNot(pages { offset, limit -> AccountingObjectVocabularyAdditionalFieldDbLoader(this)(limit, offset).map { it.toDto() } })),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "accountingObjectVocabularyCharacteristicValue", "accountingObjectVocabularyCharacteristicValue",
                R.string.accounting_objects_vocabulary_characteristics_field_table_name, "accountingObjectsVocabularyCharacteristicValue",
                AccountingObjectVocabularyCharacteristicValueDtoV2::class.java, { list -> accountingObjectVocabularyCharacteristicsDao.insertAll(list.map { it.toDb() }) },
                AccountingObjectVocabularyCharacteristicsDbCollectorFilterNot(pages { offset, limit -> AccountingObjectVocabularyCharacteristicsDbLoader(this)(limit, offset).map { it.toDto() } })),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "nomenclature", "nomenclature", R.string.nomenclature_table_name, "nomenclature",
                NomenclatureDtoV2::class.java, NomenclaturesDbSaverReference(this)),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "terminalRemainsNumerator", "terminalRemainsNumerator", R.string.terminal_remains_numerator_name,
                TerminalRemainsNumeratorDb.TABLE_NAME, TerminalRemainsNumeratorDtoV2::class.java, TerminalRemainsNumeratorDbSaverFunction(this),
                TerminalRemainsNumeratorFilterFlow(pages { offset, limit -> TerminalRemainsNumeratorDbLoader(this)(limit, offset).map { it.toDto() } })),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "location", "location", R.string.location_table_name, "locations",
                LocationDtoV2::class.java, { list -> locationDao.insertAll(list.map { it.toDb() }) }),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "structuralUnit", "structuralUnit", R.string.structural_table_name, "structural",
                StructuralUnitDtoV2::class.java, { list -> structuralDao.insertAll(list.map { it.toDb() }) }),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "labelType", "labelType", R.string.entity_label_type_table_name, "label_type",
                LabelTypeDtoV2::class.java, { list -> labelTypeDao.insertAll(list.map { it.toDb() }) }),
            // The catalogs of the objects' additional fields and characteristics, which the card's offline tabs name.
            TableSyncEntity(syncControllerApi, moshi, syncDao, "simpleAdditionalField", "simpleAdditionalField", R.string.accounting_objects_additional_field_table_name,
                "simpleAdditionalField", SimpleAdditionalFieldDtoV2::class.java, { list -> simpleAdditionalFieldDao.insertAll(list.map { it.toDb() }) }),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "vocabularyAdditionalField", "vocabularyAdditionalField", R.string.accounting_object_vocabulary_additional_table_name,
                "vocabularyAdditionalField", VocabularyAdditionalFieldDtoV2::class.java, { list -> vocabularyAdditionalFieldDao.insertAll(list.map { it.toDb() }) }),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "characteristic", "characteristic", R.string.accounting_objects_characteristics_field_table_name,
                "simpleCharacteristic", CharacteristicDtoV2::class.java, { list -> simpleCharacteristicDao.insertAll(list.map { it.toDb() }) }),
            TableSyncEntity(syncControllerApi, moshi, syncDao, "vocabularyCharacteristic", "vocabularyCharacteristic", R.string.accounting_objects_vocabulary_characteristics_field_table_name,
                "vocabularyCharacteristic", VocabularyCharacteristicDtoV2::class.java, { list -> vocabularyCharacteristicDao.insertAll(list.map { it.toDb() }) }),
            ControlIndicatorSyncEntity(syncControllerApi, moshi, { list -> controlIndicatorDao.insertAll(list.map { it.toDb() }) }, syncDao),
            AccountingObjectControlIndicatorSyncEntity(syncControllerApi, moshi, AccountingObjectControlIndicatorDbSaverRef(this),
                AccountingObjectControlIndicatorDbFilteredFlow(pages { offset, limit -> AccountingObjectControlIndicatorDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
            AccountingObjectControlIndicatorHistorySyncEntity(syncControllerApi, moshi, AccountingObjectControlIndicatorHistoryDbSaverRef(this),
                AccountingObjectControlIndicatorHistoryDbFilteredFlow(pages { offset, limit -> AccountingObjectControlIndicatorHistoryDbLoader(this)(limit, offset).map { it.toDto() } }), syncDao),
        ).onEach { it.syncEventApi = syncEventsApi }.associateBy { it.id to it.table }
    }

    // Returns 0 when no sync row is stored, as on a first sync. The page loaders below call it
    // once per page, so each page query reads the stored row again.
    suspend fun getLocalToServerLastSyncTime(): Long = networkSyncDao.getNetworkSync()?.localToServerLastSyncTime ?: 0L

    // Falls back to 0 in the same way for the server-to-local time. sync() reads the stored row
    // directly instead, because it also needs that row to copy at the end.
    suspend fun getServerToLocalLastSyncTime(): Long = networkSyncDao.getNetworkSync()?.serverToLocalLastSyncTime ?: 0L

    /**
     * One whole sync. The server is told when this terminal last took its data; each export part
     * goes to the table that its entity model and table name give, parts of other tables are
     * skipped. The local changes since the last sync go up before the download, so that the rows it
     * brings back do not overwrite them. Once the server has ended the sync, the server-to-local
     * time moves to the start of this sync, and the local-to-server time to its end: the rows it
     * saved and sent are no local changes, so that they do not go back and forth with every sync.
     */
    suspend fun sync(appVersion: String, deviceId: String, localChanges: Long) {
        // Taken before the start request and stored at the end as the server-to-local time. The
        // next sync then asks from the moment this one began, not from when it finished.
        val startTime = System.currentTimeMillis()
        // Read once and kept. Its server-to-local time goes into the start request. At the end the
        // same row is copied with the new times, or a default NetworkSyncDb when it is null on a
        // first sync, so its other fields carry over.
        val lastSync = networkSyncDao.getNetworkSync()
        // The reply gives the sync id that every later upload, export and finish call names. It
        // also holds the list of export parts that the download loop walks.
        val info = syncControllerApi.apiSyncStartPost(
            StarSyncRequestV2(getStringDateFromMillis(lastSync?.serverToLocalLastSyncTime), deviceId, appVersion)
        )
        // Announces the import total with isAllCount = true before any part is read. The loop
        // below reports each part's count on its own, without passing isAllCount. This is also the
        // first read of syncEntities in sync(), so the map is built here if it has not been built
        // yet.
        syncEventsApi.emitSyncInfoType(SyncInfoType.ItemCountImport(ServerItemCount(syncEntities, info).count(), isAllCount = true))
        // The export total is the caller's localChanges as given. It is not compared with the rows
        // the uploads send; those report their own counts, one part at a time.
        syncEventsApi.emitSyncInfoType(SyncInfoType.ItemCountExport(localChanges, isAllCount = true))
        // Uploads run before any download, one entity after another in the map's order, all under
        // info.id. If any upload throws, sync() stops there: no part is downloaded, the finish
        // call is not made and no new times are stored, so the next sync starts from the same
        // stored times.
        syncEntities.values.filterIsInstance<UploadableSyncEntity>().forEach { it.upload(info.id) }
        // Parts are handled in the server's order, not the map's. A part whose (entity model id,
        // table) pair has no entry in syncEntities is skipped without being read or counted.
        info.exportPartBufferInformation.exportPartsInformation.forEach { part ->
            val entity = syncEntities[part.entityModel.id to part.table] ?: return@forEach
            // Each part is fetched, parsed and saved before the next one is requested, so parts
            // are processed strictly one at a time.
            entity.exportFromServer(info.id, part.id)
            // Reports the server's count for the part, or 0 when the server sends none. The number
            // of rows actually parsed and saved is only logged inside exportRows, not reported
            // here.
            syncEventsApi.emitSyncInfoType(SyncInfoType.ItemCountImport(part.count?.toLong() ?: 0))
        }
        // Sent only after every upload and every matching part have completed. An earlier throw
        // skips it.
        syncControllerApi.apiSyncSyncIdFinishPost(info.id)
        // Worked numbers: a sync that starts at 1,000 ms and whose finish call returns at 9,000 ms
        // stores serverToLocalLastSyncTime = 1,000, localToServerLastSyncTime = 9,000 and isSynced
        // = true. The end time is read after the finish call, so it comes after every save and
        // upload of this sync.
        networkSyncDao.insert(
            (lastSync ?: NetworkSyncDb()).copy(
                isSynced = true,
                localToServerLastSyncTime = System.currentTimeMillis(),
                serverToLocalLastSyncTime = startTime
            )
        )
    }

    // Returns a new saver lambda that maps every row with the given EnumType. Many enum entities
    // above share enumsDao and differ only by this type. An empty part still reaches insertAll,
    // with an empty list.
    private fun enumSaver(type: EnumType): suspend (List<EnumDtoV2>) -> Unit =
        { list -> enumsDao.insertAll(list.map { it.toEnumDb(type) }) }

    /** The local rows that a page query gives, page by page, as lists of server objects. */
    private fun <T> pages(page: suspend (offset: Long, limit: Long) -> List<T>): Flow<List<T>> = flow {
        // The block runs only when the flow is collected, and it restarts at offset 0 on every
        // collection. Offset counts the rows already returned and grows by each page's size, not
        // by PAGE_SIZE.
        var offset = 0L
        // A do-while loop: the first page is always queried, even when the table is empty.
        do {
            // The page function receives (offset, limit) in that order. Each call site in the
            // entity list maps that pair onto its own loader's parameters.
            val list = page(offset, PAGE_SIZE)
            // Empty lists are dropped; non-empty lists pass through unchanged and in order.
            if (list.isNotEmpty()) emit(list)
            // Worked example with PAGE_SIZE 500. 1,200 rows give pages of 500, 500 and 200, and
            // the short page ends the loop. Exactly 1,000 rows give 500, 500 and then an empty
            // page, which is queried but not emitted, and ends the loop. An empty table gives one
            // query and no emission.
            offset += list.size
        } while (list.size.toLong() == PAGE_SIZE)
    }

    /**
     * Loads one page (limit, offset) of the locations changed since the last sync. The last local-to-server sync time is
     * read again on every call.
     */
    private suspend fun inventoryLocationDbLoader(limit: Long, offset: Long): List<InventoryLocationDb> =
        inventoryLocationDao.getAll(
            inventoryLocationQuery(
                limit = limit,
                offset = offset,
                updateDate = getLocalToServerLastSyncTime(),
                isNonCancel = false,
            )
        )

    /**
     * Загрузить нумераторы номенклатуры из БД с учётом времени последней синхронизации с сервером.
     */
    private suspend fun terminalNomenclatureNumeratorDbLoader(limit: Long, offset: Long): List<TerminalNomenclatureNumeratorDb> {
        // The local-to-server last sync time is read on every call, so each load uses its current
        // value; the false flag goes to the query builder as is.
        return terminalNomenclatureNumeratorDao.getAllNomenclatureNumerators(
            sqlTerminalNomenclatureNumeratorQuery(limit, offset, getLocalToServerLastSyncTime(), false)
        )
    }

    /**
     * Pages the vehicles changed since the last sync, deleted ones included, by skip and top. The last sync time is re-read on every call.
     */
    private suspend fun vehicleDbQuery(skip: Long, top: Long): List<VehicleDb> {
        // Named arguments map top to limit and skip to offset. pages calls this loader with
        // (offset, limit), which lands in (skip, top), so the two orders line up.
        return  vehicleDao.getAll(
            sqlVehicleQuery(
                isNonCancel = false, limit = top, offset = skip,
                updateDate = getLocalToServerLastSyncTime()
            )
        )
    }

    /**
     * Loads one page (limit, offset) of the rows changed since the last sync; the sync time is read
     * on every call, not cached.
     */
    private suspend fun accountingObjectSimpleAdditionalFieldDbLoader(limit: Long, offset: Long): List<AccountingObjectSimpleAdditionalFieldDb> {
        // Fetched before the query is built, so one page uses a single time value. The query
        // builder receives it as its third positional argument, after limit and offset.
        val localToServerLastTime = getLocalToServerLastSyncTime()
        // A local alias only. getAll runs on the same DAO that this table's saver lambda inserts
        // into.
        val dao = accountingObjectSimpleAdditionalFieldDao
        // Arguments are positional, so their order must match the query builder's parameters.
        return dao.getAll(
            accountingObjectSimpleAdditionalFieldValueQuery(
                limit,
                offset,
                localToServerLastTime,
                false,
            )
        )
    }

    /**
     * 加载盲盘未知库记录实体列表，调用 Dao.getAll(sql)。
     */
    private suspend fun loadBlindInventoryUnknownRecords(
        limit: Long,
        offset: Long
    ): List<BlindInventoryUnknownRecordDb> {
        // The stored local-to-server sync time is read again on every call rather than cached;
        // logically deleted rows are loaded too.
        val last = getLocalToServerLastSyncTime()
        // Named arguments, so their order does not matter here. The rows are returned as database
        // entities, and the pages call site maps them to DTOs.
        return blindInventoryUnknownRecordDao.getAll(
            sqlBlindInventoryUnknownRecordQuery(
                updateDate = last,
                offset = offset,
                limit = limit,
                isNonCancel = false
            )
        )
    }

    // Returns database rows. The pages call site converts the whole page list at once with
    // toWriteTagJobDtoV2, not one element at a time.
    private suspend fun writeTagJobDbQuery(
        limit: Long,
        offset: Long
    ): List<WriteTagJobDb> {
        // The last local-to-server sync time is read again on every call, so each query uses the
        // current value, not one cached at construction.
        val lastSync = getLocalToServerLastSyncTime()
        // Unlike the other loaders here, the query is built without an isNonCancel argument.
        val query = writeTagJobSimpledQuery(
            limit = limit,
            offset = offset,
            updateDate = lastSync
        );
        // One database read per page. An empty result ends the paging in pages.
        return writeTagJobDao.getAll(query);
    }

    // Bound as ::accountingObjectCategoryDbSaver in the entity list. Each call builds a fresh enum
    // lambda for ACCOUNTING_CATEGORY and applies it at once.
    internal suspend fun accountingObjectCategoryDbSaver(list: List<EnumDtoV2>) = enumSaver(EnumType.ACCOUNTING_CATEGORY)(list)
    // Bound as ::checklistStatusDbSaver. Checklist statuses go into the shared enum table, mapped
    // with ROUTINE_TASK_CHECKLIST_STATUS.
    internal suspend fun checklistStatusDbSaver(list: List<EnumDtoV2>) = enumSaver(EnumType.ROUTINE_TASK_CHECKLIST_STATUS)(list)
    // Writes to the same enum table as the other enum savers, with every row mapped under
    // ROUTINE_TASK_STATUS.
    internal suspend fun routineTaskEnumsDbSaver(list: List<EnumDtoV2>) = enumSaver(EnumType.ROUTINE_TASK_STATUS)(list)
    // A null list is treated as empty, and insertAll is still called, with an empty list.
    internal suspend fun routineTaskSettingsDbSaver(list: List<RoutineTaskSettingsDto>?) = routineTaskSettingsDao.insertAll(list.orEmpty().map { it.toSettingsDb() })
    // Null elements are dropped before mapping, so a part whose list holds nulls saves only its
    // non-null rows.
    internal suspend fun routineTaskDbSaver(list: List<RoutineTaskDto?>) = routineTaskDao.insertAll(list.filterNotNull().map { it.toDb() })
    // Same null handling as the settings saver: a null list becomes an empty insert, not an error.
    internal suspend fun routineTaskChecklistPointDbSaver(list: List<RoutineTaskChecklistPointDto>?) = routineTaskChecklistPointDao.insertAll(list.orEmpty().map { it.toDb() })
    // A null list again becomes an empty insert.
    internal suspend fun routineTaskEmployeeRecordDbSaver(list: List<RoutineTaskEmployeeRecordDto>?) = routineTaskEmployeeRecordDao.insertAll(list.orEmpty().map { it.toDb() })
    // Routine task image rows arrive as UnionFileDto and are stored through unionFileDao. Null
    // elements are dropped first.
    internal suspend fun routineTaskImageDbSaver(list: List<UnionFileDto?>) = unionFileDao.insertAll(list.filterNotNull().map { it.toDb() })
    // Bound as ::employeePinCodeDbSaver. Each row is built directly as EmployeePinCodeDb from
    // employeeId and pinCode, with no mapper. A null list inserts an empty list.
    internal suspend fun employeePinCodeDbSaver(list: List<EmployeePinCode>?) =
        employeePinCodeDao.insertAll(list.orEmpty().map { EmployeePinCodeDb(it.employeeId, it.pinCode) })
    // Bound as ::counterpartiesDbSaver. Each row is mapped one to one with toCounterpartyDb.
    internal suspend fun counterpartiesDbSaver(list: List<CounterpartyDtoV2>) = counterpartyDao.insertAll(list.map { it.toCounterpartyDb() })
    // Bound as ::equipmentsDbSaver. Each row is mapped one to one with toEquipmentTypeDb.
    internal suspend fun equipmentsDbSaver(list: List<EquipmentTypeDtoV2>) = equipmentTypeDao.insertAll(list.map { it.toEquipmentTypeDb() })
    // Passed by reference to NomenclatureGroupSyncEntity, whose saveInDb hands each downloaded
    // part here.
    internal suspend fun nomenclatureGroupsDbSaver(list: List<NomenclatureGroupDtoV2>) = nomenclatureGroupDao.insertAll(list.map { it.toNomenclatureGroupDb() })
    // Passed by reference to ProducerSyncEntity, whose saveInDb hands each downloaded part here.
    internal suspend fun producersDbSaver(list: List<ProducerDtoV2>) = producerDao.insertAll(list.map { it.toProducerDb() })
    // Passed to BlindInventoryUnknownRecordSyncEntity. Its uploads page the same DAO through
    // loadBlindInventoryUnknownRecords.
    internal suspend fun blindInventoryUnknownRecordDbSaver(list: List<BlindInventoryUnknownRecordDto>) = blindInventoryUnknownRecordDao.insertAll(list.map { it.toDb() })
    // Tolerates both a null list and null elements: orEmpty runs first, then filterNotNull.
    internal suspend fun bookkeepingInvoiceDbSaver(list: List<BookkeepingInvoiceDtoV2?>?) = bookkeepingInvoiceDao.insertAll(list.orEmpty().filterNotNull().map { it.toDb() })
    // Only null elements are dropped. The list itself is non-null in this signature.
    internal suspend fun inventoryRulesDbSaver(list: List<InventoryRulesSettingsDto?>) = inventoryRulesSettingsDao.insertAll(list.filterNotNull().map { it.toDb() })
    // Same double null handling as the bookkeeping invoice saver.
    internal suspend fun blindInventoryRulesDbSaver(list: List<BlindInventoryRulesSettingsDto?>?) = blindInventoryRulesSettingsDao.insertAll(list.orEmpty().filterNotNull().map { it.toDb() })
    // Bound as ::manualInputReasonDbSaver. Each row is mapped one to one and the part goes in one
    // insertAll call.
    internal suspend fun manualInputReasonDbSaver(list: List<ManualInputReasonDto>) = manualInputReasonDao.insertAll(list.map { it.toDb() })
    // Bound as ::workTypeDbSaver. Each row is mapped one to one.
    internal suspend fun workTypeDbSaver(list: List<WorkTypeDto>) = workTypeDao.insertAll(list.map { it.toDb() })

    // Maps each accounting object with toAccountingObjectDb and inserts the whole part in one
    // insertAll call.
    internal suspend fun accountingObjectDbSaver(list: List<AccountingObjectDtoV2>) = accountingObjectsDao.insertAll(list.map { it.toAccountingObjectDb() })
    // Maps each employee with toEmployeeDb and inserts the part in one call.
    internal suspend fun employeesDbSaver(list: List<EmployeeDtoV2>) = employeeDao.insertAll(list.map { it.toEmployeeDb() })
    // Two inserts from the same list: first the blind inventories, then one notification row for
    // each of them.
    internal suspend fun blindInventoryDbSaver(list: List<BlindInventoryDto>) {
        blindInventoryDao.insertAll(list.map { it.toDb() })
        // Runs after the blind inventory insert. If that insert throws, no notification rows are
        // written for the part.
        pushNotificationDao.insertAll(list.map { it.toPushNotificationDb() })
    }
    // Uses the same two-step save as blindInventoryDbSaver, so every downloaded inventory also
    // yields a push notification row.
    internal suspend fun inventoryDbSaver(list: List<InventoryDtoV2>) {
        inventoryDao.insertAll(list.map { it.toInventoryDb() })
        // Runs after the inventory insert and maps the same list a second time.
        pushNotificationDao.insertAll(list.map { it.toPushNotificationDb() })
    }
    // Maps each inventory user with toDb and inserts the part in one call.
    internal suspend fun inventoryUserDbSaver(list: List<InventoryUserDto>) = inventoryUserDao.insertAll(list.map { it.toDb() })
    // Mapped in two steps, toEntity(null) and then toDb. This mirrors the upload side, which uses
    // toEntity(null).toDto().
    internal suspend fun inventoryUnknownNomenclatureRecordDbSaver(list: List<InventoryUnknownNomenclatureRecordDto>) =
        inventoryUnknownNomenclatureRecordDao.insertAll(list.map { it.toEntity(null).toDb() })
    // Maps each blind inventory record with toDb and inserts the part in one call.
    internal suspend fun blindInventoryRecordDbSaver(list: List<BlindInventoryRecordDto>) = blindInventoryRecordDao.insertAll(list.map { it.toDb() })
    // Maps each malfunction with toDb and inserts the part in one call.
    internal suspend fun malfunctionsDbSaver(list: List<MalfunctionDtoV2>) = malfunctionDao.insertAll(list.map { it.toDb() })
    internal suspend fun documentDbSaver(list: List<ActionDtoV2>) = documentDao.insertAll(list.map { it.toDocumentDb() })
    // Maps each action record with toDb and inserts the part in one call.
    internal suspend fun actionRecordDbSaver(list: List<ActionRecordDtoV2>) = actionRecordDao.insertAll(list.map { it.toDb() })
    // Vocabulary additional field values go to accountingObjectVocabularyAdditionalFieldDao,
    // mapped one to one.
    internal suspend fun accountingObjectVocabularyAdditionalFieldDbSaver(list: List<AccountingObjectVocabularyAdditionalFieldValueDtoV2>) =
        accountingObjectVocabularyAdditionalFieldDao.insertAll(list.map { it.toDb() })
    // Maps each nomenclature with toDb and inserts the part in one call into nomenclatureDao.
    internal suspend fun nomenclaturesDbSaver(list: List<NomenclatureDtoV2>) = nomenclatureDao.insertAll(list.map { it.toDb() })
    // Maps each remains numerator row with toDb and inserts the part into
    // terminalRemainsNumeratorDao.
    internal suspend fun terminalRemainsNumeratorDbSaver(list: List<TerminalRemainsNumeratorDtoV2>) = terminalRemainsNumeratorDao.insertAll(list.map { it.toDb() })
    // Maps each quick task with toDb and inserts the part in one call into quickTasksDao.
    internal suspend fun quickTaskDbSaver(list: List<QuickTaskDtoV2>) = quickTasksDao.insertAll(list.map { it.toDb() })
    // Mapped in two steps, toSyncEntity and then toReserveDb. The upload side maps reserves back
    // with toRemainsDto.
    internal suspend fun reservesDbSaver(list: List<RemainsDtoV2>) = reserveDao.insertAll(list.map { it.toSyncEntity().toReserveDb() })
    // Maps each control indicator link with toDb and inserts the part in one call.
    internal suspend fun accountingObjectControlIndicatorDbSaver(list: List<AccountingObjectControlIndicatorDto>) =
        accountingObjectControlIndicatorDao.insertAll(list.map { it.toDb() })
    // Maps each control indicator history row with toDb and inserts the part in one call.
    internal suspend fun accountingObjectControlIndicatorHistoryDbSaver(list: List<AccountingObjectControlIndicatorHistoryDto>) =
        accountingObjectControlIndicatorHistoryDao.insertAll(list.map { it.toDb() })

    // Holds the page size that every paged loader shares through pages.
    private companion object {
        // The number of rows per page query. pages stops as soon as a query returns fewer rows
        // than this, so a table of 499 rows takes one query and 500 rows take two.
        const val PAGE_SIZE = 500L
    }
}
