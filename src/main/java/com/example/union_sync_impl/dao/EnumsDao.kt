/*
 * Writes reference entries in bulk, reads them through caller-built SQL, and fetches one by id and
 * enumType.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.EnumDb

/**
 * The server's reference lists, all in one table and told apart by enumType.
 */
@Dao
interface EnumsDao {
    /**
     * An entry with an existing key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(enums: List<EnumDb>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<EnumDb>

    /**
     * A null id matches no row, since id = NULL is never true in SQL.
     */
    @Query("SELECT * FROM enums WHERE id = :id AND enumType = :enumType LIMIT 1")
    suspend fun getByCompoundId(id: String?, enumType: String): EnumDb?
}
