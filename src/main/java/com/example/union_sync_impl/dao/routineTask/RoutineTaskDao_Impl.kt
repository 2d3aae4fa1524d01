/*
 * Maps RoutineTaskDb objects to and from rows of the routine_task table for Room. All writes go
 * through one insert adapter built in the constructor. Its SQL lists 31 columns, and its bind
 * method fills the placeholders by position from the entity, turning nullable fields into NULL and
 * Booleans into 1 or 0. Reads take a caller-built SupportSQLiteQuery and copy its SQL and
 * arguments. They then prepare a statement on a connection from the shared database and turn each
 * row into an entity through the private converter, which finds columns by name. Inserts and
 * getAll suspend, while getCount and getById block the calling thread.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.routineTask.RoutineTaskDb

import kotlin.reflect.KClass

/**
 * Implements RoutineTaskDao over the RoomDatabase passed in. Its only state is that database and
 * the insert adapter, and both are fixed at construction, so one instance serves every call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_CAST", "LocalVariableName")
public class RoutineTaskDao_Impl(
  __db: RoomDatabase,
) : RoutineTaskDao {
  /**
   * Every method opens its connections on this database through performSuspending or
   * performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT statement text and the binding logic, so insert and insertAll reuse it
   * instead of building SQL on each call.
   */
  private val __insertAdapterOfRoutineTaskDb: EntityInsertAdapter<RoutineTaskDb>
  init {
    this.__db = __db
    // The anonymous adapter is created once here; EntityInsertAdapter prepares the SQL from
    // createQuery and calls bind for each entity it inserts.
    this.__insertAdapterOfRoutineTaskDb = object : EntityInsertAdapter<RoutineTaskDb>() {
      // INSERT OR REPLACE means a new row that clashes with an existing one on a primary key or
      // unique constraint deletes the old row and takes its place instead of failing. Inserting
      // the same task twice therefore leaves one row holding the latest values. The column order
      // here fixes the placeholder numbers used by bind below: catalogItemName is 1, id is 30 and
      // cancel is 31.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `routine_task` (`catalogItemName`,`code`,`employeeId`,`dateFrom`,`dateTo`,`startDate`,`executionDate`,`repeatFrequencyId`,`accountingObjectId`,`description`,`statusId`,`balanceUnitId`,`structuralUnitId`,`responsibleId`,`workTypeId`,`workTypeName`,`workChecklistTemplateId`,`hasFile`,`repeatFrequencyLimitDate`,`planningStatusId`,`priorityId`,`totalLaboriousness`,`baseNomenclatureApplicationId`,`baseNomenclatureApplicationCode`,`baseNomenclatureApplicationCreationDate`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the 31 placeholders with 1-based indexes that must stay in step with the column list
      // in createQuery. Adding, removing or reordering a column means shifting every later index.
      // Each nullable field is first copied to a local so it can be smart-cast after its null
      // check, and is then bound as NULL or as text or integer.
      protected override fun bind(statement: SQLiteStatement, entity: RoutineTaskDb) {
        // catalogItemName is non-null in the entity, so it is bound without a null check.
        statement.bindText(1, entity.catalogItemName)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpEmployeeId: String? = entity.employeeId
        if (_tmpEmployeeId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEmployeeId)
        }
        // Date fields are Long and stored as SQLite integers; a null date goes in as NULL, not as
        // 0.
        val _tmpDateFrom: Long? = entity.dateFrom
        if (_tmpDateFrom == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDateFrom)
        }
        val _tmpDateTo: Long? = entity.dateTo
        if (_tmpDateTo == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpDateTo)
        }
        val _tmpStartDate: Long? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpStartDate)
        }
        val _tmpExecutionDate: Long? = entity.executionDate
        if (_tmpExecutionDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpExecutionDate)
        }
        val _tmpRepeatFrequencyId: String? = entity.repeatFrequencyId
        if (_tmpRepeatFrequencyId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRepeatFrequencyId)
        }
        val _tmpAccountingObjectId: String? = entity.accountingObjectId
        if (_tmpAccountingObjectId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAccountingObjectId)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        val _tmpStatusId: String? = entity.statusId
        if (_tmpStatusId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpStatusId)
        }
        val _tmpBalanceUnitId: String? = entity.balanceUnitId
        if (_tmpBalanceUnitId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBalanceUnitId)
        }
        val _tmpStructuralUnitId: String? = entity.structuralUnitId
        if (_tmpStructuralUnitId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpStructuralUnitId)
        }
        val _tmpResponsibleId: String? = entity.responsibleId
        if (_tmpResponsibleId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpResponsibleId)
        }
        val _tmpWorkTypeId: String? = entity.workTypeId
        if (_tmpWorkTypeId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpWorkTypeId)
        }
        val _tmpWorkTypeName: String? = entity.workTypeName
        if (_tmpWorkTypeName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpWorkTypeName)
        }
        val _tmpWorkChecklistTemplateId: String? = entity.workChecklistTemplateId
        if (_tmpWorkChecklistTemplateId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpWorkChecklistTemplateId)
        }
        // SQLite has no Boolean type, so hasFile is turned into an integer first: true binds 1,
        // false binds 0, and null stays NULL, which keeps unknown apart from false. The converter
        // reverses this.
        val _tmp: Int?
        val _tmpHasFile: Boolean? = entity.hasFile
        if (_tmpHasFile == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpHasFile) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp.toLong())
        }
        // Unlike the other dates, repeatFrequencyLimitDate is a String, so it is bound as text and
        // read back with getText.
        val _tmpRepeatFrequencyLimitDate: String? = entity.repeatFrequencyLimitDate
        if (_tmpRepeatFrequencyLimitDate == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpRepeatFrequencyLimitDate)
        }
        val _tmpPlanningStatusId: String? = entity.planningStatusId
        if (_tmpPlanningStatusId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpPlanningStatusId)
        }
        val _tmpPriorityId: String? = entity.priorityId
        if (_tmpPriorityId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpPriorityId)
        }
        val _tmpTotalLaboriousness: String? = entity.totalLaboriousness
        if (_tmpTotalLaboriousness == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpTotalLaboriousness)
        }
        val _tmpBaseNomenclatureApplicationId: String? = entity.baseNomenclatureApplicationId
        if (_tmpBaseNomenclatureApplicationId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpBaseNomenclatureApplicationId)
        }
        val _tmpBaseNomenclatureApplicationCode: String? = entity.baseNomenclatureApplicationCode
        if (_tmpBaseNomenclatureApplicationCode == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpBaseNomenclatureApplicationCode)
        }
        val _tmpBaseNomenclatureApplicationCreationDate: Long? =
            entity.baseNomenclatureApplicationCreationDate
        if (_tmpBaseNomenclatureApplicationCreationDate == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpBaseNomenclatureApplicationCreationDate)
        }
        // insertDate and updateDate are bound like any other nullable Long; this adapter does not
        // fill them in, so a null here is stored as NULL.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpUserInserted)
        }
        // id is non-null and is bound directly to placeholder 30, the position of `id` in the
        // column list.
        statement.bindText(30, entity.id)
        // cancel uses the same 1/0/NULL mapping as hasFile and goes in the last placeholder, 31.
        val _tmp_1: Int?
        val _tmpCancel: Boolean? = entity.cancel
        if (_tmpCancel == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpCancel) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(31)
        } else {
          statement.bindLong(31, _tmp_1.toLong())
        }
      }
    }
  }

  /**
   * Runs the insert through performSuspending with read-only false and in-transaction true, so it
   * gets a writer connection and its own transaction. The adapter prepares the SQL, binds task and
   * executes it.
   */
  public override suspend fun insert(task: RoutineTaskDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfRoutineTaskDb.insert(_connection, task)
  }

  /**
   * Inserts the whole list in one transaction, so if binding or executing any element throws, the
   * transaction is not committed and none of this call's rows persist. An empty list inserts
   * nothing. Duplicates within the list follow INSERT OR REPLACE, so a later element replaces an
   * earlier one with the same key.
   */
  public override suspend fun insertAll(tasks: List<RoutineTaskDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfRoutineTaskDb.insert(_connection, tasks)
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<RoutineTaskDb> {
    // copyFrom copies the SQL text and bound arguments out of the caller's query so they can be
    // rebound on Room's own statement; the caller's object is not used after this line.
    val _sqliteQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    // Runs read-only and outside a transaction, since it only reads rows.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sqliteQuery.sql)
      try {
        // Arguments must be bound before the first step, or the placeholders run as NULL.
        _sqliteQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<RoutineTaskDb> = mutableListOf<RoutineTaskDb>()
        // step returns true once per result row and false at the end, so a query with no rows
        // gives an empty list, not null. The converter is called for each row and looks up the
        // column indexes again on every call.
        while (_stmt.step()) {
          val _item: RoutineTaskDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityRoutineTaskRoutineTaskDb(_stmt)
          _result.add(_item)
        }
        // The block's last expression, the filled list, becomes the return value of
        // performSuspending and of getAll.
        _result
      } finally {
        // Closing in finally releases the statement even when binding, stepping or conversion
        // throws, for example on a missing catalogItemName column.
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the calling thread until the query finishes, using a read-only connection without a
   * transaction. It reads only column 0 of the first row as a Long. A query like SELECT COUNT(*)
   * over 7 matching rows returns 7, later rows and columns are ignored, and a query that yields no
   * row returns 0.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _sqliteQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sqliteQuery.sql)
      try {
        _sqliteQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          // getLong reads the value as an integer, so a NULL in this column comes back as 0
          // through SQLite's conversion.
          _tmp = _stmt.getLong(0)
          _result = _tmp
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
   * Blocks the calling thread and returns the entity built from the first row only. If the query
   * matches several rows, the rest are never stepped, so the result depends on the query's
   * ordering.
   */
  public override fun getById(query: SupportSQLiteQuery): RoutineTaskDb? {
    val _sqliteQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sqliteQuery.sql)
      try {
        _sqliteQuery.getBindingFunction().invoke(_stmt)
        val _result: RoutineTaskDb?
        if (_stmt.step()) {
          _result =
              __entityStatementConverter_comExampleUnionSyncImplEntityRoutineTaskRoutineTaskDb(_stmt)
        } else {
          // No matching row gives null, as the DAO's nullable return type says.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds one RoutineTaskDb from the row the statement is currently on. Columns are found by
   * name, so the query may select them in any order or include extra ones, and getColumnIndex
   * gives -1 for a column the result lacks. For the two non-null fields, catalogItemName and id, a
   * missing column throws IllegalStateException through error(). For every other field, a missing
   * column and a NULL value both give null.
   */
  private
      fun __entityStatementConverter_comExampleUnionSyncImplEntityRoutineTaskRoutineTaskDb(statement: SQLiteStatement):
      RoutineTaskDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfEmployeeId: Int = getColumnIndex(statement, "employeeId")
    val _columnIndexOfDateFrom: Int = getColumnIndex(statement, "dateFrom")
    val _columnIndexOfDateTo: Int = getColumnIndex(statement, "dateTo")
    val _columnIndexOfStartDate: Int = getColumnIndex(statement, "startDate")
    val _columnIndexOfExecutionDate: Int = getColumnIndex(statement, "executionDate")
    val _columnIndexOfRepeatFrequencyId: Int = getColumnIndex(statement, "repeatFrequencyId")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(statement, "accountingObjectId")
    val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
    val _columnIndexOfStatusId: Int = getColumnIndex(statement, "statusId")
    val _columnIndexOfBalanceUnitId: Int = getColumnIndex(statement, "balanceUnitId")
    val _columnIndexOfStructuralUnitId: Int = getColumnIndex(statement, "structuralUnitId")
    val _columnIndexOfResponsibleId: Int = getColumnIndex(statement, "responsibleId")
    val _columnIndexOfWorkTypeId: Int = getColumnIndex(statement, "workTypeId")
    val _columnIndexOfWorkTypeName: Int = getColumnIndex(statement, "workTypeName")
    val _columnIndexOfWorkChecklistTemplateId: Int = getColumnIndex(statement,
        "workChecklistTemplateId")
    val _columnIndexOfHasFile: Int = getColumnIndex(statement, "hasFile")
    val _columnIndexOfRepeatFrequencyLimitDate: Int = getColumnIndex(statement,
        "repeatFrequencyLimitDate")
    val _columnIndexOfPlanningStatusId: Int = getColumnIndex(statement, "planningStatusId")
    val _columnIndexOfPriorityId: Int = getColumnIndex(statement, "priorityId")
    val _columnIndexOfTotalLaboriousness: Int = getColumnIndex(statement, "totalLaboriousness")
    val _columnIndexOfBaseNomenclatureApplicationId: Int = getColumnIndex(statement,
        "baseNomenclatureApplicationId")
    val _columnIndexOfBaseNomenclatureApplicationCode: Int = getColumnIndex(statement,
        "baseNomenclatureApplicationCode")
    val _columnIndexOfBaseNomenclatureApplicationCreationDate: Int = getColumnIndex(statement,
        "baseNomenclatureApplicationCreationDate")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: RoutineTaskDb
    // Fails the whole read rather than build an entity with no catalogItemName, so a SELECT that
    // projects only some columns must still include this one and id.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    }
    val _tmpCatalogItemName: String
    _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    val _tmpCode: String?
    if (_columnIndexOfCode == -1) {
      _tmpCode = null
    } else {
      if (statement.isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = statement.getText(_columnIndexOfCode)
      }
    }
    val _tmpEmployeeId: String?
    if (_columnIndexOfEmployeeId == -1) {
      _tmpEmployeeId = null
    } else {
      if (statement.isNull(_columnIndexOfEmployeeId)) {
        _tmpEmployeeId = null
      } else {
        _tmpEmployeeId = statement.getText(_columnIndexOfEmployeeId)
      }
    }
    // Dates come back through getLong, the reverse of bindLong in the adapter.
    val _tmpDateFrom: Long?
    if (_columnIndexOfDateFrom == -1) {
      _tmpDateFrom = null
    } else {
      if (statement.isNull(_columnIndexOfDateFrom)) {
        _tmpDateFrom = null
      } else {
        _tmpDateFrom = statement.getLong(_columnIndexOfDateFrom)
      }
    }
    val _tmpDateTo: Long?
    if (_columnIndexOfDateTo == -1) {
      _tmpDateTo = null
    } else {
      if (statement.isNull(_columnIndexOfDateTo)) {
        _tmpDateTo = null
      } else {
        _tmpDateTo = statement.getLong(_columnIndexOfDateTo)
      }
    }
    val _tmpStartDate: Long?
    if (_columnIndexOfStartDate == -1) {
      _tmpStartDate = null
    } else {
      if (statement.isNull(_columnIndexOfStartDate)) {
        _tmpStartDate = null
      } else {
        _tmpStartDate = statement.getLong(_columnIndexOfStartDate)
      }
    }
    val _tmpExecutionDate: Long?
    if (_columnIndexOfExecutionDate == -1) {
      _tmpExecutionDate = null
    } else {
      if (statement.isNull(_columnIndexOfExecutionDate)) {
        _tmpExecutionDate = null
      } else {
        _tmpExecutionDate = statement.getLong(_columnIndexOfExecutionDate)
      }
    }
    val _tmpRepeatFrequencyId: String?
    if (_columnIndexOfRepeatFrequencyId == -1) {
      _tmpRepeatFrequencyId = null
    } else {
      if (statement.isNull(_columnIndexOfRepeatFrequencyId)) {
        _tmpRepeatFrequencyId = null
      } else {
        _tmpRepeatFrequencyId = statement.getText(_columnIndexOfRepeatFrequencyId)
      }
    }
    val _tmpAccountingObjectId: String?
    if (_columnIndexOfAccountingObjectId == -1) {
      _tmpAccountingObjectId = null
    } else {
      if (statement.isNull(_columnIndexOfAccountingObjectId)) {
        _tmpAccountingObjectId = null
      } else {
        _tmpAccountingObjectId = statement.getText(_columnIndexOfAccountingObjectId)
      }
    }
    val _tmpDescription: String?
    if (_columnIndexOfDescription == -1) {
      _tmpDescription = null
    } else {
      if (statement.isNull(_columnIndexOfDescription)) {
        _tmpDescription = null
      } else {
        _tmpDescription = statement.getText(_columnIndexOfDescription)
      }
    }
    val _tmpStatusId: String?
    if (_columnIndexOfStatusId == -1) {
      _tmpStatusId = null
    } else {
      if (statement.isNull(_columnIndexOfStatusId)) {
        _tmpStatusId = null
      } else {
        _tmpStatusId = statement.getText(_columnIndexOfStatusId)
      }
    }
    val _tmpBalanceUnitId: String?
    if (_columnIndexOfBalanceUnitId == -1) {
      _tmpBalanceUnitId = null
    } else {
      if (statement.isNull(_columnIndexOfBalanceUnitId)) {
        _tmpBalanceUnitId = null
      } else {
        _tmpBalanceUnitId = statement.getText(_columnIndexOfBalanceUnitId)
      }
    }
    val _tmpStructuralUnitId: String?
    if (_columnIndexOfStructuralUnitId == -1) {
      _tmpStructuralUnitId = null
    } else {
      if (statement.isNull(_columnIndexOfStructuralUnitId)) {
        _tmpStructuralUnitId = null
      } else {
        _tmpStructuralUnitId = statement.getText(_columnIndexOfStructuralUnitId)
      }
    }
    val _tmpResponsibleId: String?
    if (_columnIndexOfResponsibleId == -1) {
      _tmpResponsibleId = null
    } else {
      if (statement.isNull(_columnIndexOfResponsibleId)) {
        _tmpResponsibleId = null
      } else {
        _tmpResponsibleId = statement.getText(_columnIndexOfResponsibleId)
      }
    }
    val _tmpWorkTypeId: String?
    if (_columnIndexOfWorkTypeId == -1) {
      _tmpWorkTypeId = null
    } else {
      if (statement.isNull(_columnIndexOfWorkTypeId)) {
        _tmpWorkTypeId = null
      } else {
        _tmpWorkTypeId = statement.getText(_columnIndexOfWorkTypeId)
      }
    }
    val _tmpWorkTypeName: String?
    if (_columnIndexOfWorkTypeName == -1) {
      _tmpWorkTypeName = null
    } else {
      if (statement.isNull(_columnIndexOfWorkTypeName)) {
        _tmpWorkTypeName = null
      } else {
        _tmpWorkTypeName = statement.getText(_columnIndexOfWorkTypeName)
      }
    }
    val _tmpWorkChecklistTemplateId: String?
    if (_columnIndexOfWorkChecklistTemplateId == -1) {
      _tmpWorkChecklistTemplateId = null
    } else {
      if (statement.isNull(_columnIndexOfWorkChecklistTemplateId)) {
        _tmpWorkChecklistTemplateId = null
      } else {
        _tmpWorkChecklistTemplateId = statement.getText(_columnIndexOfWorkChecklistTemplateId)
      }
    }
    val _tmpHasFile: Boolean?
    if (_columnIndexOfHasFile == -1) {
      _tmpHasFile = null
    } else {
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfHasFile)) {
        _tmp = null
      } else {
        // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false and a stored 2
        // also gives true. NULL gives null through the safe call on the next line.
        _tmp = statement.getLong(_columnIndexOfHasFile).toInt()
      }
      _tmpHasFile = _tmp?.let { it != 0 }
    }
    val _tmpRepeatFrequencyLimitDate: String?
    if (_columnIndexOfRepeatFrequencyLimitDate == -1) {
      _tmpRepeatFrequencyLimitDate = null
    } else {
      if (statement.isNull(_columnIndexOfRepeatFrequencyLimitDate)) {
        _tmpRepeatFrequencyLimitDate = null
      } else {
        _tmpRepeatFrequencyLimitDate = statement.getText(_columnIndexOfRepeatFrequencyLimitDate)
      }
    }
    val _tmpPlanningStatusId: String?
    if (_columnIndexOfPlanningStatusId == -1) {
      _tmpPlanningStatusId = null
    } else {
      if (statement.isNull(_columnIndexOfPlanningStatusId)) {
        _tmpPlanningStatusId = null
      } else {
        _tmpPlanningStatusId = statement.getText(_columnIndexOfPlanningStatusId)
      }
    }
    val _tmpPriorityId: String?
    if (_columnIndexOfPriorityId == -1) {
      _tmpPriorityId = null
    } else {
      if (statement.isNull(_columnIndexOfPriorityId)) {
        _tmpPriorityId = null
      } else {
        _tmpPriorityId = statement.getText(_columnIndexOfPriorityId)
      }
    }
    val _tmpTotalLaboriousness: String?
    if (_columnIndexOfTotalLaboriousness == -1) {
      _tmpTotalLaboriousness = null
    } else {
      if (statement.isNull(_columnIndexOfTotalLaboriousness)) {
        _tmpTotalLaboriousness = null
      } else {
        _tmpTotalLaboriousness = statement.getText(_columnIndexOfTotalLaboriousness)
      }
    }
    val _tmpBaseNomenclatureApplicationId: String?
    if (_columnIndexOfBaseNomenclatureApplicationId == -1) {
      _tmpBaseNomenclatureApplicationId = null
    } else {
      if (statement.isNull(_columnIndexOfBaseNomenclatureApplicationId)) {
        _tmpBaseNomenclatureApplicationId = null
      } else {
        _tmpBaseNomenclatureApplicationId =
            statement.getText(_columnIndexOfBaseNomenclatureApplicationId)
      }
    }
    val _tmpBaseNomenclatureApplicationCode: String?
    if (_columnIndexOfBaseNomenclatureApplicationCode == -1) {
      _tmpBaseNomenclatureApplicationCode = null
    } else {
      if (statement.isNull(_columnIndexOfBaseNomenclatureApplicationCode)) {
        _tmpBaseNomenclatureApplicationCode = null
      } else {
        _tmpBaseNomenclatureApplicationCode =
            statement.getText(_columnIndexOfBaseNomenclatureApplicationCode)
      }
    }
    val _tmpBaseNomenclatureApplicationCreationDate: Long?
    if (_columnIndexOfBaseNomenclatureApplicationCreationDate == -1) {
      _tmpBaseNomenclatureApplicationCreationDate = null
    } else {
      if (statement.isNull(_columnIndexOfBaseNomenclatureApplicationCreationDate)) {
        _tmpBaseNomenclatureApplicationCreationDate = null
      } else {
        _tmpBaseNomenclatureApplicationCreationDate =
            statement.getLong(_columnIndexOfBaseNomenclatureApplicationCreationDate)
      }
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      _tmpInsertDate = null
    } else {
      if (statement.isNull(_columnIndexOfInsertDate)) {
        _tmpInsertDate = null
      } else {
        _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
      }
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else {
      if (statement.isNull(_columnIndexOfUpdateDate)) {
        _tmpUpdateDate = null
      } else {
        _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
      }
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else {
      if (statement.isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
      }
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else {
      if (statement.isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
      }
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      // Same rule as for catalogItemName: a result without an id column cannot become an entity.
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    }
    _tmpId = statement.getText(_columnIndexOfId)
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp_1: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp_1 = null
      } else {
        _tmp_1 = statement.getLong(_columnIndexOfCancel).toInt()
      }
      // cancel decodes like hasFile: 0 is false, any other integer is true, and NULL is null.
      _tmpCancel = _tmp_1?.let { it != 0 }
    }
    // Named arguments pass each local to its matching constructor parameter, so the order of
    // RoutineTaskDb's parameters does not matter here.
    _result =
        RoutineTaskDb(catalogItemName = _tmpCatalogItemName,code = _tmpCode,employeeId = _tmpEmployeeId,dateFrom = _tmpDateFrom,dateTo = _tmpDateTo,startDate = _tmpStartDate,executionDate = _tmpExecutionDate,repeatFrequencyId = _tmpRepeatFrequencyId,accountingObjectId = _tmpAccountingObjectId,description = _tmpDescription,statusId = _tmpStatusId,balanceUnitId = _tmpBalanceUnitId,structuralUnitId = _tmpStructuralUnitId,responsibleId = _tmpResponsibleId,workTypeId = _tmpWorkTypeId,workTypeName = _tmpWorkTypeName,workChecklistTemplateId = _tmpWorkChecklistTemplateId,hasFile = _tmpHasFile,repeatFrequencyLimitDate = _tmpRepeatFrequencyLimitDate,planningStatusId = _tmpPlanningStatusId,priorityId = _tmpPriorityId,totalLaboriousness = _tmpTotalLaboriousness,baseNomenclatureApplicationId = _tmpBaseNomenclatureApplicationId,baseNomenclatureApplicationCode = _tmpBaseNomenclatureApplicationCode,baseNomenclatureApplicationCreationDate = _tmpBaseNomenclatureApplicationCreationDate,insertDate = _tmpInsertDate,updateDate = _tmpUpdateDate,userUpdated = _tmpUserUpdated,userInserted = _tmpUserInserted,id = _tmpId,cancel = _tmpCancel)
    return _result
  }

  /**
   * Reports the type converters this DAO depends on. The list is empty because every field maps
   * directly to text, an integer or a 1/0 Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
