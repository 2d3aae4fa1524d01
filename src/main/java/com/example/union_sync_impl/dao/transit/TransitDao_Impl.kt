/*
 * Serves every TransitDao call on a connection lent by Room. Suspend methods use
 * performSuspending; the raw-query methods either block through performBlocking or return a Flow
 * from createFlow. Writes run in a transaction. Transit rows are mapped by column name through the
 * __text, __long and __boolean helpers, which turn a missing column or NULL into null, so a query
 * may select any subset of columns that includes id. Full reads collect the transit rows first and
 * then attach related rows through __fullTransit and __fetchRelationship.
 */
package com.example.union_sync_impl.dao.transit

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BalanceUnitDb
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.FullTransit
import com.example.union_sync_impl.entity.PlantDb
import com.example.union_sync_impl.entity.VehicleDb
import com.example.union_sync_impl.entity.transit.TransitDb
import com.example.union_sync_impl.entity.transit.TransitTypeDb
import com.example.union_sync_impl.entity.transit.UpdateTransitDestination

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements TransitDao over the transit table. Writes go through the transit adapters beside it.
 * A FullTransit is the transit row with the employees, balance units, plants and vehicle that its
 * ids name, each read from its own table on the same connection.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class TransitDao_Impl(
  __db: RoomDatabase,
) : TransitDao {
  /**
   * The Room database whose connections every method borrows.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfTransitDb: EntityInsertAdapter<TransitDb>

  private val __updateAdapterOfTransitDb: EntityDeleteOrUpdateAdapter<TransitDb>

  /**
   * Update adapter for UpdateTransitDestination values; only updateDestination uses it.
   */
  private val __updateAdapterOfUpdateTransitDestinationAsTransitDb:
      EntityDeleteOrUpdateAdapter<UpdateTransitDestination>
  init {
    this.__db = __db
    // The adapters are created once and reused for every write.
    this.__insertAdapterOfTransitDb = TransitInsertAdapter()
    this.__updateAdapterOfTransitDb = TransitUpdateAdapter()
    this.__updateAdapterOfUpdateTransitDestinationAsTransitDb = TransitDestinationUpdateAdapter()
  }

  public override suspend fun insert(transitDb: TransitDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfTransitDb.insert(_connection, transitDb)
  }

  /**
   * handle applies the update adapter to this row inside the write transaction.
   */
  public override suspend fun update(transitDb: TransitDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfTransitDb.handle(_connection, transitDb)
  }

  public override suspend fun updateDestination(updateTransitDestination: UpdateTransitDestination):
      Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUpdateTransitDestinationAsTransitDb.handle(_connection, updateTransitDestination)
  }

  /**
   * The whole list is written in one transaction; an exception rolls every row back.
   */
  public override suspend fun insertAll(transits: List<TransitDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTransitDb.insert(_connection, transits)
  }

  public override suspend fun updateTransitStatusToForExecution(
    id: String,
    transitStatus: String,
    updateDate: Long,
  ) {
    val _sql: String =
        "UPDATE transit SET transitStatus = ?, updateDate = ?, transitStatusId = ? WHERE id = ?"
    // A single-row update run as a write transaction; an id that matches nothing changes nothing.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, transitStatus)
        _stmt.bindLong(2, updateDate)
        _stmt.bindText(3, transitStatus)
        _stmt.bindText(4, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTransitById(id: String): FullTransit? {
    val _sql: String = "SELECT * FROM transit WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        // Only the first row is used, and its relations are fetched on the same connection before
        // the statement closes.
        if (_stmt.step()) __fullTransit(_connection, __entityStatementConverter_comExampleUnionSyncImplEntityTransitTransitDb(_stmt)) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTransitByLastSyncTime(
    lastSyncTime: Long,
    limit: Long,
    offset: Long,
  ): List<TransitDb> {
    // The bound is inclusive, so a row updated exactly at lastSyncTime is returned again, and a
    // NULL updateDate never matches. Rows come newest inserted first; limit 50 with offset 100
    // returns the 101st to 150th rows.
    val _sql: String =
        "SELECT * FROM transit WHERE updateDate >= ? ORDER BY insertDate DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, lastSyncTime)
        _stmt.bindLong(2, limit)
        _stmt.bindLong(3, offset)
        val _result: MutableList<TransitDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleUnionSyncImplEntityTransitTransitDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTransitIdsByStatus(): List<String> {
    val _sql: String = "SELECT id FROM transit"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // Column 0 is id, the only column selected.
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With an empty list, no id matches the empty IN(), so nothing is deleted.
   */
  public override suspend fun clearByIds(documentIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM transit WHERE id IN(")
    // One placeholder per id: three ids give IN(?,?,?), bound at positions 1 to 3 below.
    appendPlaceholders(_stringBuilder, documentIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in documentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTransitStatuses(): List<TransitTypeDb> =
      __getTransitTypeDbs("SELECT * FROM transit_status")

  public override suspend fun getTransitTypes(): List<TransitTypeDb> =
      __getTransitTypeDbs("SELECT * FROM transit_type")

  /**
   * Shared reader for the two lookup tables, both mapped to TransitTypeDb; a NULL name reads as
   * null.
   */
  private suspend fun __getTransitTypeDbs(_sql: String): List<TransitTypeDb> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
      val _result: MutableList<TransitTypeDb> = mutableListOf()
      while (_stmt.step()) {
        _result.add(TransitTypeDb(_stmt.getText(_columnIndexOfId),
            if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Observes a caller-built query over transit. Emits again after a write to transit or to one of
   * the tables its related rows come from.
   */
  public override fun getAll(query: SupportSQLiteQuery): Flow<List<FullTransit>> {
    // The caller's SQL and arguments are copied once, so every re-run of the flow uses the same
    // query.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    // These are the tables the flow watches. They must cover every table __fullTransit reads, or
    // changes there would not trigger a new emission.
    return createFlow(__db, true, arrayOf("employees", "balance_units", "plant", "vehicle",
        "transit")) { _connection ->
      __getAllFullTransits(_connection, _internalQuery)
    }
  }

  public override fun getAllTransits(query: SupportSQLiteQuery): List<FullTransit> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    // Blocks the calling thread. The read runs in a transaction, so the transit rows and their
    // related rows come from one consistent state of the database.
    return performBlocking(__db, true, true) { _connection ->
      __getAllFullTransits(_connection, _internalQuery)
    }
  }

  private fun __getAllFullTransits(_connection: SQLiteConnection, _internalQuery: RoomRawQuery):
      List<FullTransit> {
    val _stmt: SQLiteStatement = _connection.prepare(_internalQuery.sql)
    try {
      // Arguments are bound before the first step.
      _internalQuery.getBindingFunction().invoke(_stmt)
      val _transits: MutableList<TransitDb> = mutableListOf()
      while (_stmt.step()) {
        _transits.add(__entityStatementConverter_comExampleUnionSyncImplEntityTransitTransitDb(_stmt))
      }
      // Related rows are fetched only after every transit row has been read, with one lookup per
      // non-null id.
      return _transits.map { __fullTransit(_connection, it) }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The query must return the count in its first column; no row counts as 0.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    // Read-only and outside a transaction, blocking the caller.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_internalQuery.sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every transit row and leaves the related tables as they are.
   */
  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM transit"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both molId and receivingId resolve in employees. The from and to ids of balance units and
   * plants each get their own lookup, so up to seven queries run per transit.
   */
  private fun __fullTransit(_connection: SQLiteConnection, transit: TransitDb): FullTransit =
      FullTransit(
        transitDb = transit,
        molDb = __fetchRelationship(_connection, "employees", transit.molId, ::__employeeDb),
        receivingDb = __fetchRelationship(_connection, "employees", transit.receivingId, ::__employeeDb),
        balanceUnitFromDb = __fetchRelationship(_connection, "balance_units", transit.balanceUnitFromId, ::__balanceUnitDb),
        balanceUnitToDb = __fetchRelationship(_connection, "balance_units", transit.balanceUnitToId, ::__balanceUnitDb),
        plantFromDb = __fetchRelationship(_connection, "plant", transit.plantFromId, ::__plantDb),
        plantToDb = __fetchRelationship(_connection, "plant", transit.plantToId, ::__plantDb),
        vehicleDb = __fetchRelationship(_connection, "vehicle", transit.vehicleId, ::__vehicleDb),
      )

  /**
   * The row of the table whose id is the given one; null when the id is null or no row has it.
   */
  private fun <T> __fetchRelationship(
    _connection: SQLiteConnection,
    table: String,
    id: String?,
    convert: (SQLiteStatement) -> T,
  ): T? {
    // A null id costs no query.
    if (id == null) return null
    // The table name is written into the SQL in backticks and only the id is bound; __fullTransit
    // passes fixed table names.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `$table` WHERE `id` = ?")
    try {
      _stmt.bindText(1, id)
      // convert reads the current row before the finally block closes the statement.
      return if (_stmt.step()) convert(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * getColumnIndex gives -1 for a column the query did not select; that case and SQL NULL both
   * read as null.
   */
  private fun SQLiteStatement.__text(name: String): String? =
      getColumnIndex(this, name).let { if (it == -1 || isNull(it)) null else getText(it) }

  private fun SQLiteStatement.__long(name: String): Long? =
      getColumnIndex(this, name).let { if (it == -1 || isNull(it)) null else getLong(it) }

  /**
   * Nonzero is true and 0 is false; NULL or a missing column stays null.
   */
  private fun SQLiteStatement.__boolean(name: String): Boolean? = __long(name)?.let { it.toInt() != 0 }

  /**
   * Every field except id tolerates a missing column. id uses !!, so a query without a non-null id
   * column throws NullPointerException.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityTransitTransitDb(
      _stmt: SQLiteStatement): TransitDb = with(_stmt) {
    TransitDb(
      molId = __text("molId"),
      receivingId = __text("receivingId"),
      vehicleId = __text("vehicleId"),
      locationFromId = __text("locationFromId"),
      locationToId = __text("locationToId"),
      creationDate = __long("creationDate"),
      completionDate = __long("completionDate"),
      transitType = __text("transitType"),
      transitStatus = __text("transitStatus"),
      transitStatusId = __text("transitStatusId"),
      code = __text("code"),
      structuralFromId = __text("structuralFromId"),
      structuralToId = __text("structuralToId"),
      transitLocationId = __text("transitLocationId"),
      balanceUnitFromId = __text("balanceUnitFromId"),
      balanceUnitToId = __text("balanceUnitToId"),
      plantFromId = __text("plantFromId"),
      plantToId = __text("plantToId"),
      isPrimaryTransit = __boolean("isPrimaryTransit"),
      destination = __boolean("destination"),
      sendingCode = __text("sendingCode"),
      completed = __boolean("completed"),
      insertDate = __long("insertDate"),
      updateDate = __long("updateDate"),
      userUpdated = __text("userUpdated"),
      userInserted = __text("userInserted"),
      id = __text("id")!!,
      cancel = __boolean("cancel"),
    )
  }

  private fun __employeeDb(_stmt: SQLiteStatement): EmployeeDb = with(_stmt) {
    // catalogItemName falls back to an empty string when it is NULL or not selected, while id must
    // be present.
    EmployeeDb(__text("id")!!, __boolean("cancel"), __text("catalogItemName").orEmpty(),
        __text("firstname"), __text("lastname"), __text("patronymic"), __text("structuralId"),
        __text("number"), __text("nfc"), __text("statusId"), __text("post"), __long("insertDate"),
        __long("updateDate"), __text("userUpdated"), __text("userInserted"))
  }

  private fun __balanceUnitDb(_stmt: SQLiteStatement): BalanceUnitDb = with(_stmt) {
    // Same pattern: id is required, catalogItemName defaults to empty, and the other fields may be
    // null.
    BalanceUnitDb(__text("id")!!, __boolean("cancel"), __long("insertDate"), __long("updateDate"),
        __text("userInserted"), __text("userUpdated"), __text("catalogItemName").orEmpty(),
        __text("name"), __text("code"))
  }

  private fun __plantDb(_stmt: SQLiteStatement): PlantDb = with(_stmt) {
    // Here name also defaults to an empty string, unlike in __balanceUnitDb.
    PlantDb(__text("id")!!, __boolean("cancel"), __long("insertDate"), __long("updateDate"),
        __text("userInserted"), __text("userUpdated"), __text("catalogItemName").orEmpty(),
        __text("name").orEmpty(), __text("code"))
  }

  private fun __vehicleDb(_stmt: SQLiteStatement): VehicleDb = with(_stmt) {
    // Works like __plantDb, plus the nullable vehicleBrand and vehicleNumber.
    VehicleDb(__text("id")!!, __boolean("cancel"), __long("insertDate"), __long("updateDate"),
        __text("userInserted"), __text("userUpdated"), __text("catalogItemName").orEmpty(),
        __text("name").orEmpty(), __text("code"), __text("vehicleBrand"), __text("vehicleNumber"))
  }

  public companion object {
    /**
     * No type converters are listed for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
