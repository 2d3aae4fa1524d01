package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.NomenclatureGroupDb
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated("androidx.room.RoomProcessor")
@Suppress(names =
    [
        "UNCHECKED_CAST",
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "REMOVAL"
    ]
)
public class NomenclatureGroupDao_Impl(
    __db: RoomDatabase,
) : NomenclatureGroupDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfNomenclatureGroupDb: EntityInsertAdapter<NomenclatureGroupDb>
    init {
        this.__db = __db
        this.__insertAdapterOfNomenclatureGroupDb = object : EntityInsertAdapter<NomenclatureGroupDb>()
                {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `nomenclature_group` (`catalogItemName`,`name`,`code`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: NomenclatureGroupDb) {
                statement.bindText(1, entity.catalogItemName)
                statement.bindText(2, entity.name)
                val _tmpCode: String? = entity.code
                if (_tmpCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCode)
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
                val _tmpCancel: Boolean? = entity.cancel
                val _tmp: Int?
                if (_tmpCancel == null) {
                    _tmp = null
                } else {
                    _tmp = if (_tmpCancel) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp.toLong())
                }
            }
        }
    }

    public override suspend fun insertAll(vararg users: NomenclatureGroupDb): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNomenclatureGroupDb.insert(_connection, users)
    }

    public override suspend fun insertAll(nomenclatureGroups: List<NomenclatureGroupDb>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNomenclatureGroupDb.insert(_connection, nomenclatureGroups)
    }

    public override suspend fun getById(nomenclatureGroupId: String): NomenclatureGroupDb {
        val _sql: String = "SELECT * FROM nomenclature_group WHERE id = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, nomenclatureGroupId)
                val _columnIndexOfCatalogItemName: Int = getColumnIndexOrThrow(_stmt, "catalogItemName")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfInsertDate: Int = getColumnIndexOrThrow(_stmt, "insertDate")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
                val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
                val _result: NomenclatureGroupDb
                if (_stmt.step()) {
                    val _tmpCatalogItemName: String
                    _tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCode: String?
                    if (_stmt.isNull(_columnIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _stmt.getText(_columnIndexOfCode)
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
                    _result = NomenclatureGroupDb(_tmpId,_tmpCatalogItemName,_tmpName,_tmpCode,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.union_sync_impl.entity.NomenclatureGroupDb'.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getAll(query: SupportSQLiteQuery): List<NomenclatureGroupDb> {
        val _sqliteQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
        val _sql: String = _sqliteQuery.sql
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _sqliteQuery.getBindingFunction().invoke(_stmt)
                val _result: MutableList<NomenclatureGroupDb> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NomenclatureGroupDb
                    _item = __entityStatementConverter_comExampleUnionSyncImplEntityNomenclatureGroupDb(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    private fun __entityStatementConverter_comExampleUnionSyncImplEntityNomenclatureGroupDb(statement: SQLiteStatement): NomenclatureGroupDb {
        val _columnIndexOfCatalogItemName: Int = getColumnIndex(statement, "catalogItemName")
        val _columnIndexOfName: Int = getColumnIndex(statement, "name")
        val _columnIndexOfCode: Int = getColumnIndex(statement, "code")
        val _columnIndexOfInsertDate: Int = getColumnIndex(statement, "insertDate")
        val _columnIndexOfUpdateDate: Int = getColumnIndex(statement, "updateDate")
        val _columnIndexOfUserUpdated: Int = getColumnIndex(statement, "userUpdated")
        val _columnIndexOfUserInserted: Int = getColumnIndex(statement, "userInserted")
        val _columnIndexOfId: Int = getColumnIndex(statement, "id")
        val _columnIndexOfCancel: Int = getColumnIndex(statement, "cancel")
        val _entity: NomenclatureGroupDb
        if (_columnIndexOfCatalogItemName == -1) {
            error("Missing column 'catalogItemName' for a NON-NULL value, column not found in result.")
        }
        val _tmpCatalogItemName: String
        _tmpCatalogItemName = statement.getText(_columnIndexOfCatalogItemName)
        if (_columnIndexOfName == -1) {
            error("Missing column 'name' for a NON-NULL value, column not found in result.")
        }
        val _tmpName: String
        _tmpName = statement.getText(_columnIndexOfName)
        val _tmpCode: String?
        if (_columnIndexOfCode == -1 || statement.isNull(_columnIndexOfCode)) {
            _tmpCode = null
        } else {
            _tmpCode = statement.getText(_columnIndexOfCode)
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
        if (_columnIndexOfId == -1) {
            error("Missing column 'id' for a NON-NULL value, column not found in result.")
        }
        val _tmpId: String
        _tmpId = statement.getText(_columnIndexOfId)
        val _tmpCancel: Boolean?
        if (_columnIndexOfCancel == -1) {
            _tmpCancel = null
        } else {
            val _tmp: Int?
            if (statement.isNull(_columnIndexOfCancel)) {
                _tmp = null
            } else {
                _tmp = statement.getLong(_columnIndexOfCancel).toInt()
            }
            _tmpCancel = if (_tmp == null) null else _tmp != 0
        }
        _entity = NomenclatureGroupDb(_tmpId,_tmpCatalogItemName,_tmpName,_tmpCode,_tmpCancel,_tmpInsertDate,_tmpUpdateDate,_tmpUserInserted,_tmpUserUpdated)
        return _entity
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
