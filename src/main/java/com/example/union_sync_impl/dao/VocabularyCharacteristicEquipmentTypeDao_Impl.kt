/*
 * Implements VocabularyCharacteristicEquipmentTypeDao, writing and reading rows of the
 * vocabularyCharacteristicEquipmentType table, each tying an equipmentTypeId to a
 * vocabularyCharacteristicId. One INSERT OR REPLACE adapter serves both insert methods and binds
 * nine fields to numbered placeholders. getCharacteristicIds prepares a query on a read-only
 * connection, maps each row back to an entity by column name and closes the statement in finally.
 * deleteById runs one DELETE inside a write transaction. Every method borrows its connection from
 * the stored RoomDatabase through performSuspending.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.VocabularyCharacteristicEquipmentTypeDb
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VocabularyCharacteristicEquipmentTypeDao_Impl(
    __db: RoomDatabase,
) : VocabularyCharacteristicEquipmentTypeDao {
    /**
     * Every method gets its connection from this database through performSuspending; it is set
     * once in init.
     */
    private val __db: RoomDatabase

    /**
     * This is the only insert adapter, shared by insert and insertAll, so neither method fails on
     * a duplicate key; the newer row replaces the stored one.
     */
    private val __insertAdapterOfVocabularyCharacteristicEquipmentTypeDb: EntityInsertAdapter<VocabularyCharacteristicEquipmentTypeDb>
    init {
        this.__db = __db
        this.__insertAdapterOfVocabularyCharacteristicEquipmentTypeDb =
            object : EntityInsertAdapter<VocabularyCharacteristicEquipmentTypeDb>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `vocabularyCharacteristicEquipmentType` (`catalogItemName`,`equipmentTypeId`,`vocabularyCharacteristicId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

                // Placeholder indexes 1 to 9 follow the column list in the INSERT string. A column
                // added there needs a matching index here, and the later indexes shift.
                protected override fun bind(statement: SQLiteStatement, entity: VocabularyCharacteristicEquipmentTypeDb) {
                    statement.bindText(1, entity.catalogItemName)
                    // Both link ids are nullable and bind SQL NULL when absent, so a link with
                    // only one side filled can be stored.
                    val _tmpEquipmentTypeId: String? = entity.equipmentTypeId
                    if (_tmpEquipmentTypeId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpEquipmentTypeId)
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
                    // true is stored as 1, false as 0, and null as NULL.
                    val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
                    if (_tmp == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, _tmp.toLong())
                    }
                }
            }
    }

    /**
     * One write transaction covers the whole list, so a failing row rolls the batch back.
     */
    public override suspend fun insertAll(checkers: List<VocabularyCharacteristicEquipmentTypeDb>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfVocabularyCharacteristicEquipmentTypeDb.insert(_connection, checkers)
    }

    /**
     * Uses the same adapter as insertAll, so a single entity with an existing key overwrites the
     * stored row.
     */
    public override suspend fun insert(checker: VocabularyCharacteristicEquipmentTypeDb): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfVocabularyCharacteristicEquipmentTypeDb.insert(_connection, checker)
    }

    /**
     * Returns full link rows rather than bare ids; each characteristic id sits in
     * vocabularyCharacteristicId, which may be null. No match gives an empty list.
     */
    public override suspend fun getCharacteristicIds(equipmentTypeId: String):
        List<VocabularyCharacteristicEquipmentTypeDb> {
        val _sql: String = "SELECT * FROM vocabularyCharacteristicEquipmentType WHERE equipmentTypeId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, equipmentTypeId)
                // Column indexes are resolved by name once, before stepping, so the column order
                // of SELECT * is irrelevant and a renamed column throws up front.
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt,
                    "catalogItemName")
                val _columnIndexOfEquipmentTypeId: Int = getColumnIndexOrThrow(_stmt,
                    "equipmentTypeId")
                val _columnIndexOfVocabularyCharacteristicId: Int = getColumnIndexOrThrow(_stmt,
                    "vocabularyCharacteristicId")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: MutableList<VocabularyCharacteristicEquipmentTypeDb> = mutableListOf()
                // Each step maps one row. Without ORDER BY, the list order is whatever SQLite
                // yields.
                while (_stmt.step()) {
                    val _item: VocabularyCharacteristicEquipmentTypeDb
                    val _tmpCatalogItemName: String
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpEquipmentTypeId: String?
                    if (_stmt.isNull(_columnIndexOfEquipmentTypeId)) {
                        _tmpEquipmentTypeId = null
                    } else {
                        _tmpEquipmentTypeId = _stmt.getText(_columnIndexOfEquipmentTypeId)
                    }
                    val _tmpVocabularyCharacteristicId: String?
                    if (_stmt.isNull(_columnIndexOfVocabularyCharacteristicId)) {
                        _tmpVocabularyCharacteristicId = null
                    } else {
                        _tmpVocabularyCharacteristicId =
                            _stmt.getText(_columnIndexOfVocabularyCharacteristicId)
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
                    // Nonzero reads as true: a stored 1 or 5 gives true, 0 gives false, and NULL
                    // gives null.
                    _tmpCancel = _tmp?.let { it != 0 }
                    // Constructor arguments are positional in the entity's parameter order: id,
                    // cancel, the dates, the user fields, catalogItemName, equipmentTypeId, then
                    // vocabularyCharacteristicId. Changing that order requires matching this call.
                    _item = VocabularyCharacteristicEquipmentTypeDb(_tmpId,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserUpdated,_tmpUserInserted,_tmpCatalogItemName,_tmpEquipmentTypeId,_tmpVocabularyCharacteristicId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed in finally so the statement is released even if a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Runs in a write transaction, and a single step executes the DELETE. An id with no row
     * deletes nothing and raises no error.
     */
    public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM vocabularyCharacteristicEquipmentType WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * No converters are needed, since every field maps to text, an integer or an
         * integer-backed Boolean.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
