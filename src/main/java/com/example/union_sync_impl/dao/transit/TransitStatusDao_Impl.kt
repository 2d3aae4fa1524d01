/*
 * Writes lists of transit status records into the transit_status table. The constructor keeps the
 * database and builds one insert adapter. insertAll hands the whole list to that adapter inside
 * one suspending write transaction, so every entity is bound in turn to the same two-parameter
 * statement.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.transit.TransitStatusDb

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TransitStatusDao_Impl(
  __db: RoomDatabase,
) : TransitStatusDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTransitStatusDb: EntityInsertAdapter<TransitStatusDb>

  init {
    this.__db = __db
    this.__insertAdapterOfTransitStatusDb = object : EntityInsertAdapter<TransitStatusDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transit_status` (`id`,`name`) VALUES (?,?)"

      // Parameters are 1-based: id goes to slot 1, and a null name is bound as SQL NULL rather
      // than as text.
      protected override fun bind(statement: SQLiteStatement, entity: TransitStatusDb) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
      }
    }
  }

  /**
   * The flags mark the call as writing (not read-only) and transactional, so the whole list is
   * written in one transaction.
   */
  public override suspend fun insertAll(statuses: List<TransitStatusDb>): Unit = 
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTransitStatusDb.insert(_connection, statuses)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
