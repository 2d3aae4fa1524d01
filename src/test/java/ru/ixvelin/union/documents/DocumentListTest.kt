/*
 * Tests the document and transit lists built on DocumentStore, offline on Room and online against
 * AuthTestSupport's server. The tests seed documents through the sync APIs or by direct HTTP
 * posts, resolve DocumentStore and FilterStore from Koin with arguments, and wait through
 * DocumentTestSupport.idleUntil or awaitUntil. They check listed numbers, type and confirmation
 * filtering, MOL, structural unit, location and status filters, and day folding. Some tests read
 * the screen itself by collecting Compose semantics texts from the activity's view tree with the
 * two text helpers. Every test stops Koin and closes the class database afterwards.
 */
package ru.ixvelin.union.documents

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.example.union_sync_impl.entity.transit.TransitStatusDb
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.selectParams.domain.SelectParamsInteractor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.filter.presentation.store.FilterStore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.documents.presentation.view.DocumentView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore
import ru.ixvelin.union.documentCreate.presentation.view.DocumentCreateComposeFragment
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.presentation.view.DocumentComposeFragmentDirections
import ru.ixvelin.union.documents.presentation.view.DocumentScreen
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.presentation.store.TransitArguments
import ru.ixvelin.union.transit.presentation.store.TransitStore
import ru.ixvelin.union.transit.presentation.view.TransitComposeFragment

@RunWith(RobolectricTestRunner::class)
class DocumentListTest {

    private val db = DocumentTestSupport.database()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /**
     * Starts offline Koin on the class database and creates two documents of different types with
     * the offline flag; only G-1 has an accounting object.
     */
    private fun storeTwoDocuments() = DocumentTestSupport.startOffline(db).also { koin ->
        runBlocking {
            val api = koin.get<DocumentSyncApi>()
            api.createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", number = "G-1", accountingObjectsId = listOf("a1")))
            api.createDocument(false, DocumentCreateSyncEntity("RETURN", "CREATED", number = "R-1"))
        }
    }

    @Test
    fun theListShowsTheStoredDocumentsOfItsTypeAndCreatesANewOne() {
        val koin = storeTwoDocuments()
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.GIVE)) }
        val labels = mutableListOf<DocumentStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }

        val items = store.state.documents.filterIsInstance<DocumentView.DocumentItemView>()
        assertEquals(listOf("G-1"), items.map { it.number })
        // recordsCount counts the document's accounting objects; G-1 was created with one.
        assertEquals(1, items.single().recordsCount)

        // The create intent publishes ShowDocumentCreate carrying a new document of the list's own
        // type in CREATED status.
        store.accept(DocumentStore.Intent.OnDocumentCreateClicked)
        DocumentTestSupport.idleUntil { labels.isNotEmpty() }
        val created = (labels.single() as DocumentStore.Label.ShowDocumentCreate).document
        assertEquals(DocumentTypeDomain.GIVE to DocumentStatus.CREATED, created.documentType to created.documentStatus)
    }

    @Test
    fun theTransitListWithoutFiltersShowsEveryTransit() {
        val koin = DocumentTestSupport.startOffline(db)
        runBlocking {
            // Transits go through TransitSyncApi rather than DocumentSyncApi; the list is opened
            // with no filter.
            koin.get<TransitSyncApi>().createTransit(DocumentCreateSyncEntity("TRANSIT", "CREATED", number = "T-1"), isOnlineMode = false)
        }
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.TRANSIT)) }
        DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }
        assertEquals(listOf("T-1"), store.state.documents.filterIsInstance<DocumentView.DocumentItemView>().map { it.number })
    }

    @Test
    fun theDocumentsDestinationShowsTheIssueDocuments() {
        storeTwoDocuments()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // The list's arguments are passed under the key DocumentComposeFragmentArgs.
        host.navController.navigate(R.id.documents, bundleOf("DocumentComposeFragmentArgs" to DocumentArguments(DocumentTypeDomain.GIVE)))
        DocumentTestSupport.idleUntil { "G-1" in text(activity.window.decorView) }
        // The RETURN document must not appear on the issue list.
        assertFalse("R-1" in text(activity.window.decorView))
    }

    /** Online, the confirmation list holds the server's documents that await confirmation. */
    @Test
    fun theConfirmationListShowsTheDocumentsAwaitingConfirmation() {
        val server = AuthTestSupport.startServer()
        try {
            val port = server.start(0)
            AuthTestSupport.pointAppAt(port)
            AuthTestSupport.signIn()
            // The authorized client sends the app's credentials with these direct posts to the
            // server's actions endpoint.
            val client = AuthTestSupport.koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER)
            // Of the two actions, only conf-1 needs confirmation.
            listOf("conf-1" to true, "plain-1" to false).forEach { (id, needConfirmation) ->
                val body = """{"id": "$id", "actionTypeId": "GIVE", "needConfirmation": $needConfirmation}"""
                client.newCall(Request.Builder().url("http://127.0.0.1:$port/api/documents/actions")
                    .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
            }
            // Type ALL combined with needConfirmation lists documents of any type, filtered only
            // by confirmation.
            val store = AuthTestSupport.koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.ALL, needConfirmation = true)) }
            DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }
            assertEquals(listOf("conf-1"), store.state.documents.filterIsInstance<DocumentView.DocumentItemView>().map { it.id })
        } finally {
            server.stop()
        }
    }

    /**
     * The list filter's MOL, structural unit, location and status each narrow the list, and the filter's count
     * alike, on a database that refuses the main thread as the app's does.
     */
    @Test
    fun theFilterNarrowsTheListByMolStructuralUnitLocationAndStatus() {
        // This database rejects main-thread queries, so a list or count query run on the main
        // thread would throw.
        val appDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build()
        val koin = DocumentTestSupport.startOffline(appDb)
        storeTwoIssues(koin.get(), online = false)
        assertEachFilterNarrowsTo(koin, DocumentTypeDomain.GIVE, "G-2", issueFilters)
        appDb.close()
    }

    /** Online: the filter's count follows the same MOL, structural unit, location and status as the list. */
    @Test
    fun onlineTheFilterNarrowsTheListAndItsCountAlike() = AuthTestSupport.signedIn {
        storeTwoIssues(AuthTestSupport.koin.get(), online = true)
        assertEachFilterNarrowsTo(AuthTestSupport.koin, DocumentTypeDomain.GIVE, "G-2", issueFilters)
    }

    /**
     * Every pair matches G-2's values only, so each filter alone leaves G-2.
     */
    private val issueFilters = listOf(ManualType.MOL to "mol-2", ManualType.STRUCTURAL to "st-2", ManualType.LOCATION to "loc-2", ManualType.STATUS to "COMPLETED")

    /** G-1 (mol-1, st-1, loc-1, created) and G-2 (mol-2, st-2, loc-2, completed). */
    private fun storeTwoIssues(api: DocumentSyncApi, online: Boolean) = runBlocking(Dispatchers.IO) {
        // Document n gets mol-n, st-n and loc-n, and only G-2 is COMPLETED.
        listOf("1" to "CREATED", "2" to "COMPLETED").forEach { (n, status) ->
            api.createDocument(online, DocumentCreateSyncEntity("GIVE", status, number = "G-$n", molId = "mol-$n", filterStructuralFromId = "st-$n", filterLocationToId = "loc-$n"))
        }
    }

    /** Each of [filters] alone narrows the list of [type]'s two documents to [only], and the filter's count to 1; its reset shows both again. */
    private fun assertEachFilterNarrowsTo(koin: Koin, type: DocumentTypeDomain, only: String, filters: List<Pair<ManualType, String>>) {
        // Waits for both documents first, so each narrowing starts from the full list.
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(type)) }
        fun listed() = store.state.documents.filterIsInstance<DocumentView.DocumentItemView>().map { it.number }
        DocumentTestSupport.idleUntil { listed().size == 2 }
        filters.forEach { (manualType, id) ->
            val filter = koin.get<FilterStore> { parametersOf(FilterArguments(listOf(ParamDomain(id, id, manualType)), CatalogType.Documents(type))) }
            DocumentTestSupport.idleUntil { filter.state.resultCount == 1L }
            store.accept(DocumentStore.Intent.OnFilterResult(listOf(ParamDomain(id, id, manualType))))
            DocumentTestSupport.idleUntil { listed() == listOf(only) }
            // An empty filter result resets the list, which must show both documents again before
            // the next filter is tried.
            store.accept(DocumentStore.Intent.OnFilterResult(emptyList()))
            DocumentTestSupport.idleUntil { listed().size == 2 }
        }
    }

    /** The transit list's filter narrows it by MOL, location and status, whose picker lists the transits' statuses. */
    @Test
    fun theTransitListFilterNarrowsItByMolLocationAndStatus() {
        val koin = DocumentTestSupport.startOffline(db)
        val api = koin.get<TransitSyncApi>()
        runBlocking {
            // Statuses are inserted in a known order, and the status picker must return them in
            // that order.
            db.transitStatusDao().insertAll(listOf(TransitStatusDb("ON_FORMATION", "On formation"), TransitStatusDb("FOR_EXECUTION", "For execution")))
            api.createTransit(DocumentCreateSyncEntity("TRANSIT", "CREATED", number = "T-1", molId = "mol-1", filterLocationToId = "loc-1"), false)
            val second = api.createTransit(DocumentCreateSyncEntity("TRANSIT", "CREATED", number = "T-2", molId = "mol-2", filterLocationToId = "loc-2"), false)
            // Only the second transit moves to FOR_EXECUTION, so that status selects T-2.
            api.changeStatusToForExecution(second.id, false)
        }
        val statuses = runBlocking {
            // Asks for the status values of the transit catalog with no other params, offset 0 and
            // limit 50.
            koin.get<SelectParamsInteractor>().getParamValues(emptyList(), ManualType.STATUS, "", CatalogType.Documents(DocumentTypeDomain.TRANSIT), 0, 50).first()
        }
        assertEquals(listOf("ON_FORMATION", "FOR_EXECUTION"), statuses.map { it.id })
        assertEachFilterNarrowsTo(koin, DocumentTypeDomain.TRANSIT, "T-2",
            listOf(ManualType.MOL to "mol-2", ManualType.LOCATION to "loc-2", ManualType.STATUS to "FOR_EXECUTION"))
    }

    /** Tapping a day's header folds that day's documents away. */
    @Test
    fun aFoldedDayHidesItsDocuments() {
        // Builds one day: a header row followed by one document row under it.
        fun day(date: String, number: String) = listOf(
            DocumentView.DocumentDateView(date, DocumentDateType.OTHER, "$date shown"),
            DocumentView.DocumentItemView(DocumentDomain(id = number, number = number, documentType = DocumentTypeDomain.GIVE), date, "$date shown", "10:00")
        )
        // rotatedDates names the first day, marking it as folded.
        val state = DocumentStore.State(DocumentTypeDomain.GIVE, documents = day("01.02.2026", "G-1") + day("02.02.2026", "G-2"), rotatedDates = listOf("01.02.2026"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The screen gets this fixed state and no-op callbacks, so no store is involved.
        activity.setContent { DocumentScreen(state, AppInsets(0), {}, {}, {}, {}, {}, {}, {}, {}, {}) }
        DocumentTestSupport.idleUntil { "G-2" in text(activity.window.decorView) }
        // The unfolded day's document shows, while the folded day's does not.
        assertFalse("G-1" in text(activity.window.decorView))
    }

    /** Offline: the confirmation list holds only the documents that await confirmation. */
    @Test
    fun offlineTheConfirmationListShowsOnlyTheAwaitingDocuments() {
        val koin = DocumentTestSupport.startOffline(db)
        runBlocking {
            val api = koin.get<DocumentSyncApi>()
            // Only the document in WAITING_CONFIRMATION awaits confirmation.
            api.createDocument(false, DocumentCreateSyncEntity("GIVE", "WAITING_CONFIRMATION", number = "G-1"))
            api.createDocument(false, DocumentCreateSyncEntity("RETURN", "CREATED", number = "R-1"))
        }
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.ALL, needConfirmation = true)) }
        // Waiting for loading to finish as well keeps the assertion from reading a partial list.
        DocumentTestSupport.idleUntil { !store.state.isListLoading && store.state.documents.isNotEmpty() }
        assertEquals(listOf("G-1"), store.state.documents.filterIsInstance<DocumentView.DocumentItemView>().map { it.number })
    }

    /** Online: a document and a transit saved in their cards show in their lists on return. */
    @Test
    fun onlineADocumentAndATransitSavedInTheirCardsShowInTheirListsOnReturn() = AuthTestSupport.signedIn {
        // A super user config lets the cards save without explicit permissions.
        runBlocking { AuthTestSupport.koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("emp-1", isSuperUser = true, permissions = null, personId = null)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        val laptop = listOf(AccountingObjectDomain(id = "ao-1", catalogItemName = "Laptop", comment = null, marked = false, requiresRepair = false))
        fun shown(text: String) = text in text(activity.window.decorView)
        // pause waits by polling awaitUntil with a time condition, rather than by a plain sleep.
        fun pause(millis: Long) = (System.currentTimeMillis() + millis).let { end -> awaitUntil { System.currentTimeMillis() > end } }

        host.navController.navigate(R.id.documents, bundleOf("DocumentComposeFragmentArgs" to DocumentArguments(DocumentTypeDomain.GIVE)))
        pause(1000)
        host.navController.navigate(DocumentComposeFragmentDirections.toDocumentCreate(DocumentCreateArguments(DocumentDomain(documentType = DocumentTypeDomain.GIVE, number = "G-7"))))
        pause(2000)
        // After navigation, the nav host's primary navigation fragment is the open document card.
        val card = host.childFragmentManager.primaryNavigationFragment as DocumentCreateComposeFragment
        card.accept(DocumentCreateStore.Intent.OnAccountingObjectsSelected(laptop))
        card.accept(DocumentCreateStore.Intent.OnSaveClicked)
        card.accept(DocumentCreateStore.Intent.OnConfirmActionClick)
        pause(2000)
        // Back returns to the issue list, which must now show G-7.
        card.accept(DocumentCreateStore.Intent.OnBackClicked)
        awaitUntil { shown("G-7") }
        // The server dates what it creates, so the new row in the list shows its time.
        val time = Regex("\\d{2}:\\d{2}")
        // Waits for a row showing a time of the form hh:mm.
        awaitUntil { text(activity.window.decorView).any { time.matches(it) } }

        host.navController.navigate(R.id.documents, bundleOf("DocumentComposeFragmentArgs" to DocumentArguments(DocumentTypeDomain.TRANSIT)))
        pause(1000)
        host.navController.navigate(DocumentComposeFragmentDirections.toTransitCreate(TransitArguments(DocumentDomain(documentType = DocumentTypeDomain.TRANSIT, number = "T-9"))))
        pause(2000)
        val transit = host.childFragmentManager.primaryNavigationFragment as TransitComposeFragment
        transit.accept(TransitStore.Intent.OnAccountingObjectsSelected(laptop))
        transit.accept(TransitStore.Intent.OnSaveClicked)
        // A short pause separates save from confirm on the transit card.
        pause(200)
        transit.accept(TransitStore.Intent.OnConfirmActionClick)
        pause(2000)
        transit.accept(TransitStore.Intent.OnBackClicked)
        // The transit list must show T-9 together with a time.
        awaitUntil { shown("T-9") && text(activity.window.decorView).any { time.matches(it) } }
    }

    /**
     * Walks the view tree: Compose roots are read through their unmerged semantics, other
     * ViewGroups child by child, and plain views add nothing.
     */
    private fun text(view: View): List<String> = when (view) {
        is ViewRootForTest -> text(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { text(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects a node's Text values and then, recursively, those of its children.
     */
    private fun text(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { text(it) }
}
