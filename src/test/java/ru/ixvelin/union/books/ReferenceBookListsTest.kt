package ru.ixvelin.union.books

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.example.union_sync_api.data.CounterpartySyncApi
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
import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import com.example.union_sync_api.entity.CounterpartySyncEntity
import com.example.union_sync_api.entity.EquipmentTypeSyncEntity
import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity
import com.example.union_sync_api.entity.LabelTypeSyncEntity
import com.example.union_sync_api.entity.MeasurementUnitsSyncEntity
import com.example.union_sync_api.entity.NomenclatureGroupSyncEntity
import com.example.union_sync_api.entity.NomenclatureSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.ProducerSyncEntity
import com.example.union_sync_api.entity.ProjectsSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_api.entity.VehicleSyncEntity
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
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
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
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
 * Each book's list store, built by its module with Koin, searches through its repository and the
 * book's sync API in offline mode and opens the card of a found item. The sync APIs stand for the
 * database part here: they record the calls and answer with the given rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferenceBookListsTest {

    private val calls = mutableListOf<List<Any?>>()

    private inline fun <reified T> syncApi(vararg rows: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, args ->
            calls += args.orEmpty().dropLast(1)
            rows.toList()
        } as T

    private fun koin(): Koin = startKoin {
        modules(Modules.modules + module {
            single<CoreDispatchers> {
                object : CoreDispatchers {
                    override val io = Dispatchers.Main.immediate
                }
            }
            single { ErrorInteractor(RuntimeEnvironment.getApplication()) }
            factory {
                val dataStore = object : DataStore<Preferences> {
                    override val data = flowOf(emptyPreferences())
                    override suspend fun updateData(transform: suspend (Preferences) -> Preferences) =
                        transform(emptyPreferences())
                }
                IsOnlineModeUseCase(Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), get(), dataStore, stringPreferencesKey("app_settings"))
            }
            single<MeasurementUnitsSyncApi> { syncApi(MeasurementUnitsSyncEntity("m1", "Kilogram", "kg", null, null, "KG", null, null, null, null, null)) }
            single<ProjectsSyncApi> { syncApi(ProjectsSyncEntity("pr1", null, null, "Bridge", "P1", null, null, "Bridge", null)) }
            single<StoreSyncApi> { syncApi(StoreSyncEntity("s1", "Main store", "Main store", "S1", null, null, null, null, null)) }
            single<FixedAssetsClassesSyncApi> { syncApi(FixedAssetsClassesSyncEntity("f1", false, null, null, 1, "Machines", "F1", null, null, "Machines", null)) }
            single<PlantSyncApi> { syncApi(PlantSyncEntity("pl1", "Plant 1", "Plant 1", "PL1", null, null, null, null, null)) }
            single<VehiclesSyncApi> { syncApi(VehicleSyncEntity("v1", "Truck", "Truck", "MAN", "A123")) }
            single<ProducerSyncApi> { syncApi(ProducerSyncEntity("p1", "Bosch", "Bosch", "B1", null, null, null, null, null)) }
            single<CounterpartySyncApi> { syncApi(CounterpartySyncEntity("c1", "Acme", "Acme", "C1", null, null, null, null, null, null, null, null, null)) }
            single<NomenclatureGroupSyncApi> { syncApi(NomenclatureGroupSyncEntity("g1", "Tools", "G1", "Tools", null, null, null, null, null)) }
            single<EquipmentTypeSyncApi> { syncApi(EquipmentTypeSyncEntity("e1", "Pump", "Pump", "E1", null, null, null, null, null)) }
            single<BookkeepingInvoiceSyncApi> { syncApi(BookkeepingInvoiceSyncEntity("b1", "Invoice 1", "Invoice 1", "B1", null, null, null, null, null)) }
            single<LabelTypeSyncApi> { syncApi(LabelTypeSyncEntity("l1", "RFID", "RFID", null, "L1")) }
            single<NomenclatureSyncApi> { syncApi(NomenclatureSyncEntity("n1", "Bolt", "Bolt", "N1", "4600", null)) }
        })
    }.koin

    @After
    fun tearDown() = stopKoin()

    /** Sends the intents, lets the main looper run, and returns the labels published. */
    private fun <I : Any, L : Any> Store<I, *, L>.send(vararg intents: I): List<L> {
        val labels = mutableListOf<L>()
        labels(observer(onNext = { labels += it }))
        intents.forEach { accept(it) }
        shadowOf(Looper.getMainLooper()).idle()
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
}
