/*
 * Runs the nomenclature inventory screen end to end under Robolectric against a test server
 * started through AuthTestSupport. open() saves the account config, posts the inventory's records
 * to the server, launches MainActivity and navigates to the screen. The tests read on-screen text
 * by walking the Compose semantics trees under the window's decor view, tap nodes by invoking
 * their OnClick action, and feed barcodes through ReaderManager. Because results arrive
 * asynchronously, each step waits with settle. Outcomes are checked both on screen and by reading
 * the saved records back from the server. The last test calls the interactor directly for the
 * unknown-record count rule.
 */
package ru.ixvelin.union.inventoryNomenclature

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.openapitools.client.apis.InventoryNomenclatureRecordControllerApi
import org.openapitools.client.apis.RemainsControllerApi
import org.openapitools.client.models.InventoryNomenclatureRecordDtoV2
import org.openapitools.client.models.InventoryNomenclatureRecordDtos
import org.openapitools.client.models.RemainsDtoV2
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureInteractor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.Intent
import ru.ixvelin.union.inventoryNomenclature.presentation.view.InventoryNomenclatureComposeFragment
import ru.ixvelin.union.inventoryNomenclature.presentation.view.InventoryNomenclatureComposeFragmentArgs

/** A nomenclature inventory opened in the app counts a checked consignment's scans and saves them on the server. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the records under all their group headers
@Config(qualifiers = "h1600dp")
class InventoryNomenclatureRunTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun scannedBarcodesCountTheCheckedConsignmentAndTheSaveReachesTheServer() {
        // The server is stopped in finally, so it is shut down even when an assertion fails.
        val server = AuthTestSupport.startServer()
        try {
            val koin = AuthTestSupport.koin
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            // This client is used later to read back what the save stored.
            val records = koin.get<InventoryNomenclatureRecordControllerApi>()
            runBlocking {
                // the records name remains that the server holds, which it answers with them (and with their location)
                listOf(RemainsDtoV2(id = "rem-a", barcodeValue = "4600001", consignment = "C-1", locationToId = "floor-1"),
                    RemainsDtoV2(id = "rem-b", barcodeValue = "4600002", consignment = "C-2")).forEach { koin.get<RemainsControllerApi>().apiCatalogsRemainsPost(it) }
            }
            // Each of the two records expects 5 pieces; the bolt's remains is C-1 and the nut's is
            // C-2.
            val navHost = open(record("rec-1", "Bolt M6", "rem-a"), record("rec-2", "Nut M6", "rem-b"))
            val root = navHost.requireActivity().window.decorView
            // The screen is ready once the C-1 consignment text appears.
            settle { "C-1" in texts(root) }
            // The last child fragment is the screen just navigated to, and it receives Intents
            // directly below.
            val fragment = navHost.childFragmentManager.fragments.last() as InventoryNomenclatureComposeFragment

            // The consignment C-1 is checked on the screen, the reader reads barcodes: its bolt counts twice, the nut not.
            nodes(root).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && "C-1" in texts(node) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val reader = koin.get<ReaderManager>()
            // The reader is switched to barcode mode before any data is fed. settle { false }
            // never ends early, so it gives the full wait to let the mode change take effect.
            reader.changeScanMode(ReadMode.BARCODE)
            settle { false }
            // The scans are 4600001, 4600002, 4600001. Only the barcode of the checked consignment
            // C-1 counts, so the bolt reaches 2 and the nut stays at 0. A full settle between
            // scans makes the screen handle each one on its own.
            listOf("4600001", "4600002", "4600001").forEach {
                reader.changeBarcodeData(it)
                settle { false }
            }
            settle { "Actual: 2" in texts(root) }
            // "Found: 2 / 10" pairs the 2 counted pieces with the two records' expected 5 + 5.
            // "Floor 1" heads the bolt's group, which carries "Actual: 2".
            assertEquals(listOf("Found: 2 / 10", "Actual: 0", "Floor 1", "Actual: 2"),
                texts(root).filter { it.startsWith("Actual") || it.startsWith("Found") || it == "Floor 1" })

            // The save Intent goes straight to the fragment.
            fragment.accept(Intent.OnSaveConfirmed)
            val saved = { runBlocking { records.apiDocumentsInventoryNomenclatureRecordsGet(inventoryId = "inv-1").list.orEmpty() } }
            // the counted pieces go to the server as the record's count to add, which it adds to the actual count
            settle { saved().any { it.actualCount != null } }
            // Only rec-1 has an actual count. stripTrailingZeros removes the scale, so a server
            // value such as 2.00 equals BigDecimal(2), because BigDecimal.equals also compares
            // scale.
            assertEquals(mapOf("rec-1" to BigDecimal(2)), saved().filter { it.actualCount != null }.associate { it.id to it.actualCount!!.stripTrailingZeros() })
            // one more piece, saved again: the server adds only it
            reader.changeBarcodeData("4600001")
            settle { "Actual: 3" in texts(root) }
            fragment.accept(Intent.OnSaveConfirmed)
            // This polls the server until rec-1's stored actual count reaches 3.
            settle { saved().first { it.id == "rec-1" }.actualCount!!.toInt() == 3 }
            assertEquals(BigDecimal(3), saved().first { it.id == "rec-1" }.actualCount!!.stripTrailingZeros())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRecordsPlantHeaderShowsTheDataFilesPlantOnline() = AuthTestSupport.signedIn {
        // the data file's pen remains name the plant plant-1, which the server extends them with
        val root = open(record("rec-1", "Ballpoint pen", "rem-1")).requireActivity().window.decorView
        // "Lot 7" shows that the record's data has loaded.
        settle { "Lot 7" in texts(root) }
        // The plant's name is the text that directly follows the "Plant" label.
        assertEquals("Main plant", texts(root).let { it[it.indexOf("Plant") + 1] })
    }

    @Test
    fun aFullCountOfAnUnknownRecordKeepsItsCountAndAddsTheRest() = AuthTestSupport.signedIn {
        // This unknown record already holds a count of 2 and has nothing to add yet.
        val unknown = InventoryUnknownNomenclatureRecordEntity(id = "u-1", inventoryId = "inv-1", locations = null, count = BigDecimal(2), countToAdd = null)
        val interactor = AuthTestSupport.koin.get<InventoryNomenclatureInteractor>()
        // A full count of 5 leaves count at 2 and sets countToAdd to the difference, 5 - 2 = 3.
        val counted = runBlocking { interactor.handleUnknownNomenclatureCount(mutableListOf(unknown), unknown, BigDecimal(5)) }.single()
        assertEquals(BigDecimal(2) to BigDecimal(3), counted.count to counted.countToAdd)
    }

    /** Stores [records] on the server and opens the inventory's screen in the app, signed in as ivanov. */
    private fun open(vararg records: InventoryNomenclatureRecordDtoV2): NavHostFragment {
        // The config and the records are stored before the activity starts, so the screen finds
        // them when it loads.
        val koin = AuthTestSupport.koin
        runBlocking {
            // the account's config as the server gives it (ivanov is a superuser)
            koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("emp-1", isSuperUser = true, permissions = null, personId = null))
            koin.get<InventoryNomenclatureRecordControllerApi>().postInventoryNomenclatureList(InventoryNomenclatureRecordDtos(records.toList()))
        }
        // setup() takes the activity through create, start and resume, so the navigation host
        // exists afterwards.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // The inventory travels to the screen inside the navigation arguments bundle.
        navHost.navController.navigate(
            R.id.inventoryNomenclature,
            InventoryNomenclatureComposeFragmentArgs.Builder(InventoryArguments(inventory)).build().toBundle()
        )
        return navHost
    }

    /**
     * This is an in-progress nomenclature inventory, and its id inv-1 is the inventoryId that
     * record() gives every record.
     */
    private val inventory = InventoryCreateDomain(
        id = "inv-1", number = "INV-1", creationDate = null, insertDate = null, inventoryStatus = InventoryStatus.IN_PROGRESS,
        documentInfo = emptyList(), userInserted = null, userUpdated = null, writeOffFilters = emptyList(), comment = null,
        inventoryStartDate = null, inventoryEndDate = null, inventoryType = InventoryType.NOMENCLATURE,
        inventoryBaseDocumentNumber = null, inventoryBaseDocumentDate = null, writtenOffFilters = emptyList(), viewed = true,
        plannedStartDate = null, plannedEndDate = null, uniqueIdentifier = null
    )

    /**
     * Every record expects a count of 5 and names its remains by remainsId.
     */
    private fun record(id: String, name: String, remainsId: String) = InventoryNomenclatureRecordDtoV2(
        id = id, inventoryId = "inv-1", expectedCount = BigDecimal(5), remainsNomenclatureName = name, remainsId = remainsId
    )

    /**
     * This runs up to 100 rounds. Each round advances the main looper by 50 ms of virtual time and
     * returns as soon as done() holds; otherwise it sleeps 20 ms. With { false } it runs every
     * round as a fixed pause, and it never fails by itself.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * This walks the view tree. A Compose root contributes its unmerged semantics tree, so each
     * text stays on its own node. View groups recurse into their children, and other views
     * contribute nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The list is flattened in pre-order: the node first, then each child's subtree in order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::ownTexts)

    private fun texts(node: SemanticsNode): List<String> = nodes(node).flatMap(::ownTexts)

    /**
     * A node's Text property is a list of annotated strings, and a node without one yields an
     * empty list.
     */
    private fun ownTexts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
