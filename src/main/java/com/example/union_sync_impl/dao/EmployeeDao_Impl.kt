/*
 * Maps employee rows between Kotlin objects and the SQLite `employees` table through Room,
 * implementing EmployeeDao. Writes go through one insert adapter built in init, which binds the
 * fifteen EmployeeDb fields to positional parameters. Reads run on a connection supplied by
 * performSuspending or performBlocking. Each read prepares a statement, steps it, reads columns by
 * index into EmployeeDb (plus StructuralDb for the joined lookup) and closes the statement in a
 * finally block. The suspending methods take fixed SQL, while getAll and getCount block the
 * calling thread and run caller-built raw queries.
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
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.FullEmployeeDb
import com.example.union_sync_impl.entity.structural.StructuralDb
import kotlin.reflect.KClass

/**
 * Holds no mutable state after construction. Every read prepares, uses and closes its own
 * statement, and only the database handle and the insert adapter are shared between calls.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class EmployeeDao_Impl(
  __db: RoomDatabase,
) : EmployeeDao {
  /**
   * Source of the connection for every operation; no connection is kept between calls.
   */
  private val __db: RoomDatabase

  /**
   * Reused for every insertAll call. Its SQL column order and its bind indexes together define how
   * EmployeeDb fields reach table columns.
   */
  private val __insertAdapterOfEmployeeDb: EntityInsertAdapter<EmployeeDb>
  init {
    this.__db = __db
    this.__insertAdapterOfEmployeeDb = object : EntityInsertAdapter<EmployeeDb>() {
      // With INSERT OR REPLACE, a row that collides on a key or unique constraint replaces the
      // stored row instead of failing the insert. Placeholder n matches the n-th listed column:
      // for example, catalogItemName is 1, id is 14 and cancel is 15. Any column added here must
      // be bound at the same index in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `employees` (`catalogItemName`,`firstname`,`lastname`,`patronymic`,`structuralId`,`number`,`nfc`,`statusId`,`post`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Only catalogItemName and id are bound without a null check, because EmployeeDb types them
      // as non-null. Every nullable field is bound as SQL NULL when it is null, and otherwise as
      // text or long.
      protected override fun bind(statement: SQLiteStatement, entity: EmployeeDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpFirstname: String? = entity.firstname
        if (_tmpFirstname == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFirstname)
        }
        val _tmpLastname: String? = entity.lastname
        if (_tmpLastname == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLastname)
        }
        val _tmpPatronymic: String? = entity.patronymic
        if (_tmpPatronymic == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPatronymic)
        }
        val _tmpStructuralId: String? = entity.structuralId
        if (_tmpStructuralId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStructuralId)
        }
        val _tmpNumber: String? = entity.number
        if (_tmpNumber == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNumber)
        }
        val _tmpNfc: String? = entity.nfc
        if (_tmpNfc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpNfc)
        }
        val _tmpStatusId: String? = entity.statusId
        if (_tmpStatusId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpStatusId)
        }
        val _tmpPost: String? = entity.post
        if (_tmpPost == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPost)
        }
        // Both dates are stored as INTEGER through bindLong, so the Long value is written
        // unchanged in whatever unit the entity uses.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpUserInserted)
        }
        statement.bindText(14, entity.id)
        // Stores the nullable Boolean as an integer: true becomes 1, false becomes 0, and null
        // stays NULL. The read paths reverse this mapping.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp.toLong())
        }
      }
    }
  }

  /**
   * The flags open a writable connection (read-only is false) and run inside a transaction. The
   * whole list is therefore written as one unit, and an exception on any row rolls back the batch.
   * An empty list writes nothing.
   */
  public override suspend fun insertAll(employees: List<EmployeeDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeDb.insert(_connection, employees)
  }

  /**
   * Returns the employee with the given id together with its structural row, or null when no
   * employee has that id. The left join keeps an employee whose structuralId matches no structural
   * row. The structural columns are renamed with a structural_ prefix so that they do not clash
   * with employees.* names such as id and catalogItemName. Because of LIMIT 1, at most one row is
   * read.
   */
  public override suspend fun getFullById(id: String): FullEmployeeDb? {
    val _sql: String = "SELECT employees.*,structural.id AS structural_id, structural.catalogItemName AS structural_catalogItemName, structural.name AS structural_name, structural.parentId AS structural_parentId, structural.balanceUnitId AS structural_balanceUnitId FROM employees LEFT JOIN structural ON employees.structuralId = structural.id WHERE employees.id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the only ? placeholder in the SQL.
        _stmt.bindText(_argIndex, id)
        // getColumnIndexOrThrow throws when a name is absent from the result. A mismatch between
        // this SQL and the table therefore fails before any row is read.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
        val _columnIndexOfPatronymic: Int = getColumnIndexOrThrow(_stmt, "patronymic")
        val _columnIndexOfStructuralId: Int = getColumnIndexOrThrow(_stmt, "structuralId")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfNfc: Int = getColumnIndexOrThrow(_stmt, "nfc")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfPost: Int = getColumnIndexOrThrow(_stmt, "post")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        // This is the joined structural.id, which is separate from employees.structuralId read at
        // index _columnIndexOfStructuralId.
        val _columnIndexOfStructuralId_1: Int = getColumnIndexOrThrow(_stmt, "structural_id")
        val _columnIndexOfStructuralCatalogItemName: Int = getColumnIndexOrThrow(_stmt,
            "structural_catalogItemName")
        val _columnIndexOfStructuralName: Int = getColumnIndexOrThrow(_stmt, "structural_name")
        val _columnIndexOfStructuralParentId: Int = getColumnIndexOrThrow(_stmt,
            "structural_parentId")
        val _columnIndexOfStructuralBalanceUnitId: Int = getColumnIndexOrThrow(_stmt,
            "structural_balanceUnitId")
        val _result: FullEmployeeDb?
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          // This value is read without a null check, matching its non-null type in EmployeeDb; the
          // same holds for id below.
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpFirstname: String?
          if (_stmt.isNull(_columnIndexOfFirstname)) {
            _tmpFirstname = null
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
          }
          val _tmpLastname: String?
          if (_stmt.isNull(_columnIndexOfLastname)) {
            _tmpLastname = null
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfLastname)
          }
          val _tmpPatronymic: String?
          if (_stmt.isNull(_columnIndexOfPatronymic)) {
            _tmpPatronymic = null
          } else {
            _tmpPatronymic = _stmt.getText(_columnIndexOfPatronymic)
          }
          val _tmpStructuralId: String?
          if (_stmt.isNull(_columnIndexOfStructuralId)) {
            _tmpStructuralId = null
          } else {
            _tmpStructuralId = _stmt.getText(_columnIndexOfStructuralId)
          }
          val _tmpNumber: String?
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpNfc: String?
          if (_stmt.isNull(_columnIndexOfNfc)) {
            _tmpNfc = null
          } else {
            _tmpNfc = _stmt.getText(_columnIndexOfNfc)
          }
          val _tmpStatusId: String?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpStatusId = null
          } else {
            _tmpStatusId = _stmt.getText(_columnIndexOfStatusId)
          }
          val _tmpPost: String?
          if (_stmt.isNull(_columnIndexOfPost)) {
            _tmpPost = null
          } else {
            _tmpPost = _stmt.getText(_columnIndexOfPost)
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
            // Decodes the stored integer: 0 becomes false, any nonzero value (for example 2)
            // becomes true, and NULL stays null.
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp?.let { it != 0 }
          val _tmpEmployee: EmployeeDb = EmployeeDb(id = _tmpId, cancel = _tmpCancel,
              catalogItemName = _tmpCatalogItemName, firstname = _tmpFirstname, lastname = _tmpLastname,
              patronymic = _tmpPatronymic, structuralId = _tmpStructuralId, number = _tmpNumber,
              nfc = _tmpNfc, statusId = _tmpStatusId, post = _tmpPost, insertDate = _tmpInsertDate,
              updateDate = _tmpUpdateDate, userUpdated = _tmpUserUpdated, userInserted =
              _tmpUserInserted)
          // A null employees.structuralId, or one that matches no structural row, makes the left
          // join return NULL in all five aliased columns, which yields a null structural.
          val _tmpStructural: StructuralDb?
          // No structural row was joined when all of its columns are null
          if (_stmt.isNull(_columnIndexOfStructuralId_1) &&
              _stmt.isNull(_columnIndexOfStructuralCatalogItemName) &&
              _stmt.isNull(_columnIndexOfStructuralName) &&
              _stmt.isNull(_columnIndexOfStructuralParentId) &&
              _stmt.isNull(_columnIndexOfStructuralBalanceUnitId)) {
            _tmpStructural = null
          } else {
            // Once any structural column is non-null, id, catalogItemName and name are read as the
            // non-null StructuralDb fields.
            val _tmpStructuralId_1: String
            _tmpStructuralId_1 = _stmt.getText(_columnIndexOfStructuralId_1)
            val _tmpStructuralCatalogItemName: String
            _tmpStructuralCatalogItemName = _stmt.getText(_columnIndexOfStructuralCatalogItemName)
            val _tmpStructuralName: String
            _tmpStructuralName = _stmt.getText(_columnIndexOfStructuralName)
            val _tmpStructuralParentId: String?
            if (_stmt.isNull(_columnIndexOfStructuralParentId)) {
              _tmpStructuralParentId = null
            } else {
              _tmpStructuralParentId = _stmt.getText(_columnIndexOfStructuralParentId)
            }
            val _tmpStructuralBalanceUnitId: String?
            if (_stmt.isNull(_columnIndexOfStructuralBalanceUnitId)) {
              _tmpStructuralBalanceUnitId = null
            } else {
              _tmpStructuralBalanceUnitId = _stmt.getText(_columnIndexOfStructuralBalanceUnitId)
            }
            // The query selects only five structural columns. The remaining StructuralDb fields
            // (cancel, branch, fullCode, dates and users) are therefore always null here, even
            // when the table holds values for them.
            _tmpStructural = StructuralDb(id = _tmpStructuralId_1, catalogItemName =
                _tmpStructuralCatalogItemName, name = _tmpStructuralName, parentId =
                _tmpStructuralParentId, balanceUnitId = _tmpStructuralBalanceUnitId, cancel =
                null, branch = null, fullCode = null, insertDate = null, updateDate = null,
                userInserted = null, userUpdated = null)
          }
          _result = FullEmployeeDb(_tmpEmployee, _tmpStructural)
        } else {
          _result = null
        }
        // The lambda's last expression becomes the return value of performSuspending.
        _result
      } finally {
        // Runs on success and on any exception, including a throw from getColumnIndexOrThrow, so
        // the statement is never left open.
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query and blocks the calling thread until every row is mapped. The
   * converter looks up columns by name and tolerates missing ones, so the query may select a
   * subset of the employees columns. However, catalogItemName and id must always be present, or
   * the converter throws.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<EmployeeDb> {
    // copyFrom copies the caller's SQL and argument bindings into a RoomRawQuery, and the binding
    // function is replayed onto the statement prepared inside the connection block.
    val _sqlQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _sqlQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments must be bound before the first step(), because stepping runs the
        // query.
        _sqlQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<EmployeeDb> = mutableListOf()
        // A query that matches no rows returns an empty list, never null.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleUnionSyncImplEntityEmployeeDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads column 0 of the first row as a Long and ignores any later rows or columns, so the query
   * is expected to be something like SELECT COUNT(*) ... . A query that returns no row gives 0.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _sqlQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _sqlQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _sqlQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          // Index 0 is used because the count query's column name is not known here.
          _result = _stmt.getLong(0)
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
   * Builds one EmployeeDb from the statement's current row. getColumnIndex returns -1 for an
   * absent column instead of throwing. An absent nullable column becomes null, while an absent
   * catalogItemName or id throws IllegalStateException. Because it is called once per row, the
   * name lookups repeat for every row.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityEmployeeDb(statement: SQLiteStatement): EmployeeDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfFirstname: Int = getColumnIndex(statement, "firstname")
    val _columnIndexOfLastname: Int = getColumnIndex(statement, "lastname")
    val _columnIndexOfPatronymic: Int = getColumnIndex(statement, "patronymic")
    val _columnIndexOfStructuralId: Int = getColumnIndex(statement, "structuralId")
    val _columnIndexOfNumber: Int = getColumnIndex(statement, "number")
    val _columnIndexOfNfc: Int = getColumnIndex(statement, "nfc")
    val _columnIndexOfStatusId: Int = getColumnIndex(statement, "statusId")
    val _columnIndexOfPost: Int = getColumnIndex(statement, "post")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _item: EmployeeDb
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      throw IllegalStateException("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpFirstname: String?
    if (_columnIndexOfFirstname == -1 || statement.isNull(_columnIndexOfFirstname)) {
      _tmpFirstname = null
    } else {
      _tmpFirstname = statement.getText(_columnIndexOfFirstname)
    }
    val _tmpLastname: String?
    if (_columnIndexOfLastname == -1 || statement.isNull(_columnIndexOfLastname)) {
      _tmpLastname = null
    } else {
      _tmpLastname = statement.getText(_columnIndexOfLastname)
    }
    val _tmpPatronymic: String?
    if (_columnIndexOfPatronymic == -1 || statement.isNull(_columnIndexOfPatronymic)) {
      _tmpPatronymic = null
    } else {
      _tmpPatronymic = statement.getText(_columnIndexOfPatronymic)
    }
    val _tmpStructuralId: String?
    if (_columnIndexOfStructuralId == -1 || statement.isNull(_columnIndexOfStructuralId)) {
      _tmpStructuralId = null
    } else {
      _tmpStructuralId = statement.getText(_columnIndexOfStructuralId)
    }
    val _tmpNumber: String?
    if (_columnIndexOfNumber == -1 || statement.isNull(_columnIndexOfNumber)) {
      _tmpNumber = null
    } else {
      _tmpNumber = statement.getText(_columnIndexOfNumber)
    }
    val _tmpNfc: String?
    if (_columnIndexOfNfc == -1 || statement.isNull(_columnIndexOfNfc)) {
      _tmpNfc = null
    } else {
      _tmpNfc = statement.getText(_columnIndexOfNfc)
    }
    val _tmpStatusId: String?
    if (_columnIndexOfStatusId == -1 || statement.isNull(_columnIndexOfStatusId)) {
      _tmpStatusId = null
    } else {
      _tmpStatusId = statement.getText(_columnIndexOfStatusId)
    }
    val _tmpPost: String?
    if (_columnIndexOfPost == -1 || statement.isNull(_columnIndexOfPost)) {
      _tmpPost = null
    } else {
      _tmpPost = statement.getText(_columnIndexOfPost)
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
      throw IllegalStateException("Missing column 'id' for a NON-NULL value, column not found in result.")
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
    _item =
        EmployeeDb(id = _tmpId, cancel = _tmpCancel, catalogItemName = _tmpCatalogItemName, firstname
        = _tmpFirstname, lastname = _tmpLastname, patronymic = _tmpPatronymic, structuralId =
        _tmpStructuralId, number = _tmpNumber, nfc = _tmpNfc, statusId = _tmpStatusId, post =
        _tmpPost, insertDate = _tmpInsertDate, updateDate = _tmpUpdateDate, userUpdated =
        _tmpUserUpdated, userInserted = _tmpUserInserted)
    return _item
  }

  public companion object {
    /**
     * The list is empty because this DAO needs no type converters; the Boolean-to-integer
     * conversion is done inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
