/*
 * Declares the Room queries for transit accounting object records, and Room supplies their
 * implementation. The raw-query methods run SQL built by callers. Both insert methods replace rows
 * on a key conflict. The other methods read or delete records by id.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb

@Dao
interface TransitAccountingObjectRecordDao {
	/**
	 * The caller's query must return columns that map onto TransitAccountingObjectRecordDb. This
	 * method is not suspend, so it runs on the calling thread.
	 */
	@RawQuery
	fun getAll(query: SupportSQLiteQuery): List<TransitAccountingObjectRecordDb>

	/**
	 * The query should return a single numeric value, such as a COUNT(*).
	 */
	@RawQuery
	suspend fun getFilterCount(
		query: SupportSQLiteQuery,
	): Long

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(transitAccountingObjectRecordDb: TransitAccountingObjectRecordDb)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertAll(actionRecords: List<TransitAccountingObjectRecordDb>)

	@Transaction
	@Query("SELECT * FROM transit_record WHERE transitId = :transitId")
	suspend fun getRecordsByTransitId(transitId: String): List<TransitAccountingObjectRecordDb>

	/**
	 * An empty documentIds list expands to IN (), which matches no rows and deletes nothing.
	 */
	@Query("DELETE FROM transits_accounting_object_record WHERE id IN (:documentIds)")
	suspend fun clearByDocumentIds(documentIds: List<String>)

	/**
	 * LIMIT 1 returns at most one record. The result is null when no row matches both ids.
	 */
	@Transaction
	@Query("SELECT * FROM transits_accounting_object_record  where accountingObjectId =:accountingObjectId and id=:transitId limit 1")
	suspend fun getByAccountingObjectId(accountingObjectId: String, transitId: String): TransitAccountingObjectRecordDb?

}
