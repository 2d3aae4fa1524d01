/*
 * Maps the documents table to Kotlin objects through a Room data access object. Writes go through
 * two prepared adapters, one for insert-or-replace and one for full-row update, plus several
 * single-purpose UPDATE and DELETE statements. Reads come in two kinds. The fixed queries join
 * each document to two employee rows. The raw queries come from callers and may also fill the
 * receiving employee, plant, balance unit, store and project. Each read binds its arguments,
 * resolves column positions by name, walks the rows, and builds DocumentDb, EmployeeDb and
 * FullDocument objects field by field. Observable reads return a Flow that re-runs when the named
 * tables change.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BalanceUnitDb
import com.example.union_sync_impl.entity.DocumentDb
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.FullDocument
import com.example.union_sync_impl.entity.PlantDb
import com.example.union_sync_impl.entity.ProjectDb
import com.example.union_sync_impl.entity.StoreDb

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The suppressions cover the underscore-prefixed local names and the casts used throughout. The
 * class keeps no mutable state beyond its three fields, which are set once in init. Every method
 * therefore works only through the database handed to the constructor, and one instance can serve
 * any number of callers.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DocumentDao_Impl(
  __db: RoomDatabase,
) : DocumentDao {
  /**
   * This is the database every method runs against. The suspending methods pass it to
   * performSuspending, the Flow methods to createFlow, and the blocking methods to
   * performBlocking. Connection handling and transactions are left to those helpers rather than
   * managed here.
   */
  private val __db: RoomDatabase

  /**
   * This adapter is built once and reused by insert and insertAll. It holds the INSERT OR REPLACE
   * text and the column-by-column binding for DocumentDb, so both single and bulk inserts write
   * exactly the same 33 columns in the same order.
   */
  private val __insertAdapterOfDocumentDb: EntityInsertAdapter<DocumentDb>

  /**
   * This adapter is used only by update. It rewrites all 33 columns of the row whose id equals the
   * entity's id. Any field left null on the entity therefore becomes NULL in the table, not
   * "unchanged".
   */
  private val __updateAdapterOfDocumentDb: EntityDeleteOrUpdateAdapter<DocumentDb>
  /**
   * The database field must be assigned before the adapters are created. It comes first so that
   * the object is fully formed before any DAO method can run. The adapters capture nothing from
   * the constructor beyond what they bind per call.
   */
  init {
    this.__db = __db
    // The insert adapter pairs a fixed SQL string with a bind method. Room prepares the string on
    // the connection and calls bind once per entity. For a list it does this for each element, so
    // the parameter positions here must line up exactly with the column list in createQuery.
    this.__insertAdapterOfDocumentDb = object : EntityInsertAdapter<DocumentDb>() {
      // The column list and the 33 placeholders are positional. Placeholder 1 is id, 2 is viewed,
      // and so on up to 33 for insertDate. With OR REPLACE, a new row that clashes with an
      // existing row on a unique key deletes the old row first. The stored record is then entirely
      // the new entity's values, and no column from the old row is kept.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `documents` (`id`,`viewed`,`cancel`,`recordsCount`,`code`,`documentType`,`documentStatus`,`documentStatusId`,`creationDate`,`updateDate`,`completionDate`,`plannedReturnDate`,`actionBaseId`,`operationMode`,`returnSideId`,`exploitingId`,`molId`,`molReceivingId`,`structuralFromId`,`structuralToId`,`balanceUnitFromId`,`balanceUnitToId`,`plantFromId`,`plantToId`,`storeFromId`,`storeToId`,`locationFromId`,`locationToId`,`projectId`,`counterpartyId`,`userInserted`,`userUpdated`,`insertDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The bind method fills the 33 placeholders in the order of the column list. Each nullable
      // property is checked and bound as NULL or as its value. Each non-null property is bound
      // directly. Booleans become 0 or 1 and Int becomes Long, because SQLite statements only
      // accept long, double, text, blob or null.
      protected override fun bind(
        statement: SQLiteStatement,
        entity: DocumentDb,
      ) {
        // The id is bound without a null check because the property is non-null. It fills position
        // 1, the first column in the INSERT list.
        statement.bindText(1, entity.id)
        // A Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        // For example, viewed = false binds 0 at position 2. The read paths later turn any
        // non-zero value back into true.
        val _tmp: Int? = entity.viewed?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp.toLong())
        }
        // The cancel flag is encoded the same way at position 3. It matters beyond storage,
        // because several queries compare cancel with "1" to exclude or select cancelled
        // documents. A stored 1 is what marks a document as cancelled for those queries.
        val _tmp_1: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1.toLong())
        }
        // The Int count is widened to Long for binding. Readers narrow it back with toInt, so only
        // values that fit in an Int round-trip unchanged.
        if (entity.recordsCount == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.recordsCount.toLong())
        }
        // The code is the value later matched with LIKE in getDocumentsCodes. A null code is
        // stored as NULL, and such rows can never match a LIKE pattern there.
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        // The type, status and status id are non-null strings, bound directly at positions 6 to 8.
        // Every row written through this adapter therefore has them filled. The read paths depend
        // on this, because they read these three columns as non-null text.
        statement.bindText(6, entity.documentType)
        statement.bindText(7, entity.documentStatus)
        statement.bindText(8, entity.documentStatusId)
        // The four date fields are nullable Long values, stored as integers at positions 9 to 12.
        // The code attaches no unit to them. Whatever numbers the caller supplies are stored and
        // read back unchanged.
        if (entity.creationDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, entity.creationDate)
        }
        if (entity.updateDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, entity.updateDate)
        }
        if (entity.completionDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.completionDate)
        }
        if (entity.plannedReturnDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, entity.plannedReturnDate)
        }
        // From here to position 32, each nullable String id is copied to a local, bound as NULL
        // when absent, and otherwise bound as text. The positions follow the INSERT column list
        // one by one: actionBaseId at 13 through userUpdated at 32.
        val _tmpActionBaseId: String? = entity.actionBaseId
        if (_tmpActionBaseId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpActionBaseId)
        }
        val _tmpOperationMode: String? = entity.operationMode
        if (_tmpOperationMode == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpOperationMode)
        }
        val _tmpReturnSideId: String? = entity.returnSideId
        if (_tmpReturnSideId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpReturnSideId)
        }
        // The exploitingId stored at position 16 is the key the fixed queries use to LEFT JOIN a
        // second employees row, aliased as exploitingEmployees. A value with no matching employee
        // still stores fine. The join then simply yields no employee.
        val _tmpExploitingId: String? = entity.exploitingId
        if (_tmpExploitingId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpExploitingId)
        }
        // The molId at position 17 is the join key for the molEmployees alias in the fixed
        // queries. Its counterpart molReceivingId, at position 18, is not joined by those queries,
        // though raw queries may join it under the receiving_ prefix.
        val _tmpMolId: String? = entity.molId
        if (_tmpMolId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMolId)
        }
        val _tmpMolReceivingId: String? = entity.molReceivingId
        if (_tmpMolReceivingId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpMolReceivingId)
        }
        val _tmpStructuralFromId: String? = entity.structuralFromId
        if (_tmpStructuralFromId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpStructuralFromId)
        }
        val _tmpStructuralToId: String? = entity.structuralToId
        if (_tmpStructuralToId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpStructuralToId)
        }
        val _tmpBalanceUnitFromId: String? = entity.balanceUnitFromId
        if (_tmpBalanceUnitFromId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpBalanceUnitFromId)
        }
        val _tmpBalanceUnitToId: String? = entity.balanceUnitToId
        if (_tmpBalanceUnitToId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBalanceUnitToId)
        }
        val _tmpPlantFromId: String? = entity.plantFromId
        if (_tmpPlantFromId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpPlantFromId)
        }
        val _tmpPlantToId: String? = entity.plantToId
        if (_tmpPlantToId == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpPlantToId)
        }
        val _tmpStoreFromId: String? = entity.storeFromId
        if (_tmpStoreFromId == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpStoreFromId)
        }
        val _tmpStoreToId: String? = entity.storeToId
        if (_tmpStoreToId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpStoreToId)
        }
        val _tmpLocationFromId: String? = entity.locationFromId
        if (_tmpLocationFromId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpLocationFromId)
        }
        val _tmpLocationToId: String? = entity.locationToId
        if (_tmpLocationToId == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpLocationToId)
        }
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpProjectId)
        }
        val _tmpCounterpartyId: String? = entity.counterpartyId
        if (_tmpCounterpartyId == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpCounterpartyId)
        }
        // The user columns at positions 31 and 32 are plain text written as given. Only
        // markAsViewed sets userUpdated by itself without rewriting the rest of the row.
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpUserUpdated)
        }
        // The insertDate goes last, at position 33, matching the final column name in the INSERT.
        // On reads it is not a constructor argument. It is assigned to the mutable property after
        // the object is built.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(33)
        } else {
          statement.bindLong(33, _tmpInsertDate)
        }
      }
    }
    // The update adapter uses UPDATE OR ABORT. If the new values break a constraint, the statement
    // fails, its partial changes are undone, and the error reaches the caller of update. Nothing
    // is replaced or skipped silently.
    this.__updateAdapterOfDocumentDb = object : EntityDeleteOrUpdateAdapter<DocumentDb>() {
      // The SET list covers the same 33 columns in the same order as the insert, and a 34th
      // placeholder sits in the WHERE clause. The id is set to itself, because position 1 and
      // position 34 both take entity.id. An update can therefore never move a row to a different
      // id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `documents` SET `id` = ?,`viewed` = ?,`cancel` = ?,`recordsCount` = ?,`code` = ?,`documentType` = ?,`documentStatus` = ?,`documentStatusId` = ?,`creationDate` = ?,`updateDate` = ?,`completionDate` = ?,`plannedReturnDate` = ?,`actionBaseId` = ?,`operationMode` = ?,`returnSideId` = ?,`exploitingId` = ?,`molId` = ?,`molReceivingId` = ?,`structuralFromId` = ?,`structuralToId` = ?,`balanceUnitFromId` = ?,`balanceUnitToId` = ?,`plantFromId` = ?,`plantToId` = ?,`storeFromId` = ?,`storeToId` = ?,`locationFromId` = ?,`locationToId` = ?,`projectId` = ?,`counterpartyId` = ?,`userInserted` = ?,`userUpdated` = ?,`insertDate` = ? WHERE `id` = ?"

      // Positions 1 to 33 are bound exactly as in the insert adapter. Changing the column list in
      // either createQuery means changing both bind methods in step.
      protected override fun bind(
        statement: SQLiteStatement,
        entity: DocumentDb,
      ) {
        statement.bindText(1, entity.id)
        val _tmp: Int? = entity.viewed?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmp_1: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1.toLong())
        }
        if (entity.recordsCount == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.recordsCount.toLong())
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        // The three non-null text fields are rewritten on every update. An update can change the
        // type or status but never clear them.
        statement.bindText(6, entity.documentType)
        statement.bindText(7, entity.documentStatus)
        statement.bindText(8, entity.documentStatusId)
        // Because every column is rewritten, a null date on the entity overwrites any stored date
        // with NULL. Callers that want to keep a stored value must carry it on the entity they
        // pass in.
        if (entity.creationDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, entity.creationDate)
        }
        if (entity.updateDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, entity.updateDate)
        }
        if (entity.completionDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.completionDate)
        }
        if (entity.plannedReturnDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, entity.plannedReturnDate)
        }
        val _tmpActionBaseId: String? = entity.actionBaseId
        if (_tmpActionBaseId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpActionBaseId)
        }
        val _tmpOperationMode: String? = entity.operationMode
        if (_tmpOperationMode == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpOperationMode)
        }
        val _tmpReturnSideId: String? = entity.returnSideId
        if (_tmpReturnSideId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpReturnSideId)
        }
        val _tmpExploitingId: String? = entity.exploitingId
        if (_tmpExploitingId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpExploitingId)
        }
        val _tmpMolId: String? = entity.molId
        if (_tmpMolId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMolId)
        }
        val _tmpMolReceivingId: String? = entity.molReceivingId
        if (_tmpMolReceivingId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpMolReceivingId)
        }
        val _tmpStructuralFromId: String? = entity.structuralFromId
        if (_tmpStructuralFromId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpStructuralFromId)
        }
        val _tmpStructuralToId: String? = entity.structuralToId
        if (_tmpStructuralToId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpStructuralToId)
        }
        val _tmpBalanceUnitFromId: String? = entity.balanceUnitFromId
        if (_tmpBalanceUnitFromId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpBalanceUnitFromId)
        }
        val _tmpBalanceUnitToId: String? = entity.balanceUnitToId
        if (_tmpBalanceUnitToId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBalanceUnitToId)
        }
        val _tmpPlantFromId: String? = entity.plantFromId
        if (_tmpPlantFromId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpPlantFromId)
        }
        val _tmpPlantToId: String? = entity.plantToId
        if (_tmpPlantToId == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpPlantToId)
        }
        val _tmpStoreFromId: String? = entity.storeFromId
        if (_tmpStoreFromId == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpStoreFromId)
        }
        val _tmpStoreToId: String? = entity.storeToId
        if (_tmpStoreToId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpStoreToId)
        }
        val _tmpLocationFromId: String? = entity.locationFromId
        if (_tmpLocationFromId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpLocationFromId)
        }
        val _tmpLocationToId: String? = entity.locationToId
        if (_tmpLocationToId == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpLocationToId)
        }
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpProjectId)
        }
        val _tmpCounterpartyId: String? = entity.counterpartyId
        if (_tmpCounterpartyId == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpCounterpartyId)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpUserInserted)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpUserUpdated)
        }
        // The insertDate is rewritten too. An entity read through a path where the insertDate
        // column was absent keeps whatever default DocumentDb gives that property, and that value
        // is what gets written back here.
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
          statement.bindNull(33)
        } else {
          statement.bindLong(33, _tmpInsertDate)
        }
        // The WHERE placeholder takes the same id as position 1. If no row has that id, the
        // statement changes nothing and no row is inserted.
        statement.bindText(34, entity.id)
      }
    }
  }

  /**
   * Room opens a writable connection, and the insert runs inside a transaction. On a key clash,
   * the replace deletes the old row and inserts the new one in one step.
   */
  public override suspend fun insert(documentDb: DocumentDb) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDocumentDb.insert(_connection, documentDb)
    }
  }

  /**
   * The whole list is inserted in a single transaction, with the adapter stepping one statement
   * per element. If any element fails, the exception escapes and the transaction is rolled back,
   * so none of the list is kept. An empty list runs no statement.
   */
  public override suspend fun insertAll(documents: List<DocumentDb>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDocumentDb.insert(_connection, documents)
    }
  }

  /**
   * The update runs in a writable transaction. handle returns the number of rows changed, but this
   * method discards it. A document that does not exist yet is left absent, and no error is raised.
   */
  public override suspend fun update(documentDb: DocumentDb) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDocumentDb.handle(_connection, documentDb)
    }
  }

  /**
   * Returns a live stream of documents of one type, each paired with its two joined employees. The
   * receiving, plant, balance unit, store and project slots of FullDocument are always null here.
   */
  public override fun getDocumentsByType(type: String): Flow<List<FullDocument>> {
    // Two aliases of employees are joined with LEFT JOIN, so a document with no matching employee
    // still appears, with NULLs in those columns. Prefixing each employee column with mol_ or
    // exploiting_ keeps the two employees apart from each other and from the document's own id. A
    // document's cancel must compare unequal to "1" for the row to be kept. A NULL cancel makes
    // that comparison NULL, so such documents are left out as well.
    val _sql: String =
        "SELECT documents.*,molEmployees.id AS mol_id, molEmployees.catalogItemName AS mol_catalogItemName, molEmployees.firstname AS mol_firstname, molEmployees.lastname AS mol_lastname, molEmployees.patronymic AS mol_patronymic, molEmployees.number AS mol_number, molEmployees.nfc AS mol_nfc, exploitingEmployees.id AS exploiting_id, exploitingEmployees.catalogItemName AS exploiting_catalogItemName, exploitingEmployees.firstname AS exploiting_firstname, exploitingEmployees.lastname AS exploiting_lastname, exploitingEmployees.patronymic AS exploiting_patronymic, exploitingEmployees.number AS exploiting_number, exploitingEmployees.nfc AS exploiting_nfc FROM documents LEFT JOIN employees molEmployees ON documents.molId = molEmployees.id LEFT JOIN employees exploitingEmployees ON documents.exploitingId = exploitingEmployees.id WHERE documents.documentType = ? AND documents.cancel!=\"1\""
    // createFlow runs the block once when collected. It runs it again whenever the documents or
    // employees tables are invalidated, emitting a fresh list each time. Changes to any other
    // table do not trigger a re-query, even when a caller cares about them.
    return createFlow(__db, false, arrayOf("documents", "employees")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so an exception from a column lookup or a read still
      // releases it. Each run of the flow prepares its own statement.
      try {
        var _argIndex: Int = 1
        // The single placeholder is the document type, bound as text at index 1. The comparison is
        // plain equality, so the value must match the stored type exactly, including letter case.
        _stmt.bindText(_argIndex, type)
        // Column positions are resolved once by name, before the row loop. The OrThrow variant
        // fails at once if a name is missing from the result. This can only happen if the
        // documents or employees schema no longer has a column the query expects.
        val _columnIndexOfMolId: Int = getColumnIndexOrThrow(_stmt, "molId")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
        val _columnIndexOfCompletionDate: Int = getColumnIndexOrThrow(_stmt, "completionDate")
        val _columnIndexOfPlannedReturnDate: Int = getColumnIndexOrThrow(_stmt, "plannedReturnDate")
        val _columnIndexOfExploitingId: Int = getColumnIndexOrThrow(_stmt, "exploitingId")
        val _columnIndexOfDocumentType: Int = getColumnIndexOrThrow(_stmt, "documentType")
        val _columnIndexOfDocumentStatus: Int = getColumnIndexOrThrow(_stmt, "documentStatus")
        val _columnIndexOfDocumentStatusId: Int = getColumnIndexOrThrow(_stmt, "documentStatusId")
        val _columnIndexOfLocationFromId: Int = getColumnIndexOrThrow(_stmt, "locationFromId")
        val _columnIndexOfLocationToId: Int = getColumnIndexOrThrow(_stmt, "locationToId")
        val _columnIndexOfActionBaseId: Int = getColumnIndexOrThrow(_stmt, "actionBaseId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfStructuralFromId: Int = getColumnIndexOrThrow(_stmt, "structuralFromId")
        val _columnIndexOfStructuralToId: Int = getColumnIndexOrThrow(_stmt, "structuralToId")
        val _columnIndexOfMolReceivingId: Int = getColumnIndexOrThrow(_stmt, "molReceivingId")
        val _columnIndexOfBalanceUnitFromId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitFromId")
        val _columnIndexOfBalanceUnitToId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitToId")
        val _columnIndexOfPlantFromId: Int = getColumnIndexOrThrow(_stmt, "plantFromId")
        val _columnIndexOfPlantToId: Int = getColumnIndexOrThrow(_stmt, "plantToId")
        val _columnIndexOfStoreFromId: Int = getColumnIndexOrThrow(_stmt, "storeFromId")
        val _columnIndexOfStoreToId: Int = getColumnIndexOrThrow(_stmt, "storeToId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfReturnSideId: Int = getColumnIndexOrThrow(_stmt, "returnSideId")
        val _columnIndexOfCounterpartyId: Int = getColumnIndexOrThrow(_stmt, "counterpartyId")
        val _columnIndexOfViewed: Int = getColumnIndexOrThrow(_stmt, "viewed")
        val _columnIndexOfRecordsCount: Int = getColumnIndexOrThrow(_stmt, "recordsCount")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        // Here "id" resolves to the document's own column, brought in by documents.*. Each
        // employee id arrives only under its alias. Without the mol_ and exploiting_ prefixes,
        // three columns named id would share one name and the lookup could pick the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "mol_id")
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "mol_catalogItemName")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "mol_firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "mol_lastname")
        val _columnIndexOfPatronymic: Int = getColumnIndexOrThrow(_stmt, "mol_patronymic")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "mol_number")
        val _columnIndexOfNfc: Int = getColumnIndexOrThrow(_stmt, "mol_nfc")
        val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "exploiting_id")
        val _columnIndexOfCatalogItemName_1: Int = getColumnIndexOrThrow(_stmt,
            "exploiting_catalogItemName")
        val _columnIndexOfFirstname_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_firstname")
        val _columnIndexOfLastname_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_lastname")
        val _columnIndexOfPatronymic_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_patronymic")
        val _columnIndexOfNumber_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_number")
        val _columnIndexOfNfc_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_nfc")
        // The list starts empty. When no document matches the type, the flow emits an empty list
        // rather than failing.
        val _result: MutableList<FullDocument> = mutableListOf()
        // Each step advances to the next result row and returns false after the last one. The list
        // therefore holds the rows in the order SQLite returns them. The query has no ORDER BY, so
        // that order is not pinned down.
        while (_stmt.step()) {
          val _tmpItem: FullDocument
          // Nullable columns are tested with isNull before reading. This keeps SQL NULL as Kotlin
          // null instead of turning it into an empty string or zero.
          val _tmpMolId: String?
          if (_stmt.isNull(_columnIndexOfMolId)) {
            _tmpMolId = null
          } else {
            _tmpMolId = _stmt.getText(_columnIndexOfMolId)
          }
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmpCompletionDate: Long?
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null
          } else {
            _tmpCompletionDate = _stmt.getLong(_columnIndexOfCompletionDate)
          }
          val _tmpPlannedReturnDate: Long?
          if (_stmt.isNull(_columnIndexOfPlannedReturnDate)) {
            _tmpPlannedReturnDate = null
          } else {
            _tmpPlannedReturnDate = _stmt.getLong(_columnIndexOfPlannedReturnDate)
          }
          val _tmpExploitingId: String?
          if (_stmt.isNull(_columnIndexOfExploitingId)) {
            _tmpExploitingId = null
          } else {
            _tmpExploitingId = _stmt.getText(_columnIndexOfExploitingId)
          }
          // The type, status and status id are read without a null test because DocumentDb takes
          // them as non-null. The adapters always write them, which keeps this read well-defined
          // for rows stored through this DAO.
          val _tmpDocumentType: String
          _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType)
          val _tmpDocumentStatus: String
          _tmpDocumentStatus = _stmt.getText(_columnIndexOfDocumentStatus)
          val _tmpDocumentStatusId: String
          _tmpDocumentStatusId = _stmt.getText(_columnIndexOfDocumentStatusId)
          val _tmpLocationFromId: String?
          if (_stmt.isNull(_columnIndexOfLocationFromId)) {
            _tmpLocationFromId = null
          } else {
            _tmpLocationFromId = _stmt.getText(_columnIndexOfLocationFromId)
          }
          val _tmpLocationToId: String?
          if (_stmt.isNull(_columnIndexOfLocationToId)) {
            _tmpLocationToId = null
          } else {
            _tmpLocationToId = _stmt.getText(_columnIndexOfLocationToId)
          }
          val _tmpActionBaseId: String?
          if (_stmt.isNull(_columnIndexOfActionBaseId)) {
            _tmpActionBaseId = null
          } else {
            _tmpActionBaseId = _stmt.getText(_columnIndexOfActionBaseId)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpStructuralFromId: String?
          if (_stmt.isNull(_columnIndexOfStructuralFromId)) {
            _tmpStructuralFromId = null
          } else {
            _tmpStructuralFromId = _stmt.getText(_columnIndexOfStructuralFromId)
          }
          val _tmpStructuralToId: String?
          if (_stmt.isNull(_columnIndexOfStructuralToId)) {
            _tmpStructuralToId = null
          } else {
            _tmpStructuralToId = _stmt.getText(_columnIndexOfStructuralToId)
          }
          val _tmpMolReceivingId: String?
          if (_stmt.isNull(_columnIndexOfMolReceivingId)) {
            _tmpMolReceivingId = null
          } else {
            _tmpMolReceivingId = _stmt.getText(_columnIndexOfMolReceivingId)
          }
          val _tmpBalanceUnitFromId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitFromId)) {
            _tmpBalanceUnitFromId = null
          } else {
            _tmpBalanceUnitFromId = _stmt.getText(_columnIndexOfBalanceUnitFromId)
          }
          val _tmpBalanceUnitToId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitToId)) {
            _tmpBalanceUnitToId = null
          } else {
            _tmpBalanceUnitToId = _stmt.getText(_columnIndexOfBalanceUnitToId)
          }
          val _tmpPlantFromId: String?
          if (_stmt.isNull(_columnIndexOfPlantFromId)) {
            _tmpPlantFromId = null
          } else {
            _tmpPlantFromId = _stmt.getText(_columnIndexOfPlantFromId)
          }
          val _tmpPlantToId: String?
          if (_stmt.isNull(_columnIndexOfPlantToId)) {
            _tmpPlantToId = null
          } else {
            _tmpPlantToId = _stmt.getText(_columnIndexOfPlantToId)
          }
          val _tmpStoreFromId: String?
          if (_stmt.isNull(_columnIndexOfStoreFromId)) {
            _tmpStoreFromId = null
          } else {
            _tmpStoreFromId = _stmt.getText(_columnIndexOfStoreFromId)
          }
          val _tmpStoreToId: String?
          if (_stmt.isNull(_columnIndexOfStoreToId)) {
            _tmpStoreToId = null
          } else {
            _tmpStoreToId = _stmt.getText(_columnIndexOfStoreToId)
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpOperationMode: String?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmpOperationMode = null
          } else {
            _tmpOperationMode = _stmt.getText(_columnIndexOfOperationMode)
          }
          val _tmpReturnSideId: String?
          if (_stmt.isNull(_columnIndexOfReturnSideId)) {
            _tmpReturnSideId = null
          } else {
            _tmpReturnSideId = _stmt.getText(_columnIndexOfReturnSideId)
          }
          val _tmpCounterpartyId: String?
          if (_stmt.isNull(_columnIndexOfCounterpartyId)) {
            _tmpCounterpartyId = null
          } else {
            _tmpCounterpartyId = _stmt.getText(_columnIndexOfCounterpartyId)
          }
          // The viewed flag reverses the write-side encoding. NULL stays null, 0 becomes false,
          // and any other number becomes true. A stored 2, for example, would read as true.
          val _tmpViewed: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfViewed)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfViewed).toInt()
          }
          _tmpViewed = _tmp?.let { it != 0 }
          // The stored integer is read as Long and narrowed with toInt. Values written from an Int
          // come back unchanged. A larger value would lose its high bits, so 4294967297 would read
          // as 1.
          val _tmpRecordsCount: Int?
          if (_stmt.isNull(_columnIndexOfRecordsCount)) {
            _tmpRecordsCount = null
          } else {
            _tmpRecordsCount = _stmt.getLong(_columnIndexOfRecordsCount).toInt()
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
          // The document id is read as non-null text. Every row reaching here comes from
          // documents.*, and the adapters always bind id.
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp_1?.let { it != 0 }
          // The constructor arguments follow DocumentDb's own parameter order, which differs from
          // the SELECT's column order. They are positional, so reordering that constructor means
          // reordering this call and the matching calls in getDocumentById, getAll and the entity
          // converter.
          val _tmpDocument: DocumentDb =
              DocumentDb(_tmpId,_tmpCancel,_tmpMolId,_tmpCreationDate,_tmpUpdateDate,_tmpCompletionDate,_tmpPlannedReturnDate,_tmpExploitingId,_tmpDocumentType,_tmpDocumentStatus,_tmpDocumentStatusId,_tmpLocationFromId,_tmpLocationToId,_tmpActionBaseId,_tmpCode,_tmpStructuralFromId,_tmpStructuralToId,_tmpMolReceivingId,_tmpBalanceUnitFromId,_tmpBalanceUnitToId,_tmpPlantFromId,_tmpPlantToId,_tmpStoreFromId,_tmpStoreToId,_tmpProjectId,_tmpOperationMode,_tmpReturnSideId,_tmpCounterpartyId,_tmpViewed,_tmpRecordsCount,_tmpUserInserted,_tmpUserUpdated)
          // The insertDate is not a constructor parameter, so it is set on the new object
          // afterwards. Skipping this step would leave it at the constructor's default even when
          // the row holds a value.
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpDocument.insertDate = null
          } else {
            _tmpDocument.insertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          // A LEFT JOIN with no matching employee yields NULL in all seven mol_ columns. The
          // employee counts as present if at least one of them is not NULL.
          val _tmpMol: EmployeeDb?
          val _tmpIsLeftMol: Boolean
          // Consider a document with molId "E1" but no employee with id "E1". All seven columns
          // are NULL, so the check is false and mol becomes null, while the document still carries
          // molId "E1". Callers therefore cannot assume a non-null molId means a non-null mol.
          _tmpIsLeftMol = !(_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfCatalogItemName)
              && _stmt.isNull(_columnIndexOfFirstname) && _stmt.isNull(_columnIndexOfLastname) &&
              _stmt.isNull(_columnIndexOfPatronymic) && _stmt.isNull(_columnIndexOfNumber) &&
              _stmt.isNull(_columnIndexOfNfc))
          if (_tmpIsLeftMol) {
            // Once the employee is known to be present, its id and catalog item name are read as
            // non-null, as EmployeeDb requires. The other five selected fields keep their own null
            // tests.
            val _tmpId_1: String
            _tmpId_1 = _stmt.getText(_columnIndexOfId_1)
            val _tmpCatalogItemName: String
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
            val _tmpFirstname: String?
            if (_stmt.isNull(_columnIndexOfFirstname)) {
              _tmpFirstname = null
            } else {
              _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
            }
            val _tmpLastname: String?
            if (_stmt.isNull(_columnIndexOfLastname)) {
              _tmpLastname = null
            } else {
              _tmpLastname = _stmt.getText(_columnIndexOfLastname)
            }
            val _tmpPatronymic: String?
            if (_stmt.isNull(_columnIndexOfPatronymic)) {
              _tmpPatronymic = null
            } else {
              _tmpPatronymic = _stmt.getText(_columnIndexOfPatronymic)
            }
            val _tmpNumber: String?
            if (_stmt.isNull(_columnIndexOfNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_columnIndexOfNumber)
            }
            val _tmpNfc: String?
            if (_stmt.isNull(_columnIndexOfNfc)) {
              _tmpNfc = null
            } else {
              _tmpNfc = _stmt.getText(_columnIndexOfNfc)
            }
            // The query selects only seven employee fields. Every other EmployeeDb constructor
            // position is passed null, so employees from this path always lack those fields
            // whatever the table holds.
            _tmpMol =
                EmployeeDb(_tmpId_1,null,_tmpCatalogItemName,_tmpFirstname,_tmpLastname,_tmpPatronymic,null,_tmpNumber,_tmpNfc,null,null,null,null,null,null)
          } else {
            _tmpMol = null
          }
          // The exploiting employee is resolved from the exploiting_ columns by the same all-NULL
          // rule. Mol and exploiting may be the same employee row when molId and exploitingId are
          // equal. In that case they still become two separate objects.
          val _tmpExploiting: EmployeeDb?
          val _tmpIsLeftExploiting: Boolean
          _tmpIsLeftExploiting = !(_stmt.isNull(_columnIndexOfId_2) &&
              _stmt.isNull(_columnIndexOfCatalogItemName_1) && _stmt.isNull(_columnIndexOfFirstname_1)
              && _stmt.isNull(_columnIndexOfLastname_1) && _stmt.isNull(_columnIndexOfPatronymic_1)
              && _stmt.isNull(_columnIndexOfNumber_1) && _stmt.isNull(_columnIndexOfNfc_1))
          if (_tmpIsLeftExploiting) {
            val _tmpId_2: String
            _tmpId_2 = _stmt.getText(_columnIndexOfId_2)
            val _tmpCatalogItemName_1: String
            _tmpCatalogItemName_1 = _stmt.getText(_columnIndexOfCatalogItemName_1)
            val _tmpFirstname_1: String?
            if (_stmt.isNull(_columnIndexOfFirstname_1)) {
              _tmpFirstname_1 = null
            } else {
              _tmpFirstname_1 = _stmt.getText(_columnIndexOfFirstname_1)
            }
            val _tmpLastname_1: String?
            if (_stmt.isNull(_columnIndexOfLastname_1)) {
              _tmpLastname_1 = null
            } else {
              _tmpLastname_1 = _stmt.getText(_columnIndexOfLastname_1)
            }
            val _tmpPatronymic_1: String?
            if (_stmt.isNull(_columnIndexOfPatronymic_1)) {
              _tmpPatronymic_1 = null
            } else {
              _tmpPatronymic_1 = _stmt.getText(_columnIndexOfPatronymic_1)
            }
            val _tmpNumber_1: String?
            if (_stmt.isNull(_columnIndexOfNumber_1)) {
              _tmpNumber_1 = null
            } else {
              _tmpNumber_1 = _stmt.getText(_columnIndexOfNumber_1)
            }
            val _tmpNfc_1: String?
            if (_stmt.isNull(_columnIndexOfNfc_1)) {
              _tmpNfc_1 = null
            } else {
              _tmpNfc_1 = _stmt.getText(_columnIndexOfNfc_1)
            }
            _tmpExploiting =
                EmployeeDb(_tmpId_2,null,_tmpCatalogItemName_1,_tmpFirstname_1,_tmpLastname_1,_tmpPatronymic_1,null,_tmpNumber_1,_tmpNfc_1,null,null,null,null,null,null)
          } else {
            _tmpExploiting = null
          }
          // FullDocument takes the document, the two employees and five further slots. This query
          // fills none of those five. Only getAll, with a caller-supplied SELECT, can populate
          // them.
          _tmpItem =
              FullDocument(_tmpDocument,_tmpMol,_tmpExploiting,null,null,null,null,null)
          _result.add(_tmpItem)
        }
        // The finished list is the block's value, and createFlow emits it.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads one document with its two joined employees as a single suspending read. Unlike
   * getDocumentsByType, it ignores the cancel flag, so cancelled documents are returned too.
   */
  public override suspend fun getDocumentById(id: String): FullDocument {
    // The SELECT and the joins match getDocumentsByType, which keeps the column names and aliases
    // the same. Here the filter is the document id, with LIMIT 1 so that at most one row is read.
    val _sql: String =
        "SELECT documents.*,molEmployees.id AS mol_id, molEmployees.catalogItemName AS mol_catalogItemName, molEmployees.firstname AS mol_firstname, molEmployees.lastname AS mol_lastname, molEmployees.patronymic AS mol_patronymic, molEmployees.number AS mol_number, molEmployees.nfc AS mol_nfc, exploitingEmployees.id AS exploiting_id, exploitingEmployees.catalogItemName AS exploiting_catalogItemName, exploitingEmployees.firstname AS exploiting_firstname, exploitingEmployees.lastname AS exploiting_lastname, exploitingEmployees.patronymic AS exploiting_patronymic, exploitingEmployees.number AS exploiting_number, exploitingEmployees.nfc AS exploiting_nfc FROM documents LEFT JOIN employees molEmployees ON documents.molId = molEmployees.id LEFT JOIN employees exploitingEmployees ON documents.exploitingId = exploitingEmployees.id WHERE documents.id = ? LIMIT 1 "
    // The read runs on a read-only connection outside a transaction and returns once, with no
    // observation of later changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound at the single placeholder. The equality is exact, so a differently cased
        // or padded id finds nothing.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfMolId: Int = getColumnIndexOrThrow(_stmt, "molId")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
        val _columnIndexOfCompletionDate: Int = getColumnIndexOrThrow(_stmt, "completionDate")
        val _columnIndexOfPlannedReturnDate: Int = getColumnIndexOrThrow(_stmt, "plannedReturnDate")
        val _columnIndexOfExploitingId: Int = getColumnIndexOrThrow(_stmt, "exploitingId")
        val _columnIndexOfDocumentType: Int = getColumnIndexOrThrow(_stmt, "documentType")
        val _columnIndexOfDocumentStatus: Int = getColumnIndexOrThrow(_stmt, "documentStatus")
        val _columnIndexOfDocumentStatusId: Int = getColumnIndexOrThrow(_stmt, "documentStatusId")
        val _columnIndexOfLocationFromId: Int = getColumnIndexOrThrow(_stmt, "locationFromId")
        val _columnIndexOfLocationToId: Int = getColumnIndexOrThrow(_stmt, "locationToId")
        val _columnIndexOfActionBaseId: Int = getColumnIndexOrThrow(_stmt, "actionBaseId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfStructuralFromId: Int = getColumnIndexOrThrow(_stmt, "structuralFromId")
        val _columnIndexOfStructuralToId: Int = getColumnIndexOrThrow(_stmt, "structuralToId")
        val _columnIndexOfMolReceivingId: Int = getColumnIndexOrThrow(_stmt, "molReceivingId")
        val _columnIndexOfBalanceUnitFromId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitFromId")
        val _columnIndexOfBalanceUnitToId: Int = getColumnIndexOrThrow(_stmt, "balanceUnitToId")
        val _columnIndexOfPlantFromId: Int = getColumnIndexOrThrow(_stmt, "plantFromId")
        val _columnIndexOfPlantToId: Int = getColumnIndexOrThrow(_stmt, "plantToId")
        val _columnIndexOfStoreFromId: Int = getColumnIndexOrThrow(_stmt, "storeFromId")
        val _columnIndexOfStoreToId: Int = getColumnIndexOrThrow(_stmt, "storeToId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfReturnSideId: Int = getColumnIndexOrThrow(_stmt, "returnSideId")
        val _columnIndexOfCounterpartyId: Int = getColumnIndexOrThrow(_stmt, "counterpartyId")
        val _columnIndexOfViewed: Int = getColumnIndexOrThrow(_stmt, "viewed")
        val _columnIndexOfRecordsCount: Int = getColumnIndexOrThrow(_stmt, "recordsCount")
        val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "mol_id")
        val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "mol_catalogItemName")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "mol_firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "mol_lastname")
        val _columnIndexOfPatronymic: Int = getColumnIndexOrThrow(_stmt, "mol_patronymic")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "mol_number")
        val _columnIndexOfNfc: Int = getColumnIndexOrThrow(_stmt, "mol_nfc")
        val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt, "exploiting_id")
        val _columnIndexOfCatalogItemName_1: Int = getColumnIndexOrThrow(_stmt,
            "exploiting_catalogItemName")
        val _columnIndexOfFirstname_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_firstname")
        val _columnIndexOfLastname_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_lastname")
        val _columnIndexOfPatronymic_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_patronymic")
        val _columnIndexOfNumber_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_number")
        val _columnIndexOfNfc_1: Int = getColumnIndexOrThrow(_stmt, "exploiting_nfc")
        // The result is definitely assigned only on the found branch. The else branch throws
        // instead of producing a value.
        val _result: FullDocument
        // The query has LIMIT 1, so a single step is enough to learn whether the document exists.
        if (_stmt.step()) {
          val _tmpMolId: String?
          if (_stmt.isNull(_columnIndexOfMolId)) {
            _tmpMolId = null
          } else {
            _tmpMolId = _stmt.getText(_columnIndexOfMolId)
          }
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmpCompletionDate: Long?
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null
          } else {
            _tmpCompletionDate = _stmt.getLong(_columnIndexOfCompletionDate)
          }
          val _tmpPlannedReturnDate: Long?
          if (_stmt.isNull(_columnIndexOfPlannedReturnDate)) {
            _tmpPlannedReturnDate = null
          } else {
            _tmpPlannedReturnDate = _stmt.getLong(_columnIndexOfPlannedReturnDate)
          }
          val _tmpExploitingId: String?
          if (_stmt.isNull(_columnIndexOfExploitingId)) {
            _tmpExploitingId = null
          } else {
            _tmpExploitingId = _stmt.getText(_columnIndexOfExploitingId)
          }
          val _tmpDocumentType: String
          _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType)
          val _tmpDocumentStatus: String
          _tmpDocumentStatus = _stmt.getText(_columnIndexOfDocumentStatus)
          val _tmpDocumentStatusId: String
          _tmpDocumentStatusId = _stmt.getText(_columnIndexOfDocumentStatusId)
          val _tmpLocationFromId: String?
          if (_stmt.isNull(_columnIndexOfLocationFromId)) {
            _tmpLocationFromId = null
          } else {
            _tmpLocationFromId = _stmt.getText(_columnIndexOfLocationFromId)
          }
          val _tmpLocationToId: String?
          if (_stmt.isNull(_columnIndexOfLocationToId)) {
            _tmpLocationToId = null
          } else {
            _tmpLocationToId = _stmt.getText(_columnIndexOfLocationToId)
          }
          val _tmpActionBaseId: String?
          if (_stmt.isNull(_columnIndexOfActionBaseId)) {
            _tmpActionBaseId = null
          } else {
            _tmpActionBaseId = _stmt.getText(_columnIndexOfActionBaseId)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpStructuralFromId: String?
          if (_stmt.isNull(_columnIndexOfStructuralFromId)) {
            _tmpStructuralFromId = null
          } else {
            _tmpStructuralFromId = _stmt.getText(_columnIndexOfStructuralFromId)
          }
          val _tmpStructuralToId: String?
          if (_stmt.isNull(_columnIndexOfStructuralToId)) {
            _tmpStructuralToId = null
          } else {
            _tmpStructuralToId = _stmt.getText(_columnIndexOfStructuralToId)
          }
          val _tmpMolReceivingId: String?
          if (_stmt.isNull(_columnIndexOfMolReceivingId)) {
            _tmpMolReceivingId = null
          } else {
            _tmpMolReceivingId = _stmt.getText(_columnIndexOfMolReceivingId)
          }
          val _tmpBalanceUnitFromId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitFromId)) {
            _tmpBalanceUnitFromId = null
          } else {
            _tmpBalanceUnitFromId = _stmt.getText(_columnIndexOfBalanceUnitFromId)
          }
          val _tmpBalanceUnitToId: String?
          if (_stmt.isNull(_columnIndexOfBalanceUnitToId)) {
            _tmpBalanceUnitToId = null
          } else {
            _tmpBalanceUnitToId = _stmt.getText(_columnIndexOfBalanceUnitToId)
          }
          val _tmpPlantFromId: String?
          if (_stmt.isNull(_columnIndexOfPlantFromId)) {
            _tmpPlantFromId = null
          } else {
            _tmpPlantFromId = _stmt.getText(_columnIndexOfPlantFromId)
          }
          val _tmpPlantToId: String?
          if (_stmt.isNull(_columnIndexOfPlantToId)) {
            _tmpPlantToId = null
          } else {
            _tmpPlantToId = _stmt.getText(_columnIndexOfPlantToId)
          }
          val _tmpStoreFromId: String?
          if (_stmt.isNull(_columnIndexOfStoreFromId)) {
            _tmpStoreFromId = null
          } else {
            _tmpStoreFromId = _stmt.getText(_columnIndexOfStoreFromId)
          }
          val _tmpStoreToId: String?
          if (_stmt.isNull(_columnIndexOfStoreToId)) {
            _tmpStoreToId = null
          } else {
            _tmpStoreToId = _stmt.getText(_columnIndexOfStoreToId)
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpOperationMode: String?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmpOperationMode = null
          } else {
            _tmpOperationMode = _stmt.getText(_columnIndexOfOperationMode)
          }
          val _tmpReturnSideId: String?
          if (_stmt.isNull(_columnIndexOfReturnSideId)) {
            _tmpReturnSideId = null
          } else {
            _tmpReturnSideId = _stmt.getText(_columnIndexOfReturnSideId)
          }
          val _tmpCounterpartyId: String?
          if (_stmt.isNull(_columnIndexOfCounterpartyId)) {
            _tmpCounterpartyId = null
          } else {
            _tmpCounterpartyId = _stmt.getText(_columnIndexOfCounterpartyId)
          }
          val _tmpViewed: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfViewed)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfViewed).toInt()
          }
          _tmpViewed = _tmp?.let { it != 0 }
          val _tmpRecordsCount: Int?
          if (_stmt.isNull(_columnIndexOfRecordsCount)) {
            _tmpRecordsCount = null
          } else {
            _tmpRecordsCount = _stmt.getLong(_columnIndexOfRecordsCount).toInt()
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
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCancel)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
          }
          _tmpCancel = _tmp_1?.let { it != 0 }
          // The row-to-object mapping from here down matches getDocumentsByType line for line. Any
          // change to DocumentDb, EmployeeDb or the selected columns has to be made in both
          // places.
          val _tmpDocument: DocumentDb =
              DocumentDb(_tmpId,_tmpCancel,_tmpMolId,_tmpCreationDate,_tmpUpdateDate,_tmpCompletionDate,_tmpPlannedReturnDate,_tmpExploitingId,_tmpDocumentType,_tmpDocumentStatus,_tmpDocumentStatusId,_tmpLocationFromId,_tmpLocationToId,_tmpActionBaseId,_tmpCode,_tmpStructuralFromId,_tmpStructuralToId,_tmpMolReceivingId,_tmpBalanceUnitFromId,_tmpBalanceUnitToId,_tmpPlantFromId,_tmpPlantToId,_tmpStoreFromId,_tmpStoreToId,_tmpProjectId,_tmpOperationMode,_tmpReturnSideId,_tmpCounterpartyId,_tmpViewed,_tmpRecordsCount,_tmpUserInserted,_tmpUserUpdated)
          if (_stmt.isNull(_columnIndexOfInsertDate)) {
            _tmpDocument.insertDate = null
          } else {
            _tmpDocument.insertDate = _stmt.getLong(_columnIndexOfInsertDate)
          }
          val _tmpMol: EmployeeDb?
          val _tmpIsLeftMol: Boolean
          _tmpIsLeftMol = !(_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfCatalogItemName)
              && _stmt.isNull(_columnIndexOfFirstname) && _stmt.isNull(_columnIndexOfLastname) &&
              _stmt.isNull(_columnIndexOfPatronymic) && _stmt.isNull(_columnIndexOfNumber) &&
              _stmt.isNull(_columnIndexOfNfc))
          if (_tmpIsLeftMol) {
            val _tmpId_1: String
            _tmpId_1 = _stmt.getText(_columnIndexOfId_1)
            val _tmpCatalogItemName: String
            _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
            val _tmpFirstname: String?
            if (_stmt.isNull(_columnIndexOfFirstname)) {
              _tmpFirstname = null
            } else {
              _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
            }
            val _tmpLastname: String?
            if (_stmt.isNull(_columnIndexOfLastname)) {
              _tmpLastname = null
            } else {
              _tmpLastname = _stmt.getText(_columnIndexOfLastname)
            }
            val _tmpPatronymic: String?
            if (_stmt.isNull(_columnIndexOfPatronymic)) {
              _tmpPatronymic = null
            } else {
              _tmpPatronymic = _stmt.getText(_columnIndexOfPatronymic)
            }
            val _tmpNumber: String?
            if (_stmt.isNull(_columnIndexOfNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_columnIndexOfNumber)
            }
            val _tmpNfc: String?
            if (_stmt.isNull(_columnIndexOfNfc)) {
              _tmpNfc = null
            } else {
              _tmpNfc = _stmt.getText(_columnIndexOfNfc)
            }
            _tmpMol =
                EmployeeDb(_tmpId_1,null,_tmpCatalogItemName,_tmpFirstname,_tmpLastname,_tmpPatronymic,null,_tmpNumber,_tmpNfc,null,null,null,null,null,null)
          } else {
            _tmpMol = null
          }
          val _tmpExploiting: EmployeeDb?
          val _tmpIsLeftExploiting: Boolean
          _tmpIsLeftExploiting = !(_stmt.isNull(_columnIndexOfId_2) &&
              _stmt.isNull(_columnIndexOfCatalogItemName_1) && _stmt.isNull(_columnIndexOfFirstname_1)
              && _stmt.isNull(_columnIndexOfLastname_1) && _stmt.isNull(_columnIndexOfPatronymic_1)
              && _stmt.isNull(_columnIndexOfNumber_1) && _stmt.isNull(_columnIndexOfNfc_1))
          if (_tmpIsLeftExploiting) {
            val _tmpId_2: String
            _tmpId_2 = _stmt.getText(_columnIndexOfId_2)
            val _tmpCatalogItemName_1: String
            _tmpCatalogItemName_1 = _stmt.getText(_columnIndexOfCatalogItemName_1)
            val _tmpFirstname_1: String?
            if (_stmt.isNull(_columnIndexOfFirstname_1)) {
              _tmpFirstname_1 = null
            } else {
              _tmpFirstname_1 = _stmt.getText(_columnIndexOfFirstname_1)
            }
            val _tmpLastname_1: String?
            if (_stmt.isNull(_columnIndexOfLastname_1)) {
              _tmpLastname_1 = null
            } else {
              _tmpLastname_1 = _stmt.getText(_columnIndexOfLastname_1)
            }
            val _tmpPatronymic_1: String?
            if (_stmt.isNull(_columnIndexOfPatronymic_1)) {
              _tmpPatronymic_1 = null
            } else {
              _tmpPatronymic_1 = _stmt.getText(_columnIndexOfPatronymic_1)
            }
            val _tmpNumber_1: String?
            if (_stmt.isNull(_columnIndexOfNumber_1)) {
              _tmpNumber_1 = null
            } else {
              _tmpNumber_1 = _stmt.getText(_columnIndexOfNumber_1)
            }
            val _tmpNfc_1: String?
            if (_stmt.isNull(_columnIndexOfNfc_1)) {
              _tmpNfc_1 = null
            } else {
              _tmpNfc_1 = _stmt.getText(_columnIndexOfNfc_1)
            }
            _tmpExploiting =
                EmployeeDb(_tmpId_2,null,_tmpCatalogItemName_1,_tmpFirstname_1,_tmpLastname_1,_tmpPatronymic_1,null,_tmpNumber_1,_tmpNfc_1,null,null,null,null,null,null)
          } else {
            _tmpExploiting = null
          }
          _result =
              FullDocument(_tmpDocument,_tmpMol,_tmpExploiting,null,null,null,null,null)
        } else {
          // A missing id throws IllegalStateException instead of returning null. A caller that is
          // unsure whether the document exists must catch it or check beforehand.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.FullDocument'.")
        }
        _result
      } finally {
        // Closing in finally runs even when the not-found error is thrown, so the statement is
        // released on both paths.
        _stmt.close()
      }
    }
  }

  /**
   * Counts documents whose cancel compares unequal to "1". As in getDocumentsByType, rows with a
   * NULL cancel fail that test and are not counted.
   */
  public override suspend fun getDocumentCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM documents WHERE cancel!=\"1\""
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, even for an empty table. The 0 branch is a
        // fallback, and an empty table gives 0 through the step branch.
        if (_stmt.step()) {
          val _tmp: Int
          // The count arrives as Long and is narrowed to Int. It is exact for any count that fits
          // in an Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the codes of documents that match a LIKE pattern and a document type. Callers use it
   * to see which codes are already taken.
   */
  public override suspend fun getDocumentsCodes(number: String, documentType: String?,): List<String> {
    // The pattern is used as given, so callers must add their own wildcards. For example, "IN-%"
    // matches "IN-1" and "IN-20". SQLite's LIKE ignores case for ASCII letters by default. The
    // type test uses IS rather than =, so a NULL argument matches NULL columns instead of matching
    // nothing.
    val _sql: String = "SELECT code FROM documents WHERE code LIKE ? AND documentType is ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The number is bound as text exactly as received. A plain value without % or _ acts as an
        // exact match, apart from that case folding.
        _stmt.bindText(_argIndex, number)
        _argIndex = 2
        // A null type binds NULL, and IS then looks for rows whose type is NULL. The adapters
        // always bind a non-null documentType, so for rows written through them a null argument
        // returns an empty list.
        if (documentType == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, documentType)
        }
        val _result: MutableList<String> = mutableListOf()
        // Rows with a NULL code never match LIKE, so every row returned has text in column 0. This
        // is why the read skips the null test. Duplicated codes appear once per row.
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects the ids of documents that are either completed or cancelled. It uses the same WHERE as
   * clear, so calling this first tells a caller which rows clear would remove, provided nothing
   * writes in between.
   */
  public override suspend fun getIdsByStatus(): List<String> {
    // The status test is exact and case-sensitive, so only the text COMPLETED qualifies. The
    // cancel test selects rows whose flag compares equal to "1"; a NULL cancel does not qualify.
    val _sql: String = "SELECT id FROM documents WHERE documentStatus = \"COMPLETED\" OR cancel=\"1\""
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the documents table inside a writable transaction. Employee and other reference tables
   * are left untouched.
   */
  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM documents"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE. Any count of deleted rows is not read or returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes completed or cancelled documents. The rows removed are exactly those getIdsByStatus
   * would list at that moment.
   */
  public override suspend fun clear() {
    val _sql: String = "DELETE FROM documents WHERE documentStatus = \"COMPLETED\" OR cancel=\"1\""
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
   * Sets the viewed flag together with the update stamp and user for one document. It returns how
   * many rows changed, which is 0 when no document has that id.
   */
  public override suspend fun markAsViewed(
    id: String,
    viewed: Boolean,
    userUpdated: String?,
    updateDate: Long,
  ): Int {
    // Only these three columns are touched. Every other column keeps its stored value, unlike
    // update(), which rewrites the whole row.
    val _sql: String = "UPDATE documents SET viewed = ?, updateDate = ?, userUpdated = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The flag is stored with the same encoding as the adapters use, 1 for true and 0 for
        // false, so the readers turn it back into the same Boolean.
        _stmt.bindLong(_argIndex, if (viewed) 1L else 0L)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updateDate)
        _argIndex = 3
        // A null user is written as NULL and clears any earlier value. The column is never left
        // unchanged.
        if (userUpdated == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userUpdated)
        }
        _argIndex = 4
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        // This reads SQLite's count of rows changed by the last statement on this connection. It
        // must come straight after the step and before any other statement. A matching id gives 1,
        // and an unknown id gives 0.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites only the records count of one document. It returns nothing, so a missing id goes
   * unnoticed.
   */
  public override suspend fun updateRecordsCount(documentId: String, recordsCount: Int,) {
    val _sql: String = "UPDATE documents SET recordsCount = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int is widened to Long for binding. Readers narrow it back with toInt.
        _stmt.bindLong(_argIndex, recordsCount.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, documentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built SELECT as a live stream of FullDocument. It can fill all eight parts,
   * provided the caller aliases the joined columns with the prefixes this mapper looks for.
   */
  public override fun getAll(query: SupportSQLiteQuery): Flow<List<FullDocument>> {
    // The caller's query is copied into Room's own form. Its SQL text and binding function are
    // then taken from the copy, so the original query object is only read.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    // The flow re-runs when any of these six tables changes. If a raw query reads another table,
    // changes to that table do not trigger a new emission.
    return createFlow(__db, false, arrayOf("documents", "employees", "plant", "balance_units",
        "store", "projects")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments are bound through the query's own binding function. Their number
        // and positions are whatever the caller's SQL declares.
        _internalQuery.getBindingFunction().invoke(_stmt)
        // Unlike the fixed queries, lookups here return -1 for an absent column instead of
        // throwing. The caller's SELECT may therefore leave out any nullable field. Required
        // fields fail only when a row actually needs them.
        val _columnIndexOfMolId: Int = getColumnIndex(_stmt, "molId")
        val _columnIndexOfCreationDate: Int = getColumnIndex(_stmt, "creationDate")
        val _columnIndexOfCompletionDate: Int = getColumnIndex(_stmt, "completionDate")
        val _columnIndexOfPlannedReturnDate: Int = getColumnIndex(_stmt, "plannedReturnDate")
        val _columnIndexOfExploitingId: Int = getColumnIndex(_stmt, "exploitingId")
        val _columnIndexOfDocumentType: Int = getColumnIndex(_stmt, "documentType")
        val _columnIndexOfDocumentStatus: Int = getColumnIndex(_stmt, "documentStatus")
        val _columnIndexOfDocumentStatusId: Int = getColumnIndex(_stmt, "documentStatusId")
        val _columnIndexOfLocationFromId: Int = getColumnIndex(_stmt, "locationFromId")
        val _columnIndexOfLocationToId: Int = getColumnIndex(_stmt, "locationToId")
        val _columnIndexOfActionBaseId: Int = getColumnIndex(_stmt, "actionBaseId")
        val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
        val _columnIndexOfStructuralFromId: Int = getColumnIndex(_stmt, "structuralFromId")
        val _columnIndexOfStructuralToId: Int = getColumnIndex(_stmt, "structuralToId")
        val _columnIndexOfMolReceivingId: Int = getColumnIndex(_stmt, "molReceivingId")
        val _columnIndexOfBalanceUnitFromId: Int = getColumnIndex(_stmt, "balanceUnitFromId")
        val _columnIndexOfBalanceUnitToId: Int = getColumnIndex(_stmt, "balanceUnitToId")
        val _columnIndexOfPlantFromId: Int = getColumnIndex(_stmt, "plantFromId")
        val _columnIndexOfPlantToId: Int = getColumnIndex(_stmt, "plantToId")
        val _columnIndexOfStoreFromId: Int = getColumnIndex(_stmt, "storeFromId")
        val _columnIndexOfStoreToId: Int = getColumnIndex(_stmt, "storeToId")
        val _columnIndexOfProjectId: Int = getColumnIndex(_stmt, "projectId")
        val _columnIndexOfOperationMode: Int = getColumnIndex(_stmt, "operationMode")
        val _columnIndexOfReturnSideId: Int = getColumnIndex(_stmt, "returnSideId")
        val _columnIndexOfCounterpartyId: Int = getColumnIndex(_stmt, "counterpartyId")
        val _columnIndexOfViewed: Int = getColumnIndex(_stmt, "viewed")
        val _columnIndexOfRecordsCount: Int = getColumnIndex(_stmt, "recordsCount")
        val _columnIndexOfInsertDate: Int = getColumnIndex(_stmt, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndex(_stmt, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndex(_stmt, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndex(_stmt, "userInserted")
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndex(_stmt, "cancel")
        // Each related entity is recognised by its prefix: mol_, exploiting_, receiving_, plant_,
        // balance_units_, store_ and project_. A column the caller aliases differently is simply
        // not seen, and that field reads as null or absent.
        val _columnIndexOfCatalogItemName: Int = getColumnIndex(_stmt, "mol_catalogItemName")
        val _columnIndexOfFirstname: Int = getColumnIndex(_stmt, "mol_firstname")
        val _columnIndexOfLastname: Int = getColumnIndex(_stmt, "mol_lastname")
        val _columnIndexOfPatronymic: Int = getColumnIndex(_stmt, "mol_patronymic")
        val _columnIndexOfStructuralId: Int = getColumnIndex(_stmt, "mol_structuralId")
        val _columnIndexOfNumber: Int = getColumnIndex(_stmt, "mol_number")
        val _columnIndexOfNfc: Int = getColumnIndex(_stmt, "mol_nfc")
        val _columnIndexOfStatusId: Int = getColumnIndex(_stmt, "mol_statusId")
        val _columnIndexOfPost: Int = getColumnIndex(_stmt, "mol_post")
        val _columnIndexOfInsertDate_1: Int = getColumnIndex(_stmt, "mol_insertDate")
        val _columnIndexOfUpdateDate_1: Int = getColumnIndex(_stmt, "mol_updateDate")
        val _columnIndexOfUserUpdated_1: Int = getColumnIndex(_stmt, "mol_userUpdated")
        val _columnIndexOfUserInserted_1: Int = getColumnIndex(_stmt, "mol_userInserted")
        val _columnIndexOfId_1: Int = getColumnIndex(_stmt, "mol_id")
        val _columnIndexOfCancel_1: Int = getColumnIndex(_stmt, "mol_cancel")
        val _columnIndexOfCatalogItemName_1: Int = getColumnIndex(_stmt,
            "exploiting_catalogItemName")
        val _columnIndexOfFirstname_1: Int = getColumnIndex(_stmt, "exploiting_firstname")
        val _columnIndexOfLastname_1: Int = getColumnIndex(_stmt, "exploiting_lastname")
        val _columnIndexOfPatronymic_1: Int = getColumnIndex(_stmt, "exploiting_patronymic")
        val _columnIndexOfStructuralId_1: Int = getColumnIndex(_stmt, "exploiting_structuralId")
        val _columnIndexOfNumber_1: Int = getColumnIndex(_stmt, "exploiting_number")
        val _columnIndexOfNfc_1: Int = getColumnIndex(_stmt, "exploiting_nfc")
        val _columnIndexOfStatusId_1: Int = getColumnIndex(_stmt, "exploiting_statusId")
        val _columnIndexOfPost_1: Int = getColumnIndex(_stmt, "exploiting_post")
        val _columnIndexOfInsertDate_2: Int = getColumnIndex(_stmt, "exploiting_insertDate")
        val _columnIndexOfUpdateDate_2: Int = getColumnIndex(_stmt, "exploiting_updateDate")
        val _columnIndexOfUserUpdated_2: Int = getColumnIndex(_stmt, "exploiting_userUpdated")
        val _columnIndexOfUserInserted_2: Int = getColumnIndex(_stmt, "exploiting_userInserted")
        val _columnIndexOfId_2: Int = getColumnIndex(_stmt, "exploiting_id")
        val _columnIndexOfCancel_2: Int = getColumnIndex(_stmt, "exploiting_cancel")
        val _columnIndexOfCatalogItemName_2: Int = getColumnIndex(_stmt,
            "receiving_catalogItemName")
        val _columnIndexOfFirstname_2: Int = getColumnIndex(_stmt, "receiving_firstname")
        val _columnIndexOfLastname_2: Int = getColumnIndex(_stmt, "receiving_lastname")
        val _columnIndexOfPatronymic_2: Int = getColumnIndex(_stmt, "receiving_patronymic")
        val _columnIndexOfStructuralId_2: Int = getColumnIndex(_stmt, "receiving_structuralId")
        val _columnIndexOfNumber_2: Int = getColumnIndex(_stmt, "receiving_number")
        val _columnIndexOfNfc_2: Int = getColumnIndex(_stmt, "receiving_nfc")
        val _columnIndexOfStatusId_2: Int = getColumnIndex(_stmt, "receiving_statusId")
        val _columnIndexOfPost_2: Int = getColumnIndex(_stmt, "receiving_post")
        val _columnIndexOfInsertDate_3: Int = getColumnIndex(_stmt, "receiving_insertDate")
        val _columnIndexOfUpdateDate_3: Int = getColumnIndex(_stmt, "receiving_updateDate")
        val _columnIndexOfUserUpdated_3: Int = getColumnIndex(_stmt, "receiving_userUpdated")
        val _columnIndexOfUserInserted_3: Int = getColumnIndex(_stmt, "receiving_userInserted")
        val _columnIndexOfId_3: Int = getColumnIndex(_stmt, "receiving_id")
        val _columnIndexOfCancel_3: Int = getColumnIndex(_stmt, "receiving_cancel")
        val _columnIndexOfCatalogItemName_3: Int = getColumnIndex(_stmt,
            "plant_catalogItemName")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "plant_name")
        val _columnIndexOfCode_1: Int = getColumnIndex(_stmt, "plant_code")
        val _columnIndexOfInsertDate_4: Int = getColumnIndex(_stmt, "plant_insertDate")
        val _columnIndexOfUpdateDate_4: Int = getColumnIndex(_stmt, "plant_updateDate")
        val _columnIndexOfUserUpdated_4: Int = getColumnIndex(_stmt, "plant_userUpdated")
        val _columnIndexOfUserInserted_4: Int = getColumnIndex(_stmt, "plant_userInserted")
        val _columnIndexOfId_4: Int = getColumnIndex(_stmt, "plant_id")
        val _columnIndexOfCancel_4: Int = getColumnIndex(_stmt, "plant_cancel")
        val _columnIndexOfCatalogItemName_4: Int = getColumnIndex(_stmt,
            "balance_units_catalogItemName")
        val _columnIndexOfName_1: Int = getColumnIndex(_stmt, "balance_units_name")
        val _columnIndexOfCode_2: Int = getColumnIndex(_stmt, "balance_units_code")
        val _columnIndexOfInsertDate_5: Int = getColumnIndex(_stmt, "balance_units_insertDate")
        val _columnIndexOfUpdateDate_5: Int = getColumnIndex(_stmt, "balance_units_updateDate")
        val _columnIndexOfUserUpdated_5: Int = getColumnIndex(_stmt, "balance_units_userUpdated")
        val _columnIndexOfUserInserted_5: Int = getColumnIndex(_stmt, "balance_units_userInserted")
        val _columnIndexOfId_5: Int = getColumnIndex(_stmt, "balance_units_id")
        val _columnIndexOfCancel_5: Int = getColumnIndex(_stmt, "balance_units_cancel")
        val _columnIndexOfCatalogItemName_5: Int = getColumnIndex(_stmt,
            "store_catalogItemName")
        val _columnIndexOfName_2: Int = getColumnIndex(_stmt, "store_name")
        val _columnIndexOfCode_3: Int = getColumnIndex(_stmt, "store_code")
        val _columnIndexOfInsertDate_6: Int = getColumnIndex(_stmt, "store_insertDate")
        val _columnIndexOfUpdateDate_6: Int = getColumnIndex(_stmt, "store_updateDate")
        val _columnIndexOfUserUpdated_6: Int = getColumnIndex(_stmt, "store_userUpdated")
        val _columnIndexOfUserInserted_6: Int = getColumnIndex(_stmt, "store_userInserted")
        val _columnIndexOfId_6: Int = getColumnIndex(_stmt, "store_id")
        val _columnIndexOfCancel_6: Int = getColumnIndex(_stmt, "store_cancel")
        val _columnIndexOfCatalogItemName_6: Int = getColumnIndex(_stmt,
            "project_catalogItemName")
        val _columnIndexOfName_3: Int = getColumnIndex(_stmt, "project_name")
        val _columnIndexOfCode_4: Int = getColumnIndex(_stmt, "project_code")
        val _columnIndexOfInsertDate_7: Int = getColumnIndex(_stmt, "project_insertDate")
        val _columnIndexOfUpdateDate_7: Int = getColumnIndex(_stmt, "project_updateDate")
        val _columnIndexOfUserUpdated_7: Int = getColumnIndex(_stmt, "project_userUpdated")
        val _columnIndexOfUserInserted_7: Int = getColumnIndex(_stmt, "project_userInserted")
        val _columnIndexOfId_7: Int = getColumnIndex(_stmt, "project_id")
        val _columnIndexOfCancel_7: Int = getColumnIndex(_stmt, "project_cancel")
        // The empty list is kept when the query returns no rows. In that case no required-column
        // error can occur, because the checks run inside the loop.
        val _result: MutableList<FullDocument> = mutableListOf()
        while (_stmt.step()) {
          val _tmpItem: FullDocument
          // An optional column missing from the result yields null for every row, just as if each
          // row held NULL there.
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
          val _tmpCreationDate: Long?
          if (_columnIndexOfCreationDate == -1) {
            _tmpCreationDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfCreationDate)) {
              _tmpCreationDate = null
            } else {
              _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
            }
          }
          val _tmpCompletionDate: Long?
          if (_columnIndexOfCompletionDate == -1) {
            _tmpCompletionDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfCompletionDate)) {
              _tmpCompletionDate = null
            } else {
              _tmpCompletionDate = _stmt.getLong(_columnIndexOfCompletionDate)
            }
          }
          val _tmpPlannedReturnDate: Long?
          if (_columnIndexOfPlannedReturnDate == -1) {
            _tmpPlannedReturnDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfPlannedReturnDate)) {
              _tmpPlannedReturnDate = null
            } else {
              _tmpPlannedReturnDate = _stmt.getLong(_columnIndexOfPlannedReturnDate)
            }
          }
          val _tmpExploitingId: String?
          if (_columnIndexOfExploitingId == -1) {
            _tmpExploitingId = null
          } else {
            if (_stmt.isNull(_columnIndexOfExploitingId)) {
              _tmpExploitingId = null
            } else {
              _tmpExploitingId = _stmt.getText(_columnIndexOfExploitingId)
            }
          }
          val _tmpDocumentType: String
          // The document type, status, status id and id are required. If one of them is missing
          // from the caller's SELECT and any row comes back, the first row throws
          // IllegalStateException, and the flow fails.
          if (_columnIndexOfDocumentType == -1) {
            error("Missing column 'documentType' for a NON-NULL value, column not found in result.")
          } else {
            _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType)
          }
          val _tmpDocumentStatus: String
          if (_columnIndexOfDocumentStatus == -1) {
            error("Missing column 'documentStatus' for a NON-NULL value, column not found in result.")
          } else {
            _tmpDocumentStatus = _stmt.getText(_columnIndexOfDocumentStatus)
          }
          val _tmpDocumentStatusId: String
          if (_columnIndexOfDocumentStatusId == -1) {
            error("Missing column 'documentStatusId' for a NON-NULL value, column not found in result.")
          } else {
            _tmpDocumentStatusId = _stmt.getText(_columnIndexOfDocumentStatusId)
          }
          val _tmpLocationFromId: String?
          if (_columnIndexOfLocationFromId == -1) {
            _tmpLocationFromId = null
          } else {
            if (_stmt.isNull(_columnIndexOfLocationFromId)) {
              _tmpLocationFromId = null
            } else {
              _tmpLocationFromId = _stmt.getText(_columnIndexOfLocationFromId)
            }
          }
          val _tmpLocationToId: String?
          if (_columnIndexOfLocationToId == -1) {
            _tmpLocationToId = null
          } else {
            if (_stmt.isNull(_columnIndexOfLocationToId)) {
              _tmpLocationToId = null
            } else {
              _tmpLocationToId = _stmt.getText(_columnIndexOfLocationToId)
            }
          }
          val _tmpActionBaseId: String?
          if (_columnIndexOfActionBaseId == -1) {
            _tmpActionBaseId = null
          } else {
            if (_stmt.isNull(_columnIndexOfActionBaseId)) {
              _tmpActionBaseId = null
            } else {
              _tmpActionBaseId = _stmt.getText(_columnIndexOfActionBaseId)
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
          val _tmpStructuralFromId: String?
          if (_columnIndexOfStructuralFromId == -1) {
            _tmpStructuralFromId = null
          } else {
            if (_stmt.isNull(_columnIndexOfStructuralFromId)) {
              _tmpStructuralFromId = null
            } else {
              _tmpStructuralFromId = _stmt.getText(_columnIndexOfStructuralFromId)
            }
          }
          val _tmpStructuralToId: String?
          if (_columnIndexOfStructuralToId == -1) {
            _tmpStructuralToId = null
          } else {
            if (_stmt.isNull(_columnIndexOfStructuralToId)) {
              _tmpStructuralToId = null
            } else {
              _tmpStructuralToId = _stmt.getText(_columnIndexOfStructuralToId)
            }
          }
          val _tmpMolReceivingId: String?
          if (_columnIndexOfMolReceivingId == -1) {
            _tmpMolReceivingId = null
          } else {
            if (_stmt.isNull(_columnIndexOfMolReceivingId)) {
              _tmpMolReceivingId = null
            } else {
              _tmpMolReceivingId = _stmt.getText(_columnIndexOfMolReceivingId)
            }
          }
          val _tmpBalanceUnitFromId: String?
          if (_columnIndexOfBalanceUnitFromId == -1) {
            _tmpBalanceUnitFromId = null
          } else {
            if (_stmt.isNull(_columnIndexOfBalanceUnitFromId)) {
              _tmpBalanceUnitFromId = null
            } else {
              _tmpBalanceUnitFromId = _stmt.getText(_columnIndexOfBalanceUnitFromId)
            }
          }
          val _tmpBalanceUnitToId: String?
          if (_columnIndexOfBalanceUnitToId == -1) {
            _tmpBalanceUnitToId = null
          } else {
            if (_stmt.isNull(_columnIndexOfBalanceUnitToId)) {
              _tmpBalanceUnitToId = null
            } else {
              _tmpBalanceUnitToId = _stmt.getText(_columnIndexOfBalanceUnitToId)
            }
          }
          val _tmpPlantFromId: String?
          if (_columnIndexOfPlantFromId == -1) {
            _tmpPlantFromId = null
          } else {
            if (_stmt.isNull(_columnIndexOfPlantFromId)) {
              _tmpPlantFromId = null
            } else {
              _tmpPlantFromId = _stmt.getText(_columnIndexOfPlantFromId)
            }
          }
          val _tmpPlantToId: String?
          if (_columnIndexOfPlantToId == -1) {
            _tmpPlantToId = null
          } else {
            if (_stmt.isNull(_columnIndexOfPlantToId)) {
              _tmpPlantToId = null
            } else {
              _tmpPlantToId = _stmt.getText(_columnIndexOfPlantToId)
            }
          }
          val _tmpStoreFromId: String?
          if (_columnIndexOfStoreFromId == -1) {
            _tmpStoreFromId = null
          } else {
            if (_stmt.isNull(_columnIndexOfStoreFromId)) {
              _tmpStoreFromId = null
            } else {
              _tmpStoreFromId = _stmt.getText(_columnIndexOfStoreFromId)
            }
          }
          val _tmpStoreToId: String?
          if (_columnIndexOfStoreToId == -1) {
            _tmpStoreToId = null
          } else {
            if (_stmt.isNull(_columnIndexOfStoreToId)) {
              _tmpStoreToId = null
            } else {
              _tmpStoreToId = _stmt.getText(_columnIndexOfStoreToId)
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
          val _tmpOperationMode: String?
          if (_columnIndexOfOperationMode == -1) {
            _tmpOperationMode = null
          } else {
            if (_stmt.isNull(_columnIndexOfOperationMode)) {
              _tmpOperationMode = null
            } else {
              _tmpOperationMode = _stmt.getText(_columnIndexOfOperationMode)
            }
          }
          val _tmpReturnSideId: String?
          if (_columnIndexOfReturnSideId == -1) {
            _tmpReturnSideId = null
          } else {
            if (_stmt.isNull(_columnIndexOfReturnSideId)) {
              _tmpReturnSideId = null
            } else {
              _tmpReturnSideId = _stmt.getText(_columnIndexOfReturnSideId)
            }
          }
          val _tmpCounterpartyId: String?
          if (_columnIndexOfCounterpartyId == -1) {
            _tmpCounterpartyId = null
          } else {
            if (_stmt.isNull(_columnIndexOfCounterpartyId)) {
              _tmpCounterpartyId = null
            } else {
              _tmpCounterpartyId = _stmt.getText(_columnIndexOfCounterpartyId)
            }
          }
          val _tmpViewed: Boolean?
          val _tmp: Int?
          if (_columnIndexOfViewed == -1) {
            _tmp = null
          } else {
            if (_stmt.isNull(_columnIndexOfViewed)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfViewed).toInt()
            }
          }
          _tmpViewed = _tmp?.let { it != 0 }
          val _tmpRecordsCount: Int?
          if (_columnIndexOfRecordsCount == -1) {
            _tmpRecordsCount = null
          } else {
            if (_stmt.isNull(_columnIndexOfRecordsCount)) {
              _tmpRecordsCount = null
            } else {
              _tmpRecordsCount = _stmt.getLong(_columnIndexOfRecordsCount).toInt()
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
          val _tmpId: String
          if (_columnIndexOfId == -1) {
            error("Missing column 'id' for a NON-NULL value, column not found in result.")
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpCancel: Boolean?
          val _tmp_1: Int?
          if (_columnIndexOfCancel == -1) {
            _tmp_1 = null
          } else {
            if (_stmt.isNull(_columnIndexOfCancel)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfCancel).toInt()
            }
          }
          _tmpCancel = _tmp_1?.let { it != 0 }
          // The document is built by the same positional call as in the fixed queries, and it must
          // stay in step with DocumentDb's constructor.
          val _tmpDocument: DocumentDb =
              DocumentDb(_tmpId,_tmpCancel,_tmpMolId,_tmpCreationDate,_tmpUpdateDate,_tmpCompletionDate,_tmpPlannedReturnDate,_tmpExploitingId,_tmpDocumentType,_tmpDocumentStatus,_tmpDocumentStatusId,_tmpLocationFromId,_tmpLocationToId,_tmpActionBaseId,_tmpCode,_tmpStructuralFromId,_tmpStructuralToId,_tmpMolReceivingId,_tmpBalanceUnitFromId,_tmpBalanceUnitToId,_tmpPlantFromId,_tmpPlantToId,_tmpStoreFromId,_tmpStoreToId,_tmpProjectId,_tmpOperationMode,_tmpReturnSideId,_tmpCounterpartyId,_tmpViewed,_tmpRecordsCount,_tmpUserInserted,_tmpUserUpdated)
          // If the SELECT has no insertDate column, the property is not assigned at all and keeps
          // the constructor's default. This differs from a column that is present but NULL.
          if (_columnIndexOfInsertDate != -1) {
            if (_stmt.isNull(_columnIndexOfInsertDate)) {
              _tmpDocument.insertDate = null
            } else {
              _tmpDocument.insertDate = _stmt.getLong(_columnIndexOfInsertDate)
            }
          }
          // The mol employee counts as present if any mol_ column that exists in the result is not
          // NULL. Columns absent from the SELECT count as NULL. A query with no mol_ columns
          // therefore always gives a null mol.
          val _tmpMol: EmployeeDb?
          val _tmpIsLeftMol: Boolean
          _tmpIsLeftMol = !((_columnIndexOfId_1 == -1 || _stmt.isNull(_columnIndexOfId_1)) &&
              (_columnIndexOfCatalogItemName == -1 || _stmt.isNull(_columnIndexOfCatalogItemName)) &&
              (_columnIndexOfFirstname == -1 || _stmt.isNull(_columnIndexOfFirstname)) &&
              (_columnIndexOfLastname == -1 || _stmt.isNull(_columnIndexOfLastname)) &&
              (_columnIndexOfPatronymic == -1 || _stmt.isNull(_columnIndexOfPatronymic)) &&
              (_columnIndexOfStructuralId == -1 || _stmt.isNull(_columnIndexOfStructuralId)) &&
              (_columnIndexOfNumber == -1 || _stmt.isNull(_columnIndexOfNumber)) &&
              (_columnIndexOfNfc == -1 || _stmt.isNull(_columnIndexOfNfc)) &&
              (_columnIndexOfStatusId == -1 || _stmt.isNull(_columnIndexOfStatusId)) &&
              (_columnIndexOfPost == -1 || _stmt.isNull(_columnIndexOfPost)) &&
              (_columnIndexOfInsertDate_1 == -1 || _stmt.isNull(_columnIndexOfInsertDate_1)) &&
              (_columnIndexOfUpdateDate_1 == -1 || _stmt.isNull(_columnIndexOfUpdateDate_1)) &&
              (_columnIndexOfUserUpdated_1 == -1 || _stmt.isNull(_columnIndexOfUserUpdated_1)) &&
              (_columnIndexOfUserInserted_1 == -1 || _stmt.isNull(_columnIndexOfUserInserted_1)) &&
              (_columnIndexOfId_1 == -1 || _stmt.isNull(_columnIndexOfId_1)) && (_columnIndexOfCancel_1
              == -1 || _stmt.isNull(_columnIndexOfCancel_1)))
          // Once any mol_ column has a value, both mol_catalogItemName and mol_id become
          // mandatory. For example, a SELECT with only mol_firstname would throw on the first row
          // whose mol_firstname is not NULL.
          if (_tmpIsLeftMol) {
            val _tmpCatalogItemName: String
            if (_columnIndexOfCatalogItemName == -1) {
              error("Missing column 'mol_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
            }
            val _tmpFirstname: String?
            if (_columnIndexOfFirstname == -1) {
              _tmpFirstname = null
            } else {
              if (_stmt.isNull(_columnIndexOfFirstname)) {
                _tmpFirstname = null
              } else {
                _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
              }
            }
            val _tmpLastname: String?
            if (_columnIndexOfLastname == -1) {
              _tmpLastname = null
            } else {
              if (_stmt.isNull(_columnIndexOfLastname)) {
                _tmpLastname = null
              } else {
                _tmpLastname = _stmt.getText(_columnIndexOfLastname)
              }
            }
            val _tmpPatronymic: String?
            if (_columnIndexOfPatronymic == -1) {
              _tmpPatronymic = null
            } else {
              if (_stmt.isNull(_columnIndexOfPatronymic)) {
                _tmpPatronymic = null
              } else {
                _tmpPatronymic = _stmt.getText(_columnIndexOfPatronymic)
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
            val _tmpNumber: String?
            if (_columnIndexOfNumber == -1) {
              _tmpNumber = null
            } else {
              if (_stmt.isNull(_columnIndexOfNumber)) {
                _tmpNumber = null
              } else {
                _tmpNumber = _stmt.getText(_columnIndexOfNumber)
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
            val _tmpStatusId: String?
            if (_columnIndexOfStatusId == -1) {
              _tmpStatusId = null
            } else {
              if (_stmt.isNull(_columnIndexOfStatusId)) {
                _tmpStatusId = null
              } else {
                _tmpStatusId = _stmt.getText(_columnIndexOfStatusId)
              }
            }
            val _tmpPost: String?
            if (_columnIndexOfPost == -1) {
              _tmpPost = null
            } else {
              if (_stmt.isNull(_columnIndexOfPost)) {
                _tmpPost = null
              } else {
                _tmpPost = _stmt.getText(_columnIndexOfPost)
              }
            }
            val _tmpInsertDate: Long?
            if (_columnIndexOfInsertDate_1 == -1) {
              _tmpInsertDate = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_1)) {
                _tmpInsertDate = null
              } else {
                _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate_1)
              }
            }
            val _tmpUpdateDate_1: Long?
            if (_columnIndexOfUpdateDate_1 == -1) {
              _tmpUpdateDate_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_1)) {
                _tmpUpdateDate_1 = null
              } else {
                _tmpUpdateDate_1 = _stmt.getLong(_columnIndexOfUpdateDate_1)
              }
            }
            val _tmpUserUpdated_1: String?
            if (_columnIndexOfUserUpdated_1 == -1) {
              _tmpUserUpdated_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_1)) {
                _tmpUserUpdated_1 = null
              } else {
                _tmpUserUpdated_1 = _stmt.getText(_columnIndexOfUserUpdated_1)
              }
            }
            val _tmpUserInserted_1: String?
            if (_columnIndexOfUserInserted_1 == -1) {
              _tmpUserInserted_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_1)) {
                _tmpUserInserted_1 = null
              } else {
                _tmpUserInserted_1 = _stmt.getText(_columnIndexOfUserInserted_1)
              }
            }
            // The employee id is read last, after the optional fields. It still comes from the
            // mol_id column, which the presence check already took into account.
            val _tmpId_2: String
            if (_columnIndexOfId_1 == -1) {
              error("Missing column 'mol_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_2 = _stmt.getText(_columnIndexOfId_1)
            }
            val _tmpCancel_1: Boolean?
            val _tmp_2: Int?
            if (_columnIndexOfCancel_1 == -1) {
              _tmp_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_1)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getLong(_columnIndexOfCancel_1).toInt()
              }
            }
            _tmpCancel_1 = _tmp_2?.let { it != 0 }
            // Here the EmployeeDb gets all fifteen fields from the row, not the partial set the
            // fixed queries produce. The arguments are positional in EmployeeDb's own order.
            _tmpMol =
                EmployeeDb(_tmpId_2,_tmpCancel_1,_tmpCatalogItemName,_tmpFirstname,_tmpLastname,_tmpPatronymic,_tmpStructuralId,_tmpNumber,_tmpNfc,_tmpStatusId,_tmpPost,_tmpInsertDate,_tmpUpdateDate_1,_tmpUserInserted_1,_tmpUserUpdated_1)
          } else {
            _tmpMol = null
          }
          // The exploiting employee follows the same rule over the exploiting_ columns: present if
          // any of them is not NULL, and then exploiting_catalogItemName and exploiting_id are
          // required.
          val _tmpExploiting: EmployeeDb?
          val _tmpIsLeftExploiting: Boolean
          _tmpIsLeftExploiting = !((_columnIndexOfId_2 == -1 || _stmt.isNull(_columnIndexOfId_2)) &&
              (_columnIndexOfCatalogItemName_1 == -1 ||
              _stmt.isNull(_columnIndexOfCatalogItemName_1)) && (_columnIndexOfFirstname_1 == -1 ||
              _stmt.isNull(_columnIndexOfFirstname_1)) && (_columnIndexOfLastname_1 == -1 ||
              _stmt.isNull(_columnIndexOfLastname_1)) && (_columnIndexOfPatronymic_1 == -1 ||
              _stmt.isNull(_columnIndexOfPatronymic_1)) && (_columnIndexOfStructuralId_1 == -1 ||
              _stmt.isNull(_columnIndexOfStructuralId_1)) && (_columnIndexOfNumber_1 == -1 ||
              _stmt.isNull(_columnIndexOfNumber_1)) && (_columnIndexOfNfc_1 == -1 ||
              _stmt.isNull(_columnIndexOfNfc_1)) && (_columnIndexOfStatusId_1 == -1 ||
              _stmt.isNull(_columnIndexOfStatusId_1)) && (_columnIndexOfPost_1 == -1 ||
              _stmt.isNull(_columnIndexOfPost_1)) && (_columnIndexOfInsertDate_2 == -1 ||
              _stmt.isNull(_columnIndexOfInsertDate_2)) && (_columnIndexOfUpdateDate_2 == -1 ||
              _stmt.isNull(_columnIndexOfUpdateDate_2)) && (_columnIndexOfUserUpdated_2 == -1 ||
              _stmt.isNull(_columnIndexOfUserUpdated_2)) && (_columnIndexOfUserInserted_2 == -1 ||
              _stmt.isNull(_columnIndexOfUserInserted_2)) && (_columnIndexOfId_2 == -1 ||
              _stmt.isNull(_columnIndexOfId_2)) && (_columnIndexOfCancel_2 == -1 ||
              _stmt.isNull(_columnIndexOfCancel_2)))
          if (_tmpIsLeftExploiting) {
            val _tmpCatalogItemName_1: String
            if (_columnIndexOfCatalogItemName_1 == -1) {
              error("Missing column 'exploiting_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName_1 = _stmt.getText(_columnIndexOfCatalogItemName_1)
            }
            val _tmpFirstname_1: String?
            if (_columnIndexOfFirstname_1 == -1) {
              _tmpFirstname_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfFirstname_1)) {
                _tmpFirstname_1 = null
              } else {
                _tmpFirstname_1 = _stmt.getText(_columnIndexOfFirstname_1)
              }
            }
            val _tmpLastname_1: String?
            if (_columnIndexOfLastname_1 == -1) {
              _tmpLastname_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfLastname_1)) {
                _tmpLastname_1 = null
              } else {
                _tmpLastname_1 = _stmt.getText(_columnIndexOfLastname_1)
              }
            }
            val _tmpPatronymic_1: String?
            if (_columnIndexOfPatronymic_1 == -1) {
              _tmpPatronymic_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfPatronymic_1)) {
                _tmpPatronymic_1 = null
              } else {
                _tmpPatronymic_1 = _stmt.getText(_columnIndexOfPatronymic_1)
              }
            }
            val _tmpStructuralId_1: String?
            if (_columnIndexOfStructuralId_1 == -1) {
              _tmpStructuralId_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfStructuralId_1)) {
                _tmpStructuralId_1 = null
              } else {
                _tmpStructuralId_1 = _stmt.getText(_columnIndexOfStructuralId_1)
              }
            }
            val _tmpNumber_1: String?
            if (_columnIndexOfNumber_1 == -1) {
              _tmpNumber_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfNumber_1)) {
                _tmpNumber_1 = null
              } else {
                _tmpNumber_1 = _stmt.getText(_columnIndexOfNumber_1)
              }
            }
            val _tmpNfc_1: String?
            if (_columnIndexOfNfc_1 == -1) {
              _tmpNfc_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfNfc_1)) {
                _tmpNfc_1 = null
              } else {
                _tmpNfc_1 = _stmt.getText(_columnIndexOfNfc_1)
              }
            }
            val _tmpStatusId_1: String?
            if (_columnIndexOfStatusId_1 == -1) {
              _tmpStatusId_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfStatusId_1)) {
                _tmpStatusId_1 = null
              } else {
                _tmpStatusId_1 = _stmt.getText(_columnIndexOfStatusId_1)
              }
            }
            val _tmpPost_1: String?
            if (_columnIndexOfPost_1 == -1) {
              _tmpPost_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfPost_1)) {
                _tmpPost_1 = null
              } else {
                _tmpPost_1 = _stmt.getText(_columnIndexOfPost_1)
              }
            }
            val _tmpInsertDate_1: Long?
            if (_columnIndexOfInsertDate_2 == -1) {
              _tmpInsertDate_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_2)) {
                _tmpInsertDate_1 = null
              } else {
                _tmpInsertDate_1 = _stmt.getLong(_columnIndexOfInsertDate_2)
              }
            }
            val _tmpUpdateDate_2: Long?
            if (_columnIndexOfUpdateDate_2 == -1) {
              _tmpUpdateDate_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_2)) {
                _tmpUpdateDate_2 = null
              } else {
                _tmpUpdateDate_2 = _stmt.getLong(_columnIndexOfUpdateDate_2)
              }
            }
            val _tmpUserUpdated_2: String?
            if (_columnIndexOfUserUpdated_2 == -1) {
              _tmpUserUpdated_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_2)) {
                _tmpUserUpdated_2 = null
              } else {
                _tmpUserUpdated_2 = _stmt.getText(_columnIndexOfUserUpdated_2)
              }
            }
            val _tmpUserInserted_2: String?
            if (_columnIndexOfUserInserted_2 == -1) {
              _tmpUserInserted_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_2)) {
                _tmpUserInserted_2 = null
              } else {
                _tmpUserInserted_2 = _stmt.getText(_columnIndexOfUserInserted_2)
              }
            }
            val _tmpId_4: String
            if (_columnIndexOfId_2 == -1) {
              error("Missing column 'exploiting_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_4 = _stmt.getText(_columnIndexOfId_2)
            }
            val _tmpCancel_2: Boolean?
            val _tmp_3: Int?
            if (_columnIndexOfCancel_2 == -1) {
              _tmp_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_2)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getLong(_columnIndexOfCancel_2).toInt()
              }
            }
            _tmpCancel_2 = _tmp_3?.let { it != 0 }
            _tmpExploiting =
                EmployeeDb(_tmpId_4,_tmpCancel_2,_tmpCatalogItemName_1,_tmpFirstname_1,_tmpLastname_1,_tmpPatronymic_1,_tmpStructuralId_1,_tmpNumber_1,_tmpNfc_1,_tmpStatusId_1,_tmpPost_1,_tmpInsertDate_1,_tmpUpdateDate_2,_tmpUserInserted_2,_tmpUserUpdated_2)
          } else {
            _tmpExploiting = null
          }
          // The receiving employee is filled only by this method, and only when the caller's
          // SELECT joins an employee under the receiving_ prefix. The fixed queries always leave
          // it null.
          val _tmpReceiving: EmployeeDb?
          val _tmpIsLeftReceiving: Boolean
          _tmpIsLeftReceiving = !((_columnIndexOfId_3 == -1 || _stmt.isNull(_columnIndexOfId_3)) &&
              (_columnIndexOfCatalogItemName_2 == -1 ||
              _stmt.isNull(_columnIndexOfCatalogItemName_2)) && (_columnIndexOfFirstname_2 == -1 ||
              _stmt.isNull(_columnIndexOfFirstname_2)) && (_columnIndexOfLastname_2 == -1 ||
              _stmt.isNull(_columnIndexOfLastname_2)) && (_columnIndexOfPatronymic_2 == -1 ||
              _stmt.isNull(_columnIndexOfPatronymic_2)) && (_columnIndexOfStructuralId_2 == -1 ||
              _stmt.isNull(_columnIndexOfStructuralId_2)) && (_columnIndexOfNumber_2 == -1 ||
              _stmt.isNull(_columnIndexOfNumber_2)) && (_columnIndexOfNfc_2 == -1 ||
              _stmt.isNull(_columnIndexOfNfc_2)) && (_columnIndexOfStatusId_2 == -1 ||
              _stmt.isNull(_columnIndexOfStatusId_2)) && (_columnIndexOfPost_2 == -1 ||
              _stmt.isNull(_columnIndexOfPost_2)) && (_columnIndexOfInsertDate_3 == -1 ||
              _stmt.isNull(_columnIndexOfInsertDate_3)) && (_columnIndexOfUpdateDate_3 == -1 ||
              _stmt.isNull(_columnIndexOfUpdateDate_3)) && (_columnIndexOfUserUpdated_3 == -1 ||
              _stmt.isNull(_columnIndexOfUserUpdated_3)) && (_columnIndexOfUserInserted_3 == -1 ||
              _stmt.isNull(_columnIndexOfUserInserted_3)) && (_columnIndexOfId_3 == -1 ||
              _stmt.isNull(_columnIndexOfId_3)) && (_columnIndexOfCancel_3 == -1 ||
              _stmt.isNull(_columnIndexOfCancel_3)))
          // As for the other employees, a present receiving row requires receiving_catalogItemName
          // and receiving_id, or the row throws.
          if (_tmpIsLeftReceiving) {
            val _tmpCatalogItemName_2: String
            if (_columnIndexOfCatalogItemName_2 == -1) {
              error("Missing column 'receiving_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName_2 = _stmt.getText(_columnIndexOfCatalogItemName_2)
            }
            val _tmpFirstname_2: String?
            if (_columnIndexOfFirstname_2 == -1) {
              _tmpFirstname_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfFirstname_2)) {
                _tmpFirstname_2 = null
              } else {
                _tmpFirstname_2 = _stmt.getText(_columnIndexOfFirstname_2)
              }
            }
            val _tmpLastname_2: String?
            if (_columnIndexOfLastname_2 == -1) {
              _tmpLastname_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfLastname_2)) {
                _tmpLastname_2 = null
              } else {
                _tmpLastname_2 = _stmt.getText(_columnIndexOfLastname_2)
              }
            }
            val _tmpPatronymic_2: String?
            if (_columnIndexOfPatronymic_2 == -1) {
              _tmpPatronymic_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfPatronymic_2)) {
                _tmpPatronymic_2 = null
              } else {
                _tmpPatronymic_2 = _stmt.getText(_columnIndexOfPatronymic_2)
              }
            }
            val _tmpStructuralId_2: String?
            if (_columnIndexOfStructuralId_2 == -1) {
              _tmpStructuralId_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfStructuralId_2)) {
                _tmpStructuralId_2 = null
              } else {
                _tmpStructuralId_2 = _stmt.getText(_columnIndexOfStructuralId_2)
              }
            }
            val _tmpNumber_2: String?
            if (_columnIndexOfNumber_2 == -1) {
              _tmpNumber_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfNumber_2)) {
                _tmpNumber_2 = null
              } else {
                _tmpNumber_2 = _stmt.getText(_columnIndexOfNumber_2)
              }
            }
            val _tmpNfc_2: String?
            if (_columnIndexOfNfc_2 == -1) {
              _tmpNfc_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfNfc_2)) {
                _tmpNfc_2 = null
              } else {
                _tmpNfc_2 = _stmt.getText(_columnIndexOfNfc_2)
              }
            }
            val _tmpStatusId_2: String?
            if (_columnIndexOfStatusId_2 == -1) {
              _tmpStatusId_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfStatusId_2)) {
                _tmpStatusId_2 = null
              } else {
                _tmpStatusId_2 = _stmt.getText(_columnIndexOfStatusId_2)
              }
            }
            val _tmpPost_2: String?
            if (_columnIndexOfPost_2 == -1) {
              _tmpPost_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfPost_2)) {
                _tmpPost_2 = null
              } else {
                _tmpPost_2 = _stmt.getText(_columnIndexOfPost_2)
              }
            }
            val _tmpInsertDate_2: Long?
            if (_columnIndexOfInsertDate_3 == -1) {
              _tmpInsertDate_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_3)) {
                _tmpInsertDate_2 = null
              } else {
                _tmpInsertDate_2 = _stmt.getLong(_columnIndexOfInsertDate_3)
              }
            }
            val _tmpUpdateDate_3: Long?
            if (_columnIndexOfUpdateDate_3 == -1) {
              _tmpUpdateDate_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_3)) {
                _tmpUpdateDate_3 = null
              } else {
                _tmpUpdateDate_3 = _stmt.getLong(_columnIndexOfUpdateDate_3)
              }
            }
            val _tmpUserUpdated_3: String?
            if (_columnIndexOfUserUpdated_3 == -1) {
              _tmpUserUpdated_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_3)) {
                _tmpUserUpdated_3 = null
              } else {
                _tmpUserUpdated_3 = _stmt.getText(_columnIndexOfUserUpdated_3)
              }
            }
            val _tmpUserInserted_3: String?
            if (_columnIndexOfUserInserted_3 == -1) {
              _tmpUserInserted_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_3)) {
                _tmpUserInserted_3 = null
              } else {
                _tmpUserInserted_3 = _stmt.getText(_columnIndexOfUserInserted_3)
              }
            }
            val _tmpId_6: String
            if (_columnIndexOfId_3 == -1) {
              error("Missing column 'receiving_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_6 = _stmt.getText(_columnIndexOfId_3)
            }
            val _tmpCancel_3: Boolean?
            val _tmp_4: Int?
            if (_columnIndexOfCancel_3 == -1) {
              _tmp_4 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_3)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getLong(_columnIndexOfCancel_3).toInt()
              }
            }
            _tmpCancel_3 = _tmp_4?.let { it != 0 }
            _tmpReceiving =
                EmployeeDb(_tmpId_6,_tmpCancel_3,_tmpCatalogItemName_2,_tmpFirstname_2,_tmpLastname_2,_tmpPatronymic_2,_tmpStructuralId_2,_tmpNumber_2,_tmpNfc_2,_tmpStatusId_2,_tmpPost_2,_tmpInsertDate_2,_tmpUpdateDate_3,_tmpUserInserted_3,_tmpUserUpdated_3)
          } else {
            _tmpReceiving = null
          }
          // The plant is present if any plant_ column has a value. It needs plant_catalogItemName,
          // plant_name and plant_id, so its name is mandatory here.
          val _tmpPlant: PlantDb?
          val _tmpIsLeftPlant: Boolean
          _tmpIsLeftPlant = !((_columnIndexOfCatalogItemName_3 == -1 ||
              _stmt.isNull(_columnIndexOfCatalogItemName_3)) && (_columnIndexOfName == -1 ||
              _stmt.isNull(_columnIndexOfName)) && (_columnIndexOfCode_1 == -1 ||
              _stmt.isNull(_columnIndexOfCode_1)) && (_columnIndexOfInsertDate_4 == -1 ||
              _stmt.isNull(_columnIndexOfInsertDate_4)) && (_columnIndexOfUpdateDate_4 == -1 ||
              _stmt.isNull(_columnIndexOfUpdateDate_4)) && (_columnIndexOfUserUpdated_4 == -1 ||
              _stmt.isNull(_columnIndexOfUserUpdated_4)) && (_columnIndexOfUserInserted_4 == -1 ||
              _stmt.isNull(_columnIndexOfUserInserted_4)) && (_columnIndexOfId_4 == -1 ||
              _stmt.isNull(_columnIndexOfId_4)) && (_columnIndexOfCancel_4 == -1 ||
              _stmt.isNull(_columnIndexOfCancel_4)))
          if (_tmpIsLeftPlant) {
            val _tmpCatalogItemName_3: String
            if (_columnIndexOfCatalogItemName_3 == -1) {
              error("Missing column 'plant_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName_3 = _stmt.getText(_columnIndexOfCatalogItemName_3)
            }
            // Plant and store names are required text. The balance unit and project names are
            // nullable. A missing plant_name column on a row that has other plant data throws.
            val _tmpName: String
            if (_columnIndexOfName == -1) {
              error("Missing column 'plant_name' for a NON-NULL value, column not found in result.")
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpCode_1: String?
            if (_columnIndexOfCode_1 == -1) {
              _tmpCode_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCode_1)) {
                _tmpCode_1 = null
              } else {
                _tmpCode_1 = _stmt.getText(_columnIndexOfCode_1)
              }
            }
            val _tmpInsertDate_3: Long?
            if (_columnIndexOfInsertDate_4 == -1) {
              _tmpInsertDate_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_4)) {
                _tmpInsertDate_3 = null
              } else {
                _tmpInsertDate_3 = _stmt.getLong(_columnIndexOfInsertDate_4)
              }
            }
            val _tmpUpdateDate_4: Long?
            if (_columnIndexOfUpdateDate_4 == -1) {
              _tmpUpdateDate_4 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_4)) {
                _tmpUpdateDate_4 = null
              } else {
                _tmpUpdateDate_4 = _stmt.getLong(_columnIndexOfUpdateDate_4)
              }
            }
            val _tmpUserUpdated_4: String?
            if (_columnIndexOfUserUpdated_4 == -1) {
              _tmpUserUpdated_4 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_4)) {
                _tmpUserUpdated_4 = null
              } else {
                _tmpUserUpdated_4 = _stmt.getText(_columnIndexOfUserUpdated_4)
              }
            }
            val _tmpUserInserted_4: String?
            if (_columnIndexOfUserInserted_4 == -1) {
              _tmpUserInserted_4 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_4)) {
                _tmpUserInserted_4 = null
              } else {
                _tmpUserInserted_4 = _stmt.getText(_columnIndexOfUserInserted_4)
              }
            }
            val _tmpId_8: String
            if (_columnIndexOfId_4 == -1) {
              error("Missing column 'plant_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_8 = _stmt.getText(_columnIndexOfId_4)
            }
            val _tmpCancel_4: Boolean?
            val _tmp_5: Int?
            if (_columnIndexOfCancel_4 == -1) {
              _tmp_5 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_4)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getLong(_columnIndexOfCancel_4).toInt()
              }
            }
            _tmpCancel_4 = _tmp_5?.let { it != 0 }
            // The arguments are positional in PlantDb's constructor order, so id and cancel come
            // first and the catalog item name, name and code come last.
            _tmpPlant =
                PlantDb(_tmpId_8,_tmpCancel_4,_tmpInsertDate_3,_tmpUpdateDate_4,_tmpUserInserted_4,_tmpUserUpdated_4,_tmpCatalogItemName_3,_tmpName,_tmpCode_1)
          } else {
            _tmpPlant = null
          }
          // The balance unit follows the same presence rule over the balance_units_ prefix. Only
          // its catalog item name and id are required.
          val _tmpBalanceUnit: BalanceUnitDb?
          val _tmpIsLeftBalanceUnit: Boolean
          _tmpIsLeftBalanceUnit = !((_columnIndexOfCatalogItemName_4 == -1 ||
              _stmt.isNull(_columnIndexOfCatalogItemName_4)) && (_columnIndexOfName_1 == -1 ||
              _stmt.isNull(_columnIndexOfName_1)) && (_columnIndexOfCode_2 == -1 ||
              _stmt.isNull(_columnIndexOfCode_2)) && (_columnIndexOfInsertDate_5 == -1 ||
              _stmt.isNull(_columnIndexOfInsertDate_5)) && (_columnIndexOfUpdateDate_5 == -1 ||
              _stmt.isNull(_columnIndexOfUpdateDate_5)) && (_columnIndexOfUserUpdated_5 == -1 ||
              _stmt.isNull(_columnIndexOfUserUpdated_5)) && (_columnIndexOfUserInserted_5 == -1 ||
              _stmt.isNull(_columnIndexOfUserInserted_5)) && (_columnIndexOfId_5 == -1 ||
              _stmt.isNull(_columnIndexOfId_5)) && (_columnIndexOfCancel_5 == -1 ||
              _stmt.isNull(_columnIndexOfCancel_5)))
          if (_tmpIsLeftBalanceUnit) {
            val _tmpCatalogItemName_4: String
            if (_columnIndexOfCatalogItemName_4 == -1) {
              error("Missing column 'balance_units_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName_4 = _stmt.getText(_columnIndexOfCatalogItemName_4)
            }
            // The balance unit name may be null or absent without error, unlike the plant and
            // store names.
            val _tmpName_1: String?
            if (_columnIndexOfName_1 == -1) {
              _tmpName_1 = null
            } else {
              if (_stmt.isNull(_columnIndexOfName_1)) {
                _tmpName_1 = null
              } else {
                _tmpName_1 = _stmt.getText(_columnIndexOfName_1)
              }
            }
            val _tmpCode_2: String?
            if (_columnIndexOfCode_2 == -1) {
              _tmpCode_2 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCode_2)) {
                _tmpCode_2 = null
              } else {
                _tmpCode_2 = _stmt.getText(_columnIndexOfCode_2)
              }
            }
            val _tmpInsertDate_4: Long?
            if (_columnIndexOfInsertDate_5 == -1) {
              _tmpInsertDate_4 = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_5)) {
                _tmpInsertDate_4 = null
              } else {
                _tmpInsertDate_4 = _stmt.getLong(_columnIndexOfInsertDate_5)
              }
            }
            val _tmpUpdateDate_5: Long?
            if (_columnIndexOfUpdateDate_5 == -1) {
              _tmpUpdateDate_5 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_5)) {
                _tmpUpdateDate_5 = null
              } else {
                _tmpUpdateDate_5 = _stmt.getLong(_columnIndexOfUpdateDate_5)
              }
            }
            val _tmpUserUpdated_5: String?
            if (_columnIndexOfUserUpdated_5 == -1) {
              _tmpUserUpdated_5 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_5)) {
                _tmpUserUpdated_5 = null
              } else {
                _tmpUserUpdated_5 = _stmt.getText(_columnIndexOfUserUpdated_5)
              }
            }
            val _tmpUserInserted_5: String?
            if (_columnIndexOfUserInserted_5 == -1) {
              _tmpUserInserted_5 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_5)) {
                _tmpUserInserted_5 = null
              } else {
                _tmpUserInserted_5 = _stmt.getText(_columnIndexOfUserInserted_5)
              }
            }
            val _tmpId_9: String
            if (_columnIndexOfId_5 == -1) {
              error("Missing column 'balance_units_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_9 = _stmt.getText(_columnIndexOfId_5)
            }
            val _tmpCancel_5: Boolean?
            val _tmp_6: Int?
            if (_columnIndexOfCancel_5 == -1) {
              _tmp_6 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_5)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _stmt.getLong(_columnIndexOfCancel_5).toInt()
              }
            }
            _tmpCancel_5 = _tmp_6?.let { it != 0 }
            _tmpBalanceUnit =
                BalanceUnitDb(_tmpId_9,_tmpCancel_5,_tmpInsertDate_4,_tmpUpdateDate_5,_tmpUserInserted_5,_tmpUserUpdated_5,_tmpCatalogItemName_4,_tmpName_1,_tmpCode_2)
          } else {
            _tmpBalanceUnit = null
          }
          // The store uses the store_ prefix. Like the plant, it requires the catalog item name,
          // name and id once any store_ column has a value.
          val _tmpStore: StoreDb?
          val _tmpIsLeftStore: Boolean
          _tmpIsLeftStore = !((_columnIndexOfCatalogItemName_5 == -1 ||
              _stmt.isNull(_columnIndexOfCatalogItemName_5)) && (_columnIndexOfName_2 == -1 ||
              _stmt.isNull(_columnIndexOfName_2)) && (_columnIndexOfCode_3 == -1 ||
              _stmt.isNull(_columnIndexOfCode_3)) && (_columnIndexOfInsertDate_6 == -1 ||
              _stmt.isNull(_columnIndexOfInsertDate_6)) && (_columnIndexOfUpdateDate_6 == -1 ||
              _stmt.isNull(_columnIndexOfUpdateDate_6)) && (_columnIndexOfUserUpdated_6 == -1 ||
              _stmt.isNull(_columnIndexOfUserUpdated_6)) && (_columnIndexOfUserInserted_6 == -1 ||
              _stmt.isNull(_columnIndexOfUserInserted_6)) && (_columnIndexOfId_6 == -1 ||
              _stmt.isNull(_columnIndexOfId_6)) && (_columnIndexOfCancel_6 == -1 ||
              _stmt.isNull(_columnIndexOfCancel_6)))
          if (_tmpIsLeftStore) {
            val _tmpCatalogItemName_5: String
            if (_columnIndexOfCatalogItemName_5 == -1) {
              error("Missing column 'store_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName_5 = _stmt.getText(_columnIndexOfCatalogItemName_5)
            }
            val _tmpName_2: String
            if (_columnIndexOfName_2 == -1) {
              error("Missing column 'store_name' for a NON-NULL value, column not found in result.")
            } else {
              _tmpName_2 = _stmt.getText(_columnIndexOfName_2)
            }
            val _tmpCode_3: String?
            if (_columnIndexOfCode_3 == -1) {
              _tmpCode_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCode_3)) {
                _tmpCode_3 = null
              } else {
                _tmpCode_3 = _stmt.getText(_columnIndexOfCode_3)
              }
            }
            val _tmpInsertDate_5: Long?
            if (_columnIndexOfInsertDate_6 == -1) {
              _tmpInsertDate_5 = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_6)) {
                _tmpInsertDate_5 = null
              } else {
                _tmpInsertDate_5 = _stmt.getLong(_columnIndexOfInsertDate_6)
              }
            }
            val _tmpUpdateDate_6: Long?
            if (_columnIndexOfUpdateDate_6 == -1) {
              _tmpUpdateDate_6 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_6)) {
                _tmpUpdateDate_6 = null
              } else {
                _tmpUpdateDate_6 = _stmt.getLong(_columnIndexOfUpdateDate_6)
              }
            }
            val _tmpUserUpdated_6: String?
            if (_columnIndexOfUserUpdated_6 == -1) {
              _tmpUserUpdated_6 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_6)) {
                _tmpUserUpdated_6 = null
              } else {
                _tmpUserUpdated_6 = _stmt.getText(_columnIndexOfUserUpdated_6)
              }
            }
            val _tmpUserInserted_6: String?
            if (_columnIndexOfUserInserted_6 == -1) {
              _tmpUserInserted_6 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_6)) {
                _tmpUserInserted_6 = null
              } else {
                _tmpUserInserted_6 = _stmt.getText(_columnIndexOfUserInserted_6)
              }
            }
            val _tmpId_10: String
            if (_columnIndexOfId_6 == -1) {
              error("Missing column 'store_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_10 = _stmt.getText(_columnIndexOfId_6)
            }
            val _tmpCancel_6: Boolean?
            val _tmp_7: Int?
            if (_columnIndexOfCancel_6 == -1) {
              _tmp_7 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_6)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _stmt.getLong(_columnIndexOfCancel_6).toInt()
              }
            }
            _tmpCancel_6 = _tmp_7?.let { it != 0 }
            _tmpStore =
                StoreDb(_tmpId_10,_tmpCancel_6,_tmpInsertDate_5,_tmpUpdateDate_6,_tmpUserInserted_6,_tmpUserUpdated_6,_tmpCatalogItemName_5,_tmpName_2,_tmpCode_3)
          } else {
            _tmpStore = null
          }
          // The project uses the project_ prefix and requires only the catalog item name and id.
          // Its name and code are optional.
          val _tmpProject: ProjectDb?
          val _tmpIsLeftProject: Boolean
          _tmpIsLeftProject = !((_columnIndexOfCatalogItemName_6 == -1 ||
              _stmt.isNull(_columnIndexOfCatalogItemName_6)) && (_columnIndexOfName_3 == -1 ||
              _stmt.isNull(_columnIndexOfName_3)) && (_columnIndexOfCode_4 == -1 ||
              _stmt.isNull(_columnIndexOfCode_4)) && (_columnIndexOfInsertDate_7 == -1 ||
              _stmt.isNull(_columnIndexOfInsertDate_7)) && (_columnIndexOfUpdateDate_7 == -1 ||
              _stmt.isNull(_columnIndexOfUpdateDate_7)) && (_columnIndexOfUserUpdated_7 == -1 ||
              _stmt.isNull(_columnIndexOfUserUpdated_7)) && (_columnIndexOfUserInserted_7 == -1 ||
              _stmt.isNull(_columnIndexOfUserInserted_7)) && (_columnIndexOfId_7 == -1 ||
              _stmt.isNull(_columnIndexOfId_7)) && (_columnIndexOfCancel_7 == -1 ||
              _stmt.isNull(_columnIndexOfCancel_7)))
          if (_tmpIsLeftProject) {
            val _tmpCatalogItemName_6: String
            if (_columnIndexOfCatalogItemName_6 == -1) {
              error("Missing column 'project_catalogItemName' for a NON-NULL value, column not found in result.")
            } else {
              _tmpCatalogItemName_6 = _stmt.getText(_columnIndexOfCatalogItemName_6)
            }
            val _tmpName_3: String?
            if (_columnIndexOfName_3 == -1) {
              _tmpName_3 = null
            } else {
              if (_stmt.isNull(_columnIndexOfName_3)) {
                _tmpName_3 = null
              } else {
                _tmpName_3 = _stmt.getText(_columnIndexOfName_3)
              }
            }
            val _tmpCode_4: String?
            if (_columnIndexOfCode_4 == -1) {
              _tmpCode_4 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCode_4)) {
                _tmpCode_4 = null
              } else {
                _tmpCode_4 = _stmt.getText(_columnIndexOfCode_4)
              }
            }
            val _tmpInsertDate_6: Long?
            if (_columnIndexOfInsertDate_7 == -1) {
              _tmpInsertDate_6 = null
            } else {
              if (_stmt.isNull(_columnIndexOfInsertDate_7)) {
                _tmpInsertDate_6 = null
              } else {
                _tmpInsertDate_6 = _stmt.getLong(_columnIndexOfInsertDate_7)
              }
            }
            val _tmpUpdateDate_7: Long?
            if (_columnIndexOfUpdateDate_7 == -1) {
              _tmpUpdateDate_7 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUpdateDate_7)) {
                _tmpUpdateDate_7 = null
              } else {
                _tmpUpdateDate_7 = _stmt.getLong(_columnIndexOfUpdateDate_7)
              }
            }
            val _tmpUserUpdated_7: String?
            if (_columnIndexOfUserUpdated_7 == -1) {
              _tmpUserUpdated_7 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserUpdated_7)) {
                _tmpUserUpdated_7 = null
              } else {
                _tmpUserUpdated_7 = _stmt.getText(_columnIndexOfUserUpdated_7)
              }
            }
            val _tmpUserInserted_7: String?
            if (_columnIndexOfUserInserted_7 == -1) {
              _tmpUserInserted_7 = null
            } else {
              if (_stmt.isNull(_columnIndexOfUserInserted_7)) {
                _tmpUserInserted_7 = null
              } else {
                _tmpUserInserted_7 = _stmt.getText(_columnIndexOfUserInserted_7)
              }
            }
            val _tmpId_11: String
            if (_columnIndexOfId_7 == -1) {
              error("Missing column 'project_id' for a NON-NULL value, column not found in result.")
            } else {
              _tmpId_11 = _stmt.getText(_columnIndexOfId_7)
            }
            val _tmpCancel_7: Boolean?
            val _tmp_8: Int?
            if (_columnIndexOfCancel_7 == -1) {
              _tmp_8 = null
            } else {
              if (_stmt.isNull(_columnIndexOfCancel_7)) {
                _tmp_8 = null
              } else {
                _tmp_8 = _stmt.getLong(_columnIndexOfCancel_7).toInt()
              }
            }
            _tmpCancel_7 = _tmp_8?.let { it != 0 }
            // ProjectDb takes the update user before the insert user, and both before the two
            // dates. This order differs from the other reference types, so the positions here must
            // follow ProjectDb itself.
            _tmpProject =
                ProjectDb(_tmpId_11,_tmpCancel_7,_tmpUserUpdated_7,_tmpUserInserted_7,_tmpInsertDate_6,_tmpUpdateDate_7,_tmpCatalogItemName_6,_tmpName_3,_tmpCode_4)
          } else {
            _tmpProject = null
          }
          // The FullDocument is built from all eight parts. Any part whose columns were absent or
          // all NULL is null.
          _tmpItem =
              FullDocument(_tmpDocument,_tmpMol,_tmpExploiting,_tmpReceiving,_tmpPlant,_tmpBalanceUnit,_tmpStore,_tmpProject)
          _result.add(_tmpItem)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built SELECT once and maps each row to a bare DocumentDb, with no joins. It runs
   * synchronously on the calling thread through performBlocking and a read-only connection, unlike
   * the suspending methods.
   */
  public override fun getAllSimpled(query: SupportSQLiteQuery): List<DocumentDb> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<DocumentDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentDb
          // The converter resolves column positions by name for every row. A SELECT may therefore
          // return any subset of document columns, as long as it includes the four required ones.
          _item = __entityStatementConverter_comExampleUnionSyncImplEntityDocumentDb(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query once, on the calling thread, and returns the first column of the
   * first row as Long. The query must put the count first.
   */
  public override fun getCount(query: SupportSQLiteQuery): Long {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          // With no rows, the result is 0 instead of an error. A query returning no rows therefore
          // looks the same as a zero count.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row of any statement to a DocumentDb by column name. It tolerates absent
   * optional columns and throws only when documentType, documentStatus, documentStatusId or id is
   * missing.
   */
  private fun __entityStatementConverter_comExampleUnionSyncImplEntityDocumentDb(stmt: SQLiteStatement):
      DocumentDb {
    // Each lookup returns -1 for a column the SELECT does not produce. Every read below checks for
    // -1 before touching the row.
    val _columnIndexOfMolId: Int = getColumnIndex(stmt, "molId")
    val _columnIndexOfCreationDate: Int = getColumnIndex(stmt, "creationDate")
    val _columnIndexOfCompletionDate: Int = getColumnIndex(stmt, "completionDate")
    val _columnIndexOfPlannedReturnDate: Int = getColumnIndex(stmt, "plannedReturnDate")
    val _columnIndexOfExploitingId: Int = getColumnIndex(stmt, "exploitingId")
    val _columnIndexOfDocumentType: Int = getColumnIndex(stmt, "documentType")
    val _columnIndexOfDocumentStatus: Int = getColumnIndex(stmt, "documentStatus")
    val _columnIndexOfDocumentStatusId: Int = getColumnIndex(stmt, "documentStatusId")
    val _columnIndexOfLocationFromId: Int = getColumnIndex(stmt, "locationFromId")
    val _columnIndexOfLocationToId: Int = getColumnIndex(stmt, "locationToId")
    val _columnIndexOfActionBaseId: Int = getColumnIndex(stmt, "actionBaseId")
    val _columnIndexOfCode: Int = getColumnIndex(stmt, "code")
    val _columnIndexOfStructuralFromId: Int = getColumnIndex(stmt, "structuralFromId")
    val _columnIndexOfStructuralToId: Int = getColumnIndex(stmt, "structuralToId")
    val _columnIndexOfMolReceivingId: Int = getColumnIndex(stmt, "molReceivingId")
    val _columnIndexOfBalanceUnitFromId: Int = getColumnIndex(stmt, "balanceUnitFromId")
    val _columnIndexOfBalanceUnitToId: Int = getColumnIndex(stmt, "balanceUnitToId")
    val _columnIndexOfPlantFromId: Int = getColumnIndex(stmt, "plantFromId")
    val _columnIndexOfPlantToId: Int = getColumnIndex(stmt, "plantToId")
    val _columnIndexOfStoreFromId: Int = getColumnIndex(stmt, "storeFromId")
    val _columnIndexOfStoreToId: Int = getColumnIndex(stmt, "storeToId")
    val _columnIndexOfProjectId: Int = getColumnIndex(stmt, "projectId")
    val _columnIndexOfOperationMode: Int = getColumnIndex(stmt, "operationMode")
    val _columnIndexOfReturnSideId: Int = getColumnIndex(stmt, "returnSideId")
    val _columnIndexOfCounterpartyId: Int = getColumnIndex(stmt, "counterpartyId")
    val _columnIndexOfViewed: Int = getColumnIndex(stmt, "viewed")
    val _columnIndexOfRecordsCount: Int = getColumnIndex(stmt, "recordsCount")
    val _columnIndexOfInsertDate: Int = getColumnIndex(stmt, "insertDate")
    val _columnIndexOfUpdateDate: Int = getColumnIndex(stmt, "updateDate")
    val _columnIndexOfUserUpdated: Int = getColumnIndex(stmt, "userUpdated")
    val _columnIndexOfUserInserted: Int = getColumnIndex(stmt, "userInserted")
    val _columnIndexOfId: Int = getColumnIndex(stmt, "id")
    val _columnIndexOfCancel: Int = getColumnIndex(stmt, "cancel")
    val _tmpMolId: String?
    if (_columnIndexOfMolId == -1) {
      _tmpMolId = null
    } else {
      if (stmt.isNull(_columnIndexOfMolId)) {
        _tmpMolId = null
      } else {
        _tmpMolId = stmt.getText(_columnIndexOfMolId)
      }
    }
    val _tmpCreationDate: Long?
    if (_columnIndexOfCreationDate == -1) {
      _tmpCreationDate = null
    } else {
      if (stmt.isNull(_columnIndexOfCreationDate)) {
        _tmpCreationDate = null
      } else {
        _tmpCreationDate = stmt.getLong(_columnIndexOfCreationDate)
      }
    }
    val _tmpCompletionDate: Long?
    if (_columnIndexOfCompletionDate == -1) {
      _tmpCompletionDate = null
    } else {
      if (stmt.isNull(_columnIndexOfCompletionDate)) {
        _tmpCompletionDate = null
      } else {
        _tmpCompletionDate = stmt.getLong(_columnIndexOfCompletionDate)
      }
    }
    val _tmpPlannedReturnDate: Long?
    if (_columnIndexOfPlannedReturnDate == -1) {
      _tmpPlannedReturnDate = null
    } else {
      if (stmt.isNull(_columnIndexOfPlannedReturnDate)) {
        _tmpPlannedReturnDate = null
      } else {
        _tmpPlannedReturnDate = stmt.getLong(_columnIndexOfPlannedReturnDate)
      }
    }
    val _tmpExploitingId: String?
    if (_columnIndexOfExploitingId == -1) {
      _tmpExploitingId = null
    } else {
      if (stmt.isNull(_columnIndexOfExploitingId)) {
        _tmpExploitingId = null
      } else {
        _tmpExploitingId = stmt.getText(_columnIndexOfExploitingId)
      }
    }
    // The three text fields and the id are required. If one is absent, the first row converted
    // throws IllegalStateException, and the blocking call fails without a partial list.
    val _tmpDocumentType: String
    if (_columnIndexOfDocumentType == -1) {
      error("Missing column 'documentType' for a NON-NULL value, column not found in result.")
    } else {
      _tmpDocumentType = stmt.getText(_columnIndexOfDocumentType)
    }
    val _tmpDocumentStatus: String
    if (_columnIndexOfDocumentStatus == -1) {
      error("Missing column 'documentStatus' for a NON-NULL value, column not found in result.")
    } else {
      _tmpDocumentStatus = stmt.getText(_columnIndexOfDocumentStatus)
    }
    val _tmpDocumentStatusId: String
    if (_columnIndexOfDocumentStatusId == -1) {
      error("Missing column 'documentStatusId' for a NON-NULL value, column not found in result.")
    } else {
      _tmpDocumentStatusId = stmt.getText(_columnIndexOfDocumentStatusId)
    }
    val _tmpLocationFromId: String?
    if (_columnIndexOfLocationFromId == -1) {
      _tmpLocationFromId = null
    } else {
      if (stmt.isNull(_columnIndexOfLocationFromId)) {
        _tmpLocationFromId = null
      } else {
        _tmpLocationFromId = stmt.getText(_columnIndexOfLocationFromId)
      }
    }
    val _tmpLocationToId: String?
    if (_columnIndexOfLocationToId == -1) {
      _tmpLocationToId = null
    } else {
      if (stmt.isNull(_columnIndexOfLocationToId)) {
        _tmpLocationToId = null
      } else {
        _tmpLocationToId = stmt.getText(_columnIndexOfLocationToId)
      }
    }
    val _tmpActionBaseId: String?
    if (_columnIndexOfActionBaseId == -1) {
      _tmpActionBaseId = null
    } else {
      if (stmt.isNull(_columnIndexOfActionBaseId)) {
        _tmpActionBaseId = null
      } else {
        _tmpActionBaseId = stmt.getText(_columnIndexOfActionBaseId)
      }
    }
    val _tmpCode: String?
    if (_columnIndexOfCode == -1) {
      _tmpCode = null
    } else {
      if (stmt.isNull(_columnIndexOfCode)) {
        _tmpCode = null
      } else {
        _tmpCode = stmt.getText(_columnIndexOfCode)
      }
    }
    val _tmpStructuralFromId: String?
    if (_columnIndexOfStructuralFromId == -1) {
      _tmpStructuralFromId = null
    } else {
      if (stmt.isNull(_columnIndexOfStructuralFromId)) {
        _tmpStructuralFromId = null
      } else {
        _tmpStructuralFromId = stmt.getText(_columnIndexOfStructuralFromId)
      }
    }
    val _tmpStructuralToId: String?
    if (_columnIndexOfStructuralToId == -1) {
      _tmpStructuralToId = null
    } else {
      if (stmt.isNull(_columnIndexOfStructuralToId)) {
        _tmpStructuralToId = null
      } else {
        _tmpStructuralToId = stmt.getText(_columnIndexOfStructuralToId)
      }
    }
    val _tmpMolReceivingId: String?
    if (_columnIndexOfMolReceivingId == -1) {
      _tmpMolReceivingId = null
    } else {
      if (stmt.isNull(_columnIndexOfMolReceivingId)) {
        _tmpMolReceivingId = null
      } else {
        _tmpMolReceivingId = stmt.getText(_columnIndexOfMolReceivingId)
      }
    }
    val _tmpBalanceUnitFromId: String?
    if (_columnIndexOfBalanceUnitFromId == -1) {
      _tmpBalanceUnitFromId = null
    } else {
      if (stmt.isNull(_columnIndexOfBalanceUnitFromId)) {
        _tmpBalanceUnitFromId = null
      } else {
        _tmpBalanceUnitFromId = stmt.getText(_columnIndexOfBalanceUnitFromId)
      }
    }
    val _tmpBalanceUnitToId: String?
    if (_columnIndexOfBalanceUnitToId == -1) {
      _tmpBalanceUnitToId = null
    } else {
      if (stmt.isNull(_columnIndexOfBalanceUnitToId)) {
        _tmpBalanceUnitToId = null
      } else {
        _tmpBalanceUnitToId = stmt.getText(_columnIndexOfBalanceUnitToId)
      }
    }
    val _tmpPlantFromId: String?
    if (_columnIndexOfPlantFromId == -1) {
      _tmpPlantFromId = null
    } else {
      if (stmt.isNull(_columnIndexOfPlantFromId)) {
        _tmpPlantFromId = null
      } else {
        _tmpPlantFromId = stmt.getText(_columnIndexOfPlantFromId)
      }
    }
    val _tmpPlantToId: String?
    if (_columnIndexOfPlantToId == -1) {
      _tmpPlantToId = null
    } else {
      if (stmt.isNull(_columnIndexOfPlantToId)) {
        _tmpPlantToId = null
      } else {
        _tmpPlantToId = stmt.getText(_columnIndexOfPlantToId)
      }
    }
    val _tmpStoreFromId: String?
    if (_columnIndexOfStoreFromId == -1) {
      _tmpStoreFromId = null
    } else {
      if (stmt.isNull(_columnIndexOfStoreFromId)) {
        _tmpStoreFromId = null
      } else {
        _tmpStoreFromId = stmt.getText(_columnIndexOfStoreFromId)
      }
    }
    val _tmpStoreToId: String?
    if (_columnIndexOfStoreToId == -1) {
      _tmpStoreToId = null
    } else {
      if (stmt.isNull(_columnIndexOfStoreToId)) {
        _tmpStoreToId = null
      } else {
        _tmpStoreToId = stmt.getText(_columnIndexOfStoreToId)
      }
    }
    val _tmpProjectId: String?
    if (_columnIndexOfProjectId == -1) {
      _tmpProjectId = null
    } else {
      if (stmt.isNull(_columnIndexOfProjectId)) {
        _tmpProjectId = null
      } else {
        _tmpProjectId = stmt.getText(_columnIndexOfProjectId)
      }
    }
    val _tmpOperationMode: String?
    if (_columnIndexOfOperationMode == -1) {
      _tmpOperationMode = null
    } else {
      if (stmt.isNull(_columnIndexOfOperationMode)) {
        _tmpOperationMode = null
      } else {
        _tmpOperationMode = stmt.getText(_columnIndexOfOperationMode)
      }
    }
    val _tmpReturnSideId: String?
    if (_columnIndexOfReturnSideId == -1) {
      _tmpReturnSideId = null
    } else {
      if (stmt.isNull(_columnIndexOfReturnSideId)) {
        _tmpReturnSideId = null
      } else {
        _tmpReturnSideId = stmt.getText(_columnIndexOfReturnSideId)
      }
    }
    val _tmpCounterpartyId: String?
    if (_columnIndexOfCounterpartyId == -1) {
      _tmpCounterpartyId = null
    } else {
      if (stmt.isNull(_columnIndexOfCounterpartyId)) {
        _tmpCounterpartyId = null
      } else {
        _tmpCounterpartyId = stmt.getText(_columnIndexOfCounterpartyId)
      }
    }
    val _tmpViewed: Boolean?
    val _tmp: Int?
    if (_columnIndexOfViewed == -1) {
      _tmp = null
    } else {
      if (stmt.isNull(_columnIndexOfViewed)) {
        _tmp = null
      } else {
        _tmp = stmt.getLong(_columnIndexOfViewed).toInt()
      }
    }
    _tmpViewed = _tmp?.let { it != 0 }
    val _tmpRecordsCount: Int?
    if (_columnIndexOfRecordsCount == -1) {
      _tmpRecordsCount = null
    } else {
      if (stmt.isNull(_columnIndexOfRecordsCount)) {
        _tmpRecordsCount = null
      } else {
        _tmpRecordsCount = stmt.getLong(_columnIndexOfRecordsCount).toInt()
      }
    }
    val _tmpUpdateDate: Long?
    if (_columnIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null
    } else {
      if (stmt.isNull(_columnIndexOfUpdateDate)) {
        _tmpUpdateDate = null
      } else {
        _tmpUpdateDate = stmt.getLong(_columnIndexOfUpdateDate)
      }
    }
    val _tmpUserInserted: String?
    if (_columnIndexOfUserInserted == -1) {
      _tmpUserInserted = null
    } else {
      if (stmt.isNull(_columnIndexOfUserInserted)) {
        _tmpUserInserted = null
      } else {
        _tmpUserInserted = stmt.getText(_columnIndexOfUserInserted)
      }
    }
    val _tmpUserUpdated: String?
    if (_columnIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null
    } else {
      if (stmt.isNull(_columnIndexOfUserUpdated)) {
        _tmpUserUpdated = null
      } else {
        _tmpUserUpdated = stmt.getText(_columnIndexOfUserUpdated)
      }
    }
    val _tmpId: String
    if (_columnIndexOfId == -1) {
      error("Missing column 'id' for a NON-NULL value, column not found in result.")
    } else {
      _tmpId = stmt.getText(_columnIndexOfId)
    }
    val _tmpCancel: Boolean?
    val _tmp_1: Int?
    if (_columnIndexOfCancel == -1) {
      _tmp_1 = null
    } else {
      if (stmt.isNull(_columnIndexOfCancel)) {
        _tmp_1 = null
      } else {
        _tmp_1 = stmt.getLong(_columnIndexOfCancel).toInt()
      }
    }
    _tmpCancel = _tmp_1?.let { it != 0 }
    // The construction mirrors the other read paths. It uses the same positional order of
    // DocumentDb's constructor arguments.
    val _result: DocumentDb =
        DocumentDb(_tmpId,_tmpCancel,_tmpMolId,_tmpCreationDate,_tmpUpdateDate,_tmpCompletionDate,_tmpPlannedReturnDate,_tmpExploitingId,_tmpDocumentType,_tmpDocumentStatus,_tmpDocumentStatusId,_tmpLocationFromId,_tmpLocationToId,_tmpActionBaseId,_tmpCode,_tmpStructuralFromId,_tmpStructuralToId,_tmpMolReceivingId,_tmpBalanceUnitFromId,_tmpBalanceUnitToId,_tmpPlantFromId,_tmpPlantToId,_tmpStoreFromId,_tmpStoreToId,_tmpProjectId,_tmpOperationMode,_tmpReturnSideId,_tmpCounterpartyId,_tmpViewed,_tmpRecordsCount,_tmpUserInserted,_tmpUserUpdated)
    // When the SELECT omits insertDate, the constructor's default is kept. When the column is
    // present, its value or NULL is copied.
    if (_columnIndexOfInsertDate != -1) {
      if (stmt.isNull(_columnIndexOfInsertDate)) {
        _result.insertDate = null
      } else {
        _result.insertDate = stmt.getLong(_columnIndexOfInsertDate)
      }
    }
    // Each call returns a new object built from the current row only. Nothing is cached between
    // rows.
    return _result
  }

  /**
   * The DAO declares no external type converters. Booleans and numbers are converted inline in the
   * adapters and readers, so the list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
