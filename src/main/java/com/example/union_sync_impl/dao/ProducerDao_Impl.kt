/*
 * Stores and reads ProducerDb rows of the producer table through a RoomDatabase, converting
 * between entity properties and SQLite statement columns. insertAll writes through one insert
 * adapter that is built at construction. getById runs a fixed single-row lookup, and getAll runs
 * any raw query the caller builds. The suspending methods run on a connection from
 * performSuspending and getAll on one from performBlocking, and each closes its prepared statement
 * in a finally block. Both readers build ProducerDb the same way: nullable columns become null and
 * the cancel integer becomes a Boolean.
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
import com.example.union_sync_impl.entity.ProducerDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProducerDao_Impl(
  __db: RoomDatabase,
) : ProducerDao {
  /**
   * Database that lends a connection to every query and insert; it is assigned once, in init.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Created once and reused by every insertAll call. INSERT OR REPLACE makes a conflicting row get
   * overwritten instead of failing the insert.
   */
  private val __insertAdapterOfProducerDb: EntityInsertAdapter<ProducerDb>
  init {
    this.__insertAdapterOfProducerDb = object : EntityInsertAdapter<ProducerDb>() {
      // The placeholder order must match the bind indexes below: 1 catalogItemName, 2 name, 3
      // code, 4 insertDate, 5 updateDate, 6 userUpdated, 7 userInserted, 8 id, 9 cancel.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `producer` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProducerDb) {
        // catalogItemName and id (index 8) are bound directly as text with no null branch. Every
        // other column binds SQL NULL when its property is null.
        statement.bindText(1, entity.catalogItemName)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCode)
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
        // cancel is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        // For example, cancel = false binds 0 at index 9.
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
   * Hands the whole list to the adapter in a single call. The flags passed to performSuspending
   * mark the work as a write (not read-only) that runs inside a transaction.
   */
  public override suspend fun insertAll(producers: List<ProducerDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProducerDb.insert(_connection, producers)
  }

  /**
   * Read-only and outside a transaction. The id is bound to the single placeholder, and the method
   * returns null when no row matches.
   */
  public override suspend fun getById(id: String): ProducerDb? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM producer WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Columns are resolved by name, and getColumnIndexOrThrow throws when SELECT * lacks one, so
      // a schema mismatch fails here instead of reading the wrong column.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: ProducerDb?
      if (_stmt.step()) {
        val _tmpCatalogItemName: String
        _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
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
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfCancel)) {
          _tmp_1 = null
        } else {
          // cancel is read as a Long and narrowed to Int. Any nonzero value becomes true, 0
          // becomes false and NULL becomes null, so a stored 1 gives cancel = true.
          _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        _tmpCancel = _tmp_1?.let { it != 0 }
        // The constructor argument order differs from the column order: id and cancel come first,
        // and userInserted comes before userUpdated.
        _result = ProducerDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpName,_tmpCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a caller-built query, such as one from sqlProducerQuery, as a read-only operation. It is
   * not suspend, so it blocks the thread that calls it.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<ProducerDb> {
    // The query is copied into a RoomRawQuery. Its SQL text is prepared below, and its binding
    // function fills any arguments before the first step.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ProducerDb> = mutableListOf()
        // Maps every returned row in order. The result is an empty list when nothing matches.
        while (_stmt.step()) {
          val _item: ProducerDb
          // Unlike getById, this uses getColumnIndex, which returns -1 for an absent column,
          // because a raw query may select only some columns. The lookup is repeated for each row.
          val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
          val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
          val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
          val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
          val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
          val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
          val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
          val _tmpCatalogItemName: String
          // A missing non-null column (catalogItemName or id) makes error throw an
          // IllegalStateException. A missing nullable column just maps to null.
          if (_columnIndexOfCatalogItemName == -1) {
            error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
          } else {
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpName: String?
          if (_columnIndexOfName == -1 || _stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_columnIndexOfCode == -1 || _stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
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
          val _tmp: Int?
          val _tmp_1: Int?
          if (_columnIndexOfCancel == -1) {
            _tmp_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfCancel)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
            }
            _tmp_1 = _tmp
          }
          _tmpCancel = _tmp_1?.let { it != 0 }
          _item = ProducerDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpName,_tmpCode,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The returned list is empty, so this DAO declares no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
