/*
 * Implements SyncEventDao over a RoomDatabase. Inserts reuse one adapter, built in init, whose
 * INSERT OR REPLACE statement binds the six SyncEventDb columns in order. Reads run the
 * newest-first query inside a Flow tied to the sync_events table. Each run looks up the column
 * indexes by name and then reads every row into a SyncEventDb.
 */
package com.example.union_sync_impl.data.logging

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class SyncEventDao_Impl(
  __db: RoomDatabase,
) : SyncEventDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncEventDb: EntityInsertAdapter<SyncEventDb>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncEventDb = object : EntityInsertAdapter<SyncEventDb>() {
      // The placeholder order must match the bind indexes below, from id at 1 through timestamp at
      // 6.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sync_events` (`id`,`eventId`,`name`,`type`,`durationMs`,`timestamp`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncEventDb) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.eventId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.type)
        val _tmpDurationMs: Long? = entity.durationMs
        // durationMs is nullable, so null is bound as SQL NULL rather than as a number.
        if (_tmpDurationMs == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpDurationMs)
        }
        statement.bindLong(6, entity.timestamp)
      }
    }
  }

  /**
   * Runs as a write, not read-only, inside a transaction.
   */
  public override suspend fun insert(event: SyncEventDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfSyncEventDb.insert(_connection, event)
  }

  public override fun getAllEvents(): Flow<List<SyncEventDb>> {
    val _sql: String = "SELECT * FROM sync_events ORDER BY timestamp DESC"
    // The block re-runs and emits a new list whenever sync_events is invalidated by a write.
    return createFlow(__db, false, arrayOf("sync_events")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws if the result lacks a named column, so schema drift fails loudly instead of
        // reading the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<SyncEventDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncEventDb
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDurationMs: Long?
          if (_stmt.isNull(_columnIndexOfDurationMs)) {
            _tmpDurationMs = null
          } else {
            _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = SyncEventDb(_tmpId,_tmpEventId,_tmpName,_tmpType,_tmpDurationMs,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column is text or a long, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
