/*
 * Implements LocationPathDao on Room connections, storing links between a descendant location and
 * an optional ancestor location in the locationPath table. Both insertAll overloads feed one
 * shared upsert adapter inside a write transaction. Both reads prepare a statement on a read-only
 * connection, map every row to LocationPathDb with strict column lookup and close the statement in
 * finally. hasChildren returns the matching link rows rather than a Boolean, so callers test the
 * list for emptiness.
 */
package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.location.LocationPathDb
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
class LocationPathDao_Impl(
    private val db: RoomDatabase
) : LocationPathDao {
    private val insertAdapterOfLocationPathDb: EntityInsertAdapter<LocationPathDb> = object : EntityInsertAdapter<LocationPathDb>() {
        // nullif(?, 0) turns a primaryKey of 0 into NULL. A new entity left at 0 therefore lets
        // SQLite choose the key when primaryKey is an integer primary key, while a non-zero key
        // replaces the row that already holds that key.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `locationPath` (`primaryKey`,`descendantLocationId`,`ancestorLocationId`) VALUES (nullif(?, 0),?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: LocationPathDb) {
            // Parameters follow the column order of the INSERT text; ancestorLocationId is the
            // only column bound as NULL when absent.
            statement.bindLong(1, entity.primaryKey.toLong())
            statement.bindText(2, entity.descendantLocationId)
            val _tmpAncestorLocationId: String? = entity.ancestorLocationId
            if (_tmpAncestorLocationId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpAncestorLocationId)
            }
        }
    }

    /**
     * Each call to either overload runs on a writable connection inside one transaction, so a
     * batch is written together and an empty array or list writes nothing.
     */
    public override suspend fun insertAll(locationPathDbs: Array<LocationPathDb>): Unit = performSuspending(db, false, true) { _connection: SQLiteConnection ->
        insertAdapterOfLocationPathDb.insert(_connection, locationPathDbs)
    }

    public override suspend fun insertAll(locationPathDbs: List<LocationPathDb>): Unit = performSuspending(db, false, true) { _connection: SQLiteConnection ->
        insertAdapterOfLocationPathDb.insert(_connection, locationPathDbs)
    }

    public override suspend fun getAll(): List<LocationPathDb?> {
        val _sql: String = "SELECT * FROM locationPath"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // getColumnIndexOrThrow fails if the result lacks any of the three columns.
                val _columnIndexOfPrimaryKey: Int = getColumnIndexOrThrow(_stmt, "primaryKey")
                val _columnIndexOfDescendantLocationId: Int = getColumnIndexOrThrow(_stmt, "descendantLocationId")
                val _columnIndexOfAncestorLocationId: Int = getColumnIndexOrThrow(_stmt, "ancestorLocationId")
                val _result: MutableList<LocationPathDb?> = mutableListOf<LocationPathDb?>()
                while (_stmt.step()) {
                    val _item: LocationPathDb?
                    val _tmpPrimaryKey: Int
                    // The stored integer key is read as a Long and narrowed to Int to match the
                    // entity field.
                    _tmpPrimaryKey = _stmt.getLong(_columnIndexOfPrimaryKey).toInt()
                    val _tmpDescendantLocationId: String
                    _tmpDescendantLocationId = _stmt.getText(_columnIndexOfDescendantLocationId)
                    val _tmpAncestorLocationId: String?
                    if (_stmt.isNull(_columnIndexOfAncestorLocationId)) {
                        _tmpAncestorLocationId = null
                    } else {
                        _tmpAncestorLocationId = _stmt.getText(_columnIndexOfAncestorLocationId)
                    }
                    // Every element added is a newly constructed object, so the list holds no
                    // nulls despite its nullable element type.
                    _item = LocationPathDb(_tmpPrimaryKey,_tmpDescendantLocationId,_tmpAncestorLocationId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally frees the statement even when a column lookup or a read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * SQL equality against the bound id never matches a NULL ancestorLocationId, so rows with no
     * ancestor are never returned. An id with no descendants gives an empty list.
     */
    public override suspend fun hasChildren(id: String): List<LocationPathDb?> {
        val _sql: String = "SELECT * FROM locationPath WHERE ancestorLocationId =?"
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfPrimaryKey: Int = getColumnIndexOrThrow(_stmt, "primaryKey")
                val _columnIndexOfDescendantLocationId: Int = getColumnIndexOrThrow(_stmt, "descendantLocationId")
                val _columnIndexOfAncestorLocationId: Int = getColumnIndexOrThrow(_stmt, "ancestorLocationId")
                val _result: MutableList<LocationPathDb?> = mutableListOf<LocationPathDb?>()
                while (_stmt.step()) {
                    val _item: LocationPathDb?
                    val _tmpPrimaryKey: Int
                    _tmpPrimaryKey = _stmt.getLong(_columnIndexOfPrimaryKey).toInt()
                    val _tmpDescendantLocationId: String
                    _tmpDescendantLocationId = _stmt.getText(_columnIndexOfDescendantLocationId)
                    val _tmpAncestorLocationId: String?
                    if (_stmt.isNull(_columnIndexOfAncestorLocationId)) {
                        _tmpAncestorLocationId = null
                    } else {
                        _tmpAncestorLocationId = _stmt.getText(_columnIndexOfAncestorLocationId)
                    }
                    _item = LocationPathDb(_tmpPrimaryKey,_tmpDescendantLocationId,_tmpAncestorLocationId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are required, since all three fields map to plain integer or text
         * columns.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
