/*
 * Reads and writes rows of the accounting_object_union_image table through a RoomDatabase. Inserts
 * and main-image updates use two statement adapters built once in init, and the other writes
 * prepare their own SQL. Suspending writes run in a writable transaction through
 * performSuspending. getAllFlow re-queries the table and emits a fresh list whenever that table
 * changes. Raw-query reads map each row through toEntity, which tolerates absent optional columns.
 * The cancel column acts as a soft-delete flag: setImageCancelPropertyById sets it, getAllFlow
 * hides such rows, and deleteAllByCancel removes them.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectUnionImageDb
import com.example.union_sync_impl.entity.UpdateAccountingObjectImageMain

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Every query, flow and adapter call is run against the RoomDatabase passed in, and both adapters
 * are fixed once the constructor finishes.
 */
@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class AccountingObjectUnionImageDao_Impl(
  __db: RoomDatabase,
) : AccountingObjectUnionImageDao {
  private val __db: RoomDatabase

  /**
   * OR REPLACE means a row that conflicts on a unique or primary key is deleted and the new one is
   * inserted, so inserting again acts as an overwrite.
   */
  private val __insertAdapterOfAccountingObjectUnionImageDb:
      EntityInsertAdapter<AccountingObjectUnionImageDb>

  /**
   * Used only by update; binds the entity's id both as a new value and as the WHERE key.
   */
  private val __updateAdapterOfUpdateAccountingObjectImageMain:
      EntityDeleteOrUpdateAdapter<UpdateAccountingObjectImageMain>
  init {
    this.__db = __db
    this.__insertAdapterOfAccountingObjectUnionImageDb = object :
        EntityInsertAdapter<AccountingObjectUnionImageDb>() {
      // The column order here sets bind indices 1 to 8, which bind must follow exactly.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `accounting_object_union_image` (`accountingObjectId`,`isMainImage`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: AccountingObjectUnionImageDb) {
        statement.bindText(1, entity.accountingObjectId)
        // Booleans are stored as integers, so true binds 1 and false binds 0.
        val _tmp: Int = if (entity.isMainImage) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserInserted)
        }
        statement.bindText(7, entity.id)
        // cancel is a nullable Boolean: null binds SQL NULL, true binds 1 and false binds 0.
        val _tmpCancel: Int? = entity.cancel?.let{ if (it) 1 else 0 }
        if (_tmpCancel == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpCancel.toLong())
        }
      }
    }
    this.__updateAdapterOfUpdateAccountingObjectImageMain =
        object : EntityDeleteOrUpdateAdapter<UpdateAccountingObjectImageMain>() {
      // id is set to the same value it is matched on (indices 2 and 4 both take entity.id), so
      // only isMainImage and updateDate actually change. OR ABORT stops the statement on a
      // constraint violation.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `accounting_object_union_image` SET `isMainImage` = ?,`id` = ?,`updateDate` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: UpdateAccountingObjectImageMain) {
        val _tmp: Int = if (entity.isMainImage) 1 else 0
        statement.bindLong(1, _tmp.toLong())
        statement.bindText(2, entity.id)
        statement.bindLong(3, entity.updateDate)
        statement.bindText(4, entity.id)
      }
    }
  }

  /**
   * The arguments false and true request a writable connection inside a transaction, so the whole
   * list is written in one transaction.
   */
  public override suspend fun insertAll(list: List<AccountingObjectUnionImageDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectUnionImageDb.insert(_connection, list)
  }

  public override suspend fun insert(item: AccountingObjectUnionImageDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectUnionImageDb.insert(_connection, item)
  }

  /**
   * handleMultiple applies the update once per element. An element whose id matches no row changes
   * nothing, and an empty list does no work.
   */
  public override suspend fun update(updates: List<UpdateAccountingObjectImageMain>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUpdateAccountingObjectImageMain.handleMultiple(_connection, updates)
  }

  /**
   * Rows with a NULL cancel are also left out, because NULL != 1 is not true in SQL; only rows
   * with cancel 0 are emitted. Ids are compared as text for the descending order.
   */
  public override fun getAllFlow(accountingObjectId: String): Flow<List<AccountingObjectUnionImageDb>> {
    val _sql: String =
        "SELECT * FROM accounting_object_union_image WHERE accountingObjectId = ? AND cancel != 1 ORDER BY id DESC"
    // The block runs again each time the named table is invalidated, so any write through this DAO
    // makes the flow emit a new list.
    return createFlow(__db, false, arrayOf("accounting_object_union_image")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountingObjectId)
        // Unlike toEntity, a missing column here throws at once instead of falling back to a
        // default.
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt,
            "accountingObjectId")
        val _columnIndexOfIsMainImage: Int = getColumnIndexOrThrow(_stmt, "isMainImage")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<AccountingObjectUnionImageDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectUnionImageDb
          val _tmpAccountingObjectId: String
          _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
          val _tmpIsMainImage: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMainImage).toInt()
          // Any non-zero stored value is read as true, not only 1.
          _tmpIsMainImage = _tmp != 0
          val _tmpInsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpInsertDate = null
          } else {
            _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpUpdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpUpdateDate = null
          } else {
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpUserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
            _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpUserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
            _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          // A NULL cancel stays null rather than becoming false.
          _tmpCancel = _tmp_1?.let{ it != 0 }
          // The constructor takes id and cancel first, which differs from the column order used
          // for binding.
          _item =
              AccountingObjectUnionImageDb(_tmpId,_tmpCancel,_tmpAccountingObjectId,_tmpIsMainImage,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even if reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs blocking on the caller's thread and clears only the flag; unlike update, it leaves
   * updateDate as it was.
   */
  public override fun unsetMainImage(imageId: String) {
    val _sql: String =
        "UPDATE  accounting_object_union_image SET isMainImage = 0 WHERE id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row outright, unlike setImageCancelPropertyById, which keeps it but marks it
   * cancelled.
   */
  public override suspend fun deleteImageById(imageId: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM accounting_object_union_image WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, imageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets cancel to 1 and stamps updateDate, so the row drops out of getAllFlow and later becomes a
   * target for deleteAllByCancel.
   */
  public override suspend fun setImageCancelPropertyById(imageId: String, updateDate: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE accounting_object_union_image SET cancel = 1, updateDate = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updateDate)
      _argIndex = 2
      _stmt.bindText(_argIndex, imageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only rows with cancel exactly 1 are removed; rows with 0 or NULL stay.
   */
  public override suspend fun deleteAllByCancel(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM accounting_object_union_image WHERE cancel = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * copyFrom takes the SQL and arguments of the caller's query. The arguments true and false run
   * it read-only and outside a transaction.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<AccountingObjectUnionImageDb> {
    val _internalQ: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQ.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's argument values to the prepared statement before stepping.
        _internalQ.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AccountingObjectUnionImageDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectUnionImageDb
          _item = toEntity(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads column 0 of the first row only. For example, SELECT COUNT(*) returning 3 gives 3, and a
   * query that returns no row gives 0.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _internalQ: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQ.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQ.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getColumnIndex returns -1 for a column absent from the raw query's result, so each field is
   * checked before it is read.
   */
  private fun toEntity(_stmt: SQLiteStatement): AccountingObjectUnionImageDb {
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(_stmt, "accountingObjectId")
    val _columnIndexOfIsMainImage: Int = getColumnIndex(_stmt, "isMainImage")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _tmpAccountingObjectId: String
    // accountingObjectId and id are non-null in the entity, so their absence throws
    // IllegalStateException.
    if (_columnIndexOfAccountingObjectId == -1) {
      error("Missing column 'accountingObjectId' for a NON-NULL value, column not found in result.")
    } else {
      _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
    }
    val _tmpIsMainImage: Boolean
    val _tmp: Int
    if (_columnIndexOfIsMainImage == -1) {
      // A missing isMainImage column yields false rather than an error.
      _tmpIsMainImage = false
    } else {
      _tmp = _stmt.getLong(_columnIndexOfIsMainImage).toInt()
      _tmpIsMainImage = _tmp != 0
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || _stmt.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || _stmt.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || _stmt.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || _stmt.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = _stmt.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      // A missing cancel column and a NULL cancel value both give null.
      _tmpCancel = null
    } else {
      val _tmp_1: Int?
      if (_stmt.isNull(_columnIndexOfCancel)) {
        _tmp_1 = null
      } else {
        _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp_1?.let{ it != 0 }
    }
    return AccountingObjectUnionImageDb(_tmpId,_tmpCancel,_tmpAccountingObjectId,_tmpIsMainImage,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
  }

  public companion object {
    /**
     * No type converters are listed, since every column maps directly to String, Long or an
     * integer-backed Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
