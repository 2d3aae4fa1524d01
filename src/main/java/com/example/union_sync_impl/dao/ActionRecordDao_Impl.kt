/*
 * Stores and reads action_record rows through a Room database. Writes go through one insert
 * adapter that upserts with INSERT OR REPLACE inside a write transaction. The delete and both
 * raw-query reads each prepare one statement on a connection lent by performBlocking and close it
 * in a finally block. Read rows become ActionRecordDb through one private converter that finds
 * columns by name, so a caller's query may return columns in any order but must include actionId,
 * accountingObjectId and id.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ActionRecordDb
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ActionRecordDao_Impl(
  __db: RoomDatabase,
) : ActionRecordDao {
  /**
   * Database that every public method of this DAO borrows a connection from, inside
   * performSuspending or performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by both insert methods.
   */
  private val __insertAdapterOfActionRecordDb: EntityInsertAdapter<ActionRecordDb>
  init {
    this.__db = __db
    this.__insertAdapterOfActionRecordDb = object : EntityInsertAdapter<ActionRecordDb>() {
      // On a uniqueness conflict SQLite deletes the existing row and inserts the new one, so
      // re-inserting a record with an existing key replaces all its columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `action_record` (`actionId`,`accountingObjectId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds the eight placeholders in the order of the column list above; each nullable field
      // gets bindNull when it is null, so a null property becomes SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: ActionRecordDb) {
        statement.bindText(1, entity.actionId)
        statement.bindText(2, entity.accountingObjectId)
        val _tmpinsertDate: Long? = entity.insertDate
        if (_tmpinsertDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpinsertDate)
        }
        val _tmpupdateDate: Long? = entity.updateDate
        if (_tmpupdateDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpupdateDate)
        }
        val _tmpuserUpdated: String? = entity.userUpdated
        if (_tmpuserUpdated == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpuserUpdated)
        }
        val _tmpuserInserted: String? = entity.userInserted
        if (_tmpuserInserted == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpuserInserted)
        }
        statement.bindText(7, entity.id)
        val _tmpcancel: Boolean? = entity.cancel
        // Booleans are stored as integers: true binds 1 and false binds 0, while a null cancel
        // stays NULL rather than defaulting to 0.
        val _tmp: Int? = _tmpcancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The arguments false, true ask for a writable connection inside a transaction, so the whole
   * list is written in one transaction.
   */
  public override suspend fun insertAll(actionRecords: List<ActionRecordDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfActionRecordDb.insert(_connection, actionRecords)
  }

  public override suspend fun insertRecord(actionRecord: ActionRecordDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfActionRecordDb.insert(_connection, actionRecord)
  }

  /**
   * The IN list is built at run time because its length depends on the input: for three ids the
   * SQL becomes DELETE FROM action_record WHERE actionId IN (?,?,?) OR cancel="1".
   */
  public override fun clearByDocumentIds(documentIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM action_record WHERE actionId IN (")
    val _inputSize: Int = if (documentIds == null) 1 else documentIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The OR clause also deletes every row whose cancel compares equal to "1", whatever its
    // actionId.
    _stringBuilder.append(") OR cancel=\"1\"")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Placeholders are 1-based, so binding starts at 1 and advances once per id, matching the
      // count written by appendPlaceholders.
      var _argIndex: Int = 1
      try {
        if (documentIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          for (_item: String in documentIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
        }
        // A single step runs the DELETE, and the number of removed rows is not returned to the
        // caller.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query read-only and outside a transaction; copyFrom carries over both the
   * SQL and its arguments, which the binding function then applies to the prepared statement.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<ActionRecordDb> {
    val _androidxRoomRawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _androidxRoomRawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _androidxRoomRawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ActionRecordDb> = mutableListOf()
        // Each step yields one row, converted by name; a query with no rows gives an empty list.
        while (_stmt.step()) {
          val _item: ActionRecordDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityActionRecordDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _androidxRoomRawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _androidxRoomRawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _androidxRoomRawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // Only column 0 of the first row is read, so the query must put the count there; further
        // rows are ignored and an empty result yields 0.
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

  private
      /**
       * Maps the current row by looking up column indexes by name on every call. A missing
       * actionId, accountingObjectId or id column throws IllegalStateException through error,
       * while a missing or NULL nullable column yields null.
       */
      fun __entityStatementConverter_comExampleUnionSyncImplEntityActionRecordDb(statement: SQLiteStatement): ActionRecordDb {
    val _columnIndexOfActionId: Int = getColumnIndex(statement, "actionId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(statement, "accountingObjectId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: ActionRecordDb
    if (_columnIndexOfActionId == -1) {
      error("Missing column 'actionId' for a NON-NULL value, column not found in result.")
    } else {
      val _tmpactionId: String
      _tmpactionId = statement.getText(_columnIndexOfActionId)
      val _tmpaccountingObjectId: String
      if (_columnIndexOfAccountingObjectId == -1) {
        error("Missing column 'accountingObjectId' for a NON-NULL value, column not found in result.")
      } else {
        _tmpaccountingObjectId = statement.getText(_columnIndexOfAccountingObjectId)
        val _tmpinsertDate: Long?
        if (_columnIndexOfInsertDate == -1 || statement.isNull(_columnIndexOfInsertDate)) {
          _tmpinsertDate = null
        } else {
          _tmpinsertDate = statement.getLong(_columnIndexOfInsertDate)
        }
        val _tmpupdateDate: Long?
        if (_columnIndexOfUpdateDate == -1 || statement.isNull(_columnIndexOfUpdateDate)) {
          _tmpupdateDate = null
        } else {
          _tmpupdateDate = statement.getLong(_columnIndexOfUpdateDate)
        }
        val _tmpuserUpdated: String?
        if (_columnIndexOfUserUpdated == -1 || statement.isNull(_columnIndexOfUserUpdated)) {
          _tmpuserUpdated = null
        } else {
          _tmpuserUpdated = statement.getText(_columnIndexOfUserUpdated)
        }
        val _tmpuserInserted: String?
        if (_columnIndexOfUserInserted == -1 || statement.isNull(_columnIndexOfUserInserted)) {
          _tmpuserInserted = null
        } else {
          _tmpuserInserted = statement.getText(_columnIndexOfUserInserted)
        }
        val _tmpid: String
        if (_columnIndexOfId == -1) {
          error("Missing column 'id' for a NON-NULL value, column not found in result.")
        } else {
          _tmpid = statement.getText(_columnIndexOfId)
          val _tmpcancel: Boolean?
          if (_columnIndexOfCancel == -1) {
            _tmpcancel = null
          } else {
            val _tmp_1: Int?
            if (statement.isNull(_columnIndexOfCancel)) {
              _tmp_1 = null
            } else {
              _tmp_1 = statement.getLong(_columnIndexOfCancel).toInt()
            }
            val _tmp_2: Int? = _tmp_1
            // Any non-zero integer reads back as true, for example 1 or 2, and 0 reads back as
            // false; NULL and a missing column both give null.
            _tmpcancel = _tmp_2?.let { it != 0 }
          }
          // Arguments are passed by position, so they must follow the constructor's parameter
          // order, which differs from the INSERT column order.
          _result = ActionRecordDb(_tmpid,_tmpcancel,_tmpactionId,_tmpaccountingObjectId,_tmpinsertDate,_tmpupdateDate,_tmpuserInserted,_tmpuserUpdated)
        }
      }
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field maps straight to a text, integer or null SQLite
     * value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
