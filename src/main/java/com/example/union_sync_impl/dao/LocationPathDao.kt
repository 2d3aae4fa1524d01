/*
 * Declares the Room contract for the locationPath table: an upsert of arrays or lists of
 * ancestor–descendant links, a read of every row, and a lookup of the rows naming a given location
 * as ancestor.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.location.LocationPathDb

@Dao
interface LocationPathDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(locationPathDbs: Array<LocationPathDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(locationPathDbs: List<LocationPathDb>)

    @Query("SELECT * FROM locationPath")
    suspend fun getAll():List<LocationPathDb?>

    @Query("SELECT * FROM locationPath WHERE ancestorLocationId =?")
    suspend fun hasChildren(id:String):List<LocationPathDb?>

}
