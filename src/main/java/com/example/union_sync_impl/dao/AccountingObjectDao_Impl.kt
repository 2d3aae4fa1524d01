/*
 * Implements the accounting-object DAO directly on Room's connection API. Inserts go through an
 * adapter that binds all 54 columns in a fixed order, and reads go through getAllSimpled, which
 * prepares the raw query, replays its arguments and maps each row by column name. getAll and
 * getById then widen each row in toFull with records fetched through other DAOs of the same
 * UnionDatabase. Writes run in a write transaction and bind their arguments through the shared
 * bindValue helper, and every prepared statement is closed in a finally block.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.AccountingObjectUpdate
import com.example.union_sync_impl.entity.FullAccountingObject
import com.example.union_sync_impl.entity.transit.AccountingObjectTransitAccept
import kotlin.reflect.KClass

/**
 * Maps AccountingObjectDb rows of the accounting_objects table to and from SQLite statements. The
 * full objects take the rows their ids point at through the other DAOs of the same database.
 */
public class AccountingObjectDao_Impl(
  __db: RoomDatabase,
) : AccountingObjectDao {
  /**
   * Every method opens its connections from this database, and toFull casts it to UnionDatabase,
   * so constructing this class with any other RoomDatabase makes the full-object reads throw
   * ClassCastException.
   */
  private val __db: RoomDatabase = __db

  /**
   * The binding is positional, so the column order in createQuery and the indices used in bind
   * must stay in step: adding a column means adding it in both places.
   */
  private val __insertAdapterOfAccountingObjectDb: EntityInsertAdapter<AccountingObjectDb> =
      object : EntityInsertAdapter<AccountingObjectDb>() {
    // INSERT OR REPLACE gives the REPLACE conflict strategy that the interface declares, with one
    // placeholder for each of the 54 columns.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `accounting_objects` (`catalogItemName`,`name`,`code`,`actualPrice`,`count`,`commissioningDate`,`arrivalDate`,`writeOffDate`,`internalNumber`,`inventoryNumber`,`factoryNumber`,`nomenclatureNumber`,`fixedAssetCode`,`invoiceNumber`,`model`,`subName`,`comment`,`accountingObjectCategoryId`,`tnwed`,`nomenclatureId`,`nomenclatureGroupId`,`statusId`,`providerId`,`producerId`,`equipmentTypeId`,`locationId`,`molId`,`exploitingEmployeeId`,`structuralId`,`plantId`,`storeId`,`balanceUnitId`,`projectId`,`counterpartyId`,`fixedAssetsClassId`,`labelTypeId`,`rfidValue`,`barcodeValue`,`nfc`,`writtenOff`,`commissioned`,`registered`,`traceable`,`marked`,`forWriteOff`,`requiresRepair`,`hasPhoto`,`mainImageFileName`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Nullable fields bind SQL NULL, and booleans are stored as 1 or 0, the form
    // readAccountingObjectDb turns back into Boolean.
    protected override fun bind(statement: SQLiteStatement, entity: AccountingObjectDb) {
      // catalogItemName is non-null, so it is bound with no null check.
      statement.bindText(1, entity.catalogItemName)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpCode: String? = entity.code
      if (_tmpCode == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpCode)
      }
      val _tmpActualPrice: String? = entity.actualPrice
      if (_tmpActualPrice == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpActualPrice)
      }
      val _tmpCount: Int? = entity.count
      if (_tmpCount == null) {
        statement.bindNull(5)
      } else {
        // The Int count is widened to Long because SQLite statements bind integers only as Long,
        // and readAccountingObjectDb narrows it back with toInt.
        statement.bindLong(5, _tmpCount.toLong())
      }
      val _tmpCommissioningDate: Long? = entity.commissioningDate
      if (_tmpCommissioningDate == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpCommissioningDate)
      }
      val _tmpArrivalDate: Long? = entity.arrivalDate
      if (_tmpArrivalDate == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpArrivalDate)
      }
      val _tmpWriteOffDate: Long? = entity.writeOffDate
      if (_tmpWriteOffDate == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpWriteOffDate)
      }
      val _tmpInternalNumber: String? = entity.internalNumber
      if (_tmpInternalNumber == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpInternalNumber)
      }
      val _tmpInventoryNumber: String? = entity.inventoryNumber
      if (_tmpInventoryNumber == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpInventoryNumber)
      }
      val _tmpFactoryNumber: String? = entity.factoryNumber
      if (_tmpFactoryNumber == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpFactoryNumber)
      }
      val _tmpNomenclatureNumber: String? = entity.nomenclatureNumber
      if (_tmpNomenclatureNumber == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpNomenclatureNumber)
      }
      val _tmpFixedAssetCode: String? = entity.fixedAssetCode
      if (_tmpFixedAssetCode == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpFixedAssetCode)
      }
      val _tmpInvoiceNumber: String? = entity.invoiceNumber
      if (_tmpInvoiceNumber == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpInvoiceNumber)
      }
      val _tmpModel: String? = entity.model
      if (_tmpModel == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpModel)
      }
      val _tmpSubName: String? = entity.subName
      if (_tmpSubName == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpSubName)
      }
      val _tmpComment: String? = entity.comment
      if (_tmpComment == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpComment)
      }
      val _tmpAccountingObjectCategoryId: String? = entity.accountingObjectCategoryId
      if (_tmpAccountingObjectCategoryId == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpAccountingObjectCategoryId)
      }
      val _tmpTnwed: String? = entity.tnwed
      if (_tmpTnwed == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpTnwed)
      }
      val _tmpNomenclatureId: String? = entity.nomenclatureId
      if (_tmpNomenclatureId == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmpNomenclatureId)
      }
      val _tmpNomenclatureGroupId: String? = entity.nomenclatureGroupId
      if (_tmpNomenclatureGroupId == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmpNomenclatureGroupId)
      }
      val _tmpStatusId: String? = entity.statusId
      if (_tmpStatusId == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpStatusId)
      }
      val _tmpProviderId: String? = entity.providerId
      if (_tmpProviderId == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpProviderId)
      }
      val _tmpProducerId: String? = entity.producerId
      if (_tmpProducerId == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpProducerId)
      }
      val _tmpEquipmentTypeId: String? = entity.equipmentTypeId
      if (_tmpEquipmentTypeId == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpEquipmentTypeId)
      }
      // The reference ids from here to labelTypeId are the keys toFull follows to load the
      // location, employees, structural unit, plant, balance unit and label type.
      val _tmpLocationId: String? = entity.locationId
      if (_tmpLocationId == null) {
        statement.bindNull(26)
      } else {
        statement.bindText(26, _tmpLocationId)
      }
      val _tmpMolId: String? = entity.molId
      if (_tmpMolId == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmpMolId)
      }
      val _tmpExploitingEmployeeId: String? = entity.exploitingEmployeeId
      if (_tmpExploitingEmployeeId == null) {
        statement.bindNull(28)
      } else {
        statement.bindText(28, _tmpExploitingEmployeeId)
      }
      val _tmpStructuralId: String? = entity.structuralId
      if (_tmpStructuralId == null) {
        statement.bindNull(29)
      } else {
        statement.bindText(29, _tmpStructuralId)
      }
      val _tmpPlantId: String? = entity.plantId
      if (_tmpPlantId == null) {
        statement.bindNull(30)
      } else {
        statement.bindText(30, _tmpPlantId)
      }
      val _tmpStoreId: String? = entity.storeId
      if (_tmpStoreId == null) {
        statement.bindNull(31)
      } else {
        statement.bindText(31, _tmpStoreId)
      }
      val _tmpBalanceUnitId: String? = entity.balanceUnitId
      if (_tmpBalanceUnitId == null) {
        statement.bindNull(32)
      } else {
        statement.bindText(32, _tmpBalanceUnitId)
      }
      val _tmpProjectId: String? = entity.projectId
      if (_tmpProjectId == null) {
        statement.bindNull(33)
      } else {
        statement.bindText(33, _tmpProjectId)
      }
      val _tmpCounterpartyId: String? = entity.counterpartyId
      if (_tmpCounterpartyId == null) {
        statement.bindNull(34)
      } else {
        statement.bindText(34, _tmpCounterpartyId)
      }
      val _tmpFixedAssetsClassId: String? = entity.fixedAssetsClassId
      if (_tmpFixedAssetsClassId == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmpFixedAssetsClassId)
      }
      val _tmpLabelTypeId: String? = entity.labelTypeId
      if (_tmpLabelTypeId == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmpLabelTypeId)
      }
      val _tmpRfidValue: String? = entity.rfidValue
      if (_tmpRfidValue == null) {
        statement.bindNull(37)
      } else {
        statement.bindText(37, _tmpRfidValue)
      }
      val _tmpBarcodeValue: String? = entity.barcodeValue
      if (_tmpBarcodeValue == null) {
        statement.bindNull(38)
      } else {
        statement.bindText(38, _tmpBarcodeValue)
      }
      val _tmpNfc: String? = entity.nfc
      if (_tmpNfc == null) {
        statement.bindNull(39)
      } else {
        statement.bindText(39, _tmpNfc)
      }
      // These six flags are non-null and are always written as 0 or 1.
      statement.bindLong(40, if (entity.writtenOff) 1L else 0L)
      statement.bindLong(41, if (entity.commissioned) 1L else 0L)
      statement.bindLong(42, if (entity.registered) 1L else 0L)
      statement.bindLong(43, if (entity.traceable) 1L else 0L)
      statement.bindLong(44, if (entity.marked) 1L else 0L)
      statement.bindLong(45, if (entity.forWriteOff) 1L else 0L)
      // requiresRepair, hasPhoto and cancel are nullable, so NULL is kept apart from false instead
      // of being folded into 0.
      val _tmpRequiresRepair: Boolean? = entity.requiresRepair
      if (_tmpRequiresRepair == null) {
        statement.bindNull(46)
      } else {
        statement.bindLong(46, if (_tmpRequiresRepair) 1L else 0L)
      }
      val _tmpHasPhoto: Boolean? = entity.hasPhoto
      if (_tmpHasPhoto == null) {
        statement.bindNull(47)
      } else {
        statement.bindLong(47, if (_tmpHasPhoto) 1L else 0L)
      }
      val _tmpMainImageFileName: String? = entity.mainImageFileName
      if (_tmpMainImageFileName == null) {
        statement.bindNull(48)
      } else {
        statement.bindText(48, _tmpMainImageFileName)
      }
      val _tmpInsertDate: Long? = entity.insertDate
      if (_tmpInsertDate == null) {
        statement.bindNull(49)
      } else {
        statement.bindLong(49, _tmpInsertDate)
      }
      val _tmpUpdateDate: Long? = entity.updateDate
      if (_tmpUpdateDate == null) {
        statement.bindNull(50)
      } else {
        statement.bindLong(50, _tmpUpdateDate)
      }
      val _tmpUserUpdated: String? = entity.userUpdated
      if (_tmpUserUpdated == null) {
        statement.bindNull(51)
      } else {
        statement.bindText(51, _tmpUserUpdated)
      }
      val _tmpUserInserted: String? = entity.userInserted
      if (_tmpUserInserted == null) {
        statement.bindNull(52)
      } else {
        statement.bindText(52, _tmpUserInserted)
      }
      // id is the value every update and getById matches on.
      statement.bindText(53, entity.id)
      val _tmpCancel: Boolean? = entity.cancel
      if (_tmpCancel == null) {
        statement.bindNull(54)
      } else {
        statement.bindLong(54, if (_tmpCancel) 1L else 0L)
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so an exception on any row rolls back the
   * entire batch.
   */
  public override suspend fun insertAll(accountingObjects: List<AccountingObjectDb>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectDb.insert(_connection, accountingObjects)
  }

  /**
   * Each row gets its own toFull call, which makes up to eight more lookups, one for each non-null
   * reference id, so a list of N objects can cost up to 8N extra queries.
   */
  public override suspend fun getAll(query: SupportSQLiteQuery): List<FullAccountingObject> =
      getAllSimpled(query).map { toFull(it) }

  public override suspend fun getAllSimpled(query: SupportSQLiteQuery): List<AccountingObjectDb> {
    // The caller's query is copied into a RoomRawQuery whose binding function replays its
    // arguments onto the statement prepared below.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    // The read runs read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      // Arguments must be bound after prepare and before the first step, or the placeholders would
      // run as NULL.
      _rawQuery.getBindingFunction().invoke(_stmt)
      try {
        val _result: MutableList<AccountingObjectDb> = mutableListOf()
        // step returns true once per result row, so a query that matches nothing yields an empty
        // list.
        while (_stmt.step()) {
          _result.add(readAccountingObjectDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The lookup reuses getAllSimpled with the id bound as a parameter, and a missing id throws
   * IllegalStateException through error.
   */
  public override suspend fun getById(id: String): FullAccountingObject {
    val _rows = getAllSimpled(SimpleSQLiteQuery("SELECT * FROM accounting_objects WHERE id = ? LIMIT 1", arrayOf(id)))
    return toFull(_rows.firstOrNull() ?: error("No accounting object $id"))
  }

  /**
   * Reads the first column of the first row as a Long, so a COUNT(*) over 3 matching rows returns
   * 3, and a query that yields no row returns 0.
   */
  public override suspend fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery.sql)
      _rawQuery.getBindingFunction().invoke(_stmt)
      try {
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All updates in the list run in one transaction, and a fresh statement is prepared for each
   * one.
   */
  public override suspend fun update(updates: List<AccountingObjectUpdate>): Unit =
      performSuspending(__db, false, true) { _connection ->
    for (update in updates) {
      val _stmt: SQLiteStatement = _connection.prepare(
        "UPDATE `accounting_objects` SET `statusId` = ?,`exploitingEmployeeId` = ?,`locationId` = ?,`molId` = ?,`structuralId` = ?,`plantId` = ?,`storeId` = ?,`balanceUnitId` = ?,`projectId` = ?,`counterpartyId` = ?,`hasPhoto` = ?,`updateDate` = ?,`userUpdated` = ? WHERE `id` = ?"
      )
      try {
        // The list follows the placeholder order: 13 SET values, then the id for the WHERE clause
        // at index 14.
        listOf<Any?>(
          update.statusId, update.exploitingEmployeeId, update.locationId, update.molId, update.structuralId,
          update.plantId, update.storeId, update.balanceUnitId, update.projectId, update.counterpartyId,
          update.hasPhoto, update.updateDate, update.userUpdated, update.id
        ).forEachIndexed { index, value -> _stmt.bindValue(index + 1, value) }
        // An id that matches no row changes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Accepting a transit writes the destination locationToId into locationId and stamps the change
   * with its user and time.
   */
  public override suspend fun update(accept: AccountingObjectTransitAccept): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(
      "UPDATE `accounting_objects` SET `locationId` = ?,`userUpdated` = ?,`updateDate` = ? WHERE `id` = ?"
    )
    try {
      listOf<Any?>(accept.locationToId, accept.userUpdated, accept.updateDate, accept.id)
        .forEachIndexed { index, value -> _stmt.bindValue(index + 1, value) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * One placeholder is generated per id, so for ids ["a","b"] the clause becomes IN (?,?), and the
   * arguments bind as forWriteOff at 1, updateDate at 2, userUpdated at 3, and then "a" at 4 and
   * "b" at 5.
   */
  public override suspend fun updateForWriteOff(
    ids: List<String>,
    forWriteOff: Boolean,
    updateDate: Long,
    userUpdated: String?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(
      "UPDATE `accounting_objects` SET `forWriteOff` = ?,`updateDate` = ?,`userUpdated` = ? WHERE `id` IN (" +
        ids.joinToString(",") { "?" } + ")"
    )
    // The three SET values must come before the ids to match the order of the placeholders in the
    // SQL.
    try {
      (listOf<Any?>(forWriteOff, updateDate, userUpdated) + ids)
        .forEachIndexed { index, value -> _stmt.bindValue(index + 1, value) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * marked is a Boolean, so bindValue stores it as 1 or 0.
   */
  public override suspend fun updateScanningData(
    id: String,
    barcodeValue: String?,
    rfidValue: String?,
    factoryNumber: String?,
    marked: Boolean,
    updateDate: Long,
  ): Unit = execute(
    "UPDATE `accounting_objects` SET `barcodeValue` = ?,`rfidValue` = ?,`factoryNumber` = ?,`marked` = ?,`updateDate` = ? WHERE `id` = ?",
    listOf(barcodeValue, rfidValue, factoryNumber, marked, updateDate, id)
  )

  /**
   * Unlike updateForWriteOff, this sets no userUpdated, only the comment and updateDate.
   */
  public override suspend fun updateComment(id: String, comment: String?, updateDate: Long): Unit =
    execute("UPDATE `accounting_objects` SET `comment` = ?,`updateDate` = ? WHERE `id` = ?", listOf(comment, updateDate, id))

  /**
   * requiresRepair is non-null here, so this path always writes 0 or 1 and never NULL.
   */
  public override suspend fun updateRequiresRepair(id: String, requiresRepair: Boolean, updateDate: Long): Unit =
    execute("UPDATE `accounting_objects` SET `requiresRepair` = ?,`updateDate` = ? WHERE `id` = ?", listOf(requiresRepair, updateDate, id))

  /**
   * Runs one parameterised write in its own write transaction, and binding starts at index 1
   * because SQLite parameters are 1-based.
   */
  private suspend fun execute(sql: String, args: List<Any?>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      args.forEachIndexed { index, value -> _stmt.bindValue(index + 1, value) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  // Some lookups below block (raw queries): they run off the caller's thread, as Room's suspend queries do.
  private suspend fun toFull(accountingObject: AccountingObjectDb): FullAccountingObject = withContext(Dispatchers.IO) {
    // This cast is what ties the full-object reads to UnionDatabase's other DAOs.
    val db = __db as UnionDatabase
    // The location is fetched once, and both its location row and its location type are taken from
    // that one result.
    val location = accountingObject.locationId?.let { db.locationDao().getLocationById(it) }
    FullAccountingObject(
      accountingObjectDb = accountingObject,
      locationDb = location?.locationDb,
      locationTypesDb = location?.locationTypeDb,
      mol = accountingObject.molId?.let { db.employeeDao().getFullById(it) }?.employeeDb,
      exploitingEmployee = accountingObject.exploitingEmployeeId?.let { db.employeeDao().getFullById(it) }?.employeeDb,
      balanceUnitDb = accountingObject.balanceUnitId?.let {
        // firstOrNull leaves the field null when the referenced row is missing, instead of failing
        // the whole object.
        db.balanceUnitsRecordDao().getAll(SimpleSQLiteQuery("SELECT * FROM balance_units WHERE id = ?", arrayOf(it))).firstOrNull()
      },
      plantDb = accountingObject.plantId?.let {
        db.plantsDao().getAll(SimpleSQLiteQuery("SELECT * FROM plant WHERE id = ?", arrayOf(it))).firstOrNull()
      },
      structuralDb = accountingObject.structuralId?.let { db.structuralDao().getStructuralById(it) },
      labelTypeDb = accountingObject.labelTypeId?.let {
        // Label types, balance units, plants and equipment types are found with a raw query by id,
        // each bound as a parameter.
        db.labelTypeDao().getLabelTypes(SimpleSQLiteQuery("SELECT * FROM label_type WHERE id = ?", arrayOf(it))).firstOrNull()
      },
      equipmentType = accountingObject.equipmentTypeId?.let {
        db.equipmentTypeDao().getAll(SimpleSQLiteQuery("SELECT * FROM equipment_types WHERE id = ?", arrayOf(it))).firstOrNull()
      }
    )
  }

  /**
   * Accepts only null, String, Long and Boolean, storing Boolean as 1 or 0 like the insert
   * adapter; any other type, such as Int, throws IllegalStateException and rolls back the
   * enclosing transaction.
   */
  private fun SQLiteStatement.bindValue(index: Int, value: Any?) {
    when (value) {
      null -> bindNull(index)
      is String -> bindText(index, value)
      is Long -> bindLong(index, value)
      is Boolean -> bindLong(index, if (value) 1L else 0L)
      else -> error("Unsupported value $value")
    }
  }

  /**
   * Room's getColumnIndex returns -1 when the result has no such column, and the nullable readers
   * below treat -1 as null, so a query that selects fewer columns still maps.
   */
  private fun SQLiteStatement.column(name: String): Int = getColumnIndex(this, name)

  /**
   * Columns are found by name, so the order of columns in the SELECT does not matter, but
   * catalogItemName and id use getColumnIndexOrThrow and must be present in every result.
   */
  private fun readAccountingObjectDb(_stmt: SQLiteStatement): AccountingObjectDb = AccountingObjectDb(
      catalogItemName = _stmt.getText(getColumnIndexOrThrow(_stmt, "catalogItemName")),
      name = _stmt.column("name").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      code = _stmt.column("code").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      actualPrice = _stmt.column("actualPrice").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      count = _stmt.column("count").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it).toInt() },
      commissioningDate = _stmt.column("commissioningDate").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) },
      arrivalDate = _stmt.column("arrivalDate").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) },
      writeOffDate = _stmt.column("writeOffDate").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) },
      internalNumber = _stmt.column("internalNumber").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      inventoryNumber = _stmt.column("inventoryNumber").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      factoryNumber = _stmt.column("factoryNumber").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      nomenclatureNumber = _stmt.column("nomenclatureNumber").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      fixedAssetCode = _stmt.column("fixedAssetCode").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      invoiceNumber = _stmt.column("invoiceNumber").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      model = _stmt.column("model").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      subName = _stmt.column("subName").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      comment = _stmt.column("comment").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      accountingObjectCategoryId = _stmt.column("accountingObjectCategoryId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      tnwed = _stmt.column("tnwed").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      nomenclatureId = _stmt.column("nomenclatureId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      nomenclatureGroupId = _stmt.column("nomenclatureGroupId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      statusId = _stmt.column("statusId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      providerId = _stmt.column("providerId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      producerId = _stmt.column("producerId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      equipmentTypeId = _stmt.column("equipmentTypeId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      locationId = _stmt.column("locationId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      molId = _stmt.column("molId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      exploitingEmployeeId = _stmt.column("exploitingEmployeeId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      structuralId = _stmt.column("structuralId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      plantId = _stmt.column("plantId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      storeId = _stmt.column("storeId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      balanceUnitId = _stmt.column("balanceUnitId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      projectId = _stmt.column("projectId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      counterpartyId = _stmt.column("counterpartyId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      fixedAssetsClassId = _stmt.column("fixedAssetsClassId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      labelTypeId = _stmt.column("labelTypeId").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      rfidValue = _stmt.column("rfidValue").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      barcodeValue = _stmt.column("barcodeValue").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      nfc = _stmt.column("nfc").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      writtenOff = _stmt.getLong(_stmt.column("writtenOff")) != 0L,
      commissioned = _stmt.getLong(_stmt.column("commissioned")) != 0L,
      registered = _stmt.getLong(_stmt.column("registered")) != 0L,
      traceable = _stmt.getLong(_stmt.column("traceable")) != 0L,
      marked = _stmt.getLong(_stmt.column("marked")) != 0L,
      forWriteOff = _stmt.getLong(_stmt.column("forWriteOff")) != 0L,
      requiresRepair = _stmt.column("requiresRepair").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) != 0L },
      hasPhoto = _stmt.column("hasPhoto").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) != 0L },
      mainImageFileName = _stmt.column("mainImageFileName").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      insertDate = _stmt.column("insertDate").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) },
      updateDate = _stmt.column("updateDate").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) },
      userUpdated = _stmt.column("userUpdated").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      userInserted = _stmt.column("userInserted").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getText(it) },
      id = _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
      cancel = _stmt.column("cancel").let { if (it < 0 || _stmt.isNull(it)) null else _stmt.getLong(it) != 0L },
  )

  /**
   * No type converters are declared, because every column is read and written as text, a Long, or
   * a Boolean stored as 0 or 1.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
