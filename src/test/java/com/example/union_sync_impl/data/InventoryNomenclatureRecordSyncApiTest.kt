/*
 * Checks InventoryNomenclatureRecordSyncApiImpl. Records are built from reserves stored in an
 * in-memory Room database, looked up by barcode and paged per inventory. Online, records are built
 * from remains served page by page. The shared api instance is offline only: its server-side
 * arguments are offline() proxies that throw on any call. The online test builds a second instance
 * whose last argument is a fake remains server.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.InventoryNomenclatureRecordDb
import com.example.union_sync_impl.entity.NomenclatureDb
import com.example.union_sync_impl.entity.ReserveDb
import com.pritatro.core.base.CoreDispatchers
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.RemainsControllerApi
import org.openapitools.client.models.NomenclatureDtoV2
import org.openapitools.client.models.RemainsDtoV2
import org.openapitools.client.models.RemainsResponse
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inventory nomenclature records made offline from the remains that a sync stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InventoryNomenclatureRecordSyncApiTest {

    /**
     * Built per test instance, so each test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * The second, eleventh and last arguments are offline() proxies, so any server call from this
     * instance fails the test.
     */
    private val api = InventoryNomenclatureRecordSyncApiImpl(
        db.inventoryNomenclatureRecordDao(), offline(), object : CoreDispatchers {}, db.balanceUnitsRecordDao(),
        db.structuralDao(), db.plantsDao(), db.storeDao(), db.employeeDao(), db.bookkeepingInvoiceDao(),
        LocationSyncApiImpl(db.locationDao(), offline()), offline(), db.reserveDao(), offline()
    )

    @After
    fun close() = db.close()

    @Test
    fun recordsComeFromMatchingLiveRemainsAndBarcodeLookupGivesNullOnNoMatch() = runBlocking<Unit> {
        // Only r1 fits both m1 and s1 while being live. r2 has another structural unit, r3 is
        // cancelled and r4 has another MOL.
        db.reserveDao().insertAll(
            listOf(
                reserve("r1", false, "s1", "m1", "B1"),
                reserve("r2", false, "s2", "m1", "B2"),
                reserve("r3", true, "s1", "m1", "B3"),
                reserve("r4", false, "s1", "m2", "B4"),
            )
        )
        // The second and third arguments match the reserve helper's molId and structuralId, so
        // only r1 yields a record.
        val records = api.createRecords(false, "m1", "s1", null, emptyList(), emptyList())
        assertEquals(listOf("r1"), records.map { it.reserveId })
        // The expected count is the count of 5 that the reserve helper gives every reserve.
        assertEquals(BigDecimal("5"), records.single().expectedCount)
        assertEquals("r2", api.getRecordByBarcode(false, "B2")?.reserveId)
        // B3 belongs to the cancelled reserve r3, so the lookup finds nothing even though the
        // barcode is stored.
        assertNull(api.getRecordByBarcode(false, "B3"))
    }

    @Test
    fun aPageOfAnInventorysRecordsHoldsLimitRecordsFromOffset() = runBlocking<Unit> {
        // The nomenclature nm is stored and both reserves point at it, so both records can be
        // joined to it.
        db.nomenclatureDao().insertAll(listOf(NomenclatureDb("nm", false, "Bolt", "N1", null, "Bolt", null, null, null, null, null, null)))
        db.reserveDao().insertAll(listOf("r1", "r2").map { reserve(it, false, "s1", "m1", "B$it", nomenclatureId = "nm") })
        db.inventoryNomenclatureRecordDao().insertAll(listOf("1", "2").map {
            // Record n1 refers to reserve r1 with code C1, and n2 to reserve r2 with code C2.
            InventoryNomenclatureRecordDb("n$it", false, "i1", "r$it", null, null, null, null, null, null, "C$it", null, null, null, 1L, 1L, null, null)
        })
        // Codes come in descending order: C2, then C1.
        assertEquals(listOf("n1"), api.getAll("i1", null, offset = 1, limit = 1, isOnlineMode = false).map { it.id })
    }

    @Test
    fun onlineRecordsStopAtTheServersTotalWhenARemainHasNoNomenclature() = runBlocking<Unit> {
        val pages = mutableListOf<Any?>()
        // The proxy accepts only apiCatalogsRemainsGet and at most five calls, so paging that
        // never stops fails the test instead of looping.
        val remains = java.lang.reflect.Proxy.newProxyInstance(
            RemainsControllerApi::class.java.classLoader, arrayOf(RemainsControllerApi::class.java)
        ) { _, method, args ->
            check(method.name == "apiCatalogsRemainsGet" && pages.size < 5) { "unexpected call ${method.name}" }
            // The page is read from the first parameter typed as a boxed Long.
            val page = args[method.parameterTypes.indexOfFirst { it == java.lang.Long::class.java }]
            pages += page
            // Page 0 returns two remains, and only r1 carries a nomenclature. Any later page is
            // empty, and every answer reports a total of 2.
            val list = if (page == 0L) listOf(RemainsDtoV2(id = "r1", extendedNomenclature = NomenclatureDtoV2(id = "n1")), RemainsDtoV2(id = "r2"))
            else emptyList()
            RemainsResponse(list = list, total = 2L)
        } as RemainsControllerApi
        val online = InventoryNomenclatureRecordSyncApiImpl(
            db.inventoryNomenclatureRecordDao(), offline(), object : CoreDispatchers {}, db.balanceUnitsRecordDao(),
            db.structuralDao(), db.plantsDao(), db.storeDao(), db.employeeDao(), db.bookkeepingInvoiceDao(),
            LocationSyncApiImpl(db.locationDao(), offline()), offline(), db.reserveDao(), remains
        )
        // The remain without a nomenclature is left out; both rows count towards the total.
        assertEquals(listOf("n1"), online.createRecords(true, "m1", "s1", null, emptyList(), emptyList()).map { it.nomenclatureId })
        // Only page 0 is requested: its two rows already reach the total of 2, even though only
        // one record was built.
        assertEquals(listOf<Any?>(0L), pages)
    }

    /**
     * Every reserve here has a count of 5; the MOL, structural unit, barcode and optional
     * nomenclature come from the arguments.
     */
    private fun reserve(id: String, cancel: Boolean, structuralId: String, molId: String, barcode: String, nomenclatureId: String? = null) = ReserveDb(
        id, cancel, "Item $id", null, null, molId, null, nomenclatureId, null, null, BigDecimal("5"), null, null, null,
        structuralId, false, null, null, barcode, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null
    )

    /** Offline calls never reach the server; a call would fail the test. */
    private inline fun <reified T> offline(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("offline call reached ${method.name}") } as T
}
