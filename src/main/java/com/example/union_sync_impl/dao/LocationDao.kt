/*
 * Room declares the location and location type reads and writes here. Inserts replace rows on
 * conflict, and the raw-query methods run whatever SQL and arguments the caller builds.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.FullLocation
import com.example.union_sync_impl.entity.location.LocationDb
import com.example.union_sync_impl.entity.location.LocationTypeDb

/**
 * The location tree: buildings, floors, premises and work places.
 */
@Dao
interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(locations: List<LocationDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllTypes(locationTypes: List<LocationTypeDb>)

    /**
     * IS rather than = lets a null parentId match the top-level rows. Cancelled rows are dropped,
     * but a NULL cancel counts as live.
     */
    @Query("SELECT * FROM locations WHERE parentId IS :parentId AND (cancel IS NULL OR cancel != 1)")
    suspend fun getAll(parentId: String?): List<LocationDb>

    /**
     * Finds by id alone.
     */
    @Query("SELECT * FROM locations WHERE id = :id LIMIT 1")
    suspend fun getLocationByType(id: String): LocationDb

    @Transaction
    @Query("SELECT * FROM locations WHERE id = :locationId LIMIT 1")
    suspend fun getLocationById(locationId: String?): FullLocation?

    @RawQuery
    suspend fun getLocationsByParentId(query: SupportSQLiteQuery): List<LocationDb>

    @RawQuery
    suspend fun getLocationsByType(query: SupportSQLiteQuery): List<LocationDb>
}
