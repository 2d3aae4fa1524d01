/*
 * Reads and writes rows of the label_type table through Room's connection API to fulfil the
 * LabelTypeDao contract. Writes go through one shared insert adapter that upserts a whole list
 * inside a write transaction. getById and getLabelTypes each prepare a statement on a read-only
 * connection, map rows to LabelTypeDb and close the statement in a finally block. The fixed id
 * query looks up its columns strictly and fails when no row matches, whereas the caller-supplied
 * query goes through a lenient row converter that tolerates absent nullable columns. The cancel
 * flag is stored as an integer and converted to and from Boolean on each path.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.LabelTypeDb
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
class LabelTypeDao_Impl(
    private val db: RoomDatabase
) : LabelTypeDao {
    /**
     * Upsert adapter reused by insertAll. INSERT OR REPLACE means a row that conflicts with an
     * existing key is deleted and rewritten, so a repeated id overwrites the earlier label type
     * instead of failing.
     */
    private val insertAdapterOfLabelTypeDb: EntityInsertAdapter<LabelTypeDb> = object : EntityInsertAdapter<LabelTypeDb>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `label_type` (`name`,`description`,`code`,`catalogItemName`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Binds the ten placeholders, 1 through 10, in the exact column order of the INSERT text;
        // reordering either side silently stores values in the wrong columns. Nullable properties
        // become SQL NULL, while catalogItemName and id are bound directly as non-null text.
        protected override fun bind(statement: SQLiteStatement, entity: LabelTypeDb) {
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, _tmpName)
            }
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpDescription)
            }
            val _tmpCode: String? = entity.code
            if (_tmpCode == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpCode)
            }
            statement.bindText(4, entity.catalogItemName)
            val _tmpInsertDate: Long? = entity.insertDate
            if (_tmpInsertDate == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpInsertDate)
            }
            val _tmpUpdateDate: Long? = entity.updateDate
            if (_tmpUpdateDate == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpUpdateDate)
            }
            val _tmpUserUpdated: String? = entity.userUpdated
            if (_tmpUserUpdated == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpUserUpdated)
            }
            val _tmpUserInserted: String? = entity.userInserted
            if (_tmpUserInserted == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpUserInserted)
            }
            statement.bindText(9, entity.id)
            // cancel is kept as an integer: true becomes 1, false becomes 0 and null stays NULL,
            // so all three states survive a round trip.
            val _tmp: Int? = entity.cancel?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmp.toLong())
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction, so the whole list is written together
     * and an empty list writes nothing. If any row throws, the exception leaves the transaction
     * block and the list is not kept.
     */
    public override suspend fun insertAll(labelTypes: List<LabelTypeDb>): Unit = performSuspending(db, false, true) { _connection: SQLiteConnection ->
        insertAdapterOfLabelTypeDb.insert(_connection, labelTypes)
    }

    public override suspend fun getById(id: String): LabelTypeDb {
        val _sql: String = "SELECT * FROM label_type WHERE id = ? LIMIT 1"
        // Read-only and without a transaction; LIMIT 1 means at most the first matching row is
        // mapped.
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // These lookups use the OrThrow variant, so a result lacking any of the ten
                // columns fails here before any row is stepped.
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: LabelTypeDb
                if (_stmt.step()) {
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpCode: String?
                    if (_stmt.isNull(_columnIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _stmt.getText(_columnIndexOfCode)
                    }
                    val _tmpCatalogItemName: String
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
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
                    // Any non-zero stored value reads as true: 1 or 2 give true, 0 gives false and
                    // NULL gives null.
                    _tmpCancel = _tmp?.let { it != 0 }
                    // LabelTypeDb takes its arguments positionally in the order id, cancel,
                    // userInserted, userUpdated, updateDate, insertDate, name, description, code,
                    // catalogItemName. This differs from the column order, so keep both in step
                    // when the entity changes.
                    _result = LabelTypeDb(_tmpId,_tmpCancel,_tmpUserInserted,_tmpUserUpdated,_tmpUpdateDate,_tmpInsertDate,_tmpName,_tmpDescription,_tmpCode,_tmpCatalogItemName)
                } else {
                    // An unknown id throws IllegalStateException rather than returning null,
                    // because the return type is non-null. Callers that may pass ids not in the
                    // table must be ready for this exception.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.LabelTypeDb'.")
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement both on success and when the
                // error above is thrown.
                _stmt.close()
            }
        }
    }

    /**
     * Runs a query built by the caller, whose SQL and arguments come from the SupportSQLiteQuery.
     * The result list follows the order that query yields and is empty when no row matches.
     */
    public override suspend fun getLabelTypes(query: SupportSQLiteQuery): List<LabelTypeDb> {
        // The query is copied into a RoomRawQuery so its SQL text and argument binding can be
        // replayed on this connection's statement.
        val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Applies the caller's arguments to the placeholders before the first step;
                // without this, every placeholder would be read as NULL.
                _rawQuery.getBindingFunction().invoke(_stmt)
                val _result: MutableList<LabelTypeDb> = mutableListOf<LabelTypeDb>()
                while (_stmt.step()) {
                    val _item: LabelTypeDb
                    // Each row goes through the lenient converter, which looks up the column
                    // indices again for that row.
                    _item = entityStatementConverter(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps the current row of an arbitrary projection to LabelTypeDb. Columns are found by name
     * with getColumnIndex, which yields -1 when a column is absent, so a query that selects only
     * some columns still works. A missing nullable column becomes null, while a missing id or
     * catalogItemName throws.
     */
    private fun entityStatementConverter(statement: SQLiteStatement): LabelTypeDb {
        val _columnIndexOfName: Int = getColumnIndex(statement, "name")
        val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
        val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
        val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
        val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
        val _columnIndexOfId: Int = getColumnIndex(statement, "id")
        val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
        // The -1 check comes first, so isNull is never called with an absent column index; the
        // same short-circuit guards every nullable column below.
        val _tmpName: String?
        if (_columnIndexOfName == -1 || statement.isNull(_columnIndexOfName)) {
            _tmpName = null
        } else {
            _tmpName = statement.getText(_columnIndexOfName)
        }
        val _tmpDescription: String?
        if (_columnIndexOfDescription == -1 || statement.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
        } else {
            _tmpDescription = statement.getText(_columnIndexOfDescription)
        }
        val _tmpCode: String?
        if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
            _tmpCode = null
        } else {
            _tmpCode = statement.getText(_columnIndexOfCode)
        }
        val _tmpCatalogItemName: String
        // catalogItemName is non-null in the entity, so leaving it out of the projection is an
        // error rather than a null.
        if (_columnIndexOfCatalogItemName == -1) {
            error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
        } else {
            _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
        }
        val _tmpInsertDate: Long?
        if (_columnIndexOfInsertDate == -1 || statement.isNull(_columnIndexOfInsertDate)) {
            _tmpInsertDate = null
        } else {
            _tmpInsertDate = statement.getLong(_columnIndexOfInsertDate)
        }
        val _tmpUpdateDate: Long?
        if (_columnIndexOfUpdateDate == -1 || statement.isNull(_columnIndexOfUpdateDate)) {
            _tmpUpdateDate = null
        } else {
            _tmpUpdateDate = statement.getLong(_columnIndexOfUpdateDate)
        }
        val _tmpUserUpdated: String?
        if (_columnIndexOfUserUpdated == -1 || statement.isNull(_columnIndexOfUserUpdated)) {
            _tmpUserUpdated = null
        } else {
            _tmpUserUpdated = statement.getText(_columnIndexOfUserUpdated)
        }
        val _tmpUserInserted: String?
        if (_columnIndexOfUserInserted == -1 || statement.isNull(_columnIndexOfUserInserted)) {
            _tmpUserInserted = null
        } else {
            _tmpUserInserted = statement.getText(_columnIndexOfUserInserted)
        }
        val _tmpId: String
        if (_columnIndexOfId == -1) {
            error("Missing column 'id' for a NON-NULL value, column not found in result.")
        } else {
            _tmpId = statement.getText(_columnIndexOfId)
        }
        // An absent cancel column and a stored NULL both end as null; otherwise a non-zero value
        // maps to true, as in getById.
        val _tmpCancel: Boolean?
        if (_columnIndexOfCancel != -1) {
            val _tmp: Int?
            if (statement.isNull(_columnIndexOfCancel)) {
                _tmp = null
            } else {
                _tmp = statement.getLong(_columnIndexOfCancel).toInt()
            }
            _tmpCancel = _tmp?.let { it != 0 }
        } else {
            _tmpCancel = null
        }
        return LabelTypeDb(_tmpId,_tmpCancel,_tmpUserInserted,_tmpUserUpdated,_tmpUpdateDate,_tmpInsertDate,_tmpName,_tmpDescription,_tmpCode,_tmpCatalogItemName)
    }

    public companion object {
        /**
         * No type converters are needed because every column maps to text or an integer, with the
         * Boolean converted inline.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
