/*
 * Puts jobs, job records and accounting objects straight into an in-memory Room database and reads
 * them offline through WriteTagJobSyncApiImpl and WriteTagJobRecordSyncApiImpl. A job's
 * accountingObjectsCount is derived from the record rows that name it. A record search joins each
 * record of one job to the accounting object it names and matches on that object's name.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.WriteTagJobDb
import com.example.union_sync_impl.entity.WriteTagJobRecordDb
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Tag writing jobs offline: a job counts its records, and its records are the objects they name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WriteTagJobSyncApiTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * T must be an interface. Any call on the proxy throws IllegalStateException with the method's
     * name, so an online path taken here fails the test.
     */
    private inline fun <reified T> offline(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("online call ${method.name}") } as T

    @Test
    fun jobsCountTheirRecordsAndRecordsAreSearchedByName() = runBlocking {
        // j1 owns r1 and r2, and j2 owns r3; each record names one object, a1 to a3.
        db.writeTagJobDao().insertAll(listOf(job("j1"), job("j2")))
        db.writeTagJobRecordDao().insertAll(listOf(record("r1", "j1", "a1"), record("r2", "j1", "a2"), record("r3", "j2", "a3")))
        db.accountingObjectDao().insertAll(
            listOf(
                AccountingObjectDb("a1", false, "Laptop", name = "Laptop"),
                AccountingObjectDb("a2", false, "Desk", name = "Desk"),
                AccountingObjectDb("a3", false, "Laptop two", name = "Laptop two")
            )
        )
        val dispatchers = object : CoreDispatchers {}
        val jobs = WriteTagJobSyncApiImpl(
            db.writeTagJobDao(), db.writeTagJobRecordDao(), db.employeeDao(), offline(), offline(), dispatchers, offline()
        )
        // The counts follow the record rows: 2 for j1 and 1 for j2. The detail of j1 gives the
        // same 2.
        assertEquals(mapOf("j1" to 2L, "j2" to 1L), jobs.getJobs(null, null, null, null, false).associate { it.id to it.accountingObjectsCount })
        assertEquals(2L, jobs.getJobDetails("j1", false).accountingObjectsCount)

        val records = WriteTagJobRecordSyncApiImpl(db.writeTagJobRecordDao(), db.accountingObjectDao(), offline(), dispatchers, offline())
        // Lap matches a1 (Laptop) and a3 (Laptop two), but a3 belongs to j2, so j1's search keeps
        // only a1. The count below with the same filter is therefore 1.
        assertEquals(listOf("a1"), records.getRecords("j1", "Lap", null, null, false).map { it.id })
        // Without text, both of j1's objects come back; they are compared as a set because their
        // order is not asserted.
        assertEquals(setOf("a1", "a2"), records.getRecords("j1", null, null, null, false).map { it.id }.toSet())
        assertEquals(1L, records.getRecordsCount("j1", "Lap", false))
    }

    private fun job(id: String) = WriteTagJobDb(id, false, null, null, "Job $id", null, null, null, null, null, null, null, null, null)

    private fun record(id: String, jobId: String, objectId: String) =
        WriteTagJobRecordDb(id, false, null, null, null, null, null, null, jobId, objectId)
}
