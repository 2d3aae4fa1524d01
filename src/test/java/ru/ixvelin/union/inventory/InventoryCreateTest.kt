/*
 * Robolectric tests that drive the inventory create screen's store, resolved from Koin, against a
 * stub server and the app's Room database. Each test starts a server, points the app at it online
 * or offline, signs in, and seeds the database where needed. It then builds an InventoryStore from
 * the create label's navigation arguments and waits for the store's params to load. Next it sends
 * intents for params, locations, write-off, Fill and Create, checking state, labels, stored rows
 * or the inventory list. Fill completions are counted by watching isLoading go from true back to
 * false, and Koin is stopped after every test.
 */
package ru.ixvelin.union.inventory

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.NomenclatureDb
import com.example.union_sync_impl.entity.ReserveDb
import com.example.union_sync_impl.entity.location.LocationDb
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.json.JSONObject
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore
import ru.ixvelin.union.inventories.presentation.view.InventoriesComposeFragmentArgs
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventory.presentation.store.InventoryStore
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.Intent
import ru.ixvelin.union.inventory.presentation.view.InventoryComposeFragment
import ru.ixvelin.union.inventory.presentation.view.InventoryComposeFragmentArgs
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import server.UnionServer

/** The create screen, opened from the inventory list, fills a MOL's objects (of the chosen locations and write-off flags) and creates the document, which the list then shows with its MOL (offline in the database, online on the server). */
@RunWith(RobolectricTestRunner::class)
class InventoryCreateTest {

    /**
     * Stopping Koin after each test lets the next test's AuthTestSupport calls start from a fresh
     * global context rather than one holding the previous test's server and database.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aMolsObjectsAreFilledAndTheCreatedInventoryIsStoredAndListed() = createAndList(isOnlineMode = false)

    @Test
    fun onlineTheCreatedInventoryComesBackWithItsStateAndIsListed() = createAndList(isOnlineMode = true)

    /**
     * Shared by both mode tests; the server is stopped in finally, so a failed assertion still
     * releases it.
     */
    private fun createAndList(isOnlineMode: Boolean) {
        val server = AuthTestSupport.startServer()
        try {
            val koin = AuthTestSupport.koin
            // start(0) returns the port that the app is then pointed at, together with the
            // requested mode.
            AuthTestSupport.pointAppAt(server.start(0), isOnlineMode)
            runBlocking {
                // The signed-in tokens are saved through the repository; accessToken!! throws if
                // the server answers without one.
                val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
                koin.get<AuthMainRepository>().saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
                // ao-1 and ao-2 have MOL emp-1 and ao-3 has emp-2, so a fill for emp-1 should
                // return only the first two. None of them has a location.
                koin.get<UnionDatabase>().accountingObjectDao().insertAll(listOf(
                    AccountingObjectDb("ao-1", false, "Laptop", "Laptop", molId = "emp-1"), AccountingObjectDb("ao-2", false, "Monitor", "Monitor", molId = "emp-1"),
                    AccountingObjectDb("ao-3", false, "Printer", "Printer", molId = "emp-2")
                ))
                // Only emp-1 is stored, and its full name "Ivanov Ivan" is what the list card is
                // expected to show at the end.
                koin.get<UnionDatabase>().employeeDao().insertAll(listOf(
                    EmployeeDb("emp-1", false, "Ivanov Ivan", "Ivan", "Ivanov", null, null, null, null, null, null, null, null, null, null)
                ))
                // floor-1 names bld-1 where the building has null. No seeded object stands on
                // floor-1, so choosing it later fills nothing.
                koin.get<UnionDatabase>().locationDao().insertAll(listOf(
                    LocationDb("bld-1", false, "Building A", "Building A", null, "building"), LocationDb("floor-1", false, "Floor 1", "Floor 1", "bld-1", "floor")
                ))
            }
            // These are the arguments the list's create label navigates with, so the store starts
            // as the create screen's store without any fragment.
            val directions: NavDirections = InventoriesStore.Label.CreateInventoryDocument.directions
            val store = koin.get<InventoryStore> { parametersOf(InventoryComposeFragmentArgs.fromBundle(directions.arguments)) }
            // Labels are gathered into a list. During fills the list must stay empty, and after
            // Create it must hold exactly one label.
            val labels = store.collectLabels()
            // awaitUntil polls until the store's start has produced its params.
            AuthTestSupport.awaitUntil { store.state.params.isNotEmpty() }
            // the start's permission reads end it, then its params stand
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }

            // Sets the MOL to emp-1 and the category to FixedAsset. Every fill below queries with
            // these params.
            store.accept(Intent.OnParamsChanged(listOf(
                ParamDomain("emp-1", "Ivanov", ManualType.MOL),
                BooleanParamDomain(manualType = ManualType.INVENTORY_CATEGORY, inventoryCategory = listOf(InventoryCategory.FixedAsset))
            )))
            // Counts finished loads. With isLoading going false, true, false, distinctUntilChanged
            // keeps all three values and drop(1) removes the first. The filter then passes only
            // the final false, so fills becomes 1.
            var fills = 0
            // Dispatchers.Unconfined runs the collector on the emitting thread, so fills is
            // already updated when the state changes.
            CoroutineScope(Dispatchers.Unconfined).launch {
                store.states.map { it.isLoading }.distinctUntilChanged().drop(1).filter { !it }.collect { fills++ }
            }
            // Sends Fill and waits for either a label (a failure) or a load that ends after the
            // click. It then returns the filled ids sorted, so order does not matter.
            val fill = {
                val before = fills
                store.accept(Intent.OnFillClicked)
                AuthTestSupport.awaitUntil { labels.isNotEmpty() || fills > before }
                assertEquals(emptyList<InventoryStore.Label>(), labels)
                store.state.accountingObjectList.map { it.id }.sorted()
            }
            // ao-3 is missing because its MOL is emp-2.
            assertEquals(listOf("ao-1", "ao-2"), fill())
            // the write-off flag keeps the objects marked for write-off; the locations, the objects standing there
            runBlocking { koin.get<AccountingObjectRepository>().writeOffAccountingObjects(store.state.accountingObjectList.filter { it.id == "ao-2" }) }
            // The same param object is sent twice. The second click turns the flag off again, as
            // the fill at 143 returning both objects shows.
            val onWriteOff = BooleanParamDomain(manualType = ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS)
            store.accept(Intent.OnWriteOffParamClicked(onWriteOff))
            // With the flag on, only ao-2, which was just written off, is filled.
            assertEquals(listOf("ao-2"), fill())
            store.accept(Intent.OnWriteOffParamClicked(onWriteOff))
            // floor-1 is the only location, and none of the seeded objects stands there.
            store.accept(Intent.OnInventoryLocationsChanged(InventoryLocationArguments(listOf(
                InventoryLocationDomain("l", "floor-1", locationType = InventoryLocationType.FLOOR)
            ))))
            assertEquals(emptyList<String>(), fill())
            // Clearing the locations (with the write-off flag already off) brings back both of
            // emp-1's objects.
            store.accept(Intent.OnInventoryLocationParamsCleared)
            assertEquals(listOf("ao-1", "ao-2"), fill())

            // The created document takes the objects from the last fill, ao-1 and ao-2.
            store.accept(Intent.OnCreateClicked)
            AuthTestSupport.awaitUntil { labels.isNotEmpty() }
            // Any other label fails the test with that label's text.
            val created = labels.single().let { it as? InventoryStore.Label.ShowInventoryAccountingObject ?: error("$it") }.inventory
            // !! fails the test if the created inventory was not stored.
            val stored = runBlocking { koin.get<InventoryRepository>().getInventoryById(created.id) }!!
            assertEquals(InventoryType.ACCOUNTING_OBJECTS, stored.inventoryType)
            assertEquals(InventoryStatus.CREATED, stored.inventoryStatus)
            // the list's card shows the inventory's MOL
            val list = koin.get<InventoriesStore>()
            // The list store loads on its own, so the test waits until the new inventory's card
            // appears.
            AuthTestSupport.awaitUntil { list.state.inventories.any { (it as? InventoryView.InventoryItemView)?.id == created.id } }
            // The card shows the employee's full name from the database, not the "Ivanov" title
            // that was passed in the MOL param.
            assertEquals("Ivanov Ivan", list.state.inventories.filterIsInstance<InventoryView.InventoryItemView>()
                .first { it.id == created.id }.params.getParamValue(ManualType.MOL))
            // The stored document keeps exactly the objects of the last fill.
            assertEquals(listOf("ao-1", "ao-2"), runBlocking {
                koin.get<InventoryRepository>().getAccountingObjectsByInventoryId(created.id).map { it.id }.sorted()
            })
            // Both stores are disposed before the server stops.
            store.dispose()
            list.dispose()
        } finally {
            server.stop()
        }
    }

    /** A building chosen as the inventory's location fills the objects and the remains standing on its floors: online from the server's tree (nothing synced yet), offline from the synced one. */
    @Test
    fun aChosenBuildingFillsTheObjectsAndRemainsOfItsFloorsInBothModes() {
        // The stub data is copied with the second accounting object and the first remains moved
        // onto floor-1. The server is then started from a temp file, so the shared stub file is
        // left unchanged.
        val data = JSONObject(File("stubs/server/data.json").readText())
        data.getJSONArray("catalogs/accounting-objects").getJSONObject(1).put("locationId", "floor-1")
        data.getJSONArray("catalogs/remains").getJSONObject(0).put("locationToId", "floor-1")
        val server = UnionServer(File.createTempFile("floors", ".json").apply { writeText(data.toString()) })
        try {
            val port = server.start(0)
            // No mode is passed here. Only the loop's second pass switches the app offline.
            AuthTestSupport.pointAppAt(port)
            AuthTestSupport.signIn()
            val store = AuthTestSupport.koin.get<InventoryStore> {
                parametersOf(InventoryComposeFragmentArgs.fromBundle(InventoriesStore.Label.CreateInventoryDocument.directions.arguments))
            }
            // Labels from both passes collect in one list, which is compared with empty in each
            // pass's check.
            val labels = store.collectLabels()
            AuthTestSupport.awaitUntil { store.state.params.isNotEmpty() }
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
            // The building is chosen once and stays chosen through both passes and both
            // categories.
            store.accept(Intent.OnInventoryLocationsChanged(InventoryLocationArguments(listOf(
                InventoryLocationDomain("l", "bld-1", locationType = InventoryLocationType.BUILDING)))))
            // Uses the same finished-load counter as createAndList.
            var fills = 0
            CoroutineScope(Dispatchers.Unconfined).launch {
                store.states.map { it.isLoading }.distinctUntilChanged().drop(1).filter { !it }.collect { fills++ }
            }
            // The offline pass stores ao-1 and rem-2 at loc-1, and ao-2 and rem-1 at floor-1 under
            // bld-1. Only the floor's items should come back, matching the online expectation.
            for (online in listOf(true, false)) {
                if (!online) runBlocking {
                    AuthTestSupport.pointAppAt(port, isOnlineMode = false)
                    val db = AuthTestSupport.koin.get<UnionDatabase>()
                    db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("ao-1", false, "Laptop", "Laptop", locationId = "loc-1", molId = "emp-1"),
                        AccountingObjectDb("ao-2", false, "Monitor", "Monitor", locationId = "floor-1", molId = "emp-1")))
                    db.locationDao().insertAll(listOf(LocationDb("bld-1", false, "Building A", "Building A", null, "building"),
                        LocationDb("floor-1", false, "Floor 1", "Floor 1", "bld-1", "floor")))
                    db.reserveDao().insertAll(listOf(reserve("rem-1", "nom-1", "floor-1"), reserve("rem-2", "nom-2", "loc-1")))
                }
                // FixedAsset fills the objects and ReserveNotMarked fills the remains. The check
                // after both reads both lists, so it expects the second fill to keep the objects
                // from the first.
                for (category in listOf(InventoryCategory.FixedAsset, InventoryCategory.ReserveNotMarked)) {
                    store.accept(Intent.OnParamsChanged(listOf(ParamDomain("emp-1", "Ivanov", ManualType.MOL),
                        BooleanParamDomain(manualType = ManualType.INVENTORY_CATEGORY, inventoryCategory = listOf(category)))))
                    val before = fills
                    store.accept(Intent.OnFillClicked)
                    // Only a finished load is awaited here. Labels are checked together with the
                    // results.
                    AuthTestSupport.awaitUntil { fills > before }
                }
                // One Triple compares objects, remains and labels at once, and the message names
                // the pass that failed.
                assertEquals("online $online", Triple(listOf("ao-2"), listOf("rem-1"), emptyList<InventoryStore.Label>()), Triple(store.state.accountingObjectList.map { it.id },
                    store.state.inventoryNomenclatures.filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>().map { it.reserveId }, labels))
            }
            store.dispose()
        } finally {
            server.stop()
        }
    }

    /** Offline, each remains that Fill finds becomes a record of its own in the stored inventory. */
    @Test
    fun offlineANomenclatureInventoryKeepsARecordForEachRemains() {
        // Runs offline only, so the remains come from the seeded tables.
        val server = AuthTestSupport.startServer()
        try {
            val koin = AuthTestSupport.koin
            AuthTestSupport.pointAppAt(server.start(0), isOnlineMode = false)
            AuthTestSupport.signIn()
            val db = koin.get<UnionDatabase>()
            runBlocking {
                // Each nomenclature uses its id as its second text field and its name in two
                // places.
                db.nomenclatureDao().insertAll(listOf("nom-1" to "Ballpoint pen", "nom-2" to "Paper A4").map { (id, name) ->
                    NomenclatureDb(id, false, name, id, null, name, null, null, null, null, null, null)
                })
                // Neither remains has a location. Both carry emp-1 and the ReserveNotMarked
                // category from reserve().
                db.reserveDao().insertAll(listOf(reserve("rem-1", "nom-1"), reserve("rem-2", "nom-2")))
            }
            val store = koin.get<InventoryStore> {
                parametersOf(InventoryComposeFragmentArgs.fromBundle(InventoriesStore.Label.CreateInventoryDocument.directions.arguments))
            }
            val labels = store.collectLabels()
            AuthTestSupport.awaitUntil { store.state.params.isNotEmpty() }
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }

            // The category matches the seeded remains' category id, and the MOL matches their
            // emp-1.
            store.accept(Intent.OnParamsChanged(listOf(
                ParamDomain("emp-1", "Ivanov", ManualType.MOL),
                BooleanParamDomain(manualType = ManualType.INVENTORY_CATEGORY, inventoryCategory = listOf(InventoryCategory.ReserveNotMarked))
            )))
            store.accept(Intent.OnFillClicked)
            // Stops waiting early on a label, which the single() at 245 then reports.
            AuthTestSupport.awaitUntil { labels.isNotEmpty() || store.state.nomenclaturesCount == 2 }
            store.accept(Intent.OnCreateClicked)
            AuthTestSupport.awaitUntil { labels.isNotEmpty() }
            val created = labels.single().let { it as? InventoryStore.Label.ShowInventoryNomenclature ?: error("$it") }.inventory
            // Raw SQL on the IO dispatcher. List(cursor.count) moves to the next row before each
            // read, so element i is row i, and use closes the cursor.
            val stored = runBlocking(Dispatchers.IO) {
                db.query("SELECT reserveId FROM inventory_nomenclature_record WHERE inventoryId = ?", arrayOf(created.id))
                    .use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }
            }
            // Two remains give two records, one per reserveId.
            assertEquals(listOf("rem-1", "rem-2"), stored.sorted())
            store.dispose()
        } finally {
            server.stop()
        }
    }

    /** The create screen's write-off choices show their radio buttons beside the labels (a screen tall enough to show them). */
    @Test
    @Config(qualifiers = "h1600dp")
    fun theWriteOffChoicesShowTheirRadioButtons() {
        // Builds a full MainActivity with a real navigation host, unlike the store-only tests
        // above.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Offline with port 1, so the screen does not depend on a server.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // Opens the list first, so the create directions navigate from the destination they belong
        // to.
        host.navController.navigate(R.id.inventories, InventoriesComposeFragmentArgs.Builder(InventoriesArguments()).build().toBundle())
        host.navController.navigate(InventoriesStore.Label.CreateInventoryDocument.directions)
        // Walks the semantics tree depth-first, collecting every node whose role is RadioButton.
        fun radios(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap { radios(it) } +
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton })
        // Compose roots are measured and laid out before their semantics are read. Plain views
        // contribute nothing, and groups are searched child by child.
        fun radios(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> radios(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
            else -> emptyList()
        }
        // A lambda, because the create fragment may not be the primary one yet. A missing fragment
        // or view gives an empty list.
        val shown = { (host.childFragmentManager.primaryNavigationFragment as? InventoryComposeFragment)?.view?.let { radios(it) }.orEmpty() }
        AuthTestSupport.awaitUntil { shown().isNotEmpty() }
        // Every radio button must have been laid out with a width, within the h1600dp screen set
        // by @Config.
        assertTrue(shown().all { it.size.width > 0 })
    }

    /**
     * Builds a remains row whose id is reused as its third field. It carries emp-1 and the
     * ReserveNotMarked category id, with the location left out unless one is given.
     */
    private fun reserve(id: String, nomenclatureId: String, locationId: String? = null) = ReserveDb(
        id, false, id, locationId, null, "emp-1", null, nomenclatureId, null, null, BigDecimal("3"), InventoryCategory.ReserveNotMarked.id, null, null,
        null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )
}
