/*
 * Implements inventory storage on a Room database. init stores the database and builds one insert
 * adapter that fills 27 placeholders from an entity, mapping nullable fields to NULL and Booleans
 * to 1 or 0. insert and insertAll both use that adapter inside a write transaction. The reads
 * either copy a caller's query or use fixed SQL, bind the arguments, step the statement and turn
 * each row into an entity with readInventory, which finds columns by name. markAsViewed runs a
 * single UPDATE, and every statement is closed in a finally block.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryDb
import kotlin.reflect.KClass

/**
 * Holds no state besides the database and the adapter made once in init, so one instance can serve
 * every call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class InventoryDao_Impl(
  __db: RoomDatabase,
) : InventoryDao {
  /**
   * Every method passes this to performSuspending, which supplies the connection the statement
   * runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert.
   */
  private val __insertAdapterOfInventoryDb: EntityInsertAdapter<InventoryDb>
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryDb = object : EntityInsertAdapter<InventoryDb>() {
      // INSERT OR REPLACE swaps out a row with the same key whole, so a field left null in the
      // entity becomes NULL in the table instead of keeping its old value.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventories` (`id`,`structuralId`,`employeeId`,`bookkeepingInvoiceId`,`inventoryStatus`,`creationDate`,`insertDate`,`updateDate`,`code`,`name`,`userInserted`,`userUpdated`,`inventoryBaseId`,`comment`,`inventoryStartDate`,`inventoryEndDate`,`balanceUnitId`,`inventoryTypeId`,`isFixedAsset`,`isMarkedTMC`,`isNotWriteOff`,`isWriteOff`,`viewed`,`plannedStartDate`,`plannedEndDate`,`plantId`,`storeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder n takes column n of the list above: 1 is id, 5 is inventoryStatus, 19 to 23
      // are the five flags and 27 is storeId. Adding a column means changing the list, the
      // placeholder count and these indexes together.
      protected override fun bind(statement: SQLiteStatement, entity: InventoryDb) {
        // id and inventoryStatus are bound directly and never as NULL.
        statement.bindText(1, entity.id)
        // Each nullable text field follows this shape: NULL when absent, text otherwise.
        val _tmpStructuralId: String? = entity.structuralId
        if (_tmpStructuralId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStructuralId)
        }
        val _tmpEmployeeId: String? = entity.employeeId
        if (_tmpEmployeeId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEmployeeId)
        }
        val _tmpBookkeepingInvoiceId: String? = entity.bookkeepingInvoiceId
        if (_tmpBookkeepingInvoiceId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBookkeepingInvoiceId)
        }
        statement.bindText(5, entity.inventoryStatus)
        // Dates bind as integers, and a null date stays NULL so it is not read back as 0.
        val _tmpCreationDate: Long? = entity.creationDate
        if (_tmpCreationDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpCreationDate)
        }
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
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpName)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUserUpdated)
        }
        val _tmpInventoryBaseId: String? = entity.inventoryBaseId
        if (_tmpInventoryBaseId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpInventoryBaseId)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpComment)
        }
        val _tmpInventoryStartDate: Long? = entity.inventoryStartDate
        if (_tmpInventoryStartDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpInventoryStartDate)
        }
        val _tmpInventoryEndDate: Long? = entity.inventoryEndDate
        if (_tmpInventoryEndDate == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpInventoryEndDate)
        }
        val _tmpBalanceUnitId: String? = entity.balanceUnitId
        if (_tmpBalanceUnitId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpBalanceUnitId)
        }
        val _tmpInventoryTypeId: String? = entity.inventoryTypeId
        if (_tmpInventoryTypeId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpInventoryTypeId)
        }
        // Each flag becomes 1 or 0, widened to Long for bindLong; isFixedAsset true binds 1 at
        // index 19.
        val _tmpIsFixedAsset: Int = if (entity.isFixedAsset) 1 else 0
        statement.bindLong(19, _tmpIsFixedAsset.toLong())
        val _tmpIsMarkedTMC: Int = if (entity.isMarkedTMC) 1 else 0
        statement.bindLong(20, _tmpIsMarkedTMC.toLong())
        val _tmpIsNotWriteOff: Int = if (entity.isNotWriteOff) 1 else 0
        statement.bindLong(21, _tmpIsNotWriteOff.toLong())
        val _tmpIsWriteOff: Int = if (entity.isWriteOff) 1 else 0
        statement.bindLong(22, _tmpIsWriteOff.toLong())
        // viewed is also the column that markAsViewed rewrites.
        val _tmpViewed: Int = if (entity.viewed) 1 else 0
        statement.bindLong(23, _tmpViewed.toLong())
        // The planned dates follow the same nullable-Long rule as the other dates.
        val _tmpPlannedStartDate: Long? = entity.plannedStartDate
        if (_tmpPlannedStartDate == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpPlannedStartDate)
        }
        val _tmpPlannedEndDate: Long? = entity.plannedEndDate
        if (_tmpPlannedEndDate == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpPlannedEndDate)
        }
        val _tmpPlantId: String? = entity.plantId
        if (_tmpPlantId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpPlantId)
        }
        // storeId fills the last of the 27 placeholders.
        val _tmpStoreId: String? = entity.storeId
        if (_tmpStoreId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpStoreId)
        }
      }
    }
  }

  /**
   * Not read-only and in a transaction; a single entity goes through the same adapter as a batch.
   */
  public override suspend fun insert(inventoryDb: InventoryDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryDb.insert(_connection, inventoryDb)
  }

  /**
   * The batch runs in one transaction, so a failing row leaves none of the list written.
   */
  public override suspend fun insertAll(inventories: List<InventoryDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryDb.insert(_connection, inventories)
  }

  /**
   * Delegates straight to getAll, so both return the same rows for the same query.
   */
  public override suspend fun getAllSimpled(query: SupportSQLiteQuery): List<InventoryDb> = getAll(query)

  /**
   * Expects a query whose first column holds the count.
   */
  public override suspend fun getCount(query: SupportSQLiteQuery): Long {
    // copyFrom wraps the caller's query into Room's form, carrying its SQL and a function that
    // binds its arguments.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        // Reads column 0 of the first row, and a query that yields no row gives 0. SELECT COUNT(*)
        // without GROUP BY always yields one row, so its 0 comes from the data.
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        // Closed whether stepping succeeds or throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(query: SupportSQLiteQuery): List<InventoryDb> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments are bound before the first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<InventoryDb> = mutableListOf()
        // Each step advances one row; with no match the list stays empty rather than null.
        while (_stmt.step()) {
          // readInventory repeats its column lookup by name for each row.
          _result.add(readInventory(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /** One inventories row, all its columns selected. */
  private fun readInventory(_stmt: SQLiteStatement): InventoryDb {
    // Indexes come from column names, so the query may return columns in any order. All 27 columns
    // must be present, though, or getColumnIndexOrThrow throws, so a SELECT of fewer columns fails
    // here.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfStructuralId: Int = getColumnIndexOrThrow(_stmt, "structuralId")
    val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
    val _columnIndexOfBookkeepingInvoiceId: Int = getColumnIndexOrThrow(_stmt, "bookkeepingInvoiceId")
    val _columnIndexOfInventoryStatus: Int = getColumnIndexOrThrow(_stmt, "inventoryStatus")
    val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
    val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
    val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
    val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
    val _columnIndexOfInventoryBaseId: Int = getColumnIndexOrThrow(_stmt, "inventoryBaseId")
    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
    val _columnIndexOfInventoryStartDate: Int = getColumnIndexOrThrow(_stmt, "inventoryStartDate")
    val _columnIndexOfInventoryEndDate: Int = getColumnIndexOrThrow(_stmt, "inventoryEndDate")
    val _columnIndexOfBalanceUnitId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitId")
    val _columnIndexOfInventoryTypeId: Int = getColumnIndexOrThrow(_stmt, "inventoryTypeId")
    val _columnIndexOfIsFixedAsset: Int = getColumnIndexOrThrow(_stmt, "isFixedAsset")
    val _columnIndexOfIsMarkedTMC: Int = getColumnIndexOrThrow(_stmt, "isMarkedTMC")
    val _columnIndexOfIsNotWriteOff: Int = getColumnIndexOrThrow(_stmt, "isNotWriteOff")
    val _columnIndexOfIsWriteOff: Int = getColumnIndexOrThrow(_stmt, "isWriteOff")
    val _columnIndexOfViewed: Int = getColumnIndexOrThrow(_stmt, "viewed")
    val _columnIndexOfPlannedStartDate: Int = getColumnIndexOrThrow(_stmt, "plannedStartDate")
    val _columnIndexOfPlannedEndDate: Int = getColumnIndexOrThrow(_stmt, "plannedEndDate")
    val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
    val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
    // Arguments are positional and follow the insert's column order, so they must stay in step
    // with the order of InventoryDb's constructor parameters. Each nullable column checks isNull
    // first because reading NULL as a Long gives 0. Flags read any nonzero value as true: 1 gives
    // true and 0 gives false.
    return InventoryDb(
      _stmt.getText(_columnIndexOfId),
      if (_stmt.isNull(_columnIndexOfStructuralId)) null else _stmt.getText(_columnIndexOfStructuralId),
      if (_stmt.isNull(_columnIndexOfEmployeeId)) null else _stmt.getText(_columnIndexOfEmployeeId),
      if (_stmt.isNull(_columnIndexOfBookkeepingInvoiceId)) null else _stmt.getText(_columnIndexOfBookkeepingInvoiceId),
      _stmt.getText(_columnIndexOfInventoryStatus),
      if (_stmt.isNull(_columnIndexOfCreationDate)) null else _stmt.getLong(_columnIndexOfCreationDate),
      if (_stmt.isNull(_columnIndexOfInsertDate)) null else _stmt.getLong(_columnIndexOfInsertDate),
      if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getLong(_columnIndexOfUpdateDate),
      if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
      if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
      if (_stmt.isNull(_columnIndexOfUserInserted)) null else _stmt.getText(_columnIndexOfUserInserted),
      if (_stmt.isNull(_columnIndexOfUserUpdated)) null else _stmt.getText(_columnIndexOfUserUpdated),
      if (_stmt.isNull(_columnIndexOfInventoryBaseId)) null else _stmt.getText(_columnIndexOfInventoryBaseId),
      if (_stmt.isNull(_columnIndexOfComment)) null else _stmt.getText(_columnIndexOfComment),
      if (_stmt.isNull(_columnIndexOfInventoryStartDate)) null else _stmt.getLong(_columnIndexOfInventoryStartDate),
      if (_stmt.isNull(_columnIndexOfInventoryEndDate)) null else _stmt.getLong(_columnIndexOfInventoryEndDate),
      if (_stmt.isNull(_columnIndexOfBalanceUnitId)) null else _stmt.getText(_columnIndexOfBalanceUnitId),
      if (_stmt.isNull(_columnIndexOfInventoryTypeId)) null else _stmt.getText(_columnIndexOfInventoryTypeId),
      _stmt.getLong(_columnIndexOfIsFixedAsset).toInt() != 0,
      _stmt.getLong(_columnIndexOfIsMarkedTMC).toInt() != 0,
      _stmt.getLong(_columnIndexOfIsNotWriteOff).toInt() != 0,
      _stmt.getLong(_columnIndexOfIsWriteOff).toInt() != 0,
      _stmt.getLong(_columnIndexOfViewed).toInt() != 0,
      if (_stmt.isNull(_columnIndexOfPlannedStartDate)) null else _stmt.getLong(_columnIndexOfPlannedStartDate),
      if (_stmt.isNull(_columnIndexOfPlannedEndDate)) null else _stmt.getLong(_columnIndexOfPlannedEndDate),
      if (_stmt.isNull(_columnIndexOfPlantId)) null else _stmt.getText(_columnIndexOfPlantId),
      if (_stmt.isNull(_columnIndexOfStoreId)) null else _stmt.getText(_columnIndexOfStoreId)
    )
  }

  /**
   * Returns null when no row has that id; if several rows matched, only the first one stepped
   * would be returned.
   */
  public override suspend fun getInventoryById(id: String): InventoryDb? {
    val _sql: String = "SELECT * FROM inventories WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single placeholder is at position 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: InventoryDb?
        if (_stmt.step()) {
          // The row is mapped only after step reports that one exists.
          _result = readInventory(_stmt)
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
   * Changes only the three named columns and leaves the rest of the row as it is. It reports
   * nothing about matches, and an unknown id changes nothing.
   */
  public override suspend fun markAsViewed(
    id: String,
    viewed: Boolean,
    userUpdated: String,
    updateDate: Long,
  ) {
    val _sql: String = "UPDATE inventories SET viewed = ?, userUpdated = ?, updateDate = ? WHERE id = ?"
    // A write run inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // viewed is stored as 1 or 0, like the flag columns the insert writes.
        val _tmp: Int = if (viewed) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // The indexes follow the placeholders in the SQL: viewed, userUpdated and updateDate, then
        // id last for the WHERE.
        _argIndex = 2
        _stmt.bindText(_argIndex, userUpdated)
        _argIndex = 3
        _stmt.bindLong(_argIndex, updateDate)
        _argIndex = 4
        _stmt.bindText(_argIndex, id)
        // A single step runs the UPDATE, which returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed; every field binds as text, a long or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
