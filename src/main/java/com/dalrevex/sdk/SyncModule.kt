/*
 * Sets up a Koin container for the sync layer: each sync API interface is bound to its
 * implementation, one Room UnionDatabase is built with its schema migrations, and each DAO is
 * taken from an accessor on that database. Resolution runs downward: an API factory asks for DAOs
 * and other APIs through get(), each DAO factory asks for the database, and the database asks for
 * an Android Context. UnionDatabase, SyncEventsApi, SyncEventRepository and SyncInfoRepository are
 * singles, and every other definition is a factory, so each injection of a factory builds a new
 * object along with every factory-bound dependency beneath it. All DAOs share one database
 * instance. Koin looks up definitions by type when they are requested, so their order in this
 * block does not matter.
 */
package com.dalrevex.sdk

import android.content.Context

import androidx.room.Room

import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.AccountingObjectUnionImageSyncApi
import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.data.ActionRecordSyncApi
import com.example.union_sync_api.data.ActiveDirectorySyncApi
import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.BlindInventoryRulesSettingsApi
import com.example.union_sync_api.data.BlindInventorySyncApi
import com.example.union_sync_api.data.BlindInventoryUnknownRecordApi
import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.example.union_sync_api.data.CounterpartySyncApi
import com.example.union_sync_api.data.DismountingSyncApi
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.EquipmentTypeSyncApi
import com.example.union_sync_api.data.FirebaseTokenSyncApi
import com.example.union_sync_api.data.FixedAssetsClassesSyncApi
import com.example.union_sync_api.data.InventoryCheckerSyncApi
import com.example.union_sync_api.data.InventoryLocationSyncApi
import com.example.union_sync_api.data.InventoryNomenclatureRecordSyncApi
import com.example.union_sync_api.data.InventoryRecordSyncApi
import com.example.union_sync_api.data.InventoryRulesSettingsApi
import com.example.union_sync_api.data.InventorySyncApi
import com.example.union_sync_api.data.InventoryUnknownNomenclatureRecordApi
import com.example.union_sync_api.data.LabelTypeSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.data.ManageSyncDataApi
import com.example.union_sync_api.data.MeasurementUnitsSyncApi
import com.example.union_sync_api.data.MountingSyncApi
import com.example.union_sync_api.data.NetworkSyncApi
import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import com.example.union_sync_api.data.NomenclatureSyncApi
import com.example.union_sync_api.data.PlantLocationLinkApi
import com.example.union_sync_api.data.PlantStoreLinkApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.PrintJobSyncApi
import com.example.union_sync_api.data.ProducerSyncApi
import com.example.union_sync_api.data.ProjectsSyncApi
import com.example.union_sync_api.data.PushNotificationApi
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.data.ReceptionItemCategorySyncApi
import com.example.union_sync_api.data.ReserveSyncApi
import com.example.union_sync_api.data.RoutineTaskSyncApi
import com.example.union_sync_api.data.ServerInformationSyncApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.data.SyncEventsApi
import com.example.union_sync_api.data.SyncSettingsSyncApi
import com.example.union_sync_api.data.TerminalInfoSyncApi
import com.example.union_sync_api.data.TerminalNomenclatureNumeratorSyncApi
import com.example.union_sync_api.data.TerminalRemainsNumeratorSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.data.VehiclesSyncApi
import com.example.union_sync_api.data.WorkTypeSyncApi
import com.example.union_sync_api.data.WriteTagJobRecordSyncApi
import com.example.union_sync_api.data.WriteTagJobSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.dao.AccountingObjectDao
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
import com.example.union_sync_impl.dao.EmployeePinCodeDao
import com.example.union_sync_impl.dao.EmployeeWorkPlaceDao
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.EquipmentTypeDao
import com.example.union_sync_impl.dao.FixedAssetsClassesDao
import com.example.union_sync_impl.dao.InventoryCheckerDao
import com.example.union_sync_impl.dao.InventoryDao
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.InventoryRulesSettingsDao
import com.example.union_sync_impl.dao.InventorySystemSettingsDao
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryUserDao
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
import com.example.union_sync_impl.data.AccountingObjectAdditionalFieldsSyncApiImpl
import com.example.union_sync_impl.data.AccountingObjectSyncApiImpl
import com.example.union_sync_impl.data.AccountingObjectUnionImageSyncApiImpl
import com.example.union_sync_impl.data.AccountingObjectsCharacteristicSyncApiImpl
import com.example.union_sync_impl.data.ActionRecordSyncApiImpl
import com.example.union_sync_impl.data.ActiveDirectorySyncApiImpl
import com.example.union_sync_impl.data.AllSyncImpl
import com.example.union_sync_impl.data.BalanceUnitSyncApiImpl
import com.example.union_sync_impl.data.BlindInventoryRulesSettingsApiImpl
import com.example.union_sync_impl.data.BlindInventorySyncApiImpl
import com.example.union_sync_impl.data.BlindInventoryUnknownRecordApiImpl
import com.example.union_sync_impl.data.BookkeepingInvoiceSyncApiImpl
import com.example.union_sync_impl.data.CounterpartySyncApiImpl
import com.example.union_sync_impl.data.DismountingSyncApiImpl
import com.example.union_sync_impl.data.DocumentSyncApiImpl
import com.example.union_sync_impl.data.EmployeeSyncApiImpl
import com.example.union_sync_impl.data.EnumsSyncApiImpl
import com.example.union_sync_impl.data.EquipmentTypeSyncApiImpl
import com.example.union_sync_impl.data.FirebaseTokenSyncApiImpl
import com.example.union_sync_impl.data.FixedAssetsClassesSyncApiImpl
import com.example.union_sync_impl.data.InventoryCheckerSyncApiImpl
import com.example.union_sync_impl.data.InventoryLocationSyncApiImpl
import com.example.union_sync_impl.data.InventoryNomenclatureRecordSyncApiImpl
import com.example.union_sync_impl.data.InventoryRecordSyncApiImpl
import com.example.union_sync_impl.data.InventoryRulesSettingsApiImpl
import com.example.union_sync_impl.data.InventorySyncApiImpl
import com.example.union_sync_impl.data.InventoryUnknownNomenclatureRecordApiImpl
import com.example.union_sync_impl.data.LabelTypeSyncApiImpl
import com.example.union_sync_impl.data.LocationSyncApiImpl
import com.example.union_sync_impl.data.MalfunctionSyncApiImpl
import com.example.union_sync_impl.data.ManageSyncDataImpl
import com.example.union_sync_impl.data.MeasurementUnitsSyncApiImpl
import com.example.union_sync_impl.data.MountingSyncApiImpl
import com.example.union_sync_impl.data.NetworkSyncApiImpl
import com.example.union_sync_impl.data.NomenclatureGroupSyncApiImpl
import com.example.union_sync_impl.data.NomenclatureSyncApiImpl
import com.example.union_sync_impl.data.PlantLocationLinkApiImpl
import com.example.union_sync_impl.data.PlantStoreLinkApiImpl
import com.example.union_sync_impl.data.PlantsSyncApiImpl
import com.example.union_sync_impl.data.PrintJobSyncApiImpl
import com.example.union_sync_impl.data.ProducerSyncApiImpl
import com.example.union_sync_impl.data.ProjectsSyncApiImpl
import com.example.union_sync_impl.data.PushNotificationApiImpl
import com.example.union_sync_impl.data.QuickTasksSyncApiImpl
import com.example.union_sync_impl.data.ReceptionCategoryItemSyncApiImpl
import com.example.union_sync_impl.data.ReserveSyncApiImpl
import com.example.union_sync_impl.data.RoutineTaskSyncApiImpl
import com.example.union_sync_impl.data.ServerInformationSyncApiImpl
import com.example.union_sync_impl.data.StoresSyncApiImpl
import com.example.union_sync_impl.data.StructuralSyncApiImpl
import com.example.union_sync_impl.data.SyncSettingsSyncApiImpl
import com.example.union_sync_impl.data.TerminalInfoSyncApiImpl
import com.example.union_sync_impl.data.TerminalNomenclatureNumeratorSyncApiImpl
import com.example.union_sync_impl.data.TerminalRemainsNumeratorSyncApiImpl
import com.example.union_sync_impl.data.TransitSyncApiImpl
import com.example.union_sync_impl.data.VehiclesSyncApiImpl
import com.example.union_sync_impl.data.WorkTypeSyncApiImpl
import com.example.union_sync_impl.data.WriteTagJobRecordSyncApiImpl
import com.example.union_sync_impl.data.WriteTagJobSyncApiImpl
import com.example.union_sync_impl.data.logging.SyncEventDao
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.example.union_sync_impl.data.logging.SyncEventsImpl
import com.example.union_sync_impl.data.logging.SyncInfoDao
import com.example.union_sync_impl.migration.MIGRATION_140_141
import com.example.union_sync_impl.migration.MIGRATION_141_142
import com.example.union_sync_impl.migration.MIGRATION_142_143
import com.example.union_sync_impl.migration.MIGRATION_143_144
import com.example.union_sync_impl.migration.MIGRATION_144_145
import com.example.union_sync_impl.migration.MIGRATION_145_146
import com.example.union_sync_impl.migration.MIGRATION_146_147
import com.example.union_sync_impl.migration.MIGRATION_147_148
import com.example.union_sync_impl.migration.MIGRATION_148_149
import com.example.union_sync_impl.migration.MIGRATION_149_150
import com.example.union_sync_impl.migration.MIGRATION_150_151
import com.example.union_sync_impl.migration.MIGRATION_151_152
import com.example.union_sync_impl.migration.MIGRATION_152_153
import com.example.union_sync_impl.migration.MIGRATION_153_154
import com.example.union_sync_impl.migration.MIGRATION_154_155
import com.example.union_sync_impl.migration.MIGRATION_155_156
import com.example.union_sync_impl.migration.MIGRATION_156_157
import com.example.union_sync_impl.migration.MIGRATION_157_158
import com.example.union_sync_impl.migration.MIGRATION_158_159
import com.example.union_sync_impl.migration.MIGRATION_159_160
import com.example.union_sync_impl.migration.MIGRATION_160_161
import com.example.union_sync_impl.migration.MIGRATION_161_162
import com.example.union_sync_impl.migration.MIGRATION_162_163
import com.example.union_sync_impl.migration.MIGRATION_163_164
import com.example.union_sync_impl.migration.MIGRATION_164_165
import com.example.union_sync_impl.migration.MIGRATION_165_166
import com.example.union_sync_impl.migration.MIGRATION_166_167
import com.example.union_sync_impl.migration.MIGRATION_167_168
import com.example.union_sync_impl.migration.MIGRATION_168_169
import com.example.union_sync_impl.migration.MIGRATION_169_170
import com.example.union_sync_impl.migration.MIGRATION_170_171
import com.example.union_sync_impl.sync.SyncInfoRepository
import com.example.union_sync_impl.sync.SyncRepository

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * As a Kotlin object, SyncModule holds exactly one Module value, created the first time the object
 * is accessed. The definitions inside are lambdas that Koin stores and runs only when their type
 * is requested, so loading this module constructs no API, DAO or database.
 */
object SyncModule {

    /**
     * The module DSL only records definitions. A missing dependency or a failing constructor shows
     * up when a type is first resolved, not when the module is declared or loaded.
     */
    val module: Module = module {

        // Each get() takes its type from the constructor parameter it fills, so the compiler
        // checks the types. Whether the container has a definition for each type is known only
        // when Koin runs this lambda. Because this is a factory, the lambda runs on every
        // injection of NomenclatureGroupSyncApi and returns a new object each time.
        factory<NomenclatureGroupSyncApi> { NomenclatureGroupSyncApiImpl(get(), get(), get()) }
        // Ten dependencies are resolved on each injection. Any that are factory-bound APIs bring
        // their own dependencies with them, so a single EmployeeSyncApi request can build several
        // DAOs and further API objects.
        factory<EmployeeSyncApi> { EmployeeSyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get() ) }
        // Same shape as the nomenclature group binding: three dependencies, inferred from the
        // constructor and rebuilt on every injection.
        factory<ProducerSyncApi> { ProducerSyncApiImpl(get(), get(), get()) }
        // The named arguments are checked against the constructor's parameter names at compile
        // time, so renaming or reordering parameters cannot silently shift a dependency. This
        // definition pulls in the location, structural, additional-field, characteristic, enums,
        // employee, balance unit and plant APIs, all of them factories. Each injection therefore
        // builds all of those and their own dependencies again. None of them may depend back on
        // AccountingObjectSyncApi: Koin does not break cycles between definitions, and resolution
        // would recurse until the stack overflows.
        factory<AccountingObjectSyncApi> {
            AccountingObjectSyncApiImpl(
                accountingObjectDao = get(),
                accountingObjectsApi = get(),
                locationSyncApi = get(),
                structuralSyncApi = get(),
                accountingObjectAdditionalFieldsSyncApi = get(),
                accountingObjectCharacteristicSyncApi = get(),
                fileApi = get(),
                enumsSyncApi = get(),
                accountingObjectsSyncApi = get(),
                employeeSyncApi = get(),
                balanceUnitSyncApi = get(),
                plantSyncApi = get()
            )
        }
        // Twelve dependencies are resolved per injection, and every factory-bound one among them
        // is a new instance each time.
        factory<InventorySyncApi> { InventorySyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The eighteen arguments are positional, so a constructor change needs the get() count here
        // to follow it.
        factory<DocumentSyncApi> { DocumentSyncApiImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        ) }
        // When two constructor parameters share a type, positional get() calls give both of them
        // an object from the same definition. Swapping such parameters in the constructor compiles
        // without error and is not detected here.
        factory<StructuralSyncApi> { StructuralSyncApiImpl(get(), get()) }
        // Two dependencies, resolved again on every injection because this binding is a factory.
        factory<LocationSyncApi> { LocationSyncApiImpl(get(), get()) }
        factory<CounterpartySyncApi> { CounterpartySyncApiImpl(get(), get()) }
        factory<BookkeepingInvoiceSyncApi> { BookkeepingInvoiceSyncApiImpl(get(), get()) }
        factory<EquipmentTypeSyncApi> { EquipmentTypeSyncApiImpl(get(), get()) }
        factory<ProjectsSyncApi> { ProjectsSyncApiImpl( get(), get(), get()) }
        // Seven positional dependencies. A new StoresSyncApiImpl and a new instance of each
        // factory-bound argument are created every time StoreSyncApi is injected.
        factory<StoreSyncApi> { StoresSyncApiImpl(get(), get(), get(), get(), get(), get(), get()) }
        factory<ReserveSyncApi> { ReserveSyncApiImpl( get(), get(), get(), get(), get()) }
        factory<ReceptionItemCategorySyncApi> { ReceptionCategoryItemSyncApiImpl(get(), get()) }
        // The only single-argument API binding besides ActionRecordSyncApi and
        // PushNotificationApi. The type of its argument comes from the constructor parameter.
        factory<NetworkSyncApi> { NetworkSyncApiImpl(get()) }
        factory<TerminalInfoSyncApi> { TerminalInfoSyncApiImpl(get(), get())}
        factory<SyncSettingsSyncApi> { SyncSettingsSyncApiImpl(get(), get(), get()) }
        factory<NomenclatureSyncApi> { NomenclatureSyncApiImpl(get(), get(), get()) }
        // Thirteen positional dependencies. If a constructor parameter has a default value, it may
        // be left out here and the code still compiles, but Koin then never supplies it. Any
        // parameter without a default needs a matching get() or the build fails.
        factory<EnumsSyncApi> { EnumsSyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<InventoryRecordSyncApi> { InventoryRecordSyncApiImpl(get(), get(), get(), get(), get()) }
        // A new implementation and a new copy of each factory-bound dependency are built per
        // injection, so two classes that inject this API never share an instance.
        factory<InventoryNomenclatureRecordSyncApi> { InventoryNomenclatureRecordSyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<ActionRecordSyncApi> { ActionRecordSyncApiImpl(get()) }
        factory<LabelTypeSyncApi> { LabelTypeSyncApiImpl(get(), get()) }
        // Kotlin evaluates the thirteen get() calls in argument order inside the lambda. If any
        // one type has no definition, construction stops there, and the Koin exception names that
        // type at the point TransitSyncApi is injected.
        factory<TransitSyncApi> { TransitSyncApiImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        ) }
        factory<InventoryCheckerSyncApi> { InventoryCheckerSyncApiImpl(get(), get()) }
        factory<InventoryRulesSettingsApi> { InventoryRulesSettingsApiImpl(get(), get()) }
        // Bound as a single, so every class that injects SyncEventsApi shares one SyncEventsImpl.
        // Its one dependency is resolved the first time SyncEventsApi is requested and is kept
        // from then on. Any state held inside that object lives as long as the Koin container.
        single<SyncEventsApi> { SyncEventsImpl(get()) }
        // With no type argument, Koin registers this definition under SyncEventRepository itself.
        // Requesting an interface it implements will not find it unless that interface has its own
        // binding. Its two dependencies are resolved once, on first request, and held after that.
        single { SyncEventRepository(get(), get()) }
        // The space before the type argument has no effect; this is bound to AllSyncApi like the
        // others. Its four dependencies are rebuilt on every injection.
        factory <AllSyncApi> { AllSyncImpl(get(), get(), get(), get(), get()) }
        // Each numerator API takes two dependencies. The matching numerator DAOs are bound further
        // down, which works because Koin resolves by type at injection time, not in declaration
        // order.
        factory<TerminalRemainsNumeratorSyncApi>{ TerminalRemainsNumeratorSyncApiImpl(get(), get()) }
        factory<TerminalNomenclatureNumeratorSyncApi>{ TerminalNomenclatureNumeratorSyncApiImpl(get(), get()) }
        // Named arguments do not have to follow the constructor's parameter order. Kotlin
        // evaluates them in the order written here, and that is the order in which Koin resolves
        // the ten dependencies.
        factory<AccountingObjectAdditionalFieldsSyncApi>{
            AccountingObjectAdditionalFieldsSyncApiImpl(
                accountingObjectVocabularyAdditionalFieldDao = get(),
                accountingObjectSimpleAdditionalFieldDao = get(),
                accountingObjectSimpleAdditionalFieldValueControllerApi = get(),
                accountingObjectVocabularyAdditionalFieldValueControllerApi = get(),
                simpleAdditionalFieldControllerApi = get(),
                vocabularyAdditionalFieldControllerApi = get(),
                vocabularyAdditionalFieldValueControllerApi = get(),
                vocabularyAdditionalFieldDao = get(),
                vocabularyAdditionalFieldValueDao = get(),
                simpleAdditionalFieldDao = get()
            )
        }
        // Twelve named dependencies are resolved per injection, with new instances for
        // factory-bound ones. The trailing comma after the last argument is allowed in Kotlin and
        // changes nothing.
        factory<AccountingObjectsCharacteristicSyncApi>{
            AccountingObjectsCharacteristicSyncApiImpl(
                accountingObjectsVocabularyCharacteristicsDao = get(),
                accountingObjectsSimpleCharacteristicsDao = get(),
                accountingObjectVocabularyCharacteristicValueControllerApi = get(),
                accountingObjectCharacteristicValueControllerApi = get(),
                characteristicEquipmentTypeControllerApi = get(),
                vocabularyCharacteristicEquipmentTypeControllerApi = get(),
                vocabularyCharacteristicValueControllerApi = get(),
                characteristicEquipmentTypeDao = get(),
                vocabularyCharacteristicEquipmentTypeDao = get(),
                simpleCharacteristicDao = get(),
                vocabularyCharacteristicDao = get(),
                vocabularyCharacteristicValueDao = get(),
            )
        }
        // Five positional arguments with a trailing comma. The count must still cover every
        // constructor parameter that has no default value.
        factory<AccountingObjectUnionImageSyncApi>{
            AccountingObjectUnionImageSyncApiImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        factory<MeasurementUnitsSyncApi>{ MeasurementUnitsSyncApiImpl( get(), get(), get()) }
        // The extra spaces before the type argument change nothing. This binds BalanceUnitSyncApi
        // the same way as the neighbouring factory definitions.
        factory  <BalanceUnitSyncApi> { BalanceUnitSyncApiImpl( get(), get(), get()) }
        // Eleven positional dependencies. Every injection rebuilds them all wherever they are
        // factory-bound, which adds to the cost of any API that takes PlantSyncApi.
        factory<PlantSyncApi>{ PlantsSyncApiImpl( get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<PlantStoreLinkApi>{ PlantStoreLinkApiImpl( get(), get(), get()) }
        factory<PlantLocationLinkApi>{ PlantLocationLinkApiImpl( get(), get(), get()) }
        // Seven dependencies for the tag-writing job API. Its record counterpart two lines down is
        // a separate factory with its own five, so the two objects share no instance created here.
        factory<WriteTagJobSyncApi>{ WriteTagJobSyncApiImpl( get(), get(), get(), get(), get(), get(), get()) }
        factory<PrintJobSyncApi>{ PrintJobSyncApiImpl(get(), get()) }
        factory<WriteTagJobRecordSyncApi>{ WriteTagJobRecordSyncApiImpl( get(), get(), get(), get(), get()) }
        factory<VehiclesSyncApi>{ VehiclesSyncApiImpl( get(), get(), get()) }
        factory<FixedAssetsClassesSyncApi>{ FixedAssetsClassesSyncApiImpl(get(), get()) }
        factory<ActiveDirectorySyncApi>{ ActiveDirectorySyncApiImpl(get(), get()) }
        // Eight positional dependencies, all resolved fresh per injection except the singles,
        // which are shared.
        factory<InventoryLocationSyncApi>{ InventoryLocationSyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<ServerInformationSyncApi>{ ServerInformationSyncApiImpl(get(), get(), get(), get()) }
        factory<FirebaseTokenSyncApi>{ FirebaseTokenSyncApiImpl(get(), get()) }
        // Thirteen positional dependencies. This factory and the neighbouring task bindings
        // rebuild their whole dependency chain on each injection.
        factory<QuickTasksSyncApi>{ QuickTasksSyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<MalfunctionSyncApi>{ MalfunctionSyncApiImpl(get(), get(), get()) }
        factory<MountingSyncApi>{ MountingSyncApiImpl(get(), get(), get(), get(), get(), get()) }
        factory<DismountingSyncApi>{ DismountingSyncApiImpl(get(), get(), get(), get(), get(), get()) }
        // Eleven dependencies for the blind-inventory API. Its rules-settings and unknown-record
        // APIs below are separate factories, each built independently when injected.
        factory<BlindInventorySyncApi>{ BlindInventorySyncApiImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Ten arguments, one get() per line. If the routine task constructor gains a parameter
        // without a default, a line has to be added here or the module stops compiling.
        factory<RoutineTaskSyncApi>{
            RoutineTaskSyncApiImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory<BlindInventoryUnknownRecordApi>{ BlindInventoryUnknownRecordApiImpl(get(), get()) }
        factory<InventoryUnknownNomenclatureRecordApi>{ InventoryUnknownNomenclatureRecordApiImpl(get(), get(), get()) }
        factory<BlindInventoryRulesSettingsApi>{ BlindInventoryRulesSettingsApiImpl(get(), get()) }
        // Single-dependency binding, rebuilt per injection like the other factories.
        factory<PushNotificationApi>{ PushNotificationApiImpl(get()) }
        factory<WorkTypeSyncApi>{ WorkTypeSyncApiImpl(get(), get()) }

        // Bound as a single, so Room builds the database once, the first time anything requests
        // UnionDatabase, usually through a DAO factory. Every DAO factory and ManageSyncDataImpl
        // receive this same instance. It is never rebuilt while the container lives, and nothing
        // in this module closes it.
        single<UnionDatabase> {
            // The Context comes from the container; if no Context is bound there, this throws on
            // first request. The file name is fixed, and changing it would make Room open a new
            // empty database instead of the existing one. Room applies migrations when it first
            // opens the file, not at build(). Going from schema 155 to 171, it chains
            // MIGRATION_155_156 through MIGRATION_170_171, sixteen steps. A stored version below
            // 140, or a gap in the chain, leaves no path, and with no destructive fallback set
            // here, Room throws on open.
            Room.databaseBuilder(
                get<Context>(),
                UnionDatabase::class.java,
                "union_database"
            )
            .addMigrations(
                MIGRATION_140_141,
                MIGRATION_141_142,
                MIGRATION_142_143,
                MIGRATION_143_144,
                MIGRATION_144_145,
                MIGRATION_145_146,
                MIGRATION_146_147,
                MIGRATION_147_148,
                MIGRATION_148_149,
                MIGRATION_149_150,
                MIGRATION_150_151,
                MIGRATION_151_152,
                MIGRATION_152_153,
                MIGRATION_153_154,
                MIGRATION_154_155,
                MIGRATION_155_156,
                MIGRATION_156_157,
                MIGRATION_157_158,
                MIGRATION_158_159,
                MIGRATION_159_160,
                MIGRATION_160_161,
                MIGRATION_161_162,
                MIGRATION_162_163,
                MIGRATION_163_164,
                MIGRATION_164_165,
                MIGRATION_165_166,
                MIGRATION_166_167,
                MIGRATION_167_168,
                MIGRATION_168_169,
                MIGRATION_169_170,
                MIGRATION_170_171,
            ).build()
        }

        // As a single, this repository resolves its 26 arguments once, on first request. It keeps
        // those instances for the lifetime of the Koin container, so factory-bound dependencies it
        // receives are never rebuilt for it.
        single <SyncInfoRepository>{ SyncInfoRepository(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        ) }
        // SyncRepository is a factory. Each injection builds a new one, along with fresh instances
        // of every factory-bound dependency it resolves, so one request constructs a large object
        // graph. Each of the 64 positional get() calls takes its type from the constructor
        // parameter it fills. A parameter type with no definition in the container fails only at
        // runtime, when the repository is first requested.
        factory { SyncRepository(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get()
        ) }

        // Each DAO binding from here to the end calls an accessor on the singleton database. As
        // factories, they run that accessor again on every injection, but every resulting DAO
        // works against the same UnionDatabase, so writes made through one DAO are visible through
        // any other DAO on that database.
        factory <TerminalRemainsNumeratorDao> { get<UnionDatabase>().terminalRemainsNumeratorDao() }
        factory <LabelTypeDao> { get<UnionDatabase>().labelTypeDao() }
        factory <NomenclatureGroupDao> { get<UnionDatabase>().nomenclatureGroupDao() }
        factory <AccountingObjectUnionImageDao> { get<UnionDatabase>().accountingObjectUnionImageDao() }
        factory <NomenclatureDao> { get<UnionDatabase>().nomenclatureDao() }
        factory <LocationDao> { get<UnionDatabase>().locationDao() }
        factory <LocationPathDao> { get<UnionDatabase>().locationPathDao() }
        factory <EmployeeDao> { get<UnionDatabase>().employeeDao() }
        factory <TerminalInfoDao> { get<UnionDatabase>().terminalInfoDao() }
        // These two bindings have no space before the closing brace, which changes nothing. They
        // follow the same rule as the DAO bindings above.
        factory <NetworkSyncDao> { get<UnionDatabase>().networkSyncDao()}
        factory <ProducerDao> { get<UnionDatabase>().producerDao()}
        factory <CounterpartyDao> { get<UnionDatabase>().counterpartyDao() }
        factory <BookkeepingInvoiceDao> { get<UnionDatabase>().bookkeepingInvoiceDao() }
        factory <SyncSettingsDao> { get<UnionDatabase>().syncSettingsDao() }
        factory <TerminalNomenclatureNumeratorDao> { get<UnionDatabase>().terminalNomenclatureNumeratorDao() }
        // Koin keys this definition by the InventoryDao type argument, not by the accessor's name.
        // Consumers therefore request InventoryDao, and the accessor name has no effect on lookup.
        factory <InventoryDao> { get<UnionDatabase>().inventorySyncDao() }
        factory <InventoryUserDao> { get<UnionDatabase>().inventoryUserDao() }
        factory <AccountingObjectDao> { get<UnionDatabase>().accountingObjectDao() }
        factory <EquipmentTypeDao> { get<UnionDatabase>().equipmentTypeDao() }
        factory <DocumentDao> { get<UnionDatabase>().documentDao() }
        factory <ProviderDao> { get<UnionDatabase>().providerDao() }
        factory <ReserveDao> { get<UnionDatabase>().reserveDao() }
        factory <ReceptionItemCategoryDao> { get<UnionDatabase>().receptionItemCategoryDao() }
        factory <ActionRecordDao> { get<UnionDatabase>().actionRecordDao() }
        factory <InventoryRecordDao> { get<UnionDatabase>().inventoryRecordDao() }
        factory <StructuralDao> { get<UnionDatabase>().structuralDao() }
        factory <TransitDao> { get<UnionDatabase>().transitDao() }
        factory <TransitAccountingObjectRecordDao> { get<UnionDatabase>().transitAccountingObjectRecordDao() }
        factory <EnumsDao> { get<UnionDatabase>().enumsDao() }
        // As with the inventory binding, the accessor's name differs from the DAO type. Lookup
        // goes only by the InventoryCheckerDao type argument.
        factory <InventoryCheckerDao> { get<UnionDatabase>().inventoryChecker() }
        factory <AccountingObjectSimpleAdditionalFieldDao> { get<UnionDatabase>().accountingObjectSimpleAdditionalFieldDao() }
        factory <AccountingObjectVocabularyAdditionalFieldDao> { get<UnionDatabase>().accountingObjectVocabularyAdditionalFieldDao() }
        factory <SimpleAdditionalFieldDao> { get<UnionDatabase>().simpleAdditionalFieldDao() }
        factory <VocabularyAdditionalFieldDao> { get<UnionDatabase>().vocabularyAdditionalFieldDao() }
        factory <VocabularyAdditionalFieldValueDao> { get<UnionDatabase>().vocabularyAdditionalFieldValueDao() }
        factory <AccountingObjectsVocabularyCharacteristicsDao> { get<UnionDatabase>().accountingObjectsVocabularyCharacteristicsDao() }
        factory <AccountingObjectsSimpleCharacteristicsDao> { get<UnionDatabase>().accountingObjectsSimpleCharacteristicsDao() }
        // These three definitions have no type argument, so Koin registers each one under the
        // declared return type of its accessor. A consumer must request exactly that type, and a
        // supertype will not match. Two definitions with the same inferred type would collide
        // under one key.
        factory { get<UnionDatabase>().controlIndicatorDao() }
        factory { get<UnionDatabase>().accountingObjectControlIndicatorDao() }
        factory { get<UnionDatabase>().accountingObjectControlIndicatorHistoryDao() }
        factory <SimpleCharacteristicDao> { get<UnionDatabase>().simpleCharacteristicsDao() }
        factory <VocabularyCharacteristicValueDao> { get<UnionDatabase>().vocabularyCharacteristicValueDao() }
        factory <VocabularyCharacteristicDao> { get<UnionDatabase>().vocabularyCharacteristicsDao() }
        factory <EmployeeWorkPlaceDao> { get<UnionDatabase>().employeeWorkPlaceDao() }
        factory <InventoryNomenclatureRecordDao> { get<UnionDatabase>().inventoryNomenclatureRecordDao() }
        // The explicit type on the first get() fixes that argument as the database singleton
        // itself, not a DAO. The second get() still takes its type from the constructor parameter.
        // Each injection builds a new ManageSyncDataImpl, but every one of them holds the same
        // database.
        factory <ManageSyncDataApi> { ManageSyncDataImpl(get<UnionDatabase>(), get()) }
        // The accessor name differs from MeasurementUnitsDao, and as above only the type argument
        // decides what consumers ask for. The balance unit binding on the next line works the same
        // way.
        factory <MeasurementUnitsDao>{ get<UnionDatabase>().measurementUnitsRecordDao() }
        factory <BalanceUnitDao>{ get<UnionDatabase>().balanceUnitsRecordDao() }
        factory <ProjectsDao> { get<UnionDatabase>().projectsDao() }
        factory <StoreDao> { get<UnionDatabase>().storeDao() }
        factory <PlantDao> { get<UnionDatabase>().plantsDao() }
        factory <PlantStoreLinkDao> { get<UnionDatabase>().plantStoreLinkDao() }
        factory <PlantLocationLinkDao> { get<UnionDatabase>().plantLocationLinkDao() }
        // Bound by type like the rest of the DAOs. Each injection calls syncDao() again on the one
        // shared database.
        factory <SyncDao> { get<UnionDatabase>().syncDao() }
        factory <WriteTagJobDao> { get<UnionDatabase>().writeTagJobDao() }
        factory <WriteTagJobRecordDao> { get<UnionDatabase>().writeTagJobRecordDao() }
        factory <FixedAssetsClassesDao> { get<UnionDatabase>().fixedAssetsClassesDao() }
        factory <CharacteristicEquipmentTypeDao> { get<UnionDatabase>().characteristicEquipmentTypeDao() }
        factory <VocabularyCharacteristicEquipmentTypeDao> { get<UnionDatabase>().vocabularyCharacteristicEquipmentTypeDao() }
        factory <VehicleDao> { get<UnionDatabase>().vehicleDao() }
        factory <InventoryLocationDao> { get<UnionDatabase>().inventoryLocationDao() }
        factory <RecentlyOpenedInventoryDao> { get<UnionDatabase>().recentlyOpenedInventoryDao() }
        factory <TransitTypeDao> { get<UnionDatabase>().transitTypeDao() }
        factory <TransitStatusDao> { get<UnionDatabase>().transitStatusDao() }
        factory <InventorySystemSettingsDao> { get<UnionDatabase>().inventorySystemSettingsDao() }
        factory <DocumentSystemSettingsDao> { get<UnionDatabase>().documentSystemSettingsDao() }
        factory <TransitSystemSettingsDao> { get<UnionDatabase>().transitSystemSettingsDao() }
        factory <MalfunctionDao> { get<UnionDatabase>().malfunctionDao() }
        factory <QuickTasksDao> { get<UnionDatabase>().quickTaskDao() }
        factory <WorkTypeDao> { get<UnionDatabase>().workTypeDao() }
        factory <ManualInputReasonDao> { get<UnionDatabase>().manualInputReasonDao() }
        // The blind-inventory DAOs follow the same pattern: each one is taken from the shared
        // database on every injection, and none is cached by Koin itself.
        factory <BlindInventoryDao> { get<UnionDatabase>().blindInventoryDao() }
        factory <BlindInventoryRecordDao> { get<UnionDatabase>().blindInventoryRecordDao() }
        factory <RoutineTaskDao> { get<UnionDatabase>().routineTaskDao() }
        factory <RoutineTaskEmployeeRecordDao> { get<UnionDatabase>().routineTaskEmployeeRecordDao() }
        factory <EmployeePinCodeDao> { get<UnionDatabase>().employeePinCodeDao() }
        factory <BlindInventoryUnknownRecordDao> { get<UnionDatabase>().blindInventoryUnknownRecordDao() }
        factory <InventoryUnknownNomenclatureRecordDao> { get<UnionDatabase>().inventoryUnknownNomenclatureRecordDao()}
        factory <InventoryRulesSettingsDao> { get<UnionDatabase>().inventoryRulesSettingsDao() }
        factory <BlindInventoryRulesSettingsDao> { get<UnionDatabase>().blindInventoryRulesSettingsDao() }
        factory <PushNotificationDao> { get<UnionDatabase>().pushNotificationDao() }
        factory <RoutineTaskSettingsDao> { get<UnionDatabase>().routineTaskSettingsDao() }
        factory <RoutineTaskChecklistPointDao> { get<UnionDatabase>().routineTaskChecklistPointDao() }
        // File records are reached through the same database singleton as every other table, so
        // they share its lifetime and its migrations.
        factory <UnionFileDao> { get<UnionDatabase>().unionFileDao() }
        // These DAOs come from the same single database. A single such as SyncInfoRepository or
        // SyncEventRepository that takes one of them receives it once, when the single is created,
        // and keeps that object rather than getting a new one per use.
        factory <SyncInfoDao> { get<UnionDatabase>().syncInfoDao() }
        factory <SyncEventDao> { get<UnionDatabase>().syncEventDao() }
    }
}
