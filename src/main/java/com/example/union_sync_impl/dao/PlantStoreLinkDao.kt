/*
 * Declares the Room data access for plantStoreLink: a batch insert that replaces conflicting rows,
 * a single-row lookup by id, two list lookups by plantId or storeId that skip cancelled rows, and
 * a raw query for caller-built SQL.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.PlantStoreLinkDb

@Dao
interface PlantStoreLinkDao {
    /**
     * REPLACE overwrites a row that conflicts on a key instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<PlantStoreLinkDb>)

    /**
     * The return type is non-null, so a missing id makes the call throw rather than return null.
     */
    @Query("SELECT * FROM plantStoreLink WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): PlantStoreLinkDb

    /**
     * cancel!="1" also drops rows whose cancel is NULL, since a comparison with NULL is never
     * true.
     */
    @Query("SELECT * FROM plantStoreLink WHERE plantId = :id AND cancel!=\"1\"")
    suspend fun getByPlantId(id: String): List<PlantStoreLinkDb>

    @Query("SELECT * FROM plantStoreLink WHERE storeId = :id AND cancel!=\"1\"")
    suspend fun getByStoreId(id: String): List<PlantStoreLinkDb>

    /**
     * The caller's SQL must return the columns PlantStoreLinkDb needs; the table name and filters
     * come entirely from the query.
     */
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<PlantStoreLinkDb>
}
