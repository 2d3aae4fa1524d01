/*
 * Maps `CounterpartyDb` objects to and from rows of the `counterparty` table through Room's
 * connection-based API. Writes go through one insert adapter that binds 13 placeholders in column
 * order inside a write transaction. Reads come in two forms. A keyed lookup resolves column
 * positions strictly and returns at most one row. A caller-supplied raw query is decoded row by
 * row by a lenient converter that tolerates absent columns. Every prepared statement is closed in
 * a `finally` block, so a failed read does not leak it.
 */
package com.example.union_sync_impl.dao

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

import com.example.union_sync_impl.entity.CounterpartyDb

import kotlin.reflect.KClass

public class CounterpartyDao_Impl(
  __db: RoomDatabase,
) : CounterpartyDao {
  /**
   * Database handle shared by the insert adapter calls and both queries; each operation borrows a
   * connection from it through `performSuspending` or `performBlocking`.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Built once per DAO and reused for every insert. `INSERT OR REPLACE` means a row that collides
   * on a unique constraint is deleted and rewritten rather than causing a failure.
   */
  private val __insertAdapterOfCounterpartyDb: EntityInsertAdapter<CounterpartyDb> = object :
      EntityInsertAdapter<CounterpartyDb>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `counterparty` (`catalogItemName`,`name`,`actualAddress`,`legalAddress`,`inn`,`kpp`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder numbers follow the column list in `createQuery` exactly, so adding or reordering
    // a column means changing both the SQL string and every index here together.
    protected override fun bind(statement: SQLiteStatement, entity: CounterpartyDb) {
      // `catalogItemName` is bound without a null check because the entity field is non-null; the
      // same holds for `id` at position 12.
      statement.bindText(1, entity.catalogItemName)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpActualAddress: String? = entity.actualAddress
      if (_tmpActualAddress == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpActualAddress)
      }
      val _tmpLegalAddress: String? = entity.legalAddress
      if (_tmpLegalAddress == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLegalAddress)
      }
      val _tmpInn: String? = entity.inn
      if (_tmpInn == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpInn)
      }
      val _tmpKpp: String? = entity.kpp
      if (_tmpKpp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpKpp)
      }
      val _tmpCode: String? = entity.code
      if (_tmpCode == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpCode)
      }
      // Dates are stored as integer values and bound with `bindLong`, and a null date becomes SQL
      // NULL.
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpUserInserted)
      }
      statement.bindText(12, entity.id)
      val _tmpCancel: Boolean? = entity.cancel
      // The nullable flag is stored as an integer with three states: true binds 1, false binds 0,
      // and null binds NULL, so "unknown" stays distinct from false.
      val _tmp: Int? = _tmpCancel?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmp.toLong())
      }
    }
  }

  /**
   * Runs writable and inside a transaction (`isReadOnly = false`, `inTransaction = true`), so the
   * whole list is inserted together rather than leaving a partial batch. An empty list simply
   * inserts nothing.
   */
  public override suspend fun insertAll(organizations: List<CounterpartyDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCounterpartyDb.insert(_connection, organizations)
  }

  /**
   * Suspending read-only lookup without a transaction. It returns null when no row has the given
   * id, and `LIMIT 1` keeps it to a single row even if several match.
   */
  public override suspend fun getById(id: String): CounterpartyDb? {
    val _sql: String = "SELECT * FROM counterparty WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as a parameter, not concatenated into the SQL, so its content cannot
        // alter the query.
        _stmt.bindText(_argIndex, id)
        // Column positions are resolved by name before stepping, and `getColumnIndexOrThrow` fails
        // at once if the table lacks a column. That is acceptable here because `SELECT *` on this
        // table should return all 13 columns.
        val _columnIndexOfCatalogItemName: Int =
            getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfActualAddress: Int = getColumnIndexOrThrow(_stmt, "actualAddress")
        val _columnIndexOfLegalAddress: Int = getColumnIndexOrThrow(_stmt, "legalAddress")
        val _columnIndexOfInn: Int = getColumnIndexOrThrow(_stmt, "inn")
        val _columnIndexOfKpp: Int = getColumnIndexOrThrow(_stmt, "kpp")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: CounterpartyDb?
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpActualAddress: String?
          if (_stmt.isNull(_columnIndexOfActualAddress)) {
            _tmpActualAddress = null
          } else {
            _tmpActualAddress = _stmt.getText(_columnIndexOfActualAddress)
          }
          val _tmpLegalAddress: String?
          if (_stmt.isNull(_columnIndexOfLegalAddress)) {
            _tmpLegalAddress = null
          } else {
            _tmpLegalAddress = _stmt.getText(_columnIndexOfLegalAddress)
          }
          val _tmpInn: String?
          if (_stmt.isNull(_columnIndexOfInn)) {
            _tmpInn = null
          } else {
            _tmpInn = _stmt.getText(_columnIndexOfInn)
          }
          val _tmpKpp: String?
          if (_stmt.isNull(_columnIndexOfKpp)) {
            _tmpKpp = null
          } else {
            _tmpKpp = _stmt.getText(_columnIndexOfKpp)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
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
          val _tmpCancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            // Any nonzero stored value reads back as true, so a stored 5 becomes true, 0 becomes
            // false, and NULL stays null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          // Constructor arguments are positional and in a different order from the table columns:
          // `id` and `cancel` come first, and `userInserted` precedes `userUpdated`. Keep this
          // order in step with `CounterpartyDb`'s constructor, not with the SQL.
          _result =
              CounterpartyDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpName,_tmpActualAddress,_tmpLegalAddress,_tmpInn,_tmpKpp,_tmpCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in `finally` releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs an arbitrary caller-built query on the current thread, read-only and outside a
   * transaction, and collects every returned row. If nothing matches, the result is an empty list
   * rather than null.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<CounterpartyDb> {
    // Copies the support query into Room's raw form so that its SQL text and argument binding can
    // be applied to the new statement API.
    val _sqiQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _sqiQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's arguments to the prepared statement; this must happen before the
        // first `step()`.
        _sqiQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<CounterpartyDb> = mutableListOf<CounterpartyDb>()
        while (_stmt.step()) {
          val _item: CounterpartyDb
          _item = __convertCursorToCounterpartyDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Decodes the current row of an already-stepped statement. It looks up column positions per
   * call, so it works for projections that select only some columns.
   */
  private fun __convertCursorToCounterpartyDb(_stmt: SQLiteStatement): CounterpartyDb {
    // `getColumnIndex` returns -1 for a column absent from the result instead of throwing. Each
    // field below checks for that value first.
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
    val _columnIndexOfActualAddress: Int = getColumnIndex(_stmt, "actualAddress")
    val _columnIndexOfLegalAddress: Int = getColumnIndex(_stmt, "legalAddress")
    val _columnIndexOfInn: Int = getColumnIndex(_stmt, "inn")
    val _columnIndexOfKpp: Int = getColumnIndex(_stmt, "kpp")
    val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _result: CounterpartyDb
    val _tmpCatalogItemName: String
    // `catalogItemName` and `id` are non-null in the entity, so a query that omits either column
    // fails with `IllegalStateException` instead of building an invalid object.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpName: String?
    if (_columnIndexOfName == -1) {
      _tmpName = null
    } else {
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName)
      }
    }
    val _tmpActualAddress: String?
    if (_columnIndexOfActualAddress == -1) {
      _tmpActualAddress = null
    } else {
      if (_stmt.isNull(_columnIndexOfActualAddress)) {
        _tmpActualAddress = null
      } else {
        _tmpActualAddress = _stmt.getText(_columnIndexOfActualAddress)
      }
    }
    val _tmpLegalAddress: String?
    if (_columnIndexOfLegalAddress == -1) {
      _tmpLegalAddress = null
    } else {
      if (_stmt.isNull(_columnIndexOfLegalAddress)) {
        _tmpLegalAddress = null
      } else {
        _tmpLegalAddress = _stmt.getText(_columnIndexOfLegalAddress)
      }
    }
    val _tmpInn: String?
    if (_columnIndexOfInn == -1) {
      _tmpInn = null
    } else {
      if (_stmt.isNull(_columnIndexOfInn)) {
        _tmpInn = null
      } else {
        _tmpInn = _stmt.getText(_columnIndexOfInn)
      }
    }
    val _tmpKpp: String?
    if (_columnIndexOfKpp == -1) {
      _tmpKpp = null
    } else {
      if (_stmt.isNull(_columnIndexOfKpp)) {
        _tmpKpp = null
      } else {
        _tmpKpp = _stmt.getText(_columnIndexOfKpp)
      }
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1) {
      _tmpCode = null
    } else {
      if (_stmt.isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = _stmt.getText(_columnIndexOfCode)
      }
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      _tmpInsertDate = null
    } else {
      if (_stmt.isNull(_columnIndexOfInsertDate)) {
        _tmpInsertDate = null
      } else {
        _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
      }
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else {
      if (_stmt.isNull(_columnIndexOfUpdateDate)) {
        _tmpUpdateDate = null
      } else {
        _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
      }
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else {
      if (_stmt.isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
      }
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else {
      if (_stmt.isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
      }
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
    _result =
        CounterpartyDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpName,_tmpActualAddress,_tmpLegalAddress,_tmpInn,_tmpKpp,_tmpCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field maps directly to text or integer columns, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
