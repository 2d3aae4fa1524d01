/*
 * Implements SimpleAdditionalFieldDao against a RoomDatabase using SQL over SQLiteStatement. Both
 * insert methods go through one shared insert adapter, which binds each entity's eight fields to
 * an INSERT OR REPLACE statement inside a writable transaction. Reads prepare a SELECT and resolve
 * each column's index by name. They then step through the rows and rebuild SimpleAdditionalFieldDb
 * objects, turning SQL NULL into Kotlin null and the 0/1 cancel column into a Boolean. Each method
 * runs through performSuspending, and each statement these methods prepare is closed in a finally
 * block.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.SimpleAdditionalFieldDb
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:argument-list-wrapping")
public class SimpleAdditionalFieldDao_Impl(
    __db: RoomDatabase,
) : SimpleAdditionalFieldDao {
    /**
     * Database passed to the constructor; every method hands it to performSuspending, which
     * supplies the connection that each statement is prepared on.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by both insert and insertAll, so the SQL text and the binding
     * order are defined in one place.
     */
    private val __insertAdapterOfSimpleAdditionalFieldDb: EntityInsertAdapter<SimpleAdditionalFieldDb>

    init {
        this.__db = __db
        this.__insertAdapterOfSimpleAdditionalFieldDb = object : EntityInsertAdapter<SimpleAdditionalFieldDb>() {
            // The column list order fixes the placeholder numbers used in bind: catalogItemName is
            // 1, name 2, insertDate 3, updateDate 4, userUpdated 5, userInserted 6, id 7 and
            // cancel 8. OR REPLACE means a row that clashes with an existing one on a unique key,
            // such as a primary key, is deleted and this one is written in its place.
            override fun createQuery() = "INSERT OR REPLACE INTO `simpleAdditionalField` (`catalogItemName`,`name`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?)"

            // Called once per entity. Indices are 1-based and must line up with the column list
            // above, or values land in the wrong columns.
            override fun bind(
                statement: SQLiteStatement,
                entity: SimpleAdditionalFieldDb,
            ) {
                // catalogItemName, and id at index 7, are bound with no null check because their
                // Kotlin types are non-null; the nullable fields below bind an explicit NULL
                // instead.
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
                // Booleans are stored as 0/1 integers
                val _tmpCancel: Int? = entity.cancel?.let { if (it) 1 else 0 }
                // For example, cancel = true binds 1, false binds 0, and null leaves the column
                // NULL, so all three states stay distinct when read back.
                if (_tmpCancel == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpCancel.toLong())
                }
            }
        }
    }

    /**
     * All rows go through one transaction (third argument true), so they are committed together,
     * and an exception partway through rolls the batch back instead of leaving some rows written.
     * An empty list performs no inserts.
     */
    override suspend fun insertAll(checkers: List<SimpleAdditionalFieldDb>) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSimpleAdditionalFieldDb.insert(_connection, checkers)
        }
    }

    /**
     * Takes the same path as insertAll for a single entity: writable (second argument false) and
     * wrapped in a transaction.
     */
    override suspend fun insert(checker: SimpleAdditionalFieldDb) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSimpleAdditionalFieldDb.insert(_connection, checker)
        }
    }

    /**
     * Returns every row in no defined order, since the SQL has no ORDER BY; an empty table gives
     * an empty list.
     */
    override suspend fun getAll(): List<SimpleAdditionalFieldDb> {
        val _sql: String = "SELECT * FROM simpleAdditionalField"
        // Read-only and outside a transaction (arguments true, false), unlike the write methods.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name because SELECT * returns them in table order, not
                // in the order of the insert's column list. A missing column throws here, before
                // any row is read.
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: MutableList<SimpleAdditionalFieldDb> = mutableListOf()
                // step() returns false once the rows run out, which ends the loop; each pass
                // builds one entity from the current row.
                while (_stmt.step()) {
                    // catalogItemName is read directly as text with no isNull check, matching its
                    // non-null Kotlin type; id below is handled the same way.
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
                    // Any nonzero stored value reads as true. So 1 gives true, 0 gives false, and
                    // NULL stays null, mirroring how the insert adapter writes the column.
                    _tmpCancel = _tmp?.let { it != 0 }
                    // Named arguments keep this constructor call independent of the column order.
                    _result.add(
                        SimpleAdditionalFieldDb(
                            id = _tmpId,
                            cancel = _tmpCancel,
                            insertDate = _tmpInsertDate,
                            updateDate = _tmpUpdateDate,
                            userUpdated = _tmpUserUpdated,
                            userInserted = _tmpUserInserted,
                            catalogItemName = _tmpCatalogItemName,
                            name = _tmpName,
                        ),
                    )
                }
                _result
            } finally {
                // Runs whether or not reading throws, so a failed column lookup still releases the
                // prepared statement.
                _stmt.close()
            }
        }
    }

    /**
     * Unlike getAll, this has no empty result. An absent id comes out as an IllegalStateException
     * from error() below.
     */
    override suspend fun getById(id: String?): SimpleAdditionalFieldDb {
        val _sql: String = "SELECT * FROM simpleAdditionalField WHERE id = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A null id binds SQL NULL, and id = NULL is never true in SQL, so a null argument
                // always ends in the empty-result error below.
                if (id == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, id)
                }
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: SimpleAdditionalFieldDb
                // LIMIT 1 means at most one row comes back; if step() finds none, the else branch
                // throws instead of returning null.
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
                    _result =
                        SimpleAdditionalFieldDb(
                            id = _tmpId,
                            cancel = _tmpCancel,
                            insertDate = _tmpInsertDate,
                            updateDate = _tmpUpdateDate,
                            userUpdated = _tmpUserUpdated,
                            userInserted = _tmpUserInserted,
                            catalogItemName = _tmpCatalogItemName,
                            name = _tmpName,
                        )
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.SimpleAdditionalFieldDb'.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deleting an id that is not present changes nothing and raises no error. The statement runs
     * in a writable transaction, like the inserts.
     */
    override suspend fun deleteById(id: String) {
        val _sql: String = "DELETE FROM simpleAdditionalField WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // A single step() executes the DELETE; a DELETE yields no rows, so the result of
                // step() is not inspected.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because every field maps directly to a SQLite text or integer binding, with cancel
         * handled by the inline 0/1 conversion, so this DAO needs no type converter classes.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
