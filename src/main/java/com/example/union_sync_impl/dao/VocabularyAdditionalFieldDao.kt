/*
 * Declares the data access operations for the vocabularyAdditionalField table: delete by id, read
 * all rows or one row, and insert one or many, with conflicting rows replaced.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb

@Dao
public interface VocabularyAdditionalFieldDao {

    @Query("DELETE FROM vocabularyAdditionalField WHERE id = :id")
    public suspend fun deleteById(id: String)

    @Query("SELECT * FROM vocabularyAdditionalField")
    public suspend fun getAll(): List<VocabularyAdditionalFieldDb>

    /**
     * The return type is non-null, so if no row has this id the call throws rather than returning
     * null.
     */
    @Query("SELECT * FROM vocabularyAdditionalField WHERE id = :id LIMIT 1")
    public suspend fun getById(id: String): VocabularyAdditionalFieldDb

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insert(checker: VocabularyAdditionalFieldDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertAll(checkers: List<VocabularyAdditionalFieldDb>)
}
