/*
 * Implements EmployeePinCodeDao on the employee_pin_code table through Room. A single insert
 * adapter, created in init, binds employeeId and the nullable pinCode for INSERT OR REPLACE
 * batches that run in one transaction. getByEmployeeId prepares a read-only statement, maps the
 * first matching row into EmployeePinCodeDb and closes the statement in a finally block.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.EmployeePinCodeDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class EmployeePinCodeDao_Impl(
  __db: RoomDatabase,
) : EmployeePinCodeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfEmployeePinCodeDb: EntityInsertAdapter<EmployeePinCodeDb>

  init {
    this.__db = __db
    this.__insertAdapterOfEmployeePinCodeDb = object : EntityInsertAdapter<EmployeePinCodeDb>() {
      // A row that conflicts on a key or unique constraint replaces the stored row instead of
      // failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `employee_pin_code` (`employeeId`,`pinCode`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EmployeePinCodeDb) {
        statement.bindText(1, entity.employeeId)
        val _tmpPinCode: String? = entity.pinCode
        // A null pinCode is stored as SQL NULL.
        if (_tmpPinCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPinCode)
        }
      }
    }
  }

  /**
   * The connection is writable and the batch runs in one transaction, so a failure rolls back
   * every row in the list.
   */
  public override suspend fun insertAll(list: List<EmployeePinCodeDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeePinCodeDb.insert(_connection, list)
  }

  /**
   * The SQL has no LIMIT, so when several rows share the employeeId, only the first one stepped is
   * returned and the rest are ignored. No matching row gives null.
   */
  public override suspend fun getByEmployeeId(employeeId: String): EmployeePinCodeDb? {
    val _sql: String = "SELECT * FROM employee_pin_code WHERE employeeId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, employeeId)
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPinCode: Int = getColumnIndexOrThrow(_stmt, "pinCode")
        val _result: EmployeePinCodeDb?
        if (_stmt.step()) {
          val _tmpEmployeeId: String
          _tmpEmployeeId = _stmt.getText(_columnIndexOfEmployeeId)
          val _tmpPinCode: String?
          if (_stmt.isNull(_columnIndexOfPinCode)) {
            _tmpPinCode = null
          } else {
            _tmpPinCode = _stmt.getText(_columnIndexOfPinCode)
          }
          // pinCode can be null even when the row exists, so a non-null result does not guarantee
          // a pin code.
          _result = EmployeePinCodeDb(employeeId = _tmpEmployeeId, pinCode = _tmpPinCode)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
