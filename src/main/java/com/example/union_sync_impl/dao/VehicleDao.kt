/*
 * Declares Room access to VehicleDb rows: inserts that replace on conflict, a single-row lookup by
 * id, and raw-query reads whose SQL the caller builds.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.VehicleDb

@Dao
interface VehicleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vehicles: List<VehicleDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vehicles: VehicleDb)

    /**
     * This call does not suspend, so it runs on the calling thread. observedEntities names
     * VehicleDb as the entity this raw query reads.
     */
    @RawQuery(observedEntities = [VehicleDb::class])
    fun getAll(query: SupportSQLiteQuery): List<VehicleDb>

    /**
     * Throws when no row matches.
     */
    @Query("SELECT * FROM vehicles WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): VehicleDb

    /**
     * The supplied query must return the count in its first column.
     */
    @RawQuery(observedEntities = [VehicleDb::class])
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
