/*
 * Drives the transit document through the app's screen and store under Robolectric: one test runs
 * offline on the local database, and the others run online against a signed-in test server. The
 * offline screen test hosts TransitComposeFragment in MainActivity and feeds it intents and reader
 * barcodes. It follows progress by reading the text of the Compose semantics tree through texts.
 * The other tests call TransitInteractor directly, or build a TransitStore from Koin with
 * parametersOf and wait on its state, then check the server's copy through the generated CRUD
 * APIs. stop runs after every test and clears GlobalContext, so the next test's Koin starts fresh.
 */
package ru.ixvelin.union.transit

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigPermission
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.transit.domain.TransitInteractor
import ru.ixvelin.union.transit.domain.TransitTypeDomain
import ru.ixvelin.union.documents.DocumentTestSupport
import ru.ixvelin.union.transit.presentation.store.TransitArguments
import ru.ixvelin.union.transit.presentation.store.TransitStore
import ru.ixvelin.union.transit.presentation.store.TransitStore.Intent
import ru.ixvelin.union.transit.presentation.view.TransitComposeFragment
import ru.ixvelin.union.unionPermissions.domain.entity.Action
import org.koin.core.parameter.parametersOf
import org.openapitools.client.apis.TransitAccountingObjectRecordCrudControllerApi
import org.openapitools.client.apis.TransitCrudControllerApi
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

/** The transit screen offline: an object scanned by the reader joins a new transit, which is saved and moves to execution, into work and is sent. */
@RunWith(RobolectricTestRunner::class)
class TransitTest {

    @After
    fun stop() = stopKoin()

    /**
     * Collects every semantics text under a view. The ViewRootForTest branch must come first: a
     * Compose root is also a ViewGroup, and the ViewGroup branch would only walk its Android
     * children and miss the composed text. measureAndLayoutForTest runs any pending measure and
     * layout before the semantics are read, and a plain View yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks the unmerged tree depth-first, a node's own Text entries before its children's. A node
     * without a Text property adds nothing, so the checks below match each label as a separate
     * whole string.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Waits a fixed time by polling the clock through awaitUntil. The deadline is taken once, so
     * pause(500) called at time T returns on the first check after T + 500 ms.
     */
    private fun pause(millis: Long) = (System.currentTimeMillis() + millis).let { end -> awaitUntil { System.currentTimeMillis() > end } }

    @Test
    fun aScannedTransitIsSavedAndMovesThroughItsStatuses() {
        // MainActivity is built and set up before anything reads Koin; its nav host container is
        // where the fragment goes below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With isOnlineMode false, the transit is saved and read back through the local database,
        // which the dao lookup at the end relies on.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        runBlocking {
            // Stores a config granting TRANSIT the CREATE and UPDATE actions, one
            // MyConfigPermission per action, before the screen opens.
            koin.get<AuthMainRepository>().saveMyConfig(
                MyConfigDomain(employeeId = "emp-1", permissions = listOf(Action.CREATE, Action.UPDATE).map { MyConfigPermission(model = "TRANSIT", action = it.action) }, personId = null)
            )
            // Seeds objects a1 to a3 with barcodes B-1 to B-3 and names Laptop 1 to Laptop 3. Each
            // scan below sends one of these barcodes and then looks for the matching name.
            koin.get<UnionDatabase>().accountingObjectDao().insertAll((1..3).map { AccountingObjectDb("a$it", false, "Laptop $it", name = "Laptop $it", barcodeValue = "B-$it") })
        }
        val fragment = TransitComposeFragment().apply {
            // A DocumentDomain with only its type set, given to the fragment as its
            // TransitArguments.
            arguments = bundleOf("TransitArguments" to TransitArguments(DocumentDomain(documentType = DocumentTypeDomain.TRANSIT)))
        }
        // commitNow attaches the fragment synchronously, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainActivityNavHostFragment, fragment).commitNow()
        // SAVE appearing is taken as the sign that the composed screen is showing.
        awaitUntil { "SAVE" in texts(fragment.requireView()) }
        pause(500) // the screen's reader collectors start

        // On the objects page each scanned object comes first and in view, also once they outgrow the screen.
        fragment.accept(Intent.OnSelectPage(1))
        (1..3).forEach { koin.get<ReaderManager>().changeBarcodeData("B-$it"); pause(1000); assertTrue("Laptop $it" in texts(fragment.requireView())) }
        // Returns to the first page before the save flow starts.
        fragment.accept(Intent.OnSelectPage(0))
        // Save asks for confirmation. The short pause lets the dialog state be set before
        // OnConfirmActionClick answers it, and each confirmation follows its own action in this
        // order.
        fragment.accept(Intent.OnSaveClicked)
        pause(200)
        fragment.accept(Intent.OnConfirmActionClick)
        // Once saved, the FOR EXECUTION action is offered.
        awaitUntil { "FOR EXECUTION" in texts(fragment.requireView()) }

        // For execution also goes through a confirmation; IN WORK shows up afterwards.
        fragment.accept(Intent.OnForExecutionClicked)
        pause(200)
        fragment.accept(Intent.OnConfirmActionClick)
        awaitUntil { "IN WORK" in texts(fragment.requireView()) }
        // Taking it into work needs no confirmation; the next wait is for the SEND action.
        fragment.accept(Intent.OnWorkClicked)
        awaitUntil { "SEND" in texts(fragment.requireView()) }
        fragment.accept(Intent.OnSendClicked)
        pause(200)
        fragment.accept(Intent.OnConfirmActionClick)
        // SEND disappearing marks the end of the chain.
        awaitUntil { "SEND" !in texts(fragment.requireView()) }
        val stored = runBlocking {
            // single() also checks that exactly one transit was stored. getTransitIdsByStatus is
            // called with its defaults.
            val id = koin.get<UnionDatabase>().transitDao().getTransitIdsByStatus().single()
            koin.get<TransitInteractor>().getTransitById(id)
        }
        // Status and object ids are asserted as one pair, so a failure shows both. The ids are
        // sorted to keep the check independent of stored order.
        assertEquals(DocumentStatus.COMPLETED to listOf("a1", "a2", "a3"), stored.documentStatus to stored.accountingObjects.map { it.id }.sorted())
    }

    /** Online: a reopened transit shows the responsible and balance unit saved with it, as offline. */
    @Test
    fun onlineAReopenedTransitShowsItsParams() = AuthTestSupport.signedIn {
        val interactor = GlobalContext.get().get<TransitInteractor>()
        // Two params saved by id: emp-1 as RESPONSIBLE and bu-1 as BALANCE_UNIT_FROM.
        val params = listOf(ParamDomain("emp-1", type = ManualType.RESPONSIBLE), ParamDomain("bu-1", type = ManualType.BALANCE_UNIT_FROM))
        val read = runBlocking {
            // The created transit must come back with an id, hence !!. It is then read again by
            // that id, as reopening does.
            interactor.getTransitById(interactor.createTransit(DocumentDomain(documentType = DocumentTypeDomain.TRANSIT), params, emptyList()).id!!)
        }
        // The expected values are the display names the server holds for emp-1 and bu-1, not the
        // ids. The filter keeps those two types in read.params order.
        assertEquals(listOf("Ivanov Ivan", "Head office"),
            read.params.filter { it.type == ManualType.RESPONSIBLE || it.type == ManualType.BALANCE_UNIT_FROM }.map { it.value })
    }

    /** Offline: a reception transit saved and accepted at its destination, as the screen does, keeps its type, so it reads back. */
    @Test
    fun offlineAnAcceptedReceptionTransitReadsBackWithItsType() {
        val db = DocumentTestSupport.database()
        // The interactor comes from Koin set up offline over db.
        val interactor = DocumentTestSupport.startOffline(db).get<TransitInteractor>()
        val read = runBlocking {
            val transit = interactor.createTransit(DocumentDomain(documentType = DocumentTypeDomain.TRANSIT, number = "T-3"), emptyList(), emptyList())
            // The type is changed by an update after creation, so the read-back shows whether the
            // update stored it.
            val saved = interactor.updateTransit(transit.copy(transitType = TransitTypeDomain.TRANSIT_RECEPTION), emptyList(), emptyList())
            // Accepting with empty lists keeps the check on status and type alone.
            interactor.acceptDocument(emptyList(), saved, emptyList(), true)
            interactor.getTransitById(transit.id!!)
        }
        // Closed once the read has completed, before the assertion.
        db.close()
        // Acceptance moves the status to WAITING_FOR_RECEPTION; the type must survive both the
        // update and the acceptance.
        assertEquals(DocumentStatus.WAITING_FOR_RECEPTION to TransitTypeDomain.TRANSIT_RECEPTION, read.documentStatus to read.transitType)
    }

    /**
     * Online: a new transit has its objects' records at once; accepted, it keeps the record
     * tapped to found and the destination mark; sent, the list's search finds it.
     */
    @Test
    fun onlineATransitIsCreatedWithItsRecordsAcceptedAndFoundBySearchOnceSent() = AuthTestSupport.signedIn {
        val koin = GlobalContext.get()
        val interactor = koin.get<TransitInteractor>()
        // Two unmarked objects with no comment and no repair needed, sent along with the new
        // transit.
        val objects = listOf("ao-1", "ao-2").map { AccountingObjectDomain(id = it, comment = null, marked = false, requiresRepair = false) }
        val transit = runBlocking { interactor.createTransit(DocumentDomain(documentType = DocumentTypeDomain.TRANSIT, number = "T-5"), emptyList(), objects) }
        val id = transit.id!!
        // Reads the server's records for this transit as object id to record status id. A missing
        // list gives an empty map, and a repeated object id keeps its last record.
        fun records() = runBlocking {
            koin.get<TransitAccountingObjectRecordCrudControllerApi>().apiDocumentsTransitAccountingObjectRecordsGet(documentId = id)
                .list.orEmpty().associate { it.accountingObjectId to it.transitRecordStatusId }
        }
        // The records exist right after creation, each NOT_FOUND.
        assertEquals(mapOf("ao-1" to "NOT_FOUND", "ao-2" to "NOT_FOUND"), records())
        // Opened again, its objects show their location, as offline.
        assertEquals(listOf("Warehouse", "Warehouse"), runBlocking { interactor.getTransitById(id) }.accountingObjects.map { o -> o.listMainInfo.single { it.title == ManualType.LOCATION.titleId }.value })

        // changeAccountingObjectStatus changes objects[0] within the list, and that changed list
        // is what acceptDocument sends.
        runBlocking { interactor.acceptDocument(interactor.changeAccountingObjectStatus(objects, objects[0]), transit, emptyList(), true) }
        // Only the tapped object turned FOUND.
        assertEquals(mapOf("ao-1" to "FOUND", "ao-2" to "NOT_FOUND"), records())
        val accepted = runBlocking { koin.get<TransitCrudControllerApi>().apiDocumentsTransitsIdGet(id).value }
        // Acceptance sets destination and moves the server status to WAITING_FOR_RECEPTION.
        assertEquals(true to "WAITING_FOR_RECEPTION", accepted.destination to accepted.statusId)

        runBlocking { interactor.sendTransit(id) }
        // A transit document list store resolved from Koin with its arguments.
        val list = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.TRANSIT)) }
        list.accept(DocumentStore.Intent.OnSearchTextChanged("T-5"))
        // All three conditions are needed. Without the search text check, the wait could end on
        // the list loaded before the query took effect; isListLoading rules out an unfinished
        // reload.
        awaitUntil { list.state.searchText == "T-5" && !list.state.isListLoading && list.state.documents.isNotEmpty() }
        // Only item views are compared; other DocumentView entries are dropped.
        val found = list.state.documents.filterIsInstance<DocumentView.DocumentItemView>()
        // Exactly one match, T-5, and sending left it COMPLETED.
        assertEquals(listOf("T-5" to DocumentStatus.COMPLETED), found.map { it.number to it.documentStatus })
    }

    /** Online: the shipped transit TR-1, in formation, goes for execution on the server. */
    @Test
    fun onlineTheShippedTransitGoesForExecution() = AuthTestSupport.signedIn {
        val koin = GlobalContext.get()
        // transit-1 is a transit the test server already holds.
        val transit = runBlocking { koin.get<TransitInteractor>().getTransitById("transit-1") }
        val store = koin.get<TransitStore> { parametersOf(TransitArguments(transit)) }
        // Intents are sent only after the initial load ends, so they act on the loaded transit.
        awaitUntil { !store.state.isLoading }
        store.accept(Intent.OnForExecutionClicked)
        store.accept(Intent.OnConfirmActionClick)
        // Local state is checked first, then the server's copy through the CRUD API.
        awaitUntil { store.state.transit.documentStatus == DocumentStatus.FOR_EXECUTION }
        assertEquals("FOR_EXECUTION", runBlocking { koin.get<TransitCrudControllerApi>().apiDocumentsTransitsIdGet("transit-1").value.statusId })
    }

    /** Online: TR-1's responsible cleared with the field's cross and saved is cleared on the server too, and reopened shows none. */
    @Test
    fun onlineAClearedResponsibleIsClearedOnTheServerWhenSaved() = AuthTestSupport.signedIn {
        val koin = GlobalContext.get()
        val transit = runBlocking { koin.get<TransitInteractor>().getTransitById("transit-1") }
        val store = koin.get<TransitStore> { parametersOf(TransitArguments(transit)) }
        awaitUntil { !store.state.isLoading }
        // single() requires exactly one RESPONSIBLE param; the cross clears it in the store.
        store.accept(Intent.OnParamCrossClicked(store.state.params.single { it.type == ManualType.RESPONSIBLE }))
        store.accept(Intent.OnSaveClicked)
        store.accept(Intent.OnConfirmActionClick)
        fun stored() = runBlocking { koin.get<TransitCrudControllerApi>().apiDocumentsTransitsIdGet("transit-1").value }
        // A non-null userUpdated on the server is taken as the sign that the save arrived, so the
        // reads below see the saved record.
        awaitUntil { stored().userUpdated != null }
        val reopened = runBlocking { koin.get<TransitInteractor>().getTransitById("transit-1") }
        // A cleared responsible is null on the server but an empty string in the reopened
        // transit's params.
        assertEquals(listOf(null, ""), listOf(stored().responsibleId, reopened.params.single { it.type == ManualType.RESPONSIBLE }.value))
    }

    /** Online: TR-1 completed and the confirmation taken is completed on the server, and the dialog closes. */
    @Test
    fun onlineAConfirmedCompleteCompletesTheTransit() = AuthTestSupport.signedIn {
        val koin = GlobalContext.get()
        val transit = runBlocking { koin.get<TransitInteractor>().getTransitById("transit-1") }
        val store = koin.get<TransitStore> { parametersOf(TransitArguments(transit)) }
        awaitUntil { !store.state.isLoading }
        store.accept(Intent.OnCompleteClicked)
        store.accept(Intent.OnConfirmActionClick)
        // Also waiting for loading to end lets the dialog state settle before it is read.
        awaitUntil { store.state.transit.documentStatus == DocumentStatus.COMPLETED && !store.state.isLoading }
        // AlertType.NONE means no confirmation dialog is left open.
        assertEquals("COMPLETED" to AlertType.NONE,
            runBlocking { koin.get<TransitCrudControllerApi>().apiDocumentsTransitsIdGet("transit-1").value.statusId } to store.state.confirmDialogType)
    }

    /** Online, a sent (completed) transit is no longer open for editing. */
    @Test
    fun onlineASentTransitCanNoLongerBeEdited() = AuthTestSupport.signedIn {
        val koin = GlobalContext.get()
        val transit = runBlocking { koin.get<TransitInteractor>().getTransitById("transit-1") }
        val store = koin.get<TransitStore> { parametersOf(TransitArguments(transit)) }
        awaitUntil { !store.state.isLoading }
        store.accept(Intent.OnForExecutionClicked)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { store.state.transit.documentStatus == DocumentStatus.FOR_EXECUTION && !store.state.isLoading }
        store.accept(Intent.OnWorkClicked)
        // Into work needs no confirmation, unlike the moves before and after it.
        awaitUntil { store.state.transit.documentStatus == DocumentStatus.IN_PROGRESS }
        store.accept(Intent.OnSendClicked)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { store.state.transit.documentStatus == DocumentStatus.COMPLETED && !store.state.isLoading }
        // Once COMPLETED, the store turns document changes off.
        assertEquals(false, store.state.isDocumentChangeEnabled)
    }
}
