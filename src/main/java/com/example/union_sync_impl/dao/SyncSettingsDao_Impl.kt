/*
 * Implements SyncSettingsDao on a RoomDatabase and stores the three boolean settings as integer
 * columns. Writes go through an insert adapter built once in init, whose INSERT OR REPLACE
 * statement binds the entity fields in column order. Reads prepare the LIMIT 1 select, look up
 * column indexes by name and rebuild a SyncSettingsDb from the first row. Both paths run inside
 * performSuspending, and the read closes its statement in a finally block.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.SyncSettingsDb
import kotlin.reflect.KClass

public class SyncSettingsDao_Impl(
  __db: RoomDatabase,
) : SyncSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncSettingsDb: EntityInsertAdapter<SyncSettingsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncSettingsDb = object : EntityInsertAdapter<SyncSettingsDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_settings` (`id`,`needLoadImages`,`remainsPartyAccounting`,`inventoryByAveragePrice`) VALUES (?,?,?,?)"

      // Parameter positions 1 to 4 follow the column list in createQuery, so a reorder on either
      // side must be made on both. Each boolean is bound as 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: SyncSettingsDb) {
        statement.bindLong(1, entity.id)
        val _tmp: Int = if (entity.needLoadImages) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.remainsPartyAccounting) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.inventoryByAveragePrice) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
      }
    }
  }

  /**
   * The write is opened as not read-only and inside a transaction.
   */
  public override suspend fun insert(syncSettingsDb: SyncSettingsDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncSettingsDb.insert(_connection, syncSettingsDb)
  }

  public override suspend fun getSyncSettings(): SyncSettingsDb? {
    val _sql: String = "SELECT * FROM sync_settings LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name, not by fixed position, so a missing column throws instead
        // of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNeedLoadImages: Int = getColumnIndexOrThrow(_stmt, "needLoadImages")
        val _columnIndexOfRemainsPartyAccounting: Int = getColumnIndexOrThrow(_stmt, "remainsPartyAccounting")
        val _columnIndexOfInventoryByAveragePrice: Int = getColumnIndexOrThrow(_stmt, "inventoryByAveragePrice")
        val _result: SyncSettingsDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNeedLoadImages: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNeedLoadImages).toInt()
          // Any nonzero stored value reads as true, for example 1 or 2, and only 0 reads as false.
          _tmpNeedLoadImages = _tmp != 0
          val _tmpRemainsPartyAccounting: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfRemainsPartyAccounting).toInt()
          _tmpRemainsPartyAccounting = _tmp_1 != 0
          val _tmpInventoryByAveragePrice: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfInventoryByAveragePrice).toInt()
          _tmpInventoryByAveragePrice = _tmp_2 != 0
          _result = SyncSettingsDb(_tmpId, _tmpNeedLoadImages, _tmpRemainsPartyAccounting, _tmpInventoryByAveragePrice)
        } else {
          // An empty table gives null, not default settings.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
