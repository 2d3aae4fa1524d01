/*
 * Stores and reads rows of the accountingObjectVocabularyAdditionalField table through a Room
 * database, implementing the matching DAO interface. Writes share one insert adapter whose INSERT
 * OR REPLACE statement binds each entity field in column order, so a conflicting row is replaced
 * rather than rejected. Every method runs its SQL inside performSuspending on the held database:
 * writes as non-read-only inside a transaction, reads as read-only without one. Reads prepare a
 * statement, bind arguments, step through rows building entities, and close the statement in a
 * finally block. The raw-query read hands each row to a private converter that tolerates missing
 * optional columns.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb

import kotlin.reflect.KClass

/**
 * Holds only the database; each call prepares its own statement on the connection that
 * performSuspending supplies, so no statement or cursor state carries over between calls.
 */
public class AccountingObjectVocabularyAdditionalFieldDao_Impl(
  private val __db: RoomDatabase,
) : AccountingObjectVocabularyAdditionalFieldDao {
  /**
   * Shared by insert and insertAll; the adapter prepares the SQL from createQuery and calls bind
   * once for each entity it writes.
   */
  private val __insertAdapterOfAccountingObjectVocabularyAdditionalFieldDb:
      EntityInsertAdapter<AccountingObjectVocabularyAdditionalFieldDb> = object :
      EntityInsertAdapter<AccountingObjectVocabularyAdditionalFieldDb>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `accountingObjectVocabularyAdditionalField` (`catalogItemName`,`vocabularyAdditionalFieldValueId`,`vocabularyAdditionalFieldId`,`accountingObjectId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Placeholder numbers follow the column list of the INSERT above, not the constructor order
    // used when reading, so reordering one without the other would store values in the wrong
    // columns. Each nullable field is checked and given an explicit bindNull.
    protected override fun bind(statement: SQLiteStatement,
        entity: AccountingObjectVocabularyAdditionalFieldDb) {
      statement.bindText(1, entity.catalogItemName)
      val _tmpVocabularyAdditionalFieldValueId: String? =
          entity.vocabularyAdditionalFieldValueId
      if (_tmpVocabularyAdditionalFieldValueId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpVocabularyAdditionalFieldValueId)
      }
      val _tmpVocabularyAdditionalFieldId: String? = entity.vocabularyAdditionalFieldId
      if (_tmpVocabularyAdditionalFieldId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpVocabularyAdditionalFieldId)
      }
      val _tmpAccountingObjectId: String? = entity.accountingObjectId
      if (_tmpAccountingObjectId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpAccountingObjectId)
      }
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
      // catalogItemName and id are bound without a null check because the entity declares them
      // non-null; they are the two columns the raw-query converter insists on.
      statement.bindText(9, entity.id)
      // Stores the nullable Boolean as an integer: true becomes 1, false becomes 0, and null stays
      // SQL NULL. Both read paths reverse this, treating any non-zero value as true, so a stored 5
      // reads back as true.
      val _tmpCancel: Int? = entity.cancel?.let { if (it) 1 else 0 }
      if (_tmpCancel == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpCancel.toLong())
      }
    }
  }

  /**
   * Writes the whole list through the shared adapter within one transaction, so every row of the
   * call is committed together.
   */
  public override suspend fun insertAll(checkers:
      List<AccountingObjectVocabularyAdditionalFieldDb>): Unit = performSuspending(__db, false, true)
      { _connection: SQLiteConnection ->
    __insertAdapterOfAccountingObjectVocabularyAdditionalFieldDb.insert(_connection,
        checkers)
  }

  /**
   * Same adapter and transaction as insertAll, for a single entity; an existing conflicting row is
   * replaced.
   */
  public override suspend fun insert(additionalField: AccountingObjectVocabularyAdditionalFieldDb)
      : Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfAccountingObjectVocabularyAdditionalFieldDb.insert(_connection,
        additionalField)
  }

  /**
   * Returns every row whose accountingObjectId equals the argument, in whatever order SQLite
   * yields them since there is no ORDER BY; no match gives an empty list. Column indices are
   * resolved once before stepping, and getColumnIndexOrThrow fails if the result lacks any of
   * them.
   */
  public override suspend fun getAll(accountingObjectId: String):
      List<AccountingObjectVocabularyAdditionalFieldDb> = performSuspending(__db, true, false)
      { _connection: SQLiteConnection ->
    val _sql: String =
        "SELECT * FROM accountingObjectVocabularyAdditionalField WHERE accountingObjectId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, accountingObjectId)
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt,
          "catalogItemName")
      val _columnIndexOfVocabularyAdditionalFieldValueId: Int = getColumnIndexOrThrow(_stmt,
          "vocabularyAdditionalFieldValueId")
      val _columnIndexOfVocabularyAdditionalFieldId: Int = getColumnIndexOrThrow(_stmt,
          "vocabularyAdditionalFieldId")
      val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: MutableList<AccountingObjectVocabularyAdditionalFieldDb> = mutableListOf()
      // step returns false once the rows are exhausted, so an empty result skips the loop and
      // returns the empty list.
      while (_stmt.step()) {
        val _item: AccountingObjectVocabularyAdditionalFieldDb
        val _tmpCatalogItemName: String
        _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
        val _tmpVocabularyAdditionalFieldValueId: String?
        if (_stmt.isNull(_columnIndexOfVocabularyAdditionalFieldValueId)) {
          _tmpVocabularyAdditionalFieldValueId = null
        } else {
          _tmpVocabularyAdditionalFieldValueId =
              _stmt.getText(_columnIndexOfVocabularyAdditionalFieldValueId)
        }
        val _tmpVocabularyAdditionalFieldId: String?
        if (_stmt.isNull(_columnIndexOfVocabularyAdditionalFieldId)) {
          _tmpVocabularyAdditionalFieldId = null
        } else {
          _tmpVocabularyAdditionalFieldId = _stmt.getText(_columnIndexOfVocabularyAdditionalFieldId)
        }
        val _tmpAccountingObjectId: String?
        if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
          _tmpAccountingObjectId = null
        } else {
          _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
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
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        _tmpCancel = _tmp?.let { it != 0 }
        // The constructor takes id, cancel and the audit fields first, then the field values,
        // which differs from the INSERT column order used in bind.
        _item =
            AccountingObjectVocabularyAdditionalFieldDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpVocabularyAdditionalFieldValueId,_tmpVocabularyAdditionalFieldId,_tmpAccountingObjectId)
        _result.add(_item)
      }
      _result
    } finally {
      // Closing in finally releases the prepared statement even when reading a column throws.
      _stmt.close()
    }
  }

  /**
   * Deletes the row with the given id; an id with no row changes nothing and raises no error. step
   * is called once because DELETE yields no rows.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) {
      _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM accountingObjectVocabularyAdditionalField WHERE id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a caller-built query. It is copied into a RoomRawQuery before entering the database
   * block, and its binding function applies the caller's arguments to the new statement. Rows go
   * through the converter, so the SELECT may omit nullable columns but must return catalogItemName
   * and id.
   */
  public override suspend fun getAll(query: SimpleSQLiteQuery):
      List<AccountingObjectVocabularyAdditionalFieldDb> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery()
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AccountingObjectVocabularyAdditionalFieldDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectVocabularyAdditionalFieldDb
          _item = __entityStatementConverterAccountingObjectVocabularyAdditionalFieldDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the first column of the first row, so the caller's query must put the count there,
   * as in SELECT COUNT(*) FROM ...; a query that returns no row yields 0.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery()
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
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

  /**
   * Unlike the fixed getAll, this looks columns up with getColumnIndex, which yields -1 when a
   * name is absent. A missing nullable column becomes null, while a missing catalogItemName or id
   * throws IllegalStateException through error. The lookups run again for every row it converts.
   */
  private
      fun __entityStatementConverterAccountingObjectVocabularyAdditionalFieldDb(_stmt: SQLiteStatement):
      AccountingObjectVocabularyAdditionalFieldDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    val _columnIndexOfVocabularyAdditionalFieldValueId: Int = getColumnIndex(_stmt,
        "vocabularyAdditionalFieldValueId")
    val _columnIndexOfVocabularyAdditionalFieldId: Int = getColumnIndex(_stmt,
        "vocabularyAdditionalFieldId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(_stmt, "accountingObjectId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _result: AccountingObjectVocabularyAdditionalFieldDb
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      val _tmpCatalogItemName: String
      _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
      val _tmpVocabularyAdditionalFieldValueId: String?
      if (_columnIndexOfVocabularyAdditionalFieldValueId == -1 ||
          _stmt.isNull(_columnIndexOfVocabularyAdditionalFieldValueId)) {
        _tmpVocabularyAdditionalFieldValueId = null
      } else {
        _tmpVocabularyAdditionalFieldValueId =
            _stmt.getText(_columnIndexOfVocabularyAdditionalFieldValueId)
      }
      val _tmpVocabularyAdditionalFieldId: String?
      if (_columnIndexOfVocabularyAdditionalFieldId == -1 ||
          _stmt.isNull(_columnIndexOfVocabularyAdditionalFieldId)) {
        _tmpVocabularyAdditionalFieldId = null
      } else {
        _tmpVocabularyAdditionalFieldId = _stmt.getText(_columnIndexOfVocabularyAdditionalFieldId)
      }
      val _tmpAccountingObjectId: String?
      if (_columnIndexOfAccountingObjectId == -1 || _stmt.isNull(_columnIndexOfAccountingObjectId))
          {
        _tmpAccountingObjectId = null
      } else {
        _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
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
      if (_columnIndexOfId == -1) {
        error("Missing column 'id' for a NON-NULL value, column not found in result.")
      } else {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpCancel: Boolean?
        if (_columnIndexOfCancel != -1) {
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
        } else {
          _tmpCancel = null
        }
        _result =
            AccountingObjectVocabularyAdditionalFieldDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpVocabularyAdditionalFieldValueId,_tmpVocabularyAdditionalFieldId,_tmpAccountingObjectId)
      }
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list: every field here maps directly to a text or integer column, with the
     * Boolean handled inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
