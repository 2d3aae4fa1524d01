/*
 * Declares the data-access contract for vocabularyAdditionalFieldValue rows. It covers
 * replace-on-conflict inserts, fetching the values that belong to one additional field, and
 * single-row lookup and deletion by id.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldValueDb

@Dao
interface VocabularyAdditionalFieldValueDao {
    /**
     * With REPLACE, a conflicting existing row is removed and the new row takes its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<VocabularyAdditionalFieldValueDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checker: VocabularyAdditionalFieldValueDb)

    /**
     * Filters on vocabularyAdditionalFieldId, not on id. Returns an empty list when nothing matches.
     */
    @Query("SELECT * FROM vocabularyAdditionalFieldValue WHERE vocabularyAdditionalFieldId = :id ")
    suspend fun getAll(id: String): List<VocabularyAdditionalFieldValueDb>

    @Query("SELECT * FROM vocabularyAdditionalFieldValue WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): VocabularyAdditionalFieldValueDb

    /**
     * An id with no matching row changes nothing.
     */
    @Query("DELETE FROM vocabularyAdditionalFieldValue WHERE id = :id")
    suspend fun deleteById(id: String)
}
