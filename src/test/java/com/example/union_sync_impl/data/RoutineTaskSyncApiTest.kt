/*
 * Runs RoutineTaskSyncApiImpl against an in-memory Room database and against UnionServer, an HTTP
 * server started in-process from stubs/server/data.json and reached through Retrofit. Offline
 * calls read and write only the local tables. Online calls go through the generated controller
 * APIs with a bearer token set after sign-in. The offline test covers start, update, lookup by
 * quick task and checklist paging. The online test shows the list taking the local copy, while the
 * single read and an online start use the server.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.EnumDb
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.RoutineTaskEmployeeRecordsControllerApi
import org.openapitools.client.apis.RoutineTasksControllerApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import server.UnionServer

/** Routine tasks: kept offline, started, read back, their checklist walked point by point; online against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoutineTaskSyncApiTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()
    private val server = UnionServer(File("stubs/server/data.json"))
    /**
     * The interceptor reads this on every request, so setting it after sign-in authorizes every
     * later call, including those of api, which is built beforehand.
     */
    private var token = ""
    /**
     * Properties initialize in declaration order, so the server exists before this builder calls
     * server.start(0), whose result becomes the port in the base URL. Retrofit consults converter
     * factories in the order they were added, so strings and primitives are handled by the scalars
     * converter before Moshi.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.start(0)}/")
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
    /**
     * The two controller APIs are the only network paths; every other argument is a DAO of the
     * same database.
     */
    private val api = RoutineTaskSyncApiImpl(
        retrofit.create(RoutineTasksControllerApi::class.java), retrofit.create(RoutineTaskEmployeeRecordsControllerApi::class.java), db.routineTaskDao(), db.accountingObjectDao(), db.routineTaskEmployeeRecordDao(),
        db.routineTaskSettingsDao(), db.routineTaskChecklistPointDao(), db.malfunctionDao(), db.unionFileDao(), db.enumsDao()
    )

    @After
    fun close() {
        // Runs after each test. Each test method gets its own instance, database and server, so
        // both are released here.
        db.close()
        server.stop()
    }

    @Test
    fun offlineTaskStartsAndWalksItsChecklist() = runBlocking {
        // t1 is stored with quick task q1 and t2 with q2, both through
        // baseNomenclatureApplicationId, so the lookup by q1 returns only t1.
        api.startRoutineTask(false, task("t1", "IN_PROGRESS", quickTaskId = "q1"))
        api.updateRoutineTask(false, task("t2", "CREATED", quickTaskId = "q2"))
        assertEquals("IN_PROGRESS", api.getRoutineTaskById(false, "t1").statusId)
        assertEquals(listOf("t1"), api.getAllByQuickTaskId("q1", false, 0, 10).map { it.id })

        // With the DONE row present in the enums table, p1's status reads back with the name Done.
        db.enumsDao().insertAll(listOf(EnumDb("DONE", "Done", EnumType.ROUTINE_TASK_CHECKLIST_STATUS.name)))
        val done = EnumSyncEntity("DONE", "Done", EnumType.ROUTINE_TASK_CHECKLIST_STATUS)
        // p2 is saved first but has pointOrder 2, so index 0 returns p1: points come back by their
        // order, not by insertion.
        api.updateChecklist(false, RoutineTaskChecklistPointEntity("p2", routineTaskId = "t1", pointOrder = 2))
        api.updateChecklist(false, RoutineTaskChecklistPointEntity("p1", routineTaskId = "t1", pointOrder = 1, status = done))
        assertEquals("p1" to "Done", api.getFullCheckList(false, "t1", 0)?.let { it.id to it.status?.name })
        // Index 1 is p2, which has no status. Index 2 is past the last point and gives null.
        assertEquals("p2" to null, api.getFullCheckList(false, "t1", 1)?.let { it.id to it.status })
        assertNull(api.getFullCheckList(false, "t1", 2))
    }

    /** Online, a task changed on the terminal and not yet sent shows its local copy; a start goes to the server. */
    @Test
    fun onlineListPrefersTheLocalCopyAndStartReachesTheServer() = runBlocking {
        // The access token from sign-in is stored for the interceptor; !! fails the test if the
        // answer carries none.
        token = retrofit.create(AuthApi::class.java).signIn(AuthRequest("ivanov", "ivanov1")).accessToken!!
        api.startRoutineTask(false, task("rt-1", "IN_PROGRESS"))
        // rt-1 was started only locally, yet the online list shows IN_PROGRESS, the local status.
        // The single read below still returns the server's CREATED.
        assertEquals(listOf("rt-1" to "IN_PROGRESS"), api.getAll(true, offset = 0, limit = 10).map { it.id to it.statusId })
        assertEquals("CREATED", api.getRoutineTaskById(true, "rt-1").statusId)
        // The employees of rt-1 are read from the server.
        assertEquals(listOf("Ivanov"), api.getEmployees(true, "rt-1").map { it.lastname })

        // Started online, the change reaches the server, so the online read now returns
        // IN_PROGRESS.
        api.startRoutineTask(true, task("rt-1", "IN_PROGRESS"))
        assertEquals("IN_PROGRESS", api.getRoutineTaskById(true, "rt-1").statusId)
    }

    /**
     * Builds a task with fixed positional fields. The quick task id goes into
     * baseNomenclatureApplicationId, the field getAllByQuickTaskId matched above, and the code is
     * RT- followed by the id.
     */
    private fun task(id: String, status: String, quickTaskId: String? = null) = RoutineTaskSyncEntity(
        id, 1L, "u", null, null, "emp-1", null, "check the boiler", null, null, null, null, null, false,
        code = "RT-$id", name = "Boiler $id", statusId = status, dateFrom = 1_700_000_000_000L,
        repeatFrequencyLimitDate = null, planningStatusId = null, priorityId = null, totalLaboriousness = null,
        baseNomenclatureApplicationId = quickTaskId, baseNomenclatureApplicationCode = null, baseNomenclatureApplicationCreationDate = null,
    )

}
