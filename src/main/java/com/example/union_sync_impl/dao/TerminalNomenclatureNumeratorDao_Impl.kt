/*
 * Implements TerminalNomenclatureNumeratorDao over a RoomDatabase: writes run through two
 * statement adapters built once in init, and reads prepare SQL on a connection taken from
 * performSuspending or performBlocking, then map rows to TerminalNomenclatureNumeratorDb. Inserts
 * use INSERT OR REPLACE, so a conflicting row is replaced rather than rejected. The update
 * rewrites only id, actualNumber and updateDate for the row matched by id. The raw-query reads
 * copy the caller's SupportSQLiteQuery into a RoomRawQuery, bind its arguments and map each row
 * with a converter that fills defaults for absent columns. Every prepared statement is closed in a
 * finally block, even when mapping throws.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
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

import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorActualUpdate
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorDb

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class TerminalNomenclatureNumeratorDao_Impl(
  __db: RoomDatabase,
) : TerminalNomenclatureNumeratorDao {
  /**
   * Source of the connections used by every DAO method below.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll, so both use the same REPLACE semantics and column order.
   */
  private val __insertAdapterOfTerminalNomenclatureNumeratorDb:
      EntityInsertAdapter<TerminalNomenclatureNumeratorDb>

  /**
   * Binds only the fields of TerminalNomenclatureNumeratorActualUpdate, so an update leaves the
   * other columns of the row unchanged.
   */
  private val __updateAdapterOfTerminalNomenclatureNumeratorActualUpdateAsTerminalNomenclatureNumeratorDb:
      EntityDeleteOrUpdateAdapter<TerminalNomenclatureNumeratorActualUpdate>

  init {
    this.__db = __db
    this.__insertAdapterOfTerminalNomenclatureNumeratorDb = object :
        EntityInsertAdapter<TerminalNomenclatureNumeratorDb>() {
      // On a uniqueness or primary key conflict, the existing row is deleted and the new one is
      // written. Calling insert twice with the same key therefore leaves one row holding the
      // second call's values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `terminal_nomenclature_numerator` (`terminalPrefix`,`terminalId`,`actualNumber`,`nomenclatureId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 10 follow the column list in createQuery, so a new column must be added
      // to both in the same position. Int fields are widened to Long because SQLite integers are
      // bound as Long.
      protected override fun bind(statement: SQLiteStatement,
          entity: TerminalNomenclatureNumeratorDb) {
        statement.bindLong(1, entity.terminalPrefix.toLong())
        statement.bindText(2, entity.terminalId)
        statement.bindLong(3, entity.actualNumber.toLong())
        statement.bindText(4, entity.nomenclatureId)
        // Each nullable column binds NULL when the entity value is null, rather than a sentinel
        // value.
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
        // Stores the Boolean? as 1, 0 or NULL; true becomes 1, false becomes 0 and null stays
        // NULL. The readers below turn any nonzero value back into true.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
    this.__updateAdapterOfTerminalNomenclatureNumeratorActualUpdateAsTerminalNomenclatureNumeratorDb =
        object : EntityDeleteOrUpdateAdapter<TerminalNomenclatureNumeratorActualUpdate>() {
      // SET id uses the same value as the WHERE clause, so the row keeps its id. If no row has
      // that id, nothing changes and no error is raised.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `terminal_nomenclature_numerator` SET `id` = ?,`actualNumber` = ?,`updateDate` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: TerminalNomenclatureNumeratorActualUpdate) {
        // entity.id is bound twice: position 1 feeds SET and position 4 feeds WHERE.
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.actualNumber.toLong())
        // Has no null branch, so every update writes a concrete updateDate.
        statement.bindLong(3, entity.updateDate)
        statement.bindText(4, entity.id)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction, so the whole list is written in one call.
   */
  public override suspend fun insertAll(list: List<TerminalNomenclatureNumeratorDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTerminalNomenclatureNumeratorDb.insert(_connection, list)
  }

  public override suspend fun insert(numerator: TerminalNomenclatureNumeratorDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTerminalNomenclatureNumeratorDb.insert(_connection, numerator)
  }

  /**
   * handle yields the number of changed rows, but this method returns Unit, so the caller cannot
   * tell whether any row matched.
   */
  public override suspend fun update(update: TerminalNomenclatureNumeratorActualUpdate): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTerminalNomenclatureNumeratorActualUpdateAsTerminalNomenclatureNumeratorDb.handle(_connection,
        update)
  }

  /**
   * Matches on nomenclatureId, not on the row id. LIMIT 1 returns only the first match, and the
   * result is null when nothing matches. The connection is read-only and no transaction is opened.
   */
  public override suspend fun getNomenclatureNumeratorById(id: String): TerminalNomenclatureNumeratorDb? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM terminal_nomenclature_numerator WHERE nomenclatureId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // The SQL is a fixed SELECT *, so every column is expected to be present. A missing column
      // throws here instead of being defaulted as in the converter below.
      val _columnIndexOfTerminalPrefix: Int = getColumnIndexOrThrow(_stmt, "terminalPrefix")
      val _columnIndexOfTerminalId: Int = getColumnIndexOrThrow(_stmt, "terminalId")
      val _columnIndexOfActualNumber: Int = getColumnIndexOrThrow(_stmt, "actualNumber")
      val _columnIndexOfNomenclatureId: Int = getColumnIndexOrThrow(_stmt, "nomenclatureId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: TerminalNomenclatureNumeratorDb?
      if (_stmt.step()) {
        val _tmpTerminalPrefix: Int
        // Stored as a 64-bit integer and narrowed to Int; a value outside Int range would wrap
        // around.
        _tmpTerminalPrefix = _stmt.getLong(_columnIndexOfTerminalPrefix).toInt()
        val _tmpTerminalId: String
        _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        val _tmpActualNumber: Int
        _tmpActualNumber = _stmt.getLong(_columnIndexOfActualNumber).toInt()
        val _tmpNomenclatureId: String
        _tmpNomenclatureId = _stmt.getText(_columnIndexOfNomenclatureId)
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
        // Any nonzero stored value reads as true; for example, 2 becomes true and 0 becomes false.
        _tmpCancel = _tmp?.let { it != 0 }
        _result =
            TerminalNomenclatureNumeratorDb(terminalPrefix = _tmpTerminalPrefix,
            terminalId = _tmpTerminalId, actualNumber = _tmpActualNumber, nomenclatureId =
            _tmpNomenclatureId, insertDate = _tmpInsertDate, updateDate = _tmpUpdateDate,
            userUpdated = _tmpUserUpdated, userInserted = _tmpUserInserted, id = _tmpId, cancel =
            _tmpCancel)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAllNomenclatureNumerators(query: SupportSQLiteQuery):
      List<TerminalNomenclatureNumeratorDb> {
    // The SQL text and the argument binder are captured before the connection block, which binds
    // them later inside it.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's query arguments to the freshly prepared statement.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<TerminalNomenclatureNumeratorDb> = mutableListOf()
        // Each row is mapped through the tolerant converter. A query that matches no rows yields
        // an empty list, not null.
        while (_stmt.step()) {
          val _item: TerminalNomenclatureNumeratorDb =
              __entityStatementConverter_comExampleUnionSyncImplEntityTerminalNomenclatureNumeratorDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other reads, this one is not suspend, so it blocks the calling thread. It reads
   * column 0 of the first row, so the query must put the count first, as the COUNT(*) form of
   * sqlTerminalNomenclatureNumeratorQuery does. It returns 0 when the query produces no row.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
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

  private
      /**
       * Resolves column positions by name for each row, so a raw query may select only some of the
       * columns. Missing Int columns become 0, missing nullable columns become null, and missing
       * non-null String columns (terminalId, nomenclatureId, id) throw IllegalStateException
       * through error(). For example, SELECT id, terminalId, nomenclatureId maps to terminalPrefix
       * 0, actualNumber 0, and null dates, users and cancel.
       */
      fun __entityStatementConverter_comExampleUnionSyncImplEntityTerminalNomenclatureNumeratorDb(_stmt:
      SQLiteStatement): TerminalNomenclatureNumeratorDb {
    val _columnIndexOfTerminalPrefix: Int = getColumnIndex(_stmt, "terminalPrefix")
    val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "terminalId")
    val _columnIndexOfActualNumber: Int = getColumnIndex(_stmt, "actualNumber")
    val _columnIndexOfNomenclatureId: Int = getColumnIndex(_stmt, "nomenclatureId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _tmpTerminalPrefix: Int
    if (_columnIndexOfTerminalPrefix == -1) {
      _tmpTerminalPrefix = 0
    } else {
      _tmpTerminalPrefix = _stmt.getLong(_columnIndexOfTerminalPrefix).toInt()
    }
    val _tmpTerminalId: String
    if (_columnIndexOfTerminalId == -1) {
      error("Missing column 'terminalId' for a NON-NULL value, column not found in result.")
    } else {
      _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
    }
    val _tmpActualNumber: Int
    if (_columnIndexOfActualNumber == -1) {
      _tmpActualNumber = 0
    } else {
      _tmpActualNumber = _stmt.getLong(_columnIndexOfActualNumber).toInt()
    }
    val _tmpNomenclatureId: String
    if (_columnIndexOfNomenclatureId == -1) {
      error("Missing column 'nomenclatureId' for a NON-NULL value, column not found in result.")
    } else {
      _tmpNomenclatureId = _stmt.getText(_columnIndexOfNomenclatureId)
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
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (_stmt.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    return TerminalNomenclatureNumeratorDb(terminalPrefix = _tmpTerminalPrefix, terminalId =
        _tmpTerminalId, actualNumber = _tmpActualNumber, nomenclatureId = _tmpNomenclatureId,
        insertDate = _tmpInsertDate, updateDate = _tmpUpdateDate, userUpdated = _tmpUserUpdated,
        userInserted = _tmpUserInserted, id = _tmpId, cancel = _tmpCancel)
  }

  public companion object {
    /**
     * Returns an empty list because every field maps directly to an SQLite integer or text value
     * without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
