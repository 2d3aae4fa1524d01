/*
 * Stores and loads BlindInventoryRecordDb rows in the blind_inventory_record table on a
 * RoomDatabase. Records are written with INSERT OR REPLACE and read back either by id or through
 * raw queries built by the caller. Both insert methods share one insert adapter built in init and
 * run on a write connection inside a transaction. The three reads run read-only without a
 * transaction. Each read prepares a statement on the connection it is given, binds its arguments,
 * steps through the rows, maps the columns into a new entity and closes the statement in a finally
 * block.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BlindInventoryRecordDb

import kotlin.reflect.KClass

/**
 * The only state is the database and the insert adapter, both set once in init. The constructor
 * parameter shares the field's name, so init assigns it explicitly through this.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class BlindInventoryRecordDao_Impl(__db: RoomDatabase) : BlindInventoryRecordDao {
  /**
   * Every method borrows a connection from this database through performSuspending, and never
   * keeps a connection between calls.
   */
  private val __db: RoomDatabase

  /**
   * insert and insertAll both use this adapter, so the SQL text and the binding order exist in one
   * place only.
   */
  private val __insertAdapterOfBlindInventoryRecordDb: EntityInsertAdapter<BlindInventoryRecordDb>
  init {
    this.__db = __db
    // The statement is INSERT OR REPLACE, so a record that clashes with a stored row on a unique
    // constraint replaces that row instead of raising an error.
    this.__insertAdapterOfBlindInventoryRecordDb = object : EntityInsertAdapter<BlindInventoryRecordDb>() {
      // There are fifteen placeholders in this column order, and bind below fills positions 1 to
      // 15 in the same order. Adding or reordering a column means changing this list and every
      // index in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `blind_inventory_record` (`catalogItemName`,`code`,`accountingObjectId`,`inventoryRecordStatusId`,`comment`,`blindInventoryId`,`manualInputReasonId`,`manualInput`,`readingDate`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // catalogItemName at position 1 and id at position 14 are bound directly as non-null text.
      // Every other field binds SQL NULL when its Kotlin value is null.
      protected override fun bind(statement: SQLiteStatement, entity: BlindInventoryRecordDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpAccountingObjectId: String? = entity.accountingObjectId
        if (_tmpAccountingObjectId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAccountingObjectId)
        }
        val _tmpInventoryRecordStatusId: String? = entity.inventoryRecordStatusId
        if (_tmpInventoryRecordStatusId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInventoryRecordStatusId)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpComment)
        }
        val _tmpBlindInventoryId: String? = entity.blindInventoryId
        if (_tmpBlindInventoryId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBlindInventoryId)
        }
        val _tmpManualInputReasonId: String? = entity.manualInputReasonId
        if (_tmpManualInputReasonId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpManualInputReasonId)
        }
        // Booleans are stored as integers: true binds 1, false binds 0 and null binds NULL. For
        // example, manualInput = false binds 0 at position 8.
        val _tmp: Int?
        val _tmpManualInput: Boolean? = entity.manualInput
        if (_tmpManualInput == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpManualInput) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
        // Dates are bound as the raw Long held by the entity, with no unit conversion in either
        // direction.
        val _tmpReadingDate: Long? = entity.readingDate
        if (_tmpReadingDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpReadingDate)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpUserInserted)
        }
        statement.bindText(14, entity.id)
        // cancel follows the same boolean-to-integer rule as manualInput, at position 15.
        val _tmp_1: Int?
        val _tmpCancel: Boolean? = entity.cancel
        if (_tmpCancel == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpCancel) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_1.toLong())
        }
      }
    }
  }

  /**
   * All records are written in one write transaction, so an exception partway through rolls back
   * the rows already inserted in that call.
   */
  public override suspend fun insertAll(objects: List<BlindInventoryRecordDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBlindInventoryRecordDb.insert(_connection, objects)
  }

  /**
   * This is the single-record form of insertAll and uses the same adapter and the same
   * replace-on-conflict rule.
   */
  public override suspend fun insert(record: BlindInventoryRecordDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBlindInventoryRecordDb.insert(_connection, record)
  }

  /**
   * Returns one record, or null for a missing id.
   */
  public override suspend fun getById(id: String): BlindInventoryRecordDb? {
    // The id filter is combined with LIMIT 1, and the statement below is stepped only once.
    val _sql: String = "SELECT * FROM blind_inventory_record WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so the id goes into slot 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name before stepping. getColumnIndexOrThrow throws
        // when a name is absent from the result, so a missing column fails the call instead of
        // producing a partial entity.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
        val _columnIndexOfInventoryRecordStatusId: Int = getColumnIndexOrThrow(_stmt,
            "inventoryRecordStatusId")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfBlindInventoryId: Int = getColumnIndexOrThrow(_stmt, "blindInventoryId")
        val _columnIndexOfManualInputReasonId: Int = getColumnIndexOrThrow(_stmt,
            "manualInputReasonId")
        val _columnIndexOfManualInput: Int = getColumnIndexOrThrow(_stmt, "manualInput")
        val _columnIndexOfReadingDate: Int = getColumnIndexOrThrow(_stmt, "readingDate")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: BlindInventoryRecordDb?
        if (_stmt.step()) {
          // catalogItemName is read without a null check because the entity field is non-null.
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpAccountingObjectId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
            _tmpAccountingObjectId = null
          } else {
            _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
          }
          val _tmpInventoryRecordStatusId: String?
          if (_stmt.isNull(_columnIndexOfInventoryRecordStatusId)) {
            _tmpInventoryRecordStatusId = null
          } else {
            _tmpInventoryRecordStatusId = _stmt.getText(_columnIndexOfInventoryRecordStatusId)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpBlindInventoryId: String?
          if (_stmt.isNull(_columnIndexOfBlindInventoryId)) {
            _tmpBlindInventoryId = null
          } else {
            _tmpBlindInventoryId = _stmt.getText(_columnIndexOfBlindInventoryId)
          }
          val _tmpManualInputReasonId: String?
          if (_stmt.isNull(_columnIndexOfManualInputReasonId)) {
            _tmpManualInputReasonId = null
          } else {
            _tmpManualInputReasonId = _stmt.getText(_columnIndexOfManualInputReasonId)
          }
          // The stored integer becomes a Boolean: 0 reads as false, any other value reads as true,
          // and NULL reads as null. For example, a stored 2 gives true.
          val _tmpManualInput: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfManualInput)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfManualInput).toInt()
          }
          _tmpManualInput = _tmp?.let { it != 0 }
          val _tmpReadingDate: Long?
          if (_stmt.isNull(_columnIndexOfReadingDate)) {
            _tmpReadingDate = null
          } else {
            _tmpReadingDate = _stmt.getLong(_columnIndexOfReadingDate)
          }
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
          // id is read without a null check, the same as catalogItemName.
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp_1?.let { it != 0 }
          // The constructor order differs from the column order. It runs id, cancel, insertDate,
          // updateDate, catalogItemName, code, userInserted, userUpdated, then the remaining
          // fields, so any change to the entity's constructor must be matched here and in the
          // converter below.
          _result = BlindInventoryRecordDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpAccountingObjectId,_tmpInventoryRecordStatusId,_tmpComment,_tmpBlindInventoryId,_tmpManualInputReasonId,_tmpManualInput,_tmpReadingDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query, such as one from sqlBlindInventoryRecordQuery with isFilterCount
   * false. copyFrom turns it into a RoomRawQuery whose SQL and argument binding are applied to the
   * prepared statement.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<BlindInventoryRecordDb> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The binding function fills the query's placeholders on the prepared statement before the
        // first step.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<BlindInventoryRecordDb> = mutableListOf()
        // Each row is mapped by the tolerant converter, which accepts result sets that lack
        // optional columns. A query with no matching rows returns an empty list.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleUnionSyncImplEntityBlindInventoryRecordDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a query whose first result column is a number, such as sqlBlindInventoryRecordQuery
   * with isFilterCount = true. Only column 0 of the first row is read.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          // When the query returns no row at all, the result is 0 instead of an error.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getById, this looks up columns with getColumnIndex, which returns -1 for a name that is
   * not in the result, so narrower raw projections can still be mapped. Only catalogItemName and
   * id are required. Every other absent column maps to null.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityBlindInventoryRecordDb(statement: SQLiteStatement):
      BlindInventoryRecordDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(statement, "accountingObjectId")
    val _columnIndexOfInventoryRecordStatusId: Int = getColumnIndex(statement,
        "inventoryRecordStatusId")
    val _columnIndexOfComment: Int = getColumnIndex(statement, "comment")
    val _columnIndexOfBlindInventoryId: Int = getColumnIndex(statement, "blindInventoryId")
    val _columnIndexOfManualInputReasonId: Int = getColumnIndex(statement, "manualInputReasonId")
    val _columnIndexOfManualInput: Int = getColumnIndex(statement, "manualInput")
    val _columnIndexOfReadingDate: Int = getColumnIndex(statement, "readingDate")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    // catalogItemName is non-null in the entity, so a missing column throws IllegalStateException
    // through error() instead of reading index -1.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    val _tmpCode: String?
    if ((_columnIndexOfCode == -1) || statement.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = statement.getText(_columnIndexOfCode)
    }
    val _tmpAccountingObjectId: String?
    if ((_columnIndexOfAccountingObjectId == -1) ||
        statement.isNull(_columnIndexOfAccountingObjectId)) {
      _tmpAccountingObjectId = null
    } else {
      _tmpAccountingObjectId = statement.getText(_columnIndexOfAccountingObjectId)
    }
    val _tmpInventoryRecordStatusId: String?
    if ((_columnIndexOfInventoryRecordStatusId == -1) ||
        statement.isNull(_columnIndexOfInventoryRecordStatusId)) {
      _tmpInventoryRecordStatusId = null
    } else {
      _tmpInventoryRecordStatusId = statement.getText(_columnIndexOfInventoryRecordStatusId)
    }
    val _tmpComment: String?
    if ((_columnIndexOfComment == -1) || statement.isNull(_columnIndexOfComment)) {
      _tmpComment = null
    } else {
      _tmpComment = statement.getText(_columnIndexOfComment)
    }
    val _tmpBlindInventoryId: String?
    if ((_columnIndexOfBlindInventoryId == -1) || statement.isNull(_columnIndexOfBlindInventoryId))
        {
      _tmpBlindInventoryId = null
    } else {
      _tmpBlindInventoryId = statement.getText(_columnIndexOfBlindInventoryId)
    }
    val _tmpManualInputReasonId: String?
    if ((_columnIndexOfManualInputReasonId == -1) ||
        statement.isNull(_columnIndexOfManualInputReasonId)) {
      _tmpManualInputReasonId = null
    } else {
      _tmpManualInputReasonId = statement.getText(_columnIndexOfManualInputReasonId)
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
      _tmpManualInput = _tmp?.let { it != 0 }
    }
    val _tmpReadingDate: Long?
    if ((_columnIndexOfReadingDate == -1) || statement.isNull(_columnIndexOfReadingDate)) {
      _tmpReadingDate = null
    } else {
      _tmpReadingDate = statement.getLong(_columnIndexOfReadingDate)
    }
    val _tmpInsertDate: Long?
    if ((_columnIndexOfInsertDate == -1) || statement.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if ((_columnIndexOfUpdateDate == -1) || statement.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if ((_columnIndexOfUserUpdated == -1) || statement.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if ((_columnIndexOfUserInserted == -1) || statement.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
    }
    // id is required in the same way as catalogItemName. A result without an id column cannot be
    // turned into an entity.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    val _tmpId: String
    _tmpId = statement.getText(_columnIndexOfId)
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
    // Uses the same constructor argument order as getById.
    return BlindInventoryRecordDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpAccountingObjectId,_tmpInventoryRecordStatusId,_tmpComment,_tmpBlindInventoryId,_tmpManualInputReasonId,_tmpManualInput,_tmpReadingDate)
  }

  /**
   * The list is empty because every field is bound and read directly as String, Long or an
   * integer-backed Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
