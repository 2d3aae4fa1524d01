/*
 * Checks what scans do to an inventory's accounting-object records, running the real interactor
 * inside a Robolectric application with an in-memory Room database. Each test stops any running
 * Koin, builds a new graph with koin(), takes the interactor from it, seeds data, and then checks
 * the results of handleNewRfids, handleBarcode or searchAccountingObjects. The extra module comes
 * after the app's modules so that its definitions are used. It connects the sync APIs to the
 * in-memory database and gives every other dependency an offline proxy, so any call that reaches
 * one of them fails the test. After each test, tearDown stops Koin and closes the database.
 */
package ru.ixvelin.union.inventoryAccountingObject

import android.app.Application
import androidx.room.Room
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.AccountingObjectSyncApiImpl
import com.example.union_sync_impl.data.LocationSyncApiImpl
import com.example.union_sync_impl.data.StructuralSyncApiImpl
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAccountingObjectInteractor
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus.FOUND
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus.NEW
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus.NOT_FOUND

/** Running an inventory: what scans do to its records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryRunTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty
     * database. allowMainThreadQueries lets DAO calls made from the test thread pass Room's
     * main-thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        // Koin is stopped before the database closes, and it must be stopped before the next
        // startKoin, which throws if a context is already running.
        stopKoin()
        db.close()
    }

    private fun koin() = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // the sync module's API over an in-memory database, until that module is built
        modules(Modules.modules + module {
            // Only the accounting-object DAO and the location and structural sync APIs work here.
            // All the other constructor arguments throw when called, so only scan paths that touch
            // the database can run.
            single<AccountingObjectSyncApi> {
                AccountingObjectSyncApiImpl(
                    db.accountingObjectDao(), offline(), LocationSyncApiImpl(db.locationDao(), offline()),
                    StructuralSyncApiImpl(db.structuralDao(), offline()), offline(), offline(), offline(), offline(), offline(),
offline(), offline(), offline()
                )
            }
            single<LocationSyncApi> { LocationSyncApiImpl(db.locationDao(), offline()) }
            single<StructuralSyncApi> { StructuralSyncApiImpl(db.structuralDao(), offline()) }
            // The scan paths tested here must not reach InventoryRepository; if one does, its
            // offline proxy fails the test.
            single<InventoryRepository> { offline() }
            // the login's other parts, which scans don't reach
            single<SystemSettingsRepository> { offline() }
            single<PushNotificationRepository> { offline() }
            // A factory creates a new interactor on each get(), and Koin resolves all five
            // arguments by type from the graph above.
            factory { InventoryAccountingObjectInteractor(get(), get(), get(), get(), get()) }
        })
    }.koin

    @Test
    fun scannedTagsMarkListedObjectsFoundAndUnknownOnesComeUpNew() = runBlocking<Unit> {
        // This clears any Koin context left by another test class, so startKoin below does not
        // throw.
        stopKoin()
        val interactor = koin().get<InventoryAccountingObjectInteractor>()
        // a3 is stored only in the database and not in the inventory's records. Its tag R3 can
        // only be resolved by a lookup, and that lookup happens only when new objects may be
        // added.
        db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a3", false, "Desk", name = "Desk", rfidValue = "R3")))
        val records = listOf(record("a1", "R1", NOT_FOUND), record("a2", "R2", NOT_FOUND))

        // Here R1 matches the listed record a1, which becomes FOUND and is marked to send. R3
        // resolves to a3 in the database, which comes back as NEW at the head of the list. a2 was
        // not scanned and stays NOT_FOUND.
        val scanned = interactor.handleNewRfids(records, listOf("R1", "R3"), isAddNew = true, isChangeStatusPermission = true)
        assertEquals(listOf("a3" to NEW, "a1" to FOUND, "a2" to NOT_FOUND), scanned.map { it.id to it.inventoryStatus })
        assertEquals(true, scanned.first { it.id == "a1" }.isSendToServer)
        // Without adding new objects, an unknown tag changes nothing.
        assertEquals(listOf("a1" to FOUND, "a2" to NOT_FOUND),
            interactor.handleNewRfids(records, listOf("R1", "R3"), isAddNew = false, isChangeStatusPermission = true)
                .map { it.id to it.inventoryStatus })

        // A barcode of a found object is only reported; a missing one is found and moved first.
        val byBarcode = listOf(record("a1", "R1", FOUND).copy(barcodeValue = "B1"), record("a2", "R2", NOT_FOUND).copy(barcodeValue = "B2"))
        // The lowercase "b1" is expected to match the stored "B1" and to produce the found-object
        // alert, not a changed list.
        assertEquals(AlertType.INVENTORY_AO_FOUND, interactor.handleBarcode(byBarcode, "b1", false, false, true)?.dialogType)
        // B2 belongs to a2, which was NOT_FOUND. It comes back FOUND and first in the list, ahead
        // of a1.
        assertEquals(listOf("a2" to FOUND, "a1" to FOUND),
            interactor.handleBarcode(byBarcode, "B2", false, true, true)!!.list.map { it.id to it.inventoryStatus })
    }

    @Test
    fun searchFindsAnObjectByItsInventoryNumberTypedWithSpaces() {
        stopKoin()
        val interactor = koin().get<InventoryAccountingObjectInteractor>()
        val records = listOf(record("a1", "R1", NOT_FOUND).copy(inventoryNumber = "00 0123"), record("a2", "R2", NOT_FOUND))
        // The query contains a space and still matches a1's number exactly as typed. a2 has no
        // inventory number and is left out.
        assertEquals(listOf("a1"), interactor.searchAccountingObjects("00 0123", records).map { it.id })
    }

    /**
     * This builds a minimal marked record whose title is its id and whose inventory record id is
     * "r-" plus the id.
     */
    private fun record(id: String, rfid: String, status: ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus) =
        AccountingObjectDomain(id = id, title = id, comment = null, marked = true, requiresRepair = false,
            rfidValue = rfid, inventoryStatus = status, inventoryRecordId = "r-$id")

    /**
     * This creates a JDK dynamic proxy that implements interface T, which is why T must be reified
     * and must be an interface. Every call through it, including toString, throws an
     * IllegalStateException that names the method.
     */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
