/*
 * Builds QuickTasksSyncApiImpl over a fresh in-memory Room database and uses it only in offline
 * mode. Two tasks are created, read back one page at a time, and then one of them is started,
 * rejected and reset. The collaborators that the offline paths should not touch are reflection
 * proxies that throw when called, so any stray call fails the test with the method's name. Enum
 * lookups get an object that answers with empty results.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.QuickTaskFiltersSync
import com.example.union_sync_api.data.QuickTaskSortDirectionSync
import com.example.union_sync_api.data.QuickTaskSortSync
import com.example.union_sync_api.data.QuickTaskSortingSync
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.UnionDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Quick tasks created offline are listed page by page and move through their statuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickTasksSyncApiTest {

    /**
     * A new in-memory database for each test instance, since JUnit builds one instance per test
     * method; close() closes it. Main-thread queries are allowed because runBlocking keeps the DAO
     * calls on the Robolectric test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Enum lookups answer nothing. emptyList<Nothing>() fits any list return type, and null fits
     * the nullable single result.
     */
    private val noEnums = object : EnumsSyncApi {
        override suspend fun getAllByType(enumType: EnumType, textQuery: String?, id: String?, isOnlineMode: Boolean) = emptyList<Nothing>()
        override suspend fun getByCompoundId(enumType: EnumType, id: String?, isOnlineMode: Boolean) = null
    }

    /**
     * Only the quick-task, file and accounting-object DAOs are real. Every offline() argument
     * throws on use, so an online branch taken by mistake fails the test.
     */
    private val api = QuickTasksSyncApiImpl(
        offline(), db.quickTaskDao(), db.unionFileDao(), db.accountingObjectDao(), offline(), offline(), offline(),
        offline(), offline(), noEnums, offline(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
        RuntimeEnvironment.getApplication()
    )

    @After
    fun close() = db.close()

    @Test
    fun offlineTasksArePagedFilteredAndMoveThroughTheirStatuses() = runBlocking {
        // The photo path names no file, yet t1 is still stored, as the later page and status calls
        // find it.
        api.createQuickTask(false, task("t1", "QT-1", 1L), photoPath = "/no/such/photo.jpg")
        api.createQuickTask(false, task("t2", "QT-2", 2L))
        val newestFirst = QuickTaskSortingSync(QuickTaskSortSync.CREATION_DATE, QuickTaskSortDirectionSync.DESCENDING)

        // Both codes contain QT. Sorted newest first by dateInsert (2 before 1), with offset 0 and
        // limit 1, the page holds only t2, while total still counts both matches.
        val firstPage = api.getQuickTasks(false, "QT", 0, 1, newestFirst, QuickTaskFiltersSync()).first()
        assertEquals(listOf("t2"), firstPage.items.map { it.id })
        assertEquals(2L, firstPage.total)

        assertEquals("IN_PROGRESS", api.startQuickTask(false, "t1", "u2").statusId)
        // The status filter returns only t1, the task just started; t2 is still CREATED.
        val started = api.getQuickTasks(false, null, 0, 10, newestFirst, QuickTaskFiltersSync(statusIds = setOf("IN_PROGRESS"))).first()
        assertEquals(listOf("t1"), started.items.map { it.id })

        // Rejecting keeps the given text as the reason. Resetting then returns the task to
        // CREATED, clears that reason and records u3 as the last updater.
        val rejected = api.rejectQuickTask(false, "t1", "no spare parts", "u2")
        assertEquals("REJECTED" to "no spare parts", rejected.statusId to rejected.reason)
        val reset = api.resetRejection(false, "t1", "u3")
        assertEquals("CREATED", reset.statusId)
        assertNull(reset.reason)
        assertEquals("u3", reset.userUpdated)

        // An unknown id ends in IllegalStateException rather than a null result; runCatching
        // captures it so its type can be checked.
        assertTrue(runCatching { api.startQuickTask(false, "missing", "u2") }.exceptionOrNull() is IllegalStateException)
    }

    private fun task(id: String, code: String, dateInsert: Long) = CreateOrUpdateQuickTaskSyncEntity(
        id = id, code = code, dateInsert = dateInsert, statusId = "CREATED", comment = "Pump leaks", executionDate = null,
        locationId = null, viewed = false, reason = null, workTypeId = null, hasFile = null, baseRoutineTaskId = null,
        baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null
    )

    /**
     * T must be an interface, or newProxyInstance throws IllegalArgumentException. Every method,
     * toString, equals and hashCode included, reaches the handler, which throws
     * IllegalStateException through error().
     */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
