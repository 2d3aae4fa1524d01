/*
 * Stores and reads inventory nomenclature records through a Room database, implementing
 * InventoryNomenclatureRecordDao. Writes go through one insert adapter, built in init. It maps
 * each entity field to a numbered placeholder of an INSERT OR REPLACE statement, turning
 * BigDecimal values into text through Converters and the nullable cancel flag into 1, 0 or NULL.
 * Reads run a query built by the caller: getAll finds result columns by name, including ones
 * prefixed reserve_ and nomenclature_, and rebuilds each row as a record with its reserve and
 * nomenclature, while getCount takes one number from the first row. Each statement is prepared,
 * run and closed inside Room's performBlocking or performSuspending, and the single Converters
 * instance is shared by the insert binding and by getAll.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.FullInventoryNomenclatureRecordDb
import com.example.union_sync_impl.entity.InventoryNomenclatureRecordDb
import com.example.union_sync_impl.entity.NomenclatureDb
import com.example.union_sync_impl.entity.ReserveDb
import com.example.union_sync_impl.utils.Converters

import java.math.BigDecimal

import kotlin.reflect.KClass

/**
 * The suppressions silence warnings about casts, unchecked casts and the double-underscore local
 * naming used throughout the class.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class InventoryNomenclatureRecordDao_Impl(
  __db: RoomDatabase,
) : InventoryNomenclatureRecordDao {
  /**
   * The database every method runs against. Each call passes it to performBlocking or
   * performSuspending, which supply the connection the statement is prepared on.
   */
  private val __db: RoomDatabase

  /**
   * A single adapter reused by every insertAll call. It holds the INSERT text and the binding of
   * one entity, so the statement text and the bind indices must change together.
   */
  private val __insertAdapterOfInventoryNomenclatureRecordDb:
      EntityInsertAdapter<InventoryNomenclatureRecordDb>

  /**
   * One Converters instance does both directions of the BigDecimal and String mapping, for binding
   * on insert and for parsing in getAll, so a value written here should read back through the same
   * pair of functions.
   */
  private val __converters: Converters = Converters()
  init {
    this.__db = __db
    // The adapter is an anonymous object, so it can reach __converters from the enclosing instance
    // while binding.
    this.__insertAdapterOfInventoryNomenclatureRecordDb = object :
        EntityInsertAdapter<InventoryNomenclatureRecordDb>() {
      // OR REPLACE makes a row that clashes with an existing key or unique constraint overwrite
      // the old row instead of failing the batch. The 18 column names fix the meaning of
      // placeholders 1 to 18 that bind() fills.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventory_nomenclature_record` (`inventoryId`,`reserveId`,`expectedCount`,`actualCount`,`comment`,`code`,`remainsNomenclatureName`,`remainsFactoryNumber`,`remainsNomenclatureCode`,`inventoryDocumentNumber`,`actualCountDateUpdate`,`countToAdd`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the placeholders by position, in the order the INSERT lists its columns. Every
      // nullable field is checked first and bound as NULL when absent, because bindText and
      // bindLong take non-null values.
      protected override fun bind(statement: SQLiteStatement, entity: InventoryNomenclatureRecordDb) {
        val _tmpInventoryId: String? = entity.inventoryId
        if (_tmpInventoryId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpInventoryId)
        }
        // reserveId is bound without a null check, so the entity type must give it a value.
        statement.bindText(2, entity.reserveId)
        // BigDecimal columns are stored as text. Whatever string the converter returns is bound as
        // is, and a null result becomes SQL NULL, so expectedCount, actualCount and countToAdd can
        // all be NULL in the table.
        val _tmp: String? = __converters.bigDecimalToString(entity.expectedCount)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = __converters.bigDecimalToString(entity.actualCount)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpComment)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCode)
        }
        val _tmpRemainsNomenclatureName: String? = entity.remainsNomenclatureName
        if (_tmpRemainsNomenclatureName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRemainsNomenclatureName)
        }
        val _tmpRemainsFactoryNumber: String? = entity.remainsFactoryNumber
        if (_tmpRemainsFactoryNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRemainsFactoryNumber)
        }
        val _tmpRemainsNomenclatureCode: String? = entity.remainsNomenclatureCode
        if (_tmpRemainsNomenclatureCode == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRemainsNomenclatureCode)
        }
        val _tmpInventoryDocumentNumber: String? = entity.inventoryDocumentNumber
        if (_tmpInventoryDocumentNumber == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpInventoryDocumentNumber)
        }
        // Date columns are bound as integers straight from the entity's Long values, with no
        // conversion.
        val _tmpActualCountDateUpdate: Long? = entity.actualCountDateUpdate
        if (_tmpActualCountDateUpdate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpActualCountDateUpdate)
        }
        val _tmp_2: String? = __converters.bigDecimalToString(entity.countToAdd)
        if (_tmp_2 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_2)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUserInserted)
        }
        // The id goes into placeholder 17, near the end, because the column list puts id just
        // before cancel, even though id is the first constructor argument when getAll reads a row
        // back.
        statement.bindText(17, entity.id)
        // A three-state flag: true becomes 1, false becomes 0 and null stays null, so the column
        // can tell "not cancelled" apart from "never set".
        val _tmp_3: Int? = entity.cancel?.let { __cancel ->
          if (__cancel) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_3.toLong())
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the whole list is inserted together and a failure
   * part way leaves none of it written. An empty list just opens and closes the transaction.
   */
  public override suspend fun insertAll(actionRecords: List<InventoryNomenclatureRecordDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryNomenclatureRecordDb.insert(_connection, actionRecords)
  }

  /**
   * Deletes the records of the given inventories together with every record whose cancel column
   * compares equal to "1", whichever inventory it belongs to. Runs blocking on the calling thread
   * as a write inside a transaction.
   */
  public override fun clearByInventoryIds(inventoryIds: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inventory_nomenclature_record WHERE inventoryId IN (")
    // One placeholder is needed per id, so for the ids a, b and c this is 3 and the IN list
    // becomes (?,?,?).
    val _inputSize: Int = if (inventoryIds == null) 1 else inventoryIds.size
    // Adds one question mark per id, separated by commas. With an empty list the IN list is empty,
    // matches nothing, and only the cancel condition can remove rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    // The cancel test sits after OR, outside the IN group, so it applies to the whole table and
    // not only to the listed inventories.
    _stringBuilder.append(") OR cancel=\"1\"")
    val _sql: String = _stringBuilder.toString()
    // The SQL is built before the lambda because its length depends on the list size. A different
    // list size gives different SQL text, so the statement is prepared on every call.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // SQLite bind indices start at 1. The counter moves in step with the list, so the ids a, b
      // and c fill placeholders 1, 2 and 3.
      var _argIndex: Int = 1
      try {
        if (inventoryIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          for (_item: String in inventoryIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
        }
        // A DELETE returns no rows, so a single step runs the whole statement.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs whatever query the caller supplies and turns each row into a record with its reserve and
   * its nomenclature. The query must name its columns exactly as looked up below, with reserve_
   * and nomenclature_ prefixes on the joined tables. Runs read-only and outside a transaction.
   */
  public override fun getAll(query: SupportSQLiteQuery): List<FullInventoryNomenclatureRecordDb> {
    // The query is copied into a RoomRawQuery so its SQL text and its argument binding can be
    // applied to a statement prepared on Room's connection.
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the caller's arguments before any step. Without this the placeholders in the
        // caller's SQL would run unbound.
        _internalQuery.getBindingFunction().invoke(_stmt)
        // Each index is found once, by name, before the row loop. getColumnIndex gives -1 for a
        // name the result lacks, and the loop treats -1 as an absent column instead of reading it.
        val _columnIndexOfInventoryId: Int = getColumnIndex(_stmt, "inventoryId")
        val _columnIndexOfReserveId: Int = getColumnIndex(_stmt, "reserveId")
        val _columnIndexOfExpectedCount: Int = getColumnIndex(_stmt, "expectedCount")
        val _columnIndexOfActualCount: Int = getColumnIndex(_stmt, "actualCount")
        val _columnIndexOfComment: Int = getColumnIndex(_stmt, "comment")
        val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
        val _columnIndexOfRemainsNomenclatureName: Int = getColumnIndex(_stmt,
            "remainsNomenclatureName")
        val _columnIndexOfRemainsFactoryNumber: Int = getColumnIndex(_stmt, "remainsFactoryNumber")
        val _columnIndexOfRemainsNomenclatureCode: Int = getColumnIndex(_stmt,
            "remainsNomenclatureCode")
        val _columnIndexOfInventoryDocumentNumber: Int = getColumnIndex(_stmt,
            "inventoryDocumentNumber")
        val _columnIndexOfActualCountDateUpdate: Int = getColumnIndex(_stmt,
            "actualCountDateUpdate")
        val _columnIndexOfCountToAdd: Int = getColumnIndex(_stmt, "countToAdd")
        val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
        // Columns of the joined reserve are read under the reserve_ prefix. This keeps them apart
        // from the record's own columns of the same name, such as id, insertDate or cancel.
        val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "reserve_catalogItemName")
        val _columnIndexOfLocationId: Int = getColumnIndex(_stmt, "reserve_locationId")
        val _columnIndexOfLocationTypeId: Int = getColumnIndex(_stmt, "reserve_locationTypeId")
        val _columnIndexOfMolId: Int = getColumnIndex(_stmt, "reserve_molId")
        val _columnIndexOfOrderId: Int = getColumnIndex(_stmt, "reserve_orderId")
        val _columnIndexOfNomenclatureId: Int = getColumnIndex(_stmt, "reserve_nomenclatureId")
        val _columnIndexOfNomenclatureGroupId: Int = getColumnIndex(_stmt,
            "reserve_nomenclatureGroupId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "reserve_name")
        val _columnIndexOfCount: Int = getColumnIndex(_stmt, "reserve_count")
        val _columnIndexOfReceptionItemCategoryId: Int = getColumnIndex(_stmt,
            "reserve_receptionItemCategoryId")
        val _columnIndexOfReceptionDocumentNumber: Int = getColumnIndex(_stmt,
            "reserve_receptionDocumentNumber")
        val _columnIndexOfUnitPrice: Int = getColumnIndex(_stmt, "reserve_unitPrice")
        val _columnIndexOfStructuralId: Int = getColumnIndex(_stmt, "reserve_structuralId")
        val _columnIndexOfTraceable: Int = getColumnIndex(_stmt, "reserve_traceable")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndex(_stmt, "reserve_invoiceNumber")
        val _columnIndexOfSubName: Int = getColumnIndex(_stmt, "reserve_subName")
        val _columnIndexOfBarcodeValue: Int = getColumnIndex(_stmt, "reserve_barcodeValue")
        val _columnIndexOfLabelTypeId: Int = getColumnIndex(_stmt, "reserve_labelTypeId")
        val _columnIndexOfBookkeepingInvoiceId: Int = getColumnIndex(_stmt,
            "reserve_bookkeepingInvoiceId")
        val _columnIndexOfBookkeepingInvoice: Int = getColumnIndex(_stmt,
            "reserve_bookkeepingInvoice")
        val _columnIndexOfConsignment: Int = getColumnIndex(_stmt, "reserve_consignment")
        val _columnIndexOfBalanceUnitId: Int = getColumnIndex(_stmt, "reserve_balanceUnitId")
        val _columnIndexOfPlantId: Int = getColumnIndex(_stmt, "reserve_plantId")
        val _columnIndexOfStoreId: Int = getColumnIndex(_stmt, "reserve_storeId")
        val _columnIndexOfProjectId: Int = getColumnIndex(_stmt, "reserve_projectId")
        val _columnIndexOfCost: Int = getColumnIndex(_stmt, "reserve_cost")
        val _columnIndexOfSerialNumber: Int = getColumnIndex(_stmt, "reserve_serialNumber")
        val _columnIndexOfRfid: Int = getColumnIndex(_stmt, "reserve_rfid")
        val _columnIndexOfNfc: Int = getColumnIndex(_stmt, "reserve_nfc")
        val _columnIndexOfReserveInsertDate: Int = getColumnIndex(_stmt, "reserve_insertDate")
        val _columnIndexOfReserveUpdateDate: Int = getColumnIndex(_stmt, "reserve_updateDate")
        val _columnIndexOfReserveUserUpdated: Int = getColumnIndex(_stmt, "reserve_userUpdated")
        val _columnIndexOfReserveUserInserted: Int = getColumnIndex(_stmt, "reserve_userInserted")
        // reserve_id is the reserve's own key. The record's reserveId column is read separately,
        // and nothing here checks that the two values agree.
        val _columnIndexOfReserveId_1: Int = getColumnIndex(_stmt, "reserve_id")
        val _columnIndexOfReserveCancel: Int = getColumnIndex(_stmt, "reserve_cancel")
        // Nomenclature columns use the nomenclature_ prefix. Some, such as catalogItemName and
        // nomenclatureGroupId, also exist under reserve_, hence the _1 suffixes on their index
        // variables.
        val _columnIndexOfCatalogItemName_1: Int = getColumnIndex(_stmt,
            "nomenclature_catalogItemName")
        val _columnIndexOfNumber: Int = getColumnIndex(_stmt, "nomenclature_number")
        val _columnIndexOfNomenclatureGroupId_1: Int = getColumnIndex(_stmt,
            "nomenclature_nomenclatureGroupId")
        val _columnIndexOfNomenclatureName: Int = getColumnIndex(_stmt, "nomenclature_name")
        val _columnIndexOfNomenclatureBarcode: Int = getColumnIndex(_stmt, "nomenclature_barcode")
        val _columnIndexOfNomenclatureCode: Int = getColumnIndex(_stmt, "nomenclature_code")
        val _columnIndexOfNomenclatureInsertDate: Int = getColumnIndex(_stmt,
            "nomenclature_insertDate")
        val _columnIndexOfNomenclatureUpdateDate: Int = getColumnIndex(_stmt,
            "nomenclature_updateDate")
        val _columnIndexOfNomenclatureUserUpdated: Int = getColumnIndex(_stmt,
            "nomenclature_userUpdated")
        val _columnIndexOfNomenclatureUserInserted: Int = getColumnIndex(_stmt,
            "nomenclature_userInserted")
        val _columnIndexOfNomenclatureId_1: Int = getColumnIndex(_stmt, "nomenclature_id")
        val _columnIndexOfNomenclatureCancel: Int = getColumnIndex(_stmt, "nomenclature_cancel")
        // If the query returns no rows, the loop never runs and an empty list is returned.
        val _result: MutableList<FullInventoryNomenclatureRecordDb> = mutableListOf()
        // Each step moves to the next row and returns false after the last one. Every row produces
        // exactly one result item, built from all three parts.
        while (_stmt.step()) {
          val _item: FullInventoryNomenclatureRecordDb
          val _tmpInventoryRecord: InventoryNomenclatureRecordDb
          val _tmpInventoryId: String?
          if (_columnIndexOfInventoryId == -1) {
            _tmpInventoryId = null
          } else {
            if (_stmt.isNull(_columnIndexOfInventoryId)) {
              _tmpInventoryId = null
            } else {
              _tmpInventoryId = _stmt.getText(_columnIndexOfInventoryId)
            }
          }
          val _tmpReserveId: String
          // A field the entity declares non-null cannot fall back to null. An absent column throws
          // IllegalStateException through error(), which ends the whole read. The statement is
          // still closed by the finally block.
          if (_columnIndexOfReserveId == -1) {
            error("Missing column 'reserveId' for a NON-NULL value, column not found in result.")
          } else {
            _tmpReserveId = _stmt.getText(_columnIndexOfReserveId)
          }
          // Counts are read as text and parsed by the converter. A NULL cell passes null into
          // stringToBigDecimal, and whatever it returns becomes the field.
          val _tmpExpectedCount: BigDecimal?
          if (_columnIndexOfExpectedCount == -1) {
            _tmpExpectedCount = null
          } else {
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfExpectedCount)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfExpectedCount)
            }
            _tmpExpectedCount = __converters.stringToBigDecimal(_tmp)
          }
          val _tmpActualCount: BigDecimal?
          if (_columnIndexOfActualCount == -1) {
            _tmpActualCount = null
          } else {
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfActualCount)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfActualCount)
            }
            _tmpActualCount = __converters.stringToBigDecimal(_tmp_1)
          }
          val _tmpComment: String?
          if (_columnIndexOfComment == -1) {
            _tmpComment = null
          } else {
            if (_stmt.isNull(_columnIndexOfComment)) {
              _tmpComment = null
            } else {
              _tmpComment = _stmt.getText(_columnIndexOfComment)
            }
          }
          val _tmpCode: String?
          if (_columnIndexOfCode == -1) {
            _tmpCode = null
          } else {
            if (_stmt.isNull(_columnIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _stmt.getText(_columnIndexOfCode)
            }
          }
          val _tmpRemainsNomenclatureName: String?
          if (_columnIndexOfRemainsNomenclatureName == -1) {
            _tmpRemainsNomenclatureName = null
          } else {
            if (_stmt.isNull(_columnIndexOfRemainsNomenclatureName)) {
              _tmpRemainsNomenclatureName = null
            } else {
              _tmpRemainsNomenclatureName = _stmt.getText(_columnIndexOfRemainsNomenclatureName)
            }
          }
          val _tmpRemainsFactoryNumber: String?
          if (_columnIndexOfRemainsFactoryNumber == -1) {
            _tmpRemainsFactoryNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfRemainsFactoryNumber)) {
              _tmpRemainsFactoryNumber = null
            } else {
              _tmpRemainsFactoryNumber = _stmt.getText(_columnIndexOfRemainsFactoryNumber)
            }
          }
          val _tmpRemainsNomenclatureCode: String?
          if (_columnIndexOfRemainsNomenclatureCode == -1) {
            _tmpRemainsNomenclatureCode = null
          } else {
            if (_stmt.isNull(_columnIndexOfRemainsNomenclatureCode)) {
              _tmpRemainsNomenclatureCode = null
            } else {
              _tmpRemainsNomenclatureCode = _stmt.getText(_columnIndexOfRemainsNomenclatureCode)
            }
          }
          val _tmpInventoryDocumentNumber: String?
          if (_columnIndexOfInventoryDocumentNumber == -1) {
            _tmpInventoryDocumentNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfInventoryDocumentNumber)) {
              _tmpInventoryDocumentNumber = null
            } else {
              _tmpInventoryDocumentNumber = _stmt.getText(_columnIndexOfInventoryDocumentNumber)
            }
          }
          val _tmpActualCountDateUpdate: Long?
          if (_columnIndexOfActualCountDateUpdate == -1) {
            _tmpActualCountDateUpdate = null
          } else {
            if (_stmt.isNull(_columnIndexOfActualCountDateUpdate)) {
              _tmpActualCountDateUpdate = null
            } else {
              _tmpActualCountDateUpdate = _stmt.getLong(_columnIndexOfActualCountDateUpdate)
            }
          }
          val _tmpCountToAdd: BigDecimal?
          if (_columnIndexOfCountToAdd == -1) {
            _tmpCountToAdd = null
          } else {
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfCountToAdd)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfCountToAdd)
            }
            _tmpCountToAdd = __converters.stringToBigDecimal(_tmp_2)
          }
          val _tmpInsertDate: Long?
          if (_columnIndexOfInsertDate == -1) {
            _tmpInsertDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfInsertDate)) {
              _tmpInsertDate = null
            } else {
              _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
            }
          }
          val _tmpUpdateDate: Long?
          if (_columnIndexOfUpdateDate == -1) {
            _tmpUpdateDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfUpdateDate)) {
              _tmpUpdateDate = null
            } else {
              _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
            }
          }
          val _tmpUserUpdated: String?
          if (_columnIndexOfUserUpdated == -1) {
            _tmpUserUpdated = null
          } else {
            if (_stmt.isNull(_columnIndexOfUserUpdated)) {
              _tmpUserUpdated = null
            } else {
              _tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
            }
          }
          val _tmpUserInserted: String?
          if (_columnIndexOfUserInserted == -1) {
            _tmpUserInserted = null
          } else {
            if (_stmt.isNull(_columnIndexOfUserInserted)) {
              _tmpUserInserted = null
            } else {
              _tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
            }
          }
          val _tmpId: String
          if (_columnIndexOfId == -1) {
            error("Missing column 'id' for a NON-NULL value, column not found in result.")
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          // Reading cancel is the reverse of the binding: NULL gives null, 0 gives false, and any
          // other integer gives true, so a stored 2 also reads as true.
          val _tmpCancel: Boolean?
          if (_columnIndexOfCancel == -1) {
            _tmpCancel = null
          } else {
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfCancel)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfCancel).toInt()
            }
            _tmpCancel = _tmp_3?.let { it != 0 }
          }
          // The arguments go by position in the constructor's order, which starts with id and
          // cancel and puts userInserted before userUpdated. That differs from the column order in
          // the INSERT, so both places must be checked when a field is added or moved.
          _tmpInventoryRecord =
              InventoryNomenclatureRecordDb(_tmpId,_tmpCancel,_tmpInventoryId,_tmpReserveId,_tmpExpectedCount,_tmpActualCount,_tmpComment,_tmpCode,_tmpRemainsNomenclatureName,_tmpRemainsFactoryNumber,_tmpRemainsNomenclatureCode,_tmpInventoryDocumentNumber,_tmpActualCountDateUpdate,_tmpCountToAdd,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
          // The reserve part is rebuilt from the same row. It needs reserve_catalogItemName and
          // reserve_id present, and throws without them.
          val _tmpReserve: ReserveDb
          val _tmpCatalogItemName: String
          if (_columnIndexOfCatalogItemName == -1) {
            error("Missing column 'reserve_catalogItemName' for a NON-NULL value, column not found in result.")
          } else {
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpLocationId: String?
          if (_columnIndexOfLocationId == -1) {
            _tmpLocationId = null
          } else {
            if (_stmt.isNull(_columnIndexOfLocationId)) {
              _tmpLocationId = null
            } else {
              _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
            }
          }
          val _tmpLocationTypeId: String?
          if (_columnIndexOfLocationTypeId == -1) {
            _tmpLocationTypeId = null
          } else {
            if (_stmt.isNull(_columnIndexOfLocationTypeId)) {
              _tmpLocationTypeId = null
            } else {
              _tmpLocationTypeId = _stmt.getText(_columnIndexOfLocationTypeId)
            }
          }
          val _tmpMolId: String?
          if (_columnIndexOfMolId == -1) {
            _tmpMolId = null
          } else {
            if (_stmt.isNull(_columnIndexOfMolId)) {
              _tmpMolId = null
            } else {
              _tmpMolId = _stmt.getText(_columnIndexOfMolId)
            }
          }
          val _tmpOrderId: String?
          if (_columnIndexOfOrderId == -1) {
            _tmpOrderId = null
          } else {
            if (_stmt.isNull(_columnIndexOfOrderId)) {
              _tmpOrderId = null
            } else {
              _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
            }
          }
          val _tmpNomenclatureId: String?
          if (_columnIndexOfNomenclatureId == -1) {
            _tmpNomenclatureId = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureId)) {
              _tmpNomenclatureId = null
            } else {
              _tmpNomenclatureId = _stmt.getText(_columnIndexOfNomenclatureId)
            }
          }
          val _tmpNomenclatureGroupId: String?
          if (_columnIndexOfNomenclatureGroupId == -1) {
            _tmpNomenclatureGroupId = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureGroupId)) {
              _tmpNomenclatureGroupId = null
            } else {
              _tmpNomenclatureGroupId = _stmt.getText(_columnIndexOfNomenclatureGroupId)
            }
          }
          val _tmpName: String?
          if (_columnIndexOfName == -1) {
            _tmpName = null
          } else {
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
          }
          val _tmpCount: BigDecimal?
          if (_columnIndexOfCount == -1) {
            _tmpCount = null
          } else {
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfCount)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfCount)
            }
            _tmpCount = __converters.stringToBigDecimal(_tmp_4)
          }
          val _tmpReceptionItemCategoryId: String?
          if (_columnIndexOfReceptionItemCategoryId == -1) {
            _tmpReceptionItemCategoryId = null
          } else {
            if (_stmt.isNull(_columnIndexOfReceptionItemCategoryId)) {
              _tmpReceptionItemCategoryId = null
            } else {
              _tmpReceptionItemCategoryId = _stmt.getText(_columnIndexOfReceptionItemCategoryId)
            }
          }
          val _tmpReceptionDocumentNumber: String?
          if (_columnIndexOfReceptionDocumentNumber == -1) {
            _tmpReceptionDocumentNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfReceptionDocumentNumber)) {
              _tmpReceptionDocumentNumber = null
            } else {
              _tmpReceptionDocumentNumber = _stmt.getText(_columnIndexOfReceptionDocumentNumber)
            }
          }
          val _tmpUnitPrice: String?
          if (_columnIndexOfUnitPrice == -1) {
            _tmpUnitPrice = null
          } else {
            if (_stmt.isNull(_columnIndexOfUnitPrice)) {
              _tmpUnitPrice = null
            } else {
              _tmpUnitPrice = _stmt.getText(_columnIndexOfUnitPrice)
            }
          }
          val _tmpStructuralId: String?
          if (_columnIndexOfStructuralId == -1) {
            _tmpStructuralId = null
          } else {
            if (_stmt.isNull(_columnIndexOfStructuralId)) {
              _tmpStructuralId = null
            } else {
              _tmpStructuralId = _stmt.getText(_columnIndexOfStructuralId)
            }
          }
          // Traceable is a non-null Boolean. An absent column gives false, and a present one is
          // true for any non-zero integer, for example 1.
          val _tmpTraceable: Boolean
          _tmpTraceable = if (_columnIndexOfTraceable == -1) {
            false
          } else {
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfTraceable).toInt()
            _tmp_5 != 0
          }
          val _tmpInvoiceNumber: String?
          if (_columnIndexOfInvoiceNumber == -1) {
            _tmpInvoiceNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null
            } else {
              _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
            }
          }
          val _tmpSubName: String?
          if (_columnIndexOfSubName == -1) {
            _tmpSubName = null
          } else {
            if (_stmt.isNull(_columnIndexOfSubName)) {
              _tmpSubName = null
            } else {
              _tmpSubName = _stmt.getText(_columnIndexOfSubName)
            }
          }
          val _tmpBarcodeValue: String?
          if (_columnIndexOfBarcodeValue == -1) {
            _tmpBarcodeValue = null
          } else {
            if (_stmt.isNull(_columnIndexOfBarcodeValue)) {
              _tmpBarcodeValue = null
            } else {
              _tmpBarcodeValue = _stmt.getText(_columnIndexOfBarcodeValue)
            }
          }
          val _tmpLabelTypeId: String?
          if (_columnIndexOfLabelTypeId == -1) {
            _tmpLabelTypeId = null
          } else {
            if (_stmt.isNull(_columnIndexOfLabelTypeId)) {
              _tmpLabelTypeId = null
            } else {
              _tmpLabelTypeId = _stmt.getText(_columnIndexOfLabelTypeId)
            }
          }
          val _tmpBookkeepingInvoiceId: String?
          if (_columnIndexOfBookkeepingInvoiceId == -1) {
            _tmpBookkeepingInvoiceId = null
          } else {
            if (_stmt.isNull(_columnIndexOfBookkeepingInvoiceId)) {
              _tmpBookkeepingInvoiceId = null
            } else {
              _tmpBookkeepingInvoiceId = _stmt.getText(_columnIndexOfBookkeepingInvoiceId)
            }
          }
          val _tmpBookkeepingInvoice: String?
          if (_columnIndexOfBookkeepingInvoice == -1) {
            _tmpBookkeepingInvoice = null
          } else {
            if (_stmt.isNull(_columnIndexOfBookkeepingInvoice)) {
              _tmpBookkeepingInvoice = null
            } else {
              _tmpBookkeepingInvoice = _stmt.getText(_columnIndexOfBookkeepingInvoice)
            }
          }
          val _tmpConsignment: String?
          if (_columnIndexOfConsignment == -1) {
            _tmpConsignment = null
          } else {
            if (_stmt.isNull(_columnIndexOfConsignment)) {
              _tmpConsignment = null
            } else {
              _tmpConsignment = _stmt.getText(_columnIndexOfConsignment)
            }
          }
          val _tmpBalanceUnitId: String?
          if (_columnIndexOfBalanceUnitId == -1) {
            _tmpBalanceUnitId = null
          } else {
            if (_stmt.isNull(_columnIndexOfBalanceUnitId)) {
              _tmpBalanceUnitId = null
            } else {
              _tmpBalanceUnitId = _stmt.getText(_columnIndexOfBalanceUnitId)
            }
          }
          val _tmpPlantId: String?
          if (_columnIndexOfPlantId == -1) {
            _tmpPlantId = null
          } else {
            if (_stmt.isNull(_columnIndexOfPlantId)) {
              _tmpPlantId = null
            } else {
              _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
            }
          }
          val _tmpStoreId: String?
          if (_columnIndexOfStoreId == -1) {
            _tmpStoreId = null
          } else {
            if (_stmt.isNull(_columnIndexOfStoreId)) {
              _tmpStoreId = null
            } else {
              _tmpStoreId = _stmt.getText(_columnIndexOfStoreId)
            }
          }
          val _tmpProjectId: String?
          if (_columnIndexOfProjectId == -1) {
            _tmpProjectId = null
          } else {
            if (_stmt.isNull(_columnIndexOfProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
            }
          }
          val _tmpCost: String?
          if (_columnIndexOfCost == -1) {
            _tmpCost = null
          } else {
            if (_stmt.isNull(_columnIndexOfCost)) {
              _tmpCost = null
            } else {
              _tmpCost = _stmt.getText(_columnIndexOfCost)
            }
          }
          val _tmpSerialNumber: String?
          if (_columnIndexOfSerialNumber == -1) {
            _tmpSerialNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfSerialNumber)) {
              _tmpSerialNumber = null
            } else {
              _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            }
          }
          val _tmpRfid: String?
          if (_columnIndexOfRfid == -1) {
            _tmpRfid = null
          } else {
            if (_stmt.isNull(_columnIndexOfRfid)) {
              _tmpRfid = null
            } else {
              _tmpRfid = _stmt.getText(_columnIndexOfRfid)
            }
          }
          val _tmpNfc: String?
          if (_columnIndexOfNfc == -1) {
            _tmpNfc = null
          } else {
            if (_stmt.isNull(_columnIndexOfNfc)) {
              _tmpNfc = null
            } else {
              _tmpNfc = _stmt.getText(_columnIndexOfNfc)
            }
          }
          val _tmpReserveInsertDate: Long?
          if (_columnIndexOfReserveInsertDate == -1) {
            _tmpReserveInsertDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfReserveInsertDate)) {
              _tmpReserveInsertDate = null
            } else {
              _tmpReserveInsertDate = _stmt.getLong(_columnIndexOfReserveInsertDate)
            }
          }
          val _tmpReserveUpdateDate: Long?
          if (_columnIndexOfReserveUpdateDate == -1) {
            _tmpReserveUpdateDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfReserveUpdateDate)) {
              _tmpReserveUpdateDate = null
            } else {
              _tmpReserveUpdateDate = _stmt.getLong(_columnIndexOfReserveUpdateDate)
            }
          }
          val _tmpReserveUserUpdated: String?
          if (_columnIndexOfReserveUserUpdated == -1) {
            _tmpReserveUserUpdated = null
          } else {
            if (_stmt.isNull(_columnIndexOfReserveUserUpdated)) {
              _tmpReserveUserUpdated = null
            } else {
              _tmpReserveUserUpdated = _stmt.getText(_columnIndexOfReserveUserUpdated)
            }
          }
          val _tmpReserveUserInserted: String?
          if (_columnIndexOfReserveUserInserted == -1) {
            _tmpReserveUserInserted = null
          } else {
            if (_stmt.isNull(_columnIndexOfReserveUserInserted)) {
              _tmpReserveUserInserted = null
            } else {
              _tmpReserveUserInserted = _stmt.getText(_columnIndexOfReserveUserInserted)
            }
          }
          // The reserve's id is required. A query that leaves out reserve_id fails on the first
          // row even if every other column is present.
          val _tmpReserveId_1: String
          if (_columnIndexOfReserveId_1 == -1) {
            error("Missing column 'reserve_id' for a NON-NULL value, column not found in result.")
          } else {
            _tmpReserveId_1 = _stmt.getText(_columnIndexOfReserveId_1)
          }
          val _tmpReserveCancel: Boolean?
          if (_columnIndexOfReserveCancel == -1) {
            _tmpReserveCancel = null
          } else {
            val _tmp_6: Int?
            if (_stmt.isNull(_columnIndexOfReserveCancel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfReserveCancel).toInt()
            }
            _tmpReserveCancel = _tmp_6?.let { it != 0 }
          }
          // ReserveDb also takes its arguments by position, starting with id and cancel. rfid and
          // nfc come last here although they are read before the reserve dates, so the order has
          // to be matched against the constructor and not against the reading order.
          _tmpReserve =
              ReserveDb(_tmpReserveId_1,_tmpReserveCancel,_tmpCatalogItemName,_tmpLocationId,_tmpLocationTypeId,_tmpMolId,_tmpOrderId,_tmpNomenclatureId,_tmpNomenclatureGroupId,_tmpName,_tmpCount,_tmpReceptionItemCategoryId,_tmpReceptionDocumentNumber,_tmpUnitPrice,_tmpStructuralId,_tmpTraceable,_tmpInvoiceNumber,_tmpSubName,_tmpBarcodeValue,_tmpLabelTypeId,_tmpBookkeepingInvoiceId,_tmpBookkeepingInvoice,_tmpConsignment,_tmpBalanceUnitId,_tmpPlantId,_tmpStoreId,_tmpProjectId,_tmpCost,_tmpSerialNumber,_tmpReserveInsertDate,_tmpReserveUpdateDate,_tmpReserveUserInserted,_tmpReserveUserUpdated,_tmpRfid,_tmpNfc)
          val _tmpNomenclature: NomenclatureDb
          val _tmpCatalogItemName_1: String
          // The nomenclature needs four columns: catalogItemName, number, name and id, each under
          // the nomenclature_ prefix. A missing one throws for the first row.
          if (_columnIndexOfCatalogItemName_1 == -1) {
            error("Missing column 'nomenclature_catalogItemName' for a NON-NULL value, column not found in result.")
          } else {
            _tmpCatalogItemName_1 = _stmt.getText(_columnIndexOfCatalogItemName_1)
          }
          val _tmpNumber: String
          if (_columnIndexOfNumber == -1) {
            error("Missing column 'nomenclature_number' for a NON-NULL value, column not found in result.")
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpNomenclatureGroupId_1: String?
          if (_columnIndexOfNomenclatureGroupId_1 == -1) {
            _tmpNomenclatureGroupId_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureGroupId_1)) {
              _tmpNomenclatureGroupId_1 = null
            } else {
              _tmpNomenclatureGroupId_1 = _stmt.getText(_columnIndexOfNomenclatureGroupId_1)
            }
          }
          val _tmpNomenclatureName: String
          if (_columnIndexOfNomenclatureName == -1) {
            error("Missing column 'nomenclature_name' for a NON-NULL value, column not found in result.")
          } else {
            _tmpNomenclatureName = _stmt.getText(_columnIndexOfNomenclatureName)
          }
          val _tmpNomenclatureBarcode: String?
          if (_columnIndexOfNomenclatureBarcode == -1) {
            _tmpNomenclatureBarcode = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureBarcode)) {
              _tmpNomenclatureBarcode = null
            } else {
              _tmpNomenclatureBarcode = _stmt.getText(_columnIndexOfNomenclatureBarcode)
            }
          }
          val _tmpNomenclatureCode: String?
          if (_columnIndexOfNomenclatureCode == -1) {
            _tmpNomenclatureCode = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureCode)) {
              _tmpNomenclatureCode = null
            } else {
              _tmpNomenclatureCode = _stmt.getText(_columnIndexOfNomenclatureCode)
            }
          }
          val _tmpNomenclatureInsertDate: Long?
          if (_columnIndexOfNomenclatureInsertDate == -1) {
            _tmpNomenclatureInsertDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureInsertDate)) {
              _tmpNomenclatureInsertDate = null
            } else {
              _tmpNomenclatureInsertDate = _stmt.getLong(_columnIndexOfNomenclatureInsertDate)
            }
          }
          val _tmpNomenclatureUpdateDate: Long?
          if (_columnIndexOfNomenclatureUpdateDate == -1) {
            _tmpNomenclatureUpdateDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureUpdateDate)) {
              _tmpNomenclatureUpdateDate = null
            } else {
              _tmpNomenclatureUpdateDate = _stmt.getLong(_columnIndexOfNomenclatureUpdateDate)
            }
          }
          val _tmpNomenclatureUserUpdated: String?
          if (_columnIndexOfNomenclatureUserUpdated == -1) {
            _tmpNomenclatureUserUpdated = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureUserUpdated)) {
              _tmpNomenclatureUserUpdated = null
            } else {
              _tmpNomenclatureUserUpdated = _stmt.getText(_columnIndexOfNomenclatureUserUpdated)
            }
          }
          val _tmpNomenclatureUserInserted: String?
          if (_columnIndexOfNomenclatureUserInserted == -1) {
            _tmpNomenclatureUserInserted = null
          } else {
            if (_stmt.isNull(_columnIndexOfNomenclatureUserInserted)) {
              _tmpNomenclatureUserInserted = null
            } else {
              _tmpNomenclatureUserInserted = _stmt.getText(_columnIndexOfNomenclatureUserInserted)
            }
          }
          val _tmpNomenclatureId_1: String
          if (_columnIndexOfNomenclatureId_1 == -1) {
            error("Missing column 'nomenclature_id' for a NON-NULL value, column not found in result.")
          } else {
            _tmpNomenclatureId_1 = _stmt.getText(_columnIndexOfNomenclatureId_1)
          }
          val _tmpNomenclatureCancel: Boolean?
          if (_columnIndexOfNomenclatureCancel == -1) {
            _tmpNomenclatureCancel = null
          } else {
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfNomenclatureCancel)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfNomenclatureCancel).toInt()
            }
            _tmpNomenclatureCancel = _tmp_7?.let { it != 0 }
          }
          // Like the other two parts, NomenclatureDb takes id and cancel first, and its user
          // fields in the order inserted, then updated.
          _tmpNomenclature =
              NomenclatureDb(_tmpNomenclatureId_1,_tmpNomenclatureCancel,_tmpCatalogItemName_1,_tmpNumber,_tmpNomenclatureGroupId_1,_tmpNomenclatureName,_tmpNomenclatureBarcode,_tmpNomenclatureCode,_tmpNomenclatureInsertDate,_tmpNomenclatureUpdateDate,_tmpNomenclatureUserInserted,_tmpNomenclatureUserUpdated)
          // Each result pairs the record with one reserve and one nomenclature. None of the three
          // is optional, so a row whose required joined columns are absent cannot produce a
          // result.
          _item =
              FullInventoryNomenclatureRecordDb(_tmpInventoryRecord,_tmpReserve,_tmpNomenclature)
          _result.add(_item)
        }
        // The list is the lambda's value, which performBlocking returns to the caller after the
        // finally block has closed the statement.
        _result
      } finally {
        // Closing here also covers the error() paths above, so an absent required column does not
        // leave the statement open.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a single number from the caller's query, for example the result of a SELECT COUNT.
   * Runs read-only and outside a transaction.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments must be bound before stepping, just as in getAll.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // Only column 0 of the first row is read. Any further columns or rows are ignored.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          // A query that returns no rows gives 0, the same value as a count over an empty table.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this class creates its Converters instance itself and asks the
     * database for none.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
