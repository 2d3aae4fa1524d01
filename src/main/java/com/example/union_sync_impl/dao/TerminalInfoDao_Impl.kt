/*
 * Implements TerminalInfoDao. insert writes a row of id and terminalPrefix, replacing on id
 * conflict inside a write transaction. getTerminalInfo reads back a single row outside a
 * transaction, or null when the table is empty.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.TerminalInfoDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class TerminalInfoDao_Impl(
  __db: RoomDatabase,
) : TerminalInfoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTerminalInfoDb: EntityInsertAdapter<TerminalInfoDb>
  init {
    this.__db = __db
    this.__insertAdapterOfTerminalInfoDb = object : EntityInsertAdapter<TerminalInfoDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `terminal_info` (`id`,`terminalPrefix`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TerminalInfoDb) {
        // Positions 1 and 2 follow the column order in the INSERT.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.terminalPrefix)
      }
    }
  }

  public override suspend fun insert(terminalInfoDb: TerminalInfoDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTerminalInfoDb.insert(_connection, terminalInfoDb)
  }

  public override suspend fun getTerminalInfo(): TerminalInfoDb? {
    // LIMIT 1 has no ORDER BY, so when there are several rows any one of them may come back.
    val _sql: String = "SELECT * FROM terminal_info LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are taken by name; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTerminalPrefix: Int = getColumnIndexOrThrow(_stmt, "terminalPrefix")
        // Stays null when step finds no row.
        val _result: TerminalInfoDb?
        if (_stmt.step()) {
          _result = TerminalInfoDb(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfTerminalPrefix))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are listed for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
