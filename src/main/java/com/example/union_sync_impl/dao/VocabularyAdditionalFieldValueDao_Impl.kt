/*
 * Writes, reads and deletes rows of the vocabularyAdditionalFieldValue table as
 * VocabularyAdditionalFieldValueDb objects, using the RoomDatabase passed to the constructor. Both
 * insert methods share one insert adapter. It writes all nine columns with INSERT OR REPLACE, so a
 * row whose key clashes with an existing row replaces that row and is not rejected. Each read
 * prepares its SQL on a connection from performSuspending and finds every column index by name. It
 * then turns each row back into an entity, mapping SQL NULL to Kotlin null and the integer cancel
 * column to a Boolean. Every prepared statement is closed in a finally block, whether stepping
 * succeeds or throws.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.VocabularyAdditionalFieldValueDb

import kotlin.reflect.KClass

/**
 * Every public method runs its work through performSuspending. Reads pass true, false so they run
 * read-only and outside a transaction. Writes pass false, true so they run on a writable
 * connection inside a transaction.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class VocabularyAdditionalFieldValueDao_Impl(
  __db: RoomDatabase,
) : VocabularyAdditionalFieldValueDao {
  /**
   * Set once in init and never reassigned; every query and insert gets its connection from this
   * database.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert and insertAll, so the SQL text and binding logic
   * are defined in only one place.
   */
  private val __insertAdapterOfVocabularyAdditionalFieldValueDb:
      EntityInsertAdapter<VocabularyAdditionalFieldValueDb>
  init {
    this.__db = __db
    this.__insertAdapterOfVocabularyAdditionalFieldValueDb = object :
        EntityInsertAdapter<VocabularyAdditionalFieldValueDb>() {
      // The column order in this statement fixes the indices 1 to 9 used in bind, so adding,
      // removing or reordering a column means changing both together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `vocabularyAdditionalFieldValue` (`catalogItemName`,`value`,`vocabularyAdditionalFieldId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      // A nullable field is bound as an explicit NULL when it is null. catalogItemName and id are
      // non-null and are bound directly as text.
      protected override fun bind(statement: SQLiteStatement, entity: VocabularyAdditionalFieldValueDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
        val _tmpVocabularyAdditionalFieldId: String? = entity.vocabularyAdditionalFieldId
        if (_tmpVocabularyAdditionalFieldId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpVocabularyAdditionalFieldId)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserInserted)
        }
        statement.bindText(8, entity.id)
        // cancel is stored as an integer: true becomes 1, false becomes 0 and null stays NULL. The
        // read methods reverse this by treating any non-zero value as true.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
      }
    }
  }

  /**
   * All rows are inserted in one transaction, so an exception on any row leaves none of the list
   * stored. An empty list writes nothing.
   */
  public override suspend fun insertAll(checkers: List<VocabularyAdditionalFieldValueDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVocabularyAdditionalFieldValueDb.insert(_connection, checkers)
  }

  /**
   * Uses the same INSERT OR REPLACE adapter as insertAll, so inserting an entity whose key already
   * exists overwrites the stored row.
   */
  public override suspend fun insert(checker: VocabularyAdditionalFieldValueDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVocabularyAdditionalFieldValueDb.insert(_connection, checker)
  }

  /**
   * Returns a non-null entity for the first row matching id. If no row matches, it throws instead
   * of returning null, so callers must catch that case or know the row exists.
   */
  public override suspend fun getById(id: String): VocabularyAdditionalFieldValueDb {
    val _sql: String = "SELECT * FROM vocabularyAdditionalFieldValue WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (id == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, id)
        }
        // Column indices are looked up once before stepping and reused for the row. A column
        // missing from the result makes this throw before any row is read.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfVocabularyAdditionalFieldId: Int = getColumnIndexOrThrow(_stmt,
            "vocabularyAdditionalFieldId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: VocabularyAdditionalFieldValueDb
        // step returns true only when a row is available. Because of LIMIT 1, this is the only row
        // read.
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpVocabularyAdditionalFieldId: String?
          if (_stmt.isNull(_columnIndexOfVocabularyAdditionalFieldId)) {
            _tmpVocabularyAdditionalFieldId = null
          } else {
            _tmpVocabularyAdditionalFieldId = _stmt.getText(_columnIndexOfVocabularyAdditionalFieldId)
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
            // The stored value is read as a Long, narrowed to Int and then mapped: 1 gives true, 0
            // gives false and NULL gives null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          // The constructor arguments follow a different order from the columns: id, cancel,
          // insertDate, updateDate, userUpdated, userInserted, catalogItemName, value,
          // vocabularyAdditionalFieldId.
          _result =
              VocabularyAdditionalFieldValueDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpVocabularyAdditionalFieldId)
        } else {
          // error throws IllegalStateException. It propagates out of performSuspending after the
          // finally block closes the statement.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.VocabularyAdditionalFieldValueDb'.")
        }
        return@performSuspending _result
      } finally {
        // Closing here releases the statement even when mapping a column or the empty-result error
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * The parameter named id is matched against vocabularyAdditionalFieldId, not against the row id.
   * The method returns every value row of that field, and an empty list when there are none. Rows
   * whose vocabularyAdditionalFieldId is NULL never match, because a comparison with NULL is never
   * true in SQL.
   */
  public override suspend fun getAll(id: String): List<VocabularyAdditionalFieldValueDb> {
    val _sql: String =
        "SELECT * FROM vocabularyAdditionalFieldValue WHERE vocabularyAdditionalFieldId =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfVocabularyAdditionalFieldId: Int = getColumnIndexOrThrow(_stmt,
            "vocabularyAdditionalFieldId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<VocabularyAdditionalFieldValueDb> =
            mutableListOf<VocabularyAdditionalFieldValueDb>()
        // Each row is mapped exactly as in getById and appended in the order SQLite returns it. No
        // ORDER BY is given, so callers should not rely on that order.
        while (_stmt.step()) {
          val _item: VocabularyAdditionalFieldValueDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpVocabularyAdditionalFieldId: String?
          if (_stmt.isNull(_columnIndexOfVocabularyAdditionalFieldId)) {
            _tmpVocabularyAdditionalFieldId = null
          } else {
            _tmpVocabularyAdditionalFieldId = _stmt.getText(_columnIndexOfVocabularyAdditionalFieldId)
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
          _item = VocabularyAdditionalFieldValueDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpVocabularyAdditionalFieldId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deleting an id that has no row changes nothing and raises no error, because the result of step
   * is not checked.
   */
  public override suspend fun deleteById(id: String) {
    val _sql: String = "DELETE FROM vocabularyAdditionalFieldValue WHERE id = ?"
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

  public companion object {
    /**
     * Returns an empty list, because every column maps directly to a String, a Long or a Boolean
     * stored as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
