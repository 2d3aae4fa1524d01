/*
 * Checks DocumentSyncApiImpl against an in-memory Room database. A document created offline gets
 * one action record per listed accounting object. Rewriting that list cancels the records of
 * objects left out, keeps the rows of objects still listed and adds rows for new ones. Listing and
 * counting by type read the same database. Each test builds the API from the database's DAOs and
 * from proxies that throw on any call, and reads records back through sqlActionRecordQuery
 * filters.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.dao.sqlActionRecordQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Documents kept offline: created with their records, records rewritten, listed and counted by type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentSyncApiTest {

    /**
     * Each test gets a new instance, so each test starts with an empty database. Allowing
     * main-thread queries lets the DAO calls made inside runBlocking run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Only the DAOs and the location and structural APIs are real. Every other argument is an
     * unused() proxy, so any call the offline path makes into them throws and fails the test.
     */
    private fun api() = DocumentSyncApiImpl(
        unused(), unused(), unused(), db.documentDao(), db.actionRecordDao(), db.accountingObjectDao(),
        db.documentSystemSettingsDao(), LocationSyncApiImpl(db.locationDao(), unused()),
        StructuralSyncApiImpl(db.structuralDao(), unused()), unused(), unused(), unused(), unused(), unused(),
        unused(), unused(), unused(), unused()
    )

    @Test
    fun offlineDocumentKeepsItsRecordsInStepWithTheListedObjects() = runBlocking {
        val api = api()
        val id = api.createDocument(
            false, DocumentCreateSyncEntity("GIVE", "CREATED", accountingObjectsId = listOf("a1", "a2"), userIdUpdate = "u1")
        )
        // Keyed by accounting object id, so the later assertions can compare the rows of the same
        // object before and after the update.
        val first = db.actionRecordDao().getAll(sqlActionRecordQuery(actionId = id)).associateBy { it.accountingObjectId }
        assertEquals(setOf("a1", "a2"), first.keys)

        // The update is made by u2, which lets the next assertions tell who inserted a row from
        // who changed it.
        api.updateActionRecords(false, id, listOf("a2", "a3"), "u2")
        val records = db.actionRecordDao().getAll(sqlActionRecordQuery(actionId = id)).associateBy { it.accountingObjectId }
        // a1 is cancelled, a2 keeps its row, a3 is new.
        assertEquals(setOf("a2", "a3"), records.keys)
        // The same row id shows that a2's record was kept, not deleted and inserted again.
        assertEquals(first.getValue("a2").id, records.getValue("a2").id)
        assertEquals("u1", records.getValue("a2").userInserted)

        // Only the type "GIVE" and the offline flag false are set; every filter is null.
        val listed = api.getDocumentsByType(
            "GIVE", null, null, null, null, null, null, null, false, null, null, null, null, null, null, null,
            null, null, null, null
        ).first()
        assertEquals(listOf(id), listed.map { it.id })
        // After the update the count is 2 (a2 and a3); the cancelled a1 record is not counted.
        assertEquals(2, listed.single().recordsCount)
        // One document of type GIVE exists and none of type RETURN, so the count follows the type
        // filter.
        assertEquals(1L, count(api, "GIVE"))
        assertEquals(0L, count(api, "RETURN"))
    }

    @Test
    fun removedObjectsRecordIsCancelledAsAChangeForTheNextUpload() = runBlocking {
        val api = api()
        val id = api.createDocument(
            false, DocumentCreateSyncEntity("GIVE", "CREATED", accountingObjectsId = listOf("a1", "a2"), userIdUpdate = "u1")
        )
        // lastSync is the latest updateDate among the new records; the !! fails the test if any
        // record has no update date.
        val lastSync = db.actionRecordDao().getAll(sqlActionRecordQuery(actionId = id)).maxOf { it.updateDate!! }
        // The pause lets the cancel write an updateDate later than lastSync, so the lastSync
        // filter picks it up.
        Thread.sleep(5)

        api.updateActionRecords(false, id, listOf("a2"), "u2")
        // The upload takes the records changed after the last sync, the cancelled one included.
        val changed = db.actionRecordDao().getAll(
            sqlActionRecordQuery(actionId = id, lastSync = lastSync, isUpdated = true, isUploaded = false, isNonCancel = false)
        ).associateBy { it.accountingObjectId }
        // The dropped object's record is still in the table, flagged as cancelled and stamped with
        // the updating user.
        assertEquals(true, changed.getValue("a1").cancel)
        assertEquals("u2", changed.getValue("a1").userUpdated)
    }

    /**
     * Only the type and the offline flag are set here; every other filter is null.
     */
    private suspend fun count(api: DocumentSyncApiImpl, type: String) = api.getDocumentsCount(
        type, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null
    )

    /**
     * The reified type gives T::class.java for the proxy. Proxy only accepts interfaces, so T must
     * be one.
     */
    private inline fun <reified T> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("unexpected call ${method.name}") } as T
}
