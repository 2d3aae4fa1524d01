/*
 * Stores and reads DocumentSystemSettingsDb rows in the document_system_settings table through
 * Room. The constructor builds one insert adapter, and its SQL text and bind order fix which
 * column goes with which parameter. insertAll hands the whole list to that adapter inside a write
 * transaction. getByDocumentType prepares its own read-only statement, maps the first matching row
 * back by column name and closes the statement. Each boolean field is written as the integer 1 or
 * 0 and read back as true for any nonzero value, so both paths must agree on the same nineteen
 * columns.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.DocumentSystemSettingsDb
import kotlin.reflect.KClass

/**
 * Implements DocumentSystemSettingsDao on top of the given RoomDatabase; each method borrows a
 * connection from that database for one call rather than holding one in this class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class DocumentSystemSettingsDao_Impl(
  __db: RoomDatabase,
) : DocumentSystemSettingsDao {
  /**
   * Database whose connections both DAO methods borrow for the length of a single call.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insertAll call, so every insert runs the same fixed
   * SQL string.
   */
  private val __insertAdapterOfDocumentSystemSettingsDb: EntityInsertAdapter<DocumentSystemSettingsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfDocumentSystemSettingsDb = object : EntityInsertAdapter<DocumentSystemSettingsDb>() {
      // INSERT OR REPLACE deletes a row that clashes on a unique or primary key and writes the new
      // one in its place instead of failing, so inserting the same settings again overwrites them.
      // The order of the column list here defines the parameter positions used in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `document_system_settings` (`id`,`cancel`,`documentTypeId`,`isMolRequired`,`isMolReceivingRequired`,`isExploitingRequired`,`isStructuralUnitFromRequired`,`isStructuralUnitToRequired`,`isBalanceUnitFromRequired`,`isBalanceUnitToRequired`,`isLocationFromRequired`,`isLocationToRequired`,`isdPlantFromRequired`,`isdPlantToRequired`,`isStoreFromRequired`,`isStoreToRequired`,`isProjectRequired`,`isCounterpartyRequired`,`isPlannedReturnDateRequired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the nineteen placeholders. Indexes are 1-based and must follow the column order in
      // createQuery, so adding a column means shifting both lists together.
      protected override fun bind(statement: SQLiteStatement, entity: DocumentSystemSettingsDb) {
        statement.bindText(1, entity.id)
        // SQLite has no boolean type, so each flag becomes 1 for true and 0 for false. For
        // example, cancel = true binds the long 1 at position 2.
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.documentTypeId)
        val _tmp_1: Int = if (entity.isMolRequired) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isMolReceivingRequired) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isExploitingRequired) 1 else 0
        statement.bindLong(6, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isStructuralUnitFromRequired) 1 else 0
        statement.bindLong(7, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isStructuralUnitToRequired) 1 else 0
        statement.bindLong(8, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isBalanceUnitFromRequired) 1 else 0
        statement.bindLong(9, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.isBalanceUnitToRequired) 1 else 0
        statement.bindLong(10, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.isLocationFromRequired) 1 else 0
        statement.bindLong(11, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.isLocationToRequired) 1 else 0
        statement.bindLong(12, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.isdPlantFromRequired) 1 else 0
        statement.bindLong(13, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.isdPlantToRequired) 1 else 0
        statement.bindLong(14, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.isStoreFromRequired) 1 else 0
        statement.bindLong(15, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.isStoreToRequired) 1 else 0
        statement.bindLong(16, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.isProjectRequired) 1 else 0
        statement.bindLong(17, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.isCounterpartyRequired) 1 else 0
        statement.bindLong(18, _tmp_15.toLong())
        val _tmp_16: Int = if (entity.isPlannedReturnDateRequired) 1 else 0
        statement.bindLong(19, _tmp_16.toLong())
      }
    }
  }

  /**
   * Runs with read-only set to false and inside a transaction, so a failure on any element rolls
   * back the whole batch instead of leaving part of the list written. An empty list writes
   * nothing.
   */
  public override suspend fun insertAll(inventorySystemSettings: List<DocumentSystemSettingsDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDocumentSystemSettingsDb.insert(_connection, inventorySystemSettings)
  }

  public override suspend fun getByDocumentType(documentType: String): DocumentSystemSettingsDb? {
    // LIMIT 1 returns at most one row. If several rows share a documentTypeId, which one comes
    // back is not fixed, because there is no ORDER BY.
    val _sql: String = "SELECT * FROM document_system_settings WHERE documentTypeId = ? LIMIT 1"
    // Read-only and without a transaction; the value the lambda returns becomes the result of this
    // suspend function.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the only placeholder; the statement is not stepped until all column indexes have
        // been resolved.
        _stmt.bindText(1, documentType)
        // Indexes are looked up by name, so the mapping does not depend on the column order that
        // SELECT * yields. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _columnIndexOfDocumentTypeId: Int = getColumnIndexOrThrow(_stmt, "documentTypeId")
        val _columnIndexOfIsMolRequired: Int = getColumnIndexOrThrow(_stmt, "isMolRequired")
        val _columnIndexOfIsMolReceivingRequired: Int = getColumnIndexOrThrow(_stmt, "isMolReceivingRequired")
        val _columnIndexOfIsExploitingRequired: Int = getColumnIndexOrThrow(_stmt, "isExploitingRequired")
        val _columnIndexOfIsStructuralUnitFromRequired: Int = getColumnIndexOrThrow(_stmt, "isStructuralUnitFromRequired")
        val _columnIndexOfIsStructuralUnitToRequired: Int = getColumnIndexOrThrow(_stmt, "isStructuralUnitToRequired")
        val _columnIndexOfIsBalanceUnitFromRequired: Int = getColumnIndexOrThrow(_stmt, "isBalanceUnitFromRequired")
        val _columnIndexOfIsBalanceUnitToRequired: Int = getColumnIndexOrThrow(_stmt, "isBalanceUnitToRequired")
        val _columnIndexOfIsLocationFromRequired: Int = getColumnIndexOrThrow(_stmt, "isLocationFromRequired")
        val _columnIndexOfIsLocationToRequired: Int = getColumnIndexOrThrow(_stmt, "isLocationToRequired")
        val _columnIndexOfIsDplantFromRequired: Int = getColumnIndexOrThrow(_stmt, "isdPlantFromRequired")
        val _columnIndexOfIsDplantToRequired: Int = getColumnIndexOrThrow(_stmt, "isdPlantToRequired")
        val _columnIndexOfIsStoreFromRequired: Int = getColumnIndexOrThrow(_stmt, "isStoreFromRequired")
        val _columnIndexOfIsStoreToRequired: Int = getColumnIndexOrThrow(_stmt, "isStoreToRequired")
        val _columnIndexOfIsProjectRequired: Int = getColumnIndexOrThrow(_stmt, "isProjectRequired")
        val _columnIndexOfIsCounterpartyRequired: Int = getColumnIndexOrThrow(_stmt, "isCounterpartyRequired")
        val _columnIndexOfIsPlannedReturnDateRequired: Int = getColumnIndexOrThrow(_stmt, "isPlannedReturnDateRequired")
        val _result: DocumentSystemSettingsDb?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          // Any nonzero stored value counts as true, so a stored 1 gives true and 0 gives false,
          // mirroring the 1/0 written by bind.
          _tmpCancel = _tmp != 0
          val _tmpDocumentTypeId: String
          _tmpDocumentTypeId = _stmt.getText(_columnIndexOfDocumentTypeId)
          val _tmpIsMolRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsMolRequired).toInt()
          _tmpIsMolRequired = _tmp_1 != 0
          val _tmpIsMolReceivingRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMolReceivingRequired).toInt()
          _tmpIsMolReceivingRequired = _tmp_2 != 0
          val _tmpIsExploitingRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExploitingRequired).toInt()
          _tmpIsExploitingRequired = _tmp_3 != 0
          val _tmpIsStructuralUnitFromRequired: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsStructuralUnitFromRequired).toInt()
          _tmpIsStructuralUnitFromRequired = _tmp_4 != 0
          val _tmpIsStructuralUnitToRequired: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStructuralUnitToRequired).toInt()
          _tmpIsStructuralUnitToRequired = _tmp_5 != 0
          val _tmpIsBalanceUnitFromRequired: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsBalanceUnitFromRequired).toInt()
          _tmpIsBalanceUnitFromRequired = _tmp_6 != 0
          val _tmpIsBalanceUnitToRequired: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsBalanceUnitToRequired).toInt()
          _tmpIsBalanceUnitToRequired = _tmp_7 != 0
          val _tmpIsLocationFromRequired: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsLocationFromRequired).toInt()
          _tmpIsLocationFromRequired = _tmp_8 != 0
          val _tmpIsLocationToRequired: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsLocationToRequired).toInt()
          _tmpIsLocationToRequired = _tmp_9 != 0
          val _tmpIsDplantFromRequired: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsDplantFromRequired).toInt()
          _tmpIsDplantFromRequired = _tmp_10 != 0
          val _tmpIsDplantToRequired: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsDplantToRequired).toInt()
          _tmpIsDplantToRequired = _tmp_11 != 0
          val _tmpIsStoreFromRequired: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsStoreFromRequired).toInt()
          _tmpIsStoreFromRequired = _tmp_12 != 0
          val _tmpIsStoreToRequired: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfIsStoreToRequired).toInt()
          _tmpIsStoreToRequired = _tmp_13 != 0
          val _tmpIsProjectRequired: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfIsProjectRequired).toInt()
          _tmpIsProjectRequired = _tmp_14 != 0
          val _tmpIsCounterpartyRequired: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfIsCounterpartyRequired).toInt()
          _tmpIsCounterpartyRequired = _tmp_15 != 0
          val _tmpIsPlannedReturnDateRequired: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfIsPlannedReturnDateRequired).toInt()
          _tmpIsPlannedReturnDateRequired = _tmp_16 != 0
          // Arguments are positional and must match the parameter order of the
          // DocumentSystemSettingsDb constructor; two adjacent booleans swapped here would compile
          // but silently exchange flags.
          _result = DocumentSystemSettingsDb(_tmpId,_tmpCancel,_tmpDocumentTypeId,_tmpIsMolRequired,_tmpIsMolReceivingRequired,_tmpIsExploitingRequired,_tmpIsStructuralUnitFromRequired,_tmpIsStructuralUnitToRequired,_tmpIsBalanceUnitFromRequired,_tmpIsBalanceUnitToRequired,_tmpIsLocationFromRequired,_tmpIsLocationToRequired,_tmpIsDplantFromRequired,_tmpIsDplantToRequired,_tmpIsStoreFromRequired,_tmpIsStoreToRequired,_tmpIsProjectRequired,_tmpIsCounterpartyRequired,_tmpIsPlannedReturnDateRequired)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is either text or a boolean stored as an
     * integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
