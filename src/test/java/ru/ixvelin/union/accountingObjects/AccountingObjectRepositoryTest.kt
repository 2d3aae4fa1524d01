/*
 * Checks the accounting-object repository from the app's Koin modules against a Room in-memory
 * database. Two objects are inserted through the DAO, then looked up by RFID, barcode and serial
 * number, with and without an exploiting-group filter. One object is then written off and read
 * back through the sync API, which is built over the same database with offline proxies for its
 * other collaborators.
 */
package ru.ixvelin.union.accountingObjects

import android.app.Application
import androidx.room.Room
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.AccountingObjectSyncApiImpl
import com.example.union_sync_impl.data.LocationSyncApiImpl
import com.example.union_sync_impl.data.StructuralSyncApiImpl
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.di.Modules

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingObjectRepositoryTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty database.
     * Main-thread queries are allowed because the test calls the DAO and repository straight from
     * its own thread under Robolectric. tearDown closes the database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun scansFindObjectsOfTheGroupAndWriteOffMarksThem() = runBlocking<Unit> {
        // Clears any Koin still running, because startKoin fails while a global instance already
        // exists.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // the sync module's API over an in-memory database, until that module is built
            modules(Modules.modules + module {
                single<AccountingObjectSyncApi> {
                    AccountingObjectSyncApiImpl(
                        db.accountingObjectDao(), offline(), LocationSyncApiImpl(db.locationDao(), offline()),
                        StructuralSyncApiImpl(db.structuralDao(), offline()), offline(), offline(), offline(), offline(), offline(),
offline(), offline(), offline()
                    )
                }
            })
        }.koin
        // a1 carries RFID R1, barcode B1 and exploiting employee e1. a2 carries RFID R2 and
        // factory number SN2, which the serial-number lookups below find.
        db.accountingObjectDao().insertAll(
            listOf(
                AccountingObjectDb("a1", false, "Laptop", name = "Laptop", rfidValue = "R1", barcodeValue = "B1", exploitingEmployeeId = "e1"),
                AccountingObjectDb("a2", false, "Printer", name = "Printer", rfidValue = "R2", factoryNumber = "SN2")
            )
        )
        val repository = koin.get<AccountingObjectRepository>()

        // The ids are sorted because the query's row order is not what is under test.
        assertEquals(listOf("a1", "a2"), repository.getAccountingObjectsByRfids(listOf("R1", "R2")).map { it.id }.sorted())
        // With exploitingGroupId e1, only a1 remains, since its exploitingEmployeeId is e1.
        assertEquals(listOf("a1"), repository.getAccountingObjectsByRfids(listOf("R1", "R2"), exploitingGroupId = "e1").map { it.id })
        assertEquals("Laptop", repository.getAccountingObjectsByBarcode("B1")?.title)
        assertEquals("a2", repository.findByBarcodeOrSerialNumber(null, "SN2")?.id)
        // B1 exists, but its object's group is e1 and not other, so the filtered lookup yields
        // null.
        assertNull(repository.findByBarcodeOrSerialNumber("B1", null, exploitingGroupId = "other"))

        // listOfNotNull turns a missed serial lookup into an empty write-off. The assertion below
        // then reads a2 straight from the sync API.
        repository.writeOffAccountingObjects(listOfNotNull(repository.getAccountingObjectsBySerialNumber("SN2")))
        assertEquals(true, koin.get<AccountingObjectSyncApi>().getAccountingObjectById("a2", false)?.forWriteOff)
    }

    /** Offline calls never reach the server or the other APIs; a call would fail the test. */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
