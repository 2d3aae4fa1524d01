/*
 * Carries out InventoryCheckerDao against a RoomDatabase. insertAll writes checker rows through an
 * insert adapter built in init. getAll joins each checker of one inventory with its employee row
 * and pairs the two in a FullInventoryCheckerDb. deleteByInventoryIds builds a DELETE whose IN
 * list has one placeholder per id. Both writes suspend and run in a transaction, while getAll
 * blocks the calling thread.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.FullInventoryCheckerDb
import com.example.union_sync_impl.entity.InventoryCheckerDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class InventoryCheckerDao_Impl(
  __db: RoomDatabase,
) : InventoryCheckerDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by each insertAll call.
   */
  private val __insertAdapterOfInventoryCheckerDb: EntityInsertAdapter<InventoryCheckerDb>

  init {
    this.__db = __db
    this.__insertAdapterOfInventoryCheckerDb = object : EntityInsertAdapter<InventoryCheckerDb>() {
      // nullif(?, 0) writes an id of 0 as NULL rather than 0: an id of 0 becomes NULL and an id of
      // 7 stays 7. The table then decides what value is stored.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `inventory_checker` (`inventoryId`,`employeeId`,`id`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryCheckerDb) {
        statement.bindText(1, entity.inventoryId)
        statement.bindText(2, entity.employeeId)
        statement.bindLong(3, entity.id)
      }
    }
  }

  /**
   * The arguments false and true mark a write inside one transaction, so the list goes in as a
   * whole.
   */
  public override suspend fun insertAll(checkers: List<InventoryCheckerDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryCheckerDb.insert(_connection, checkers)
  }

  /**
   * Column positions are looked up by name once before the loop, so a missing column or alias
   * throws before any row is read.
   */
  public override fun getAll(inventoryId: String): List<FullInventoryCheckerDb> {
    val _sql: String = "SELECT inventory_checker.*,checker.id AS employee_id, checker.catalogItemName AS employee_catalogItemName, checker.firstname AS employee_firstname, checker.lastname AS employee_lastname, checker.patronymic AS employee_patronymic, checker.number AS employee_number, checker.nfc AS employee_nfc FROM inventory_checker LEFT JOIN employees checker ON inventory_checker.employeeId = checker.id WHERE inventoryId = ? AND cancel != 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, inventoryId)
        val _columnIndexOfInventoryId: Int = getColumnIndexOrThrow(_stmt, "inventoryId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        // Both id and employee_id are needed: the first is the checker row's own key and the
        // second is the key of the joined employee.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmployeeId_1: Int = getColumnIndexOrThrow(_stmt, "employee_id")
        val _columnIndexOfEmployeeCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "employee_catalogItemName")
        val _columnIndexOfEmployeeFirstname: Int = getColumnIndexOrThrow(_stmt, "employee_firstname")
        val _columnIndexOfEmployeeLastname: Int = getColumnIndexOrThrow(_stmt, "employee_lastname")
        val _columnIndexOfEmployeePatronymic: Int = getColumnIndexOrThrow(_stmt, "employee_patronymic")
        val _columnIndexOfEmployeeNumber: Int = getColumnIndexOrThrow(_stmt, "employee_number")
        val _columnIndexOfEmployeeNfc: Int = getColumnIndexOrThrow(_stmt, "employee_nfc")
        val _result: MutableList<FullInventoryCheckerDb> = mutableListOf<FullInventoryCheckerDb>()
        while (_stmt.step()) {
          val _item: FullInventoryCheckerDb
          val _tmpInventoryCheckerDb: InventoryCheckerDb
          val _tmpInventoryId: String
          _tmpInventoryId = _stmt.getText(_columnIndexOfInventoryId)
          val _tmpEmployeeId: String
          _tmpEmployeeId = _stmt.getText(_columnIndexOfEmployeeId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // The checker half of each result is built only from inventory_checker columns.
          _tmpInventoryCheckerDb = InventoryCheckerDb(
            inventoryId = _tmpInventoryId,
            employeeId = _tmpEmployeeId,
            id = _tmpId,
          )
          val _tmpEmployeeDb: EmployeeDb
          val _tmpEmployeeId_1: String
          _tmpEmployeeId_1 = _stmt.getText(_columnIndexOfEmployeeId_1)
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfEmployeeCatalogItemName)
          val _tmpFirstname: String?
          if (_stmt.isNull(_columnIndexOfEmployeeFirstname)) {
            _tmpFirstname = null
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfEmployeeFirstname)
          }
          val _tmpLastname: String?
          if (_stmt.isNull(_columnIndexOfEmployeeLastname)) {
            _tmpLastname = null
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfEmployeeLastname)
          }
          val _tmpPatronymic: String?
          if (_stmt.isNull(_columnIndexOfEmployeePatronymic)) {
            _tmpPatronymic = null
          } else {
            _tmpPatronymic = _stmt.getText(_columnIndexOfEmployeePatronymic)
          }
          val _tmpNumber: String?
          if (_stmt.isNull(_columnIndexOfEmployeeNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfEmployeeNumber)
          }
          val _tmpNfc: String?
          if (_stmt.isNull(_columnIndexOfEmployeeNfc)) {
            _tmpNfc = null
          } else {
            _tmpNfc = _stmt.getText(_columnIndexOfEmployeeNfc)
          }
          // The arguments are positional. The employee fields this query does not select are
          // passed as null, so an EmployeeDb built here carries only the id, catalogItemName, the
          // three name parts, number and nfc.
          _tmpEmployeeDb = EmployeeDb(
            _tmpEmployeeId_1,
            null,
            _tmpCatalogItemName,
            _tmpFirstname,
            _tmpLastname,
            _tmpPatronymic,
            null,
            _tmpNumber,
            _tmpNfc,
            null,
            null,
            null,
            null,
            null,
            null,
          )
          _item = FullInventoryCheckerDb(
            _tmpEmployeeDb,
            _tmpInventoryCheckerDb,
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
   * The SQL is built on each call because the length of the IN list depends on ids; for example,
   * three ids give "IN (?,?,?)".
   */
  public override suspend fun deleteByInventoryIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inventory_checker WHERE inventoryId IN (")
    val _inputSize: Int = ids.size
    // Appends _inputSize comma-separated question marks, one for each id.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at index 1, matching the placeholders. A duplicate
        // id only repeats a value in the IN list.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A DELETE returns no rows, so a single step runs it.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column used here is plain text or an integer and needs no
     * type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
