package ru.ixvelin.union.books

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.pritatro.core.navigation.GoBackNavigationLabel
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.parametersOf
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailArguments
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore
import ru.ixvelin.union.balanceUnitsDetail.presentation.view.BalanceUnitsDetailComposeFragmentArgs
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailArguments
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.view.BookkeepingInvoiceDetailComposeFragmentArgs
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailArguments
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore
import ru.ixvelin.union.conterpartyDetail.presentation.view.CounterpartyDetailComposeFragmentArgs
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailArguments
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore
import ru.ixvelin.union.equipmentTypeDetail.presentation.view.EquipmentTypeDetailComposeFragmentArgs
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailArguments
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.view.FixedAssetsClassDetailFragmentArgs
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailArguments
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore
import ru.ixvelin.union.labelTypeDetail.presentation.view.LabelTypeDetailComposeFragmentArgs
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailArguments
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore
import ru.ixvelin.union.measurementUnitsDetail.presentation.view.MeasurementUnitsDetailComposeFragmentArgs
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore
import ru.ixvelin.union.nomenclatureDetail.presentation.view.NomenclatureDetailComposeFragmentArgs
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailArguments
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.view.NomenclatureGroupDetailComposeFragmentArgs
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailArguments
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore
import ru.ixvelin.union.plantsDetail.presentation.view.PlantsDetailComposeFragmentArgs
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailArguments
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore
import ru.ixvelin.union.producerDetail.presentation.view.ProducerDetailComposeFragmentArgs
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailArguments
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailStore
import ru.ixvelin.union.projectDetail.presentation.view.ProjectDetailComposeFragmentArgs
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailArguments
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore
import ru.ixvelin.union.storesDetail.presentation.view.StoresDetailComposeFragmentArgs
import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.example.union_sync_api.data.CounterpartySyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.data.ManageSyncDataApi
import com.example.union_sync_api.data.ServerInformationSyncApi
import org.openapitools.client.apis.SystemSettingsControllerApi
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import org.koin.android.ext.koin.androidContext
import ru.ixvelin.union.createParams.domain.CreateParamArguments
import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.createParams.presentation.CreateParamStore
import ru.ixvelin.union.createParams.presentation.ParamCreateFragmentArgs
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailArguments
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailFragmentArgs
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailStore
import ru.ixvelin.union.malfunctions.presentation.MalfunctionsStore
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore
import ru.ixvelin.union.vehicleCreate.presentation.view.VehicleCreateFragmentArgs
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailArguments
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore
import ru.ixvelin.union.vehiclesDetail.presentation.view.VehiclesDetailComposeFragmentArgs
import com.example.union_sync_api.entity.EmployeeDetailSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EmployeeWorkPlaceSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.employeeDetail.data.mapper.toEmployeeDetailDomain
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailArguments
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore
import ru.ixvelin.union.employeeDetail.presentation.view.EmployeeDetailComposeFragmentArgs
import ru.ixvelin.union.employees.presentation.store.EmployeeStore
import com.example.union_sync_api.data.EquipmentTypeSyncApi
import com.example.union_sync_api.data.FixedAssetsClassesSyncApi
import com.example.union_sync_api.data.LabelTypeSyncApi
import com.example.union_sync_api.data.MeasurementUnitsSyncApi
import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import com.example.union_sync_api.data.NomenclatureSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.ProducerSyncApi
import com.example.union_sync_api.data.ProjectsSyncApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.data.VehiclesSyncApi
import com.example.union_sync_api.entity.VehicleSyncEntity
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.navigation.ForwardNavigationLabel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.BalanceUnitSyncApiImpl
import com.example.union_sync_impl.data.BookkeepingInvoiceSyncApiImpl
import com.example.union_sync_impl.data.FixedAssetsClassesSyncApiImpl
import com.example.union_sync_impl.data.MalfunctionSyncApiImpl
import com.example.union_sync_impl.data.MeasurementUnitsSyncApiImpl
import com.example.union_sync_impl.entity.MalfunctionDb
import com.example.union_sync_impl.data.PlantLocationLinkApiImpl
import com.example.union_sync_impl.data.PlantStoreLinkApiImpl
import com.example.union_sync_impl.data.PlantsSyncApiImpl
import org.koin.core.scope.Scope
import com.example.union_sync_impl.data.StoresSyncApiImpl
import com.example.union_sync_impl.data.VehiclesSyncApiImpl
import com.example.union_sync_impl.entity.BookkeepingInvoiceDb
import com.example.union_sync_impl.entity.FixedAssetsClassesDb
import com.example.union_sync_impl.entity.MeasurementUnitsDb
import com.example.union_sync_impl.entity.PlantDb
import com.example.union_sync_impl.entity.StoreDb
import com.example.union_sync_impl.entity.VehicleDb
import com.example.union_sync_impl.data.CounterpartySyncApiImpl
import com.example.union_sync_impl.data.EmployeeSyncApiImpl
import com.example.union_sync_impl.data.EquipmentTypeSyncApiImpl
import com.example.union_sync_impl.data.ProjectsSyncApiImpl
import com.example.union_sync_impl.entity.EquipmentTypesDb
import com.example.union_sync_impl.entity.ProjectDb
import com.example.union_sync_impl.data.LabelTypeSyncApiImpl
import com.example.union_sync_impl.data.NomenclatureGroupSyncApiImpl
import com.example.union_sync_impl.data.NomenclatureSyncApiImpl
import com.example.union_sync_impl.data.ProducerSyncApiImpl
import com.example.union_sync_impl.entity.BalanceUnitDb
import com.example.union_sync_impl.entity.CounterpartyDb
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.EmployeePinCodeDb
import com.example.union_sync_impl.entity.LabelTypeDb
import com.example.union_sync_impl.entity.NomenclatureDb
import com.example.union_sync_impl.entity.NomenclatureGroupDb
import com.example.union_sync_impl.entity.ProducerDb
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStore
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.fixedAssetsClasses.presentation.store.FixedAssetsClassesStore
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore
import ru.ixvelin.union.plants.presentation.store.PlantsStore
import ru.ixvelin.union.producer.presentation.store.ProducerStore
import ru.ixvelin.union.project.presentation.store.ProjectStore
import ru.ixvelin.union.stores.presentation.store.StoresStore
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStore

/**
 * Each book's list and card stores, built by its module with Koin, searches through its repository and the
 * book's sync API in offline mode and opens the card of a found item; each card loads its item. The sync APIs are the
 * program's own over a database filled as a sync fills it, their calls recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferenceBooksTest {

    private val calls = mutableListOf<List<Any?>>()

    private val ivanov = EmployeeSyncEntity("em1", "Ivanov Ivan", firstname = "Ivan", lastname = "Ivanov", number = "7")

    /** The database as a sync fills it; its queries run on the main thread, so a looper pass finishes them. */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().setQueryCoroutineContext(Dispatchers.Main.immediate).build()

    /** A sync API of the program over [db], its calls recorded like a stand-in's. */
    private inline fun <reified T> recorded(impl: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += args.orEmpty().dropLast(1)
            try {
                method.invoke(impl, *args.orEmpty())
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        } as T

    /** The server and the other books' APIs, which offline reads never reach. */
    private inline fun <reified T> offline(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("offline call reached ${method.name}") } as T

    private fun Scope.storeLinks() = PlantStoreLinkApiImpl(db.plantStoreLinkDao(), offline(), get())

    @Before
    fun fillDatabase() = runBlocking {
        db.balanceUnitsRecordDao().insertAll(listOf(BalanceUnitDb("bu1", false, null, null, null, null, "Bolton office", "Bolton office", "BU1")))
        db.producerDao().insertAll(listOf(ProducerDb("p1", false, "Bosch", "Bosch", "B1", null, null, null, null)))
        db.counterpartyDao().insertAll(listOf(CounterpartyDb("c1", false, "Bolt Acme", "Bolt Acme", null, null, null, null, "C1", null, null, null, null)))
        db.nomenclatureGroupDao().insertAll(listOf(NomenclatureGroupDb("g1", "Bolts", "Bolts", "G1", false, null, null, null, null)))
        db.labelTypeDao().insertAll(listOf(LabelTypeDb("l1", false, null, null, null, null, "Bold RFID", null, "L1", "Bold RFID")))
        db.nomenclatureDao().insertAll(listOf(NomenclatureDb("n1", false, "Bolt", "N1", null, "Bolt", "4600", null, null, null, null, null)))
        db.employeeDao().insertAll(listOf(EmployeeDb("em1", false, "Bond Ivan", "Ivan", "Bond", null, null, "7", null, null, null, null, null, null, null)))
        db.projectsDao().insertAll(listOf(ProjectDb("pr1", false, null, null, null, null, "Bolt bridge", "Bolt bridge", "P1")))
        db.equipmentTypeDao().insertAll(listOf(EquipmentTypesDb("e1", "Boiler", "Boiler", "E1", false, null, null, null, null)))
        db.measurementUnitsRecordDao().insertAll(listOf(MeasurementUnitsDb("m1", false, null, null, null, null, "Box", "Box", null, "KG", "Box")))
        db.storeDao().insertAll(listOf(StoreDb("s1", catalogItemName = "Bonded store", name = "Bonded store", code = "S1")))
        db.fixedAssetsClassesDao().insertAll(listOf(FixedAssetsClassesDb("f1", false, null, null, null, null, "Boilers", "F1", "Boilers")))
        db.plantsDao().insertAll(listOf(PlantDb("pl1", catalogItemName = "Bottling plant", name = "Bottling plant", code = "PL1")))
        db.vehicleDao().insertAll(listOf(VehicleDb("v1", catalogItemName = "Bobcat", name = "Bobcat", vehicleBrand = "MAN", vehicleNumber = "A123")))
        db.bookkeepingInvoiceDao().insertAll(listOf(BookkeepingInvoiceDb("b1", catalogItemName = "Bond invoice", title = "Bond invoice", code = "B1")))
        db.malfunctionDao().insertAll(listOf(MalfunctionDb("mf1", false, "Boiler leak", "Boiler leak", "M1", insertDate = null, updateDate = null, userInserted = null, userUpdated = null)))
        db.employeePinCodeDao().insertAll(listOf(EmployeePinCodeDb("em1", "1234")))
    }

    private fun koin(): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(Modules.modules + module {
            single<CoreDispatchers> {
                object : CoreDispatchers {
                    override val io = Dispatchers.Main.immediate
                }
            }
            single { ErrorInteractor(RuntimeEnvironment.getApplication()) }
            // Empty settings: offline mode and no login.
            single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                object : DataStore<Preferences> {
                    override val data = flowOf(emptyPreferences())
                    override suspend fun updateData(transform: suspend (Preferences) -> Preferences) =
                        transform(emptyPreferences())
                }
            }
            single<MeasurementUnitsSyncApi> { recorded(MeasurementUnitsSyncApiImpl(get(), db.measurementUnitsRecordDao(), offline())) }
            single<ProjectsSyncApi> { recorded(ProjectsSyncApiImpl(get(), offline(), db.projectsDao())) }
            single<StoreSyncApi> { recorded(StoresSyncApiImpl(offline(), offline(), storeLinks(), db.storeDao(), db.plantsDao(), db.plantStoreLinkDao(), get())) }
            single<FixedAssetsClassesSyncApi> { recorded(FixedAssetsClassesSyncApiImpl(offline(), db.fixedAssetsClassesDao())) }
            single<PlantSyncApi> {
                recorded(PlantsSyncApiImpl(db.plantsDao(), db.storeDao(), db.locationDao(), db.plantStoreLinkDao(), db.plantLocationLinkDao(), offline(), offline(), offline(), storeLinks(),
                    PlantLocationLinkApiImpl(db.plantLocationLinkDao(), offline(), get()), get()))
            }
            single<BalanceUnitSyncApi> { recorded(BalanceUnitSyncApiImpl(db.balanceUnitsRecordDao(), offline(), get())) }
            single<VehiclesSyncApi> { recorded(VehiclesSyncApiImpl(db.vehicleDao(), offline(), get())) }
            single<ProducerSyncApi> { recorded(ProducerSyncApiImpl(db.producerDao(), offline(), get())) }
            single<CounterpartySyncApi> { recorded(CounterpartySyncApiImpl(db.counterpartyDao(), offline())) }
            single<NomenclatureGroupSyncApi> { recorded(NomenclatureGroupSyncApiImpl(db.nomenclatureGroupDao(), offline(), get())) }
            single<EquipmentTypeSyncApi> { recorded(EquipmentTypeSyncApiImpl(db.equipmentTypeDao(), offline())) }
            single<BookkeepingInvoiceSyncApi> { recorded(BookkeepingInvoiceSyncApiImpl(db.bookkeepingInvoiceDao(), offline())) }
            single<LabelTypeSyncApi> { recorded(LabelTypeSyncApiImpl(db.labelTypeDao(), offline())) }
            single<ServerInformationSyncApi> { offline() }
            single<ManageSyncDataApi> { offline() }
            single<SystemSettingsControllerApi> { offline() }
            single<PushNotificationRepository> { offline() }
            single<MalfunctionSyncApi> { recorded(MalfunctionSyncApiImpl(get(), offline(), db.malfunctionDao())) }
            single<EmployeeSyncApi> {
                recorded(EmployeeSyncApiImpl(db.employeeDao(), db.employeeWorkPlaceDao(), db.locationDao(), offline(), offline(), offline(), offline(), get(), db.employeePinCodeDao(), offline()))
            }
            single<NomenclatureSyncApi> { recorded(NomenclatureSyncApiImpl(db.nomenclatureDao(), offline(), get())) }
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /** Sends the intents, letting the main looper run after each, and returns the labels published. */
    private fun <I : Any, L : Any> Store<I, *, L>.send(vararg intents: I): List<L> {
        val labels = mutableListOf<L>()
        labels(observer(onNext = { labels += it }))
        intents.forEach {
            accept(it)
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        }
        return labels
    }

    /** The search text and the offline mode reached the sync API; the label opens a card. */
    private fun assertSearchedAndOpened(label: Any?) {
        assertTrue(calls.single().containsAll(listOf("Bo", false)))
        assertTrue((label as ForwardNavigationLabel).directions != null)
    }

    @Test
    fun measurementUnits() {
        val store = koin().get<MeasurementUnitsStore>()
        val labels = store.send(MeasurementUnitsStore.Intent.OnSearchTextChanged("Bo"), MeasurementUnitsStore.Intent.OnItemClicked("m1"))
        assertEquals(listOf("m1"), store.state.measurements.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun projects() {
        val store = koin().get<ProjectStore>()
        val labels = store.send(ProjectStore.Intent.OnSearchTextChanged("Bo"), ProjectStore.Intent.OnItemClicked("pr1"))
        assertEquals(listOf("pr1"), store.state.projects.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun stores() {
        val store = koin().get<StoresStore>()
        val labels = store.send(StoresStore.Intent.OnSearchTextChanged("Bo"), StoresStore.Intent.OnItemClicked("s1"))
        assertEquals(listOf("s1"), store.state.stores.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun fixedAssetsClasses() {
        val store = koin().get<FixedAssetsClassesStore>()
        val labels = store.send(FixedAssetsClassesStore.Intent.OnSearchTextChanged("Bo"), FixedAssetsClassesStore.Intent.OnItemClicked("f1"))
        assertEquals(listOf("f1"), store.state.fixedAssetsClasses.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun plants() {
        val store = koin().get<PlantsStore>()
        val labels = store.send(PlantsStore.Intent.OnSearchTextChanged("Bo"), PlantsStore.Intent.OnItemClicked("pl1"))
        assertEquals(listOf("pl1"), store.state.plants.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun vehicles() {
        val store = koin().get<VehiclesStore>()
        val labels = store.send(VehiclesStore.Intent.OnSearchTextChanged("Bo"), VehiclesStore.Intent.OnItemClicked("v1"))
        assertEquals(listOf("v1"), store.state.vehicles.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun producers() {
        val store = koin().get<ProducerStore>()
        val labels = store.send(ProducerStore.Intent.OnSearchTextChanged("Bo"), ProducerStore.Intent.OnProducerClicked("p1"))
        assertEquals(listOf("p1"), store.state.producers.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun counterparties() {
        val store = koin().get<CounterpartyStore>()
        val labels = store.send(CounterpartyStore.Intent.OnSearchTextChanged("Bo"), CounterpartyStore.Intent.OnCounterpartyClicked("c1"))
        assertEquals(listOf("c1"), store.state.counterparties.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun nomenclatureGroups() {
        val store = koin().get<NomenclatureGroupStore>()
        val labels = store.send(NomenclatureGroupStore.Intent.OnSearchTextChanged("Bo"), NomenclatureGroupStore.Intent.OnItemClicked("g1"))
        assertEquals(listOf("g1"), store.state.nomenclatureGroups.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun equipmentTypes() {
        val store = koin().get<EquipmentTypeStore>()
        val labels = store.send(EquipmentTypeStore.Intent.OnSearchTextChanged("Bo"), EquipmentTypeStore.Intent.OnItemClicked("e1"))
        assertEquals(listOf("e1"), store.state.types.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun bookkeepingInvoices() {
        val store = koin().get<BookkeepingInvoiceStore>()
        val labels = store.send(BookkeepingInvoiceStore.Intent.OnSearchTextChanged("Bo"), BookkeepingInvoiceStore.Intent.OnItemClicked("b1"))
        assertEquals(listOf("b1"), store.state.invoices.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun labelTypes() {
        val store = koin().get<LabelTypeStore>()
        val labels = store.send(LabelTypeStore.Intent.OnSearchTextChanged("Bo"), LabelTypeStore.Intent.OnItemClicked("l1"))
        assertEquals(listOf("l1"), store.state.labelTypes.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun nomenclature() {
        val store = koin().get<NomenclatureStore>()
        val labels = store.send(NomenclatureStore.Intent.OnSearchTextChanged("Bo"), NomenclatureStore.Intent.OnItemClicked("n1"))
        assertEquals(listOf("n1"), store.state.nomenclatures.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun balanceUnits() {
        val store = koin().get<BalanceUnitsStore>()
        val labels = store.send(BalanceUnitsStore.Intent.OnSearchTextChanged("Bo"), BalanceUnitsStore.Intent.OnItemClicked("bu1"))
        assertEquals(listOf("bu1"), store.state.balanceUnits.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    @Test
    fun employees() {
        val store = koin().get<EmployeeStore>()
        val labels = store.send(EmployeeStore.Intent.OnSearchTextChanged("Bo"), EmployeeStore.Intent.OnEmployeeClicked("em1"))
        assertEquals(listOf("em1"), store.state.employees.map { it.id })
        assertSearchedAndOpened(labels.single())
    }

    /** The pin that the sync stored for the employee confirms, another doesn't. */
    @Test
    fun employeePinCheck() = runBlocking {
        val interactor = koin().get<EmployeeDetailInteractor>()
        assertTrue(interactor.pinCodeValid("em1", "1234"))
        assertFalse(interactor.pinCodeValid("em1", "0000"))
    }

    /** The card shows the item's name, asked offline by its id, and back leaves it. */
    private fun <I : Any, L : Any> assertCard(store: Store<I, *, L>, back: I, info: () -> List<ObjectInfoDomain>, id: String, name: String) {
        val labels = store.send(back)
        assertTrue(info().any { it.value == name })
        assertTrue(calls.single().containsAll(listOf(id, false)))
        assertTrue(labels.single().let { it is GoBackNavigationLabel || it is ForwardNavigationLabel })
    }

    @Test
    fun balanceUnitCard() {
        val store = koin().get<BalanceUnitsDetailStore> { parametersOf(BalanceUnitsDetailComposeFragmentArgs.Builder(BalanceUnitsDetailArguments("bu1")).build()) }
        assertCard(store, BalanceUnitsDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "bu1", "Bolton office")
    }

    @Test
    fun measurementUnitCard() {
        val store = koin().get<MeasurementUnitsDetailStore> { parametersOf(MeasurementUnitsDetailComposeFragmentArgs.Builder(MeasurementUnitsDetailArguments("m1")).build()) }
        assertCard(store, MeasurementUnitsDetailStore.Intent.OnBackClicked, { store.state.measurementUnitsDetail.listInfo }, "m1", "Box")
    }

    @Test
    fun projectCard() {
        val store = koin().get<ProjectDetailStore> { parametersOf(ProjectDetailComposeFragmentArgs.Builder(ProjectDetailArguments("pr1")).build()) }
        assertCard(store, ProjectDetailStore.Intent.OnBackClicked, { store.state.projectDetail.listInfo }, "pr1", "Bolt bridge")
    }

    @Test
    fun storeCard() {
        val detailStore = koin().get<StoresDetailStore> { parametersOf(StoresDetailComposeFragmentArgs.Builder(StoresDetailArguments("s1")).build()) }
        assertCard(detailStore, StoresDetailStore.Intent.OnBackClicked, { detailStore.state.store.listInfo }, "s1", "Bonded store")
    }

    @Test
    fun fixedAssetsClassCard() {
        val store = koin().get<FixedAssetsClassDetailStore> { parametersOf(FixedAssetsClassDetailFragmentArgs.Builder(FixedAssetsClassDetailArguments("f1")).build()) }
        assertCard(store, FixedAssetsClassDetailStore.Intent.OnBackClicked, { store.state.fixedAssetsClassDetail.listInfo }, "f1", "Boilers")
    }

    @Test
    fun plantCard() {
        val store = koin().get<PlantsDetailStore> { parametersOf(PlantsDetailComposeFragmentArgs.Builder(PlantsDetailArguments("pl1")).build()) }
        assertCard(store, PlantsDetailStore.Intent.OnBackClicked, { store.state.plant.listInfo }, "pl1", "Bottling plant")
    }

    @Test
    fun producerCard() {
        val store = koin().get<ProducerDetailStore> { parametersOf(ProducerDetailComposeFragmentArgs.Builder(ProducerDetailArguments("p1")).build()) }
        assertCard(store, ProducerDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "p1", "Bosch")
    }

    @Test
    fun counterpartyCard() {
        val store = koin().get<CounterpartyDetailStore> { parametersOf(CounterpartyDetailComposeFragmentArgs.Builder(CounterpartyDetailArguments("c1")).build()) }
        assertCard(store, CounterpartyDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "c1", "Bolt Acme")
    }

    @Test
    fun nomenclatureGroupCard() {
        val store = koin().get<NomenclatureGroupDetailStore> { parametersOf(NomenclatureGroupDetailComposeFragmentArgs.Builder(NomenclatureGroupDetailArguments("g1")).build()) }
        assertCard(store, NomenclatureGroupDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "g1", "Bolts")
    }

    @Test
    fun equipmentTypeCard() {
        val store = koin().get<EquipmentTypeDetailStore> { parametersOf(EquipmentTypeDetailComposeFragmentArgs.Builder(EquipmentTypeDetailArguments("e1")).build()) }
        assertCard(store, EquipmentTypeDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "e1", "Boiler")
    }

    @Test
    fun bookkeepingInvoiceCard() {
        val store = koin().get<BookkeepingInvoiceDetailStore> { parametersOf(BookkeepingInvoiceDetailComposeFragmentArgs.Builder(BookkeepingInvoiceDetailArguments("b1")).build()) }
        assertCard(store, BookkeepingInvoiceDetailStore.Intent.OnBackClicked, { store.state.bookkeepingInvoiceDetail.listInfo }, "b1", "Bond invoice")
    }

    @Test
    fun labelTypeCard() {
        val store = koin().get<LabelTypeDetailStore> { parametersOf(LabelTypeDetailComposeFragmentArgs.Builder(LabelTypeDetailArguments("l1")).build()) }
        assertCard(store, LabelTypeDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "l1", "Bold RFID")
    }

    @Test
    fun nomenclatureCard() {
        val store = koin().get<NomenclatureDetailStore> { parametersOf(NomenclatureDetailComposeFragmentArgs.Builder(NomenclatureDetailArguments("n1")).build()) }
        assertCard(store, NomenclatureDetailStore.Intent.OnBackClicked, { store.state.item.listInfo }, "n1", "Bolt")
    }

    @Test
    fun employeeCard() {
        val store = koin().get<EmployeeDetailStore> { parametersOf(EmployeeDetailComposeFragmentArgs.Builder(EmployeeDetailArguments("em1")).build()) }
        assertCard(store, EmployeeDetailStore.Intent.OnBackClicked, { store.state.item.objectParams.orEmpty() }, "em1", "Bond")
    }

    /** The card's rows: the four name rows always, the others only when given; work places joined, the main one kept. */
    @Test
    fun employeeCardRows() {
        val card = EmployeeDetailSyncEntity(
            ivanov,
            workPlaces = listOf(
                EmployeeWorkPlaceSyncEntity("w1", "Room 1", "e1", "loc1", null, false, null),
                EmployeeWorkPlaceSyncEntity("w2", "Room 2", "e1", "loc2", null, true, null)
            )
        ).toEmployeeDetailDomain()
        val rows = card.objectParams.orEmpty()
        assertEquals(
            listOf(R.string.employees_lastname, R.string.employees_firstname, R.string.employees_patronymic, R.string.employees_number, R.string.work_places),
            rows.map { it.title }
        )
        assertEquals("Room 1; Room 2", rows.last().value)
        assertEquals(listOf("loc2", "Room 2", "BUILDING"), card.mainWorkPlace!!.run { listOf(id, value, locationTypeId) })
        assertEquals(null, EmployeeDetailSyncEntity(ivanov).toEmployeeDetailDomain().mainWorkPlace)
    }

    private fun naming(value: String) = ParamDomain(value = value, type = ManualType.NAMING)

    /** A create or save call reached the sync API offline with the edited name. */
    private fun assertSent(name: String, entityName: (Any?) -> String?) {
        val sent = calls.last()
        assertTrue(false in sent)
        assertEquals(name, sent.firstNotNullOf { entityName(it) })
    }

    @Test
    fun vehicleCreate() {
        val store = koin().get<VehicleCreateStore> { parametersOf(null as VehicleCreateFragmentArgs?) }
        val labels = store.send(VehicleCreateStore.Intent.OnParamChanged(naming("Van")), VehicleCreateStore.Intent.OnCreateClicked)
        assertSent("Van") { (it as? VehicleSyncEntity)?.name }
        assertTrue(labels.single() is VehicleCreateStore.Label.ShowDetail)
    }

    @Test
    fun vehicleEdit() {
        val store = koin().get<VehiclesDetailStore> { parametersOf(VehiclesDetailComposeFragmentArgs.Builder(VehiclesDetailArguments("v1")).build()) }
        store.send(VehiclesDetailStore.Intent.OnParamChanged(naming("Van")), VehiclesDetailStore.Intent.OnSaveClicked)
        assertSent("Van") { (it as? VehicleSyncEntity)?.name }
    }

    /** The list finds a malfunction, and its card, opened with the found item, saves an edited name. */
    @Test
    fun malfunctions() {
        val koin = koin()
        val list = koin.get<MalfunctionsStore>()
        val found = list.send(MalfunctionsStore.Intent.OnSearchTextChanged("Bo")).let { list.state.malfunctions.single() }
        assertSearchedAndOpened(list.send(MalfunctionsStore.Intent.OnItemClicked(found)).single())
        val card = koin.get<MalfunctionDetailStore> { parametersOf(MalfunctionDetailFragmentArgs.Builder(MalfunctionDetailArguments(found)).build()) }
        card.send(MalfunctionDetailStore.Intent.OnParamChanged(naming("Drip")), MalfunctionDetailStore.Intent.OnSaveClicked)
        assertSent("Drip") { (it as? MalfunctionSyncEntity)?.catalogItemName }
    }

    @Test
    fun malfunctionCreate() {
        val store = koin().get<CreateParamStore> { parametersOf(ParamCreateFragmentArgs.Builder(CreateParamArguments(CreateParamType.MALFUNCTION)).build()) }
        val labels = store.send(CreateParamStore.Intent.OnParamChanged(naming("Drip")), CreateParamStore.Intent.OnCreateClicked)
        assertEquals("Drip", calls.first().firstNotNullOf { (it as? MalfunctionSyncEntity)?.catalogItemName })
        assertTrue(labels.single() is CreateParamStore.Label.ShowDetail)
    }
}
