/*
 * Drives a blind inventory through its store against a server started for the test, then reads
 * back what that server recorded; a second test renders the unknown-object dialog alone and
 * presses its add button. The first test signs in, saves the inventory-dialog setting and builds
 * the store from navigation arguments for inventory bi-1. It then sends intents one at a time,
 * waiting after each for the state it should reach. A second store built from the same arguments
 * shows what reloading yields. Koin is stopped after each test, and the server in a finally block.
 */
package ru.ixvelin.union.blindInventoryAccountingObject

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.example.union_sync_api.data.BlindInventorySyncApi
import java.util.concurrent.TimeUnit
import com.example.union_sync_api.data.BlindInventoryUnknownRecordApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore.Intent
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.view.BlindInventoryAccountingObjectComposeFragmentArgs
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.view.UnknownObjectDialog
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepository

/** A blind inventory run online on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class BlindInventoryRunTest {

    /**
     * Koin's global context outlives a test, so it is stopped here; otherwise the next test's
     * startKoin would find one already running.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun scannedObjectsAndAnUnknownOneAreRecordedOnTheServer() {
        // The server is started before the try, so the finally block always has one to stop, even
        // when an assertion fails midway.
        val server = AuthTestSupport.startServer()
        try {
            // The app is aimed at the started server before signIn, so sign-in goes to that
            // server.
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            // The setting is saved before the store is built, because the wait below expects the
            // store to report isShowInventoryDialog. runBlocking lets the test thread call the
            // suspend save.
            runBlocking { koin.get<ModuleSettingsRepository>().saveShowingInventoryDialog(true) }
            // The store takes the fragment's navigation arguments, built from inventory, as its
            // Koin parameter.
            val store = koin.get<BlindInventoryAccountingObjectStore> {
                parametersOf(BlindInventoryAccountingObjectComposeFragmentArgs.Builder(inventory).build())
            }
            // Intents are sent only once the store holds the inventory, has read the setting and
            // is no longer loading, so none race its start.
            awaitUntil { store.state.inventoryDomain != null && store.state.isShowInventoryDialog && !store.state.isLoading }

            // The laptop's tag: recorded found at once.
            store.accept(Intent.HandlingRfids(listOf("E2000017221101441890AAAA")))
            // The tag is first queued with HandlingRfids and then processed by HandleNewRfids. The
            // wait needs the queue emptied and an object listed.
            store.accept(Intent.HandleNewRfids)
            awaitUntil { store.state.accountingObjects.isNotEmpty() && store.state.rfids.isEmpty() }
            // The monitor's barcode: asked, then confirmed.
            store.accept(Intent.OnNewBarcodeHandled("4600000000024"))
            // The barcode is not recorded straight away: the store shows the
            // INVENTORY_AO_NOT_FOUND dialog, and the object it holds is what the confirm intent
            // passes back.
            awaitUntil { store.state.dialogType == AlertType.INVENTORY_AO_NOT_FOUND }
            // The !! fails the test at once if the dialog carries no data.
            store.accept(Intent.OnFoundConfirm(store.state.inventoryByBarcodeDialog!!.accountingObjectDomain))
            // Two listed objects and a closed dialog mean the confirm was applied.
            awaitUntil { store.state.accountingObjects.size == 2 && store.state.dialogType == AlertType.NONE }
            // Found counts the stored records, both of them once saved.
            awaitUntil { store.state.inventoryObjectCounter.found == 2.toBigDecimal() }
            // An unknown barcode becomes an unknown object.
            store.accept(Intent.OnNewBarcodeHandled("X-1"))
            // An identifier that matches no object brings up the unknown-object dialog instead.
            awaitUntil { store.state.dialogType == AlertType.UNKNOWN_OBJECT }
            store.accept(Intent.OnAddUnknownObject("X-1", "on the shelf"))
            // single throws unless exactly one unknown object is listed, and its isSendToServer
            // must be false.
            awaitUntil { store.state.unknownObjects.isNotEmpty() && !store.state.unknownObjects.single().isSendToServer }

            // The server is queried through the sync API for bi-1, the id set in inventory. Both
            // objects must be there, and FOUND must be the only status among them.
            val records = runBlocking { koin.get<BlindInventorySyncApi>().getAccountingObjectRecords(0, 10, true, "bi-1") }
            assertEquals(setOf("ao-1", "ao-2"), records.map { it.accountingObjectId }.toSet())
            assertEquals(setOf(InventoryAccountingObjectStatus.FOUND.name), records.map { it.inventoryRecordStatusId }.toSet())
            // The unknown record keeps the identifier and the comment given to OnAddUnknownObject.
            val unknown = runBlocking { koin.get<BlindInventoryUnknownRecordApi>().getAll(0, 10, "bi-1", true) }
            assertEquals(listOf("X-1" to "on the shelf"), unknown.map { it.identifierValue to it.comment })
            // Opened again, the run lists the stored records, each naming its object and its location as offline.
            val reopened = koin.get<BlindInventoryAccountingObjectStore> {
                // A second store built from the same arguments has to rebuild its list from what
                // was stored.
                parametersOf(BlindInventoryAccountingObjectComposeFragmentArgs.Builder(inventory).build())
            }
            // Waiting for two objects and loading done ensures the reload finished before the rows
            // are read.
            awaitUntil { reopened.state.accountingObjects.size == 2 && !reopened.state.isLoading }
            // Each record's inventory number is read from its one info row titled with
            // INVENTORY_NUMBER's titleId; single throws if that row is missing or repeated.
            assertEquals(setOf("Laptop" to "INV-0001", "Monitor" to "INV-0002"), reopened.state.accountingObjects.map { record ->
                record.title to record.listMainInfo.single { it.title == ManualType.INVENTORY_NUMBER.titleId }.value
            }.toSet())
            // Both records must show Warehouse in their LOCATION row, so the list's order does not
            // matter here.
            assertEquals(listOf("Warehouse", "Warehouse"), reopened.state.accountingObjects.map { record -> record.listMainInfo.single { it.title == ManualType.LOCATION.titleId }.value })
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop()
        }
    }

    /**
     * The dialog is composed alone in a bare activity under a plain Application, so none of the
     * program's own application startup runs.
     */
    @Test
    @Config(application = android.app.Application::class)
    fun theUnknownObjectSheetsAddButtonSaysAddAndAddsTheObject() {
        // Set by the dialog's callback that receives the id and the comment; it stays null if the
        // button never fires.
        var added: Pair<String, String>? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The dialog gets identifier X-1 and an empty comment. Only the callback that takes an
            // id and a comment records anything; the other lambdas do nothing.
            UnknownObjectDialog(null, "X-1", "", { id, comment -> added = id to comment }, {}, {}, {})
        }
        // Twenty 16 ms steps, 320 ms in all, let composition run and the dialog appear before it
        // is looked up.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }
        // The sheet lives in its own dialog window, so its views are searched from that window's
        // decor view rather than the activity's.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // The button is the first clickable node whose subtree has the text ADD THE OBJECT. Its
        // OnClick action is invoked directly, with no touch event.
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "ADD THE OBJECT" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The callback must receive the identifier and the comment the dialog was opened with.
        assertEquals("X-1" to "", added)
    }

    /**
     * Collects semantics nodes under a view. At a Compose root it measures and lays out first, so
     * the semantics tree is current. Views that are neither a root nor a group yield nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens a node and all its descendants, each parent before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Gathers every Text string in the node's subtree, so a label set on a child still counts for
     * the clickable parent.
     */
    private fun texts(node: SemanticsNode) = nodes(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /**
     * Only the id matters here: bi-1 is what the server queries above look up. The other fields
     * are left null or empty.
     */
    private val inventory = BlindInventoryDomain(
        id = "bi-1", insertDate = null, updateDate = null, catalogItemName = "Blind", code = "B-1",
        userInserted = null, userUpdated = null, inventoryStatus = null, molId = null, structuralUnitId = null,
        balanceUnitId = null, creationDate = null, plannedInventoryStartDate = null, plannedInventoryEndDate = null,
        inventoryStartDate = null, inventoryEndDate = null, addRegistersOnDate = null, inventoryBaseId = null,
        inventoryBaseDocumentNumber = null, inventoryBaseDocumentDate = null, comment = null, uniqueIdentifier = null,
        plantId = null, locationId = null, documentInfo = emptyList()
    )
}
