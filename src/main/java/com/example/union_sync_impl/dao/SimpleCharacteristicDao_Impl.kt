/*
 * Stores and loads simpleCharacteristic rows through Room for the SimpleCharacteristicDao
 * contract. Writes go through one insert adapter that binds each entity's eight fields to an
 * INSERT OR REPLACE statement, so a row that clashes with an existing key is replaced rather than
 * duplicated. Reads prepare a statement on the connection that performSuspending hands over and
 * bind the ids. They then resolve each column index by name and step through the rows to rebuild
 * entities, turning SQL NULL into Kotlin null and the cancel integer back into a Boolean. Each
 * read closes its statement in a finally block, so a failing read still releases it.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.SimpleCharacteristicDb

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class SimpleCharacteristicDao_Impl(
  private val __db: RoomDatabase,
) : SimpleCharacteristicDao {
  /**
   * insert and insertAll share this single insert statement: createQuery supplies the SQL and bind
   * fills its eight placeholders for each entity in turn.
   */
  private val insertAdapterOfSimpleCharacteristicDb: EntityInsertAdapter<SimpleCharacteristicDb> =
      object : EntityInsertAdapter<SimpleCharacteristicDb>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `simpleCharacteristic` (`catalogItemName`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

        // Parameter indexes are 1-based and follow the column list in createQuery, from
        // catalogItemName at 1 to cancel at 8, so reordering either side without the other writes
        // values into the wrong columns. catalogItemName and id are bound directly because the
        // entity holds them as non-null, and every other field binds NULL when it is absent.
        protected override fun bind(statement: SQLiteStatement, entity: SimpleCharacteristicDb) {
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
          // cancel is stored as an integer: true binds 1, false binds 0 and null stays NULL, so
          // the column keeps all three states.
          val _tmpCancel: Int? = entity.cancel?.let { if (it) 1 else 0 }
          if (_tmpCancel == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpCancel.toLong())
          }
        }
      }

  /**
   * Writes every entity in the list through the shared adapter, and the flags ask
   * performSuspending for a writable connection inside a transaction, so the batch is applied as
   * one unit.
   */
  public override suspend fun insertAll(checkers: List<SimpleCharacteristicDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    insertAdapterOfSimpleCharacteristicDb.insert(_connection, checkers)
  }

  /**
   * This is the single-entity form of insertAll, with the same adapter and the same transaction
   * flags.
   */
  public override suspend fun insert(checker: SimpleCharacteristicDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    insertAdapterOfSimpleCharacteristicDb.insert(_connection, checker)
  }

  /**
   * Returns the rows whose id is in characteristicIds in whatever order SQLite yields, not the
   * input order. Ids with no row are simply absent, and an id listed twice still yields its row
   * once.
   */
  public override suspend fun getAll(characteristicIds: List<String>): List<SimpleCharacteristicDb>
      {
    // The SQL is built on every call because the number of placeholders follows the list size, so
    // three ids give "IN (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which
    // matches no rows.
    val _sql: String = buildString {
      append("SELECT * FROM simpleCharacteristic WHERE id IN (")
      appendPlaceholders(this, characteristicIds.size)
      append(")")
    }
    // The flags request a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind at indexes 1, 2, 3 and onward in list order, one for each placeholder
        // appended above.
        var _argIndex: Int = 1
        for (_item: String? in characteristicIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _item)
          }
          _argIndex++
        }
        // Column indexes are resolved by name once, before stepping, and each lookup throws if the
        // result lacks that column.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<SimpleCharacteristicDb> = mutableListOf()
        // Each step moves to the next matching row and the loop ends when step returns false, so
        // the list stays empty if nothing matched.
        while (_stmt.step()) {
          val _item_1: SimpleCharacteristicDb
          val _tmpCatalogItemName: String
          // catalogItemName and id are read without an isNull check because the entity declares
          // them non-null, while every other column is checked first.
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpInsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpInsertDate = null
          } else {
            _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpUpdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpUpdateDate = null
          } else {
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpUserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
            _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpUserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
            _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          // Any non-zero value becomes true, so a stored 1 or 2 reads as true, 0 reads as false
          // and NULL stays null.
          _tmpCancel = _tmp?.let { it != 0 }
          // The constructor arguments are positional and follow the entity's parameter order (id,
          // cancel, the dates, userUpdated, userInserted, catalogItemName, name), not the column
          // order. Any change to the constructor must be mirrored here and in getById.
          _item_1 =
              SimpleCharacteristicDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpName)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A missing row returns null.
   */
  public override suspend fun getById(characteristicId: String): SimpleCharacteristicDb? {
    // LIMIT 1 stops at the first match, so at most one entity comes back even if several rows
    // carried the same id.
    val _sql: String = "SELECT * FROM simpleCharacteristic WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (characteristicId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, characteristicId)
        }
        // These are the same name-based lookups as in getAll, and they throw before any row is
        // read if a column is missing.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: SimpleCharacteristicDb?
        if (_stmt.step()) {
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpInsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpInsertDate = null
          } else {
            _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpUpdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpUpdateDate = null
          } else {
            _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpUserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
            _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpUserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
            _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          // This uses the same rule as getAll, where a non-zero value is true, 0 is false and NULL
          // is null.
          _tmpCancel = _tmp?.let { it != 0 }
          _result =
              SimpleCharacteristicDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are listed because the only non-primitive mapping, the cancel Boolean, is
   * done inline as 1 or 0.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
