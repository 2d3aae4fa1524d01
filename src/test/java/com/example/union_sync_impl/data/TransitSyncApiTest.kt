/*
 * Drives TransitSyncApiImpl offline over an in-memory Room database, with real location and
 * structural APIs on the same database and throwing proxies for every other collaborator. Each
 * test creates a transit and then changes it through the API. It checks the returned transit, its
 * accounting object records as the DAO stores them, or what the list and record queries return.
 * Records are kept one per object, and an object dropped by an edit keeps its row flagged
 * cancelled. The DAO's full read and sqlTransitRecordQuery tell these two kinds of rows apart.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.dao.transit.sqlTransitRecordQuery
import com.example.union_sync_impl.entity.EmployeeDb
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A transit created offline is stored with its object records, read back with its responsible
 * employee, moved to execution and found by its status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransitSyncApiTest {

    /**
     * A fresh in-memory database per test method, closed in close(). Main-thread queries are
     * allowed because the DAO reads in the assertions run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Only the transit, accounting object and record DAOs and the location and structural APIs are
     * real. The rest are proxies that throw, so an online branch taken in offline mode fails the
     * test.
     */
    private val api = TransitSyncApiImpl(
        db.transitDao(), db.accountingObjectDao(), LocationSyncApiImpl(db.locationDao(), offline()),
        db.transitAccountingObjectRecordDao(), StructuralSyncApiImpl(db.structuralDao(), offline()),
        offline(), offline(), object : CoreDispatchers {}, offline(), offline(), offline(), offline(), offline()
    )

    @After
    fun close() = db.close()

    @Test
    fun offlineTransitIsCreatedMovedToExecutionAndListed() = runBlocking {
        // e1 is the MOL the transit names, and its name Ivanov becomes the responsible's
        // catalogItemName.
        db.employeeDao().insertAll(listOf(EmployeeDb("e1", false, "Ivanov", null, null, null, null, null, null, null, null, null, null, null, null)))
        val created = api.createTransit(
            DocumentCreateSyncEntity(documentType = "TRANSIT", documentStatus = "CREATED", molId = "e1",
                accountingObjectsId = listOf("ao1"), number = "T-1", userId = "u", userIdUpdate = "u"),
            isOnlineMode = false
        )
        // Created with documentStatus CREATED, the transit comes back with status ON_FORMATION and
        // type TRANSIT_SENDING.
        assertEquals("ON_FORMATION" to "TRANSIT_SENDING", created.transitStatus to created.transitType)
        assertEquals("Ivanov", created.responsible?.catalogItemName)
        // There is one record per listed object, starting NOT_FOUND, even though ao1 has no
        // accounting object row in this database.
        assertEquals(listOf("NOT_FOUND"), db.transitAccountingObjectRecordDao().getRecordsByTransitId(created.id).map { it.transitRecordStatusId })

        assertEquals("FOR_EXECUTION", api.changeStatusToForExecution(created.id, isOnlineMode = false).transitStatusId)
        // The fifth argument filters by status. FOR_EXECUTION lists T-1, whose number became its
        // code, and ON_FORMATION now lists nothing.
        val listed = api.getAllTransit(null, false, null, null, "FOR_EXECUTION", null, null, null, null, null, null).first()
        assertEquals(listOf("T-1"), listed.map { it.code })
        assertEquals(emptyList<Any>(), api.getAllTransit(null, false, null, null, "ON_FORMATION", null, null, null, null, null, null).first())
    }

    @Test
    fun offlineEditCancelsTheRecordsOfObjectsNoLongerCarried() = runBlocking {
        val created = api.createTransit(
            DocumentCreateSyncEntity(documentType = "TRANSIT", documentStatus = "CREATED", accountingObjectsId = listOf("ao1")),
            isOnlineMode = false
        )
        // The edit lists ao2 in place of ao1.
        api.updateTransit(
            DocumentUpdateSyncEntity(documentId = created.id, documentType = "TRANSIT", documentStatus = "ON_FORMATION",
                accountingObjectsId = listOf("ao2"), userIdUpdate = "v"),
            isOnlineMode = false
        )
        // ao1 keeps its row with cancel true, and ao2 gets a new live row.
        assertEquals(setOf("ao1" to true, "ao2" to false),
            db.transitAccountingObjectRecordDao().getRecordsByTransitId(created.id).map { it.accountingObjectId to it.cancel }.toSet())
        // sqlTransitRecordQuery leaves the cancelled rows out, so only ao2 is read.
        assertEquals(listOf("ao2"), db.transitAccountingObjectRecordDao().getAll(sqlTransitRecordQuery(created.id)).map { it.accountingObjectId })
    }

    /** Saved in work offline, a transit keeps its status and its records theirs, as online. */
    @Test
    fun offlineATransitInWorkKeepsItsStatusesWhenSaved() = runBlocking {
        val created = api.createTransit(
            DocumentCreateSyncEntity(documentType = "TRANSIT", documentStatus = "CREATED", accountingObjectsId = listOf("ao1")), isOnlineMode = false
        )
        // The record is marked found first, and only then is the transit put in progress.
        api.changeRecordStatusIsFound(1, created.id, "u", isOnlineMode = false)
        api.changeStatusInProgress(created.id, isOnlineMode = false)
        // Saving with the same object list and IN_PROGRESS resets neither the transit to
        // ON_FORMATION nor its record to NOT_FOUND.
        val saved = api.updateTransit(
            DocumentUpdateSyncEntity(documentId = created.id, documentType = "TRANSIT", documentStatus = "IN_PROGRESS",
                accountingObjectsId = listOf("ao1")), isOnlineMode = false
        )
        assertEquals("IN_PROGRESS", saved.transitStatus)
        assertEquals(listOf("FOUND"), db.transitAccountingObjectRecordDao().getRecordsByTransitId(created.id).map { it.transitRecordStatusId })
    }

    /**
     * T must be an interface. Every method on the proxy, toString and equals included, throws
     * IllegalStateException naming the method.
     */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
