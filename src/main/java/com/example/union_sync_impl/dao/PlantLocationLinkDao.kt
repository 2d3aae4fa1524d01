/*
 * Declares database access for plant-location link rows: batch insert-or-replace, lookup by id,
 * all links for one plant, and reads through caller-built SQL.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.PlantLocationLinkDb

@Dao
interface PlantLocationLinkDao {
    /**
     * A conflicting row replaces the stored one instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<PlantLocationLinkDb>)

    /**
     * Throws when no row matches, like the plant lookup.
     */
    @Query("SELECT * FROM plant_location_link WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): PlantLocationLinkDb

    /**
     * Returns every link whose plantId matches, or an empty list when none match.
     */
    @Query("SELECT * FROM plant_location_link WHERE plantId = :id")
    suspend fun getByPlantId(id: String): List<PlantLocationLinkDb>

    /**
     * The caller supplies both the SQL and its bindings, and each resulting row is mapped to a
     * PlantLocationLinkDb.
     */
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<PlantLocationLinkDb>
}
