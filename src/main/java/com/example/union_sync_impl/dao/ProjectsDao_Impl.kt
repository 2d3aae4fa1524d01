/*
 * Implements ProjectsDao against the `projects` table of the given RoomDatabase. insertAll writes
 * a list through one prepared INSERT OR REPLACE statement, getById reads at most one row by id,
 * and getAll runs a query built by the caller and maps each row. getById requires all nine columns
 * to be present, while getAll's converter accepts queries that leave out nullable columns. The
 * `cancel` flag is stored as 1, 0 or NULL and read back with any non-zero value meaning true. The
 * database and the insert adapter are set once in the constructor and shared by all calls.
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
import com.example.union_sync_impl.entity.ProjectDb
import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "NAME_SHADOWING", "DEPRECATION")
public class ProjectsDao_Impl : ProjectsDao {
  /**
   * Every insert and query borrows its connection from this database; the DAO holds no connection
   * between calls.
   */
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused by every insertAll call, so the SQL text and the
   * binding order are defined in one place.
   */
  private val __insertAdapterOfProjectDb: EntityInsertAdapter<ProjectDb>
  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfProjectDb = object : EntityInsertAdapter<ProjectDb>() {
      // With INSERT OR REPLACE, a row that clashes with an existing row on a unique key replaces
      // that row instead of failing, so inserting a known project again overwrites it. The order
      // of this column list sets the 1-based placeholder indices that bind uses.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `projects` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Indices follow the column list above: catalogItemName is 1 and cancel is 9.
      // catalogItemName and id are bound directly as non-null text, and each other field binds
      // NULL when it is absent.
      protected override fun bind(statement: SQLiteStatement, entity: ProjectDb) {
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
        // true becomes 1, false becomes 0, and null stays NULL, so a missing flag stays distinct
        // from false.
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
   * Runs as a write inside a transaction (read-only false, transaction true), so the list commits
   * as a whole, or not at all if a row fails. An empty list writes nothing.
   */
  public override suspend fun insertAll(measurementUnits: List<ProjectDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProjectDb.insert(_connection, measurementUnits)
  }

  /**
   * Read-only and outside a transaction. A missing id returns null.
   */
  public override suspend fun getById(id: String): ProjectDb? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM projects WHERE id = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // The OrThrow lookup fails at once if the row set lacks a column, unlike the -1 tolerant
      // lookup used by getAll's converter.
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: ProjectDb?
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
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfCancel)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        // Any non-zero value maps to true and 0 maps to false, e.g. 1 gives true. A NULL column
        // gives null.
        _tmpCancel = _tmp?.let { it != 0 }
        // Arguments are positional and follow ProjectDb's constructor, not the column order: id,
        // cancel, userUpdated, userInserted, insertDate, updateDate, catalogItemName, name, code.
        // Reordering that constructor would silently swap values of the same type here and in the
        // converter.
        _result = ProjectDb(_tmpId,_tmpCancel,_tmpUserUpdated,_tmpUserInserted,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpName,_tmpCode)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Blocks the calling thread while the query runs. The connection is read-only and not in a
   * transaction, and the SQL and its arguments come entirely from the caller, for example from
   * sqlProjectsQuery.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<ProjectDb> {
    // Copies the caller's query into Room's own form, so its SQL text and argument binder can be
    // used on the borrowed connection.
    val _rawStmt: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStmt.sql
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawStmt.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ProjectDb> = mutableListOf()
        // Each result row becomes one ProjectDb. An empty result gives an empty list, never null.
        while (_stmt.step()) {
          val _item: ProjectDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityProjectDb(_stmt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * The list is empty because the only non-primitive field, the Boolean cancel, is converted
     * inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Maps the current row of an arbitrary query by looking up columns by name, where -1 means the
   * query did not select that column. A missing nullable column gives null, but a missing
   * catalogItemName or id throws IllegalStateException through error(). For example, SELECT id,
   * catalogItemName FROM projects yields projects with every other field null.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityProjectDb(statement: SQLiteStatement): ProjectDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpName: String?
    if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) {
      _tmpName = null
    } else {
      _tmpName = statement.getText(_columnIndexOfName)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = statement.getText(_columnIndexOfCode)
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
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    // Uses the same positional order as getById.
    return ProjectDb(_tmpId,_tmpCancel,_tmpUserUpdated,_tmpUserInserted,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpName,_tmpCode)
  }
}
