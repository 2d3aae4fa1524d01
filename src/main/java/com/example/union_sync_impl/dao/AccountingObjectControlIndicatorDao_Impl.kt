/*
 * Stores and reads control-indicator rows for accounting objects in the SQLite table
 * accountingObjectControlIndicator, using Room's connection API. All writes go through one insert
 * adapter built in init. Its INSERT OR REPLACE statement binds the eighteen entity fields by
 * position, so a row that clashes with an existing key replaces that row instead of failing. Each
 * read runs inside performSuspending on a read-only connection: it prepares a statement, binds its
 * arguments from index 1, steps through the rows and closes the statement in a finally block. The
 * typed queries skip rows whose cancel is 1. getAll and getCount run whatever query the caller
 * passes, and getAll maps its rows through a converter that tolerates missing columns.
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
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb

import kotlin.reflect.KClass

/**
 * Silences warnings about the naming, casting and visibility style used throughout the class; it
 * has no effect at run time.
 */
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "DeprecatedCallableAddReplace",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "unused",
    "ArrayInDataClass",
    "ObjectLiteralToLambda",
)
/**
 * Implements AccountingObjectControlIndicatorDao on top of the given RoomDatabase. The constructor
 * parameter has the same name as the private property below, so init copies it across with an
 * explicit this.
 */
public class AccountingObjectControlIndicatorDao_Impl(
  __db: RoomDatabase,
) : AccountingObjectControlIndicatorDao {
  /**
   * The database every method hands to performSuspending, which supplies the connection and, for
   * writes, the transaction around the block.
   */
  private val __db: RoomDatabase

  /**
   * The single insert adapter shared by insert and insertAll. Building it once keeps the SQL text
   * and the binding order in one place for both callers.
   */
  private val __insertAdapterOfAccountingObjectControlIndicatorDb:
      EntityInsertAdapter<AccountingObjectControlIndicatorDb>

  /**
   * Both properties are declared without initialisers, so they must be assigned here. __db is set
   * first, and the adapter then captures nothing but its own SQL and bind logic.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfAccountingObjectControlIndicatorDb = object :
        EntityInsertAdapter<AccountingObjectControlIndicatorDb>() {
      // The order of the eighteen columns fixes the placeholder indexes used in bind below:
      // catalogItemName is 1, id is 17 and cancel is 18. Adding, removing or moving a column means
      // changing both the column list and every bind index, or values land in the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `accountingObjectControlIndicator` (`catalogItemName`,`code`,`accountingObjectId`,`controlIndicatorId`,`minValue`,`maxValue`,`actualValue`,`normalValue`,`statusId`,`lastCheckDate`,`remainingUntilMaintenance`,`serviceInterval`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Copies one entity into the prepared statement. Each nullable field is checked and bound
      // either as NULL or with the typed bind that matches its Kotlin type. Indexes follow the
      // column list in createQuery, not the order of the entity's constructor.
      protected override fun bind(statement: SQLiteStatement,
          entity: AccountingObjectControlIndicatorDb) {
        // Text fields follow this pattern: a null value becomes SQL NULL, and any other value,
        // including an empty string, is bound as text.
        val _tmpCatalogItemName: String? = entity.catalogItemName
        if (_tmpCatalogItemName == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpCatalogItemName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpAccountingObjectId: String? = entity.accountingObjectId
        if (_tmpAccountingObjectId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAccountingObjectId)
        }
        val _tmpControlIndicatorId: String? = entity.controlIndicatorId
        if (_tmpControlIndicatorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpControlIndicatorId)
        }
        // The four measured values, plus remainingUntilMaintenance and serviceInterval further
        // down, are Double? and go through bindDouble, so they are stored as REAL values, and
        // reads take them back with getDouble.
        val _tmpMinValue: Double? = entity.minValue
        if (_tmpMinValue == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpMinValue)
        }
        val _tmpMaxValue: Double? = entity.maxValue
        if (_tmpMaxValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpMaxValue)
        }
        val _tmpActualValue: Double? = entity.actualValue
        if (_tmpActualValue == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpActualValue)
        }
        val _tmpNormalValue: Double? = entity.normalValue
        if (_tmpNormalValue == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpNormalValue)
        }
        val _tmpStatusId: String? = entity.statusId
        if (_tmpStatusId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpStatusId)
        }
        // lastCheckDate is a String? and is stored as text without any parsing, unlike insertDate
        // and updateDate, which are stored as integers.
        val _tmpLastCheckDate: String? = entity.lastCheckDate
        if (_tmpLastCheckDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLastCheckDate)
        }
        val _tmpRemainingUntilMaintenance: Double? = entity.remainingUntilMaintenance
        if (_tmpRemainingUntilMaintenance == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, _tmpRemainingUntilMaintenance)
        }
        val _tmpServiceInterval: Double? = entity.serviceInterval
        if (_tmpServiceInterval == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpServiceInterval)
        }
        // insertDate and updateDate are Long? and go through bindLong, so they are stored as
        // INTEGER values and read back with getLong.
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
        // id is the only field bound with no null check, because the entity declares it as a
        // non-null String.
        statement.bindText(17, entity.id)
        // The Boolean? cancel flag is stored as an integer: true becomes 1, false becomes 0 and
        // null stays NULL. The list and count queries filter on cancel != 1, so a row saved with
        // true is hidden from them, while false or null rows stay visible.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp.toLong())
        }
      }
    }
  }

  /**
   * Writes the whole list through the shared adapter in a single read-write transaction, the third
   * argument being true. Every element is bound and executed on the same prepared statement. An
   * exception thrown partway escapes the transaction block, so the batch is not committed.
   */
  public override suspend fun insertAll(controlIndicators: List<AccountingObjectControlIndicatorDb>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectControlIndicatorDb.insert(_connection, controlIndicators)
  }

  /**
   * Same path as insertAll for one entity. An existing row with the same key is replaced because
   * the statement uses INSERT OR REPLACE.
   */
  public override suspend fun insert(controlIndicator: AccountingObjectControlIndicatorDb): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingObjectControlIndicatorDb.insert(_connection, controlIndicator)
  }

  /**
   * Looks up one row by id with LIMIT 1 and returns null when nothing matches. Unlike the list and
   * count queries, it does not filter on cancel, so a cancelled row is still returned here.
   */
  public override suspend fun getById(id: String): AccountingObjectControlIndicatorDb? {
    val _sql: String = "SELECT * FROM accountingObjectControlIndicator WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the single id placeholder is index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column indexes are resolved once by name, before stepping. getColumnIndexOrThrow fails
        // at once if the table lacks one of these columns, rather than returning -1 the way the
        // converter at the end of the class allows.
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt,
            "accountingObjectId")
        val _columnIndexOfControlIndicatorId: Int = getColumnIndexOrThrow(_stmt,
            "controlIndicatorId")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
        val _columnIndexOfActualValue: Int = getColumnIndexOrThrow(_stmt, "actualValue")
        val _columnIndexOfNormalValue: Int = getColumnIndexOrThrow(_stmt, "normalValue")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfRemainingUntilMaintenance: Int = getColumnIndexOrThrow(_stmt,
            "remainingUntilMaintenance")
        val _columnIndexOfServiceInterval: Int = getColumnIndexOrThrow(_stmt, "serviceInterval")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _result: AccountingObjectControlIndicatorDb?
        if (_stmt.step()) {
          val _tmpcatalogItemName: String?
          if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
            _tmpcatalogItemName = null
          } else {
            _tmpcatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpcode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpcode = null
          } else {
            _tmpcode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpaccountingObjectId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
            _tmpaccountingObjectId = null
          } else {
            _tmpaccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
          }
          val _tmpcontrolIndicatorId: String?
          if (_stmt.isNull(_columnIndexOfControlIndicatorId)) {
            _tmpcontrolIndicatorId = null
          } else {
            _tmpcontrolIndicatorId = _stmt.getText(_columnIndexOfControlIndicatorId)
          }
          val _tmpminValue: Double?
          if (_stmt.isNull(_columnIndexOfMinValue)) {
            _tmpminValue = null
          } else {
            _tmpminValue = _stmt.getDouble(_columnIndexOfMinValue)
          }
          val _tmpmaxValue: Double?
          if (_stmt.isNull(_columnIndexOfMaxValue)) {
            _tmpmaxValue = null
          } else {
            _tmpmaxValue = _stmt.getDouble(_columnIndexOfMaxValue)
          }
          val _tmpactualValue: Double?
          if (_stmt.isNull(_columnIndexOfActualValue)) {
            _tmpactualValue = null
          } else {
            _tmpactualValue = _stmt.getDouble(_columnIndexOfActualValue)
          }
          val _tmpnormalValue: Double?
          if (_stmt.isNull(_columnIndexOfNormalValue)) {
            _tmpnormalValue = null
          } else {
            _tmpnormalValue = _stmt.getDouble(_columnIndexOfNormalValue)
          }
          val _tmpstatusId: String?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpstatusId = null
          } else {
            _tmpstatusId = _stmt.getText(_columnIndexOfStatusId)
          }
          val _tmplastCheckDate: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmplastCheckDate = null
          } else {
            _tmplastCheckDate = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpremainingUntilMaintenance: Double?
          if (_stmt.isNull(_columnIndexOfRemainingUntilMaintenance)) {
            _tmpremainingUntilMaintenance = null
          } else {
            _tmpremainingUntilMaintenance = _stmt.getDouble(_columnIndexOfRemainingUntilMaintenance)
          }
          val _tmpserviceInterval: Double?
          if (_stmt.isNull(_columnIndexOfServiceInterval)) {
            _tmpserviceInterval = null
          } else {
            _tmpserviceInterval = _stmt.getDouble(_columnIndexOfServiceInterval)
          }
          val _tmpinsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpinsertDate = null
          } else {
            _tmpinsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpupdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpupdateDate = null
          } else {
            _tmpupdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpuserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpuserUpdated = null
          } else {
            _tmpuserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpuserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpuserInserted = null
          } else {
            _tmpuserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          // id is read without an isNull check because the entity field is non-null.
          val _tmpid: String
          _tmpid = _stmt.getText(_columnIndexOfId)
          // cancel is read back as an integer and mapped with it != 0. NULL gives null, 0 gives
          // false, and 1 or any other nonzero value gives true. Since inserts only ever write 0, 1
          // or NULL, this mapping and the cancel != 1 filter agree for rows written by this class.
          val _tmpcancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpcancel = _tmp?.let { it != 0 }
          // The constructor takes its arguments by position in a different order from the columns:
          // id, cancel, insertDate, updateDate, userInserted, userUpdated, then catalogItemName
          // through serviceInterval. Reordering the entity's parameters means updating this call
          // and the matching calls in the other read methods.
          _result = AccountingObjectControlIndicatorDb(_tmpid,_tmpcancel,_tmpinsertDate,_tmpupdateDate,_tmpuserInserted,_tmpuserUpdated,_tmpcatalogItemName,_tmpcode,_tmpaccountingObjectId,_tmpcontrolIndicatorId,_tmpminValue,_tmpmaxValue,_tmpactualValue,_tmpnormalValue,_tmpstatusId,_tmplastCheckDate,_tmpremainingUntilMaintenance,_tmpserviceInterval)
        } else {
          // No matching row yields null rather than an exception.
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the native statement even when a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Lists the active indicators of one accounting object, those whose cancel is NULL or not 1.
   * They are sorted by catalogItemName without regard to ASCII case, and the list is empty when
   * nothing matches.
   */
  public override suspend
      fun getByAccountingObjectId(accountingObjectId: String): List<AccountingObjectControlIndicatorDb> {
    // The SQL keeps rows whose cancel is NULL as well as 0, because a plain cancel != 1 would drop
    // NULL rows: a comparison with NULL is never true in SQLite. In ascending order, rows with a
    // NULL catalogItemName come first.
    val _sql: String =
        """
        |SELECT * FROM accountingObjectControlIndicator
        |            WHERE accountingObjectId = ?
        |                AND (cancel IS NULL OR cancel != 1)
        |            ORDER BY catalogItemName COLLATE NOCASE
        """.trimMargin()
    // Reads run with isReadOnly true and no transaction, so the connection comes from the read
    // side of the database.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountingObjectId)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt,
            "accountingObjectId")
        val _columnIndexOfControlIndicatorId: Int = getColumnIndexOrThrow(_stmt,
            "controlIndicatorId")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
        val _columnIndexOfActualValue: Int = getColumnIndexOrThrow(_stmt, "actualValue")
        val _columnIndexOfNormalValue: Int = getColumnIndexOrThrow(_stmt, "normalValue")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfRemainingUntilMaintenance: Int = getColumnIndexOrThrow(_stmt,
            "remainingUntilMaintenance")
        val _columnIndexOfServiceInterval: Int = getColumnIndexOrThrow(_stmt, "serviceInterval")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        // Starts empty, so a query with no matches returns an empty list rather than null.
        val _result: MutableList<AccountingObjectControlIndicatorDb> = mutableListOf()
        // Each step moves to the next row; rows are added in the order the SQL returns them.
        while (_stmt.step()) {
          val _item: AccountingObjectControlIndicatorDb
          val _tmpcatalogItemName: String?
          if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
            _tmpcatalogItemName = null
          } else {
            _tmpcatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpcode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpcode = null
          } else {
            _tmpcode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpaccountingObjectId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
            _tmpaccountingObjectId = null
          } else {
            _tmpaccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
          }
          val _tmpcontrolIndicatorId: String?
          if (_stmt.isNull(_columnIndexOfControlIndicatorId)) {
            _tmpcontrolIndicatorId = null
          } else {
            _tmpcontrolIndicatorId = _stmt.getText(_columnIndexOfControlIndicatorId)
          }
          val _tmpminValue: Double?
          if (_stmt.isNull(_columnIndexOfMinValue)) {
            _tmpminValue = null
          } else {
            _tmpminValue = _stmt.getDouble(_columnIndexOfMinValue)
          }
          val _tmpmaxValue: Double?
          if (_stmt.isNull(_columnIndexOfMaxValue)) {
            _tmpmaxValue = null
          } else {
            _tmpmaxValue = _stmt.getDouble(_columnIndexOfMaxValue)
          }
          val _tmpactualValue: Double?
          if (_stmt.isNull(_columnIndexOfActualValue)) {
            _tmpactualValue = null
          } else {
            _tmpactualValue = _stmt.getDouble(_columnIndexOfActualValue)
          }
          val _tmpnormalValue: Double?
          if (_stmt.isNull(_columnIndexOfNormalValue)) {
            _tmpnormalValue = null
          } else {
            _tmpnormalValue = _stmt.getDouble(_columnIndexOfNormalValue)
          }
          val _tmpstatusId: String?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpstatusId = null
          } else {
            _tmpstatusId = _stmt.getText(_columnIndexOfStatusId)
          }
          val _tmplastCheckDate: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmplastCheckDate = null
          } else {
            _tmplastCheckDate = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpremainingUntilMaintenance: Double?
          if (_stmt.isNull(_columnIndexOfRemainingUntilMaintenance)) {
            _tmpremainingUntilMaintenance = null
          } else {
            _tmpremainingUntilMaintenance = _stmt.getDouble(_columnIndexOfRemainingUntilMaintenance)
          }
          val _tmpserviceInterval: Double?
          if (_stmt.isNull(_columnIndexOfServiceInterval)) {
            _tmpserviceInterval = null
          } else {
            _tmpserviceInterval = _stmt.getDouble(_columnIndexOfServiceInterval)
          }
          val _tmpinsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpinsertDate = null
          } else {
            _tmpinsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpupdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpupdateDate = null
          } else {
            _tmpupdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpuserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpuserUpdated = null
          } else {
            _tmpuserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpuserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpuserInserted = null
          } else {
            _tmpuserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpid: String
          _tmpid = _stmt.getText(_columnIndexOfId)
          val _tmpcancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpcancel = _tmp?.let { it != 0 }
          _item = AccountingObjectControlIndicatorDb(_tmpid,_tmpcancel,_tmpinsertDate,_tmpupdateDate,_tmpuserInserted,_tmpuserUpdated,_tmpcatalogItemName,_tmpcode,_tmpaccountingObjectId,_tmpcontrolIndicatorId,_tmpminValue,_tmpmaxValue,_tmpactualValue,_tmpnormalValue,_tmpstatusId,_tmplastCheckDate,_tmpremainingUntilMaintenance,_tmpserviceInterval)
          // Rows are appended one by one, so the list keeps the case-insensitive name order of the
          // query.
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of the accounting object's active indicators whose linked controlIndicator
   * has the given type id. For example, limit 20 with offset 40 returns rows 41 to 60 of the
   * sorted result. The count query below gives the total for the same filter.
   */
  public override suspend
      fun getByAccountingObjectIdAndType(
    accountingObjectId: String,
    controlIndicatorType: String,
    limit: Long,
    offset: Long,
  ): List<AccountingObjectControlIndicatorDb> {
    // Only this table's columns are selected. This keeps the join from adding a second id column,
    // so the name lookups below each find one column. The inner join drops indicators whose
    // controlIndicatorId has no matching controlIndicator row, including those where it is NULL.
    // Sorting by id after the name gives rows with equal names a fixed order, so pages do not
    // overlap or skip rows.
    val _sql: String =
        """
        |SELECT accountingObjectControlIndicator.* FROM accountingObjectControlIndicator
        |            INNER JOIN controlIndicator
        |                ON controlIndicator.id = accountingObjectControlIndicator.controlIndicatorId
        |            WHERE accountingObjectControlIndicator.accountingObjectId = ?
        |                AND controlIndicator.controlIndicatorTypeId = ?
        |                AND (accountingObjectControlIndicator.cancel IS NULL
        |                    OR accountingObjectControlIndicator.cancel != 1)
        |            ORDER BY accountingObjectControlIndicator.catalogItemName COLLATE NOCASE,
        |                accountingObjectControlIndicator.id
        |            LIMIT ? OFFSET ?
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind order must follow the placeholders in the SQL: 1 is the accounting object id, 2 the
        // type id, 3 the limit and 4 the offset.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountingObjectId)
        _argIndex = 2
        _stmt.bindText(_argIndex, controlIndicatorType)
        _argIndex = 3
        // limit and offset are bound as integers. In SQLite a negative LIMIT means no upper bound,
        // so passing -1 with offset 0 returns every matching row.
        _stmt.bindLong(_argIndex, limit)
        _argIndex = 4
        _stmt.bindLong(_argIndex, offset)
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfAccountingObjectId: Int = getColumnIndexOrThrow(_stmt,
            "accountingObjectId")
        val _columnIndexOfControlIndicatorId: Int = getColumnIndexOrThrow(_stmt,
            "controlIndicatorId")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
        val _columnIndexOfActualValue: Int = getColumnIndexOrThrow(_stmt, "actualValue")
        val _columnIndexOfNormalValue: Int = getColumnIndexOrThrow(_stmt, "normalValue")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "statusId")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfRemainingUntilMaintenance: Int = getColumnIndexOrThrow(_stmt,
            "remainingUntilMaintenance")
        val _columnIndexOfServiceInterval: Int = getColumnIndexOrThrow(_stmt, "serviceInterval")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        // An empty list is returned when the offset is past the last matching row.
        val _result: MutableList<AccountingObjectControlIndicatorDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectControlIndicatorDb
          val _tmpcatalogItemName: String?
          if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
            _tmpcatalogItemName = null
          } else {
            _tmpcatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
          }
          val _tmpcode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpcode = null
          } else {
            _tmpcode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpaccountingObjectId: String?
          if (_stmt.isNull(_columnIndexOfAccountingObjectId)) {
            _tmpaccountingObjectId = null
          } else {
            _tmpaccountingObjectId = _stmt.getText(_columnIndexOfAccountingObjectId)
          }
          val _tmpcontrolIndicatorId: String?
          if (_stmt.isNull(_columnIndexOfControlIndicatorId)) {
            _tmpcontrolIndicatorId = null
          } else {
            _tmpcontrolIndicatorId = _stmt.getText(_columnIndexOfControlIndicatorId)
          }
          val _tmpminValue: Double?
          if (_stmt.isNull(_columnIndexOfMinValue)) {
            _tmpminValue = null
          } else {
            _tmpminValue = _stmt.getDouble(_columnIndexOfMinValue)
          }
          val _tmpmaxValue: Double?
          if (_stmt.isNull(_columnIndexOfMaxValue)) {
            _tmpmaxValue = null
          } else {
            _tmpmaxValue = _stmt.getDouble(_columnIndexOfMaxValue)
          }
          val _tmpactualValue: Double?
          if (_stmt.isNull(_columnIndexOfActualValue)) {
            _tmpactualValue = null
          } else {
            _tmpactualValue = _stmt.getDouble(_columnIndexOfActualValue)
          }
          val _tmpnormalValue: Double?
          if (_stmt.isNull(_columnIndexOfNormalValue)) {
            _tmpnormalValue = null
          } else {
            _tmpnormalValue = _stmt.getDouble(_columnIndexOfNormalValue)
          }
          val _tmpstatusId: String?
          if (_stmt.isNull(_columnIndexOfStatusId)) {
            _tmpstatusId = null
          } else {
            _tmpstatusId = _stmt.getText(_columnIndexOfStatusId)
          }
          val _tmplastCheckDate: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmplastCheckDate = null
          } else {
            _tmplastCheckDate = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpremainingUntilMaintenance: Double?
          if (_stmt.isNull(_columnIndexOfRemainingUntilMaintenance)) {
            _tmpremainingUntilMaintenance = null
          } else {
            _tmpremainingUntilMaintenance = _stmt.getDouble(_columnIndexOfRemainingUntilMaintenance)
          }
          val _tmpserviceInterval: Double?
          if (_stmt.isNull(_columnIndexOfServiceInterval)) {
            _tmpserviceInterval = null
          } else {
            _tmpserviceInterval = _stmt.getDouble(_columnIndexOfServiceInterval)
          }
          val _tmpinsertDate: Long?
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpinsertDate = null
          } else {
            _tmpinsertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpupdateDate: Long?
          if (_stmt.isNull(_columnIndexOfUpdateDate)) {
            _tmpupdateDate = null
          } else {
            _tmpupdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          }
          val _tmpuserUpdated: String?
          if (_stmt.isNull(_columnIndexOfUserUpdated)) {
            _tmpuserUpdated = null
          } else {
            _tmpuserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
          }
          val _tmpuserInserted: String?
          if (_stmt.isNull(_columnIndexOfUserInserted)) {
            _tmpuserInserted = null
          } else {
            _tmpuserInserted = _stmt.getText(_columnIndexOfUserInserted)
          }
          val _tmpid: String
          _tmpid = _stmt.getText(_columnIndexOfId)
          val _tmpcancel: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpcancel = _tmp?.let { it != 0 }
          _item = AccountingObjectControlIndicatorDb(_tmpid,_tmpcancel,_tmpinsertDate,_tmpupdateDate,_tmpuserInserted,_tmpuserUpdated,_tmpcatalogItemName,_tmpcode,_tmpaccountingObjectId,_tmpcontrolIndicatorId,_tmpminValue,_tmpmaxValue,_tmpactualValue,_tmpnormalValue,_tmpstatusId,_tmplastCheckDate,_tmpremainingUntilMaintenance,_tmpserviceInterval)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows that the paged query would return without LIMIT and OFFSET, using the same
   * join and the same cancel filter. For example, a count of 45 with pages of 20 gives three
   * pages, the last holding 5 rows.
   */
  public override suspend
      fun getCountByAccountingObjectIdAndType(accountingObjectId: String,
      controlIndicatorType: String): Long {
    // Keep the join and WHERE clause here identical to the ones in getByAccountingObjectIdAndType.
    // If they differ, the total no longer matches the pages.
    val _sql: String =
        """
        |SELECT COUNT(*) FROM accountingObjectControlIndicator
        |            INNER JOIN controlIndicator
        |                ON controlIndicator.id = accountingObjectControlIndicator.controlIndicatorId
        |            WHERE accountingObjectControlIndicator.accountingObjectId = ?
        |                AND controlIndicator.controlIndicatorTypeId = ?
        |                AND (accountingObjectControlIndicator.cancel IS NULL
        |                    OR accountingObjectControlIndicator.cancel != 1)
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Only two placeholders exist here, so binding stops at index 2.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountingObjectId)
        _argIndex = 2
        _stmt.bindText(_argIndex, controlIndicatorType)
        val _result: Long
        // COUNT(*) without GROUP BY always produces one row. The 0L branch covers the case where
        // no row comes back at all.
        if (_stmt.step()) {
          val _tmp: Long
          // The result has a single column, read by position 0 rather than by name.
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a query built by the caller, such as a filtered or sorted search, and maps each row into
   * an entity. The query is run read-only, like the other reads.
   */
  public override suspend
      fun getAll(query: SupportSQLiteQuery): List<AccountingObjectControlIndicatorDb> {
    // The caller's SupportSQLiteQuery is copied into a RoomRawQuery, which carries the SQL text
    // and a function that applies its bound arguments.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's arguments to the prepared statement before the first step. Without
        // this, every placeholder would stay unbound.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AccountingObjectControlIndicatorDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: AccountingObjectControlIndicatorDb
          // Each row goes through the tolerant converter, so a query that selects only some
          // columns still maps. Columns it leaves out come back as null, but it must still select
          // id.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectControlIndicatorDb(_stmt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-supplied query and returns the integer in the first column of its first row, for
   * example the result of SELECT COUNT(*) with the caller's filter. A query that returns no rows
   * gives 0.
   */
  public override suspend fun getCount(query: SupportSQLiteQuery): Long {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments are bound first, as in getAll.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds one entity from the current row of a statement whose columns are not known in advance.
   * getColumnIndex returns -1 for an absent column, so each field checks for -1 before reading.
   * For example, a row from SELECT id, code gives an entity with id and code set and every other
   * field null. The indexes are looked up again for every row it is called on.
   */
  private
      fun __entityStatementConverter_comExampleUnionSyncImplEntityAccountingObjectControlIndicatorDb(statement: SQLiteStatement):
      AccountingObjectControlIndicatorDb {
    val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
    val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
    val _columnIndexOfAccountingObjectId: Int = getColumnIndex(statement, "accountingObjectId")
    val _columnIndexOfControlIndicatorId: Int = getColumnIndex(statement, "controlIndicatorId")
    val _columnIndexOfMinValue: Int = getColumnIndex(statement, "minValue")
    val _columnIndexOfMaxValue: Int = getColumnIndex(statement, "maxValue")
    val _columnIndexOfActualValue: Int = getColumnIndex(statement, "actualValue")
    val _columnIndexOfNormalValue: Int = getColumnIndex(statement, "normalValue")
    val _columnIndexOfStatusId: Int = getColumnIndex(statement, "statusId")
    val _columnIndexOfLastCheckDate: Int = getColumnIndex(statement, "lastCheckDate")
    val _columnIndexOfRemainingUntilMaintenance: Int = getColumnIndex(statement,
        "remainingUntilMaintenance")
    val _columnIndexOfServiceInterval: Int = getColumnIndex(statement, "serviceInterval")
    val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
    val _result: AccountingObjectControlIndicatorDb
    val _tmpcatalogItemName: String?
    if (_columnIndexOfCatalogItemName == -1) {
      _tmpcatalogItemName = null
    } else {
      if (statement.isNull(_columnIndexOfCatalogItemName)) {
        _tmpcatalogItemName = null
      } else {
        _tmpcatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
      }
    }
    val _tmpcode: String?
    if (_columnIndexOfCode == -1) {
      _tmpcode = null
    } else {
      if (statement.isNull(_columnIndexOfCode)) {
        _tmpcode = null
      } else {
        _tmpcode = statement.getText(_columnIndexOfCode)
      }
    }
    val _tmpaccountingObjectId: String?
    if (_columnIndexOfAccountingObjectId == -1) {
      _tmpaccountingObjectId = null
    } else {
      if (statement.isNull(_columnIndexOfAccountingObjectId)) {
        _tmpaccountingObjectId = null
      } else {
        _tmpaccountingObjectId = statement.getText(_columnIndexOfAccountingObjectId)
      }
    }
    val _tmpcontrolIndicatorId: String?
    if (_columnIndexOfControlIndicatorId == -1) {
      _tmpcontrolIndicatorId = null
    } else {
      if (statement.isNull(_columnIndexOfControlIndicatorId)) {
        _tmpcontrolIndicatorId = null
      } else {
        _tmpcontrolIndicatorId = statement.getText(_columnIndexOfControlIndicatorId)
      }
    }
    val _tmpminValue: Double?
    if (_columnIndexOfMinValue == -1) {
      _tmpminValue = null
    } else {
      if (statement.isNull(_columnIndexOfMinValue)) {
        _tmpminValue = null
      } else {
        _tmpminValue = statement.getDouble(_columnIndexOfMinValue)
      }
    }
    val _tmpmaxValue: Double?
    if (_columnIndexOfMaxValue == -1) {
      _tmpmaxValue = null
    } else {
      if (statement.isNull(_columnIndexOfMaxValue)) {
        _tmpmaxValue = null
      } else {
        _tmpmaxValue = statement.getDouble(_columnIndexOfMaxValue)
      }
    }
    val _tmpactualValue: Double?
    if (_columnIndexOfActualValue == -1) {
      _tmpactualValue = null
    } else {
      if (statement.isNull(_columnIndexOfActualValue)) {
        _tmpactualValue = null
      } else {
        _tmpactualValue = statement.getDouble(_columnIndexOfActualValue)
      }
    }
    val _tmpnormalValue: Double?
    if (_columnIndexOfNormalValue == -1) {
      _tmpnormalValue = null
    } else {
      if (statement.isNull(_columnIndexOfNormalValue)) {
        _tmpnormalValue = null
      } else {
        _tmpnormalValue = statement.getDouble(_columnIndexOfNormalValue)
      }
    }
    val _tmpstatusId: String?
    if (_columnIndexOfStatusId == -1) {
      _tmpstatusId = null
    } else {
      if (statement.isNull(_columnIndexOfStatusId)) {
        _tmpstatusId = null
      } else {
        _tmpstatusId = statement.getText(_columnIndexOfStatusId)
      }
    }
    val _tmplastCheckDate: String?
    if (_columnIndexOfLastCheckDate == -1) {
      _tmplastCheckDate = null
    } else {
      if (statement.isNull(_columnIndexOfLastCheckDate)) {
        _tmplastCheckDate = null
      } else {
        _tmplastCheckDate = statement.getText(_columnIndexOfLastCheckDate)
      }
    }
    val _tmpremainingUntilMaintenance: Double?
    if (_columnIndexOfRemainingUntilMaintenance == -1) {
      _tmpremainingUntilMaintenance = null
    } else {
      if (statement.isNull(_columnIndexOfRemainingUntilMaintenance)) {
        _tmpremainingUntilMaintenance = null
      } else {
        _tmpremainingUntilMaintenance = statement.getDouble(_columnIndexOfRemainingUntilMaintenance)
      }
    }
    val _tmpserviceInterval: Double?
    if (_columnIndexOfServiceInterval == -1) {
      _tmpserviceInterval = null
    } else {
      if (statement.isNull(_columnIndexOfServiceInterval)) {
        _tmpserviceInterval = null
      } else {
        _tmpserviceInterval = statement.getDouble(_columnIndexOfServiceInterval)
      }
    }
    val _tmpinsertDate: Long?
    if (_columnIndexOfInsertDate == -1) {
      _tmpinsertDate = null
    } else {
      if (statement.isNull(_columnIndexOfInsertDate)) {
        _tmpinsertDate = null
      } else {
        _tmpinsertDate = statement.getLong(_columnIndexOfInsertDate)
      }
    }
    val _tmpupdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpupdateDate = null
    } else {
      if (statement.isNull(_columnIndexOfUpdateDate)) {
        _tmpupdateDate = null
      } else {
        _tmpupdateDate = statement.getLong(_columnIndexOfUpdateDate)
      }
    }
    val _tmpuserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpuserUpdated = null
    } else {
      if (statement.isNull(_columnIndexOfUserUpdated)) {
        _tmpuserUpdated = null
      } else {
        _tmpuserUpdated = statement.getText(_columnIndexOfUserUpdated)
      }
    }
    val _tmpuserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpuserInserted = null
    } else {
      if (statement.isNull(_columnIndexOfUserInserted)) {
        _tmpuserInserted = null
      } else {
        _tmpuserInserted = statement.getText(_columnIndexOfUserInserted)
      }
    }
    val _tmpid: String
    // id is the one required column. If the query does not select it, error throws an
    // IllegalStateException and the whole getAll call fails.
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpid = statement.getText(_columnIndexOfId)
    }
    val _tmpcancel: Boolean?
    if (_columnIndexOfCancel == -1) {
      _tmpcancel = null
    } else {
      // The same integer mapping as the typed reads applies: NULL gives null, 0 gives false and
      // any nonzero value gives true.
      val _tmp: Int?
      if (statement.isNull(_columnIndexOfCancel)) {
        _tmp = null
      } else {
        _tmp = statement.getLong(_columnIndexOfCancel).toInt()
      }
      _tmpcancel = _tmp?.let { it != 0 }
    }
    // The same positional constructor order as in the typed reads, starting with id and cancel.
    _result = AccountingObjectControlIndicatorDb(_tmpid,_tmpcancel,_tmpinsertDate,_tmpupdateDate,_tmpuserInserted,_tmpuserUpdated,_tmpcatalogItemName,_tmpcode,_tmpaccountingObjectId,_tmpcontrolIndicatorId,_tmpminValue,_tmpmaxValue,_tmpactualValue,_tmpnormalValue,_tmpstatusId,_tmplastCheckDate,_tmpremainingUntilMaintenance,_tmpserviceInterval)
    return _result
  }

  /**
   * Reports the type converters this DAO relies on. Every field is bound and read with the
   * built-in text, real and integer calls, and cancel is converted inline, so the list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
