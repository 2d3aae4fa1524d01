package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.dao.transit.sqlTransitQuery
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.transit.TransitDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A transit stored offline is read back with the employee it names and found by its filters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransitSyncApiTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun storedTransitIsReadWithItsResponsibleAndFiltered() = runBlocking {
        db.employeeDao().insertAll(listOf(EmployeeDb("e1", false, "Ivanov", null, null, null, null, null, null, null, null, null, null, null, null)))
        db.transitDao().insert(transit("t1", "e1", "FOR_EXECUTION"))
        db.transitDao().insert(transit("t2", null, "ON_FORMATION"))

        val full = db.transitDao().getTransitById("t1")!!
        assertEquals("Ivanov", full.molDb?.catalogItemName)
        assertNull(full.receivingDb)
        assertEquals(listOf("t2"), db.transitDao().getAll(sqlTransitQuery(status = "ON_FORMATION")).first().map { it.transitDb.id })
    }

    private fun transit(id: String, molId: String?, status: String) = TransitDb(
        molId, null, null, null, null, 1L, null, "TRANSIT_SENDING", status, status, "T-$id", null, null, null,
        null, null, null, null, false, false, null, false, 1L, 1L, "u", "u", id, false
    )
}
