package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.EnumDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.RoutineTasksControllerApi
import org.openapitools.client.models.RoutineTaskDto
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Routine tasks kept offline (job 60): started, read back, their checklist walked point by point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoutineTaskSyncApiTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()
    private val calls = mutableListOf<List<Any?>>()
    private val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoutineTasksControllerApi::class.java)) { _, method, args ->
        calls += listOf(method.name) + args.orEmpty().dropLast(1)
        PaginationWrapper(list = listOf(dto("t1"), dto("t2")))
    } as RoutineTasksControllerApi
    private val api = RoutineTaskSyncApiImpl(
        server, unused(), db.routineTaskDao(), db.accountingObjectDao(), db.routineTaskEmployeeRecordDao(),
        db.routineTaskSettingsDao(), db.routineTaskChecklistPointDao(), db.malfunctionDao(), db.unionFileDao(), db.enumsDao()
    )

    @After
    fun close() = db.close()

    @Test
    fun offlineTaskStartsAndWalksItsChecklist() = runBlocking {
        api.startRoutineTask(false, task("t1", "IN_PROGRESS", quickTaskId = "q1"))
        api.updateRoutineTask(false, task("t2", "CREATED", quickTaskId = "q2"))
        assertEquals("IN_PROGRESS", api.getRoutineTaskById(false, "t1").statusId)
        assertEquals(listOf("t1"), api.getAllByQuickTaskId("q1", false, 0, 10).map { it.id })

        db.enumsDao().insertAll(listOf(EnumDb("DONE", "Done", EnumType.ROUTINE_TASK_CHECKLIST_STATUS.name)))
        val done = EnumSyncEntity("DONE", "Done", EnumType.ROUTINE_TASK_CHECKLIST_STATUS)
        api.updateChecklist(false, RoutineTaskChecklistPointEntity("p2", routineTaskId = "t1", pointOrder = 2))
        api.updateChecklist(false, RoutineTaskChecklistPointEntity("p1", routineTaskId = "t1", pointOrder = 1, status = done))
        assertEquals("p1" to "Done", api.getFullCheckList(false, "t1", 0)?.let { it.id to it.status?.name })
        assertEquals("p2" to null, api.getFullCheckList(false, "t1", 1)?.let { it.id to it.status })
        assertNull(api.getFullCheckList(false, "t1", 2))
        assertEquals(emptyList<Any>(), calls)
    }

    /** Online, a task changed on the terminal and not yet sent shows its local copy. */
    @Test
    fun onlineListPrefersTheLocalCopy() = runBlocking {
        api.startRoutineTask(false, task("t1", "IN_PROGRESS"))
        val listed = api.getAll(true, offset = 20, limit = 10)
        assertEquals(listOf("IN_PROGRESS", "CREATED"), listed.map { it.statusId })
        assertEquals(listOf("apiDocumentsRoutineTasksGet", 2L, 10L, "dateFrom,desc", null), calls.single())
    }

    private fun task(id: String, status: String, quickTaskId: String? = null) = RoutineTaskSyncEntity(
        id, 1L, "u", null, null, "emp-1", null, "check the boiler", null, null, null, null, null, false,
        code = "RT-$id", name = "Boiler $id", statusId = status, dateFrom = 1_700_000_000_000L,
        repeatFrequencyLimitDate = null, planningStatusId = null, priorityId = null, totalLaboriousness = null,
        baseNomenclatureApplicationId = quickTaskId, baseNomenclatureApplicationCode = null, baseNomenclatureApplicationCreationDate = null,
    )

    private fun dto(id: String) = RoutineTaskDto(
        id = id, name = "Boiler $id", statusId = "CREATED", repeatFrequencyLimitDate = null, planningStatusId = null,
        priorityId = null, baseNomenclatureApplicationId = null, baseNomenclatureApplicationCode = null,
        baseNomenclatureApplicationCreationDate = null,
    )

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("unexpected call ${method.name}") } as T
}
