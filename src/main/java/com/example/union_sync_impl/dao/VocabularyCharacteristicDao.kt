/*
 * Declares Room queries on the vocabularyCharacteristic table: a bulk insert, a single insert and
 * lookups by one id or by a list of ids.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.VocabularyCharacteristicDb

@Dao
interface VocabularyCharacteristicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<VocabularyCharacteristicDb>)

    /**
     * No conflict strategy is given, so Room's default ABORT applies and a clashing key throws,
     * unlike insertAll.
     */
    @Insert
    suspend fun insert(checker: VocabularyCharacteristicDb)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM vocabularyCharacteristic WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): VocabularyCharacteristicDb?

    @Query("SELECT * FROM vocabularyCharacteristic WHERE id IN ( :characteristicIds )")
    suspend fun getAll(characteristicIds: List<String>): List<VocabularyCharacteristicDb>
}
