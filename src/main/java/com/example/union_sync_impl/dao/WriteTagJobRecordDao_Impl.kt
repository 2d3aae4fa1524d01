/*
 * Reads and writes rows of the `write_tag_job_record` table through a RoomDatabase, mapping them
 * to and from WriteTagJobRecordDb. Two entity adapters hold the write SQL and bind each property
 * to its placeholder. insertAll and update run those adapters on a writable connection inside a
 * transaction. Each read prepares a statement, binds its arguments, steps through the result and
 * maps columns into entities, then closes the statement in a finally block. getAll runs a query
 * built by the caller and maps rows through entityStatementConverter, which allows columns to be
 * missing, while clearByWriteTagJobIds is the one method that blocks instead of suspending.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.WriteTagJobRecordDb
import kotlin.reflect.KClass

/**
 * Every method opens its connection from the RoomDatabase passed in here, so all reads and writes
 * go through that database's connection handling.
 */
class WriteTagJobRecordDao_Impl(
  private val __db: RoomDatabase,
) : WriteTagJobRecordDao {
  /**
   * With INSERT OR REPLACE, if a new row breaks a uniqueness constraint such as a repeated key,
   * SQLite deletes the old row and writes the new one, so re-inserting an existing record
   * overwrites it.
   */
  private val __insertAdapterOfWriteTagJobRecordDb: EntityInsertAdapter<WriteTagJobRecordDb> = object : EntityInsertAdapter<WriteTagJobRecordDb>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `write_tag_job_record` (`dateInsert`,`dateUpdate`,`catalogItemName`,`code`,`writeTagJobId`,`objectId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder numbers follow the column order in createQuery. If a column is added or moved
    // there, every index below has to shift to match. Each nullable property binds SQL NULL
    // instead of a value.
    protected override fun bind(statement: SQLiteStatement, entity: WriteTagJobRecordDb) {
      val _tmpDateInsert: Long? = entity.dateInsert
      if (_tmpDateInsert == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpDateInsert)
      }
      val _tmpDateUpdate: Long? = entity.dateUpdate
      if (_tmpDateUpdate == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpDateUpdate)
      }
      val _tmpCatalogItemName: String? = entity.catalogItemName
      if (_tmpCatalogItemName == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpCatalogItemName)
      }
      val _tmpCode: String? = entity.code
      if (_tmpCode == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpCode)
      }
      val _tmpWriteTagJobId: String? = entity.writeTagJobId
      if (_tmpWriteTagJobId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpWriteTagJobId)
      }
      val _tmpObjectId: String? = entity.objectId
      if (_tmpObjectId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpObjectId)
      }
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpUserInserted)
      }
      // id is bound with no null check because the entity declares it as a non-null String.
      statement.bindText(11, entity.id)
      val _tmpCancel: Boolean? = entity.cancel
      // cancel is stored as an integer: true becomes 1 and false becomes 0, while null stays null
      // and is written as SQL NULL.
      val _tmp: Int? = if (_tmpCancel == null) null else if (_tmpCancel) 1 else 0
      if (_tmp == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp.toLong())
      }
    }
  }

  /**
   * The statement has thirteen placeholders: twelve for the SET list and one for the WHERE key.
   * The row is matched by id. If no row has that id, nothing is changed and no error is raised.
   */
  private val __updateAdapterOfWriteTagJobRecordDb: EntityDeleteOrUpdateAdapter<WriteTagJobRecordDb> = object : EntityDeleteOrUpdateAdapter<WriteTagJobRecordDb>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `write_tag_job_record` SET `dateInsert` = ?,`dateUpdate` = ?,`catalogItemName` = ?,`code` = ?,`writeTagJobId` = ?,`objectId` = ?,`insertDate` = ?,`updateDate` = ?,`userUpdated` = ?,`userInserted` = ?,`id` = ?,`cancel` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WriteTagJobRecordDb) {
      val _tmpDateInsert: Long? = entity.dateInsert
      if (_tmpDateInsert == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpDateInsert)
      }
      val _tmpDateUpdate: Long? = entity.dateUpdate
      if (_tmpDateUpdate == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpDateUpdate)
      }
      val _tmpCatalogItemName: String? = entity.catalogItemName
      if (_tmpCatalogItemName == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpCatalogItemName)
      }
      val _tmpCode: String? = entity.code
      if (_tmpCode == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpCode)
      }
      val _tmpWriteTagJobId: String? = entity.writeTagJobId
      if (_tmpWriteTagJobId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpWriteTagJobId)
      }
      val _tmpObjectId: String? = entity.objectId
      if (_tmpObjectId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpObjectId)
      }
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpUserInserted)
      }
      statement.bindText(11, entity.id)
      val _tmpCancel: Boolean? = entity.cancel
      val _tmp: Int? = if (_tmpCancel == null) null else if (_tmpCancel) 1 else 0
      if (_tmp == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp.toLong())
      }
      // The thirteenth placeholder is `WHERE id = ?`. It gets the same id as slot 11, so the key
      // is written back unchanged and only the other columns change.
      statement.bindText(13, entity.id)
    }
  }

  /**
   * The whole list is written in a single transaction, and each entity is bound and executed in
   * turn by the insert adapter.
   */
  public override suspend fun insertAll(list: List<WriteTagJobRecordDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWriteTagJobRecordDb.insert(_connection, list)
  }

  /**
   * The update adapter reports how many rows were changed, but this method returns Unit, so
   * callers cannot tell whether a row matched.
   */
  public override suspend fun update(writeTagJobRecordDb: WriteTagJobRecordDb): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfWriteTagJobRecordDb.handle(_connection, writeTagJobRecordDb)
  }

  /**
   * This method expects exactly one row. If no row has the given id, it throws instead of
   * returning null.
   */
  public override suspend fun getById(id: String): WriteTagJobRecordDb = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM write_tag_job_record WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Column positions are looked up by name before stepping. getColumnIndexOrThrow fails at
      // once if the table lacks any expected column.
      val _columnIndexOfDateInsert: Int = getColumnIndexOrThrow(_stmt, "dateInsert")
      val _columnIndexOfDateUpdate: Int = getColumnIndexOrThrow(_stmt, "dateUpdate")
      val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfWriteTagJobId: Int = getColumnIndexOrThrow(_stmt, "writeTagJobId")
      val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_stmt, "objectId")
      val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
      val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
      val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
      val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
      val _result: WriteTagJobRecordDb
      // A single step is enough because the query uses LIMIT 1.
      if (_stmt.step()) {
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfDateInsert)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfDateInsert)
        }
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfDateUpdate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfDateUpdate)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfCatalogItemName)
        }
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfCode)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfCode)
        }
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfWriteTagJobId)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfWriteTagJobId)
        }
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfObjectId)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfObjectId)
        }
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfUserUpdated)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfUserUpdated)
        }
        val _tmp_7: String?
        if (_stmt.isNull(_columnIndexOfUserInserted)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfUserInserted)
        }
        // id is read with no null check because it is a non-null property.
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpCancel: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfCancel)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfCancel).toInt()
        }
        // Any nonzero stored value counts as true, so 1 or 2 gives true and 0 gives false. A NULL
        // column stays null.
        _tmpCancel = _tmp_8?.let { it != 0 }
        // The constructor order is id, cancel, dateInsert, dateUpdate, catalogItemName, code,
        // userInserted, userUpdated, writeTagJobId, objectId. That is why _tmp_7 (userInserted)
        // comes before _tmp_6 (userUpdated). insertDate and updateDate are not constructor
        // parameters, so they are set on the object afterwards.
        _result = WriteTagJobRecordDb(_tmpId,
            _tmpCancel,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_7,_tmp_6,_tmp_4,_tmp_5)
        // Set after construction so the stored value replaces whatever the constructor gave
        // insertDate.
        if (_stmt.isNull(_columnIndexOfInsertDate)) {
          _result.insertDate = null
        } else {
          _result.insertDate = _stmt.getLong(_columnIndexOfInsertDate)
        }
        if (_stmt.isNull(_columnIndexOfUpdateDate)) {
          _result.updateDate = null
        } else {
          _result.updateDate = _stmt.getLong(_columnIndexOfUpdateDate)
        }
      } else {
        // error() throws IllegalStateException, which reaches the caller of getById.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.WriteTagJobRecordDb'.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This counts rows whose cancel is not "1". In SQL, comparing NULL gives NULL rather than true,
   * so rows with a NULL cancel are left out of the count as well.
   */
  public override suspend fun getCount(): Long = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM write_tag_job_record WHERE cancel!=\"1\""
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long
      // COUNT(*) always returns one row, so the 0L branch is only a fallback.
      if (_stmt.step()) {
        _result = _stmt.getLong(0)
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This counts every row for one writeTagJobId, including cancelled ones, because there is no
   * cancel filter here, unlike getCount.
   */
  public override suspend fun getCountById(id: String): Long = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM write_tag_job_record WHERE writeTagJobId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _result: Long
      if (_stmt.step()) {
        _result = _stmt.getLong(0)
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the records of the given jobs, and in the same statement deletes every row with cancel
   * = "1", whatever its job id.
   */
  public override fun clearByWriteTagJobIds(writeTagJobIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM write_tag_job_record WHERE writeTagJobId IN (")
    // One placeholder is added per id, so three ids give `IN (?,?,?)`. An empty list gives `IN
    // ()`, which SQLite treats as matching nothing, so only the cancelled rows are deleted.
    val _inputSize: Int = writeTagJobIds?.size ?: 1
    appendPlaceholders(_stringBuilder, _inputSize)
    // Because of the OR, cancelled rows are removed on every call, even when none of the listed
    // jobs owns them.
    _stringBuilder.append(") OR cancel=\"1\"")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is built before the transaction starts. Only the binding and execution run on
    // the writable connection.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (writeTagJobIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          // Ids are bound from index 1 in list order, one per placeholder added by
          // appendPlaceholders.
          for (_item: String in writeTagJobIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
        }
        // One step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The caller's query is copied into a RoomSQLiteQuery and turned into a raw query. Its SQL is
   * then prepared, and its stored bindings are applied to the new statement.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<WriteTagJobRecordDb> {
    val _internalFilterQuery: RoomSQLiteQuery = copyFrom(query)
    val _rawQuery: RoomRawQuery = _internalFilterQuery.toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The binding function applies the argument values that were captured when the query was
        // copied.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<WriteTagJobRecordDb> = mutableListOf()
        // Every row is turned into an entity, so an empty result gives an empty list, not an
        // error.
        while (_stmt.step()) {
          val _item_1: WriteTagJobRecordDb = _stmt.entityStatementConverter()
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getById, this uses getColumnIndex, which returns -1 for a column that is not in the
   * result. A custom query can therefore select fewer columns: each missing nullable column
   * becomes null.
   */
  private fun SQLiteStatement.entityStatementConverter(): WriteTagJobRecordDb {
    val _columnIndexOfDateInsert: Int = getColumnIndex(this, "dateInsert")
    val _columnIndexOfDateUpdate: Int = getColumnIndex(this, "dateUpdate")
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(this, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(this, "code")
    val _columnIndexOfWriteTagJobId: Int = getColumnIndex(this, "writeTagJobId")
    val _columnIndexOfObjectId: Int = getColumnIndex(this, "objectId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(this, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(this, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(this, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(this, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(this, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(this, "cancel")
    val _tmpDateInsert: Long?
    if (_columnIndexOfDateInsert == -1 || isNull(_columnIndexOfDateInsert)) {
      _tmpDateInsert = null
    } else {
      _tmpDateInsert = getLong(_columnIndexOfDateInsert)
    }
    val _tmpDateUpdate: Long?
    if (_columnIndexOfDateUpdate == -1 || isNull(_columnIndexOfDateUpdate)) {
      _tmpDateUpdate = null
    } else {
      _tmpDateUpdate = getLong(_columnIndexOfDateUpdate)
    }
    val _tmpCatalogItemName: String?
    if (_columnIndexOfCatalogItemName == -1 || isNull(_columnIndexOfCatalogItemName)) {
      _tmpCatalogItemName = null
    } else {
      _tmpCatalogItemName = getText(_columnIndexOfCatalogItemName)
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1 || isNull(_columnIndexOfCode)) {
      _tmpCode = null
    } else {
      _tmpCode = getText(_columnIndexOfCode)
    }
    val _tmpWriteTagJobId: String?
    if (_columnIndexOfWriteTagJobId == -1 || isNull(_columnIndexOfWriteTagJobId)) {
      _tmpWriteTagJobId = null
    } else {
      _tmpWriteTagJobId = getText(_columnIndexOfWriteTagJobId)
    }
    val _tmpObjectId: String?
    if (_columnIndexOfObjectId == -1 || isNull(_columnIndexOfObjectId)) {
      _tmpObjectId = null
    } else {
      _tmpObjectId = getText(_columnIndexOfObjectId)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = getText(_columnIndexOfUserInserted)
    }
    val _tmpId: String
    // id is the only column whose absence is fatal, because the entity cannot be built without it.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = getLong(_columnIndexOfCancel).toInt()
      }
      _tmpCancel = _tmp?.let { it != 0 }
    }
    val _result: WriteTagJobRecordDb = WriteTagJobRecordDb(_tmpId,
        _tmpCancel,_tmpDateInsert,_tmpDateUpdate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpWriteTagJobId,_tmpObjectId)
    // insertDate is only set when its column is present. If it is missing, the field keeps
    // whatever the constructor gave it.
    if (_columnIndexOfInsertDate != -1) {
      if (isNull(_columnIndexOfInsertDate)) {
        _result.insertDate = null
      } else {
        _result.insertDate = getLong(_columnIndexOfInsertDate)
      }
    }
    // updateDate follows the same rule: a missing column leaves it untouched, and a present NULL
    // sets it to null.
    if (_columnIndexOfUpdateDate != -1) {
      if (isNull(_columnIndexOfUpdateDate)) {
        _result.updateDate = null
      } else {
        _result.updateDate = getLong(_columnIndexOfUpdateDate)
      }
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because no column here needs a type converter; cancel is converted
     * inline to and from an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
