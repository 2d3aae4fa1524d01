/*
 * Stores and reads network sync state in the network_sync table through Room. The init block
 * builds an insert adapter that turns a NetworkSyncDb into an INSERT OR REPLACE statement, and
 * insert runs it on a writable connection inside a transaction. getNetworkSync runs a read-only
 * query and maps the first returned row back into a NetworkSyncDb. Booleans are written and read
 * as 0/1 integers, and the two last-sync times map to SQL NULL when absent, so the bind and read
 * code must keep the same encoding.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.NetworkSyncDb
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class NetworkSyncDao_Impl(
  __db: RoomDatabase,
) : NetworkSyncDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNetworkSyncDb: EntityInsertAdapter<NetworkSyncDb>

  init {
    this.__db = __db
    // Parameter positions 1 to 5 in bind must follow the column order in this statement; OR
    // REPLACE makes a row that collides on a unique key overwrite the stored one instead of
    // failing.
    this.__insertAdapterOfNetworkSyncDb = object : EntityInsertAdapter<NetworkSyncDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `network_sync` (`id`,`isSynced`,`syncFileEnabled`,`localToServerLastSyncTime`,`serverToLocalLastSyncTime`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NetworkSyncDb) {
        statement.bindLong(1, entity.id)
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        val _tmp: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.syncFileEnabled) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpLocalToServerLastSyncTime: Long? = entity.localToServerLastSyncTime
        // A missing time is bound as SQL NULL rather than 0, so reading it back can tell "never
        // synced" from a zero timestamp.
        if (_tmpLocalToServerLastSyncTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpLocalToServerLastSyncTime)
        }
        val _tmpServerToLocalLastSyncTime: Long? = entity.serverToLocalLastSyncTime
        if (_tmpServerToLocalLastSyncTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpServerToLocalLastSyncTime)
        }
      }
    }
  }

  /**
   * Runs on a writable connection (isReadOnly false) inside a transaction (inTransaction true).
   */
  public override suspend fun insert(networkSyncDb: NetworkSyncDb): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfNetworkSyncDb.insert(_connection, networkSyncDb)
  }

  public override suspend fun getNetworkSync(): NetworkSyncDb? {
    val _sql: String = "SELECT * FROM network_sync LIMIT 1"
    // Read-only and without a transaction; because of LIMIT 1, an empty table yields null and a
    // table with several rows yields just one of them.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are located by name, so the order of SELECT * does not matter, but a missing
        // column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfSyncFileEnabled: Int = getColumnIndexOrThrow(_stmt, "syncFileEnabled")
        val _columnIndexOfLocalToServerLastSyncTime: Int = getColumnIndexOrThrow(_stmt,
            "localToServerLastSyncTime")
        val _columnIndexOfServerToLocalLastSyncTime: Int = getColumnIndexOrThrow(_stmt,
            "serverToLocalLastSyncTime")
        val _result: NetworkSyncDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // Any nonzero stored value reads as true, e.g. 2 gives true and 0 gives false.
          _tmpIsSynced = _tmp != 0
          val _tmpSyncFileEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfSyncFileEnabled).toInt()
          _tmpSyncFileEnabled = _tmp_1 != 0
          val _tmpLocalToServerLastSyncTime: Long?
          if (_stmt.isNull(_columnIndexOfLocalToServerLastSyncTime)) {
            _tmpLocalToServerLastSyncTime = null
          } else {
            _tmpLocalToServerLastSyncTime = _stmt.getLong(_columnIndexOfLocalToServerLastSyncTime)
          }
          val _tmpServerToLocalLastSyncTime: Long?
          if (_stmt.isNull(_columnIndexOfServerToLocalLastSyncTime)) {
            _tmpServerToLocalLastSyncTime = null
          } else {
            _tmpServerToLocalLastSyncTime = _stmt.getLong(_columnIndexOfServerToLocalLastSyncTime)
          }
          _result = NetworkSyncDb(_tmpId, _tmpIsSynced, _tmpSyncFileEnabled,
              _tmpLocalToServerLastSyncTime, _tmpServerToLocalLastSyncTime)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even if reading a column throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps to a Long, Boolean or nullable Long, so no
     * custom type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
