/*
 * Checks InventorySyncApiImpl offline against an in-memory Room database. createInventory stores
 * the inventory, its locations and its remains records. The test then reads them back through DAOs
 * and a raw query, marks the inventory as viewed and lists inventories by text. Enum lookups go to
 * a stub that finds nothing. Every server-side argument is an offline() proxy that throws if
 * called.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_impl.UnionDatabase
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An inventory created offline is stored with its locations and remains records, read back and
 * marked as viewed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InventorySyncApiTest {

    /**
     * Built per test instance, so the test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * The stub returns an empty list for any enum type and null for any id, so no enum is ever
     * found.
     */
    private val noEnums = object : EnumsSyncApi {
        override suspend fun getAllByType(enumType: EnumType, textQuery: String?, id: String?, isOnlineMode: Boolean) = emptyList<Nothing>()
        override suspend fun getByCompoundId(enumType: EnumType, id: String?, isOnlineMode: Boolean) = null
    }

    /**
     * The inventory checker API is real but offline; its own server argument is a proxy that
     * throws.
     */
    private val api = InventorySyncApiImpl(
        offline(), db.inventorySyncDao(), db.inventoryLocationDao(), db.inventoryRecordDao(),
        db.inventoryNomenclatureRecordDao(), db.inventoryUserDao(), db.recentlyOpenedInventoryDao(),
        offline(), noEnums, InventoryCheckerSyncApiImpl(db.inventoryChecker(), offline()), offline(), db.employeeDao()
    )

    @After
    fun close() = db.close()

    @Test
    fun offlineInventoryIsStoredWithItsLocationsAndMarkedViewed() = runBlocking {
        // One location, no third-list entries and one remains record are passed; with no person
        // given, only the inventory's own user can be stamped on the rows.
        val created = api.createInventory(
            inventory("i1"), listOf(InventoryLocationSyncEntity(id = "l1", locationId = "room")),
            emptyList(), listOf(remains), personId = null, isOnlineMode = false
        )
        // The code comes back as given in the create entity.
        assertEquals("Inv-1", created.code)
        assertFalse(created.viewed)
        val location = db.inventoryLocationDao().getAll("i1").single()
        assertEquals("room", location.locationId)
        // The location row is stamped with the inventory's userInserted, u.
        assertEquals("u", location.userInserted)
        // A nomenclature inventory's remains records are stored with it.
        db.query("SELECT reserveId FROM inventory_nomenclature_record WHERE inventoryId = ?", arrayOf("i1"))
            .use { assertTrue(it.moveToFirst()); assertEquals("r1", it.getString(0)) }

        // The inventory is marked viewed by user v.
        api.markAsViewed("i1", true, "v", 5L, isOnlineMode = false)
        val viewed = api.getInventoryById("i1", isOnlineMode = false)!!
        assertTrue(viewed.viewed)
        assertEquals("v", viewed.userUpdated)
        // An unknown id gives null instead of throwing.
        assertNull(api.getInventoryById("missing", isOnlineMode = false))
        // The list page: a text matches the code; another finds nothing.
        assertEquals(listOf("i1"), api.getInventories("Inv", null, null, null, null, null, null, null, 0, 10, false).map { it.id })
        assertEquals(emptyList<String>(), api.getInventories("Other", null, null, null, null, null, null, null, 0, 10, false).map { it.id })
    }

    /**
     * The remains record belongs to inventory i1 and points at reserve r1, which the raw query
     * above reads back.
     */
    private val remains = InventoryNomenclatureRecordSyncEntity(
        "n1", "i1", null, "nom-1", BigDecimal.ONE, null, false, null, null, "B1", null, null, null, null, null, null,
        null, null, null, null, "r1", null, null, null, null, null, null, null
    )

    /**
     * Code Inv-1, created by u and not yet viewed.
     */
    private fun inventory(id: String) = InventoryCreateSyncEntity(
        id = id, structuralId = null, employeeId = null, bookkeepingInvoiceId = null, inventoryStatus = "CREATED",
        creationDate = 1L, insertDate = 1L, code = "Inv-1", userInserted = "u", userUpdated = "u",
        inventoryBaseId = null, comment = null, inventoryStartDate = null, inventoryEndDate = null,
        balanceUnitId = null, inventoryTypeId = null, inventoryBaseDocumentNumber = null,
        inventoryBaseDocumentDate = null, isFixedAsset = true, isMarkedTMC = false, isCapitalInvestments = false,
        isMarkedReserve = false, isNotMarkedReserve = false, isNotWriteOff = false, isWriteOff = false,
        isWrittenOff = false, isNotWrittenOff = false, viewed = false, plannedStartDate = null,
        plannedEndDate = null, uniqueIdentifier = null, plantId = null, storeId = null
    )

    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
