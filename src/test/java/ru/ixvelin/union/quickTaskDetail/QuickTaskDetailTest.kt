/*
 * Tests the repair-request card. The first test moves a task through reject, reset, assign, start,
 * complete, reset, complete and close via QuickTaskDetailStore against a local server. It waits
 * for each new status before sending the next intent, then reads the row back through the sync
 * API. The second test, offline, completes a database-stored task and saves it, then checks the
 * execution date is kept. The third opens the card in the running app, clicks Gallery through its
 * semantics action, and checks the intent Robolectric records.
 */
package ru.ixvelin.union.quickTaskDetail

import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore.Intent
import ru.ixvelin.union.quickTaskDetail.presentation.view.QuickTaskDetailFragmentArgs
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

/** A repair request on the server replacement is rejected and reset (its reason dropped), assigned, started, completed (and reset), closed from its card. */
@RunWith(RobolectricTestRunner::class)
class QuickTaskDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theCardMovesTheTaskThroughItsStatusesOnTheServer() {
        // The server is stopped in finally, so a failed step does not leave it running.
        val server = AuthTestSupport.startServer()
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            // The final read fetches "qt-1" from the server, so every transition below acts on
            // that id.
            val task = QuickTaskDomain(
                id = "qt-1", code = "QT-1", comment = "The screen flickers", locationId = null, viewed = false, reason = null,
                hasFile = false, baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null,
            )
            val args = QuickTaskDetailFragmentArgs.Builder(QuickTaskArguments(task)).build()
            val store = koin.get<QuickTaskDetailStore> { parametersOf(args) }
            // awaitStatus polls the store's state. Each intent is therefore sent only after the
            // previous transition has shown up in state.
            fun awaitStatus(status: QuickTaskStatus) = awaitUntil { store.state.quickTask?.status == status }

            // The reason is set before the rejection is confirmed. After the reset, the last
            // assertion expects the server's reason to be null.
            store.accept(Intent.OnRejectReasonChanged("Not ours"))
            store.accept(Intent.OnRejectConfirmed)
            awaitStatus(QuickTaskStatus.REJECTED)
            store.accept(Intent.OnResetRejectionConfirmed)
            awaitStatus(QuickTaskStatus.CREATED)
            // The executor is given as a RESPONSIBLE param with id "emp-2". Together with the
            // CRITICAL priority it must be set before assigning, and both are read back at the
            // end.
            store.accept(Intent.OnParamsChanged(listOf(ParamDomain("emp-2", "Petrov", ManualType.RESPONSIBLE))))
            store.accept(Intent.OnPrioritySelected(QuickTaskPriority.CRITICAL))
            store.accept(Intent.OnAssignConfirmed)
            awaitStatus(QuickTaskStatus.ASSIGNED)
            store.accept(Intent.OnStartExecutionConfirmed)
            awaitStatus(QuickTaskStatus.IN_PROGRESS)
            // The first completion has no comment. After its reset, "Cable replaced" is set and
            // completion runs again, so the stored completionComment comes from the second pass.
            store.accept(Intent.OnCompleteWithoutWorkOrderConfirmed)
            awaitStatus(QuickTaskStatus.COMPLETED)
            store.accept(Intent.OnResetCompletionConfirmed)
            awaitStatus(QuickTaskStatus.IN_PROGRESS)
            store.accept(Intent.OnCompletionCommentChanged("Cable replaced"))
            store.accept(Intent.OnCompleteWithoutWorkOrderConfirmed)
            awaitStatus(QuickTaskStatus.COMPLETED)
            store.accept(Intent.OnCloseConfirmed)
            awaitStatus(QuickTaskStatus.CLOSED)

            val stored = runBlocking { koin.get<QuickTasksSyncApi>().getQuickTask("qt-1", true) }
            // The reset rejection left no reason on the server's row.
            assertEquals(listOf("CLOSED", "CRITICAL", "Cable replaced", "emp-2", null), listOf(stored.statusId, stored.priorityId, stored.completionComment, stored.executor?.id, stored.reason))
        } finally {
            server.stop()
        }
    }

    /** Saving the card keeps the execution date that the completion stored (offline, in the database). */
    @Test
    fun savingACompletedTaskKeepsItsExecutionDate() {
        // Building the activity starts the app. pointAppAt then switches it offline, so the sync
        // calls below go to the database.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val api = koin.get<QuickTasksSyncApi>()
        runBlocking {
            // The row starts with a null executionDate, so a non-null date at the end can only
            // come from the completion or the save.
            api.createQuickTask(false, CreateOrUpdateQuickTaskSyncEntity(
                id = "qt-2", statusId = "IN_PROGRESS", comment = "Pump leaks", executionDate = null, locationId = null, viewed = false,
                reason = null, workTypeId = null, hasFile = null, baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null
            ))
        }
        val task = QuickTaskDomain(
            id = "qt-2", status = QuickTaskStatus.IN_PROGRESS, locationId = null, viewed = false, reason = null, hasFile = false,
            baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null,
        )
        val store = koin.get<QuickTaskDetailStore> { parametersOf(QuickTaskDetailFragmentArgs.Builder(QuickTaskArguments(task)).build()) }
        store.accept(Intent.OnCompletionCommentChanged("Seal replaced"))
        store.accept(Intent.OnCompleteWithoutWorkOrderConfirmed)
        awaitUntil { store.state.quickTask?.status == QuickTaskStatus.COMPLETED }
        // The completed state is kept by reference, so the next wait can tell when saving has
        // produced a new state object.
        val completed = store.state.quickTask
        store.accept(Intent.OnSaveConfirmed)
        // !== compares identity, so any new state after the save ends the wait, even one equal in
        // value.
        awaitUntil { store.state.quickTask !== completed }

        // The false flag reads the offline row written by this test.
        assertNotNull(runBlocking { api.getQuickTask("qt-2", false) }.executionDate)
    }

    /** A request in progress shows the result's photo sources on its card: its gallery button opens the gallery (offline). */
    @Test
    fun anInProgressCardOpensTheGalleryForTheResultPhotos() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        runBlocking {
            GlobalContext.get().get<QuickTasksSyncApi>().createQuickTask(false, CreateOrUpdateQuickTaskSyncEntity(
                id = "qt-3", code = "QT-3", statusId = "IN_PROGRESS", comment = "Pump leaks", executionDate = null, locationId = null, viewed = false,
                reason = null, workTypeId = null, hasFile = null, baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null
            ))
        }
        val task = QuickTaskDomain(
            id = "qt-3", code = "QT-3", status = QuickTaskStatus.IN_PROGRESS, locationId = null, viewed = false, reason = null, hasFile = false,
            baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null,
        )
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // The card is opened only after the start destination has moved on by itself.
        awaitUntil { navHost.navController.currentDestination?.id != navHost.navController.graph.startDestinationId }
        // navigate by id takes a Bundle, so the generated args are converted with toBundle.
        navHost.navController.navigate(R.id.quickTaskDetailFragment, QuickTaskDetailFragmentArgs.Builder(QuickTaskArguments(task)).build().toBundle())
        // Robolectric lays Compose out only when the window draws.
        val frame = Canvas(Bitmap.createBitmap(320, 600, Bitmap.Config.ARGB_8888))
        // Draws a frame, collects clickable nodes, and takes the first whose own texts are exactly
        // ["Gallery"]. A node whose subtree holds other text as well does not match.
        fun gallery() = activity.window.decorView.also { it.draw(frame) }.let { clickNodes(it) }.firstOrNull { texts(it) == listOf("Gallery") }
        // Waiting for "Complete without a work order" too makes sure the in-progress part of the
        // card is laid out.
        awaitUntil { gallery() != null && "Complete without a work order" in texts(activity.window.decorView) }
        // nextStartedActivity removes each recorded start as it returns it. Draining them here
        // means the intent read after the click is the click's own.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Runs the node's OnClick semantics action directly. The !! fails the test if the node has
        // no action.
        gallery()!!.config[SemanticsActions.OnClick].action!!()
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(android.content.Intent.ACTION_GET_CONTENT, "image/*"), listOf(started.action, started.type))
    }

    /**
     * generateSequence yields one tree level per step, starting from the root, and ifEmpty { null
     * } ends it after the deepest level. Flattening gives breadth-first order, so firstOrNull
     * picks the shallowest match.
     */
    private fun clickNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { clickNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
