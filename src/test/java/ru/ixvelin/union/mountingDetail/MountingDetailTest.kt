/*
 * MountingDetailStore and DismountingDetailStore are driven against a local UnionServer with the
 * app online and signed in. Each test runs inside signedIn, which starts the server, points the
 * app at it, signs in, gives the block the app's Koin and stops the server afterwards. Stores come
 * from Koin with navigation arguments: a blank id opens a new document and a real id reopens a
 * saved one. Intents are sent, state is awaited with awaitUntil, and results are checked again
 * through MountingSyncApi and DismountingSyncApi. Two further tests navigate MainActivity to each
 * destination and search the Compose semantics tree for expected texts.
 */
package ru.ixvelin.union.mountingDetail

import com.example.union_sync_api.data.DismountingSyncApi
import com.example.union_sync_api.data.MountingSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DismountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailFragmentArgs
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.Intent

/** New mounting and dismounting documents on the server replacement, filled, saved, reopened and conducted. */
@RunWith(RobolectricTestRunner::class)
class MountingDetailTest {

    @After
    fun tearDown() {
        // Koin started by the signed-in app is stopped so the next test can start it again.
        stopKoin()
    }

    @Test
    fun aNewMountingTakesAComponentAndIsConductedOnTheServer() = signedIn { koin ->
        val store = koin.get<MountingDetailStore> { parametersOf(newDocument) }
        // Collected before any intent, so the GoBack label after conducting cannot be missed.
        val labels = store.collectLabels()
        // Parameters load asynchronously; creating before they arrive could send empty fields.
        awaitUntil { store.state.canCreate && store.state.params.isNotEmpty() }
        // The MOL field is filled in advance with the signed-in user's employee, emp-1.
        assertEquals("emp-1", store.state.params.single { it.type == ManualType.MOL_IN_STRUCTURAL }.id)

        // Selecting on the first page, before creation, sets the document's own accounting object
        // (ao-1), not a component.
        store.accept(Intent.OnAccountingObjectsSelected(listOf(part("ao-1", "Laptop"))))
        store.accept(Intent.OnCreateClicked)
        // the create call, then its first page of records
        awaitUntil { store.state.document != null && !store.state.isLoading }
        // The id is given by the server during creation and is used to reopen the document and
        // query it.
        val id = store.state.document!!.id
        assertEquals("ao-1", store.state.accountingObject?.id)
        store.accept(Intent.OnCommentResultHandled(CommentResult(id, "Memory added", CommentType.MOUNTING)))
        // Page 1 is the components tab: a selection made there becomes an unsaved record, as the
        // next wait expects.
        store.accept(Intent.OnSelectPage(1))
        store.accept(Intent.OnAccountingObjectsSelected(listOf(part("ao-2", "Memory module"))))
        awaitUntil { store.state.notSaveRecords.isNotEmpty() }
        val record = store.state.notSaveRecords.single()
        // Confirming the save sends the unsaved records; the wait below ends once none remain and
        // loading has stopped.
        store.accept(Intent.OnSaveConfirmed)
        awaitUntil { store.state.notSaveRecords.isEmpty() && !store.state.isLoading }
        // the saved component stays on the screen
        assertEquals(listOf(record.id), store.state.records.map { it.id })
        // reopened by id: its object, comment and components
        val reopened = koin.get<MountingDetailStore> { parametersOf(MountingDetailFragmentArgs.Builder(MountingDetailArguments(id)).build()) }
        awaitUntil { reopened.state.document != null }
        // Records are requested explicitly here before they are checked.
        reopened.accept(Intent.OnLoadAccountingObjects)
        awaitUntil { reopened.state.records.isNotEmpty() }
        assertEquals("ao-1" to "Memory added", reopened.state.accountingObject?.id to reopened.state.comment)
        assertEquals(listOf("ao-2"), reopened.state.records.map { it.accountingObject?.id })
        // online too, the object and its component come with their location
        assertEquals(listOf("Warehouse", "Warehouse"), listOf(reopened.state.accountingObject, reopened.state.records.single().accountingObject).map { it?.location?.lastOrNull()?.value })
        // Conducting is sent to the first store; its GoBack label marks that conducting has
        // finished.
        store.accept(Intent.OnConductClicked)
        awaitUntil { MountingDetailStore.Label.GoBack in labels }

        val api = koin.get<MountingSyncApi>()
        // The server's copy is conducted and keeps the one saved record.
        assertEquals("COMPLETED", runBlocking { api.getById(true, id) }.statusId)
        assertEquals(listOf(record.id), runBlocking { api.getRecords(true, 0, 10, id) }.map { it.id })
    }

    @Test
    fun aComponentDeletedBeforeASaveIsGoneOnReopenAndOnTheServer() = signedIn { koin ->
        val store = koin.get<MountingDetailStore> { parametersOf(newDocument) }
        awaitUntil { store.state.canCreate && store.state.params.isNotEmpty() }
        // This time components are picked before the document exists, so they stay unsaved until
        // creation.
        store.accept(Intent.OnSelectPage(1))
        store.accept(Intent.OnAccountingObjectsSelected(listOf(part("ao-2", "Monitor"), part("ao-3", "Printer"))))
        awaitUntil { store.state.notSaveRecords.size == 2 }
        // Creation saves the document together with both pending records.
        store.accept(Intent.OnCreateClicked)
        awaitUntil { store.state.records.size == 2 && !store.state.isLoading }
        val id = store.state.document!!.id
        // The record is removed by its accounting object's id, ao-3, so only the Printer goes.
        store.accept(Intent.OnDeleteRecordByIdClicked("ao-3"))
        awaitUntil { store.state.records.size == 1 }
        // The save click opens a dialog; confirming it performs the save, after which the dialog
        // type returns to NONE.
        store.accept(Intent.OnSaveClicked)
        store.accept(Intent.OnSaveConfirmed)
        awaitUntil { store.state.dialogType == AlertType.NONE && !store.state.isLoading }
        assertEquals(listOf("ao-2"), store.state.records.map { it.accountingObject?.id })
        // reopened by id, its components come without a visit to their tab
        val reopened = koin.get<MountingDetailStore> { parametersOf(MountingDetailFragmentArgs.Builder(MountingDetailArguments(id)).build()) }
        awaitUntil { reopened.state.records.isNotEmpty() && !reopened.state.isLoading }
        assertEquals(listOf("ao-2"), reopened.state.records.map { it.accountingObject?.id })
        // The server holds only ao-2 as well, so the deletion was sent and not just hidden
        // locally.
        assertEquals(listOf("ao-2"), runBlocking { koin.get<MountingSyncApi>().getRecords(true, 0, 10, id) }.map { it.accountingObject?.id })
    }

    @Test
    fun twelveComponentsStayThroughTwoSavesAndADeletedOneGoes() = signedIn { koin ->
        // more components than the screen's page of ten; the printer's sorts last
        val components = (1..11).map { "Part %02d".format(it) to "ao-${it % 2 + 1}" } + ("Printer" to "ao-3")
        val mountings = koin.get<MountingSyncApi>()
        val dismountings = koin.get<DismountingSyncApi>()
        // Both documents are created straight through the sync APIs with the same 12 components,
        // using m- and d- record ids.
        val (mountingId, dismountingId) = runBlocking {
            val document = MountingUpdateSyncEntity("", statusId = "CREATED", accountingObjectId = "ao-1")
            mountings.create(true, document, components.map { (name, ao) -> MountingRecordSyncEntity("m-$name", catalogItemName = name, accountingObject = AccountingObjectSyncEntity(ao, name)) }).id to
                dismountings.create(true, document, components.map { (name, ao) -> DismountingRecordSyncEntity("d-$name", catalogItemName = name, accountingObject = AccountingObjectSyncEntity(ao, name)) }).id
        }
        // Builds the reopen parameters for any id, so each document can be opened again as a new
        // store.
        val args = { id: String -> parametersOf(MountingDetailFragmentArgs.Builder(MountingDetailArguments(id)).build()) }
        val mounting = { koin.get<MountingDetailStore> { args(mountingId) } }
        var store = mounting()
        // The document reference from before the save is captured, and the wait ends once state
        // holds a different instance and loading has stopped, so a save is expected to replace the
        // document object.
        fun save() = store.state.document.let { before ->
            store.accept(Intent.OnSaveConfirmed)
            awaitUntil { store.state.document !== before && !store.state.isLoading }
        }
        // opened, it holds every page of its components, so a save from its first tab keeps them
        awaitUntil { store.state.records.isNotEmpty() && !store.state.isLoading }
        // Two saves in a row check that repeated saves neither drop nor duplicate the 12 records.
        save()
        save()
        assertEquals(12, store.state.records.size)
        store.accept(Intent.OnDeleteRecordByIdClicked("ao-3"))
        awaitUntil { store.state.records.size == 11 }
        save()
        assertEquals(11, store.state.records.size)
        // A fresh store reads the document back, so the 11 records counted below come from the
        // server.
        store = mounting()
        awaitUntil { store.state.records.isNotEmpty() && !store.state.isLoading }
        assertEquals(11, store.state.records.size)

        // The dismounting goes through the same sequence as the mounting above.
        var dismounting = koin.get<DismountingDetailStore> { args(dismountingId) }
        fun saveDismounting() = dismounting.state.document.let { before ->
            dismounting.accept(DismountingDetailStore.Intent.OnSaveConfirmed)
            awaitUntil { dismounting.state.document !== before && !dismounting.state.isLoading }
        }
        awaitUntil { dismounting.state.records.isNotEmpty() && !dismounting.state.isLoading }
        saveDismounting()
        saveDismounting()
        assertEquals(12, dismounting.state.records.size)
        dismounting.accept(DismountingDetailStore.Intent.OnDeleteRecordByIdClicked("ao-3"))
        // Unlike the mounting, this also waits for loading to end, so the next save does not
        // overlap the deletion.
        awaitUntil { dismounting.state.records.size == 11 && !dismounting.state.isLoading }
        saveDismounting()
        assertEquals(11, dismounting.state.records.size)
        dismounting = koin.get<DismountingDetailStore> { args(dismountingId) }
        awaitUntil { dismounting.state.records.isNotEmpty() && !dismounting.state.isLoading }
        assertEquals(11, dismounting.state.records.size)
        // Take 20 is more than 12, so each count covers every stored record: 11 on both.
        assertEquals(11 to 11, runBlocking { mountings.getRecords(true, 0, 20, mountingId).size to dismountings.getRecords(true, 0, 20, dismountingId).size })
    }

    @Test
    fun aDismountingFindsTheComponentsObjectAndIsConductedOnTheServer() = signedIn { koin ->
        // a memory module mounted in the laptop, by a conducted mounting
        runBlocking {
            // Creating and then completing a mounting records that ao-2 is mounted in ao-1, which
            // the dismounting looks up.
            val mounting = koin.get<MountingSyncApi>().create(
                true, MountingUpdateSyncEntity("", statusId = "CREATED", accountingObjectId = "ao-1"),
                listOf(MountingRecordSyncEntity("r-1", accountingObject = AccountingObjectSyncEntity("ao-2", "Memory module")))
            )
            koin.get<MountingSyncApi>().complete(true, MountingUpdateSyncEntity(mounting.id, accountingObjectId = "ao-1"))
        }
        val store = koin.get<DismountingDetailStore> { parametersOf(newDocument) }
        val labels = store.collectLabels()
        awaitUntil { store.state.canCreate && store.state.params.isNotEmpty() }

        store.accept(DismountingDetailStore.Intent.OnRecordsSelected(listOf(part("ao-2", "Memory module"))))
        awaitUntil { store.state.accountingObjects.isNotEmpty() }
        // Selecting the module is enough to find the object it is mounted in, ao-1.
        assertEquals(listOf("ao-1"), store.state.accountingObjects.map { it.id })
        store.accept(DismountingDetailStore.Intent.OnCreateClicked)
        awaitUntil { store.state.document != null && store.state.records.isNotEmpty() && !store.state.isLoading }
        val id = store.state.document!!.id
        // reopened by id: the objects that its components are mounted in
        val reopened = koin.get<DismountingDetailStore> { parametersOf(MountingDetailFragmentArgs.Builder(MountingDetailArguments(id)).build()) }
        awaitUntil { reopened.state.accountingObjects.isNotEmpty() }
        assertEquals(listOf("ao-1"), reopened.state.accountingObjects.map { it.id })
        store.accept(DismountingDetailStore.Intent.OnConductClicked)
        awaitUntil { DismountingDetailStore.Label.GoBack in labels }

        val api = koin.get<DismountingSyncApi>()
        assertEquals("COMPLETED", runBlocking { api.getById(true, id) }?.statusId)
        // The stored record points back to this dismounting by its dismountingId.
        assertEquals(listOf(id), runBlocking { api.getRecords(true, 0, 10, id) }.map { it.dismountingId })
        // taken out: a new dismounting finds the module in no object
        val again = koin.get<DismountingDetailStore> { parametersOf(newDocument) }
        awaitUntil { again.state.canCreate }
        again.accept(DismountingDetailStore.Intent.OnRecordsSelected(listOf(part("ao-2", "Memory module"))))
        awaitUntil { again.state.notSaveRecords.isNotEmpty() && !again.state.isLoading }
        // Once the dismounting is conducted, the module is found in no object.
        assertEquals(emptyList<String>(), again.state.accountingObjects.map { it.id })
    }

    @Test
    fun theMountingDestinationShowsANewDocument() = showsANewDocument(R.id.mountingDetail, R.string.mounting, R.string.mounting_AO)

    @Test
    fun theDismountingDestinationShowsANewDocument() =
        showsANewDocument(R.id.dismountingDetail, R.string.dismounting, R.string.dismounting_AO, R.string.dismounting_disassemble_object)

    private fun showsANewDocument(destination: Int, vararg titles: Int) = signedIn {
        // setup() carries the activity through create, start and resume, so its nav host exists.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment).navController
        // The splash goes on first; the document opens after it.
        val splashEnd = System.currentTimeMillis() + 5_000
        while (navController.currentDestination?.id == navController.graph.startDestinationId && System.currentTimeMillis() < splashEnd) {
            // The main looper is advanced in 16 ms steps while the short sleep gives work on other
            // threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // A new document's blank-id arguments are passed as the destination bundle.
        navController.navigate(destination, newDocument.toBundle())
        val shown = (titles.toList() + R.string.inventory_params + R.string.common_create).map(activity::getString)
        // Buttons show their text in capitals.
        awaitUntil { text(activity.window.decorView).map { it.lowercase() }.containsAll(shown.map { it.lowercase() }) }
    }

    /**
     * Walks the view tree depth first; Compose roots switch to their semantics tree, and any other
     * leaf view contributes no text.
     */
    private fun text(view: View): List<String> = when (view) {
        is ViewRootForTest -> text(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { text(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree so each node's own Text is read; a node with several text parts
     * yields them joined by spaces, followed by its children's texts.
     */
    private fun text(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { text(it) }

    /**
     * A blank id makes the store open a new document instead of loading one.
     */
    private val newDocument = MountingDetailFragmentArgs.Builder(MountingDetailArguments("")).build()

    /**
     * A minimal accounting object with only an id and a name; both stores accept it as a selected
     * object.
     */
    private fun part(id: String, name: String) =
        AccountingObjectDomain(id = id, catalogItemName = name, comment = null, marked = false, requiresRepair = false)

    /** The app (App starts its modules) online on the server replacement, signed in as ivanov. */
    private fun signedIn(block: (Koin) -> Unit) {
        // The server is stopped in finally, so a failing block does not leave it running.
        val server = AuthTestSupport.startServer()
        try {
            // start(0) returns the port, which becomes the app's server address before signing in.
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            block(AuthTestSupport.koin)
        } finally {
            server.stop()
        }
    }
}
