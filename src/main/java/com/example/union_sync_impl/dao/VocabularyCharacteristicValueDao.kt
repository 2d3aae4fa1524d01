/*
 * Declares Room access to vocabularyCharacteristicValue rows: plain inserts, lookups by
 * characteristic or by value id, and deletion by id.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.union_sync_impl.entity.VocabularyCharacteristicValueDb

@Dao
interface VocabularyCharacteristicValueDao {
    /**
     * No conflict strategy is given, so Room's default ABORT applies and a duplicate key makes the
     * insert throw.
     */
    @Insert
    suspend fun insertAll(checkers: List<VocabularyCharacteristicValueDb>)

    @Insert
    suspend fun insert(checker: VocabularyCharacteristicValueDb)

    /**
     * Filters on vocabularyCharacteristicId, not id, so it returns every value of one
     * characteristic.
     */
    @Query("SELECT * FROM vocabularyCharacteristicValue WHERE vocabularyCharacteristicId = :id")
    suspend fun getById(id: String): List<VocabularyCharacteristicValueDb>

    /**
     * Uses the same filter with LIMIT 1; with no ORDER BY, which value comes first is not fixed.
     */
    @Query("SELECT * FROM vocabularyCharacteristicValue WHERE vocabularyCharacteristicId = :id LIMIT 1")
    suspend fun getValue(id: String): VocabularyCharacteristicValueDb

    @Query("SELECT * FROM vocabularyCharacteristicValue WHERE id = :id LIMIT 1")
    suspend fun getVocabularyCharacteristicValue(id: String): VocabularyCharacteristicValueDb

    @Query("DELETE FROM vocabularyCharacteristicValue WHERE id = :id")
    suspend fun deleteById(id: String)
}
