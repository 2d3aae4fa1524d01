/*
 * Exercises the accounting-object list store, both from the menu and as a picker, along with the
 * "my objects" store, the list screen's info dialog and, online, the filter and parameter pickers.
 * Offline tests start Koin with the app's modules plus a module that builds the location and
 * accounting-object sync APIs over an in-memory Room database. That database is seeded with a1,
 * exploited by e1, and a2. Every other dependency of those APIs is a proxy that fails on any call.
 * Online tests run against a local stub server through AuthTestSupport. Stores are driven by
 * intents and checked by polling their state and the labels they emit with awaitUntil.
 */
package ru.ixvelin.union.accountingObjects

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritatro.core.base.AppInsets
import androidx.room.Room
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.AccountingObjectSyncApiImpl
import com.example.union_sync_impl.data.LocationSyncApiImpl
import com.example.union_sync_impl.data.StructuralSyncApiImpl
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.UnionServer
import java.io.File
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatusType
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Intent
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Label
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.accountingObjects.presentation.view.AccountingObjectComposeFragmentArgs
import ru.ixvelin.union.accountingObjects.presentation.view.AccountingObjectScreen
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.App
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.filter.presentation.store.FilterStore
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.myAccountingObjects.presentation.MyAccountingObjectsStore
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore

/** The object list (from the menu and as a picker) and "my objects", over an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingObjectListTest {

    /**
     * One database for each test instance; allowMainThreadQueries lets the DAO run on the test
     * thread, and tearDown closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        // Releases the in-memory database; its rows go with it.
        db.close()
    }

    /**
     * Returns a fresh Koin whose object list reads the seeded database: a1 Laptop exploited by e1,
     * and a2 Printer with no exploiting employee.
     */
    private fun koin(): Koin {
        stopKoin()
        return startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // the sync module's API over an in-memory database, until that module is built
            modules(Modules.modules + module {
                single<LocationSyncApi> { LocationSyncApiImpl(db.locationDao(), offline()) }
                single<AccountingObjectSyncApi> {
                    // Only the DAOs, get() and the structural API are real; each offline()
                    // argument is a proxy of its parameter's type, so a call through it fails with
                    // the method's name.
                    AccountingObjectSyncApiImpl(
                        db.accountingObjectDao(), offline(), get(),
                        StructuralSyncApiImpl(db.structuralDao(), offline()), offline(), offline(), offline(), offline(), offline(),
offline(), offline(), offline()
                    )
                }
            })
        }.koin.also {
            // insertAll is a suspend call, so the seeding blocks until the rows are stored, before
            // the caller builds any store.
            runBlocking {
                db.accountingObjectDao().insertAll(
                    listOf(
                        AccountingObjectDb("a1", false, "Laptop", name = "Laptop", exploitingEmployeeId = "e1"),
                        AccountingObjectDb("a2", false, "Printer", name = "Printer")
                    )
                )
            }
        }
    }

    /**
     * The store's Koin definition takes the fragment's navigation args, so the arguments are
     * wrapped in them.
     */
    private fun listStore(koin: Koin, arguments: AccountingObjectArguments): AccountingObjectStore =
        koin.get { parametersOf(AccountingObjectComposeFragmentArgs.Builder(arguments).build()) }

    @Test
    fun theListSearchesAndOpensTheCard() {
        // Default arguments open the plain list, where a click opens an object instead of
        // selecting it.
        val store = listStore(koin(), AccountingObjectArguments())
        val labels = store.collectLabels()
        // Waits for the first load: both seeded rows, with a total of 2.
        awaitUntil { store.state.accountingObjects.size == 2 }
        assertEquals(2L, store.state.totalCount)

        // Lowercase "print" still matches Printer, so the search ignores case; both the list and
        // the total shrink to one.
        store.accept(Intent.OnSearchTextChanged("print"))
        awaitUntil { store.state.accountingObjects.size == 1 }
        assertEquals(listOf("a2") to 1L, store.state.accountingObjects.map { it.id } to store.state.totalCount)

        // Outside picker mode, a click emits ShowDetail for the clicked object.
        store.accept(Intent.OnItemClicked(store.state.accountingObjects.single()))
        awaitUntil { labels.isNotEmpty() }
        assertEquals("a2", (labels.single() as Label.ShowDetail).accountingObject.id)
    }

    @Test
    fun thePickerRefusesWrittenOffObjectsAndHandsBackTheChosenOnes() {
        // isSelectable makes clicks toggle selection instead of opening the card.
        val store = listStore(koin(), AccountingObjectArguments(isSelectable = true))
        val labels = store.collectLabels()
        awaitUntil { store.state.accountingObjects.size == 2 }
        // Sorting by id fixes which row is the laptop and which is the printer, whatever order the
        // store loads them in.
        val (laptop, printer) = store.state.accountingObjects.sortedBy { it.id }
        // offline rows carry no status enum yet, so the written-off one is given as the server sends it
        val desk = printer.copy(id = "a3", status = ObjectStatus(type = ObjectStatusType("WRITTEN_OFF", "", "")))

        // The written-off object is refused with a ShowMessage label and never enters the
        // selection.
        store.accept(Intent.OnItemClicked(desk))
        // Each object is clicked twice: laptop on, printer on, laptop off, printer off, leaving
        // nothing selected.
        listOf(laptop, printer, laptop, printer).forEach { store.accept(Intent.OnItemClicked(it)) }
        // One more click selects the printer alone, so the result below holds only it.
        store.accept(Intent.OnItemClicked(printer))
        store.accept(Intent.OnAddAccountingObjectsClickListener)
        // Exactly two labels: the refusal, then GoBack carrying the selection.
        awaitUntil { labels.size == 2 }
        assertEquals(Label.ShowMessage("A written-off object can't be used"), labels[0])
        assertEquals(Label.GoBack(AccountingObjectsResult(listOf(printer))), labels[1])
    }

    @Test
    fun myObjectsAreTheExploitedOnesAndBecomeAReturnDocument() {
        val koin = koin()
        // Turns off online mode, so my objects come from the seeded database.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        // The saved config's id e1 is matched against exploitingEmployeeId, so a1 is the only
        // match and the total is 1.
        runBlocking { koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("e1", permissions = null, personId = null)) }
        val store = koin.get<MyAccountingObjectsStore>()
        val labels = store.collectLabels()
        awaitUntil { store.state.accountingObjects.isNotEmpty() }
        assertEquals(listOf("a1") to 1L, store.state.accountingObjects.map { it.id } to store.state.totalCount)

        // Enters selection mode; the next intent passes a1 already marked selected.
        store.accept(MyAccountingObjectsStore.Intent.IsSelectedObjects)
        store.accept(MyAccountingObjectsStore.Intent.OnSelectObject(store.state.accountingObjects[0].copy(isSelected = true)))
        // The plus button appears once an object is selected.
        awaitUntil { store.state.isShowPlus }
        // Plus turns the selected objects into a new document, delivered in a CreateDocument
        // label.
        store.accept(MyAccountingObjectsStore.Intent.OnPlusClicked)
        awaitUntil { labels.isNotEmpty() }
        val document = (labels.single() as MyAccountingObjectsStore.Label.CreateDocument).document
        assertEquals(listOf("a1"), document.accountingObjects.map { it.id })
    }

    /** An object chosen on the first page of my objects stays chosen when the next page comes. */
    @Test
    fun myChosenObjectStaysChosenWhenTheNextPageLoads() {
        val koin = koin()
        // Ten more objects exploited by e1 give eleven; the first load stops at ten, leaving one
        // for the next page.
        runBlocking { db.accountingObjectDao().insertAll((3..12).map { AccountingObjectDb("a$it", false, "Chair", name = "Chair", exploitingEmployeeId = "e1") }) }
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        runBlocking { koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("e1", permissions = null, personId = null)) }
        val store = koin.get<MyAccountingObjectsStore>()
        awaitUntil { store.state.accountingObjects.size == 10 }
        // The first row is selected here without the IsSelectedObjects intent, and the plus button
        // still appears.
        store.accept(MyAccountingObjectsStore.Intent.OnSelectObject(store.state.accountingObjects[0].copy(isSelected = true)))
        awaitUntil { store.state.isShowPlus }
        // The next page adds one row; the flag on the first page's row must survive the merge, so
        // exactly one row stays selected.
        store.accept(MyAccountingObjectsStore.Intent.OnLoadNext)
        awaitUntil { store.state.accountingObjects.size == 11 }
        assertEquals(1, store.state.accountingObjects.count { it.isSelected })
    }

    /** A filter matching more objects than the loaded page: the info dialog gives all the matches, not the page's. */
    @Test
    fun theInfoDialogCountsAllTheFiltersMatches() {
        // The state is built by hand: one loaded object against a total of 14, with the info
        // dialog already open. The screen then renders without a store.
        val state = AccountingObjectStore.State(
            accountingObjects = listOf(AccountingObjectDomain("a1", title = "Laptop", comment = null, marked = false, requiresRepair = false)),
            params = listOf(ParamDomain("AVAILABLE", "Available", ManualType.STATUS)),
            totalCount = 14, positionsCount = 14, isInfoDialogVisible = true
        )
        // A Robolectric activity hosts the composable; the lambdas after the insets are the
        // screen's callbacks, all left as no-ops.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { AccountingObjectScreen(state, AppInsets(0), {}, {}, {}, {}, {}, {}, {}, {}, {}, {}) }
        // Reads the newest dialog's text through its views and Compose semantics; the result is
        // empty until a dialog is shown.
        val shown = { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::text).orEmpty() }
        awaitUntil { shown().isNotEmpty() }
        // Both lines give 14, the filter's total, not the one object on the page; they arrive as a
        // single text node joined by a newline.
        assertEquals("Positions: 14\nMatching the filter: 14", shown().first())
    }

    /**
     * Collects text depth-first: a Compose root gives its semantics tree, a ViewGroup gives its
     * children in order, and any other view gives nothing.
     */
    private fun text(view: View): List<String> = when (view) {
        is ViewRootForTest -> text(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { text(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree is read so that each node's own Text is taken: a node's parts are joined
     * with spaces, then its children follow.
     */
    private fun text(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { text(it) }

    /** Online: the filter's structural unit narrows the list and the filter's count to its one object, as offline; an exploiting employee no object has gives none. */
    @Test
    @Config(application = App::class)
    fun onlineTheFilterNarrowsTheListAndItsCountByStructuralUnit() {
        // Gives the stub data's second accounting object the structural unit su-1, so exactly one
        // object matches the filter below.
        val data = JSONObject(File("stubs/server/data.json").readText())
        data.getJSONArray("catalogs/accounting-objects").getJSONObject(1).put("structuralId", "su-1")
        // The server reads a temporary copy, so the data file on disk stays as it was.
        val server = UnionServer(File.createTempFile("objects", ".json").apply { writeText(data.toString()) })
        try {
            // start(0) binds a free port, and its result points the app at this server.
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            val unit = listOf(ParamDomain("su-1", "IT department", ManualType.STRUCTURAL))
            val filter = koin.get<FilterStore> { parametersOf(FilterArguments(unit, CatalogType.AccountingObjects)) }
            // The filter store's own count must agree before the list is filtered: one match for
            // su-1.
            awaitUntil { filter.state.resultCount == 1L }
            val store = listStore(koin, AccountingObjectArguments())
            // Unfiltered, the stub serves three objects.
            awaitUntil { store.state.accountingObjects.size == 3 }
            store.accept(Intent.OnFilterResult(unit))
            awaitUntil { store.state.accountingObjects.size == 1 }
            assertEquals(listOf("ao-2") to 1L, store.state.accountingObjects.map { it.id } to store.state.totalCount)
            // An exploiting employee that no object has; the wait is on the total because the
            // expected result is zero rows.
            store.accept(Intent.OnFilterResult(listOf(ParamDomain("emp-3", "Sidorov Petr", ManualType.EXPLOITING))))
            awaitUntil { store.state.totalCount != 1L }
            assertEquals(emptyList<String>() to 0L, store.state.accountingObjects.map { it.id } to store.state.totalCount)
        } finally {
            // Runs even when an assertion fails, so the server always stops.
            server.stop()
        }
    }

    /**
     * Online the list cards name each object's status (ao-2 under repair); the filter's Status picker lists the served
     * statuses, and the picked one narrows the filter's count and the list to its objects.
     */
    @Test
    @Config(application = App::class)
    fun onlineTheStatusPickerListsTheObjectStatusesAndThePickedOneNarrowsTheList() = AuthTestSupport.signedIn {
        val koin = AuthTestSupport.koin
        val store = listStore(koin, AccountingObjectArguments())
        awaitUntil { store.state.accountingObjects.size == 3 }
        // Status texts in list order, read from the served status of each object.
        assertEquals(listOf("Available", "Under repair", "Available"), store.state.accountingObjects.map { it.status?.text })
        // A status param with a blank value asks the picker for every served status.
        val status = ParamDomain(value = "", type = ManualType.STATUS)
        val picker = koin.get<SelectParamsStore> { parametersOf(SelectParamsArguments(status, listOf(status), CatalogType.AccountingObjects)) }
        awaitUntil { picker.state.commonParamValues.isNotEmpty() }
        // The picked status goes as it is into both the filter store and the list, which must
        // agree on one match.
        val repair = picker.state.commonParamValues.single { it.value == "Under repair" }
        val filter = koin.get<FilterStore> { parametersOf(FilterArguments(listOf(repair), CatalogType.AccountingObjects)) }
        awaitUntil { filter.state.resultCount == 1L }
        store.accept(Intent.OnFilterResult(listOf(repair)))
        awaitUntil { store.state.accountingObjects.size == 1 }
        assertEquals(listOf("ao-2") to 1L, store.state.accountingObjects.map { it.id } to store.state.totalCount)
    }

    /** Online: under the filter's structural unit, its MOL picker lists that unit's employees (Petrova), as offline. */
    @Test
    @Config(application = App::class)
    fun onlineTheFiltersMolPickerListsTheChosenStructuralUnitsEmployees() = AuthTestSupport.signedIn {
        val koin = AuthTestSupport.koin
        val mol = ParamDomain(value = "", type = ManualType.MOL)
        // The structural unit comes first so that the MOL picker is narrowed to that unit's
        // employees.
        val params = listOf(ParamDomain("su-1", "IT department", ManualType.STRUCTURAL), mol)
        val filter = koin.get<FilterStore> { parametersOf(FilterArguments(params, CatalogType.AccountingObjects)) }
        val labels = filter.collectLabels()
        // Clicking the MOL field emits ShowParams; a picker built from its arguments lists only
        // the unit's employee.
        filter.accept(FilterStore.Intent.OnFieldClicked(mol))
        awaitUntil { labels.isNotEmpty() }
        val arguments = (labels.single() as FilterStore.Label.ShowParams).arguments
        val picker = koin.get<SelectParamsStore> { parametersOf(arguments) }
        awaitUntil { picker.state.commonParamValues.isNotEmpty() }
        assertEquals(listOf("Petrova Anna"), picker.state.commonParamValues.map { it.value })
    }

    /**
     * Online, as offline: the search text matches names and numbers (no object's location id "loc-1"), and the filter's
     * Location picker opens at the top level of the tree, as the database's parentId IS NULL gives it.
     */
    @Test
    @Config(application = App::class)
    fun onlineTheSearchMatchesNamesAndNumbersAndTheLocationPickerOpensAtTheTopLevel() = AuthTestSupport.signedIn {
        val koin = AuthTestSupport.koin
        val store = listStore(koin, AccountingObjectArguments())
        awaitUntil { store.state.accountingObjects.size == 3 }
        // "loc" matches no name or number; loc-1 is a location id, which the search does not
        // cover, so the total drops to 0.
        store.accept(Intent.OnSearchTextChanged("loc"))
        awaitUntil { store.state.totalCount == 0L }
        // An empty location param opens the picker at the tree's top level; the set check shows
        // that both top-level locations appear and nothing below them.
        val location = LocationParamDomain()
        val picker = koin.get<SelectParamsStore> { parametersOf(SelectParamsArguments(location, listOf(location), CatalogType.AccountingObjects)) }
        awaitUntil { picker.state.locationValues.isNotEmpty() }
        assertEquals(setOf("Warehouse", "Building A"), picker.state.locationValues.map { it.value }.toSet())
    }

    /** Offline calls never reach the server or the other APIs; a call would fail the test. */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
