/*
 * Stores sync log records in the sync_info_types table and streams them back newest first. The
 * constructor builds one insert adapter that copies each SyncInfoDb field into a numbered
 * statement slot. insert runs that adapter inside a suspending write. getAllInfoTypes wraps a read
 * query in a Flow tied to the same table, so every write re-runs the query and emits the whole
 * list again.
 */
package com.example.union_sync_impl.data.logging

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class SyncInfoDao_Impl(
  __db: RoomDatabase,
) : SyncInfoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncInfoDb: EntityInsertAdapter<SyncInfoDb>

  init {
    this.__db = __db
    this.__insertAdapterOfSyncInfoDb = object : EntityInsertAdapter<SyncInfoDb>() {
      // INSERT OR REPLACE replaces a row whose id already exists instead of failing. Inserting the
      // same id twice leaves one row that holds the later values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sync_info_types` (`id`,`infoType`,`count`,`isAllCount`,`titleId`,`syncDirection`,`title`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"

      // Slots are 1-based and follow the column order in the query above. Null fields are bound as
      // SQL NULL, not as a default value.
      protected override fun bind(statement: SQLiteStatement, entity: SyncInfoDb) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.infoType)
        val _tmpCount: Long? = entity.count
        if (_tmpCount == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCount)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isAllCount) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpTitleId: Int? = entity.titleId
        if (_tmpTitleId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpTitleId.toLong())
        }
        val _tmpSyncDirection: String? = entity.syncDirection
        if (_tmpSyncDirection == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSyncDirection)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTitle)
        }
        statement.bindLong(8, entity.timestamp)
      }
    }
  }

  public override suspend fun insert(info: SyncInfoDb) {
    // Runs on a writable connection inside a transaction and suspends the caller until the row is
    // written.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSyncInfoDb.insert(_connection, info)
    }
  }

  public override fun getAllInfoTypes(): Flow<List<SyncInfoDb>> {
    val _sql: String = "SELECT * FROM sync_info_types ORDER BY timestamp DESC"
    // The table name array names the table to observe, so an insert above triggers a fresh
    // emission. An empty table emits an empty list, not null.
    return createFlow(__db, false, arrayOf("sync_info_types")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before the loop. A missing column throws here
        // rather than reading the wrong slot.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInfoType: Int = getColumnIndexOrThrow(_stmt, "infoType")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfIsAllCount: Int = getColumnIndexOrThrow(_stmt, "isAllCount")
        val _columnIndexOfTitleId: Int = getColumnIndexOrThrow(_stmt, "titleId")
        val _columnIndexOfSyncDirection: Int = getColumnIndexOrThrow(_stmt, "syncDirection")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<SyncInfoDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncInfoDb
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpInfoType: String
          _tmpInfoType = _stmt.getText(_columnIndexOfInfoType)
          val _tmpCount: Long?
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null
          } else {
            _tmpCount = _stmt.getLong(_columnIndexOfCount)
          }
          val _tmpIsAllCount: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsAllCount).toInt()
          _tmpIsAllCount = _tmp != 0
          val _tmpTitleId: Int?
          if (_stmt.isNull(_columnIndexOfTitleId)) {
            _tmpTitleId = null
          } else {
            // The integer is read as a Long and narrowed to Int to match the entity's titleId
            // type.
            _tmpTitleId = _stmt.getLong(_columnIndexOfTitleId).toInt()
          }
          val _tmpSyncDirection: String?
          if (_stmt.isNull(_columnIndexOfSyncDirection)) {
            _tmpSyncDirection = null
          } else {
            _tmpSyncDirection = _stmt.getText(_columnIndexOfSyncDirection)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = SyncInfoDb(_tmpId,_tmpInfoType,_tmpCount,_tmpIsAllCount,_tmpTitleId,_tmpSyncDirection,_tmpTitle,_tmpTimestamp)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to text, an integer or null.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
