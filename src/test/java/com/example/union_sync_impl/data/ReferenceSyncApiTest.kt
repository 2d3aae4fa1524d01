/*
 * Fills an in-memory Room database directly through the DAOs, as a finished sync would, then reads
 * it back through the location, structural, counterparty, employee, plant and store sync APIs with
 * isOnlineMode false. Each test wires only the DAOs and sibling APIs its reads need; every other
 * dependency comes from unusedOnline(). Trees are checked for root-first paths and descendant ids.
 * Lists are checked for text, parent and cancel filtering. Detail cards are checked for the
 * entities they gather through link tables and parent chains.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.CounterpartyDb
import com.example.union_sync_impl.entity.BalanceUnitDb
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.EmployeeWorkPlaceDb
import com.example.union_sync_impl.entity.PlantDb
import com.example.union_sync_impl.entity.PlantLocationLinkDb
import com.example.union_sync_impl.entity.PlantStoreLinkDb
import com.example.union_sync_impl.entity.StoreDb
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.structural.StructuralDb
import com.pritatro.core.base.CoreDispatchers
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
 * The reference books read offline from the database that a sync filled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReferenceSyncApiTest {

    /**
     * A fresh in-memory database per test method, closed in close(). Main-thread queries are
     * allowed because the inserts and reads run on the Robolectric test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun treesGiveTheirPathsRootFirst() = runBlocking {
        // A chain in which b is the root, f sits under b, p under f and w under p.
        db.locationDao().insertAll(
            listOf(location("b", null), location("f", "b"), location("p", "f"), location("w", "p"))
        )
        val locations = LocationSyncApiImpl(db.locationDao(), unusedOnline())
        // The path for p walks the parents up to the root and comes back root first. It ends with
        // p itself and leaves out its child w.
        assertEquals(listOf("b", "f", "p"), locations.getLocationFullPath("p", false).map { it.id })
        // The ids under f cover every depth below it, p and its child w, but not f itself. They
        // are compared as a set because their order is not asserted.
        assertEquals(setOf("p", "w"), locations.getAllLocationsIdsByParentId("f", false).toSet())
        // An unknown id gives an empty path, not an exception.
        assertEquals(emptyList<String>(), locations.getLocationFullPath("missing", false))

        db.structuralDao().insertAll(listOf(structural("root", null), structural("shop", "root")))
        // The structural path takes a list argument, passed empty here. The result runs root first
        // and ends with the requested node.
        val path = StructuralSyncApiImpl(db.structuralDao(), unusedOnline())
            .getStructuralFullPath("shop", mutableListOf(), false)
        assertEquals(listOf("root", "shop"), path.map { it.id })
    }

    @Test
    fun listsFilterByTextAndParentAndSkipCancelled() = runBlocking {
        // c3 matches the text but is built with cancel true, so the search returns only c1; c2
        // does not contain Alpha.
        db.counterpartyDao().insertAll(
            listOf(counterparty("c1", "Alpha LLC", false), counterparty("c2", "Beta", false), counterparty("c3", "Alpha old", true))
        )
        val counterparties = CounterpartySyncApiImpl(db.counterpartyDao(), unusedOnline())
        assertEquals(listOf("c1"), counterparties.getCounterparties("Alpha", 0, 10, false).map { it.id })
        assertEquals("Beta", counterparties.getCounterpartyDetail("c2", false).name)

        db.employeeDao().insertAll(listOf(employee("e1", "s1"), employee("e2", "s2")))
        // Only the employee, work-place, location and pin-code DAOs are real here. A call into any
        // of the five unusedOnline() proxies would fail the test.
        val employees = EmployeeSyncApiImpl(
            db.employeeDao(), db.employeeWorkPlaceDao(), db.locationDao(), unusedOnline(),
            unusedOnline(), unusedOnline(), unusedOnline(), object : CoreDispatchers {},
            db.employeePinCodeDao(), unusedOnline()
        )
        // Filtering by structuralId keeps only e2, the employee built with s2.
        assertEquals(listOf("e2"), employees.getEmployees(structuralId = "s2", isOnlineMode = false).map { it.id })
    }

    @Test
    fun plantAndStoreDetailsFollowTheirLinks() = runBlocking {
        // The anonymous object overrides nothing, so every dispatcher comes from the defaults
        // CoreDispatchers itself declares.
        val dispatchers = object : CoreDispatchers {}
        db.plantsDao().insertAll(listOf(PlantDb("p1", catalogItemName = "Plant", name = "Plant", code = null)))
        db.storeDao().insertAll(listOf(StoreDb("s1", catalogItemName = "Store", name = "Store", code = null)))
        db.locationDao().insertAll(listOf(location("l1", null)))
        // The plant and the store are joined only by these link rows, and the detail calls below
        // follow them in both directions.
        db.plantStoreLinkDao().insertAll(listOf(PlantStoreLinkDb("ps", false, null, null, null, null, "", "p1", "s1", null)))
        db.plantLocationLinkDao().insertAll(listOf(PlantLocationLinkDb("pl", false, null, null, null, null, "", "p1", "l1", null)))
        val storeLinks = PlantStoreLinkApiImpl(db.plantStoreLinkDao(), unusedOnline(), dispatchers)
        // The same storeLinks instance is passed here and to the store API below, so both read the
        // one link table.
        val plants = PlantsSyncApiImpl(
            db.plantsDao(), db.storeDao(), db.locationDao(), db.plantStoreLinkDao(), db.plantLocationLinkDao(),
            unusedOnline(), unusedOnline(), unusedOnline(), storeLinks,
            PlantLocationLinkApiImpl(db.plantLocationLinkDao(), unusedOnline(), dispatchers), dispatchers
        )
        // The plant's card lists the store and the location its links name.
        val plant = plants.getPlantDetail("p1", false)
        assertEquals(listOf("s1") to listOf("l1"), plant.storeSyncEntities?.map { it.id } to plant.locationSyncEntities?.map { it.id })

        // From the other side, the store's card lists the plant linked to it.
        val store = StoresSyncApiImpl(unusedOnline(), unusedOnline(), storeLinks, db.storeDao(), db.plantsDao(), db.plantStoreLinkDao(), dispatchers)
            .getStoreDetail("s1", false)
        assertEquals(listOf("p1"), store.plantSyncEntities?.map { it.id })
    }

    @Test
    fun employeeCardGathersPathBalanceUnitAndWorkPlaces() = runBlocking {
        val dispatchers = object : CoreDispatchers {}
        db.structuralDao().insertAll(listOf(structural("root", null), structural("shop", "root")))
        db.balanceUnitsRecordDao().insertAll(listOf(BalanceUnitDb("b1", false, null, null, null, null, "Unit", "Unit", null)))
        // desk hangs under shop and names balance unit b1. The employee belongs to desk, so the
        // card has to walk from desk up through shop to root.
        db.structuralDao().insertAll(listOf(StructuralDb("desk", false, "Desk", "shop", "Desk", "b1", false, null, null, null, null, null)))
        db.employeeDao().insertAll(listOf(employee("e1", "desk")))
        db.locationDao().insertAll(listOf(LocationDb("r1", false, "Room", "Room", locationTypeId = "room")))
        // The work place ties e1 to location r1, and r1's locationTypeId room is carried into the
        // card.
        db.employeeWorkPlaceDao().insertAll(listOf(EmployeeWorkPlaceDb("w1", false, "Room", "e1", "r1", null, true)))
        // Here the structural and balance-unit APIs are real and share the same database, because
        // the card's path and balance unit come through them.
        val employees = EmployeeSyncApiImpl(
            db.employeeDao(), db.employeeWorkPlaceDao(), db.locationDao(), unusedOnline(),
            StructuralSyncApiImpl(db.structuralDao(), unusedOnline()),
            BalanceUnitSyncApiImpl(db.balanceUnitsRecordDao(), unusedOnline(), dispatchers), unusedOnline(), dispatchers,
            db.employeePinCodeDao(), unusedOnline()
        )
        // getEmployeeDetail returns a nullable result; !! asserts that this id exists.
        val card = employees.getEmployeeDetail("e1", false)!!
        // The path is root first and ends at the employee's own unit, desk.
        assertEquals(listOf("root", "shop", "desk"), card.structuralSyncEntities?.map { it.id })
        assertEquals("Unit", card.balanceUnitSyncEntity?.name)
        assertEquals(listOf("r1" to "room"), card.workPlaces?.map { it.locationId to it.locationTypeId })
        // An unknown employee gives null rather than throwing.
        assertNull(employees.getEmployeeDetail("missing", false))
    }

    /** Offline calls never reach the server or the other APIs; a call would fail the test. */
    private inline fun <reified T> unusedOnline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T

    private fun location(id: String, parentId: String?) = LocationDb(id, false, id, id, parentId = parentId)

    private fun structural(id: String, parentId: String?) =
        StructuralDb(id, false, id, parentId, id, null, false, null, null, null, null, null)

    private fun counterparty(id: String, name: String, cancel: Boolean) =
        CounterpartyDb(id, cancel, name, name, null, null, null, null, null, null, null, null, null)

    /**
     * The structuralId goes in the seventh position, the value getEmployees filtered on above.
     */
    private fun employee(id: String, structuralId: String) =
        EmployeeDb(id, false, id, null, null, null, structuralId, null, null, null, null, null, null, null, null)
}
