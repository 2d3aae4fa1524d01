/*
 * Drives the accounting object sync API in offline mode against an in-memory database filled
 * through the DAOs. Only the DAOs for accounting objects, locations, structurals and employees are
 * real; every other dependency is a proxy that throws. Any offline path that touches the server or
 * an unrelated API therefore fails the test.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.location.LocationDb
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
 * Accounting objects read offline from the database that a sync filled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountingObjectSyncApiTest {

    /**
     * Main-thread queries are allowed, so the API's blocking DAO calls run directly on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * The location and structural APIs nested inside are themselves real but offline, so location
     * paths and structural lookups are resolved from this database.
     */
    private val api = AccountingObjectSyncApiImpl(
        db.accountingObjectDao(), offline(), LocationSyncApiImpl(db.locationDao(), offline()),
        StructuralSyncApiImpl(db.structuralDao(), offline()), offline(), offline(), offline(), offline(), offline(),
offline(), offline(), offline()
    )

    @After
    fun close() = db.close()

    @Test
    fun codesFindObjectsWithTheirPathsAndMol() = runBlocking {
        // Room r has b as its parent, giving a two-level location chain.
        db.locationDao().insertAll(listOf(LocationDb("b", false, "b", "Building"), LocationDb("r", false, "r", "Room", parentId = "b")))
        db.employeeDao().insertAll(listOf(EmployeeDb("e1", false, "Ivanov", null, null, null, null, null, null, null, null, null, null, null, null)))
        // a3 is built with true in its second argument, unlike the other two.
        db.accountingObjectDao().insertAll(
            listOf(
                AccountingObjectDb("a1", false, "Laptop", rfidValue = "R1", barcodeValue = "B1", locationId = "r", molId = "e1"),
                AccountingObjectDb("a2", false, "Printer", rfidValue = "R2", factoryNumber = "SN2"),
                AccountingObjectDb("a3", true, "Old laptop", rfidValue = "R3")
            )
        )
        // R3 is asked for, but a3 is not returned; a1 and a2 are found by their RFID values.
        assertEquals(setOf("a1", "a2"), api.getAccountingObjectsByRfids(listOf("R1", "R2", "R3"), false).map { it.id }.toSet())
        val laptop = api.getAccountingObjectByBarcode("B1", false)!!
        // The location path runs from the root down to the object's own location: b, then r.
        assertEquals(listOf("b", "r"), laptop.locationSyncEntity?.map { it.id })
        assertEquals("Ivanov", laptop.molSyncEntity?.catalogItemName)
        // The serial number lookup matches the factoryNumber column.
        assertEquals("a2", api.getAccountingObjectBySerialNumber("SN2", false)?.id)
        assertNull(api.getAccountingObjectByBarcode("missing", false))
    }

    @Test
    fun writeOffMarksObjectsAndTheFlagsFilterTheList() = runBlocking {
        db.accountingObjectDao().insertAll(
            listOf(
                AccountingObjectDb("a1", false, "Laptop", name = "Laptop"),
                AccountingObjectDb("a2", false, "Desk", name = "Desk"),
                AccountingObjectDb("a3", false, "Chair", name = "Chair", writtenOff = true)
            )
        )
        // listOfNotNull means an unknown id would write off nothing instead of throwing.
        api.writeOffAccountingObjects(false, listOfNotNull(api.getAccountingObjectById("a1", false)))

        // Only a1, the object written off through the API, is listed under writeOff.
        assertEquals(listOf("a1"), api.getAccountingObjects(isOnline = false, writeOff = true).map { it.id })
        // With the not-written-off and inventory flags, only a2 remains of the three.
        assertEquals(listOf("a2"), api.getAccountingObjects(isOnline = false, notWriteOff = true, gotInventoryIn = false).map { it.id })
        // The count without filters includes every row, written off or not: 3.
        assertEquals(3L, api.getAccountingObjectsCount(isOnline = false))
        // "des" matches "Desk" although the case differs, so the text search ignores case here.
        assertEquals(1L, api.getAccountingObjectsCount(isOnline = false, text = "des"))
    }

    /** Offline calls never reach the server or the other APIs; a call would fail the test. */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
