/*
 * Implements the reference-list DAO over Room. init stores the database and builds an INSERT OR
 * REPLACE adapter that binds the four columns. Each read prepares a statement, binds its
 * arguments, steps through the rows and turns each row into an EnumDb with one shared converter.
 * The statement is closed in finally.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.EnumDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EnumsDao_Impl(
  __db: RoomDatabase,
) : EnumsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfEnumDb: EntityInsertAdapter<EnumDb>
  init {
    this.__db = __db
    // Bind indexes 1 to 4 follow the column order written in the SQL.
    this.__insertAdapterOfEnumDb = object : EntityInsertAdapter<EnumDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `enums` (`id`,`name`,`enumType`,`compoundId`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EnumDb) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.enumType)
        statement.bindText(4, entity.compoundId)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so a failure rolls back the whole list.
   */
  public override suspend fun insertAll(enums: List<EnumDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEnumDb.insert(_connection, enums)
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<EnumDb> {
    // copyFrom turns the caller's query into Room's form, which carries the SQL and a function
    // that binds its arguments.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound before the first step; a query with no placeholders binds nothing.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<EnumDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleUnionSyncImplEntityEnumDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByCompoundId(id: String?, enumType: String): EnumDb? {
    // Filters on the id and enumType columns; the compoundId column plays no part despite the
    // method name.
    val _sql: String = "SELECT * FROM enums WHERE id = ? AND enumType = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null id is bound as NULL, and id = NULL matches nothing, so the method returns null.
        if (id == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, id)
        }
        _stmt.bindText(2, enumType)
        // Only the first row is read; LIMIT 1 allows at most one, and no row gives null.
        if (_stmt.step()) __entityStatementConverter_comExampleUnionSyncImplEntityEnumDb(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up column indexes by name on each call, so any column order from raw SQL works, but a
   * missing one of the four throws.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityEnumDb(statement: SQLiteStatement): EnumDb =
      EnumDb(
        id = statement.getText(getColumnIndexOrThrow(statement, "id")),
        name = statement.getText(getColumnIndexOrThrow(statement, "name")),
        enumType = statement.getText(getColumnIndexOrThrow(statement, "enumType")),
        compoundId = statement.getText(getColumnIndexOrThrow(statement, "compoundId")),
      )

  public companion object {
    // No type converters are needed; all four columns are text.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
