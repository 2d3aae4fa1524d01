/*
 * Declares Room access to nomenclature groups: lists come from caller-built raw queries, a single
 * group is fetched by id, and groups are saved in bulk from an array or a list.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.NomenclatureGroupDb

@Dao
interface NomenclatureGroupDao {

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<NomenclatureGroupDb>

    @Query("SELECT * FROM nomenclature_group WHERE id = :nomenclatureGroupId")
    suspend fun getById(nomenclatureGroupId: String): NomenclatureGroupDb

    /**
     * With REPLACE, an incoming group whose key already exists overwrites the stored row rather
     * than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg users: NomenclatureGroupDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(nomenclatureGroups: List<NomenclatureGroupDb>)

}
