/*
 * Checks the picker tree levels that the location and structural sync APIs read offline from an
 * in-memory Room database. Each test inserts a small tree, then asks for one level by parent,
 * text, page or balance unit. The server argument is a proxy that fails on any call.
 */
package com.example.union_sync_impl.data

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.structural.StructuralDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The pickers' tree levels as the local database gives them offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PickerTreeTest {

    /**
     * Built per test instance, so each test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .build()

    @After
    fun close() = db.close()

    @Test
    fun locationLevelsByParentTextAndPage() = runBlocking {
        // Two live buildings, one deleted building and two floors under b1.
        db.locationDao().insertAll(listOf(
            LocationDb("b1", false, "Building B", "Building B"),
            LocationDb("b2", false, "Building A", "Building A"),
            LocationDb("gone", true, "Old building", "Old building"),
            LocationDb("f1", false, "Floor 1", "Floor 1", parentId = "b1"),
            LocationDb("f2", false, "Floor 2", "Floor 2", parentId = "b1"),
        ))
        val api = LocationSyncApiImpl(db.locationDao(), unusedRest())
        // Roots only, sorted by name: Building A (b2) before Building B (b1). The deleted building
        // and the floors are left out.
        assertEquals(listOf("b2", "b1"), api.getLocations(null, null, null, null, false).map { it.id })
        // Among b1's children, the text "2" matches only Floor 2.
        assertEquals(listOf("f2"), api.getLocations("b1", "2", null, null, false).map { it.id })
        // With an empty text, the arguments 1 and 1 skip Floor 1 and return one floor, Floor 2.
        assertEquals(listOf("f2"), api.getLocations("b1", "", 1, 1, false).map { it.id })
    }

    @Test
    fun structuralLevelsKeepToTheBalanceUnit() = runBlocking {
        // s1 and s3 belong to bu1, and s2 to bu2; s3 is a child of s1.
        db.structuralDao().insertAll(listOf(
            StructuralDb("s1", false, "Plant", null, "Plant", "bu1", false, null, null, null, null, null),
            StructuralDb("s2", false, "Office", null, "Office", "bu2", false, null, null, null, null, null),
            StructuralDb("s3", false, "Workshop", "s1", "Workshop", "bu1", false, null, null, null, null, null),
        ))
        val api = StructuralSyncApiImpl(db.structuralDao(), unusedRest())
        // With no balance unit, both roots are listed by name: Office (s2) before Plant (s1). The
        // child s3 is left out.
        assertEquals(listOf("s2", "s1"), api.getStructurals(null, null, null, null, null, false).map { it.id })
        // The balance unit bu1 keeps only s1 among the roots.
        assertEquals(listOf("s1"), api.getStructurals(null, null, null, null, "bu1", false).map { it.id })
        // Under s1, the text "shop" matches Workshop.
        assertEquals(listOf("s3"), api.getStructurals("s1", "shop", 0, 10, "bu1", false).map { it.id })
    }

    /**
     * Class.cast checks the proxy against T, which must be an interface for Proxy to accept it.
     */
    private inline fun <reified T> unusedRest(): T = T::class.java.cast(
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("offline: ${m.name}") }
    )
}
