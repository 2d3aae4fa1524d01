/*
 * Gathers every feature's Koin module into one list for the app to start with. Each entry is the
 * module value of a feature object, and only definitions in these modules can be resolved: a
 * feature left out here fails as soon as its view model or interactor is requested. SyncModule is
 * the only entry imported from outside the app's own packages. The modules depend on one another
 * through get(). For example, the document card's store factory asks for a reader manager, a
 * scanner manager and settings that DocumentCreateModule does not define itself.
 */
package ru.ixvelin.union.di

import com.dalrevex.sdk.SyncModule
import org.koin.core.module.Module
import ru.ixvelin.union.accountingObjectAdditionalFields.AccountingObjectAdditionalFieldsModule
import ru.ixvelin.union.accountingObjectCharacteristic.AccountingObjectVocabularyCharacteristic
import ru.ixvelin.union.accountingObjectInfo.AccountingObjectInfoModule
import ru.ixvelin.union.accountingObjects.AccountingObjectModule
import ru.ixvelin.union.authContainer.AuthContainerModule
import ru.ixvelin.union.authMain.AuthMainModule
import ru.ixvelin.union.authUser.AuthUserModule
import ru.ixvelin.union.balanceUnits.BalanceUnitsModule
import ru.ixvelin.union.balanceUnitsDetail.BalanceUnitsDetailModule
import ru.ixvelin.union.barcodeScanner.BarcodeScannerModule
import ru.ixvelin.union.blindInventories.BlindInventoriesModule
import ru.ixvelin.union.blindInventoryAccountingObject.BlindInventoryAccountingObjectModule
import ru.ixvelin.union.inventories.InventoriesModule
import ru.ixvelin.union.inventory.InventoryModule
import ru.ixvelin.union.inventoryAccountingObject.InventoryAccountingObjectModule
import ru.ixvelin.union.inventoryChoose.InventoryChooseModule
import ru.ixvelin.union.inventoryLocations.InventoryLocationsModule
import ru.ixvelin.union.inventoryNomenclature.InventoryNomenclatureModule
import ru.ixvelin.union.bluetoothDevice.BluetoothModule
import ru.ixvelin.union.bookkeepingInvoiceDetail.BookkeepingInvoiceDetailModule
import ru.ixvelin.union.bookkeepingInvoices.BookkeepingInvoiceModule
import ru.ixvelin.union.comment.CommentModule
import ru.ixvelin.union.documentCreate.DocumentCreateModule
import ru.ixvelin.union.transit.TransitModule
import ru.ixvelin.union.documents.DocumentModule
import ru.ixvelin.union.conterpartyDetail.CounterpartyDetailModule
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.routineTaskDetail.RoutineTaskDetailModule
import ru.ixvelin.union.routineTasks.RoutineTasksModule
import ru.ixvelin.union.quickTasks.QuickTasksModule
import ru.ixvelin.union.quickTaskCreate.QuickTasksCreateModule
import ru.ixvelin.union.quickTaskDetail.QuickTaskModule
import ru.ixvelin.union.counterparties.CounterpartyModule
import ru.ixvelin.union.createParams.CreateParamModule
import ru.ixvelin.union.dataCollect.DataCollectModule
import ru.ixvelin.union.identify.IdentifyModule
import ru.ixvelin.union.inspections.InspectionsModule
import ru.ixvelin.union.reserveDetail.ReserveDetailModule
import ru.ixvelin.union.reserves.ReservesModule
import ru.ixvelin.union.selectActionWithValuesBottomMenu.SelectActionWithValuesBottomMenuModule
import ru.ixvelin.union.documentsMenu.DocumentMenuModule
import ru.ixvelin.union.domain.DomainModule
import ru.ixvelin.union.quickMark.QuickMarkModule
import ru.ixvelin.union.accountingObjectDetail.AccountingObjectDetailModule
import ru.ixvelin.union.imageViewer.ImageViewerModule
import ru.ixvelin.union.employeeDetail.EmployeeDetailModule
import ru.ixvelin.union.employees.EmployeeModule
import ru.ixvelin.union.equipmentTypeDetail.EquipmentTypeDetailModule
import ru.ixvelin.union.equipmentTypes.EquipmentTypeModule
import ru.ixvelin.union.fixedAssetsClasses.FixedAssetsClassesModule
import ru.ixvelin.union.fixedAssetsClassesDetail.FixedAssetsClassDetailModule
import ru.ixvelin.union.image.ImageModule
import ru.ixvelin.union.labelType.LabelTypeModule
import ru.ixvelin.union.labelTypeDetail.LabelTypeDetailModule
import ru.ixvelin.union.logging.LoggingModule
import ru.ixvelin.union.malfunctionDetail.MalfunctionDetailModule
import ru.ixvelin.union.malfunctions.MalfunctionsModule
import ru.ixvelin.union.measurementUnits.MeasurementUnitsModule
import ru.ixvelin.union.measurementUnitsDetail.MeasurementUnitsDetailModule
import ru.ixvelin.union.moduleSettings.ModuleSettingsModule
import ru.ixvelin.union.myAccountingObjects.MyAccountingObjectsModule
import ru.ixvelin.union.mountings.MountingModule
import ru.ixvelin.union.mountingDetail.MountingDetailModule
import ru.ixvelin.union.dismountings.DismountingModule
import ru.ixvelin.union.dismountingDetail.DismountingDetailModule
import ru.ixvelin.union.writeTagJob.WriteTagJobModule
import ru.ixvelin.union.writeTagJobDetail.WriteTagJobDetailModule
import ru.ixvelin.union.writeTagJobDetailChoose.WriteTagJobDetailChooseModule
import ru.ixvelin.union.printJobs.PrintJobsModule
import ru.ixvelin.union.printJobDetail.PrintJobDetailModule
import ru.ixvelin.union.network.NetworkModule
import ru.ixvelin.union.nfcReader.NfcReaderModule
import ru.ixvelin.union.pincode.PinCodeModule
import ru.ixvelin.union.nomenclature.NomenclatureModule
import ru.ixvelin.union.nomenclatureDetail.NomenclatureDetailModule
import ru.ixvelin.union.nomenclatureGroup.NomenclatureGroupModule
import ru.ixvelin.union.nomenclatureGroupDetail.NomenclatureGroupDetailModule
import ru.ixvelin.union.plants.PlantsModule
import ru.ixvelin.union.plantsDetail.PlantsDetailModule
import ru.ixvelin.union.producer.ProducerModule
import ru.ixvelin.union.producerDetail.ProducerDetailModule
import ru.ixvelin.union.project.ProjectModule
import ru.ixvelin.union.projectDetail.ProjectDetailModule
import ru.ixvelin.union.reader.ReadersModule
import ru.ixvelin.union.pushNotification.PushNotificationModule
import ru.ixvelin.union.readerPower.ReaderPowerModule
import ru.ixvelin.union.readerView.ReaderBottomBarModule
import ru.ixvelin.union.readingMode.ReadingModeModule
import ru.ixvelin.union.search.SearchModule
import ru.ixvelin.union.searchEpcTag.SearchEpcTagModule
import ru.ixvelin.union.selectCount.SelectCountModule
import ru.ixvelin.union.selectParams.SelectParamsModule
import ru.ixvelin.union.filter.FilterModule
import ru.ixvelin.union.serverConnect.ServerConnectModule
import ru.ixvelin.union.splash.SplashModule
import ru.ixvelin.union.stores.StoresModule
import ru.ixvelin.union.storesDetail.StoresDetailModule
import ru.ixvelin.union.syncAll.SyncAllModule
import ru.ixvelin.union.syncSettings.SyncSettingsModule
import ru.ixvelin.union.systemSettings.SystemSettingsModule
import ru.ixvelin.union.terminalInfo.TerminalInfoModule
import ru.ixvelin.union.vehicleCreate.VehicleCreateModule
import ru.ixvelin.union.vehicles.VehiclesModule
import ru.ixvelin.union.vehiclesDetail.VehiclesDetailModule

/**
 * The Koin modules that App starts with, grouped by the part of the app they serve.
 */
object Modules {
    /**
     * The list is built once, when Modules is first read. Factory and viewModel definitions, such
     * as those in DocumentCreateModule, run only when Koin is asked for them. Koin finds a
     * definition by its type and qualifier, not by its position here. So the grouping comments are
     * only for reading, and moving an entry does not change what get() returns, provided each type
     * and qualifier is defined once. A new feature's module must be added here before its
     * qualifier, such as DOCUMENTCREATE_VIEW_MODEL_QUALIFIER, can be resolved.
     */
    val modules: List<Module> = listOf(
        // the start
        SplashModule.module,
        SyncModule.module,
        // shared core
        CoreModule.module,
        LoggingModule.module,
        SearchModule.module,
        DomainModule.module,
        // network
        NetworkModule.module,
        // database and sync
        SyncAllModule.module,
        SyncSettingsModule.module,
        TerminalInfoModule.module,
        // devices
        BluetoothModule.module,
        ReadersModule.module,
        // server connection and login
        ServerConnectModule.module,
        AuthContainerModule.module,
        AuthUserModule.module,
        AuthMainModule.module,
        // main menu, drawer, notifications, settings
        DocumentMenuModule.module,
        PushNotificationModule.module,
        SystemSettingsModule.module,
        ModuleSettingsModule.module,
        // accounting objects and scanning
        AccountingObjectModule.module,
        AccountingObjectInfoModule.module,
        SearchEpcTagModule.module,
        ReaderPowerModule.module,
        ReadingModeModule.module,
        BarcodeScannerModule.module,
        ReaderBottomBarModule.module,
        DataCollectModule.module,
        IdentifyModule.module,
        ReservesModule.module,
        ReserveDetailModule.module,
        SelectActionWithValuesBottomMenuModule.module,
        AccountingObjectVocabularyCharacteristic.module,
        AccountingObjectAdditionalFieldsModule.module,
        MyAccountingObjectsModule.module,
        ImageModule.module,
        // documents, transit, reserves, pickers
        CommentModule.module,
        DocumentModule.module,
        DocumentCreateModule.module,
        TransitModule.module,
        NfcReaderModule.module,
        PinCodeModule.module,
        SelectCountModule.module,
        SelectParamsModule.module,
        FilterModule.module,
        // inventories
        InventoriesModule.module,
        InventoryModule.module,
        InventoryAccountingObjectModule.module,
        InventoryChooseModule.module,
        InventoryLocationsModule.module,
        InventoryNomenclatureModule.module,
        BlindInventoriesModule.module,
        BlindInventoryAccountingObjectModule.module,
        // mountings, write-tag and print jobs
        DismountingModule.module,
        DismountingDetailModule.module,
        WriteTagJobModule.module,
        WriteTagJobDetailModule.module,
        WriteTagJobDetailChooseModule.module,
        PrintJobsModule.module,
        PrintJobDetailModule.module,
        // tasks and inspections
        InspectionsModule.module,
        // reference books
        MeasurementUnitsModule.module,
        ProjectModule.module,
        StoresModule.module,
        FixedAssetsClassesModule.module,
        PlantsModule.module,
        VehiclesModule.module,
        ProducerModule.module,
        CounterpartyModule.module,
        NomenclatureGroupModule.module,
        EquipmentTypeModule.module,
        BookkeepingInvoiceModule.module,
        LabelTypeModule.module,
        NomenclatureModule.module,
        BalanceUnitsModule.module,
        BalanceUnitsDetailModule.module,
        MeasurementUnitsDetailModule.module,
        ProjectDetailModule.module,
        StoresDetailModule.module,
        FixedAssetsClassDetailModule.module,
        PlantsDetailModule.module,
        VehiclesDetailModule.module,
        MountingModule.module,
        MountingDetailModule.module,
        VehicleCreateModule.module,
        ProducerDetailModule.module,
        CounterpartyDetailModule.module,
        NomenclatureGroupDetailModule.module,
        EquipmentTypeDetailModule.module,
        BookkeepingInvoiceDetailModule.module,
        LabelTypeDetailModule.module,
        NomenclatureDetailModule.module,
        MalfunctionsModule.module,
        MalfunctionDetailModule.module,
        CreateParamModule.module,
        EmployeeModule.module,
        EmployeeDetailModule.module,
        AccountingObjectDetailModule.module,
        ImageViewerModule.module,
        QuickMarkModule.module,
        RoutineTasksModule.module,
        RoutineTaskDetailModule.module,
        QuickTasksModule.module,
        QuickTasksCreateModule.module,
        QuickTaskModule.module,
    )
}
