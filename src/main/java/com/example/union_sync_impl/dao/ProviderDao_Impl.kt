/*
 * Implements ProviderDao on the `providers` table. insertAll binds each ProviderDb into one INSERT
 * OR REPLACE statement inside a write transaction. getAll runs a query supplied by the caller on a
 * blocking, read-only connection and maps each row. Mapping is lenient: nullable columns the query
 * leaves out become null, while catalogItemName and id must be present. The cancel flag is stored
 * as 1, 0 or NULL, and the database and adapter are fixed at construction and shared by both
 * methods.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ProviderDb
import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "NAME_SHADOWING", "DEPRECATION")
public class ProviderDao_Impl : ProviderDao {
  private val __db: RoomDatabase

  /**
   * Created once and reused. Its column list fixes the 1-based placeholder order that bind
   * follows.
   */
  private val __insertAdapterOfProviderDb: EntityInsertAdapter<ProviderDb>
  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfProviderDb = object : EntityInsertAdapter<ProviderDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `providers` (`catalogItemName`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

      // Index 1 is catalogItemName and index 8 is cancel. Only catalogItemName and id are bound
      // without a null check.
      protected override fun bind(statement: SQLiteStatement, entity: ProviderDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserInserted)
        }
        statement.bindText(7, entity.id)
        // true gives 1, false gives 0 and null gives NULL, so the stored column keeps all three
        // states.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Read-only is false and transaction is true, so the rows commit together, or none do if one
   * fails.
   */
  public override suspend fun insertAll(providers: List<ProviderDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProviderDb.insert(_connection, providers)
  }

  /**
   * Blocks the calling thread on a read-only connection outside a transaction. An empty result
   * gives an empty list.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<ProviderDb> {
    // Converts the caller's query into Room's form, so its SQL and binder can run on the borrowed
    // connection.
    val _rawStmt: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStmt.sql
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawStmt.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ProviderDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProviderDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityProviderDb(_stmt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * A column the query did not select comes back as index -1. Nullable fields then become null,
   * while a missing catalogItemName or id throws IllegalStateException. For example, SELECT id,
   * catalogItemName FROM providers yields providers whose name, dates, users and cancel are all
   * null.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityProviderDb(statement: SQLiteStatement): ProviderDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfName: Int = getColumnIndex(statement, "name")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _tmpCatalogItemName: String
    if (_columnIndexOfCatalogItemName == -1) {
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
    } else {
      _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
    }
    val _tmpName: String?
    if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) {
      _tmpName = null
    } else {
      _tmpName = statement.getText(_columnIndexOfName)
    }
    val _tmpInsertDate: Long?
    if (_columnIndexOfInsertDate == -1 || statement.isNull(_columnIndexOfInsertDate)) {
      _tmpInsertDate = null
    } else {
      _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1 || statement.isNull(_columnIndexOfUpdateDate)) {
      _tmpUpdateDate = null
    } else {
      _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1 || statement.isNull(_columnIndexOfUserUpdated)) {
      _tmpUserUpdated = null
    } else {
      _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1 || statement.isNull(_columnIndexOfUserInserted)) {
      _tmpUserInserted = null
    } else {
      _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = statement.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpCancel = null
    } else {
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
      }
      // Non-zero gives true, 0 gives false, and NULL gives null.
      _tmpCancel = _tmp?.let { it != 0 }
    }
    // Arguments are positional and follow ProviderDb's constructor: id, cancel, catalogItemName,
    // name, the two dates, then userInserted before userUpdated. This user order is the reverse of
    // ProjectDb's.
    return ProviderDb(_tmpId,_tmpCancel,_tmpCatalogItemName,_tmpName,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
  }
}
