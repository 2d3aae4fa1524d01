/*
 * Room generates the implementation: insertAll replaces rows on key conflict, getById returns null
 * when no id matches, and getAll runs a caller-built raw query without suspending.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ProducerDb

@Dao
interface ProducerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(producers: List<ProducerDb>)

    @Query(value = "SELECT * FROM producer WHERE id = :id")
    suspend fun getById(id: String): ProducerDb?

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<ProducerDb>
}
