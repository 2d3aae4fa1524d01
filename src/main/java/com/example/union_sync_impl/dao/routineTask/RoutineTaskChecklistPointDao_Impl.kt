/*
 * Saves and reads routine task checklist points through a RoomDatabase. Writes go through one
 * insert adapter: its INSERT OR REPLACE statement names 22 columns in a fixed order, and bind
 * fills those placeholders from the entity. Each read copies the caller's query, prepares it on a
 * connection, replays the query's bound arguments and steps through the rows. Rows are mapped
 * through the private converter, and the statement is closed in a finally block. The inserts and
 * the two row reads suspend, while getCount blocks the calling thread.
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

import com.example.union_sync_impl.entity.routineTask.RoutineTaskChecklistPointDb

import kotlin.reflect.KClass

/**
 * Holds the database and one insert adapter, both set once in init. The adapter is shared by
 * insert and insertAll, so both write through the same SQL and the same binding.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class RoutineTaskChecklistPointDao_Impl(
  __db: RoomDatabase,
) : RoutineTaskChecklistPointDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert, so the statement text and binding rules live
   * in one place.
   */
  private val __insertAdapterOfRoutineTaskChecklistPointDb: EntityInsertAdapter<RoutineTaskChecklistPointDb>

  init {
    this.__db = __db
    this.__insertAdapterOfRoutineTaskChecklistPointDb = object : EntityInsertAdapter<RoutineTaskChecklistPointDb>() {
      // Placeholder positions follow this column list exactly. Bind index 1 is id and index 22 is
      // statusId, so adding or reordering a column means changing both the list and every bind
      // index below. OR REPLACE matches the REPLACE strategy declared on the interface.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `routine_task_checklist_point` (`id`,`cancel`,`dateInsert`,`dateUpdate`,`version`,`catalogItemName`,`code`,`userInserted`,`userUpdated`,`routineTaskId`,`workChecklistTemplatePointId`,`malfunctionId`,`completed`,`startDate`,`endDate`,`durationOfPointExecution`,`totalDuration`,`pointOrder`,`name`,`description`,`duration`,`statusId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable field binds SQL NULL when it is null and its value otherwise. Booleans are
      // stored as integers and Ints are widened to Long, so no type converter is needed.
      protected override fun bind(statement: SQLiteStatement, entity: RoutineTaskChecklistPointDb) {
        statement.bindText(1, entity.id)
        // cancel is non-null, so it always stores 1 or 0, never NULL.
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpDateInsert: Long? = entity.dateInsert
        if (_tmpDateInsert == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDateInsert)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDateUpdate)
        }
        // version is non-null and is bound without a null check.
        statement.bindLong(5, entity.version.toLong())
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCode)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUserUpdated)
        }
        val _tmpRoutineTaskId: String? = entity.routineTaskId
        if (_tmpRoutineTaskId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRoutineTaskId)
        }
        val _tmpWorkChecklistTemplatePointId: String? = entity.workChecklistTemplatePointId
        if (_tmpWorkChecklistTemplatePointId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpWorkChecklistTemplatePointId)
        }
        val _tmpMalfunctionId: String? = entity.malfunctionId
        if (_tmpMalfunctionId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpMalfunctionId)
        }
        // completed keeps three states: null is stored as NULL, true as 1 and false as 0. The
        // converter reads these back the same way.
        val _tmpCompleted: Int? = entity.completed?.let { if (it) 1 else 0 }
        if (_tmpCompleted == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCompleted.toLong())
        }
        val _tmpStartDate: Long? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpStartDate)
        }
        val _tmpEndDate: Long? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpEndDate)
        }
        val _tmpDurationOfPointExecution: String? = entity.durationOfPointExecution
        if (_tmpDurationOfPointExecution == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDurationOfPointExecution)
        }
        val _tmpTotalDuration: String? = entity.totalDuration
        if (_tmpTotalDuration == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTotalDuration)
        }
        // pointOrder can be NULL in storage. The list query sorts on this column.
        val _tmpPointOrder: Int? = entity.pointOrder
        if (_tmpPointOrder == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpPointOrder.toLong())
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpDescription)
        }
        val _tmpDuration: String? = entity.duration
        if (_tmpDuration == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpDuration)
        }
        val _tmpStatusId: String? = entity.statusId
        if (_tmpStatusId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpStatusId)
        }
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction. A row whose id already exists is
   * replaced, not duplicated.
   */
  public override suspend fun insert(task: RoutineTaskChecklistPointDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutineTaskChecklistPointDb.insert(_connection, task)
  }

  /**
   * The whole list is written in one transaction. An empty list writes nothing. If two items share
   * an id, the one later in the list replaces the earlier one.
   */
  public override suspend fun insertAll(list: List<RoutineTaskChecklistPointDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutineTaskChecklistPointDb.insert(_connection, list)
  }

  /**
   * Returns the mapped first row, or null when the query yields no rows. Any further rows are not
   * read.
   */
  public override suspend fun getCheckList(query: SupportSQLiteQuery): RoutineTaskChecklistPointDb? {
    // Copying turns any SupportSQLiteQuery into a Room raw query. Its SQL text and its argument
    // binding can then be replayed on a connection statement.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Reads run read-only and outside a transaction: the two flags are the reverse of the inserts.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments must be bound before the first step. Otherwise the placeholders would run with
        // no values.
        _rawQuery.getBindingFunction().invoke(_stmt)
        if (_stmt.step()) {
          __entityStatementConverter_comExampleUnionSyncImplEntityRoutineTaskRoutineTaskChecklistPointDb(_stmt)
        } else {
          null
        }
      } finally {
        // Closing in finally releases the statement even when the converter throws, for example on
        // a result without an id column.
        _stmt.close()
      }
    }
  }

  /**
   * Steps through every row and maps each one. A query that matches nothing returns an empty list,
   * not null.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<RoutineTaskChecklistPointDb> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<RoutineTaskChecklistPointDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RoutineTaskChecklistPointDb = __entityStatementConverter_comExampleUnionSyncImplEntityRoutineTaskRoutineTaskChecklistPointDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the calling thread, unlike the suspending reads. Returns the first column of the first
   * row as a Long, or 0 when no row comes back. For example, SELECT COUNT(*) over 7 matching rows
   * yields one row holding 7.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          // Reads column 0 whatever its name, so the query must put the count first.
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
   * Maps the current row to an entity. Column indexes are looked up by name on every call and -1
   * means absent, so queries that select only some columns still map. A missing id column throws.
   * Other missing columns fall back to null, except cancel, which falls back to false, and
   * version, which falls back to 0.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityRoutineTaskRoutineTaskChecklistPointDb(statement: SQLiteStatement): RoutineTaskChecklistPointDb {
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _columnIndexOfDateInsert: Int = getColumnIndex(statement, "dateInsert")
    val _columnIndexOfDateUpdate: Int = getColumnIndex(statement, "dateUpdate")
    val _columnIndexOfVersion: Int = getColumnIndex(statement, "version")
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfRoutineTaskId: Int = getColumnIndex(statement, "routineTaskId")
    val _columnIndexOfWorkChecklistTemplatePointId: Int = getColumnIndex(statement, "workChecklistTemplatePointId")
    val _columnIndexOfMalfunctionId: Int = getColumnIndex(statement, "malfunctionId")
    val _columnIndexOfCompleted: Int = getColumnIndex(statement, "completed")
    val _columnIndexOfStartDate: Int = getColumnIndex(statement, "startDate")
    val _columnIndexOfEndDate: Int = getColumnIndex(statement, "endDate")
    val _columnIndexOfDurationOfPointExecution: Int = getColumnIndex(statement, "durationOfPointExecution")
    val _columnIndexOfTotalDuration: Int = getColumnIndex(statement, "totalDuration")
    val _columnIndexOfPointOrder: Int = getColumnIndex(statement, "pointOrder")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
    val _columnIndexOfDuration: Int = getColumnIndex(statement, "duration")
    val _columnIndexOfStatusId: Int = getColumnIndex(statement, "statusId")
    val _result: RoutineTaskChecklistPointDb
    // id is the only column whose absence is an error, because the entity needs a non-null id.
    // error throws IllegalStateException.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      val _tmpId: String
      // id is read as text without an isNull check.
      _tmpId = statement.getText(_columnIndexOfId)
      val _tmpCancel: Boolean
      // Any non-zero stored value means cancelled: 1 and 2 both give true, and 0 gives false.
      if (_columnIndexOfCancel != -1) {
        val _tmp: Int
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
        _tmpCancel = _tmp != 0
      } else {
        _tmpCancel = false
      }
      val _tmpDateInsert: Long?
      if (_columnIndexOfDateInsert == -1 || statement.isNull(_columnIndexOfDateInsert)) {
        _tmpDateInsert = null
      } else {
        _tmpDateInsert = statement.getLong(_columnIndexOfDateInsert)
      }
      val _tmpDateUpdate: Long?
      if (_columnIndexOfDateUpdate == -1 || statement.isNull(_columnIndexOfDateUpdate)) {
        _tmpDateUpdate = null
      } else {
        _tmpDateUpdate = statement.getLong(_columnIndexOfDateUpdate)
      }
      val _tmpVersion: Int
      // version has no isNull check, unlike the nullable columns: only a missing column gives the
      // fallback 0.
      if (_columnIndexOfVersion == -1) {
        _tmpVersion = 0
      } else {
        // The stored Long is narrowed to Int, so only values in Int range come back unchanged.
        _tmpVersion = statement.getLong(_columnIndexOfVersion).toInt()
      }
      val _tmpCatalogItemName: String?
      if (_columnIndexOfCatalogItemName == -1 || statement.isNull(_columnIndexOfCatalogItemName)) {
        _tmpCatalogItemName = null
      } else {
        _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
      }
      val _tmpCode: String?
      if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = statement.getText(_columnIndexOfCode)
      }
      val _tmpUserInserted: String?
      if (_columnIndexOfUserInserted == -1 || statement.isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
      }
      val _tmpUserUpdated: String?
      if (_columnIndexOfUserUpdated == -1 || statement.isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
      }
      val _tmpRoutineTaskId: String?
      if (_columnIndexOfRoutineTaskId == -1 || statement.isNull(_columnIndexOfRoutineTaskId)) {
        _tmpRoutineTaskId = null
      } else {
        _tmpRoutineTaskId = statement.getText(_columnIndexOfRoutineTaskId)
      }
      val _tmpWorkChecklistTemplatePointId: String?
      if (_columnIndexOfWorkChecklistTemplatePointId == -1 || statement.isNull(_columnIndexOfWorkChecklistTemplatePointId)) {
        _tmpWorkChecklistTemplatePointId = null
      } else {
        _tmpWorkChecklistTemplatePointId = statement.getText(_columnIndexOfWorkChecklistTemplatePointId)
      }
      val _tmpMalfunctionId: String?
      if (_columnIndexOfMalfunctionId == -1 || statement.isNull(_columnIndexOfMalfunctionId)) {
        _tmpMalfunctionId = null
      } else {
        _tmpMalfunctionId = statement.getText(_columnIndexOfMalfunctionId)
      }
      val _tmpCompleted: Boolean?
      if (_columnIndexOfCompleted == -1) {
        _tmpCompleted = null
      } else {
        val _tmp_1: Int?
        if (statement.isNull(_columnIndexOfCompleted)) {
          _tmp_1 = null
        } else {
          _tmp_1 = statement.getLong(_columnIndexOfCompleted).toInt()
        }
        _tmpCompleted = _tmp_1?.let { it != 0 }
      }
      val _tmpStartDate: Long?
      if (_columnIndexOfStartDate == -1 || statement.isNull(_columnIndexOfStartDate)) {
        _tmpStartDate = null
      } else {
        _tmpStartDate = statement.getLong(_columnIndexOfStartDate)
      }
      val _tmpEndDate: Long?
      if (_columnIndexOfEndDate == -1 || statement.isNull(_columnIndexOfEndDate)) {
        _tmpEndDate = null
      } else {
        _tmpEndDate = statement.getLong(_columnIndexOfEndDate)
      }
      val _tmpDurationOfPointExecution: String?
      if (_columnIndexOfDurationOfPointExecution == -1 || statement.isNull(_columnIndexOfDurationOfPointExecution)) {
        _tmpDurationOfPointExecution = null
      } else {
        _tmpDurationOfPointExecution = statement.getText(_columnIndexOfDurationOfPointExecution)
      }
      val _tmpTotalDuration: String?
      if (_columnIndexOfTotalDuration == -1 || statement.isNull(_columnIndexOfTotalDuration)) {
        _tmpTotalDuration = null
      } else {
        _tmpTotalDuration = statement.getText(_columnIndexOfTotalDuration)
      }
      val _tmpPointOrder: Int?
      if (_columnIndexOfPointOrder == -1 || statement.isNull(_columnIndexOfPointOrder)) {
        _tmpPointOrder = null
      } else {
        _tmpPointOrder = statement.getLong(_columnIndexOfPointOrder).toInt()
      }
      val _tmpName: String?
      if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) {
        _tmpName = null
      } else {
        _tmpName = statement.getText(_columnIndexOfName)
      }
      val _tmpDescription: String?
      if (_columnIndexOfDescription == -1 || statement.isNull(_columnIndexOfDescription)) {
        _tmpDescription = null
      } else {
        _tmpDescription = statement.getText(_columnIndexOfDescription)
      }
      val _tmpDuration: String?
      if (_columnIndexOfDuration == -1 || statement.isNull(_columnIndexOfDuration)) {
        _tmpDuration = null
      } else {
        _tmpDuration = statement.getText(_columnIndexOfDuration)
      }
      val _tmpStatusId: String?
      if (_columnIndexOfStatusId == -1 || statement.isNull(_columnIndexOfStatusId)) {
        _tmpStatusId = null
      } else {
        _tmpStatusId = statement.getText(_columnIndexOfStatusId)
      }
      // Named arguments tie each value to its field, so the order of the local reads above does
      // not matter.
      _result = RoutineTaskChecklistPointDb(
          id = _tmpId,
          cancel = _tmpCancel,
          dateInsert = _tmpDateInsert,
          dateUpdate = _tmpDateUpdate,
          version = _tmpVersion,
          catalogItemName = _tmpCatalogItemName,
          code = _tmpCode,
          userInserted = _tmpUserInserted,
          userUpdated = _tmpUserUpdated,
          routineTaskId = _tmpRoutineTaskId,
          workChecklistTemplatePointId = _tmpWorkChecklistTemplatePointId,
          malfunctionId = _tmpMalfunctionId,
          completed = _tmpCompleted,
          startDate = _tmpStartDate,
          endDate = _tmpEndDate,
          durationOfPointExecution = _tmpDurationOfPointExecution,
          totalDuration = _tmpTotalDuration,
          pointOrder = _tmpPointOrder,
          name = _tmpName,
          description = _tmpDescription,
          duration = _tmpDuration,
          statusId = _tmpStatusId,
      )
    }
    return _result
  }

  /**
   * Lists the type converter classes this DAO depends on.
   */
  public companion object {
    /**
     * Empty because every column is bound and read with the inline conversions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
