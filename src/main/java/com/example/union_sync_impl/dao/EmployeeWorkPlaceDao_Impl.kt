/*
 * Implements the work-place DAO on a Room database. An insert adapter binds each entity into an
 * INSERT OR REPLACE statement. The read prepares fixed SQL, binds the employee id, steps through
 * the rows and maps each into an entity. Both go through performSuspending on the one database
 * held here, the write inside a transaction and the read read-only outside one.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.EmployeeWorkPlaceDb
import kotlin.reflect.KClass

public class EmployeeWorkPlaceDao_Impl(
  __db: RoomDatabase,
) : EmployeeWorkPlaceDao {
  private val __db: RoomDatabase = __db

  /**
   * The column order in the SQL matches bind indexes 1 to 7, so reordering either one without the
   * other writes values into the wrong columns.
   */
  private val __insertAdapterOfEmployeeWorkPlaceDb: EntityInsertAdapter<EmployeeWorkPlaceDb> =
      object : EntityInsertAdapter<EmployeeWorkPlaceDb>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `employee_work_places` (`catalogItemName`,`employeeId`,`locationId`,`comment`,`mainWorkPlace`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EmployeeWorkPlaceDb) {
      statement.bindText(1, entity.catalogItemName)
      statement.bindText(2, entity.employeeId)
      statement.bindText(3, entity.locationId)
      // comment is nullable, so a null binds SQL NULL instead of text.
      val _tmpComment: String? = entity.comment
      if (_tmpComment == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpComment)
      }
      // Booleans are stored as 1 for true and 0 for false.
      statement.bindLong(5, if (entity.mainWorkPlace) 1L else 0L)
      statement.bindText(6, entity.id)
      // A null cancel is stored as NULL, and the read's cancel IS NOT 1 still returns such rows.
      val _tmpCancel: Boolean? = entity.cancel
      if (_tmpCancel == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, if (_tmpCancel) 1L else 0L)
      }
    }
  }

  /**
   * Not read-only and in a transaction, so an exception part way rolls back the whole list.
   */
  public override suspend fun insertAll(workPlaces: List<EmployeeWorkPlaceDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeWorkPlaceDb.insert(_connection, workPlaces)
  }

  public override suspend fun getAllByEmployeeId(employeeId: String): List<EmployeeWorkPlaceDb> {
    val _sql: String = "SELECT * FROM employee_work_places WHERE employeeId = ? AND cancel IS NOT 1"
    // Read-only, with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, employeeId)
        // Each index is looked up by name once, before the loop, and a missing column throws.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfMainWorkPlace: Int = getColumnIndexOrThrow(_stmt, "mainWorkPlace")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<EmployeeWorkPlaceDb> = mutableListOf()
        // Each step moves to the next row, so an employee with no work places gets an empty list.
        while (_stmt.step()) {
          // A NULL cancel reads back as null, and any nonzero number counts as true.
          _result.add(
            EmployeeWorkPlaceDb(
              id = _stmt.getText(_columnIndexOfId),
              cancel = if (_stmt.isNull(_columnIndexOfCancel)) null else _stmt.getLong(_columnIndexOfCancel) != 0L,
              catalogItemName = _stmt.getText(_columnIndexOfCatalogItemName),
              employeeId = _stmt.getText(_columnIndexOfEmployeeId),
              locationId = _stmt.getText(_columnIndexOfLocationId),
              comment = if (_stmt.isNull(_columnIndexOfComment)) null else _stmt.getText(_columnIndexOfComment),
              mainWorkPlace = _stmt.getLong(_columnIndexOfMainWorkPlace) != 0L
            )
          )
        }
        _result
      } finally {
        // Closed even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every field maps to text, a long or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
