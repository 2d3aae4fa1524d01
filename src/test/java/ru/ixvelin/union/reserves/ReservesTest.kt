/*
 * Runs the reserves list store and the reserve card store through the app's Koin against a local
 * UnionServer loaded with a changed copy of the stub data. Each test first points the app at the
 * server's port and signs in. Afterwards the server and Koin are stopped, so every test starts
 * fresh. The list is checked for its rows, its MOL filter and its text search. The card is checked
 * for its lines and the label type action. A full sync followed by a switch to offline mode checks
 * that both stores read the same references from local data.
 */
package ru.ixvelin.union.reserves

import com.example.union_sync_api.data.AllSyncApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore
import ru.ixvelin.union.reserves.presentation.store.ReservesStore
import server.UnionServer
import java.io.File

/** The reserves list and card, as the app's Koin joins them, against the server replacement: online, and offline after a sync. */
@RunWith(RobolectricTestRunner::class)
class ReservesTest {

    // The data file, with the pen on Room 101 (Building A, Floor 1).
    private val server = UnionServer(File.createTempFile("reserves", ".json").apply {
        // Parses the stub file, gives the first catalogs/remains entry a three-id location chain,
        // and writes the result to a temp file for the server to load.
        writeText(JSONObject(File("stubs/server/data.json").readText()).apply {
            getJSONArray("catalogs/remains").getJSONObject(0).put("locations", JSONArray(listOf("bld-1", "floor-1", "prem-1")))
        }.toString())
    })
    /**
     * start returns the port that signIn points the app at.
     */
    private val port = server.start(0)

    @Before
    fun signIn() {
        // The app is pointed at the server before signing in, so the sign-in goes to this server.
        AuthTestSupport.pointAppAt(port)
        AuthTestSupport.signIn()
    }

    @After
    fun stop() {
        // The server stops before Koin, so the next test's Koin and server both start new.
        server.stop()
        stopKoin()
    }

    @Test
    fun theListShowsTheReservesInStockBySearchAndMol() {
        val store = AuthTestSupport.koin.get<ReservesStore>()
        // Loading is asynchronous, so the test waits until both rows are present, in this order.
        awaitUntil { store.state.reserves.map { it.name } == listOf("Ballpoint pen", "Paper A4") }
        // The row's location line shows the name of the chain's last id, not the id itself.
        assertEquals("Room 101", store.state.reserves[0].objectInfo.single { it.title == ManualType.LOCATION.titleId }.value)

        // Filtering by the MOL emp-2 leaves only rem-2.
        store.accept(ReservesStore.Intent.OnFilterResult(listOf(ParamDomain(id = "emp-2", value = "Petrova", type = ManualType.MOL))))
        awaitUntil { store.state.reserves.map { it.id } == listOf("rem-2") }

        // An empty filter result brings back both rows before the search is tried on its own.
        store.accept(ReservesStore.Intent.OnFilterResult(emptyList()))
        awaitUntil { store.state.reserves.size == 2 }
        // "pen" matches only "Ballpoint pen", leaving rem-1.
        store.accept(ReservesStore.Intent.OnSearchTextChanged("pen"))
        awaitUntil { store.state.reserves.map { it.id } == listOf("rem-1") }
    }

    @Test
    fun theCardShowsTheReserveAndOpensTheLabelTypes() {
        // The card's arguments reach its Koin factory through parametersOf.
        val store = AuthTestSupport.koin.get<ReserveDetailStore> { parametersOf(ReserveDetailArguments("rem-1")) }
        // Labels are collected before any intent, so the ShowLabelType label below cannot be
        // missed.
        val labels = store.collectLabels()
        awaitUntil { store.state.reserve != null }
        val lines = store.state.reserve!!.objectInfo.associate { it.title to it.value }
        assertEquals("Ballpoint pen", store.state.reserve!!.name)
        // The lines are keyed by their title resource, so each value is looked up by the string id
        // shown on the card.
        assertEquals("12", lines[R.string.reserves_detail_count])
        assertEquals("N-001", lines[R.string.detail_nomenclature_code])
        assertTrue(store.state.showButtons)
        // signed in with no permissions: no right to read label types, so no label type line
        assertFalse(R.string.accounting_objects_label_type in lines)

        // The edit action still emits its label even though the label type line is absent.
        store.accept(ReserveDetailStore.Intent.OnLabelTypeEditClicked)
        awaitUntil { labels.any { it is ReserveDetailStore.Label.ShowLabelType } }
    }

    @Test
    fun offlineTheListAndCardReadTheSyncedReserves() {
        // The sync must run while the app is still online against the server. runBlocking on
        // Dispatchers.IO waits for it to finish before offline mode is switched on.
        runBlocking(Dispatchers.IO) { AuthTestSupport.koin.get<AllSyncApi>().syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = false) }
        // From here the stores are built for offline mode, so they read what the sync stored.
        AuthTestSupport.pointAppAt(port, isOnlineMode = false)

        val list = AuthTestSupport.koin.get<ReservesStore>()
        awaitUntil { list.state.reserves.isNotEmpty() }
        list.accept(ReservesStore.Intent.OnSearchTextChanged("pen"))
        awaitUntil { list.state.reserves.map { it.id } == listOf("rem-1") }
        // The row and the card show the references the reserve names, as online.
        assertTrue(list.state.reserves.single().objectInfo.map { it.value }.containsAll(listOf("Head office", "Room 101", "N-001")))

        val card = AuthTestSupport.koin.get<ReserveDetailStore> { parametersOf(ReserveDetailArguments("rem-1")) }
        awaitUntil { card.state.reserve != null }
        assertEquals("Ballpoint pen", card.state.reserve!!.name)
        val lines = card.state.reserve!!.objectInfo.associate { it.title to it.value }
        // The three lines are looked up by title in a fixed order, so one list comparison checks
        // each value against its own line.
        assertEquals(listOf("Head office", "Main plant", "N-001"), listOf(R.string.balance_unit, R.string.plant_title, R.string.detail_nomenclature_code).map { lines[it] })
    }
}
