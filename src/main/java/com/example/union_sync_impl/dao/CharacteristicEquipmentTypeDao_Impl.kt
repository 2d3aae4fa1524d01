/*
 * Stores and reads characteristicEquipmentType rows through a RoomDatabase. One insert adapter,
 * built once in init and shared by insert and insertAll, turns each CharacteristicEquipmentTypeDb
 * into the nine parameters of an INSERT OR REPLACE statement. Queries map result rows back into
 * the same entity, one column at a time. Writes (insertAll, insert, deleteById) go through
 * performSuspending as writable calls inside a transaction, while the lookup by equipment type
 * runs read-only without one. Nullable fields become SQL NULL in both directions, and the Boolean
 * cancel flag is stored as the integer 1 or 0.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.CharacteristicEquipmentTypeDb

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class CharacteristicEquipmentTypeDao_Impl(
  __db: RoomDatabase,
) : CharacteristicEquipmentTypeDao {
  private val __db: RoomDatabase

  /**
   * Holds the SQL text and binding logic for every insert, so the column list in createQuery and
   * the parameter positions in bind must stay in step.
   */
  private val __insertAdapterOfCharacteristicEquipmentTypeDb: EntityInsertAdapter<CharacteristicEquipmentTypeDb>
  init {
    this.__db = __db
    this.__insertAdapterOfCharacteristicEquipmentTypeDb = object : EntityInsertAdapter<CharacteristicEquipmentTypeDb>() {
      // A row that clashes with an existing one on a unique constraint is replaced instead of
      // making the insert fail, so inserting the same entity twice leaves a single row holding the
      // latest values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `characteristicEquipmentType` (`catalogItemName`,`equipmentTypeId`,`characteristicId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CharacteristicEquipmentTypeDb) {
        // catalogItemName and id are bound without a null check because their entity types are
        // non-null; every other field takes the bindNull branch when it is null.
        statement.bindText(1, entity.catalogItemName)
        val _tmpEquipmentTypeId: String? = entity.equipmentTypeId
        if (_tmpEquipmentTypeId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEquipmentTypeId)
        }
        val _tmpCharacteristicId: String? = entity.characteristicId
        if (_tmpCharacteristicId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCharacteristicId)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserInserted)
        }
        statement.bindText(8, entity.id)
        val _tmpCancel: Boolean? = entity.cancel
        // Maps true to 1, false to 0 and null to SQL NULL, so a missing flag stays distinct from
        // false.
        val _tmp: Int? = if (_tmpCancel == null) null else if (_tmpCancel) 1 else 0
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Runs the shared adapter over the whole list inside one transaction, so the batch is written as
   * a unit. An empty list writes no rows.
   */
  public override suspend fun insertAll(checkers: List<CharacteristicEquipmentTypeDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCharacteristicEquipmentTypeDb.insert(_connection, checkers)
  }

  public override suspend fun insert(checker: CharacteristicEquipmentTypeDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCharacteristicEquipmentTypeDb.insert(_connection, checker)
  }

  /**
   * Returns full entities, not bare ids, for every row whose equipmentTypeId equals the argument,
   * or an empty list when none match. Rows with a NULL equipmentTypeId never satisfy the equality.
   */
  public override suspend fun getCharacteristicIds(equipmentTypeId: String): List<CharacteristicEquipmentTypeDb> {
    val _sql: String = "SELECT * FROM characteristicEquipmentType WHERE equipmentTypeId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, equipmentTypeId)
        // Positions are looked up by column name rather than assumed from SELECT *, so a column
        // missing from the table makes this call throw instead of reading the wrong field.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfEquipmentTypeId: Int = getColumnIndexOrThrow(_stmt, "equipmentTypeId")
        val _columnIndexOfCharacteristicId: Int = getColumnIndexOrThrow(_stmt, "characteristicId")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: MutableList<CharacteristicEquipmentTypeDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: CharacteristicEquipmentTypeDb
          val _tmpCatalogItemName: String
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          val _tmpEquipmentTypeId: String?
          if (_stmt.isNull(_columnIndexOfEquipmentTypeId)) {
            _tmpEquipmentTypeId = null
          } else {
            _tmpEquipmentTypeId = _stmt.getText(_columnIndexOfEquipmentTypeId)
          }
          val _tmpCharacteristicId: String?
          if (_stmt.isNull(_columnIndexOfCharacteristicId)) {
            _tmpCharacteristicId = null
          } else {
            _tmpCharacteristicId = _stmt.getText(_columnIndexOfCharacteristicId)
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
          // Any non-zero stored value reads back as true (a stored 2 gives true), 0 gives false
          // and NULL stays null.
          _tmpCancel = _tmp?.let { it != 0 }
          // Arguments are positional, so their order must follow the entity constructor's
          // parameters, not the column order of the table or of the insert.
          _item = CharacteristicEquipmentTypeDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpEquipmentTypeId,_tmpCharacteristicId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id inside a write transaction. A single step runs the DELETE, and an
   * id that matches nothing changes no rows and still returns normally.
   */
  public override suspend fun deleteById(id: String): Unit {
    val _sql: String = "DELETE FROM characteristicEquipmentType WHERE id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every field maps directly to text, a long, or a Boolean stored as an integer, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
