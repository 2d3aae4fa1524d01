/*
 * Declares access to the push_notification table. getAll returns one page whose :limit and :offset
 * are bound from its parameters, insertAll replaces conflicting rows, and deleteAll removes every
 * row.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.PushNotificationDb

@Dao
interface PushNotificationDao {

    @Query(SELECT_ALL)
    suspend fun getAll(limit: Long, offset: Long): List<PushNotificationDb>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<PushNotificationDb>)

    @Query(DELETE_ALL_QUERY)
    suspend fun deleteAll()

}

internal const val SELECT_ALL = """SELECT * FROM push_notification LIMIT :limit OFFSET :offset"""
internal const val DELETE_ALL_QUERY = """ DELETE FROM push_notification"""
