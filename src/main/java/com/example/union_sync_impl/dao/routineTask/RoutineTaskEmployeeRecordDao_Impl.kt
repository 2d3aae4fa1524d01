/*
 * Stores routine-task employee records in the routine_task_employee_record table and reads them
 * back, each paired with an employee. insertAll passes the list to one insert adapter, which is
 * built in init and reused for every call. The adapter binds each entity to an INSERT OR REPLACE
 * statement. getAllByRoutineTaskId runs whatever raw query it is given and maps each row by column
 * name, so the query alone decides which fields get filled. Both calls go through
 * performSuspending: the write uses a writable connection inside a transaction, and the read uses
 * a read-only connection without one.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.routineTask.FullRoutineTaskEmployeeRecordDb
import com.example.union_sync_impl.entity.routineTask.RoutineTaskEmployeeRecordDb
import kotlin.reflect.KClass

/**
 * Implements RoutineTaskEmployeeRecordDao against one RoomDatabase; besides that database it holds
 * only the insert adapter, and both are fixed at construction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class RoutineTaskEmployeeRecordDao_Impl(
  __db: RoomDatabase,
) : RoutineTaskEmployeeRecordDao {
  /**
   * Database that every method of this class runs its statements on.
   */
  private val __db: RoomDatabase

  /**
   * Turns one RoutineTaskEmployeeRecordDb into one table row; it is shared by all insertAll calls.
   */
  private val __insertAdapterOfRoutineTaskEmployeeRecordDb:
      EntityInsertAdapter<RoutineTaskEmployeeRecordDb>

  init {
    this.__db = __db
    this.__insertAdapterOfRoutineTaskEmployeeRecordDb = object :
        EntityInsertAdapter<RoutineTaskEmployeeRecordDb>() {
      // The bind indexes below follow this column order: catalogItemName is 1, id is 9 and cancel
      // is 10. Adding, removing or moving a column here means renumbering bind to match. With OR
      // REPLACE, a row that clashes on a unique or primary key overwrites the stored row instead
      // of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `routine_task_employee_record` (`catalogItemName`,`code`,`routineTaskId`,`employeeId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // catalogItemName and id are bound as text with no null check because their types are
      // non-null; every other field binds SQL NULL when the entity holds null.
      protected override fun bind(statement: SQLiteStatement, entity: RoutineTaskEmployeeRecordDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpRoutineTaskId: String? = entity.routineTaskId
        if (_tmpRoutineTaskId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRoutineTaskId)
        }
        val _tmpEmployeeId: String? = entity.employeeId
        if (_tmpEmployeeId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpEmployeeId)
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
        statement.bindText(9, entity.id)
        // cancel is stored as an integer: true becomes 1, false becomes 0, and null stays NULL,
        // which the reader turns back into null rather than false.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The flags ask for a writable connection and a transaction, so all rows of one call are written
   * inside that single transaction; an empty list writes no rows.
   */
  public override suspend fun insertAll(employees: List<RoutineTaskEmployeeRecordDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutineTaskEmployeeRecordDb.insert(_connection, employees)
  }

  public override suspend fun getAllByRoutineTaskId(query: SupportSQLiteQuery):
      List<FullRoutineTaskEmployeeRecordDb> {
    // The caller's query is copied into a RoomRawQuery so that its SQL text and bind arguments can
    // be replayed on the connection that performSuspending supplies.
    val _sqliteQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _sqliteQuery.sql
    // Runs read-only and outside a transaction; the block's last value, the filled list, is what
    // the method returns.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement on every path, including when the read throws for a
      // missing required column.
      try {
        // Binds the caller's arguments before the first step, so every placeholder is filled
        // before any row is read.
        _sqliteQuery.getBindingFunction().invoke(_stmt)
        // Indexes are looked up once, before the loop, and getColumnIndex gives -1 when the result
        // has no column of that name. With the query from sqlRoutineTaskEmployeeRecordQuery, the
        // record columns come from tableName.* and are all found.
        val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
        val _columnIndexOfRoutineTaskId: Int = getColumnIndex(_stmt, "routineTaskId")
        val _columnIndexOfEmployeeId: Int = getColumnIndex(_stmt, "employeeId")
        val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
        // Employee fields are read from columns with the employee_ prefix, so the query must alias
        // them; this keeps the employee's id apart from the record's own id.
        // sqlRoutineTaskEmployeeRecordQuery aliases only employee_id and employee_catalogItemName,
        // so with that query every other employee field below comes back null.
        val _columnIndexOfEmployeeDbCatalogItemName: Int = getColumnIndex(_stmt,
            "employee_catalogItemName")
        val _columnIndexOfEmployeeDbFirstname: Int = getColumnIndex(_stmt, "employee_firstname")
        val _columnIndexOfEmployeeDbLastname: Int = getColumnIndex(_stmt, "employee_lastname")
        val _columnIndexOfEmployeeDbPatronymic: Int = getColumnIndex(_stmt, "employee_patronymic")
        val _columnIndexOfEmployeeDbStructuralId: Int = getColumnIndex(_stmt,
            "employee_structuralId")
        val _columnIndexOfEmployeeDbNumber: Int = getColumnIndex(_stmt, "employee_number")
        val _columnIndexOfEmployeeDbNfc: Int = getColumnIndex(_stmt, "employee_nfc")
        val _columnIndexOfEmployeeDbStatusId: Int = getColumnIndex(_stmt, "employee_statusId")
        val _columnIndexOfEmployeeDbPost: Int = getColumnIndex(_stmt, "employee_post")
        val _columnIndexOfEmployeeDbId: Int = getColumnIndex(_stmt, "employee_id")
        val _columnIndexOfEmployeeDbCancel: Int = getColumnIndex(_stmt, "employee_cancel")
        val _columnIndexOfEmployeeDbInsertDate: Int = getColumnIndex(_stmt, "employee_insertDate")
        val _columnIndexOfEmployeeDbUpdateDate: Int = getColumnIndex(_stmt, "employee_updateDate")
        val _columnIndexOfEmployeeDbUserInserted: Int = getColumnIndex(_stmt,
            "employee_userInserted")
        val _columnIndexOfEmployeeDbUserUpdated: Int = getColumnIndex(_stmt, "employee_userUpdated")
        // A query that matches no rows yields an empty list, not null.
        val _result: MutableList<FullRoutineTaskEmployeeRecordDb> = mutableListOf()
        // step moves to the next row and returns false once the rows run out.
        while (_stmt.step()) {
          val _item: FullRoutineTaskEmployeeRecordDb
          val _tmpRoutineTaskEmployeeRecordDb: RoutineTaskEmployeeRecordDb
          val _tmpCatalogItemName: String
          // catalogItemName is non-null in the record, so a result without this column throws at
          // the first row and the whole read fails. With zero rows this check never runs.
          if (_columnIndexOfCatalogItemName == -1) {
            error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
          } else {
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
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
          val _tmpRoutineTaskId: String?
          if (_columnIndexOfRoutineTaskId == -1) {
            _tmpRoutineTaskId = null
          } else {
            if (_stmt.isNull(_columnIndexOfRoutineTaskId)) {
              _tmpRoutineTaskId = null
            } else {
              _tmpRoutineTaskId = _stmt.getText(_columnIndexOfRoutineTaskId)
            }
          }
          val _tmpEmployeeId: String?
          if (_columnIndexOfEmployeeId == -1) {
            _tmpEmployeeId = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeId)) {
              _tmpEmployeeId = null
            } else {
              _tmpEmployeeId = _stmt.getText(_columnIndexOfEmployeeId)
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
          // Mirrors the bind in insertAll: NULL gives null, 0 gives false, and any other integer
          // gives true, so a stored 2 reads as true.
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
          // Arguments are passed by position, and the constructor order differs from the insert
          // column order. Here id and cancel come first, and catalogItemName, code, routineTaskId
          // and employeeId come last.
          _tmpRoutineTaskEmployeeRecordDb = RoutineTaskEmployeeRecordDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated,_tmpCatalogItemName,_tmpCode,_tmpRoutineTaskId,_tmpEmployeeId)
          val _tmpRoutineTaskEmployeeRecord: EmployeeDb
          val _tmpEmployeeDbCatalogItemName: String
          // Same rule as the record's catalogItemName: this aliased column must be present or the
          // read throws.
          if (_columnIndexOfEmployeeDbCatalogItemName == -1) {
            error("Missing column 'employee_catalogItemName' for a NON-NULL value, column not found in result.")
          } else {
            _tmpEmployeeDbCatalogItemName = _stmt.getText(_columnIndexOfEmployeeDbCatalogItemName)
          }
          val _tmpFirstname: String?
          if (_columnIndexOfEmployeeDbFirstname == -1) {
            _tmpFirstname = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbFirstname)) {
              _tmpFirstname = null
            } else {
              _tmpFirstname = _stmt.getText(_columnIndexOfEmployeeDbFirstname)
            }
          }
          val _tmpLastname: String?
          if (_columnIndexOfEmployeeDbLastname == -1) {
            _tmpLastname = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbLastname)) {
              _tmpLastname = null
            } else {
              _tmpLastname = _stmt.getText(_columnIndexOfEmployeeDbLastname)
            }
          }
          val _tmpPatronymic: String?
          if (_columnIndexOfEmployeeDbPatronymic == -1) {
            _tmpPatronymic = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbPatronymic)) {
              _tmpPatronymic = null
            } else {
              _tmpPatronymic = _stmt.getText(_columnIndexOfEmployeeDbPatronymic)
            }
          }
          val _tmpStructuralId: String?
          if (_columnIndexOfEmployeeDbStructuralId == -1) {
            _tmpStructuralId = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbStructuralId)) {
              _tmpStructuralId = null
            } else {
              _tmpStructuralId = _stmt.getText(_columnIndexOfEmployeeDbStructuralId)
            }
          }
          val _tmpNumber: String?
          if (_columnIndexOfEmployeeDbNumber == -1) {
            _tmpNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_columnIndexOfEmployeeDbNumber)
            }
          }
          val _tmpNfc: String?
          if (_columnIndexOfEmployeeDbNfc == -1) {
            _tmpNfc = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbNfc)) {
              _tmpNfc = null
            } else {
              _tmpNfc = _stmt.getText(_columnIndexOfEmployeeDbNfc)
            }
          }
          val _tmpStatusId: String?
          if (_columnIndexOfEmployeeDbStatusId == -1) {
            _tmpStatusId = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbStatusId)) {
              _tmpStatusId = null
            } else {
              _tmpStatusId = _stmt.getText(_columnIndexOfEmployeeDbStatusId)
            }
          }
          val _tmpPost: String?
          if (_columnIndexOfEmployeeDbPost == -1) {
            _tmpPost = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbPost)) {
              _tmpPost = null
            } else {
              _tmpPost = _stmt.getText(_columnIndexOfEmployeeDbPost)
            }
          }
          val _tmpId_1: String
          // employee_id must be present; the record's own id is read from the id column, not from
          // this one.
          if (_columnIndexOfEmployeeDbId == -1) {
            error("Missing column 'employee_id' for a NON-NULL value, column not found in result.")
          } else {
            _tmpId_1 = _stmt.getText(_columnIndexOfEmployeeDbId)
          }
          // Same integer-to-Boolean reading as the record's cancel: 0 gives false, another integer
          // gives true, NULL gives null.
          val _tmpCancel_1: Boolean?
          if (_columnIndexOfEmployeeDbCancel == -1) {
            _tmpCancel_1 = null
          } else {
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfEmployeeDbCancel)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfEmployeeDbCancel).toInt()
            }
            _tmpCancel_1 = _tmp_1?.let { it != 0 }
          }
          val _tmpInsertDate_1: Long?
          if (_columnIndexOfEmployeeDbInsertDate == -1) {
            _tmpInsertDate_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbInsertDate)) {
              _tmpInsertDate_1 = null
            } else {
              _tmpInsertDate_1 = _stmt.getLong(_columnIndexOfEmployeeDbInsertDate)
            }
          }
          val _tmpUpdateDate_1: Long?
          if (_columnIndexOfEmployeeDbUpdateDate == -1) {
            _tmpUpdateDate_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbUpdateDate)) {
              _tmpUpdateDate_1 = null
            } else {
              _tmpUpdateDate_1 = _stmt.getLong(_columnIndexOfEmployeeDbUpdateDate)
            }
          }
          val _tmpUserInserted_1: String?
          if (_columnIndexOfEmployeeDbUserInserted == -1) {
            _tmpUserInserted_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbUserInserted)) {
              _tmpUserInserted_1 = null
            } else {
              _tmpUserInserted_1 = _stmt.getText(_columnIndexOfEmployeeDbUserInserted)
            }
          }
          val _tmpUserUpdated_1: String?
          if (_columnIndexOfEmployeeDbUserUpdated == -1) {
            _tmpUserUpdated_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfEmployeeDbUserUpdated)) {
              _tmpUserUpdated_1 = null
            } else {
              _tmpUserUpdated_1 = _stmt.getText(_columnIndexOfEmployeeDbUserUpdated)
            }
          }
          // EmployeeDb has its own argument order: id and cancel, then catalogItemName, the name
          // and position fields, and finally the dates and users.
          _tmpRoutineTaskEmployeeRecord = EmployeeDb(_tmpId_1,_tmpCancel_1,_tmpEmployeeDbCatalogItemName,_tmpFirstname,_tmpLastname,_tmpPatronymic,_tmpStructuralId,_tmpNumber,_tmpNfc,_tmpStatusId,_tmpPost,_tmpInsertDate_1,_tmpUpdateDate_1,_tmpUserInserted_1,_tmpUserUpdated_1)
          // Each result row yields exactly one record and one employee, so a record appears once
          // for every row the query returns.
          _item =
              FullRoutineTaskEmployeeRecordDb(_tmpRoutineTaskEmployeeRecordDb,_tmpRoutineTaskEmployeeRecord)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list because every column here is read and written
   * directly as text or integer, with no type converter involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
