/*
 * Declares the storage operations on accounting object images and builds the raw queries used to
 * read or count them. sqlAccountingObjectUnionImageQuery chooses a row or COUNT select from
 * outOfSync. It adds the non-cancel filter and an updateDate bound as requested. Then it renders
 * them through addFilters and appends pagination from limit and offset.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.AccountingObjectUnionImageDb
import com.example.union_sync_impl.entity.UpdateAccountingObjectImageMain
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.more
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

/**
 * The images changed after [localToServerLastTime] (all when null), a page of [limit]
 * rows from [offset] when both are given; deleted ones too unless [lightCondition];
 * their count when [outOfSync].
 */
fun sqlAccountingObjectUnionImageQuery(
    localToServerLastTime: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    lightCondition: Boolean = true,
    outOfSync: Boolean = false,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        // With the default true, cancelled images are left out. Passing false includes them.
        if (lightCondition) addNonCancelFilter()
        // The bound is strict. An image whose updateDate equals localToServerLastTime is not
        // returned.
        localToServerLastTime?.let { add("updateDate".more(it)) }
    }
    return SimpleSQLiteQuery(
        (if (outOfSync) "SELECT COUNT(*) FROM accounting_object_union_image" else "SELECT * FROM accounting_object_union_image")
            .addFilters(SqlTableFilters(tableName = "accounting_object_union_image", filters = filters))
            .addPagination(limit, offset)
    )
}
