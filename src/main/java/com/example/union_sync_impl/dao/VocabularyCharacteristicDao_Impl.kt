/*
 * Stores and loads vocabularyCharacteristic rows through a Room database, implementing
 * VocabularyCharacteristicDao with hand-bound SQLite statements. Both insert paths share one
 * binder that maps an entity's eight fields to numbered placeholders. They differ only in the
 * conflict clause of their SQL. Both reads prepare a statement on a connection handed out by
 * performSuspending, resolve result columns by name, rebuild entities row by row and close the
 * statement in a finally block. Writes run in a transaction on a writable connection, and reads
 * run read-only without one.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.VocabularyCharacteristicDb
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VocabularyCharacteristicDao_Impl(
    __db: RoomDatabase,
) : VocabularyCharacteristicDao {
    /**
     * Every method borrows its connection from this database through performSuspending; it is
     * assigned once in init.
     */
    private val __db: RoomDatabase

    /**
     * Its INSERT OR REPLACE overwrites an existing row whose key clashes; only insertAll uses it.
     */
    private val __insertAdapterOfVocabularyCharacteristicDb: EntityInsertAdapter<VocabularyCharacteristicDb>

    /**
     * Its INSERT OR ABORT makes a clashing key fail the statement with a constraint error instead
     * of overwriting; only insert uses it.
     */
    private val __insertAdapterOfVocabularyCharacteristicDb_1: EntityInsertAdapter<VocabularyCharacteristicDb>
    init {
        this.__db = __db
        this.__insertAdapterOfVocabularyCharacteristicDb = object : EntityInsertAdapter<VocabularyCharacteristicDb>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `vocabularyCharacteristic` (`catalogItemName`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: VocabularyCharacteristicDb) {
                bindVocabularyCharacteristic(statement, entity)
            }
        }
        this.__insertAdapterOfVocabularyCharacteristicDb_1 = object : EntityInsertAdapter<VocabularyCharacteristicDb>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `vocabularyCharacteristic` (`catalogItemName`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: VocabularyCharacteristicDb) {
                bindVocabularyCharacteristic(statement, entity)
            }
        }
    }

    /**
     * Fills placeholders 1 to 8 in the exact order of the column list in both INSERT strings, so
     * adding or moving a column means changing both strings and these indexes together. Nullable
     * fields bind SQL NULL when absent, while catalogItemName and id are non-null and always bound
     * as text.
     */
    private fun bindVocabularyCharacteristic(statement: SQLiteStatement, entity: VocabularyCharacteristicDb) {
        statement.bindText(1, entity.catalogItemName)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpName)
        }
        val _tmpInsertDate: Long? = entity.insertDate
        if (_tmpInsertDate == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmpInsertDate)
        }
        val _tmpUpdateDate: Long? = entity.updateDate
        if (_tmpUpdateDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpUpdateDate)
        }
        val _tmpUserUpdated: String? = entity.userUpdated
        if (_tmpUserUpdated == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpUserUpdated)
        }
        val _tmpUserInserted: String? = entity.userInserted
        if (_tmpUserInserted == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpUserInserted)
        }
        statement.bindText(7, entity.id)
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL, so the column keeps three states.
        val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp.toLong())
        }
    }

    /**
     * The whole list goes into one transaction, so a failure on any row leaves none of the batch
     * written.
     */
    public override suspend fun insertAll(checkers: List<VocabularyCharacteristicDb>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfVocabularyCharacteristicDb.insert(_connection, checkers)
    }

    /**
     * Uses the ABORT adapter, so inserting an entity whose key already exists throws rather than
     * replacing the stored row, unlike insertAll.
     */
    public override suspend fun insert(checker: VocabularyCharacteristicDb): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfVocabularyCharacteristicDb_1.insert(_connection, checker)
    }

    public override suspend fun getAll(characteristicIds: List<String>): List<VocabularyCharacteristicDb> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The IN list is built at call time because its length depends on the input; for three ids
        // the SQL ends in IN (?,?,?).
        _stringBuilder.append("SELECT * FROM vocabularyCharacteristic WHERE id IN (")
        val _inputSize: Int = characteristicIds.size
        // appendPlaceholders writes one question mark per id, separated by commas. SQLite caps how
        // many parameters one statement may bind, so a very long id list fails when the statement
        // is prepared.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are 1-based and bound in list order, matching the positions
                // appendPlaceholders produced. Duplicate ids only repeat a value inside IN, so
                // each matching row still comes back once.
                var _argIndex: Int = 1
                for (_item: String in characteristicIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Indexes are looked up by column name once, before the loop, so the order in
                // which SELECT * returns columns does not matter. A missing column throws before
                // any row is read.
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: MutableList<VocabularyCharacteristicDb> = mutableListOf()
                // Each step advances to the next matching row. No ordering is requested, so rows
                // come back in whatever order SQLite produces.
                while (_stmt.step()) {
                    val _item_1: VocabularyCharacteristicDb
                    val _tmpCatalogItemName: String
                    // catalogItemName, and id below, are read without a null check, matching their
                    // non-null types.
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpInsertDate: Long?
                    if (_stmt.isNull(_columnIndexOfInsertDate)) {
                        _tmpInsertDate = null
                    } else {
                        _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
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
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfCancel)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
                    }
                    // Any nonzero stored value reads as true: 1 and 2 both give true, 0 gives
                    // false, and NULL stays null.
                    _tmpCancel = _tmp?.let { it != 0 }
                    // Arguments are positional and follow the entity constructor, not the column
                    // order: id, cancel, the two dates, the two user fields, catalogItemName, then
                    // name. Reordering that constructor requires changing this call.
                    _item_1 = VocabularyCharacteristicDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpName)
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when binding, a missing
                // column or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * LIMIT 1 stops after the first match. No match returns null.
     */
    public override suspend fun getById(id: String): VocabularyCharacteristicDb? {
        // Uses the same row mapping as getAll, but with a fixed SQL string and a single bound id.
        // It runs read-only and outside a transaction.
        val _sql: String = "SELECT * FROM vocabularyCharacteristic WHERE id = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: VocabularyCharacteristicDb?
                if (_stmt.step()) {
                    val _tmpCatalogItemName: String
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpInsertDate: Long?
                    if (_stmt.isNull(_columnIndexOfInsertDate)) {
                        _tmpInsertDate = null
                    } else {
                        _tmpInsertDate = _stmt.getLong(_columnIndexOfInsertDate)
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
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfCancel)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
                    }
                    _tmpCancel = _tmp?.let { it != 0 }
                    _result = VocabularyCharacteristicDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpName)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because every column maps directly to String, Long or an integer-backed Boolean,
         * so no type converter classes are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
