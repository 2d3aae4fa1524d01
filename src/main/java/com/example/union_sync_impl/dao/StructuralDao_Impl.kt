/*
 * Stores rows of the SQLite `structural` table and reads them back through Room, turning each
 * StructuralDb into twelve bound parameters on write and each result row back into a StructuralDb
 * on read. Both insertAll overloads share one insert adapter, whose statement replaces any row
 * that conflicts on a unique key. Three suspending reads each prepare their own statement, bind
 * one nullable key with `is ?` and find columns by name. The raw-query read runs blocking and
 * hands each row to a private converter that accepts missing nullable columns. Booleans are stored
 * as 0/1 integers and read back with any nonzero value as true.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.structural.StructuralDb
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class StructuralDao_Impl(
  private val __db: RoomDatabase,
) : StructuralDao {
  /**
   * Single adapter reused by both insertAll overloads, so the SQL text and the bind order are
   * defined once. With INSERT OR REPLACE, SQLite deletes an existing row that clashes on the
   * primary key or a unique constraint and then writes the new one, so re-inserting a record
   * overwrites it instead of failing.
   */
  private val __insertAdapterOfStructuralDb: EntityInsertAdapter<StructuralDb> = object :
      EntityInsertAdapter<StructuralDb>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `structural` (`catalogItemName`,`parentId`,`name`,`balanceUnitId`,`branch`,`fullCode`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter numbers 1 to 12 follow the column list in createQuery, not the StructuralDb
    // constructor order. That is why id is bound at 11. Changing the column list without
    // renumbering these binds would write values into the wrong columns. catalogItemName, name and
    // id are bound without a null check because the entity holds them as non-null.
    protected override fun bind(statement: SQLiteStatement, entity: StructuralDb) {
      statement.bindText(1, entity.catalogItemName)
      val _tmpParentId: String? = entity.parentId
      if (_tmpParentId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpParentId)
      }
      statement.bindText(3, entity.name)
      val _tmpBalanceUnitId: String? = entity.balanceUnitId
      if (_tmpBalanceUnitId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpBalanceUnitId)
      }
      // A Boolean? is stored as 1, 0 or SQL NULL, so all three states survive. For example, branch
      // = true binds 1, false binds 0, and null binds NULL.
      val _tmp: Int? = entity.branch?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmp.toLong())
      }
      val _tmpFullCode: String? = entity.fullCode
      if (_tmpFullCode == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpFullCode)
      }
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpUserInserted)
      }
      statement.bindText(11, entity.id)
      // cancel is encoded the same way as branch. The readers below depend on this encoding when
      // they turn the integer back into a Boolean.
      val _tmp_1: Int? = entity.cancel?.let { if (it) 1 else 0 }
      if (_tmp_1 == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp_1.toLong())
      }
    }
  }

  /**
   * The flags passed to performSuspending are not read-only and in a transaction, so the whole
   * array is written or none of it is if one row fails. An empty array writes nothing.
   */
  public override suspend fun insertAll(structuralDbs: Array<StructuralDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStructuralDb.insert(_connection, structuralDbs)
  }

  /**
   * Same transactional write as the array overload, taking a List. Both overloads rely on the
   * shared adapter, so they bind rows identically.
   */
  public override suspend fun insertAll(structuralDbs: List<StructuralDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStructuralDb.insert(_connection, structuralDbs)
  }

  /**
   * Returns the rows directly under parentId that are not cancelled. The `is ?` comparison treats
   * NULL as equal to NULL, so passing null returns the rows that have no parent.
   */
  public override suspend fun getAll(parentId: String?): List<StructuralDb> {
    // The cancel filter drops rows flagged as cancelled. It also drops rows whose cancel is NULL,
    // because in SQL a comparison with NULL never yields true.
    val _sql: String = "SELECT * FROM structural WHERE parentId is ? AND cancel!=\"1\""
    // The flags mean read-only and no explicit transaction. The block runs on the connection Room
    // lends for the duration of the call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when a getter or a column lookup
      // throws, so the statement is not left open on the connection.
      try {
        if (parentId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, parentId)
        }
        // Column positions are looked up by name once, before any row is read.
        // getColumnIndexOrThrow fails at once if the SELECT lacks a column, whereas the raw-query
        // converter below tolerates missing columns.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBalanceUnitId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitId")
        val _columnIndexOfBranch: Int = getColumnIndexOrThrow(_stmt, "branch")
        val _columnIndexOfFullCode: Int = getColumnIndexOrThrow(_stmt, "fullCode")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<StructuralDb> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, so an empty
        // match gives an empty list, not null.
        while (_stmt.step()) {
          val _item: StructuralDb
          val _tmpCatalogItemName: String
          // catalogItemName, name and id are read with no isNull check because StructuralDb
          // declares them non-null.
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBalanceUnitId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitId)) {
            _tmpBalanceUnitId = null
          } else {
            _tmpBalanceUnitId = _stmt.getText(_columnIndexOfBalanceUnitId)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBranch)) {
            _tmp = null
          } else {
            // The integer is narrowed to Int and then compared with zero on the next line. For
            // example, a stored 0 reads as false, a stored 1 or 2 reads as true, and NULL stays
            // null.
            _tmp = _stmt.getLong(_columnIndexOfBranch).toInt()
          }
          val _tmpBranch: Boolean?
          _tmpBranch = _tmp?.let { it != 0 }
          val _tmpFullCode: String?
          if (_stmt.isNull(_columnIndexOfFullCode)) {
            _tmpFullCode = null
          } else {
            _tmpFullCode = _stmt.getText(_columnIndexOfFullCode)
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
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          val _tmpCancel: Boolean?
          _tmpCancel = _tmp_1?.let { it != 0 }
          // The constructor order differs from the column order. id and cancel come first, and
          // userInserted comes before userUpdated. The last two are both String?, so swapping them
          // here would compile and silently exchange the two values.
          _item = StructuralDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpParentId,_tmpName,_tmpBalanceUnitId,_tmpBranch,_tmpFullCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by id. Because of `is ?`, a null id matches a row whose id column is NULL,
   * not no row at all.
   */
  public override suspend fun getStructuralById(id: String?): StructuralDb? {
    val _sql: String = "SELECT * FROM structural WHERE id is ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (id == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, id)
        }
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBalanceUnitId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitId")
        val _columnIndexOfBranch: Int = getColumnIndexOrThrow(_stmt, "branch")
        val _columnIndexOfFullCode: Int = getColumnIndexOrThrow(_stmt, "fullCode")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: StructuralDb?
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBalanceUnitId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitId)) {
            _tmpBalanceUnitId = null
          } else {
            _tmpBalanceUnitId = _stmt.getText(_columnIndexOfBalanceUnitId)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBranch)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBranch).toInt()
          }
          val _tmpBranch: Boolean?
          _tmpBranch = _tmp?.let { it != 0 }
          val _tmpFullCode: String?
          if (_stmt.isNull(_columnIndexOfFullCode)) {
            _tmpFullCode = null
          } else {
            _tmpFullCode = _stmt.getText(_columnIndexOfFullCode)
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
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          val _tmpCancel: Boolean?
          _tmpCancel = _tmp_1?.let { it != 0 }
          // Same constructor argument order as the list readers. Any change to StructuralDb
          // parameters must be mirrored in all four places that build one.
          _result = StructuralDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpParentId,_tmpName,_tmpBalanceUnitId,_tmpBranch,_tmpFullCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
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
   * Same parent lookup as getAll but without the cancel filter, so cancelled rows and rows with
   * NULL cancel are included. Only direct children whose parentId equals the argument are
   * returned; deeper descendants are not followed.
   */
  public override suspend fun getOneLevelDaughterStructuralsByParentId(parentId: String?):
      List<StructuralDb> {
    val _sql: String = "SELECT * FROM structural WHERE parentId is ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (parentId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, parentId)
        }
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBalanceUnitId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitId")
        val _columnIndexOfBranch: Int = getColumnIndexOrThrow(_stmt, "branch")
        val _columnIndexOfFullCode: Int = getColumnIndexOrThrow(_stmt, "fullCode")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<StructuralDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: StructuralDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBalanceUnitId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitId)) {
            _tmpBalanceUnitId = null
          } else {
            _tmpBalanceUnitId = _stmt.getText(_columnIndexOfBalanceUnitId)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBranch)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBranch).toInt()
          }
          val _tmpBranch: Boolean?
          _tmpBranch = _tmp?.let { it != 0 }
          val _tmpFullCode: String?
          if (_stmt.isNull(_columnIndexOfFullCode)) {
            _tmpFullCode = null
          } else {
            _tmpFullCode = _stmt.getText(_columnIndexOfFullCode)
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
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          val _tmpCancel: Boolean?
          _tmpCancel = _tmp_1?.let { it != 0 }
          _item = StructuralDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpParentId,_tmpName,_tmpBalanceUnitId,_tmpBranch,_tmpFullCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs caller-built SQL. The method is not suspending and uses performBlocking, so it blocks the
   * calling thread until the rows are read. The read-only flag is set, and results are mapped by
   * column name, so the SELECT can return any subset of columns as long as catalogItemName, name
   * and id are present.
   */
  public override fun getStructuralsByParentId(query: SupportSQLiteQuery): List<StructuralDb> {
    // copyFrom copies the SQL and arguments of the SupportSQLiteQuery into a RoomRawQuery. Its sql
    // and binding function are then used against the connection's own statement.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _internalQuery: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_internalQuery)
      try {
        // The caller's arguments must be bound before the first step(), because stepping executes
        // the statement with whatever values are bound at that point.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<StructuralDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: StructuralDb
          // Each row goes through the converter, which repeats its column-name lookups for every
          // row rather than once per query.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityStructuralStructuralDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private
      /**
       * Finds each column with getColumnIndex, which returns -1 when the result lacks it. For the
       * non-null fields, a missing column raises IllegalStateException through error(). Nullable
       * fields become null when their column is missing or holds NULL. For example, SELECT id,
       * name, catalogItemName FROM structural yields objects with every other field null.
       */
      fun __entityStatementConverter_comExampleUnionSyncImplEntityStructuralStructuralDb(statement: SQLiteStatement):
      StructuralDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfParentId: Int = getColumnIndex(statement, "parentId")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfBalanceUnitId: Int = getColumnIndex(statement, "balanceUnitId")
    val _columnIndexOfBranch: Int = getColumnIndex(statement, "branch")
    val _columnIndexOfFullCode: Int = getColumnIndex(statement, "fullCode")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: StructuralDb
    val _tmpCatalogItemName: String
    // catalogItemName, name and id have no fallback value, so a missing column stops the mapping
    // instead of producing a partial object.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpParentId: String?
    if (_columnIndexOfParentId == -1 || statement.isNull(_columnIndexOfParentId)) {
      _tmpParentId = null
    } else {
      _tmpParentId = statement.getText(_columnIndexOfParentId)
    }
    val _tmpName: String
    if (_columnIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    } else {
      _tmpName = statement.getText(_columnIndexOfName)
    }
    val _tmpBalanceUnitId: String?
    if (_columnIndexOfBalanceUnitId == -1 || statement.isNull(_columnIndexOfBalanceUnitId)) {
      _tmpBalanceUnitId = null
    } else {
      _tmpBalanceUnitId = statement.getText(_columnIndexOfBalanceUnitId)
    }
    val _tmpBranch: Boolean?
    if (_columnIndexOfBranch == -1) {
      _tmpBranch = null
    } else {
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfBranch)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfBranch).toInt()
      }
      _tmpBranch = _tmp?.let { it != 0 }
    }
    val _tmpFullCode: String?
    if (_columnIndexOfFullCode == -1 || statement.isNull(_columnIndexOfFullCode)) {
      _tmpFullCode = null
    } else {
      _tmpFullCode = statement.getText(_columnIndexOfFullCode)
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
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = statement.getText(_columnIndexOfId)
    }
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
    // Uses the same constructor order as the other readers: id and cancel first, then userInserted
    // before userUpdated.
    _result = StructuralDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpParentId,_tmpName,_tmpBalanceUnitId,_tmpBranch,_tmpFullCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
    return _result
  }

  public companion object {
    /**
     * The list is empty because every column is mapped inline as text, long or 0/1 boolean, so the
     * database needs no extra type converters for this access class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
