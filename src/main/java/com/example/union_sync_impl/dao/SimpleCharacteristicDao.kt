/*
 * Room data-access contract for the simple_characteristic table, looked up by characteristicId. It
 * offers batch and single lookups plus replace-on-conflict inserts, all as suspend functions.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.SimpleCharacteristicDb

@Dao
interface SimpleCharacteristicDao {

    /**
     * Room expands the list into one placeholder per element; an empty list matches nothing and
     * yields an empty result.
     */
    @Query("SELECT * FROM simple_characteristic WHERE characteristicId IN (:characteristicIds)")
    suspend fun getAll(characteristicIds: List<String>): List<SimpleCharacteristicDb>

    /**
     * The return type is nullable, so when no row matches, the call returns null rather than
     * throwing.
     */
    @Query("SELECT * FROM simple_characteristic WHERE characteristicId = :characteristicId LIMIT 1")
    suspend fun getById(characteristicId: String): SimpleCharacteristicDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checker: SimpleCharacteristicDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<SimpleCharacteristicDb>)
}
