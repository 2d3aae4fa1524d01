package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.AccountingObjectUnionImageDb
import com.example.union_sync_impl.entity.UpdateAccountingObjectImageMain
import kotlinx.coroutines.flow.Flow

/**
 * Images of accounting objects.
 */
@Dao
interface AccountingObjectUnionImageDao {
    suspend fun insertAll(list: List<AccountingObjectUnionImageDb>)
    suspend fun insert(item: AccountingObjectUnionImageDb)
    suspend fun update(updates: List<UpdateAccountingObjectImageMain>)
    fun getAllFlow(accountingObjectId: String): Flow<List<AccountingObjectUnionImageDb>>
    fun unsetMainImage(imageId: String)
    suspend fun deleteImageById(imageId: String)
    suspend fun setImageCancelPropertyById(imageId: String, updateDate: Long)
    suspend fun deleteAllByCancel()
    fun getAll(query: SupportSQLiteQuery): List<AccountingObjectUnionImageDb>
    fun getCount(query: SupportSQLiteQuery): Long
}
