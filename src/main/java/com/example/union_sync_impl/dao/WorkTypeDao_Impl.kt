/*
 * Implements WorkTypeDao against a RoomDatabase by writing the SQL and the row mapping by hand.
 * Writes go through one insert adapter, built in init, which binds each WorkTypeDb field to a
 * numbered placeholder. Nullable fields become SQL NULL, and the Boolean cancel becomes 1 or 0.
 * The two reads each prepare a statement on a connection from performSuspending and resolve column
 * indices by name. They then map each row back into a WorkTypeDb, turning the stored cancel
 * integer back into a Boolean, and close the statement in finally.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.WorkTypeDb
import kotlin.reflect.KClass

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
public class WorkTypeDao_Impl(
  __db: RoomDatabase,
) : WorkTypeDao {
  /**
   * The database that every call here runs against, handed to performSuspending for a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; its SQL column list and the bind
   * indexes below must stay in the same order.
   */
  private val __insertAdapterOfWorkTypeDb: EntityInsertAdapter<WorkTypeDb>
  init {
    this.__db = __db
    this.__insertAdapterOfWorkTypeDb = object : EntityInsertAdapter<WorkTypeDb>() {
      // With OR REPLACE, a row that clashes with an existing one on a unique constraint replaces
      // it instead of failing, so re-inserting a synced item overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `work_type` (`catalogItemName`,`code`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list above; catalogItemName (1) and id (8)
      // are bound without a null check because the entity declares them non-null.
      protected override fun bind(statement: SQLiteStatement, entity: WorkTypeDb) {
        statement.bindText(1, entity.catalogItemName)
        if (entity.code == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.code)
        }
        if (entity.name == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.name)
        }
        if (entity.insertDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.insertDate)
        }
        if (entity.updateDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.updateDate)
        }
        if (entity.userUpdated == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.userUpdated)
        }
        if (entity.userInserted == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.userInserted)
        }
        statement.bindText(8, entity.id)
        // SQLite has no Boolean type: true is stored as 1, false as 0 and null as NULL, so
        // getAll's `cancel IS NOT 1` keeps both false and null rows.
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
   * The flags mark this as a write (not read-only) run inside a transaction, so all rows of one
   * call are written within a single transaction.
   */
  public override suspend fun insertAll(workTypes: List<WorkTypeDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWorkTypeDb.insert(_connection, workTypes)
  }

  /**
   * Read-only call without a transaction; returns null when no row has the given id.
   */
  public override suspend fun getById(id: String): WorkTypeDb? {
    val _sql: String = "SELECT * FROM work_type WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a read throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Indices are looked up once by column name rather than assumed from position;
        // getColumnIndexOrThrow throws if the result set lacks a column, for example after a
        // schema change.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: WorkTypeDb?
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          // Read without an isNull check because the property is non-null.
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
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
            // The stored integer maps back as 0 to false and any other value, for example 1 or 2,
            // to true; NULL stays null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          // Named arguments keep the mapping right even though the constructor order differs from
          // the column order.
          _result = WorkTypeDb(
            id = _tmpId,
            cancel = _tmpCancel,
            insertDate = _tmpInsertDate,
            updateDate = _tmpUpdateDate,
            userInserted = _tmpUserInserted,
            userUpdated = _tmpUserUpdated,
            catalogItemName = _tmpCatalogItemName,
            code = _tmpCode,
            name = _tmpName,
          )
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
   * Paging example: limit 20 with offset 40 skips the first 40 matching rows and returns at most
   * the next 20; a negative limit means no upper bound in SQLite.
   */
  public override suspend fun getAll(limit: Long, offset: Long): List<WorkTypeDb> {
    // Cancelled rows are left out; a NULL cancel counts as not cancelled. There is no ORDER BY, so
    // the rows in each page follow SQLite's scan order.
    val _sql: String = "SELECT * FROM work_type WHERE cancel IS NOT 1 LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The limit fills the first placeholder and the offset fills the second, matching their
        // order in the SQL.
        _stmt.bindLong(_argIndex, limit)
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        // Stays empty when no row matches or the offset is past the last row.
        val _result: MutableList<WorkTypeDb> = mutableListOf()
        // Each step advances to the next row and builds one WorkTypeDb from it, using the same
        // conversions as getById.
        while (_stmt.step()) {
          val _item: WorkTypeDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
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
          _item = WorkTypeDb(
            id = _tmpId,
            cancel = _tmpCancel,
            insertDate = _tmpInsertDate,
            updateDate = _tmpUpdateDate,
            userInserted = _tmpUserInserted,
            userUpdated = _tmpUserUpdated,
            catalogItemName = _tmpCatalogItemName,
            code = _tmpCode,
            name = _tmpName,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists no converter classes, since every column is read and written as plain text or long.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
