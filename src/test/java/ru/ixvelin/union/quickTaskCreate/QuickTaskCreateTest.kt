/*
 * Tests repair-request creation in three ways. The first drives QuickTasksCreateStore against a
 * local server and reads the task and its photo back through QuickTasksSyncApi. The second runs
 * the whole app: it steers screens through their accept methods and checks what Compose shows by
 * drawing the window and gathering semantics texts. The third renders RepairRequestPlaceSheet
 * alone and records which parent ids its pagination callback receives. The two texts overloads
 * walk the view tree first and then the Compose semantics tree.
 */
package ru.ixvelin.union.quickTaskCreate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import com.example.union_sync_api.data.QuickTaskImageTypeSync
import com.example.union_sync_api.data.QuickTasksSyncApi
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestPlaceItemUi
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestPlaceSheet
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore.Intent
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentArgs
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragment
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentDirections
import ru.ixvelin.union.quickTaskDetail.presentation.view.QuickTaskDetailFragment
import ru.ixvelin.union.quickTasks.presentation.store.QuickTaskFilterSection
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStore
import ru.ixvelin.union.quickTasks.presentation.view.QuickTasksFragment

/** A repair request with its object, place, comment and a photo is created on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class QuickTaskCreateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTaskCreatedWithAPhotoIsOnTheServerWithItsFile() {
        // The server is stopped in finally, so a failed assertion does not leave it running.
        val server = AuthTestSupport.startServer()
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            val laptop = AccountingObjectDomain(id = "ao-1", catalogItemName = "Laptop", comment = null, marked = false, requiresRepair = false)
            val args = QuickTasksCreateFragmentArgs.Builder(CreateQuickTaskArguments(accountingObject = laptop)).build()
            val store = koin.get<QuickTasksCreateStore> { parametersOf(args) }
            // Labels are collected before any intent is sent, so the OpenQuickTask label emitted
            // after creation cannot be missed.
            val labels = store.collectLabels()
            // The store fills in the creator by itself. Waiting for employee "emp-1" makes sure
            // the creator is set before the form is submitted.
            awaitUntil { store.state.creator.employeeId == "emp-1" }

            store.accept(Intent.OnPlaceClicked)
            // The selection of "bld-1" is sent only after the root places have arrived in state.
            awaitUntil { store.state.placeRoots.isNotEmpty() }
            store.accept(Intent.OnPlaceSelected("bld-1"))
            // The photo is a three-byte file in the app's cache directory. The same bytes are
            // compared with the server's stored file at the end.
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, "leak.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            store.accept(Intent.OnImageSelected(Uri.fromFile(photo)))
            store.accept(Intent.OnCommentChanged("Pump leaks"))
            // Waiting for one photo path means the image has been taken into state before the
            // create request.
            awaitUntil { store.state.photoPaths.size == 1 }
            store.accept(Intent.OnCreateClicked)
            awaitUntil { labels.any { it is QuickTasksCreateStore.Label.OpenQuickTask } }

            // single() fails the test unless exactly one OpenQuickTask label was emitted. Its
            // directions carry the id of the created task.
            val opened = labels.filterIsInstance<QuickTasksCreateStore.Label.OpenQuickTask>().single().directions
            val id = (opened as QuickTasksCreateFragmentDirections.ToQuickTaskDetail).quickTaskArguments.quickTask.id
            val api = koin.get<QuickTasksSyncApi>()
            val stored = runBlocking { api.getQuickTask(id, true) }
            // Comment, location and status are compared as one list, so a mismatch shows all three
            // values.
            assertEquals(listOf("Pump leaks", "bld-1", "CREATED"), listOf(stored.comment, stored.locationId, stored.statusId))
            // The photo is stored under type BEFORE. Exactly one name is expected, and its bytes
            // must equal the three written above.
            val names = runBlocking { api.getImageNames(true, id, QuickTaskImageTypeSync.BEFORE) }
            assertEquals(1, names.size)
            assertArrayEquals(byteArrayOf(1, 2, 3), runBlocking { api.getImageFile(true, id, names.single(), QuickTaskImageTypeSync.BEFORE) })
        } finally {
            server.stop()
        }
    }

    /**
     * Online from the program's start: the status filter narrows the server's list (one
     * status, then two); a new request opens its card with its object and severity, Back from the
     * card leads to the list, and the next form starts empty.
     */
    @Test
    fun onlineTheFilterNarrowsAndANewRequestOpensItsCard() = AuthTestSupport.signedIn {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        val window = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        // The clock runs, and Robolectric lays Compose out only when the window draws, as the device's frames would.
        fun until(condition: () -> Boolean) = awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); condition() }
        // shown draws a frame on each poll and passes only when every given text is among the
        // window's semantics texts.
        fun shown(vararg text: String) = until { window.draw(frame); texts(window).containsAll(text.toList()) }
        // screen casts the top fragment, and throws ClassCastException if a different screen is on
        // top.
        fun <T> screen(type: Class<T>): T = navHost.childFragmentManager.fragments.last().let(type::cast)
        // The list is opened only after the start destination has moved on by itself.
        until { navHost.navController.currentDestination?.id != navHost.navController.graph.startDestinationId }
        navHost.navController.navigate(R.id.quickTasksFragment)

        shown("No. QT-1")
        val list = screen(QuickTasksFragment::class.java)
        // Options are clicked without clearing, so the first pass filters by IN_PROGRESS alone
        // ("Total: 0"). The second pass filters by IN_PROGRESS and CREATED together ("Total: 1").
        for ((status, count) in listOf("IN_PROGRESS" to "Total: 0", "CREATED" to "Total: 1")) {
            list.accept(QuickTasksStore.Intent.OnFilterOptionClicked(QuickTaskFilterSection.STATUS, status))
            list.accept(QuickTasksStore.Intent.OnFiltersApplied)
            // The count and the list's cards come with frames of their own.
            until { window.draw(frame); texts(window).let { count in it && ("No. QT-1" in it) == (status == "CREATED") } }
        }

        list.accept(QuickTasksStore.Intent.OnCreateTaskClicked)
        shown("Accounting object *")
        val form = screen(QuickTasksCreateFragment::class.java)
        // The barcode is handed to the form as if scanned. The test then waits for "Laptop" to
        // appear in the object field.
        form.accept(QuickTasksCreateStore.Intent.OnNewAccountingObjectBarcodeHandled("4600000000017"))
        shown("Laptop")
        form.accept(QuickTasksCreateStore.Intent.OnPlaceClicked)
        shown("Building A")
        form.accept(QuickTasksCreateStore.Intent.OnPlaceSelected("bld-1"))
        form.accept(QuickTasksCreateStore.Intent.OnMalfunctionSeverityClicked)
        shown("Minor fault")
        form.accept(QuickTasksCreateStore.Intent.OnMalfunctionSeveritySelected("MINOR"))
        form.accept(QuickTasksCreateStore.Intent.OnCreateClicked)
        // Creating moves to the new task's card, where the object and severity are then checked by
        // label and value.
        until { navHost.childFragmentManager.fragments.last() is QuickTaskDetailFragment }
        shown("Accounting object", "Laptop", "Severity", "Minor fault")

        // Back from the card must land on the list, not on the form the task was created from.
        activity.onBackPressedDispatcher.onBackPressed()
        until { navHost.childFragmentManager.fragments.last() is QuickTasksFragment }
        screen(QuickTasksFragment::class.java).accept(QuickTasksStore.Intent.OnCreateTaskClicked)
        until { navHost.childFragmentManager.fragments.last() is QuickTasksCreateFragment }
        shown("Accounting object *")
        // A second form without "Laptop" or "Minor fault" shows that the first request's choices
        // did not carry over.
        assertTrue("Laptop" !in texts(window) && "Minor fault" !in texts(window))
    }

    /** Each pagination row, mid-list too, asks for its parent's next page (null for the roots). */
    @Test
    fun thePlaceSheetLoadsTheNextPageOfEachPaginationRowsParent() {
        val asked = mutableListOf<String?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // "Floor 1" is a pagination row in the middle of the list with parent "bld-1".
            // "Building B" is the last row, with key "null:10" and no parent id. The seventh
            // argument records every value it receives.
            RepairRequestPlaceSheet(true, "", listOf(
                RepairRequestPlaceItemUi("bld-1", "Building A", hasChildren = true, expanded = true),
                RepairRequestPlaceItemUi("floor-1", "Floor 1", depth = 1, paginationKey = "bld-1:10", paginationParentId = "bld-1"),
                RepairRequestPlaceItemUi("bld-2", "Building B", paginationKey = "null:10"),
            ), {}, {}, {}, {}, { asked += it }, 800.dp)
        }
        val frame = Canvas(Bitmap.createBitmap(320, 800, Bitmap.Config.ARGB_8888))
        // Twenty rounds of draw plus 16 ms of looper time let the sheet compose and run its
        // pagination requests.
        repeat(20) { activity.window.decorView.draw(frame); shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }
        // A set ignores order and repeats, so the check is only that "bld-1" and null were each
        // asked for at least once.
        assertEquals(setOf("bld-1", null), asked.toSet())
    }

    /**
     * Descends the view tree, and switches to the unmerged semantics tree at a Compose root. Each
     * Text node's string is therefore kept separate rather than merged with its siblings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the node's own Text strings first and then its children's, depth first. A node
     * without Text contributes an empty list.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
