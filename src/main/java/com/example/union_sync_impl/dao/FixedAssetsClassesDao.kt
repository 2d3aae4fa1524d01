/*
 * Declares the Room DAO for fixed_assets_classes. It has a replacing batch insert, a suspending
 * single-row lookup by id and a blocking getAll that runs caller-built raw SQL.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.FixedAssetsClassesDb

@Dao
interface FixedAssetsClassesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(fixedAssetsClasses: List<FixedAssetsClassesDb>)

    /**
     * Non-null return type: a caller that passes an id with no stored row gets an exception, not
     * null.
     */
    @Query("SELECT * FROM fixed_assets_classes WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): FixedAssetsClassesDb

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<FixedAssetsClassesDb>
}
