package ru.ixvelin.union.inventoryAccountingObject

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.InventoryDb
import com.example.union_sync_impl.entity.InventoryRecordDb
import androidx.sqlite.db.SimpleSQLiteQuery
import com.pritatro.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments
import ru.ixvelin.union.inventories.presentation.view.InventoriesComposeFragment
import ru.ixvelin.union.inventories.presentation.view.InventoriesComposeFragmentArgs
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.Intent
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.InventoryAccountingObjectComposeFragment
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.comment.presentation.store.CommentStore
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore
import ru.ixvelin.union.inventoryChoose.presentation.view.InventoryChooseComposeFragment
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAccountingObjectInteractor
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus.FOUND
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus.NOT_FOUND
import ru.ixvelin.union.manual.ManualType

/** Running an accounting-object inventory offline: tags fed through the reader, the records saved to the database. */
@RunWith(RobolectricTestRunner::class)
class InventoryRunScreenTest {

    @After
    fun tearDown() = stopKoin()

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun aListedTagIsFoundAnUnknownOneComesInNewAndTheSaveIsStored() {
        val (fragment, koin) = openRun()
        val counts = { texts(fragment.requireView()).take(8).chunked(2).associate { it[0] to it[1] } }

        fragment.accept(Intent.OnAddNewClicked)
        val reader = koin.get<ReaderManager>()
        // the reader reads the tags again and again, as a held trigger does, until the screen has subscribed
        awaitUntil {
            reader.changeRfidData("R1")
            reader.changeRfidData("R3")
            counts() == mapOf("Total" to "2", "Found" to "1", "Not found" to "1", "New" to "1")
        }

        fragment.accept(Intent.OnSaveConfirmed)
        val db = koin.get<UnionDatabase>()
        val stored = {
            runBlocking(Dispatchers.IO) { db.inventoryRecordDao().getAll(SimpleSQLiteQuery("SELECT * FROM inventory_record")) }
                .associate { it.accountingObjectId to it.inventoryStatus }
        }
        awaitUntil { stored().size == 3 }
        assertEquals(mapOf("a1" to "FOUND", "a2" to "NOT_FOUND", "a3" to "NEW"), stored())
        // the run ignores Back while its save is loading, so the user presses it once the save is over
        val states = fragment.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<BaseViewModel<*, *, *>>().map { it.state }
        awaitUntil { runBlocking { states.map { it.first() } }.filterIsInstance<InventoryAccountingObjectStore.State>().single().dialogType == AlertType.NONE }
        // back in the inventory list, INV-1's card counts the found and new objects of all
        fragment.accept(Intent.OnBackClicked)
        val host = fragment.parentFragment as NavHostFragment
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? InventoriesComposeFragment)?.view?.let { "2 / 3" in texts(it) } == true }
    }

    /** A save that fails (the server gone) keeps the found object to be sent, so Back asks before leaving. */
    @Test
    fun afterAFailedSaveBackAsksBeforeLeaving() {
        val (fragment, koin) = openRun()
        val reader = koin.get<ReaderManager>()
        // a stray tag that no object carries comes between the reads: the screen drops a tag read right after itself, and a
        // queued batch waits for the next one
        awaitUntil {
            reader.changeRfidData("R1")
            reader.changeRfidData("R9")
            texts(fragment.requireView()).take(4) == listOf("Total", "2", "Found", "1")
        }
        AuthTestSupport.pointAppAt(port = 1) // online, and nothing answers there
        val states = fragment.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<BaseViewModel<*, *, *>>().map { it.state }
        val dialog = { runBlocking { states.map { it.first() } }.filterIsInstance<InventoryAccountingObjectStore.State>().single().dialogType }
        fragment.accept(Intent.OnSaveConfirmed)
        // the refused connection ends the save at once; the user presses Back once it is over
        val over = System.currentTimeMillis() + 2_000
        awaitUntil { System.currentTimeMillis() > over && dialog() == AlertType.NONE }
        fragment.accept(Intent.OnBackClicked)
        val nav = (fragment.parentFragment as NavHostFragment).navController
        awaitUntil { nav.currentDestination?.id != R.id.inventoryAccountingObject || dialog() == AlertType.EXIT }
        assertEquals(R.id.inventoryAccountingObject, nav.currentDestination?.id)
    }

    /** Back in the run, a destination of the graph with nothing unsaved, goes back to the inventory list. */
    @Test
    fun backLeavesTheRun() {
        val (fragment, _) = openRun()
        fragment.accept(Intent.OnBackClicked)
        val host = fragment.parentFragment as NavHostFragment
        awaitUntil { host.navController.currentDestination?.id == R.id.inventories }
    }

    /**
     * Online, the server's records carry their accounting objects, so a scanned tag marks a listed one found; once saved, the
     * list's card counts it, as the server answers, and names the organisation.
     */
    @Test
    fun onlineATagOfAServersRecordMarksItsObjectFound() = AuthTestSupport.signedIn {
        val koin = GlobalContext.get()
        val repository = koin.get<InventoryRepository>()
        val found = runBlocking {
            val records = repository.getAccountingObjectsByInventoryId("inv-1")
            koin.get<InventoryAccountingObjectInteractor>().handleNewRfids(records, listOf("E2000017221101441890AAAA"), false, true)
        }
        assertEquals(listOf("ao-1" to FOUND, "ao-2" to NOT_FOUND), found.map { it.id to it.inventoryStatus }.sortedBy { it.first })
        runBlocking { repository.updateAccountingObjects(repository.getInventoryById("inv-1")!!, found) }
        val card = listedCard()
        assertEquals(listOf(1, 2, "Head office"), listOf(card.accountingObjectsFoundAndNewCount, card.accountingObjectsCount,
            card.params.single { it.type == ManualType.BALANCE_UNIT }.value))
    }

    /** INV-1's card as the inventory list's store lists it. */
    private fun listedCard(): InventoryView.InventoryItemView {
        val store = GlobalContext.get().get<InventoriesStore>()
        awaitUntil { store.state.inventories.any { it is InventoryView.InventoryItemView } }
        return store.state.inventories.filterIsInstance<InventoryView.InventoryItemView>().first { it.number == "INV-1" }
    }

    /** The app offline with inventory inv-1 (Laptop and Monitor, not found) in the database, its run opened from the inventory list. */
    private fun openRun(): Pair<InventoryAccountingObjectComposeFragment, org.koin.core.Koin> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val db = koin.get<UnionDatabase>()
        runBlocking {
            koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("emp-1", isSuperUser = true, permissions = null, personId = null))
            db.accountingObjectDao().insertAll(listOf(
                AccountingObjectDb("a1", false, "Laptop", name = "Laptop", rfidValue = "R1"),
                AccountingObjectDb("a2", false, "Monitor", name = "Monitor", rfidValue = "R2"),
                AccountingObjectDb("a3", false, "Desk", name = "Desk", rfidValue = "R3"),
            ))
            db.inventorySyncDao().insert(InventoryDb("inv-1", null, "emp-1", null, "IN_PROGRESS", null, null, null, "INV-1", null, null, null,
                null, null, null, null, null, "ACCOUNTING_OBJECTS", true, false, false, false, true, null, null, null, null))
            db.inventoryRecordDao().insertAll(listOf("a1" to "Laptop", "a2" to "Monitor").map { (id, name) ->
                InventoryRecordDb("inv-1", id, "NOT_FOUND", null, null, null, null, name, null, null, null, null, null, null, null, null, "r-$id", false)
            })
        }
        // opened from the inventory list
        val inventory = runBlocking { koin.get<InventoryRepository>().getInventoryById("inv-1")!! }
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        host.navController.navigate(R.id.inventories, InventoriesComposeFragmentArgs.Builder(InventoriesArguments()).build().toBundle())
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? InventoriesComposeFragment)?.view?.let { "0 / 2" in texts(it) } == true }
        host.navController.navigate(InventoriesStore.Label.ShowInventoryAccountingObject(inventory).directions)
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? InventoryAccountingObjectComposeFragment)?.view != null }
        val fragment = host.childFragmentManager.primaryNavigationFragment as InventoryAccountingObjectComposeFragment
        awaitUntil { texts(fragment.requireView()).take(8) == listOf("Total", "2", "Found", "0", "Not found", "2", "New", "0") }
        return fragment to koin
    }

    /** The choose sheet on a row offers a record comment; the comment sheet writes it, and Save stores it. */
    @Test
    fun aRecordsCommentFromTheChooseAndCommentSheetsIsStored() {
        val (fragment, koin) = openRun()
        val activity = fragment.requireActivity()
        fun sheets() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        fragment.accept(Intent.OnAccountingObjectClicked(AccountingObjectDomain(id = "a1", title = "Laptop", comment = null, marked = false, requiresRepair = false)))
        awaitUntil { sheets().any { it is InventoryChooseComposeFragment } }
        sheets().filterIsInstance<InventoryChooseComposeFragment>().single()
            .accept(InventoryChooseStore.Intent.OnActionClicked(InventoryChooseActionType.ADD_COMMENT_INVENTORY))
        awaitUntil { sheets().any { it is CommentComposeFragment } }
        val comment = sheets().filterIsInstance<CommentComposeFragment>().single()
        comment.accept(CommentStore.Intent.OnTextChanged("Scratched"))
        comment.accept(CommentStore.Intent.OnSaveClicked)
        awaitUntil { sheets().none { it is CommentComposeFragment } }
        // the sheet's result reaches the run on a later frame; a user taps Save after it
        val settled = System.currentTimeMillis() + 1_000
        awaitUntil { System.currentTimeMillis() > settled }

        fragment.accept(Intent.OnSaveConfirmed)
        val dao = koin.get<UnionDatabase>().inventoryRecordDao()
        awaitUntil { runBlocking(Dispatchers.IO) { dao.getAll(SimpleSQLiteQuery("SELECT * FROM inventory_record WHERE accountingObjectId = 'a1'")) }.single().comment == "Scratched" }
    }
}
