/*
 * Checks the Room schema and DAOs against a database file built through the app's real builder
 * with one migration registered. Rows are inserted through one DAO and read back through others,
 * to prove that joins follow the ids the rows share. Each test uses its own builder instance, and
 * the database is closed after each test. Queries Room will not run on the test thread are moved
 * to the IO dispatcher.
 */
package com.example.union_sync_impl

import androidx.room.Room
import com.example.union_sync_impl.entity.BalanceUnitDb
import com.example.union_sync_impl.entity.BlindInventoryRulesSettingsDb
import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.EnumDb
import com.example.union_sync_impl.entity.NomenclatureGroupDb
import com.example.union_sync_impl.entity.ReserveDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.VocabularyCharacteristicDb
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.location.LocationTypeDb
import com.example.union_sync_impl.entity.structural.StructuralDb
import com.example.union_sync_impl.migration.MIGRATION_155_156
import com.example.union_sync_impl.migration.MIGRATION_170_171
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.math.BigDecimal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnionDatabaseTest {

    /**
     * This is a named database, not an in-memory one, and main-thread queries are not allowed, so
     * blocking calls below are wrapped in withContext.
     */
    private val db = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(),
        UnionDatabase::class.java,
        "union_database"
    ).addMigrations(MIGRATION_170_171).build()

    @After
    fun close() = db.close()

    /**
     * The structural, employee and balance unit rows share the ids s1, e1 and b1, which the
     * reserve helper and later joins refer to.
     */
    @Test
    fun coreRowsRoundTripAndJoin() = runBlocking {
        db.structuralDao().insertAll(
            listOf(StructuralDb("s1", false, "Workshop", null, "Workshop", null, false, "01", 1L, 2L, "a", "b"))
        )
        db.employeeDao().insertAll(
            listOf(EmployeeDb("e1", false, "Ivanov I.", "Ivan", "Ivanov", null, "s1", "7", null, null, "Fitter", 1L, 2L, "b", "a"))
        )
        db.balanceUnitsRecordDao().insertAll(listOf(BalanceUnitDb("b1", false, 5L, null, null, null, "Unit", "Unit", null)))

        db.locationDao().insertAllTypes(listOf(LocationTypeDb("t1", false, "Building", null, "Building")))
        // The location points at type t1, so reading it back must bring the type's row with it.
        db.locationDao().insertAll(listOf(LocationDb("l1", false, "Main building", "Main building", locationTypeId = "t1")))
        assertEquals("Building", db.locationDao().getLocationById("l1")?.locationTypeDb?.name)
        // A missing id gives null, not an exception.
        assertNull(db.locationDao().getLocationById("missing"))

        db.reserveDao().insertAll(listOf(reserve("r1", BigDecimal("2.5"))))
        // The raw query runs off the test thread on Dispatchers.IO.
        val reserves = withContext(Dispatchers.IO) { db.reserveDao().getAllSimpled(SimpleSQLiteQuery("SELECT * FROM reserves")) }
        // BigDecimal equality also compares scale, so "2.5" must come back as 2.5 and not as 2.50.
        assertEquals(BigDecimal("2.5"), reserves.single().count)

        // The employee was stored with structural id s1, so the full row carries the Workshop
        // structural.
        val full = db.employeeDao().getFullById("e1")!!
        assertEquals("Ivanov I.", full.employeeDb.catalogItemName)
        assertEquals("Workshop", full.structural?.name)
        assertEquals(5L, db.balanceUnitsRecordDao().getById("b1").insertDate)

        // Room refuses to clear tables on the main thread, hence the IO dispatcher; afterwards the
        // joined lookup must find nothing.
        withContext(Dispatchers.IO) { db.clearAllTables() }
        assertNull(db.employeeDao().getFullById("e1"))
    }

    @Test
    fun blindRulesReadTheLatestSettings() = runBlocking {
        // The two settings rows go in through separate calls, and the getter must return the one
        // inserted last.
        db.blindInventoryRulesSettingsDao().insertAll(listOf(BlindInventoryRulesSettingsDb("a", true, true)))
        db.blindInventoryRulesSettingsDao().insertAll(listOf(BlindInventoryRulesSettingsDb("b", false, false)))
        assertEquals("b", db.blindInventoryRulesSettingsDao().getBlindInventoryRulesSettings()?.id)
    }

    @Test
    fun additionalFieldDeleteKeepsTheCharacteristic() = runBlocking {
        // A characteristic and an additional field share the id v1 in different tables, so a
        // delete in one must not reach the other.
        db.vocabularyCharacteristicsDao().insertAll(listOf(VocabularyCharacteristicDb("v1", false, null, null, null, null, "Colour", "Colour")))
        db.vocabularyAdditionalFieldDao().insertAll(listOf(VocabularyAdditionalFieldDb("v1", false, null, null, null, null, "Colour", "Colour")))
        db.vocabularyAdditionalFieldDao().deleteById("v1")
        assertEquals(emptyList<String>(), db.vocabularyAdditionalFieldDao().getAll().map { it.id })
        assertEquals(listOf("v1"), db.vocabularyCharacteristicsDao().getAll(listOf("v1")).map { it.id })
    }

    @Test
    fun getByIdOfAMissingRowIsNull() = runBlocking {
        // Every single-row getter here returns null for an unknown id; the transit lookup also
        // takes a second key.
        assertNull(db.producerDao().getById("x"))
        assertNull(db.projectsDao().getById("x"))
        assertNull(db.simpleCharacteristicsDao().getById("x"))
        assertNull(db.vocabularyCharacteristicsDao().getById("x"))
        assertNull(db.workTypeDao().getById("x"))
        assertNull(db.counterpartyDao().getById("x"))
        assertNull(db.blindInventoryRecordDao().getById("x"))
        assertNull(db.transitAccountingObjectRecordDao().getByAccountingObjectId("x", "t"))
    }

    @Test
    fun enumsOfTwoTypesKeepTheirSharedId() = runBlocking {
        // Both rows use the id CREATED with different types; the lookup by id and type must still
        // find the ACTION_STATUS one, so the second insert does not replace the first.
        db.enumsDao().insertAll(listOf(EnumDb("CREATED", "Created", "ACTION_STATUS"), EnumDb("CREATED", "New", "ROUTINE_TASK_STATUS")))
        assertEquals("Created", db.enumsDao().getByCompoundId("CREATED", "ACTION_STATUS")?.name)
    }

    @Test
    fun migration155CreatesTheNomenclatureGroups() = runBlocking {
        // The table is dropped and rebuilt by running the migration directly on the open database.
        // The DAO insert then proves the migrated table matches what the DAO expects.
        db.openHelper.writableDatabase.run { execSQL("DROP TABLE nomenclature_group"); MIGRATION_155_156.migrate(this) }
        db.nomenclatureGroupDao().insertAll(listOf(NomenclatureGroupDb("g1", "Tools", "Tools", "7", false, null, null, null, null)))
        assertEquals("Tools", db.nomenclatureGroupDao().getById("g1").name)
    }

    /**
     * Only the id and count vary; the fixed arguments reuse e1, s1 and b1 from the first test.
     */
    private fun reserve(id: String, count: BigDecimal) = ReserveDb(
        id, false, "Cable", null, null, "e1", null, null, null, "Cable", count, null, null, "10.00", "s1", false,
        null, null, "4600000000001", null, null, null, null, "b1", null, null, null, null, null, 1L, 1L, null, null, null, null
    )
}
