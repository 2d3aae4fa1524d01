/*
 * Checks the inventory family of sync APIs: inventory records, blind inventory records and their
 * unknown records, unknown-nomenclature records and inventory locations. Offline tests fill an
 * in-memory Room database and read back through the API implementations. Online tests replace the
 * server with an object or proxy that records what it was asked. Collaborators a test should never
 * reach are unused() proxies that throw on any call.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.entity.BlindInventoryRecordSyncEntity
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.location.LocationDb
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.InventoryLocationControllerApi
import org.openapitools.client.apis.InventoryRecordControllerApi
import org.openapitools.client.models.InventoryLocationDtoV2
import org.openapitools.client.models.InventoryRecordDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The inventory and blind inventory records, kept offline in the database or paged from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InventoryFamilySyncApiTest {

    /**
     * Built per test instance, so each test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun inventoryRecordsOfflineCarryTheirObjectWithTheRecordStatus() = runBlocking {
        // Only a1 is stored. The record pointing at a2 therefore has no object to join.
        db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", name = "Laptop")))
        // Offline reads need only the record and object DAOs; the server argument is an unused()
        // proxy.
        val api = InventoryRecordSyncApiImpl(
            db.inventoryRecordDao(), unused(), object : CoreDispatchers {}, db.accountingObjectDao(), unused()
        )
        // The two records belong to different inventories, so getAll for one inventory must leave
        // the other out.
        db.inventoryRecordDao().insertAll(listOf(record("r1", "inv1", "a1"), record("r2", "inv2", "a2")).map { it.toDb() })

        val records = api.getAll("inv1", false)
        assertEquals(listOf("r1"), records.map { it.id })
        // The record's status FOUND is copied onto the accounting object attached to it.
        assertEquals("FOUND", records.single().accountingObjectSyncEntity?.inventoryStatus)
        // A record whose object is not in the database is kept, without the object.
        assertEquals(null, api.getAll("inv2", false).single().accountingObjectSyncEntity)
    }

    @Test
    fun inventoryRecordsOnlineAreReadPageByPageUntilTheTotal() = runBlocking {
        val pages = mutableListOf<Long?>()
        // The fake server answers 100 records for pages 0 and 1 and 50 for page 2, always with a
        // total of 250, and logs every page number it is asked for.
        val server = object : InventoryRecordControllerApi {
            override suspend fun apiDocumentsInventoryRecordsGet(page: Long?, size: Long?, searchString: String?) =
                PaginationWrapper(
                    list = List(if (page == 2L) 50 else 100) { InventoryRecordDtoV2("p$page-$it", inventoryRecordStatusId = "NOT_FOUND") },
                    total = 250L
                ).also { pages += page }

            override suspend fun postInventoryRecordList(inventoryRecordDtos: org.openapitools.client.models.InventoryRecordDtos) =
                error("not posted")
        }
        val records = InventoryRecordSyncApiImpl(db.inventoryRecordDao(), server, object : CoreDispatchers {}, unused(), unused())
            .getAll("inv1", true)
        // Paging starts at 0 and stops once 100 + 100 + 50 = 250 records reach the total, so no
        // page 3 is requested.
        assertEquals(listOf<Long?>(0, 1, 2), pages)
        assertEquals(250, records.size)
        // Each record takes its status from the DTO's inventoryRecordStatusId.
        assertEquals("NOT_FOUND", records.first().inventoryStatus)
    }

    @Test
    fun blindInventoryUnknownRecordsOfflinePageWithinTheirInventory() = runBlocking {
        // Offline only, so the second argument is never called.
        val api = BlindInventoryUnknownRecordApiImpl(db.blindInventoryUnknownRecordDao(), unused())
        api.saveAll(
            listOf(unknown("u1", "b1"), unknown("u2", "b1"), unknown("u3", "b2"), unknown("u4", "b1", deleted = true)),
            false
        )
        // u3 belongs to another inventory and u4 is deleted, so only u1 and u2 are listed.
        assertEquals(setOf("u1", "u2"), api.getAll(null, null, "b1", false).map { it.id }.toSet())
        // Arguments 1 and 10 return one of b1's two live records, so the first one skips records
        // rather than naming a page of ten.
        assertEquals(1, api.getAll(1, 10, "b1", false).size)
    }

    @Test
    fun unknownNomenclatureRecordsOfflineComeWithTheirLocationPath() = runBlocking {
        // r is a child of the root b, which gives each record placed at r a two-step path.
        db.locationDao().insertAll(listOf(LocationDb("b", false, "b", "b"), LocationDb("r", false, "r", "r", parentId = "b")))
        val api = InventoryUnknownNomenclatureRecordApiImpl(
            db.inventoryUnknownNomenclatureRecordDao(), unused(), LocationSyncApiImpl(db.locationDao(), unused())
        )
        // n2 belongs to inv2, so reading inv1 returns only n1.
        val saved = api.saveAll(false, listOf(
            InventoryUnknownNomenclatureRecordEntity(id = "n1", inventoryId = "inv1", locations = null, locationId = "r", count = BigDecimal("2.5"), countToAdd = null),
            InventoryUnknownNomenclatureRecordEntity(id = "n2", inventoryId = "inv2", locations = null, countToAdd = null)
        ))
        // Saving offline returns an empty list.
        assertEquals(emptyList<Any>(), saved)
        val record = api.getAll(null, null, "inv1", false).single()
        // The path runs from the root down to the record's own location: b, then r.
        assertEquals(listOf("b", "r"), record.locations?.map { it.id })
        // The count is stored as a BigDecimal, so 2.5 comes back without rounding.
        assertEquals(BigDecimal("2.5"), record.count)
    }

    @Test
    fun inventoryLocationsOfflineTreeAndChosenPlaces() = runBlocking {
        // The tree has one building, bld, with floors f1 and f2 under it; only f1 has a room, p1.
        db.locationDao().insertAll(
            listOf(LocationDb("bld", false, "bld", "A", locationTypeId = "building"), LocationDb("f1", false, "f1", "F1", parentId = "bld"),
                LocationDb("f2", false, "f2", "F2", parentId = "bld"), LocationDb("p1", false, "p1", "Room", parentId = "f1"))
        )
        // Offline, only the inventory location, location and location path DAOs are used.
        val api = InventoryLocationSyncApiImpl(
            unused(), unused(), unused(), unused(), unused(), db.inventoryLocationDao(), db.locationDao(), db.locationPathDao()
        )
        // Only the location typed as a building is listed.
        assertEquals(listOf("bld"), api.getBuildings(false, 0, 10).map { it.id })
        val floors = api.getFloors("bld", false, 0, 10, isPaginationEnabled = true)
        // hasPremises is true only for a floor with a child location: f1 has p1, f2 has none.
        assertEquals(mapOf("f1" to true, "f2" to false), floors.associate { it.id to it.hasPremises })
        // The text "F2" narrows the floors to the one with that name.
        assertEquals(listOf("f2"), api.getFloors("bld", false, 0, 10, "F2", isPaginationEnabled = true).map { it.id })

        // The first update stores l1 for f1 and l2 for f2.
        api.updateInventoryLocations("inv", listOf(InventoryLocationSyncEntity("l1", inventoryId = "inv", locationId = "f1"), InventoryLocationSyncEntity("l2", inventoryId = "inv", locationId = "f2")), "u", false)
        // The second update names f2 again under a new id and adds p1 as l3. f1 is left out.
        api.updateInventoryLocations("inv", listOf(InventoryLocationSyncEntity("new", inventoryId = "inv", locationId = "f2"), InventoryLocationSyncEntity("l3", inventoryId = "inv", locationId = "p1")), "u", false)
        // A place chosen again keeps its row; a place left out is dropped.
        assertEquals(setOf("l2" to "f2", "l3" to "p1"), api.getInventoryLocations("inv", false).map { it.id to it.locationId }.toSet())
    }

    @Test
    fun blindInventoryRecordsOfflineCarryTheirObjectAndADeletedOneLeavesTheCount() = runBlocking {
        db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", name = "Laptop"), AccountingObjectDb("a2", false, "Desk", name = "Desk")))
        // Offline, only the blind inventory, blind record and accounting object DAOs are used.
        val api = BlindInventorySyncApiImpl(
            unused(), unused(), db.blindInventoryDao(), db.blindInventoryRecordDao(), db.accountingObjectDao(),
            unused(), unused(), unused(), unused(), unused(), unused()
        )
        // Both records belong to blind inventory b1.
        api.save(false, listOf(blindRecord("r1", "a1"), blindRecord("r2", "a2")))
        assertEquals(2L, api.getRecordFullCount(false, "b1"))
        val records = api.getAccountingObjectRecords(null, null, false, "b1", "a1")
        // The name comes from the stored object, because the record was saved with an empty
        // catalogItemName.
        assertEquals("Laptop", records.single().catalogItemName)
        assertEquals("a1", records.single().accountingObjectSyncEntity?.id)

        // After the delete, the record is gone from both the full count and the object list.
        api.deleteRecord(false, "r2")
        assertEquals(1L, api.getRecordFullCount(false, "b1"))
        assertEquals(listOf("r1"), api.getAccountingObjectRecords(null, null, false, "b1", null).map { it.id })
    }

    @Test
    fun inventoryLocationsOnlineArePostedWhenTheServerListsNone() = runBlocking {
        val posted = mutableListOf<String?>()
        // The proxy lists no locations for the inventory and records the location id of each post.
        val server = java.lang.reflect.Proxy.newProxyInstance(
            InventoryLocationControllerApi::class.java.classLoader, arrayOf(InventoryLocationControllerApi::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getInventoryLocationsById" -> PaginationWrapper<InventoryLocationDtoV2>(list = null)
                "inventoryLocationsPost" -> posted.add((args[0] as InventoryLocationDtoV2).locationId).let { null }
                else -> error("unexpected call ${method.name}")
            }
        } as InventoryLocationControllerApi
        val api = InventoryLocationSyncApiImpl(
            unused(), unused(), unused(), unused(), server, db.inventoryLocationDao(), db.locationDao(), db.locationPathDao()
        )
        // Online mode is on. The server lists nothing, so the one location is posted.
        api.updateInventoryLocations("inv", listOf(InventoryLocationSyncEntity("l1", inventoryId = "inv", locationId = "f1")), "u", true)
        assertEquals(listOf<String?>("f1"), posted)
    }

    /**
     * Proxy is given only T's interface, so T must be an interface.
     */
    private inline fun <reified T> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("unexpected call ${method.name}") } as T

    /**
     * Every record from this helper has status FOUND, dates of 1 and no attached object.
     */
    private fun record(id: String, inventoryId: String, accountingObjectId: String) = InventoryRecordSyncEntity(
        id = id, inventoryId = inventoryId, accountingObjectId = accountingObjectId, inventoryStatus = "FOUND",
        comment = null, manualInput = false, insertDate = 1, updateDate = 1, userInserted = "u", userUpdated = "u",
        accountingObjectSyncEntity = null, readingDate = null, manualInputReasonId = null, accountingObjectName = null,
        accountingObjectFactoryNumber = null, accountingObjectInventoryNumber = null, accountingObjectCategory = null,
        accountingObjectNomenclatureCode = null
    )

    /**
     * Every blind record from this helper belongs to b1 and is saved with an empty
     * catalogItemName.
     */
    private fun blindRecord(id: String, accountingObjectId: String) = BlindInventoryRecordSyncEntity(
        id = id, cancel = false, insertDate = 1, updateDate = 1, catalogItemName = "", code = null, userInserted = "u",
        userUpdated = "u", accountingObjectId = accountingObjectId, inventoryRecordStatusId = "FOUND", comment = null,
        blindInventoryId = "b1", manualInputReasonId = null, manualInput = false, readingDate = null
    )

    /**
     * The identifier value repeats the id.
     */
    private fun unknown(id: String, blindInventoryId: String, deleted: Boolean = false) =
        BlindInventoryUnknownRecordEntity(id = id, deleted = deleted, blindInventoryId = blindInventoryId, identifierValue = id)
}
