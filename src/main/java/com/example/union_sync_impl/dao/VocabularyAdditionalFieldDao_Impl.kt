/*
 * Stores and reads VocabularyAdditionalFieldDb records in the vocabularyAdditionalField SQLite
 * table through a RoomDatabase, implementing VocabularyAdditionalFieldDao. Both insert methods
 * share one insert adapter, built at construction, which binds the eight entity fields to an
 * INSERT OR REPLACE statement. Reads prepare SELECT statements, find each column's position by
 * name, and rebuild entities row by row, turning the integer cancel column back into a nullable
 * Boolean. Every method runs its work through performSuspending on the same database. Writes run
 * in a transaction, reads are marked read-only, and each query method closes the statement it
 * prepares.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class VocabularyAdditionalFieldDao_Impl(
  __db: RoomDatabase,
) : VocabularyAdditionalFieldDao {
  /**
   * Every method passes this database to performSuspending; it is set once in init and never
   * reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll, so both bind the columns in the same
   * order.
   */
  private val __insertAdapterOfVocabularyAdditionalFieldDb: EntityInsertAdapter<VocabularyAdditionalFieldDb>
  init {
    this.__db = __db
    this.__insertAdapterOfVocabularyAdditionalFieldDb = object : EntityInsertAdapter<VocabularyAdditionalFieldDb>() {
      // When a row conflicts with an existing row's unique or primary key, SQLite deletes the old
      // row and inserts this one, so re-inserting a record with the same key overwrites it instead
      // of failing. Placeholders 1 to 8 follow the column list order, and bind must match it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vocabularyAdditionalField` (`catalogItemName`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

      // catalogItemName and id are bound directly as non-null text. Every other field binds SQL
      // NULL when it is null, so a missing value is stored as NULL rather than a default.
      protected override fun bind(statement: SQLiteStatement, entity: VocabularyAdditionalFieldDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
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
        // The Boolean is stored as an integer: true becomes 1 and false becomes 0, while null
        // stays null so that column 8 gets NULL.
        val _tmpCancel: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmpCancel == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpCancel.toLong())
        }
      }
    }
  }

  /**
   * Runs as a writable transaction, so if any row in the list fails, the whole batch is rolled
   * back; an empty list writes nothing.
   */
  public override suspend fun insertAll(checkers: List<VocabularyAdditionalFieldDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVocabularyAdditionalFieldDb.insert(_connection, checkers)
  }

  /**
   * Uses the same adapter and transaction settings as insertAll, but for a single record.
   */
  public override suspend fun insert(checker: VocabularyAdditionalFieldDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVocabularyAdditionalFieldDb.insert(_connection, checker)
  }

  public override suspend fun getAll(): List<VocabularyAdditionalFieldDb> {
    val _sql: String = "SELECT * FROM vocabularyAdditionalField"
    // Read-only and outside a transaction; returns an empty list when the table has no rows.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by name once, before stepping, so the column order returned by
        // SELECT * does not matter; a missing column throws before any row is read.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<VocabularyAdditionalFieldDb> = mutableListOf()
        // Each step moves to the next row, and the loop ends when no rows remain.
        while (_stmt.step()) {
          val _item: VocabularyAdditionalFieldDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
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
          // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
          // null.
          _tmpCancel = _tmp?.let { it != 0 }
          // The constructor takes its arguments in its own order (id and cancel first,
          // catalogItemName and name last), not in column order.
          _item =
              VocabularyAdditionalFieldDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when a column lookup or row read
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: String): VocabularyAdditionalFieldDb {
    val _sql: String = "SELECT * FROM vocabularyAdditionalField WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has a single placeholder, so the id always binds at index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: VocabularyAdditionalFieldDb
        // Because of LIMIT 1, one step is enough. When no row has this id, error throws
        // IllegalStateException instead of returning null.
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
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
          _result =
              VocabularyAdditionalFieldDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpName)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: String): Unit {
    val _sql: String = "DELETE FROM vocabularyAdditionalField WHERE id = ?"
    // Runs as a writable transaction. A single step executes the delete, and an id with no
    // matching row deletes nothing and raises no error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists no type converters, since every field maps directly to a text or integer column and the
   * Boolean is converted inline.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
