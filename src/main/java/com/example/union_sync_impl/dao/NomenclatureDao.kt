/*
 * Declares Room access to nomenclature rows: lists and counts come from raw queries the caller
 * builds, one record is looked up by id as a FullNomenclatureDb, and rows are saved in bulk with
 * replace-on-conflict.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.FullNomenclatureDb
import com.example.union_sync_impl.entity.NomenclatureDb

@Dao
interface NomenclatureDao {

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<NomenclatureDb>

    /**
     * Room reads the Long from the first column of the first result row, so the raw query must
     * select one numeric value, such as a COUNT.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long

    @Query("SELECT * FROM nomenclature WHERE id = :id")
    suspend fun getById(id: String): FullNomenclatureDb

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg nomenclatureDbs: NomenclatureDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(nomenclatureDbs: List<NomenclatureDb>)

}
