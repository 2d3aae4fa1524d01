/*
 * Declares the Room DAO for vocabulary characteristics. Its method set matches the
 * simple-characteristic implementation above: upserting inserts, a lookup by accountingObjectId, a
 * delete by id, and raw queries for filtered lists and counts.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectVocabularyCharacteristicsDb

@Dao
interface AccountingObjectsVocabularyCharacteristicsDao {

    /**
     * REPLACE makes both inserts upserts: a row conflicting on a uniqueness constraint is removed
     * and the new one written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<AccountingObjectVocabularyCharacteristicsDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(characteristic: AccountingObjectVocabularyCharacteristicsDb)

    @Query(
        """
           SELECT * FROM accountingObjectsVocabularyCharacteristicValue WHERE accountingObjectId = :accountingObjectId 
        """
    )
    suspend fun getAll(accountingObjectId: String): List<AccountingObjectVocabularyCharacteristicsDb>

    @Query(
        """
           DELETE FROM accountingObjectsVocabularyCharacteristicValue WHERE id=:id
        """
    )
    suspend fun deleteById(id: String)

    /**
     * The SQL arrives at run time. For getAll it must select columns that map onto the entity. For
     * getFilterCount the count must be in the first column of the first row.
     */
    @RawQuery
    suspend fun getAll(query: SimpleSQLiteQuery): List<AccountingObjectVocabularyCharacteristicsDb>

    @RawQuery
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
