/*
 * Stores lists of transit type records in the transit_type table. One insert adapter is built with
 * the database at construction. insertAll passes the full list to that adapter within a single
 * suspending write transaction, binding each entity to the same statement.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.transit.TransitTypeDb

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TransitTypeDao_Impl(
  __db: RoomDatabase,
) : TransitTypeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTransitTypeDb: EntityInsertAdapter<TransitTypeDb>

  init {
    this.__db = __db
    this.__insertAdapterOfTransitTypeDb = object : EntityInsertAdapter<TransitTypeDb>() {
      // With OR REPLACE, a row that clashes with an existing key replaces the stored row instead
      // of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transit_type` (`id`,`name`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TransitTypeDb) {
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

  public override suspend fun insertAll(types: List<TransitTypeDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTransitTypeDb.insert(_connection, types)
  }

  public companion object {
    /**
     * Returns an empty list because both bound columns are plain strings that need no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
