/*
 * Tests the multi-select location store against an in-memory InventoryLocationSyncApi that returns
 * fixed buildings and floors. Each test builds its own Koin graph from InventoryLocationsModule
 * plus default CoreDispatchers, the server object, and an IsOnlineModeUseCase whose DataStore uses
 * a preferences file named by that test. The store's results appear only after the main looper
 * runs, so every step polls with idleUntil before it asserts on state, labels, or the floor
 * requests the server recorded. The tests drive the store only through Intents: expanding rows,
 * selecting locations, and accepting. The first test also turns the accepted result into display
 * paths with InventoryLocationInteractor.
 */
package ru.ixvelin.union.inventoryLocations

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.example.union_sync_api.data.InventoryLocationSyncApi
import com.example.union_sync_api.entity.BuildingSyncEntity
import com.example.union_sync_api.entity.FloorSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore.Intent
import ru.ixvelin.union.inventoryLocations.presentation.view.MultipleLocationsFragmentArgs
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultipleLocationsStoreTest {

    /**
     * Each getFloors call appends the building id it was asked for, null included, so a test can
     * see which rows caused a floor load.
     */
    private val floorRequests = mutableListOf<String?>()

    private val server = object : InventoryLocationSyncApi {
        // Two buildings are returned only for offset 0, and every later page is empty, so a paging
        // loader stops after the first page. "Store" is built without hasFloor.
        override suspend fun getBuildings(isOnlineMode: Boolean, offset: Long?, limit: Long?, searchQuery: String?) =
            if (offset == 0L) listOf(BuildingSyncEntity("b1", name = "Main", hasFloor = true), BuildingSyncEntity("b2", name = "Store"))
            else emptyList()

        // Every building gets the same single floor f1, and its parentId is set to the building id
        // that was requested.
        override suspend fun getFloors(
            buildingId: String?, isOnlineMode: Boolean, offset: Long?, limit: Long?, searchQuery: String?, isPaginationEnabled: Boolean
        ): List<FloorSyncEntity> {
            floorRequests += buildingId
            return listOf(FloorSyncEntity("f1", name = "First", parentId = buildingId))
        }

        // Calls the tests never expect throw "unused", so reaching one fails the test.
        override suspend fun getInventoryLocations(inventoryId: String, isOnlineMode: Boolean) = error("unused")
        override suspend fun updateInventoryLocations(
            inventoryId: String, locations: List<InventoryLocationSyncEntity>, userUpdated: String, isOnlineMode: Boolean
        ) = error("unused")
        // Lookups by id ignore the id's value. Any building is named "Main", and any floor is
        // "First" and belongs to b1.
        override suspend fun getBuildingsById(buildingId: String, isOnlineMode: Boolean) = BuildingSyncEntity(buildingId, name = "Main", hasFloor = true)
        override suspend fun getFloorsById(floorId: String, isOnlineMode: Boolean) = FloorSyncEntity(floorId, name = "First", parentId = "b1")
        override suspend fun getPremises(floorId: String?, isOnlineMode: Boolean, offset: Long?, limit: Long?, searchQuery: String?, isPaginationEnabled: Boolean) = error("unused")
        override suspend fun getPremisesById(premisesId: String, isOnlineMode: Boolean) = error("unused")
        override suspend fun getWorkPlaces(premisesId: String?, isOnlineMode: Boolean, offset: Long?, limit: Long?, searchQuery: String?, isPaginationEnabled: Boolean) = error("unused")
        override suspend fun getWorkPlacesById(workPlaceId: String, isOnlineMode: Boolean) = error("unused")
    }

    @After
    fun close() {
        // Koin is stopped after each test so that the next test's startKoin does not find a
        // running context.
        stopKoin()
    }

    /**
     * Each test passes its own file name because DataStore does not allow two active instances on
     * the same file within one process.
     */
    private fun koin(preferencesFile: String): Koin {
        val app = RuntimeEnvironment.getApplication()
        return startKoin {
            modules(InventoryLocationsModule.module, module {
                // This empty object uses whatever defaults CoreDispatchers declares.
                single<CoreDispatchers> { object : CoreDispatchers {} }
                single<InventoryLocationSyncApi> { server }
                // The online-mode setting is read as JSON through Moshi's reflective Kotlin
                // adapter, stored under the "appSettings" string key.
                single {
                    IsOnlineModeUseCase(
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), object : CoreDispatchers {},
                        PreferenceDataStoreFactory.create { File(app.filesDir, preferencesFile) },
                        stringPreferencesKey("appSettings")
                    )
                }
            })
        }.koin
    }

    /**
     * This runs up to 200 rounds. While done() is false, each round advances the main looper by 16
     * ms of virtual time and sleeps 10 ms so that background work can post results. It never fails
     * by itself; if the condition never holds, the assertion that follows reports it.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    @Test
    fun buildingsLoadAFloorExpandsAndTheCheckedLocationGoesBackWithItsPath() {
        val koin = koin("test.preferences_pb")
        // No locations are chosen beforehand.
        val args = MultipleLocationsFragmentArgs.Builder(InventoryLocationArguments(emptyList())).build()
        val store = koin.get<MultipleLocationsStore> { parametersOf(args) }
        val labels = mutableListOf<MultipleLocationsStore.Label>()
        // An Unconfined scope starts collecting at once, so the GoBack label sent after
        // OnAcceptClicked is captured.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        idleUntil { store.state.buildings.isNotEmpty() }
        assertEquals(listOf("Main", "Store"), store.state.buildings.map { it.value })
        val main = store.state.buildings.first()

        // The screen's arrow sends the row with its new flag. Only a building with floors opens;
        // the floors are kept under the building's id, and the building shows expanded.
        store.accept(Intent.OnExpandingLocation(store.state.buildings.last().copy(isExpanded = true)))
        // The "Store" row above was sent first. The floor requests below show that only b1, which
        // has floors, caused a load.
        store.accept(Intent.OnExpandingLocation(main.copy(isExpanded = true)))
        idleUntil { store.state.floors.isNotEmpty() }
        // This confirms that exactly one floor request was made, for b1.
        assertEquals(listOf<String?>("b1"), floorRequests)
        assertEquals(listOf("First"), store.state.floors["b1"]?.map { it.value })
        assertEquals(listOf(true, false), store.state.buildings.map { it.isExpanded })

        // A second tap unchecks; the accepted result holds the floor with its type.
        val floor = store.state.floors.getValue("b1").single()
        // The three taps are main, then floor, then main again. The second tap on main unchecks it
        // and leaves only the floor, which is why the wait below is for one location.
        store.accept(Intent.OnLocationSelected(main))
        store.accept(Intent.OnLocationSelected(floor))
        store.accept(Intent.OnLocationSelected(main))
        idleUntil { store.state.inventoryLocations.size == 1 }
        store.accept(Intent.OnAcceptClicked)
        idleUntil { labels.isNotEmpty() }
        // The store sends a single GoBack label, and its result holds only f1, typed as FLOOR.
        val chosen = (labels.single() as MultipleLocationsStore.Label.GoBack).result!!.inventoryLocations
        assertEquals(listOf("f1" to InventoryLocationType.FLOOR), chosen.map { it.locationId to it.locationType })
        // The create screen's field shows the floor with its building.
        val field = runBlocking { koin.get<InventoryLocationInteractor>().changeInventoryLocationParams(chosen) }
        assertEquals(listOf(listOf("Main", "First")), field.map { param -> param.locationsInventory.map { it.value } })
    }

    @Test
    fun aPreselectedBuildingOpensWithItsFloors() {
        // A different preferences file is used, for the DataStore reason given in koin().
        val koin = koin("test2.preferences_pb")
        // Building b1 is preselected as location l1.
        val preselected = InventoryLocationDomain("l1", locationId = "b1", locationType = InventoryLocationType.BUILDING)
        val args = MultipleLocationsFragmentArgs.Builder(InventoryLocationArguments(listOf(preselected))).build()
        val store = koin.get<MultipleLocationsStore> { parametersOf(args) }
        idleUntil { store.state.buildings.isNotEmpty() }

        // The first tap on the arrow of a building chosen before opens it with its floors.
        store.accept(Intent.OnExpandingLocation(store.state.buildings.first().copy(isExpanded = true)))
        idleUntil { store.state.floors.isNotEmpty() }
        assertEquals(listOf("First"), store.state.floors["b1"]?.map { it.value })
        assertEquals(true, store.state.buildings.first().isExpanded)
    }
}
