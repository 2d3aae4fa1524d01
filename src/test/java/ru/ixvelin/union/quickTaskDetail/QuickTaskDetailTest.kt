package ru.ixvelin.union.quickTaskDetail

import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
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
        val server = AuthTestSupport.startServer()
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            val task = QuickTaskDomain(
                id = "qt-1", code = "QT-1", comment = "The screen flickers", locationId = null, viewed = false, reason = null,
                hasFile = false, baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null,
            )
            val args = QuickTaskDetailFragmentArgs.Builder(QuickTaskArguments(task)).build()
            val store = koin.get<QuickTaskDetailStore> { parametersOf(args) }
            fun awaitStatus(status: QuickTaskStatus) = awaitUntil { store.state.quickTask?.status == status }

            store.accept(Intent.OnRejectReasonChanged("Not ours"))
            store.accept(Intent.OnRejectConfirmed)
            awaitStatus(QuickTaskStatus.REJECTED)
            store.accept(Intent.OnResetRejectionConfirmed)
            awaitStatus(QuickTaskStatus.CREATED)
            store.accept(Intent.OnParamsChanged(listOf(ParamDomain("emp-2", "Petrov", ManualType.RESPONSIBLE))))
            store.accept(Intent.OnPrioritySelected(QuickTaskPriority.CRITICAL))
            store.accept(Intent.OnAssignConfirmed)
            awaitStatus(QuickTaskStatus.ASSIGNED)
            store.accept(Intent.OnStartExecutionConfirmed)
            awaitStatus(QuickTaskStatus.IN_PROGRESS)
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
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val api = koin.get<QuickTasksSyncApi>()
        runBlocking {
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
        val completed = store.state.quickTask
        store.accept(Intent.OnSaveConfirmed)
        awaitUntil { store.state.quickTask !== completed }

        assertNotNull(runBlocking { api.getQuickTask("qt-2", false) }.executionDate)
    }
}
