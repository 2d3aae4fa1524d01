/*
 * Declares Room access to OrderDb rows: a suspend bulk insert that replaces rows with conflicting
 * keys, and a non-suspending raw query.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.OrderDb

@Dao
interface OrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<OrderDb>)

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<OrderDb>
}
