/*
 * Declares Room access for measurement units: a replacing bulk insert, two lookups by id that
 * share one query but differ in how a missing row comes back, and a blocking raw read.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.MeasurementUnitsDb

@Dao
interface MeasurementUnitsDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAll(measurementUnits: List<MeasurementUnitsDb>)

  @Query("SELECT * FROM measurement_units WHERE id = :id LIMIT 1")
  suspend fun getById(id: String): MeasurementUnitsDb

  /**
   * The nullable return type lets an unknown id come back as null instead of throwing.
   */
  @Query("SELECT * FROM measurement_units WHERE id = :id LIMIT 1")
  suspend fun getByIdOrNull(id: String): MeasurementUnitsDb?

  @RawQuery
  fun getAll(query: SupportSQLiteQuery): List<MeasurementUnitsDb>
}
