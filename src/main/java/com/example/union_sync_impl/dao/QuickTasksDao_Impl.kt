/*
 * Stores and reads quick-task rows in the SQLite table quick_task through Room's connection
 * helpers, mapping each QuickTaskDb property to the column of the same name. Writes run through
 * performSuspending on a writable connection inside a transaction: the insert adapter binds all 32
 * columns for an INSERT OR REPLACE, and each update method rewrites a fixed set of columns for one
 * id and returns the changed-row count. Reads run on a read-only connection. getById maps a single
 * row with strict column lookup, while getAll and getFilterCount run a caller-built query and
 * either map every row through the shared tolerant row mapper or read one number. Each method
 * prepares its own statement and closes it in a finally block, so no statement outlives the call
 * and the class holds no state besides the database and the insert adapter.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.QuickTaskDb
import kotlin.reflect.KClass

/**
 * The suppressions cover unchecked-cast warnings and the underscore-prefixed local names used
 * throughout, such as _stmt and _tmpId; neither affects behaviour.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class QuickTasksDao_Impl(
  private val db: RoomDatabase,
) : QuickTasksDao {
  /**
   * Built once per DAO instance and shared by insert and insertAll, so the INSERT text and its
   * binding logic live in one place; any column added to quick_task must be added both to
   * createQuery and to bind at the matching position.
   */
  private val insertAdapter: EntityInsertAdapter<QuickTaskDb> = object : EntityInsertAdapter<QuickTaskDb>() {
    // Lists 32 columns and 32 placeholders; placeholder n receives whatever bind puts at index n,
    // so the column order here and the indices in bind must stay in step. With OR REPLACE, a new
    // row that clashes with an existing one on a primary or unique key replaces that row instead
    // of failing the insert.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `quick_task` (`catalogItemName`,`creationDate`,`lastUpdateDate`,`number`,`serialNumber`,`code`,`accountingObjectId`,`comment`,`statusId`,`authorId`,`malfunctionId`,`malfunctionSeverityId`,`priorityId`,`structuralUnitId`,`organizationId`,`executorId`,`executionDate`,`completionComment`,`locationId`,`viewed`,`reason`,`workTypeId`,`hasFile`,`baseRoutineTaskId`,`baseRoutineTaskCode`,`baseRoutineTaskCreationDate`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds one entity to the prepared INSERT, with indices 1 to 32 following the column list in
    // createQuery. Nullable properties are bound as SQL NULL when absent, so a missing value is
    // stored as NULL and never as a default such as 0 or an empty string.
    protected override fun bind(statement: SQLiteStatement, entity: QuickTaskDb) {
      // catalogItemName is non-nullable on the entity, so it is bound directly as text with no
      // null branch; the same holds for id at index 31.
      statement.bindText(1, entity.catalogItemName)
      // Date-like properties are held as Long values and stored as INTEGER; the code does no
      // conversion, so whatever unit the caller uses is what the column keeps.
      val _tmpCreationDate: Long? = entity.creationDate
      if (_tmpCreationDate == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpCreationDate)
      }
      val _tmpLastUpdateDate: Long? = entity.lastUpdateDate
      if (_tmpLastUpdateDate == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpLastUpdateDate)
      }
      // Each nullable String property follows the same pattern: copy it into a local so the null
      // check and the bind see one value, then bind text or NULL at its fixed index.
      val _tmpNumber: String? = entity.number
      if (_tmpNumber == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpNumber)
      }
      val _tmpSerialNumber: String? = entity.serialNumber
      if (_tmpSerialNumber == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpSerialNumber)
      }
      val _tmpCode: String? = entity.code
      if (_tmpCode == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCode)
      }
      val _tmpAccountingObjectId: String? = entity.accountingObjectId
      if (_tmpAccountingObjectId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpAccountingObjectId)
      }
      val _tmpComment: String? = entity.comment
      if (_tmpComment == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpComment)
      }
      val _tmpStatusId: String? = entity.statusId
      if (_tmpStatusId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpStatusId)
      }
      val _tmpAuthorId: String? = entity.authorId
      if (_tmpAuthorId == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAuthorId)
      }
      val _tmpMalfunctionId: String? = entity.malfunctionId
      if (_tmpMalfunctionId == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpMalfunctionId)
      }
      val _tmpMalfunctionSeverityId: String? = entity.malfunctionSeverityId
      if (_tmpMalfunctionSeverityId == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpMalfunctionSeverityId)
      }
      val _tmpPriorityId: String? = entity.priorityId
      if (_tmpPriorityId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpPriorityId)
      }
      val _tmpStructuralUnitId: String? = entity.structuralUnitId
      if (_tmpStructuralUnitId == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpStructuralUnitId)
      }
      val _tmpOrganizationId: String? = entity.organizationId
      if (_tmpOrganizationId == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpOrganizationId)
      }
      val _tmpExecutorId: String? = entity.executorId
      if (_tmpExecutorId == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpExecutorId)
      }
      val _tmpExecutionDate: Long? = entity.executionDate
      if (_tmpExecutionDate == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpExecutionDate)
      }
      val _tmpCompletionComment: String? = entity.completionComment
      if (_tmpCompletionComment == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpCompletionComment)
      }
      val _tmpLocationId: String? = entity.locationId
      if (_tmpLocationId == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpLocationId)
      }
      // SQLite has no boolean type, so viewed is stored as an integer: true becomes 1, false
      // becomes 0, and null stays NULL. For example, viewed = false binds 0 at index 20.
      val _tmpViewed: Boolean? = entity.viewed
      val _tmp: Int?
      if (_tmpViewed == null) {
        _tmp = null
      } else {
        _tmp = if (_tmpViewed) 1 else 0
      }
      if (_tmp == null) {
        statement.bindNull(20)
      } else {
        statement.bindLong(20, _tmp.toLong())
      }
      val _tmpReason: String? = entity.reason
      if (_tmpReason == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmpReason)
      }
      val _tmpWorkTypeId: String? = entity.workTypeId
      if (_tmpWorkTypeId == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpWorkTypeId)
      }
      // hasFile uses the same three-way mapping as viewed, so true, false and null become 1, 0 and
      // NULL at index 23.
      val _tmpHasFile: Boolean? = entity.hasFile
      val _tmp_1: Int?
      if (_tmpHasFile == null) {
        _tmp_1 = null
      } else {
        _tmp_1 = if (_tmpHasFile) 1 else 0
      }
      if (_tmp_1 == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmp_1.toLong())
      }
      val _tmpBaseRoutineTaskId: String? = entity.baseRoutineTaskId
      if (_tmpBaseRoutineTaskId == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpBaseRoutineTaskId)
      }
      val _tmpBaseRoutineTaskCode: String? = entity.baseRoutineTaskCode
      if (_tmpBaseRoutineTaskCode == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpBaseRoutineTaskCode)
      }
      val _tmpBaseRoutineTaskCreationDate: Long? = entity.baseRoutineTaskCreationDate
      if (_tmpBaseRoutineTaskCreationDate == null) {
        statement.bindNull(26)
      } else {
        statement.bindLong(26, _tmpBaseRoutineTaskCreationDate)
      }
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(28)
      } else {
        statement.bindLong(28, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(29)
      } else {
        statement.bindText(29, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(30)
      } else {
        statement.bindText(30, _tmpUserInserted)
      }
      // id is bound as non-null text at index 31, the second-to-last column; the INSERT has no
      // WHERE clause, so id only decides which existing row, if any, a replacement hits.
      statement.bindText(31, entity.id)
      // cancel is the last column, index 32, and goes through the same Boolean to 1, 0 or NULL
      // mapping as viewed and hasFile.
      val _tmpCancel: Boolean? = entity.cancel
      val _tmp_2: Int?
      if (_tmpCancel == null) {
        _tmp_2 = null
      } else {
        _tmp_2 = if (_tmpCancel) 1 else 0
      }
      if (_tmp_2 == null) {
        statement.bindNull(32)
      } else {
        statement.bindLong(32, _tmp_2.toLong())
      }
    }
  }

  /**
   * The whole list is written inside one transaction on a writable connection, so the rows become
   * visible together; an exception thrown while inserting any row ends the block before the
   * commit.
   */
  public override suspend fun insertAll(quickTasks: List<QuickTaskDb>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, quickTasks)
  }

  /**
   * Single-row variant of insertAll that uses the same adapter, so it has the same
   * replace-on-conflict behaviour and runs in its own transaction.
   */
  public override suspend fun insert(task: QuickTaskDb): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, task)
  }

  /**
   * Returns the one row whose id matches, or throws when there is none, so callers that may ask
   * for an absent id must catch the failure or check for the row first.
   */
  public override suspend fun getById(id: String): QuickTaskDb {
    // LIMIT 1 stops after the first match, so even if several rows shared an id, only the first
    // one SQLite returns would be mapped.
    val _sql: String = "SELECT * FROM quick_task WHERE id = ? LIMIT 1"
    // The read runs on a read-only connection outside a transaction, as the flags true and false
    // select.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is the id in the WHERE clause, at index 1.
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once before stepping. The OrThrow variant fails
        // at once if quick_task lacks any expected column, unlike the tolerant lookup in the row
        // mapper used by getAll.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt, "accountingObjectId")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfMalfunctionId: Int = getColumnIndexOrThrow(_stmt, "malfunctionId")
        val _columnIndexOfMalfunctionSeverityId: Int = getColumnIndexOrThrow(_stmt, "malfunctionSeverityId")
        val _columnIndexOfPriorityId: Int = getColumnIndexOrThrow(_stmt, "priorityId")
        val _columnIndexOfStructuralUnitId: Int = getColumnIndexOrThrow(_stmt, "structuralUnitId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfExecutorId: Int = getColumnIndexOrThrow(_stmt, "executorId")
        val _columnIndexOfExecutionDate: Int = getColumnIndexOrThrow(_stmt, "executionDate")
        val _columnIndexOfCompletionComment: Int = getColumnIndexOrThrow(_stmt, "completionComment")
        val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
        val _columnIndexOfViewed: Int = getColumnIndexOrThrow(_stmt, "viewed")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfWorkTypeId: Int = getColumnIndexOrThrow(_stmt, "workTypeId")
        val _columnIndexOfHasFile: Int = getColumnIndexOrThrow(_stmt, "hasFile")
        val _columnIndexOfBaseRoutineTaskId: Int = getColumnIndexOrThrow(_stmt, "baseRoutineTaskId")
        val _columnIndexOfBaseRoutineTaskCode: Int = getColumnIndexOrThrow(_stmt, "baseRoutineTaskCode")
        val _columnIndexOfBaseRoutineTaskCreationDate: Int = getColumnIndexOrThrow(_stmt, "baseRoutineTaskCreationDate")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: QuickTaskDb
        // step() returns true when a row is available; false means no row matched the id and leads
        // to the error branch below.
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          // Read without a null check because the property is non-nullable; the same applies to id
          // further down.
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          // Each nullable column is tested with isNull before reading, because getLong and getText
          // cannot signal SQL NULL themselves; a NULL column therefore yields null rather than 0
          // or an empty string.
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmpLastUpdateDate: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmpLastUpdateDate = null
          } else {
            _tmpLastUpdateDate = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          val _tmpNumber: String?
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpAccountingObjectId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
            _tmpAccountingObjectId = null
          } else {
            _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpStatusId: String?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpStatusId = null
          } else {
            _tmpStatusId = _stmt.getText(_columnIndexOfStatusId)
          }
          val _tmpAuthorId: String?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpAuthorId = null
          } else {
            _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          }
          val _tmpMalfunctionId: String?
          if (_stmt.isNull(_columnIndexOfMalfunctionId)) {
            _tmpMalfunctionId = null
          } else {
            _tmpMalfunctionId = _stmt.getText(_columnIndexOfMalfunctionId)
          }
          val _tmpMalfunctionSeverityId: String?
          if (_stmt.isNull(_columnIndexOfMalfunctionSeverityId)) {
            _tmpMalfunctionSeverityId = null
          } else {
            _tmpMalfunctionSeverityId = _stmt.getText(_columnIndexOfMalfunctionSeverityId)
          }
          val _tmpPriorityId: String?
          if (_stmt.isNull(_columnIndexOfPriorityId)) {
            _tmpPriorityId = null
          } else {
            _tmpPriorityId = _stmt.getText(_columnIndexOfPriorityId)
          }
          val _tmpStructuralUnitId: String?
          if (_stmt.isNull(_columnIndexOfStructuralUnitId)) {
            _tmpStructuralUnitId = null
          } else {
            _tmpStructuralUnitId = _stmt.getText(_columnIndexOfStructuralUnitId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpExecutorId: String?
          if (_stmt.isNull(_columnIndexOfExecutorId)) {
            _tmpExecutorId = null
          } else {
            _tmpExecutorId = _stmt.getText(_columnIndexOfExecutorId)
          }
          val _tmpExecutionDate: Long?
          if (_stmt.isNull(_columnIndexOfExecutionDate)) {
            _tmpExecutionDate = null
          } else {
            _tmpExecutionDate = _stmt.getLong(_columnIndexOfExecutionDate)
          }
          val _tmpCompletionComment: String?
          if (_stmt.isNull(_columnIndexOfCompletionComment)) {
            _tmpCompletionComment = null
          } else {
            _tmpCompletionComment = _stmt.getText(_columnIndexOfCompletionComment)
          }
          val _tmpLocationId: String?
          if (_stmt.isNull(_columnIndexOfLocationId)) {
            _tmpLocationId = null
          } else {
            _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
          }
          // The integer column is read as Long, narrowed to Int and turned into a Boolean by
          // comparing with 0: a stored 1 reads as true, 0 as false, NULL as null, and any other
          // non-zero value also reads as true.
          val _tmpViewed: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfViewed)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfViewed).toInt()
          }
          _tmpViewed = _tmp?.let { it != 0 }
          val _tmpReason: String?
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason)
          }
          val _tmpWorkTypeId: String?
          if (_stmt.isNull(_columnIndexOfWorkTypeId)) {
            _tmpWorkTypeId = null
          } else {
            _tmpWorkTypeId = _stmt.getText(_columnIndexOfWorkTypeId)
          }
          val _tmpHasFile: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfHasFile)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfHasFile).toInt()
          }
          _tmpHasFile = _tmp_1?.let { it != 0 }
          val _tmpBaseRoutineTaskId: String?
          if (_stmt.isNull(_columnIndexOfBaseRoutineTaskId)) {
            _tmpBaseRoutineTaskId = null
          } else {
            _tmpBaseRoutineTaskId = _stmt.getText(_columnIndexOfBaseRoutineTaskId)
          }
          val _tmpBaseRoutineTaskCode: String?
          if (_stmt.isNull(_columnIndexOfBaseRoutineTaskCode)) {
            _tmpBaseRoutineTaskCode = null
          } else {
            _tmpBaseRoutineTaskCode = _stmt.getText(_columnIndexOfBaseRoutineTaskCode)
          }
          val _tmpBaseRoutineTaskCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfBaseRoutineTaskCreationDate)) {
            _tmpBaseRoutineTaskCreationDate = null
          } else {
            _tmpBaseRoutineTaskCreationDate = _stmt.getLong(_columnIndexOfBaseRoutineTaskCreationDate)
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp_2?.let { it != 0 }
          // The constructor takes its arguments by position in an order different from the column
          // order: id, cancel, userUpdated, userInserted, insertDate and updateDate come first,
          // then catalogItemName onward. Reordering the QuickTaskDb constructor requires changing
          // this call and the one in the row mapper to match.
          _result = QuickTaskDb(_tmpId,_tmpCancel,_tmpUserUpdated,_tmpUserInserted,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpCreationDate,_tmpLastUpdateDate,_tmpNumber,_tmpSerialNumber,_tmpCode,_tmpAccountingObjectId,_tmpComment,_tmpStatusId,_tmpAuthorId,_tmpMalfunctionId,_tmpMalfunctionSeverityId,_tmpPriorityId,_tmpStructuralUnitId,_tmpOrganizationId,_tmpExecutorId,_tmpExecutionDate,_tmpCompletionComment,_tmpLocationId,_tmpViewed,_tmpReason,_tmpWorkTypeId,_tmpHasFile,_tmpBaseRoutineTaskId,_tmpBaseRoutineTaskCode,_tmpBaseRoutineTaskCreationDate)
        } else {
          // error() throws IllegalStateException with this message, so an unknown id surfaces as
          // an exception rather than a null result.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.QuickTaskDb'.")
        }
        _result
      } finally {
        // Closing in finally releases the statement whether the mapping finishes, the column
        // lookup throws, or the empty-result error is raised.
        _stmt.close()
      }
    }
  }

  /**
   * Sets the executor and the related fields of one task in a single statement and returns how
   * many rows changed: 1 when the id exists, 0 when it does not. Nullable arguments are written as
   * NULL, so passing null for structuralUnitId, organizationId or userUpdated clears the stored
   * value instead of keeping it.
   */
  public override suspend fun assignExecutor(
    taskId: String,
    employeeId: String,
    structuralUnitId: String?,
    organizationId: String?,
    priorityId: String,
    statusId: String,
    dateUpdate: Long,
    userUpdated: String?,
  ): Int {
    // trimMargin strips everything up to and including the leading bar on each line, leaving plain
    // SQL; the placeholders are numbered in the order they appear, so SET values take indices 1 to
    // 7 and the WHERE id takes 8.
    val _sql: String = """
        |
        |        UPDATE quick_task
        |        SET executorId = ?,
        |            structuralUnitId = ?,
        |            organizationId = ?,
        |            priorityId = ?,
        |            statusId = ?,
        |            updateDate = ?,
        |            userUpdated = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    // Runs on a writable connection inside a transaction, matching the insert methods.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // employeeId is bound to executorId, the first SET column, even though it is not the first
        // parameter of the method; binding order follows the SQL text, not the Kotlin signature.
        _stmt.bindText(_argIndex, employeeId)
        _argIndex = 2
        // Example: structuralUnitId = null binds NULL at index 2, so after the update the row's
        // structuralUnitId is NULL whatever it held before.
        if (structuralUnitId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, structuralUnitId)
        }
        _argIndex = 3
        if (organizationId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, organizationId)
        }
        _argIndex = 4
        _stmt.bindText(_argIndex, priorityId)
        _argIndex = 5
        _stmt.bindText(_argIndex, statusId)
        _argIndex = 6
        _stmt.bindLong(_argIndex, dateUpdate)
        _argIndex = 7
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 8
        // taskId goes last because the WHERE clause follows every SET placeholder in the SQL.
        _stmt.bindText(_argIndex, taskId)
        // A single step executes the UPDATE; it returns no rows, so the result of step is not
        // needed.
        _stmt.step()
        // Asks the same connection how many rows the last statement changed, which gives the
        // method's Int result; it must run on this connection right after the UPDATE so that no
        // other statement is counted.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the status and the audit columns of one task and returns the changed-row count, 0
   * when the id is absent. A null userUpdated is stored as NULL.
   */
  public override suspend fun updateStatus(
    taskId: String,
    statusId: String,
    dateUpdate: Long,
    userUpdated: String?,
  ): Int {
    val _sql: String = """
        |
        |        UPDATE quick_task
        |        SET statusId = ?,
        |            updateDate = ?,
        |            userUpdated = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statusId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateUpdate)
        _argIndex = 3
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 4
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the status and the stored reason for one task in one statement; reason is non-null here,
   * and resetRejection is the call that clears it again. Returns 1 or 0 depending on whether the
   * id matched.
   */
  public override suspend fun rejectQuickTask(
    taskId: String,
    statusId: String,
    reason: String,
    dateUpdate: Long,
    userUpdated: String?,
  ): Int {
    val _sql: String = """
        |
        |        UPDATE quick_task
        |        SET statusId = ?,
        |            reason = ?,
        |            updateDate = ?,
        |            userUpdated = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statusId)
        _argIndex = 2
        // reason is bound as non-null text, so this path can never leave the reason column NULL.
        _stmt.bindText(_argIndex, reason)
        _argIndex = 3
        _stmt.bindLong(_argIndex, dateUpdate)
        _argIndex = 4
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 5
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Undoes the effect of rejectQuickTask on the reason column: the SQL writes NULL there directly
   * rather than through a placeholder, so only four values are bound. The status is replaced with
   * the one passed in.
   */
  public override suspend fun resetRejection(
    taskId: String,
    statusId: String,
    dateUpdate: Long,
    userUpdated: String?,
  ): Int {
    // Because reason = NULL is literal SQL, the placeholders are statusId, updateDate, userUpdated
    // and id, at indices 1 to 4.
    val _sql: String = """
        |
        |        UPDATE quick_task
        |        SET statusId = ?,
        |            reason = NULL,
        |            updateDate = ?,
        |            userUpdated = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statusId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateUpdate)
        _argIndex = 3
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 4
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records completion of one task by setting status, completion comment and execution date
   * together, so they cannot be left half-updated; resetCompletion clears the comment and the date
   * again. Returns the changed-row count.
   */
  public override suspend fun completeWithoutRoutineTask(
    taskId: String,
    statusId: String,
    completionComment: String,
    executionDate: Long,
    dateUpdate: Long,
    userUpdated: String?,
  ): Int {
    val _sql: String = """
        |
        |        UPDATE quick_task
        |        SET statusId = ?,
        |            completionComment = ?,
        |            executionDate = ?,
        |            updateDate = ?,
        |            userUpdated = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statusId)
        _argIndex = 2
        _stmt.bindText(_argIndex, completionComment)
        _argIndex = 3
        // executionDate takes index 3 and dateUpdate index 4; both are Long values and easy to
        // swap by mistake, since the compiler cannot tell them apart.
        _stmt.bindLong(_argIndex, executionDate)
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateUpdate)
        _argIndex = 5
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 6
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counterpart of completeWithoutRoutineTask: completionComment and executionDate are set to NULL
   * as literal SQL, and only the status, update date, user and id are bound, at indices 1 to 4.
   */
  public override suspend fun resetCompletion(
    taskId: String,
    statusId: String,
    dateUpdate: Long,
    userUpdated: String?,
  ): Int {
    val _sql: String = """
        |
        |        UPDATE quick_task
        |        SET statusId = ?,
        |            completionComment = NULL,
        |            executionDate = NULL,
        |            updateDate = ?,
        |            userUpdated = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statusId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateUpdate)
        _argIndex = 3
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 4
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a query built by the caller and maps every row with the tolerant row mapper, so the SQL
   * may select a subset of columns as long as catalogItemName and id are present. An empty result
   * gives an empty list, not an error.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<QuickTaskDb> {
    // Converts the caller's SupportSQLiteQuery into a RoomRawQuery whose SQL is prepared below and
    // whose binding function fills its placeholders.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        // The binding function must run after prepare and before the first step, since the
        // placeholders have to be filled before the statement executes.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<QuickTaskDb> = mutableListOf()
        // Each step advances one row until the result is exhausted; the rows are added in the
        // order the query returns them, so any ordering must come from the caller's SQL.
        while (_stmt.step()) {
          val _item: QuickTaskDb
          _item = __QuickTaskDb_stmtAsQuickTaskDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query expected to return a number in the first column of the first row,
   * such as a SELECT COUNT(*). If no row comes back, the result is 0.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          // Reads column 0 as Long without a null check; for a count query the first row always
          // exists and holds the count, for example 12 for twelve matching tasks.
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
   * Maps the current row of any statement to a QuickTaskDb, looking up every column by name on
   * each call. A column absent from the result set gives -1 and is treated as null for nullable
   * properties, while a missing catalogItemName or id throws.
   */
  private fun __QuickTaskDb_stmtAsQuickTaskDb(_stmt: SQLiteStatement): QuickTaskDb {
    // getColumnIndex returns -1 for a missing column rather than throwing, which is what lets the
    // checks below tell a column left out of the projection apart from a NULL value.
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
    val _columnIndexOfCreationDate: Int = getColumnIndex(_stmt, "creationDate")
    val _columnIndexOfLastUpdateDate: Int = getColumnIndex(_stmt, "lastUpdateDate")
    val _columnIndexOfNumber: Int = getColumnIndex(_stmt, "number")
    val _columnIndexOfSerialNumber: Int = getColumnIndex(_stmt, "serialNumber")
    val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(_stmt, "accountingObjectId")
    val _columnIndexOfComment: Int = getColumnIndex(_stmt, "comment")
    val _columnIndexOfStatusId: Int = getColumnIndex(_stmt, "statusId")
    val _columnIndexOfAuthorId: Int = getColumnIndex(_stmt, "authorId")
    val _columnIndexOfMalfunctionId: Int = getColumnIndex(_stmt, "malfunctionId")
    val _columnIndexOfMalfunctionSeverityId: Int = getColumnIndex(_stmt, "malfunctionSeverityId")
    val _columnIndexOfPriorityId: Int = getColumnIndex(_stmt, "priorityId")
    val _columnIndexOfStructuralUnitId: Int = getColumnIndex(_stmt, "structuralUnitId")
    val _columnIndexOfOrganizationId: Int = getColumnIndex(_stmt, "organizationId")
    val _columnIndexOfExecutorId: Int = getColumnIndex(_stmt, "executorId")
    val _columnIndexOfExecutionDate: Int = getColumnIndex(_stmt, "executionDate")
    val _columnIndexOfCompletionComment: Int = getColumnIndex(_stmt, "completionComment")
    val _columnIndexOfLocationId: Int = getColumnIndex(_stmt, "locationId")
    val _columnIndexOfViewed: Int = getColumnIndex(_stmt, "viewed")
    val _columnIndexOfReason: Int = getColumnIndex(_stmt, "reason")
    val _columnIndexOfWorkTypeId: Int = getColumnIndex(_stmt, "workTypeId")
    val _columnIndexOfHasFile: Int = getColumnIndex(_stmt, "hasFile")
    val _columnIndexOfBaseRoutineTaskId: Int = getColumnIndex(_stmt, "baseRoutineTaskId")
    val _columnIndexOfBaseRoutineTaskCode: Int = getColumnIndex(_stmt, "baseRoutineTaskCode")
    val _columnIndexOfBaseRoutineTaskCreationDate: Int = getColumnIndex(_stmt, "baseRoutineTaskCreationDate")
    val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
    val _tmpCatalogItemName: String
    // catalogItemName is non-nullable, so a result without this column cannot build an entity and
    // the mapper fails with an IllegalStateException.
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpCreationDate: Long?
    if (_columnIndexOfCreationDate == -1 || _stmt.isNull(_columnIndexOfCreationDate)) {
      _tmpCreationDate = null
    } else {
      _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
    }
    val _tmpLastUpdateDate: Long?
    if (_columnIndexOfLastUpdateDate == -1 || _stmt.isNull(_columnIndexOfLastUpdateDate)) {
      _tmpLastUpdateDate = null
    } else {
      _tmpLastUpdateDate = _stmt.getLong(_columnIndexOfLastUpdateDate)
    }
    val _tmpNumber: String?
    if (_columnIndexOfNumber == -1 || _stmt.isNull(_columnIndexOfNumber)) {
      _tmpNumber = null
    } else {
      _tmpNumber = _stmt.getText(_columnIndexOfNumber)
    }
    val _tmpSerialNumber: String?
    if (_columnIndexOfSerialNumber == -1 || _stmt.isNull(_columnIndexOfSerialNumber)) {
      _tmpSerialNumber = null
    } else {
      _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || _stmt.isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = _stmt.getText(_columnIndexOfCode)
    }
    val _tmpAccountingObjectId: String?
    if (_columnIndexOfAccountingObjectId == -1 || _stmt.isNull(_columnIndexOfAccountingObjectId)) {
      _tmpAccountingObjectId = null
    } else {
      _tmpAccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
    }
    val _tmpComment: String?
    if (_columnIndexOfComment == -1 || _stmt.isNull(_columnIndexOfComment)) {
      _tmpComment = null
    } else {
      _tmpComment = _stmt.getText(_columnIndexOfComment)
    }
    val _tmpStatusId: String?
    if (_columnIndexOfStatusId == -1 || _stmt.isNull(_columnIndexOfStatusId)) {
      _tmpStatusId = null
    } else {
      _tmpStatusId = _stmt.getText(_columnIndexOfStatusId)
    }
    val _tmpAuthorId: String?
    if (_columnIndexOfAuthorId == -1 || _stmt.isNull(_columnIndexOfAuthorId)) {
      _tmpAuthorId = null
    } else {
      _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
    }
    val _tmpMalfunctionId: String?
    if (_columnIndexOfMalfunctionId == -1 || _stmt.isNull(_columnIndexOfMalfunctionId)) {
      _tmpMalfunctionId = null
    } else {
      _tmpMalfunctionId = _stmt.getText(_columnIndexOfMalfunctionId)
    }
    val _tmpMalfunctionSeverityId: String?
    if (_columnIndexOfMalfunctionSeverityId == -1 || _stmt.isNull(_columnIndexOfMalfunctionSeverityId)) {
      _tmpMalfunctionSeverityId = null
    } else {
      _tmpMalfunctionSeverityId = _stmt.getText(_columnIndexOfMalfunctionSeverityId)
    }
    val _tmpPriorityId: String?
    if (_columnIndexOfPriorityId == -1 || _stmt.isNull(_columnIndexOfPriorityId)) {
      _tmpPriorityId = null
    } else {
      _tmpPriorityId = _stmt.getText(_columnIndexOfPriorityId)
    }
    val _tmpStructuralUnitId: String?
    if (_columnIndexOfStructuralUnitId == -1 || _stmt.isNull(_columnIndexOfStructuralUnitId)) {
      _tmpStructuralUnitId = null
    } else {
      _tmpStructuralUnitId = _stmt.getText(_columnIndexOfStructuralUnitId)
    }
    val _tmpOrganizationId: String?
    if (_columnIndexOfOrganizationId == -1 || _stmt.isNull(_columnIndexOfOrganizationId)) {
      _tmpOrganizationId = null
    } else {
      _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
    }
    val _tmpExecutorId: String?
    if (_columnIndexOfExecutorId == -1 || _stmt.isNull(_columnIndexOfExecutorId)) {
      _tmpExecutorId = null
    } else {
      _tmpExecutorId = _stmt.getText(_columnIndexOfExecutorId)
    }
    val _tmpExecutionDate: Long?
    if (_columnIndexOfExecutionDate == -1 || _stmt.isNull(_columnIndexOfExecutionDate)) {
      _tmpExecutionDate = null
    } else {
      _tmpExecutionDate = _stmt.getLong(_columnIndexOfExecutionDate)
    }
    val _tmpCompletionComment: String?
    if (_columnIndexOfCompletionComment == -1 || _stmt.isNull(_columnIndexOfCompletionComment)) {
      _tmpCompletionComment = null
    } else {
      _tmpCompletionComment = _stmt.getText(_columnIndexOfCompletionComment)
    }
    val _tmpLocationId: String?
    if (_columnIndexOfLocationId == -1 || _stmt.isNull(_columnIndexOfLocationId)) {
      _tmpLocationId = null
    } else {
      _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
    }
    // For viewed, a missing column gives null directly; otherwise the value follows the
    // integer-to-Boolean rule, where 0 is false, any other value is true and NULL is null.
    val _tmpViewed: Boolean?
    if (_columnIndexOfViewed == -1) {
      _tmpViewed = null
    } else {
      val _tmp: Int?
      if (_stmt.isNull(_columnIndexOfViewed)) {
        _tmp = null
      } else {
        _tmp = _stmt.getLong(_columnIndexOfViewed).toInt()
      }
      _tmpViewed = _tmp?.let { it != 0 }
    }
    val _tmpReason: String?
    if (_columnIndexOfReason == -1 || _stmt.isNull(_columnIndexOfReason)) {
      _tmpReason = null
    } else {
      _tmpReason = _stmt.getText(_columnIndexOfReason)
    }
    val _tmpWorkTypeId: String?
    if (_columnIndexOfWorkTypeId == -1 || _stmt.isNull(_columnIndexOfWorkTypeId)) {
      _tmpWorkTypeId = null
    } else {
      _tmpWorkTypeId = _stmt.getText(_columnIndexOfWorkTypeId)
    }
    val _tmpHasFile: Boolean?
    if (_columnIndexOfHasFile == -1) {
      _tmpHasFile = null
    } else {
      val _tmp_1: Int?
      if (_stmt.isNull(_columnIndexOfHasFile)) {
        _tmp_1 = null
      } else {
        _tmp_1 = _stmt.getLong(_columnIndexOfHasFile).toInt()
      }
      _tmpHasFile = _tmp_1?.let { it != 0 }
    }
    val _tmpBaseRoutineTaskId: String?
    if (_columnIndexOfBaseRoutineTaskId == -1 || _stmt.isNull(_columnIndexOfBaseRoutineTaskId)) {
      _tmpBaseRoutineTaskId = null
    } else {
      _tmpBaseRoutineTaskId = _stmt.getText(_columnIndexOfBaseRoutineTaskId)
    }
    val _tmpBaseRoutineTaskCode: String?
    if (_columnIndexOfBaseRoutineTaskCode == -1 || _stmt.isNull(_columnIndexOfBaseRoutineTaskCode)) {
      _tmpBaseRoutineTaskCode = null
    } else {
      _tmpBaseRoutineTaskCode = _stmt.getText(_columnIndexOfBaseRoutineTaskCode)
    }
    val _tmpBaseRoutineTaskCreationDate: Long?
    if (_columnIndexOfBaseRoutineTaskCreationDate == -1 || _stmt.isNull(_columnIndexOfBaseRoutineTaskCreationDate)) {
      _tmpBaseRoutineTaskCreationDate = null
    } else {
      _tmpBaseRoutineTaskCreationDate = _stmt.getLong(_columnIndexOfBaseRoutineTaskCreationDate)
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
    // Like catalogItemName, id is required: a projection without it throws instead of producing an
    // entity with no key.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = _stmt.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp_2: Int?
      if (_stmt.isNull(_columnIndexOfCancel)) {
        _tmp_2 = null
      } else {
        _tmp_2 = _stmt.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp_2?.let { it != 0 }
    }
    // Uses the same positional argument order as the constructor call in getById, starting with id
    // and cancel, so both calls have to change together if the entity's constructor changes.
    return QuickTaskDb(_tmpId,_tmpCancel,_tmpUserUpdated,_tmpUserInserted,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpCreationDate,_tmpLastUpdateDate,_tmpNumber,_tmpSerialNumber,_tmpCode,_tmpAccountingObjectId,_tmpComment,_tmpStatusId,_tmpAuthorId,_tmpMalfunctionId,_tmpMalfunctionSeverityId,_tmpPriorityId,_tmpStructuralUnitId,_tmpOrganizationId,_tmpExecutorId,_tmpExecutionDate,_tmpCompletionComment,_tmpLocationId,_tmpViewed,_tmpReason,_tmpWorkTypeId,_tmpHasFile,_tmpBaseRoutineTaskId,_tmpBaseRoutineTaskCode,_tmpBaseRoutineTaskCreationDate)
  }

  public companion object {
    /**
     * Returns an empty list because every column maps to a String, Long or Boolean handled inline
     * above, so this DAO relies on no registered type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
