/*
 * Room data-access contract for the simpleAdditionalField table: read all rows or one by id,
 * insert one or many with replace-on-conflict, and delete by id. Every method is suspend, so
 * callers run it from a coroutine.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.SimpleAdditionalFieldDb

@Dao
interface SimpleAdditionalFieldDao {

    @Query("SELECT * FROM simpleAdditionalField")
    suspend fun getAll(): List<SimpleAdditionalFieldDb>

    /**
     * The return type is non-null, so a missing id throws rather than returning null.
     */
    @Query("SELECT * FROM simpleAdditionalField WHERE id = :id LIMIT 1")
    suspend fun getById(id: String?): SimpleAdditionalFieldDb

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checker: SimpleAdditionalFieldDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<SimpleAdditionalFieldDb>)

    @Query("DELETE FROM simpleAdditionalField WHERE id = :id")
    suspend fun deleteById(id: String)
}
