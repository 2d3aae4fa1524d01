/*
 * Stores and reads rows of the blind_inventory table through a RoomDatabase. insertAll hands a
 * list to an insert adapter that prepares one INSERT OR REPLACE statement and binds each entity's
 * 26 fields by position. getAll and getFilterCount take a caller-built SupportSQLiteQuery and bind
 * its arguments, then either turn every row into a BlindInventoryDb through the private converter
 * or read a single number. The database and adapter are set once in init and shared by all calls,
 * while each read prepares and closes its own statement. Bind positions, the column list and the
 * converter's column names must change together.
 */
package com.example.union_sync_impl.dao

import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.BlindInventoryDb
import kotlin.reflect.KClass

/**
 * Both fields are assigned once in init and never reassigned, and each query call prepares and
 * closes its own statement, so no statement outlives a call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class BlindInventoryDao_Impl(
  __db: RoomDatabase,
) : BlindInventoryDao {
  /**
   * Every method passes this database to performSuspending to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert SQL and the field-binding logic for blind_inventory; it is built once and
   * reused by every insertAll call.
   */
  private val __insertAdapterOfBlindInventoryDb: EntityInsertAdapter<BlindInventoryDb>
  init {
    this.__db = __db
    this.__insertAdapterOfBlindInventoryDb = object : EntityInsertAdapter<BlindInventoryDb>() {
      // OR REPLACE makes SQLite delete any existing row that clashes with a unique or primary key
      // constraint before inserting, so storing an entity again overwrites the row instead of
      // failing. The 26 placeholders line up one to one with the 26 listed columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `blind_inventory` (`catalogItemName`,`code`,`inventoryStateId`,`molId`,`structuralUnitId`,`balanceUnitId`,`creationDate`,`plannedInventoryStartDate`,`plannedInventoryEndDate`,`inventoryStartDate`,`inventoryEndDate`,`addRegistersOnDate`,`inventoryBaseId`,`inventoryBaseDocumentNumber`,`inventoryBaseDocumentDate`,`comment`,`uniqueIdentifier`,`plantId`,`locationId`,`storeId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indices are 1-based and follow the column order in createQuery: index 1 is
      // catalogItemName, 25 is id and 26 is cancel. Moving a column in the SQL without moving its
      // bind call writes values into the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: BlindInventoryDb) {
        // catalogItemName is bound without a null check because the entity gives it as a non-null
        // String, and id at index 25 is handled the same way.
        statement.bindText(1, entity.catalogItemName)
        // Each nullable text field follows the same pattern. A null property becomes SQL NULL and
        // anything else is bound as text, because bindText takes only a non-null String.
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpInventoryStateId: String? = entity.inventoryStateId
        if (_tmpInventoryStateId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpInventoryStateId)
        }
        val _tmpMolId: String? = entity.molId
        if (_tmpMolId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpMolId)
        }
        val _tmpStructuralUnitId: String? = entity.structuralUnitId
        if (_tmpStructuralUnitId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStructuralUnitId)
        }
        val _tmpBalanceUnitId: String? = entity.balanceUnitId
        if (_tmpBalanceUnitId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBalanceUnitId)
        }
        val _tmpCreationDate: String? = entity.creationDate
        if (_tmpCreationDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCreationDate)
        }
        val _tmpPlannedInventoryStartDate: String? = entity.plannedInventoryStartDate
        if (_tmpPlannedInventoryStartDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPlannedInventoryStartDate)
        }
        val _tmpPlannedInventoryEndDate: String? = entity.plannedInventoryEndDate
        if (_tmpPlannedInventoryEndDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPlannedInventoryEndDate)
        }
        val _tmpInventoryStartDate: String? = entity.inventoryStartDate
        if (_tmpInventoryStartDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpInventoryStartDate)
        }
        val _tmpInventoryEndDate: String? = entity.inventoryEndDate
        if (_tmpInventoryEndDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpInventoryEndDate)
        }
        val _tmpAddRegistersOnDate: String? = entity.addRegistersOnDate
        if (_tmpAddRegistersOnDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAddRegistersOnDate)
        }
        val _tmpInventoryBaseId: String? = entity.inventoryBaseId
        if (_tmpInventoryBaseId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpInventoryBaseId)
        }
        val _tmpInventoryBaseDocumentNumber: String? = entity.inventoryBaseDocumentNumber
        if (_tmpInventoryBaseDocumentNumber == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpInventoryBaseDocumentNumber)
        }
        val _tmpInventoryBaseDocumentDate: String? = entity.inventoryBaseDocumentDate
        if (_tmpInventoryBaseDocumentDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpInventoryBaseDocumentDate)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpComment)
        }
        val _tmpUniqueIdentifier: String? = entity.uniqueIdentifier
        if (_tmpUniqueIdentifier == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpUniqueIdentifier)
        }
        val _tmpPlantId: String? = entity.plantId
        if (_tmpPlantId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPlantId)
        }
        val _tmpLocationId: String? = entity.locationId
        if (_tmpLocationId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpLocationId)
        }
        val _tmpStoreId: String? = entity.storeId
        if (_tmpStoreId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpStoreId)
        }
        // The two timestamps are Long values and are bound as INTEGER rather than text.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpUserInserted)
        }
        statement.bindText(25, entity.id)
        // SQLite has no boolean type, so cancel is stored as an integer: true becomes 1, false
        // becomes 0 and null stays NULL. The converter reads it back with any non-zero value
        // meaning true.
        val _tmp: Int?
        val _tmpCancel: Boolean? = entity.cancel
        _tmp = if (_tmpCancel == null) {
          null
        } else if (_tmpCancel) {
          1
        } else {
          0
        }
        if (_tmp == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true). The whole list
   * is inserted on one connection, and either every row is committed or, if one insert throws,
   * none are.
   */
  public override suspend fun insertAll(objects: List<BlindInventoryDb>?): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBlindInventoryDb.insert(_connection, objects)
  }

  /**
   * Works with queries built by sqlBlindInventoryQuery or any other SQL over blind_inventory.
   * Columns are matched by name, so a query that selects only some columns still works as long as
   * id and catalogItemName are among them.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<BlindInventoryDb> {
    // copyFrom takes the SQL text and argument bindings out of the caller's query so they can be
    // replayed onto the statement prepared below. The SQL is read here, before the suspending
    // block runs.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Read-only and without a transaction, because the block only prepares, steps and closes one
    // statement.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's arguments to the ? placeholders. This must run after prepare and
        // before the first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<BlindInventoryDb> = mutableListOf()
        // step returns true once per result row and false at the end, so a query with no matching
        // rows yields an empty list rather than null.
        while (_stmt.step()) {
          val _item: BlindInventoryDb
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityBlindInventoryDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects the count in the first column of the first row, as in the SELECT COUNT(*) form that
   * sqlBlindInventoryQuery builds when isFilterCount is true.
   */
  public override suspend fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // Only the first row is read. COUNT(*) without grouping gives exactly one row, and a query
        // that returns no rows yields 0 instead of an error.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up column positions by name on every call, which is why getAll accepts any column order
   * or subset. A missing catalogItemName or id throws IllegalStateException through error; any
   * other missing column, or a NULL value, becomes null. Example: SELECT id, catalogItemName,
   * cancel returning ('a1', 'Chair', 0) gives id a1, catalogItemName Chair, cancel false and every
   * other field null.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityBlindInventoryDb(statement: SQLiteStatement): BlindInventoryDb {
    // getColumnIndex returns -1 when the name is not among the statement's result columns, and
    // each index is checked against -1 below before use.
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfInventoryStateId: Int = getColumnIndex(statement, "inventoryStateId")
    val _columnIndexOfMolId: Int = getColumnIndex(statement, "molId")
    val _columnIndexOfStructuralUnitId: Int = getColumnIndex(statement, "structuralUnitId")
    val _columnIndexOfBalanceUnitId: Int = getColumnIndex(statement, "balanceUnitId")
    val _columnIndexOfCreationDate: Int = getColumnIndex(statement, "creationDate")
    val _columnIndexOfPlannedInventoryStartDate: Int = getColumnIndex(statement, "plannedInventoryStartDate")
    val _columnIndexOfPlannedInventoryEndDate: Int = getColumnIndex(statement, "plannedInventoryEndDate")
    val _columnIndexOfInventoryStartDate: Int = getColumnIndex(statement, "inventoryStartDate")
    val _columnIndexOfInventoryEndDate: Int = getColumnIndex(statement, "inventoryEndDate")
    val _columnIndexOfAddRegistersOnDate: Int = getColumnIndex(statement, "addRegistersOnDate")
    val _columnIndexOfInventoryBaseId: Int = getColumnIndex(statement, "inventoryBaseId")
    val _columnIndexOfInventoryBaseDocumentNumber: Int = getColumnIndex(statement, "inventoryBaseDocumentNumber")
    val _columnIndexOfInventoryBaseDocumentDate: Int = getColumnIndex(statement, "inventoryBaseDocumentDate")
    val _columnIndexOfComment: Int = getColumnIndex(statement, "comment")
    val _columnIndexOfUniqueIdentifier: Int = getColumnIndex(statement, "uniqueIdentifier")
    val _columnIndexOfPlantId: Int = getColumnIndex(statement, "plantId")
    val _columnIndexOfLocationId: Int = getColumnIndex(statement, "locationId")
    val _columnIndexOfStoreId: Int = getColumnIndex(statement, "storeId")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: BlindInventoryDb
    // catalogItemName is non-null in the entity, so a result without this column fails at once
    // instead of producing a partly filled object.
    if (_columnIndexOfCatalogItemName == -1)
      error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")

    val catalogItemName: String
    catalogItemName = statement.getText(_columnIndexOfCatalogItemName)

    // There are two null cases: the column is absent from the query (-1), or it is present but
    // NULL. Both give null, and getText is reached only for a non-NULL value.
    val code: String?
    if (_columnIndexOfCode == -1) {
      code = null
    } else if (statement.isNull(_columnIndexOfCode)) {
      code = null
    } else {
      code = statement.getText(_columnIndexOfCode)
    }
    val inventoryStateId: String?
    if (_columnIndexOfInventoryStateId == -1) {
      inventoryStateId = null
    } else if (statement.isNull(_columnIndexOfInventoryStateId)) {
      inventoryStateId = null
    } else {
      inventoryStateId = statement.getText(_columnIndexOfInventoryStateId)
    }
    val molId: String?
    if (_columnIndexOfMolId == -1) {
      molId = null
    } else if (statement.isNull(_columnIndexOfMolId)) {
      molId = null
    } else {
      molId = statement.getText(_columnIndexOfMolId)
    }
    val structuralUnitId: String?
    if (_columnIndexOfStructuralUnitId == -1) {
      structuralUnitId = null
    } else if (statement.isNull(_columnIndexOfStructuralUnitId)) {
      structuralUnitId = null
    } else {
      structuralUnitId = statement.getText(_columnIndexOfStructuralUnitId)
    }
    val balanceUnitId: String?
    if (_columnIndexOfBalanceUnitId == -1) {
      balanceUnitId = null
    } else if (statement.isNull(_columnIndexOfBalanceUnitId)) {
      balanceUnitId = null
    } else {
      balanceUnitId = statement.getText(_columnIndexOfBalanceUnitId)
    }
    val creationDate: String?
    if (_columnIndexOfCreationDate == -1) {
      creationDate = null
    } else if (statement.isNull(_columnIndexOfCreationDate)) {
      creationDate = null
    } else {
      creationDate = statement.getText(_columnIndexOfCreationDate)
    }
    val plannedInventoryStartDate: String?
    if (_columnIndexOfPlannedInventoryStartDate == -1) {
      plannedInventoryStartDate = null
    } else if (statement.isNull(_columnIndexOfPlannedInventoryStartDate)) {
      plannedInventoryStartDate = null
    } else {
      plannedInventoryStartDate = statement.getText(_columnIndexOfPlannedInventoryStartDate)
    }
    val plannedInventoryEndDate: String?
    if (_columnIndexOfPlannedInventoryEndDate == -1) {
      plannedInventoryEndDate = null
    } else if (statement.isNull(_columnIndexOfPlannedInventoryEndDate)) {
      plannedInventoryEndDate = null
    } else {
      plannedInventoryEndDate = statement.getText(_columnIndexOfPlannedInventoryEndDate)
    }
    val inventoryStartDate: String?
    if (_columnIndexOfInventoryStartDate == -1) {
      inventoryStartDate = null
    } else if (statement.isNull(_columnIndexOfInventoryStartDate)) {
      inventoryStartDate = null
    } else {
      inventoryStartDate = statement.getText(_columnIndexOfInventoryStartDate)
    }
    val inventoryEndDate: String?
    if (_columnIndexOfInventoryEndDate == -1) {
      inventoryEndDate = null
    } else if (statement.isNull(_columnIndexOfInventoryEndDate)) {
      inventoryEndDate = null
    } else {
      inventoryEndDate = statement.getText(_columnIndexOfInventoryEndDate)
    }
    val addRegistersOnDate: String?
    if (_columnIndexOfAddRegistersOnDate == -1) {
      addRegistersOnDate = null
    } else if (statement.isNull(_columnIndexOfAddRegistersOnDate)) {
      addRegistersOnDate = null
    } else {
      addRegistersOnDate = statement.getText(_columnIndexOfAddRegistersOnDate)
    }
    val inventoryBaseId: String?
    if (_columnIndexOfInventoryBaseId == -1) {
      inventoryBaseId = null
    } else if (statement.isNull(_columnIndexOfInventoryBaseId)) {
      inventoryBaseId = null
    } else {
      inventoryBaseId = statement.getText(_columnIndexOfInventoryBaseId)
    }
    val inventoryBaseDocumentNumber: String?
    if (_columnIndexOfInventoryBaseDocumentNumber == -1) {
      inventoryBaseDocumentNumber = null
    } else if (statement.isNull(_columnIndexOfInventoryBaseDocumentNumber)) {
      inventoryBaseDocumentNumber = null
    } else {
      inventoryBaseDocumentNumber = statement.getText(_columnIndexOfInventoryBaseDocumentNumber)
    }
    val inventoryBaseDocumentDate: String?
    if (_columnIndexOfInventoryBaseDocumentDate == -1) {
      inventoryBaseDocumentDate = null
    } else if (statement.isNull(_columnIndexOfInventoryBaseDocumentDate)) {
      inventoryBaseDocumentDate = null
    } else {
      inventoryBaseDocumentDate = statement.getText(_columnIndexOfInventoryBaseDocumentDate)
    }
    val comment: String?
    if (_columnIndexOfComment == -1) {
      comment = null
    } else if (statement.isNull(_columnIndexOfComment)) {
      comment = null
    } else {
      comment = statement.getText(_columnIndexOfComment)
    }
    val uniqueIdentifier: String?
    if (_columnIndexOfUniqueIdentifier == -1) {
      uniqueIdentifier = null
    } else if (statement.isNull(_columnIndexOfUniqueIdentifier)) {
      uniqueIdentifier = null
    } else {
      uniqueIdentifier = statement.getText(_columnIndexOfUniqueIdentifier)
    }
    val plantId: String?
    if (_columnIndexOfPlantId == -1) {
      plantId = null
    } else if (statement.isNull(_columnIndexOfPlantId)) {
      plantId = null
    } else {
      plantId = statement.getText(_columnIndexOfPlantId)
    }
    val locationId: String?
    if (_columnIndexOfLocationId == -1) {
      locationId = null
    } else if (statement.isNull(_columnIndexOfLocationId)) {
      locationId = null
    } else {
      locationId = statement.getText(_columnIndexOfLocationId)
    }
    val storeId: String?
    if (_columnIndexOfStoreId == -1) {
      storeId = null
    } else if (statement.isNull(_columnIndexOfStoreId)) {
      storeId = null
    } else {
      storeId = statement.getText(_columnIndexOfStoreId)
    }
    // The timestamps come back through getLong, so the stored INTEGER is returned unchanged.
    val insertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      insertDate = null
    } else if (statement.isNull(_columnIndexOfInsertDate)) {
      insertDate = null
    } else {
      insertDate = statement.getLong(_columnIndexOfInsertDate)
    }
    val updateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      updateDate = null
    } else if (statement.isNull(_columnIndexOfUpdateDate)) {
      updateDate = null
    } else {
      updateDate = statement.getLong(_columnIndexOfUpdateDate)
    }
    val userUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      userUpdated = null
    } else if (statement.isNull(_columnIndexOfUserUpdated)) {
      userUpdated = null
    } else {
      userUpdated = statement.getText(_columnIndexOfUserUpdated)
    }
    val userInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      userInserted = null
    } else if (statement.isNull(_columnIndexOfUserInserted)) {
      userInserted = null
    } else {
      userInserted = statement.getText(_columnIndexOfUserInserted)
    }
    // Same rule as catalogItemName: id is non-null, so a query that does not select it throws
    // instead of building an entity.
    val id: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      id = statement.getText(_columnIndexOfId)
    }
    // The value is read as a 64-bit integer, narrowed to Int, then turned into a Boolean. 0 gives
    // false, 1 or any other non-zero value gives true, and NULL or a missing column gives null.
    val cancel: Boolean?
    if (_columnIndexOfCancel != -1) {
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
      }
      cancel = _tmp?.let { it != 0 }
    } else {
      cancel = null
    }
    // The constructor is called with positional arguments in an order that differs from the column
    // order (id and cancel come first). This list must follow BlindInventoryDb's parameter order,
    // because swapping two String fields would still compile but put values in the wrong
    // properties.
    _result = BlindInventoryDb(id,cancel,insertDate,updateDate,catalogItemName,code,userInserted,userUpdated,inventoryStateId,molId,structuralUnitId,balanceUnitId,creationDate,plannedInventoryStartDate,plannedInventoryEndDate,inventoryStartDate,inventoryEndDate,addRegistersOnDate,inventoryBaseId,inventoryBaseDocumentNumber,inventoryBaseDocumentDate,comment,uniqueIdentifier,plantId,locationId,storeId)
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field is a String, Long or Boolean handled directly in
     * bind and the converter, so no type converter class is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
