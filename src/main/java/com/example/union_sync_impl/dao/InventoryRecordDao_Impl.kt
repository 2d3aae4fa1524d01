/*
 * Stores and reads inventory_record rows for InventoryRecordDao through Room's SQLite driver API.
 * Both insert methods share one adapter whose INSERT OR REPLACE statement binds each entity field
 * by position inside a write transaction. The delete builds its IN list at call time to match the
 * number of ids. The two raw-query reads copy a caller-supplied SupportSQLiteQuery and run it
 * read-only: one maps every row through entityStatementConverter, the other takes the first column
 * of the first row. Booleans travel as 1/0 integers and nullable fields as SQL NULL in both
 * directions, so the binding code and the converter must agree on column names and types.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.InventoryRecordDb

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
internal class InventoryRecordDao_Impl(
  __db: RoomDatabase,
) : InventoryRecordDao {
  /**
   * Database handed to every performSuspending and performBlocking call; all statements run on
   * connections it supplies.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert methods, so its SQL and bind order define the
   * stored column layout.
   */
  private val __insertAdapterOfInventoryRecordDb: EntityInsertAdapter<InventoryRecordDb>

  init {
    this.__db = __db
    this.__insertAdapterOfInventoryRecordDb = object : EntityInsertAdapter<InventoryRecordDb>() {
      // Eighteen placeholders, one per listed column. A row that conflicts on a key or unique
      // constraint is deleted and replaced, so re-inserting the same record overwrites it instead
      // of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `inventory_record` (`inventoryId`,`accountingObjectId`,`inventoryStatus`,`comment`,`manualInput`,`readingDate`,`manualInputReasonId`,`accountingObjectName`,`accountingObjectFactoryNumber`,`accountingObjectInventoryNumber`,`accountingObjectCategory`,`accountingObjectNomenclatureCode`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes are 1-based and follow the column list in createQuery exactly, so
      // adding or reordering a column means changing both. Non-null fields bind directly; nullable
      // ones bind NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: InventoryRecordDb) {
        statement.bindText(1, entity.inventoryId)
        statement.bindText(2, entity.accountingObjectId)
        statement.bindText(3, entity.inventoryStatus)
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpComment)
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0 and null stays NULL, so
        // all three states can still be told apart when read back.
        val _tmpManualInput: Boolean? = entity.manualInput
        val _tmp: Int?
        if (_tmpManualInput == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpManualInput) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmpReadingDate: Long? = entity.readingDate
        if (_tmpReadingDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpReadingDate)
        }
        val _tmpManualInputReasonId: String? = entity.manualInputReasonId
        if (_tmpManualInputReasonId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpManualInputReasonId)
        }
        val _tmpAccountingObjectName: String? = entity.accountingObjectName
        if (_tmpAccountingObjectName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAccountingObjectName)
        }
        val _tmpAccountingObjectFactoryNumber: String? = entity.accountingObjectFactoryNumber
        if (_tmpAccountingObjectFactoryNumber == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAccountingObjectFactoryNumber)
        }
        val _tmpAccountingObjectInventoryNumber: String? =
            entity.accountingObjectInventoryNumber
        if (_tmpAccountingObjectInventoryNumber == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAccountingObjectInventoryNumber)
        }
        val _tmpAccountingObjectCategory: String? = entity.accountingObjectCategory
        if (_tmpAccountingObjectCategory == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAccountingObjectCategory)
        }
        val _tmpAccountingObjectNomenclatureCode: String? =
            entity.accountingObjectNomenclatureCode
        if (_tmpAccountingObjectNomenclatureCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAccountingObjectNomenclatureCode)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUserInserted)
        }
        // id sits seventeenth in the column list, after userInserted, so it binds at index 17.
        statement.bindText(17, entity.id)
        // cancel uses the same 1/0/NULL encoding as manualInput; clearByInventoryIds matches rows
        // where it equals 1.
        val _tmpCancel: Boolean? = entity.cancel
        val _tmp_1: Int?
        if (_tmpCancel == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpCancel) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_1.toLong())
        }
      }
    }
  }

  /**
   * Runs the whole batch in one writable transaction, so if an insert throws, the earlier rows of
   * the batch are rolled back with it; an empty list writes nothing.
   */
  public override suspend fun insertAll(actionRecords: List<InventoryRecordDb>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfInventoryRecordDb.insert(_connection, actionRecords)
  }

  /**
   * Single-record form of insertAll, also in a write transaction and with the same
   * replace-on-conflict rule.
   */
  public override suspend fun insert(actionRecord: InventoryRecordDb): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfInventoryRecordDb.insert(_connection, actionRecord)
  }

  /**
   * Runs synchronously on the calling thread inside a write transaction.
   */
  public override fun clearByInventoryIds(inventoryIds: List<String>) {
    var _sql: String = "DELETE FROM inventory_record WHERE inventoryId IN ("
    val _stringBuilder: StringBuilder = StringBuilder()
    // One placeholder per id: for the ids [a, b, c] the SQL becomes DELETE FROM inventory_record
    // WHERE inventoryId IN (?,?,?) OR cancel="1".
    val _inputSize: Int = inventoryIds?.size ?: 1
    appendPlaceholders(_stringBuilder, _inputSize)
    _sql += _stringBuilder.toString()
    // The OR clause is tested on each row regardless of the id list, so every row with cancel
    // equal to 1 is deleted too, whichever inventory it belongs to.
    _sql += ") OR cancel=\"1\""
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding starts at 1 and advances once per id, in list order, matching the placeholders
        // appended above; a duplicate id simply binds twice and matches the same rows.
        var _argIndex: Int = 1
        if (inventoryIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          for (_item: String in inventoryIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
        }
        // A DELETE yields no rows, so a single step executes it; the close in finally releases the
        // statement even if binding or execution throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The caller's query must select the columns entityStatementConverter expects: missing nullable
   * columns come back as null, and missing required ones throw.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<InventoryRecordDb> {
    // Copies the SQL and its argument bindings into Room's own query form so they can be replayed
    // onto the statement prepared on the driver connection.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    // Read-only and outside a transaction; the statement is closed in finally whether mapping
    // succeeds or fails.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        // Each step advances one row, and no matching rows yield an empty list rather than null.
        buildList {
          while (_stmt.step()) {
            val _item: InventoryRecordDb = entityStatementConverter(_stmt)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the integer in column 0 of the first result row; a query whose first row holds 42
   * returns 42, and further rows and columns are ignored.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          // A result with no rows counts as zero rather than an error.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row to an entity by column name, not position, so it works with any column
   * order or a SELECT * projection; it looks the indexes up again for every row.
   */
  private fun entityStatementConverter(statement: SQLiteStatement): InventoryRecordDb {
    val _columnIndexOfInventoryId: Int = getColumnIndex(statement, "inventoryId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(statement, "accountingObjectId")
    val _columnIndexOfInventoryStatus: Int = getColumnIndex(statement, "inventoryStatus")
    val _columnIndexOfComment: Int = getColumnIndex(statement, "comment")
    val _columnIndexOfManualInput: Int = getColumnIndex(statement, "manualInput")
    val _columnIndexOfReadingDate: Int = getColumnIndex(statement, "readingDate")
    val _columnIndexOfManualInputReasonId: Int = getColumnIndex(statement, "manualInputReasonId")
    val _columnIndexOfAccountingObjectName: Int = getColumnIndex(statement, "accountingObjectName")
    val _columnIndexOfAccountingObjectFactoryNumber: Int = getColumnIndex(statement,
        "accountingObjectFactoryNumber")
    val _columnIndexOfAccountingObjectInventoryNumber: Int = getColumnIndex(statement,
        "accountingObjectInventoryNumber")
    val _columnIndexOfAccountingObjectCategory: Int = getColumnIndex(statement,
        "accountingObjectCategory")
    val _columnIndexOfAccountingObjectNomenclatureCode: Int = getColumnIndex(statement,
        "accountingObjectNomenclatureCode")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    // inventoryId, accountingObjectId, inventoryStatus and id are non-null in the entity, so a
    // projection lacking any of them throws IllegalStateException instead of defaulting.
    if (_columnIndexOfInventoryId == -1) {
      error("Missing column 'inventoryId' for a NON-NULL value, column not found in result.")
    }
    val _tmpInventoryId: String = statement.getText(_columnIndexOfInventoryId)
    if (_columnIndexOfAccountingObjectId == -1) {
      error("Missing column 'accountingObjectId' for a NON-NULL value, column not found in result.")
    }
    val _tmpAccountingObjectId: String = statement.getText(_columnIndexOfAccountingObjectId)
    if (_columnIndexOfInventoryStatus == -1) {
      error("Missing column 'inventoryStatus' for a NON-NULL value, column not found in result.")
    }
    val _tmpInventoryStatus: String = statement.getText(_columnIndexOfInventoryStatus)
    val _tmpComment: String?
    if (_columnIndexOfComment == -1 || statement.isNull(_columnIndexOfComment)) {
      _tmpComment = null
    } else {
      _tmpComment = statement.getText(_columnIndexOfComment)
    }
    val _tmpManualInput: Boolean?
    if (_columnIndexOfManualInput == -1) {
      _tmpManualInput = null
    } else {
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfManualInput)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfManualInput).toInt()
      }
      // Decodes the integer back to a Boolean: 0 gives false, any other value gives true (a stored
      // 2 would also read as true), and NULL gives null.
      _tmpManualInput = _tmp?.let { it != 0 }
    }
    val _tmpReadingDate: Long?
    if (_columnIndexOfReadingDate == -1 || statement.isNull(_columnIndexOfReadingDate)) {
      _tmpReadingDate = null
    } else {
      _tmpReadingDate = statement.getLong(_columnIndexOfReadingDate)
    }
    val _tmpManualInputReasonId: String?
    if (_columnIndexOfManualInputReasonId == -1 || statement.isNull(_columnIndexOfManualInputReasonId)) {
      _tmpManualInputReasonId = null
    } else {
      _tmpManualInputReasonId = statement.getText(_columnIndexOfManualInputReasonId)
    }
    val _tmpAccountingObjectName: String?
    if (_columnIndexOfAccountingObjectName == -1 || statement.isNull(_columnIndexOfAccountingObjectName)) {
      _tmpAccountingObjectName = null
    } else {
      _tmpAccountingObjectName = statement.getText(_columnIndexOfAccountingObjectName)
    }
    val _tmpAccountingObjectFactoryNumber: String?
    if (_columnIndexOfAccountingObjectFactoryNumber == -1 || statement.isNull(_columnIndexOfAccountingObjectFactoryNumber)) {
      _tmpAccountingObjectFactoryNumber = null
    } else {
      _tmpAccountingObjectFactoryNumber = statement.getText(_columnIndexOfAccountingObjectFactoryNumber)
    }
    val _tmpAccountingObjectInventoryNumber: String?
    if (_columnIndexOfAccountingObjectInventoryNumber == -1 || statement.isNull(_columnIndexOfAccountingObjectInventoryNumber)) {
      _tmpAccountingObjectInventoryNumber = null
    } else {
      _tmpAccountingObjectInventoryNumber = statement.getText(_columnIndexOfAccountingObjectInventoryNumber)
    }
    val _tmpAccountingObjectCategory: String?
    if (_columnIndexOfAccountingObjectCategory == -1 || statement.isNull(_columnIndexOfAccountingObjectCategory)) {
      _tmpAccountingObjectCategory = null
    } else {
      _tmpAccountingObjectCategory = statement.getText(_columnIndexOfAccountingObjectCategory)
    }
    val _tmpAccountingObjectNomenclatureCode: String?
    if (_columnIndexOfAccountingObjectNomenclatureCode == -1 || statement.isNull(_columnIndexOfAccountingObjectNomenclatureCode)) {
      _tmpAccountingObjectNomenclatureCode = null
    } else {
      _tmpAccountingObjectNomenclatureCode = statement.getText(_columnIndexOfAccountingObjectNomenclatureCode)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || statement.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || statement.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || statement.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || statement.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
    }
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    val _tmpId: String = statement.getText(_columnIndexOfId)
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp_1: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp_1 = null
      } else {
        _tmp_1 = statement.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp_1?.let { it != 0 }
    }
    // Named arguments are used, so the order here need not match the column order used for
    // binding.
    return InventoryRecordDb(
      id = _tmpId,
      cancel = _tmpCancel,
      inventoryId = _tmpInventoryId,
      accountingObjectId = _tmpAccountingObjectId,
      inventoryStatus = _tmpInventoryStatus,
      comment = _tmpComment,
      manualInput = _tmpManualInput,
      readingDate = _tmpReadingDate,
      manualInputReasonId = _tmpManualInputReasonId,
      accountingObjectName = _tmpAccountingObjectName,
      accountingObjectFactoryNumber = _tmpAccountingObjectFactoryNumber,
      accountingObjectInventoryNumber = _tmpAccountingObjectInventoryNumber,
      accountingObjectCategory = _tmpAccountingObjectCategory,
      accountingObjectNomenclatureCode = _tmpAccountingObjectNomenclatureCode,
      insertDate = _tmpInsertDate,
      updateDate = _tmpUpdateDate,
      userUpdated = _tmpUserUpdated,
      userInserted = _tmpUserInserted,
    )
  }

  /**
   * Every column is plain text, integer or boolean, so this DAO needs no type converters and the
   * list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
