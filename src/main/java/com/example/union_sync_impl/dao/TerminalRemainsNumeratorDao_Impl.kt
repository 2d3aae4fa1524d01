/*
 * Stores and reads rows of the terminal_remains_numerator table through Room's SQLite connection
 * API. Every method hands its work to performSuspending or performBlocking on the shared __db,
 * which supplies a connection; the read-only and transaction flags decide how it is used. Writes
 * go through two prebuilt adapters that bind entity fields to positional parameters. Reads map
 * result columns back to TerminalRemainsNumeratorDb, either with strict column lookups or with the
 * tolerant converter used for caller-supplied raw queries.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.TerminalRemainsNumeratorActualUpdate
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorDb

import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary")
public class TerminalRemainsNumeratorDao_Impl : TerminalRemainsNumeratorDao {
  /**
   * Database that provides every connection; all DAO calls run against it.
   */
  private val __db: RoomDatabase

  /**
   * Adapter built once in the constructor and reused by both insert methods.
   */
  private val __insertAdapterOfTerminalRemainsNumeratorDb: EntityInsertAdapter<TerminalRemainsNumeratorDb>

  private val __updateAdapterOfTerminalRemainsNumeratorActualUpdate: EntityDeleteOrUpdateAdapter<TerminalRemainsNumeratorActualUpdate>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfTerminalRemainsNumeratorDb = object : EntityInsertAdapter<TerminalRemainsNumeratorDb>() {
      // OR REPLACE makes a row that clashes on a unique key overwrite the existing row, so
      // inserting a known id acts as an upsert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `terminal_remains_numerator` (`terminalPrefix`,`terminalId`,`actualNumber`,`remainsId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TerminalRemainsNumeratorDb) {
        // Bind indexes 1 to 10 must follow the column order in the INSERT text above; id is bound
        // at 9 even though it is the entity's first constructor argument.
        statement.bindLong(1, entity.terminalPrefix.toLong())
        statement.bindText(2, entity.terminalId)
        statement.bindLong(3, entity.actualNumber.toLong())
        statement.bindText(4, entity.remainsId)
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserInserted)
        }
        statement.bindText(9, entity.id)
        val _tmpCancel: Boolean? = entity.cancel
        // SQLite has no boolean type, so cancel is stored as 1 for true, 0 for false and NULL when
        // unset.
        val _tmp: Int? = if (_tmpCancel == null) null else if (_tmpCancel) 1 else 0
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
    this.__updateAdapterOfTerminalRemainsNumeratorActualUpdate = object : EntityDeleteOrUpdateAdapter<TerminalRemainsNumeratorActualUpdate>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `terminal_remains_numerator` SET `id` = ?,`actualNumber` = ?,`updateDate` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TerminalRemainsNumeratorActualUpdate) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.actualNumber.toLong())
        statement.bindLong(3, entity.updateDate)
        statement.bindText(4, entity.id)
      }
    }
  }

  /**
   * Flags false, true mean a writable connection inside a transaction, so the whole list is
   * inserted atomically and one failure keeps all of it out.
   */
  public override suspend fun insertAll(list: List<TerminalRemainsNumeratorDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTerminalRemainsNumeratorDb.insert(_connection, list)
  }

  public override suspend fun insert(numerator: TerminalRemainsNumeratorDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTerminalRemainsNumeratorDb.insert(_connection, numerator)
  }

  /**
   * The adapter returns the number of changed rows, which is dropped here; an id with no matching
   * row updates nothing and raises no error.
   */
  public override suspend fun update(update: TerminalRemainsNumeratorActualUpdate) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfTerminalRemainsNumeratorActualUpdate.handle(_connection, update)
    }
  }

  /**
   * Filters on remainsId, not on the id primary key. LIMIT 1 returns the first match when several
   * rows share a remainsId, and null when none match.
   */
  public override suspend fun getRemainNumeratorById(id: String): TerminalRemainsNumeratorDb? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM terminal_remains_numerator WHERE remainsId = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Unlike entityStatementConverter, these lookups throw when a column is absent, which cannot
      // happen with SELECT * on this table.
      val _columnIndexOfTerminalPrefix: Int = getColumnIndexOrThrow(_stmt, "terminalPrefix")
      val _columnIndexOfTerminalId: Int = getColumnIndexOrThrow(_stmt, "terminalId")
      val _columnIndexOfActualNumber: Int = getColumnIndexOrThrow(_stmt, "actualNumber")
      val _columnIndexOfRemainsId: Int = getColumnIndexOrThrow(_stmt, "remainsId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: TerminalRemainsNumeratorDb?
      if (_stmt.step()) {
        val _tmpTerminalPrefix: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits of values outside the Int range.
        _tmpTerminalPrefix = _stmt.getLong(_columnIndexOfTerminalPrefix).toInt()
        val _tmpTerminalId: String
        _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        val _tmpActualNumber: Int
        _tmpActualNumber = _stmt.getLong(_columnIndexOfActualNumber).toInt()
        val _tmpRemainsId: String
        _tmpRemainsId = _stmt.getText(_columnIndexOfRemainsId)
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
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfCancel)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        // Any nonzero stored value maps to true, for example 2 becomes true and 0 becomes false;
        // NULL stays null.
        _tmpCancel = _tmp?.let { it -> it != 0 }
        // Constructor order differs from column order: id comes first and userInserted comes
        // before userUpdated, so the arguments must not be reordered to match the SELECT.
        _result = TerminalRemainsNumeratorDb(_tmpId,_tmpTerminalPrefix,_tmpTerminalId,_tmpActualNumber,_tmpRemainsId,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCancel)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun getAllRemainsNumerators(query: SupportSQLiteQuery): List<TerminalRemainsNumeratorDb> {
    // Copies the caller's SQL and bound arguments into Room's raw query, so later changes to the
    // original query object do not affect this call.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<TerminalRemainsNumeratorDb> = mutableListOf()
        while (_stmt.step()) {
          // Raw queries may project any subset of columns, so each row goes through the tolerant
          // converter.
          _result.add(_stmt.entityStatementConverter())
        }
        _result
      }
    }
  }

  /**
   * Not a suspend function: it blocks the calling thread until the count query finishes.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          // Reads only column 0 of the first row, so the query should return a single numeric
          // value such as COUNT(*); an empty result yields 0.
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      }
    }
  }

  /**
   * Maps the current row of any projection. A missing column is found as index -1 and is handled
   * by kind: a non-null Int becomes 0, a nullable field becomes null, and a non-null String throws
   * IllegalStateException.
   */
  private fun SQLiteStatement.entityStatementConverter(): TerminalRemainsNumeratorDb {
    val _columnIndexOfTerminalPrefix: Int = getColumnIndex(this, "terminalPrefix")
    val _columnIndexOfTerminalId: Int = getColumnIndex(this, "terminalId")
    val _columnIndexOfActualNumber: Int = getColumnIndex(this, "actualNumber")
    val _columnIndexOfRemainsId: Int = getColumnIndex(this, "remainsId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(this, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(this, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(this, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(this, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(this, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(this, "cancel")
    val _entity: TerminalRemainsNumeratorDb
    val _tmpTerminalPrefix: Int
    // For example, a query selecting only id, terminalId and remainsId yields terminalPrefix 0 and
    // actualNumber 0.
    if (_columnIndexOfTerminalPrefix == -1) {
      _tmpTerminalPrefix = 0
    } else {
      _tmpTerminalPrefix = getLong(_columnIndexOfTerminalPrefix).toInt()
    }
    val _tmpTerminalId: String
    if (_columnIndexOfTerminalId == -1) {
      error("Missing column 'terminalId' for a NON-NULL value, column not found in result.")
    } else {
      _tmpTerminalId = getText(_columnIndexOfTerminalId)
    }
    val _tmpActualNumber: Int
    if (_columnIndexOfActualNumber == -1) {
      _tmpActualNumber = 0
    } else {
      _tmpActualNumber = getLong(_columnIndexOfActualNumber).toInt()
    }
    val _tmpRemainsId: String
    if (_columnIndexOfRemainsId == -1) {
      error("Missing column 'remainsId' for a NON-NULL value, column not found in result.")
    } else {
      _tmpRemainsId = getText(_columnIndexOfRemainsId)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = getText(_columnIndexOfUserInserted)
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = getLong(_columnIndexOfCancel).toInt()
      }
      // Uses the same nonzero-is-true rule as getRemainNumeratorById, so both read paths decode
      // cancel the same way.
      _tmpCancel = _tmp?.let { it -> it != 0 }
    }
    _entity = TerminalRemainsNumeratorDb(_tmpId,_tmpTerminalPrefix,_tmpTerminalId,_tmpActualNumber,_tmpRemainsId,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCancel)
    return _entity
  }

  public companion object {
    /**
     * The entity's fields are all Int, Long, String or Boolean, which need no custom type
     * converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
