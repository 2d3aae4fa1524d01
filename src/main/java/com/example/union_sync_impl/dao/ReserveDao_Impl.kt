/*
 * Implements ReserveDao over the reserves table with explicit statement binding and reading.
 * Writes bind all 35 columns in the INSERT's order. Nullable values go through bindText so that
 * null becomes SQL NULL, and count goes through Converters as text. The raw reads copy the
 * caller's SupportSQLiteQuery into a RoomRawQuery, bind its arguments and map each row by column
 * name. getAll builds on getAllSimpled and then loads each reserve's related rows through the
 * other DAOs of UnionDatabase.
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
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.FullReserve
import com.example.union_sync_impl.entity.ReserveDb
import com.example.union_sync_impl.utils.Converters
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ReserveDao_Impl(
  __db: RoomDatabase,
) : ReserveDao {
  /**
   * The database that every statement runs on; getAll also casts it to UnionDatabase to reach the
   * other DAOs.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfReserveDb: EntityInsertAdapter<ReserveDb>

  /**
   * Converts count between BigDecimal and the text stored in the column, in both directions.
   */
  private val __converters: Converters = Converters()
  init {
    this.__db = __db
    this.__insertAdapterOfReserveDb = object : EntityInsertAdapter<ReserveDb>() {
      // The statement has 35 columns and 35 placeholders, and bind must use the same positions, so
      // adding a column means changing both.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reserves` (`catalogItemName`,`locationId`,`locationTypeId`,`molId`,`orderId`,`nomenclatureId`,`nomenclatureGroupId`,`name`,`count`,`receptionItemCategoryId`,`receptionDocumentNumber`,`unitPrice`,`structuralId`,`traceable`,`invoiceNumber`,`subName`,`barcodeValue`,`labelTypeId`,`bookkeepingInvoiceId`,`bookkeepingInvoice`,`consignment`,`balanceUnitId`,`plantId`,`storeId`,`projectId`,`cost`,`serialNumber`,`rfid`,`nfc`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReserveDb) {
        // catalogItemName and id are bound directly without a null check, unlike the nullable
        // columns below.
        statement.bindText(1, entity.catalogItemName)
        bindText(statement, 2, entity.locationId)
        bindText(statement, 3, entity.locationTypeId)
        bindText(statement, 4, entity.molId)
        bindText(statement, 5, entity.orderId)
        bindText(statement, 6, entity.nomenclatureId)
        bindText(statement, 7, entity.nomenclatureGroupId)
        bindText(statement, 8, entity.name)
        // count is stored in the converter's text form and read back by stringToBigDecimal.
        bindText(statement, 9, __converters.bigDecimalToString(entity.count))
        bindText(statement, 10, entity.receptionItemCategoryId)
        bindText(statement, 11, entity.receptionDocumentNumber)
        bindText(statement, 12, entity.unitPrice)
        bindText(statement, 13, entity.structuralId)
        // Booleans are stored as 1 or 0.
        statement.bindLong(14, if (entity.traceable) 1L else 0L)
        bindText(statement, 15, entity.invoiceNumber)
        bindText(statement, 16, entity.subName)
        bindText(statement, 17, entity.barcodeValue)
        bindText(statement, 18, entity.labelTypeId)
        bindText(statement, 19, entity.bookkeepingInvoiceId)
        bindText(statement, 20, entity.bookkeepingInvoice)
        bindText(statement, 21, entity.consignment)
        bindText(statement, 22, entity.balanceUnitId)
        bindText(statement, 23, entity.plantId)
        bindText(statement, 24, entity.storeId)
        bindText(statement, 25, entity.projectId)
        bindText(statement, 26, entity.cost)
        bindText(statement, 27, entity.serialNumber)
        bindText(statement, 28, entity.rfid)
        bindText(statement, 29, entity.nfc)
        // Nullable dates bind NULL rather than a default number.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(30)
        } else {
          statement.bindLong(30, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(31)
        } else {
          statement.bindLong(31, _tmpUpdateDate)
        }
        bindText(statement, 32, entity.userUpdated)
        bindText(statement, 33, entity.userInserted)
        statement.bindText(34, entity.id)
        // cancel has three states: null binds NULL, true binds 1 and false binds 0. The filter
        // (cancel IS NULL OR cancel = 0) in sqlReserveQuery treats NULL and 0 alike as not
        // cancelled.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(35)
        } else {
          statement.bindLong(35, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Binds NULL for a null string and text otherwise; every nullable text column uses it.
   */
  private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * All rows are written within one transaction, so a failure part way through leaves none of them
   * written.
   */
  public override suspend fun insertAll(reserves: List<ReserveDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReserveDb.insert(_connection, reserves)
  }

  /** Each remains with the rows that it names, as the server's list brings them. */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<FullReserve> = with(__db as UnionDatabase) {
    // Reads the plain rows first, then runs one lookup per related id for each row. A null id
    // skips its lookup and gives null, and firstOrNull gives null when no row matches.
    // structuralId is passed to getStructuralById even when it is null. For 10 reserves with every
    // id set, this means 70 lookups after the first query.
    getAllSimpled(query).map {
      FullReserve(
        it,
        it.nomenclatureId?.let { id -> nomenclatureDao().getAll(byId("nomenclature", id)).firstOrNull() },
        it.balanceUnitId?.let { id -> balanceUnitsRecordDao().getAll(byId("balance_units", id)).firstOrNull() },
        structuralDao().getStructuralById(it.structuralId),
        it.plantId?.let { id -> plantsDao().getAll(byId("plant", id)).firstOrNull() },
        it.storeId?.let { id -> storeDao().getAll(byId("store", id)).firstOrNull() },
        it.molId?.let { id -> employeeDao().getFullById(id)?.employeeDb },
        it.bookkeepingInvoiceId?.let { id -> bookkeepingInvoiceDao().getAll(byId("bookkeepingInvoice", id)).firstOrNull() },
      )
    }
  }

  /**
   * Selects a row by id with the id bound; the table name is placed in the SQL text, and getAll
   * passes only fixed names.
   */
  private fun byId(table: String, id: String) = SimpleSQLiteQuery("SELECT * FROM $table WHERE id = ?", arrayOf(id))

  public override fun getAllSimpled(query: SupportSQLiteQuery): List<ReserveDb> {
    // copyFrom takes the SQL and bind arguments of the caller's query so they can be applied to
    // the prepared statement.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    // Blocks the calling thread; the read is read-only and runs outside a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        // Arguments must be bound before the first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ReserveDb> = mutableListOf()
        while (_stmt.step()) {
          // Each row is converted by column name, so the query must select every reserves column;
          // a count query here would throw.
          _result.add(__entityStatementConverter_comExampleUnionSyncImplEntityReserveDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects the count in the first column, as sqlReserveQuery builds it with isTask true; if no
   * row comes back, the result is 0.
   */
  public override fun getFilterCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up each column index by name for every row and throws when a column is missing. Nullable
   * columns go through the text, long and flag helpers. id, catalogItemName and traceable are read
   * without a null check, and traceable is true for any nonzero value.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityReserveDb(statement: SQLiteStatement): ReserveDb =
      ReserveDb(
        id = statement.getText(getColumnIndexOrThrow(statement, "id")),
        cancel = flag(statement, getColumnIndexOrThrow(statement, "cancel")),
        catalogItemName = statement.getText(getColumnIndexOrThrow(statement, "catalogItemName")),
        locationId = text(statement, getColumnIndexOrThrow(statement, "locationId")),
        locationTypeId = text(statement, getColumnIndexOrThrow(statement, "locationTypeId")),
        molId = text(statement, getColumnIndexOrThrow(statement, "molId")),
        orderId = text(statement, getColumnIndexOrThrow(statement, "orderId")),
        nomenclatureId = text(statement, getColumnIndexOrThrow(statement, "nomenclatureId")),
        nomenclatureGroupId = text(statement, getColumnIndexOrThrow(statement, "nomenclatureGroupId")),
        name = text(statement, getColumnIndexOrThrow(statement, "name")),
        count = __converters.stringToBigDecimal(text(statement, getColumnIndexOrThrow(statement, "count"))),
        receptionItemCategoryId = text(statement, getColumnIndexOrThrow(statement, "receptionItemCategoryId")),
        receptionDocumentNumber = text(statement, getColumnIndexOrThrow(statement, "receptionDocumentNumber")),
        unitPrice = text(statement, getColumnIndexOrThrow(statement, "unitPrice")),
        structuralId = text(statement, getColumnIndexOrThrow(statement, "structuralId")),
        traceable = statement.getLong(getColumnIndexOrThrow(statement, "traceable")) != 0L,
        invoiceNumber = text(statement, getColumnIndexOrThrow(statement, "invoiceNumber")),
        subName = text(statement, getColumnIndexOrThrow(statement, "subName")),
        barcodeValue = text(statement, getColumnIndexOrThrow(statement, "barcodeValue")),
        labelTypeId = text(statement, getColumnIndexOrThrow(statement, "labelTypeId")),
        bookkeepingInvoiceId = text(statement, getColumnIndexOrThrow(statement, "bookkeepingInvoiceId")),
        bookkeepingInvoice = text(statement, getColumnIndexOrThrow(statement, "bookkeepingInvoice")),
        consignment = text(statement, getColumnIndexOrThrow(statement, "consignment")),
        balanceUnitId = text(statement, getColumnIndexOrThrow(statement, "balanceUnitId")),
        plantId = text(statement, getColumnIndexOrThrow(statement, "plantId")),
        storeId = text(statement, getColumnIndexOrThrow(statement, "storeId")),
        projectId = text(statement, getColumnIndexOrThrow(statement, "projectId")),
        cost = text(statement, getColumnIndexOrThrow(statement, "cost")),
        serialNumber = text(statement, getColumnIndexOrThrow(statement, "serialNumber")),
        insertDate = long(statement, getColumnIndexOrThrow(statement, "insertDate")),
        updateDate = long(statement, getColumnIndexOrThrow(statement, "updateDate")),
        userInserted = text(statement, getColumnIndexOrThrow(statement, "userInserted")),
        userUpdated = text(statement, getColumnIndexOrThrow(statement, "userUpdated")),
        rfid = text(statement, getColumnIndexOrThrow(statement, "rfid")),
        nfc = text(statement, getColumnIndexOrThrow(statement, "nfc")),
      )

  /**
   * Gives null for SQL NULL and the text otherwise.
   */
  private fun text(statement: SQLiteStatement, index: Int): String? =
      if (statement.isNull(index)) null else statement.getText(index)

  /**
   * Gives null for SQL NULL and the number otherwise.
   */
  private fun long(statement: SQLiteStatement, index: Int): Long? =
      if (statement.isNull(index)) null else statement.getLong(index)

  /**
   * Gives null for SQL NULL; otherwise any nonzero value is true, so a stored 1 reads back as
   * true.
   */
  private fun flag(statement: SQLiteStatement, index: Int): Boolean? =
      if (statement.isNull(index)) null else statement.getLong(index) != 0L

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
