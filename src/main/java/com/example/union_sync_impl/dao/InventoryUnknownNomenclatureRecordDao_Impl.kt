/*
 * Implements the record DAO on Room's connection API. Writes go through one insert adapter that
 * binds each entity field to a positional INSERT OR REPLACE statement. Reads copy a caller-built
 * raw query, bind its arguments and step through the result rows by hand. Decimal columns pass
 * through a Converters instance, as text on the way in and back to BigDecimal on the way out. The
 * adapter and converters are created once per DAO instance and shared by every call, while each
 * statement is prepared and closed within a single call.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.InventoryUnknownNomenclatureRecordDb
import com.example.union_sync_impl.utils.Converters
import java.math.BigDecimal
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class InventoryUnknownNomenclatureRecordDao_Impl(
  __db: RoomDatabase,
) : InventoryUnknownNomenclatureRecordDao {
  /**
   * The database whose connections serve every call; it is assigned in init before the adapter is
   * built.
   */
  private val __db: RoomDatabase

  /**
   * A single converter instance is used by both bind and getAll, so text written for count and
   * countToAdd is read back by the matching stringToBigDecimal call.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and reused by both insert and insertAll; the adapter owns the SQL text and
   * the mapping from entity fields to parameters.
   */
  private val __insertAdapterOfInventoryUnknownNomenclatureRecordDb:
      EntityInsertAdapter<InventoryUnknownNomenclatureRecordDb>
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryUnknownNomenclatureRecordDb = object :
        EntityInsertAdapter<InventoryUnknownNomenclatureRecordDb>() {
      // Parameters are positional, so the order of these sixteen column names must match the
      // indexes 1 to 16 used in bind. A conflicting row is replaced as a whole, not merged.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventory_unknown_nomenclature_record` (`id`,`cancel`,`dateInsert`,`dateUpdate`,`countDateUpdate`,`catalogItemName`,`code`,`userInserted`,`userUpdated`,`inventoryId`,`nomenclatureName`,`nomenclatureCode`,`locationId`,`barcodeValue`,`count`,`countToAdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once per entity. Nullable fields bind NULL explicitly, while id and inventoryId are
      // non-null and are bound as text directly.
      protected override fun bind(statement: SQLiteStatement,
          entity: InventoryUnknownNomenclatureRecordDb) {
        statement.bindText(1, entity.id)
        // SQLite has no boolean type, so cancel is stored as an integer: true binds 1 and false
        // binds 0, which matches the non-zero test in getAll.
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpDateInsert: Long? = entity.dateInsert
        if (_tmpDateInsert == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDateInsert)
        }
        val _tmpDateUpdate: Long? = entity.dateUpdate
        if (_tmpDateUpdate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDateUpdate)
        }
        val _tmpCountDateUpdate: Long? = entity.countDateUpdate
        if (_tmpCountDateUpdate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCountDateUpdate)
        }
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCode)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUserUpdated)
        }
        statement.bindText(10, entity.inventoryId)
        val _tmpNomenclatureName: String? = entity.nomenclatureName
        if (_tmpNomenclatureName == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNomenclatureName)
        }
        val _tmpNomenclatureCode: String? = entity.nomenclatureCode
        if (_tmpNomenclatureCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpNomenclatureCode)
        }
        val _tmpLocationId: String? = entity.locationId
        if (_tmpLocationId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpLocationId)
        }
        val _tmpBarcodeValue: String? = entity.barcodeValue
        if (_tmpBarcodeValue == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpBarcodeValue)
        }
        val _tmpCount: BigDecimal? = entity.count
        // The converter decides the text form; when it returns null the column is written as NULL.
        val _tmpCount_1: String? = __converters.bigDecimalToString(_tmpCount)
        if (_tmpCount_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCount_1)
        }
        val _tmpCountToAdd: BigDecimal? = entity.countToAdd
        val _tmpCountToAdd_1: String? = __converters.bigDecimalToString(_tmpCountToAdd)
        if (_tmpCountToAdd_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpCountToAdd_1)
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction, so if a bind or step throws, none of the
   * list is kept. An empty list writes no rows.
   */
  public override suspend fun insertAll(records: List<InventoryUnknownNomenclatureRecordDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryUnknownNomenclatureRecordDb.insert(_connection, records)
  }

  /**
   * Takes the same path as insertAll for a single entity; an existing row with the same key is
   * replaced.
   */
  public override suspend fun insert(record: InventoryUnknownNomenclatureRecordDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryUnknownNomenclatureRecordDb.insert(_connection, record)
  }

  /**
   * Expects the count in the first column of the first row, as a SELECT COUNT(*) query produces
   * it.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    // Copies the SQL and bind arguments out of the caller's query so they can be rebound onto a
    // statement prepared from a connection taken inside the block.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Read-only and without a transaction, since a single SELECT needs neither.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's bind arguments. This must happen before step, or the placeholders
        // would be left unbound.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else  {
          // No row yields 0 instead of an error. A COUNT(*) query without GROUP BY always returns
          // one row, so only other queries reach this branch.
          _result = 0L
        }
        _result
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Maps every result row to a record, keeping row order. The caller's SQL decides filtering,
   * ordering and pagination, and an empty result gives an empty list.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<InventoryUnknownNomenclatureRecordDb> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Same read-only, non-transactional access as getCount, but suspending instead of blocking.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<InventoryUnknownNomenclatureRecordDb> = mutableListOf()
        // Column indexes are looked up by name on every row, so the query may select columns in
        // any order or leave out nullable ones.
        while (_stmt.step()) {
          val _item: InventoryUnknownNomenclatureRecordDb
          val _tmpId: String
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          // id has no fallback, so a projection without it fails with IllegalStateException and
          // produces no record.
          if (_columnIndexOfId == -1) {
            error("Missing column 'id' for a NON-NULL value, column not found in result.")
          }
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean
          val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
          // A missing cancel column reads as false. Any non-zero stored value reads as true, so
          // both 1 and 2 give true.
          if (_columnIndexOfCancel == -1) {
            _tmpCancel = false
          } else {
          _tmpCancel = _stmt.getLong(_columnIndexOfCancel).toInt() != 0
          }
          val _tmpDateInsert: Long?
          val _columnIndexOfDateInsert: Int = getColumnIndex(_stmt, "dateInsert")
          // Nullable columns become null both when they are absent from the projection and when
          // the stored value is NULL.
          if (_columnIndexOfDateInsert == -1 || _stmt.isNull(_columnIndexOfDateInsert)) {
            _tmpDateInsert = null
          } else {
          _tmpDateInsert = _stmt.getLong(_columnIndexOfDateInsert)
          }
          val _tmpDateUpdate: Long?
          val _columnIndexOfDateUpdate: Int = getColumnIndex(_stmt, "dateUpdate")
          if (_columnIndexOfDateUpdate == -1 || _stmt.isNull(_columnIndexOfDateUpdate)) {
            _tmpDateUpdate = null
          } else {
          _tmpDateUpdate = _stmt.getLong(_columnIndexOfDateUpdate)
          }
          val _tmpCountDateUpdate: Long?
          val _columnIndexOfCountDateUpdate: Int = getColumnIndex(_stmt, "countDateUpdate")
          if (_columnIndexOfCountDateUpdate == -1 || _stmt.isNull(_columnIndexOfCountDateUpdate)) {
            _tmpCountDateUpdate = null
          } else {
          _tmpCountDateUpdate = _stmt.getLong(_columnIndexOfCountDateUpdate)
          }
          val _tmpCatalogItemName: String?
          val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "catalogItemName")
          if (_columnIndexOfCatalogItemName == -1 || _stmt.isNull(_columnIndexOfCatalogItemName)) {
            _tmpCatalogItemName = null
          } else {
          _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpCode: String?
          val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
          if (_columnIndexOfCode == -1 || _stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpUserInserted: String?
          val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
          if (_columnIndexOfUserInserted == -1 || _stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
          } else {
          _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpUserUpdated: String?
          val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
          if (_columnIndexOfUserUpdated == -1 || _stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
          } else {
          _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpInventoryId: String
          val _columnIndexOfInventoryId: Int = getColumnIndex(_stmt, "inventoryId")
          // Like id, inventoryId is required; if it is absent, the whole read is aborted,
          // including rows that were already mapped.
          if (_columnIndexOfInventoryId == -1) {
            error("Missing column 'inventoryId' for a NON-NULL value, column not found in result.")
          }
          _tmpInventoryId = _stmt.getText(_columnIndexOfInventoryId)
          val _tmpNomenclatureName: String?
          val _columnIndexOfNomenclatureName: Int = getColumnIndex(_stmt, "nomenclatureName")
          if (_columnIndexOfNomenclatureName == -1 || _stmt.isNull(_columnIndexOfNomenclatureName)) {
            _tmpNomenclatureName = null
          } else {
          _tmpNomenclatureName = _stmt.getText(_columnIndexOfNomenclatureName)
          }
          val _tmpNomenclatureCode: String?
          val _columnIndexOfNomenclatureCode: Int = getColumnIndex(_stmt, "nomenclatureCode")
          if (_columnIndexOfNomenclatureCode == -1 || _stmt.isNull(_columnIndexOfNomenclatureCode)) {
            _tmpNomenclatureCode = null
          } else {
          _tmpNomenclatureCode = _stmt.getText(_columnIndexOfNomenclatureCode)
          }
          val _tmpLocationId: String?
          val _columnIndexOfLocationId: Int = getColumnIndex(_stmt, "locationId")
          if (_columnIndexOfLocationId == -1 || _stmt.isNull(_columnIndexOfLocationId)) {
            _tmpLocationId = null
          } else {
          _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
          }
          val _tmpBarcodeValue: String?
          val _columnIndexOfBarcodeValue: Int = getColumnIndex(_stmt, "barcodeValue")
          if (_columnIndexOfBarcodeValue == -1 || _stmt.isNull(_columnIndexOfBarcodeValue)) {
            _tmpBarcodeValue = null
          } else {
          _tmpBarcodeValue = _stmt.getText(_columnIndexOfBarcodeValue)
          }
          val _tmpCount: BigDecimal?
          val _columnIndexOfCount: Int = getColumnIndex(_stmt, "count")
          // An absent count column skips the converter and yields null. A present column passes
          // its text, or null for a NULL value, to stringToBigDecimal.
          if (_columnIndexOfCount == -1) {
            _tmpCount = null
          } else {
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCount)) {
              _tmp = null
            } else {
            _tmp = _stmt.getText(_columnIndexOfCount)
            }
            _tmpCount = __converters.stringToBigDecimal(_tmp)
          }
          val _tmpCountToAdd: BigDecimal?
          val _columnIndexOfCountToAdd: Int = getColumnIndex(_stmt, "countToAdd")
          if (_columnIndexOfCountToAdd == -1) {
            _tmpCountToAdd = null
          } else {
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfCountToAdd)) {
              _tmp_1 = null
            } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCountToAdd)
            }
            _tmpCountToAdd = __converters.stringToBigDecimal(_tmp_1)
          }
          // The values are passed positionally, so they must follow the entity constructor's
          // parameter order. For example, SELECT id, inventoryId alone yields a record with cancel
          // false and the other thirteen fields null.
          _item =
              InventoryUnknownNomenclatureRecordDb(_tmpId,_tmpCancel,_tmpDateInsert,_tmpDateUpdate,_tmpCountDateUpdate,_tmpCatalogItemName,_tmpCode,_tmpUserInserted,_tmpUserUpdated,_tmpInventoryId,_tmpNomenclatureName,_tmpNomenclatureCode,_tmpLocationId,_tmpBarcodeValue,_tmpCount,_tmpCountToAdd)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed even if a required column is missing and error throws mid-loop.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the Converters used above are created directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
