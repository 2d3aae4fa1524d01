/*
 * Stores and reads VocabularyCharacteristicValueDb rows in the vocabularyCharacteristicValue table
 * through Room, mapping each entity field to one column by name. Writes go through a single shared
 * insert adapter, while each query and the delete prepares its own SQL statement on the connection
 * it is given. Every method wraps its work in performSuspending on the shared __db: reads pass
 * true,false (read-only, no transaction) and writes pass false,true (writable, inside a
 * transaction). Each prepared statement is closed in a finally block, so it is released even when
 * binding, mapping or the empty-result check throws.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.VocabularyCharacteristicValueDb
import kotlin.reflect.KClass

/**
 * Keeps no connection or cursor between calls: each method borrows a connection from __db for the
 * length of its performSuspending block, so the methods share no state except the insert adapter.
 */
@Suppress("ktlint:standard:filename", "ClassName")
internal class VocabularyCharacteristicValueDao_Impl(
    private val __db: RoomDatabase,
) : VocabularyCharacteristicValueDao {
    /**
     * Used by both insert and insertAll, so the column list in createQuery and the bind indices
     * below must change together. INSERT OR REPLACE means that a row clashing with an existing key
     * or unique column overwrites the stored row instead of failing.
     */
    private val __insertAdapterOfVocabularyCharacteristicValueDb =
        object : EntityInsertAdapter<VocabularyCharacteristicValueDb>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `vocabularyCharacteristicValue` (`catalogItemName`,`value`,`vocabularyCharacteristicId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

            // Placeholders are positional: index N takes the Nth column named in createQuery. For
            // example, the entity's id goes to 8 because `id` is the eighth name in the list.
            // catalogItemName and id are bound directly as text, and every nullable field binds
            // SQL NULL when absent.
            protected override fun bind(statement: SQLiteStatement, entity: VocabularyCharacteristicValueDb) {
                statement.bindText(1, entity.catalogItemName)
                val _tmpValue: String? = entity.value
                if (_tmpValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpValue)
                }
                val _tmpVocabularyCharacteristicId: String? = entity.vocabularyCharacteristicId
                if (_tmpVocabularyCharacteristicId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpVocabularyCharacteristicId)
                }
                val _tmpInsertDate: Long? = entity.insertDate
                if (_tmpInsertDate == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpInsertDate)
                }
                val _tmpUpdateDate: Long? = entity.updateDate
                if (_tmpUpdateDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpUpdateDate)
                }
                val _tmpUserUpdated: String? = entity.userUpdated
                if (_tmpUserUpdated == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpUserUpdated)
                }
                val _tmpUserInserted: String? = entity.userInserted
                if (_tmpUserInserted == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUserInserted)
                }
                statement.bindText(8, entity.id)
                // The Boolean is stored as an integer: true binds 1 and false binds 0 to
                // placeholder 9. A null cancel stays SQL NULL, so a read can tell "not set" apart
                // from false.
                val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp.toLong())
                }
            }
        }


    /**
     * Inserts every entity in checkers through the shared adapter, all inside one write
     * transaction opened by performSuspending, so the rows are written together rather than one
     * transaction per row.
     */
    override suspend fun insertAll(checkers: List<VocabularyCharacteristicValueDb>) {
        return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapterOfVocabularyCharacteristicValueDb.insert(_connection, checkers)
        }
    }

    /**
     * Same path as insertAll but for one entity; a row with a clashing key replaces the stored one
     * because of INSERT OR REPLACE.
     */
    override suspend fun insert(checker: VocabularyCharacteristicValueDb) {
        return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapterOfVocabularyCharacteristicValueDb.insert(_connection, checker)
        }
    }

    /**
     * Despite its name, this filters on vocabularyCharacteristicId, not on id. It returns every
     * matching row in the order SQLite yields them, and an empty list when nothing matches.
     */
    override suspend fun getById(id: String): List<VocabularyCharacteristicValueDb> {
        val _sql: String = "SELECT * FROM vocabularyCharacteristicValue WHERE vocabularyCharacteristicId = ?"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Column positions are looked up by name once, before any row is read, so the
                // mapping does not depend on the column order that SELECT * returns; a missing
                // column makes getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfVocabularyCharacteristicId: Int = getColumnIndexOrThrow(_stmt, "vocabularyCharacteristicId")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: MutableList<VocabularyCharacteristicValueDb> = mutableListOf()
                // Each step() advances to the next result row and returns false once the rows run
                // out, which ends the loop.
                while (_stmt.step()) {
                    val _item: VocabularyCharacteristicValueDb
                    val _tmpCatalogItemName: String
                    // catalogItemName and id are read without a null check because the entity
                    // declares them non-null; every other column goes through isNull first, so a
                    // NULL becomes a Kotlin null rather than a default value.
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpValue: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue)
                    }
                    val _tmpVocabularyCharacteristicId: String?
                    if (_stmt.isNull(_columnIndexOfVocabularyCharacteristicId)) {
                        _tmpVocabularyCharacteristicId = null
                    } else {
                        _tmpVocabularyCharacteristicId = _stmt.getText(_columnIndexOfVocabularyCharacteristicId)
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
                        // The stored integer is turned back into a Boolean: any nonzero value is
                        // true and 0 is false. For example, a stored 1 gives true and a stored 0
                        // gives false, and a NULL column skips the conversion and yields null.
                        _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
                    }
                    _tmpCancel = _tmp?.let { it != 0 }
                    // The constructor takes its arguments in a different order from the table
                    // columns: id, cancel, the two dates, the two user fields, then
                    // catalogItemName, value and vocabularyCharacteristicId. The positions must
                    // match the entity's constructor parameters.
                    _item = VocabularyCharacteristicValueDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpVocabularyCharacteristicId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up a row by its id. Unlike getById, it returns exactly one entity and throws instead
     * of returning null or an empty result when no row matches.
     */
    override suspend fun getValue(id: String): VocabularyCharacteristicValueDb {
        val _sql: String = "SELECT * FROM vocabularyCharacteristicValue WHERE id = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (id == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, id)
                }
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfVocabularyCharacteristicId: Int = getColumnIndexOrThrow(_stmt, "vocabularyCharacteristicId")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: VocabularyCharacteristicValueDb
                // A single step() reads at most one row, in line with LIMIT 1 in the query.
                if (_stmt.step()) {
                    val _tmpCatalogItemName: String
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpValue: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue)
                    }
                    val _tmpVocabularyCharacteristicId: String?
                    if (_stmt.isNull(_columnIndexOfVocabularyCharacteristicId)) {
                        _tmpVocabularyCharacteristicId = null
                    } else {
                        _tmpVocabularyCharacteristicId = _stmt.getText(_columnIndexOfVocabularyCharacteristicId)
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
                    _result = VocabularyCharacteristicValueDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpVocabularyCharacteristicId)
                } else {
                    // error() throws IllegalStateException with this message. The finally block
                    // still closes the statement before the exception leaves performSuspending.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.VocabularyCharacteristicValueDb'.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Uses the same vocabularyCharacteristicId filter as getById but keeps only the first row.
     * With no ORDER BY, which row comes back when several match is left to SQLite, and no match
     * throws as in getValue.
     */
    override suspend fun getVocabularyCharacteristicValue(id: String): VocabularyCharacteristicValueDb {
        val _sql: String = "SELECT * FROM vocabularyCharacteristicValue WHERE vocabularyCharacteristicId = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfVocabularyCharacteristicId: Int = getColumnIndexOrThrow(_stmt, "vocabularyCharacteristicId")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: VocabularyCharacteristicValueDb
                if (_stmt.step()) {
                    val _tmpCatalogItemName: String
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpValue: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue)
                    }
                    val _tmpVocabularyCharacteristicId: String?
                    if (_stmt.isNull(_columnIndexOfVocabularyCharacteristicId)) {
                        _tmpVocabularyCharacteristicId = null
                    } else {
                        _tmpVocabularyCharacteristicId = _stmt.getText(_columnIndexOfVocabularyCharacteristicId)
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
                    _result = VocabularyCharacteristicValueDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpValue,_tmpVocabularyCharacteristicId)
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.VocabularyCharacteristicValueDb'.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes rows by id. If no row has that id, nothing is deleted and no error is raised.
     */
    override suspend fun deleteById(id: String) {
        val _sql: String = "DELETE FROM vocabularyCharacteristicValue WHERE id = ?"
        return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // One step() runs the DELETE. The statement returns no rows, so its Boolean result
                // is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports that this DAO needs no Room type converters: the cancel Boolean is converted inline
     * in bind and in the readers above.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
