/*
 * Implements NomenclatureDao with Room. Writes go through one INSERT OR REPLACE adapter, the list
 * and count reads run caller-built raw queries, and getById joins a nomenclature row with its
 * group by hand. getAll and getCount use performBlocking, so they hold the calling thread until
 * the query finishes, while getById and both insertAll overloads suspend. Every nomenclature row
 * is mapped by one converter, whose text, long and flag helpers turn SQL NULL into Kotlin null.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.FullNomenclatureDb
import com.example.union_sync_impl.entity.NomenclatureDb
import com.example.union_sync_impl.entity.NomenclatureGroupDb
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class NomenclatureDao_Impl(
  __db: RoomDatabase,
) : NomenclatureDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNomenclatureDb: EntityInsertAdapter<NomenclatureDb>
  init {
    this.__db = __db
    this.__insertAdapterOfNomenclatureDb = object : EntityInsertAdapter<NomenclatureDb>() {
      // The bind method fills placeholder n from column n of this list, so reordering either side
      // shifts values into the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `nomenclature` (`number`,`nomenclatureGroupId`,`name`,`barcode`,`code`,`catalogItemName`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NomenclatureDb) {
        statement.bindText(1, entity.number)
        val _tmpNomenclatureGroupId: String? = entity.nomenclatureGroupId
        if (_tmpNomenclatureGroupId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNomenclatureGroupId)
        }
        statement.bindText(3, entity.name)
        val _tmpBarcode: String? = entity.barcode
        if (_tmpBarcode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBarcode)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        statement.bindText(6, entity.catalogItemName)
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
        // cancel is written as 1 or 0, and null stays NULL, matching how flag reads it back.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp.toLong())
        }
      }
    }
  }

  /**
   * This method blocks rather than suspends, so the calling thread waits for the query and for the
   * mapping of every row.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<NomenclatureDb> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<NomenclatureDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleUnionSyncImplEntityNomenclatureDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Meant for a COUNT query: it reads column 0 of the first row only.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        // If the statement yields no row the count is 0, and any further rows are never stepped.
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads two tables in one read transaction. A missing id throws instead of returning null.
   */
  public override suspend fun getById(id: String): FullNomenclatureDb {
    val _sql: String = "SELECT * FROM nomenclature WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _nomenclature: NomenclatureDb
      try {
        _stmt.bindText(1, id)
        // step returns false when no row matches, which triggers the IllegalStateException below.
        if (!_stmt.step()) {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.FullNomenclatureDb'.")
        }
        // The row is mapped before the finally block closes _stmt, since column reads need the
        // statement open.
        _nomenclature = __entityStatementConverter_comExampleUnionSyncImplEntityNomenclatureDb(_stmt)
      } finally {
        _stmt.close()
      }
      // This statement is prepared only after the first one is closed, so at most one statement is
      // open at a time.
      val _groupStmt: SQLiteStatement = _connection.prepare("SELECT * FROM nomenclature_group WHERE id = ? LIMIT 1")
      try {
        val _groupId: String? = _nomenclature.nomenclatureGroupId
        // A null group id binds NULL, and id = NULL matches no row in SQL, so _group comes out
        // null.
        if (_groupId == null) {
          _groupStmt.bindNull(1)
        } else {
          _groupStmt.bindText(1, _groupId)
        }
        val _group: NomenclatureGroupDb? = if (_groupStmt.step()) {
          // The arguments are positional, so their order must follow the NomenclatureGroupDb
          // constructor: id, catalogItemName, name, code, cancel, the two dates, then userInserted
          // and userUpdated.
          NomenclatureGroupDb(
            _groupStmt.getText(getColumnIndexOrThrow(_groupStmt, "id")),
            _groupStmt.getText(getColumnIndexOrThrow(_groupStmt, "catalogItemName")),
            _groupStmt.getText(getColumnIndexOrThrow(_groupStmt, "name")),
            text(_groupStmt, getColumnIndexOrThrow(_groupStmt, "code")),
            flag(_groupStmt, getColumnIndexOrThrow(_groupStmt, "cancel")),
            long(_groupStmt, getColumnIndexOrThrow(_groupStmt, "insertDate")),
            long(_groupStmt, getColumnIndexOrThrow(_groupStmt, "updateDate")),
            text(_groupStmt, getColumnIndexOrThrow(_groupStmt, "userInserted")),
            text(_groupStmt, getColumnIndexOrThrow(_groupStmt, "userUpdated")),
          )
        } else {
          null
        }
        FullNomenclatureDb(_nomenclature, _group)
      } finally {
        _groupStmt.close()
      }
    }
  }

  /**
   * The vararg and list overloads share one adapter and transaction mode. Calling the vararg form
   * with no arguments writes nothing.
   */
  public override suspend fun insertAll(vararg nomenclatureDbs: NomenclatureDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNomenclatureDb.insert(_connection, nomenclatureDbs)
  }

  /**
   * An empty list writes nothing. A failing row rolls back the others, because the write runs in a
   * transaction.
   */
  public override suspend fun insertAll(nomenclatureDbs: List<NomenclatureDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNomenclatureDb.insert(_connection, nomenclatureDbs)
  }

  /**
   * Column indexes are looked up by name on each call, so this works for any SELECT that returns
   * all twelve nomenclature columns, in any order.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityNomenclatureDb(statement: SQLiteStatement): NomenclatureDb =
      NomenclatureDb(
        id = statement.getText(getColumnIndexOrThrow(statement, "id")),
        cancel = flag(statement, getColumnIndexOrThrow(statement, "cancel")),
        catalogItemName = statement.getText(getColumnIndexOrThrow(statement, "catalogItemName")),
        number = statement.getText(getColumnIndexOrThrow(statement, "number")),
        nomenclatureGroupId = text(statement, getColumnIndexOrThrow(statement, "nomenclatureGroupId")),
        name = statement.getText(getColumnIndexOrThrow(statement, "name")),
        barcode = text(statement, getColumnIndexOrThrow(statement, "barcode")),
        code = text(statement, getColumnIndexOrThrow(statement, "code")),
        insertDate = long(statement, getColumnIndexOrThrow(statement, "insertDate")),
        updateDate = long(statement, getColumnIndexOrThrow(statement, "updateDate")),
        userInserted = text(statement, getColumnIndexOrThrow(statement, "userInserted")),
        userUpdated = text(statement, getColumnIndexOrThrow(statement, "userUpdated")),
      )

  private fun text(statement: SQLiteStatement, index: Int): String? =
      if (statement.isNull(index)) null else statement.getText(index)

  private fun long(statement: SQLiteStatement, index: Int): Long? =
      if (statement.isNull(index)) null else statement.getLong(index)

  /**
   * Non-zero means true, 0 false and NULL null.
   */
  private fun flag(statement: SQLiteStatement, index: Int): Boolean? =
      if (statement.isNull(index)) null else statement.getLong(index).toInt() != 0

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
