/*
 * Tests SelectParamsStore, the picker that edits one param inside a list of params. Each test
 * calls store(), which starts Koin with SelectParamsModule and binds every repository and sync API
 * the store might touch to a proxy that throws on any call. The test's own module comes last, and
 * allowOverride(true) lets it replace only the source that case opens. labels() subscribes to the
 * store's labels, and idle() pumps the main looper until a condition holds or about 300 rounds
 * pass. The cases cover a picked status returning in the params, inventory category flags, and
 * walking a location tree.
 */
package ru.ixvelin.union.selectParams

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import ru.ixvelin.union.selectParams.presentation.view.SelectParamsScreen
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.example.union_sync_api.data.CounterpartySyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.ProjectsSyncApi
import com.example.union_sync_api.data.ReceptionItemCategorySyncApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.data.VehiclesSyncApi
import com.example.union_sync_api.data.WorkTypeSyncApi
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore
import ru.ixvelin.union.structural.domain.dependencies.StructuralRepository
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectParamsStoreTest {

    @After
    fun close() {
        stopKoin()
    }

    @Test
    fun aPickedStatusGoesBackInTheParams() {
        // The MOL param is already filled with id e1. The status param is the empty one being
        // edited.
        val mol = ParamDomain("e1", "Ivanov", ManualType.MOL)
        val status = ParamDomain(type = ManualType.STATUS)
        val store = store(status, listOf(mol, status), module {
            single<EnumsSyncApi> {
                object : EnumsSyncApi {
                    /**
                     * Entries come back only for the accounting-object status type, filtered by
                     * name against the search text. An empty or null query matches both, in this
                     * order.
                     */
                    override suspend fun getAllByType(enumType: EnumType, textQuery: String?, id: String?, isOnlineMode: Boolean) =
                        listOf(EnumSyncEntity("USED", "In use", enumType), EnumSyncEntity("FREE", "Free", enumType))
                            .filter { enumType == EnumType.ACCOUNTING_OBJECT_STATUS && it.name.contains(textQuery.orEmpty()) }
                    /**
                     * Any call to this method fails the test, so the case also shows the store
                     * never looks an enum up by id here.
                     */
                    override suspend fun getByCompoundId(enumType: EnumType, id: String?, isOnlineMode: Boolean) = error("unused")
                }
            }
        })
        // Subscribing before any intent makes sure the GoBack label is not missed.
        val labels = labels(store)
        // Waits until the enum list has loaded into the state.
        idle { store.state.commonParamValues.isNotEmpty() }
        // The titles appear in the order the API returned them.
        assertEquals(listOf("In use", "Free"), store.state.commonParamValues.map { it.value })
        // The picker's screen composes with the app's strings and art.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The screen is composed from the loaded state with every callback doing nothing. The
            // test asserts nothing about it, so this step only has to compose without throwing.
            SelectParamsScreen(store.state, AppInsets(0), {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // Index 1 is the entry titled "Free".
        store.accept(SelectParamsStore.Intent.OnCommonItemSelected(store.state.commonParamValues[1]))
        idle { labels.isNotEmpty() }
        // single() fails if more than one label came, and the !! fails if GoBack carried no
        // result.
        val result = (labels.single() as SelectParamsStore.Label.GoBack).result!!.params
        // The MOL param is kept as it was, and the status takes the picked entry's id, FREE, not
        // its title. The list order stays MOL then status.
        assertEquals(listOf("e1" to ManualType.MOL, "FREE" to ManualType.STATUS), result.map { it.id to it.type })
    }

    @Test
    fun inventoryCategoriesKeepAssetsAndReservesApart() {
        // Only the TMC category starts selected.
        val category = BooleanParamDomain(manualType = ManualType.INVENTORY_CATEGORY, inventoryCategory = listOf(InventoryCategory.TMC))
        val store = store(category, listOf(category), module { })
        idle { store.state.booleanParams.isNotEmpty() }
        // There are five flags and only the third, TMC, starts checked.
        assertEquals(listOf(false, false, true, false, false), store.state.booleanParams.map { it.isChecked })

        // Fixed assets join TMC, and the reserve flags stay closed while an asset category is on.
        store.accept(SelectParamsStore.Intent.OnInventoryCategorySelected(store.state.booleanParams[0]))
        // Waits on the flag itself, since the state changes after posted work.
        idle { store.state.booleanParams[0].isChecked }
        assertEquals(listOf(true, false, true, false, false), store.state.booleanParams.map { it.isChecked })
        // The category list holds FixedAsset before TMC, even though TMC was selected first.
        assertEquals(listOf(InventoryCategory.FixedAsset, InventoryCategory.TMC), (store.state.allParams.single() as BooleanParamDomain).inventoryCategory)

        // A reserve flag clears the asset categories.
        store.accept(SelectParamsStore.Intent.OnInventoryCategorySelected(store.state.booleanParams[3]))
        idle { store.state.booleanParams[3].isChecked }
        // Checking the fourth flag unchecks the first and third, leaving only the fourth on.
        assertEquals(listOf(false, false, false, true, false), store.state.booleanParams.map { it.isChecked })
    }

    @Test
    fun aPlaceWithoutChildrenTakesItsSiblingsLevel() {
        val building = LocationDomain("b1", "Building", "building", "t1")
        val floors = listOf(LocationDomain("f1", "Floor 1", "floor", "t2"), LocationDomain("f2", "Floor 2", "floor", "t2"))
        // The tree is keyed by parent id. The null key gives the top level, and any id missing
        // from the map gives no children.
        val tree = mapOf<String?, List<LocationDomain>>(null to listOf(building), "b1" to floors)
        val location = LocationParamDomain()
        val store = store(location, listOf(location), module {
            single<LocationRepository> {
                // Delegating with by unused() routes every other LocationRepository member to the
                // throwing proxy, so only getPlaceList answers.
                object : LocationRepository by unused() {
                    override suspend fun getPlaceList(selectedPlace: LocationDomain?, searchText: String, offset: Long?, limit: Long?) =
                        tree[selectedPlace?.id].orEmpty()
                }
            }
        })
        // The top level, holding only the building, loads first.
        idle { store.state.locationValues.isNotEmpty() }
        store.accept(SelectParamsStore.Intent.OnLocationSelected(building))
        // Picking the building loads its two floors as the choices.
        idle { store.state.locationValues == floors }
        store.accept(SelectParamsStore.Intent.OnLocationSelected(floors[0]))
        // After a floor is picked, the chosen path holds two places: the building, then the floor.
        idle { (store.state.currentParam as LocationParamDomain).locations.size == 2 }
        // A floor has no rooms here, so its level stays on screen and a second pick replaces the first.
        store.accept(SelectParamsStore.Intent.OnLocationSelected(floors[1]))
        // Waits until the current param has become the second floor.
        idle { store.state.currentParam.id == "f2" }
        // The path is b1 then f2, not b1, f1 then f2, because the second floor replaced the first.
        assertEquals(listOf("b1", "f2"), (store.state.currentParam as LocationParamDomain).locations.map { it.id })
        assertEquals(floors, store.state.locationValues)
        // The hint shown is the floors' third constructor value, "floor".
        assertEquals("floor", store.state.levelHint)

        // Going back makes the building current again, and the choices stay the building's floors.
        store.accept(SelectParamsStore.Intent.OnLocationBackClicked)
        // Waits until the building is current again.
        idle { store.state.currentParam.id == "b1" }
        assertEquals(floors, store.state.locationValues)
    }

    @Test
    fun aBuildingWithoutFloorsKeepsTheBuildingsOnScreen() {
        val building = LocationDomain("b1", "Building", "building", "t1")
        // Records the parent id of every place-list request, in order, with null for the top
        // level.
        val asked = mutableListOf<String?>()
        val location = LocationParamDomain()
        val store = store(location, listOf(location), module {
            single<LocationRepository> {
                object : LocationRepository by unused() {
                    override suspend fun getPlaceList(selectedPlace: LocationDomain?, searchText: String, offset: Long?, limit: Long?): List<LocationDomain> {
                        asked += selectedPlace?.id
                        // Only the top level has children; every place below it has none.
                        return if (selectedPlace == null) listOf(building) else emptyList()
                    }
                }
            }
        })
        idle { store.state.locationValues.isNotEmpty() }
        store.accept(SelectParamsStore.Intent.OnLocationSelected(building))
        // The building has no floors, so the level above it, the top one, is asked for again.
        idle { asked.size == 3 }
        // Three requests happen: the first load at the top, the building's children, and then the
        // top level again once the building turns out to have none.
        assertEquals(listOf(null, "b1", null), asked)
        // The choices go back to the building list.
        idle { store.state.locationValues == listOf(building) }
    }

    private fun store(current: ParamDomain, all: List<ParamDomain>, data: Module): SelectParamsStore {
        val app = RuntimeEnvironment.getApplication()
        val koin: Koin = startKoin {
            // Without override, the test's module could not replace the default bindings declared
            // before it.
            allowOverride(true)
            modules(SelectParamsModule.module, module {
                // This CoreDispatchers object overrides nothing, so it carries only the
                // interface's default members.
                single<CoreDispatchers> { object : CoreDispatchers {} }
                single { ErrorInteractor(app) }
                factory {
                    // A factory, so each request gets a new IsOnlineModeUseCase. Each one reads
                    // its settings from a preferences DataStore in the app's files directory under
                    // the key appSettings, and its second argument comes from the graph.
                    IsOnlineModeUseCase(
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), get(),
                        PreferenceDataStoreFactory.create { File(app.filesDir, "select.preferences_pb") },
                        stringPreferencesKey("appSettings")
                    )
                }
                // The reference books a case does not open.
                single { unused<EmployeeRepository>() }
                single { unused<EnumsSyncApi>() }
                single { unused<BalanceUnitSyncApi>() }
                single { unused<StoreSyncApi>() }
                single { unused<PlantSyncApi>() }
                single { unused<ProjectsSyncApi>() }
                single { unused<CounterpartySyncApi>() }
                single { unused<NomenclatureGroupSyncApi>() }
                single { unused<ReceptionItemCategorySyncApi>() }
                single { unused<BookkeepingInvoiceSyncApi>() }
                single { unused<MalfunctionSyncApi>() }
                single { unused<VehiclesSyncApi>() }
                single { unused<TransitSyncApi>() }
                single { unused<WorkTypeSyncApi>() }
                // The location tests replace this binding through their data module.
                single { unused<LocationRepository>() }
                single { unused<StructuralRepository>() }
            }, data)
        }.koin
        // The store type is inferred from the return type, with the arguments passed as its Koin
        // parameter.
        return koin.get { parametersOf(SelectParamsArguments(current, all)) }
    }

    /**
     * Returns a live list that grows as the store emits labels.
     */
    private fun labels(store: SelectParamsStore): MutableList<SelectParamsStore.Label> {
        val labels = mutableListOf<SelectParamsStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        return labels
    }

    /**
     * Each round moves the main looper 16 ms, checks the condition and returns as soon as it
     * holds, otherwise sleeps 10 ms. After 300 rounds, about 3 s of sleep, it throws "timed out".
     */
    private fun idle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            if (until()) return
            Thread.sleep(10)
        }
        error("timed out")
    }
}

/**
 * Being reified lets the call site name only the type and still pass its Class to proxy().
 */
private inline fun <reified T> unused(): T = proxy(T::class.java)

/**
 * The dynamic proxy implements just the given interface, and its handler throws naming the method
 * called. Proxy also routes toString, equals and hashCode to the handler, so those throw too. The
 * type must be an interface.
 */
private fun <T> proxy(type: Class<T>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unused: ${method.name}") })
