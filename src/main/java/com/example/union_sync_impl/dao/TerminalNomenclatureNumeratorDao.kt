/*
 * Declares Room access to terminal_nomenclature_numerator. It offers single and bulk inserts that
 * replace rows with matching keys, a partial update, a lookup by id, and raw queries built by the
 * caller for listing and counting.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorActualUpdate
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorDb

@Dao
interface TerminalNomenclatureNumeratorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(numerator: TerminalNomenclatureNumeratorDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TerminalNomenclatureNumeratorDb>)

    /**
     * Writes only the fields of the partial TerminalNomenclatureNumeratorActualUpdate type and
     * matches rows by its primary key.
     */
    @Update(entity = TerminalNomenclatureNumeratorDb::class)
    suspend fun update(update: TerminalNomenclatureNumeratorActualUpdate)

    @Query("SELECT * FROM terminal_nomenclature_numerator WHERE id = :id LIMIT 1")
    suspend fun getNomenclatureNumeratorById(id: String): TerminalNomenclatureNumeratorDb?

    @RawQuery
    suspend fun getAllNomenclatureNumerators(query: SupportSQLiteQuery): List<TerminalNomenclatureNumeratorDb>

    /**
     * This method blocks instead of suspending, unlike the other methods here.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long
}
