/*
 * Stores and loads routine task settings in the routine_task_settings table through Room's
 * connection API. One insert adapter is built once in init and reused. It maps each
 * RoutineTaskSettingsDb to the ten positional parameters of an INSERT OR REPLACE. insertAll hands
 * a whole list to that adapter on a writable connection. getAll prepares a plain SELECT, finds
 * each column's position by name and rebuilds every entity field by field. Booleans are stored as
 * the integers 0 and 1, and nullable properties are written and read as SQL NULL.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.union_sync_impl.entity.routineTask.RoutineTaskSettingsDb

import kotlin.reflect.KClass

@Suppress(
	"UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"
)
class RoutineTaskSettingsDao_Impl(
	__db: RoomDatabase,
) : RoutineTaskSettingsDao {
	private val __db: RoomDatabase

	/**
	 * Reused by every insertAll call. Its bind order must match the column list in createQuery:
	 * parameter 1 is id and parameter 10 is identifierScanRequired.
	 */
	private val __insertAdapterOfRoutineTaskSettingsDb: EntityInsertAdapter<RoutineTaskSettingsDb>

	init {
		this.__db = __db
		this.__insertAdapterOfRoutineTaskSettingsDb =
			object : EntityInsertAdapter<RoutineTaskSettingsDb>() {
				// With OR REPLACE, a row that clashes on a unique key is deleted and written again
				// with the new values. Inserting the same id twice therefore updates the row
				// instead of failing.
				protected override fun createQuery(): String = "INSERT OR REPLACE INTO `routine_task_settings` (`id`,`deleted`,`dateInsert`,`dateUpdate`,`version`,`catalogItemName`,`code`,`userInserted`,`userUpdated`,`identifierScanRequired`) VALUES (?,?,?,?,?,?,?,?,?,?)"

				protected override fun bind(
					statement: SQLiteStatement,
					entity: RoutineTaskSettingsDb,
				) {
					statement.bindText(1, entity.id)
					// deleted is non-nullable, so it is always bound as a number: true becomes 1
					// and false becomes 0. getAll reads any nonzero value back as true.
					val _tmp: Int = if (entity.deleted) 1 else 0
					statement.bindLong(2, _tmp.toLong())
					val _tmpDateInsert: String? = entity.dateInsert
					if (_tmpDateInsert == null) {
						statement.bindNull(3)
					} else {
						statement.bindText(3, _tmpDateInsert)
					}
					val _tmpDateUpdate: String? = entity.dateUpdate
					if (_tmpDateUpdate == null) {
						statement.bindNull(4)
					} else {
						statement.bindText(4, _tmpDateUpdate)
					}
					statement.bindLong(5, entity.version.toLong())
					val _tmpCatalogItemName: String? = entity.catalogItemName
					if (_tmpCatalogItemName == null) {
						statement.bindNull(6)
					} else {
						statement.bindText(6, _tmpCatalogItemName)
					}
					val _tmpCode: String? = entity.code
					if (_tmpCode == null) {
						statement.bindNull(7)
					} else {
						statement.bindText(7, _tmpCode)
					}
					val _tmpUserInserted: String? = entity.userInserted
					if (_tmpUserInserted == null) {
						statement.bindNull(8)
					} else {
						statement.bindText(8, _tmpUserInserted)
					}
					val _tmpUserUpdated: String? = entity.userUpdated
					if (_tmpUserUpdated == null) {
						statement.bindNull(9)
					} else {
						statement.bindText(9, _tmpUserUpdated)
					}
					// This nullable Boolean has three states: null binds NULL, true binds 1 and
					// false binds 0. The column can therefore tell "unset" apart from false.
					val _tmpIdentifierScanRequired: Boolean? = entity.identifierScanRequired
					if (_tmpIdentifierScanRequired == null) {
						statement.bindNull(10)
					} else {
						val _tmp_1: Int = if (_tmpIdentifierScanRequired) 1 else 0
						statement.bindLong(10, _tmp_1.toLong())
					}
				}
			}
	}

	override suspend fun insertAll(list: List<RoutineTaskSettingsDb>) {
		// The flags ask for a writable connection inside a transaction. If a bind throws partway
		// through a list of 50 rows, the rows already inserted are rolled back with it. An empty
		// list inserts nothing.
		return performSuspending(__db, false, true, { _connection ->
			__insertAdapterOfRoutineTaskSettingsDb.insert(_connection, list)
		})
	}

	override suspend fun getAll(): List<RoutineTaskSettingsDb> {
		val _sql: String = "SELECT * FROM routine_task_settings"
		// The flags ask for a read-only connection without a transaction. The query has no ORDER
		// BY, so rows come back in whatever order SQLite returns them. An empty table gives an
		// empty list.
		return performSuspending(__db, true, false, { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// SELECT * fixes no column order, so each position is looked up by name once,
				// before any row is read. A missing column throws here instead of reading the
				// wrong one.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
				val _columnIndexOfDateInsert: Int = getColumnIndexOrThrow(_stmt, "dateInsert")
				val _columnIndexOfDateUpdate: Int = getColumnIndexOrThrow(_stmt, "dateUpdate")
				val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
				val _columnIndexOfCatalogItemName: Int =
					getColumnIndexOrThrow(_stmt, "catalogItemName")
				val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
				val _columnIndexOfUserInserted: Int = getColumnIndexOrThrow(_stmt, "userInserted")
				val _columnIndexOfUserUpdated: Int = getColumnIndexOrThrow(_stmt, "userUpdated")
				val _columnIndexOfIdentifierScanRequired: Int =
					getColumnIndexOrThrow(_stmt, "identifierScanRequired")
				val _result: MutableList<RoutineTaskSettingsDb> = mutableListOf()
				while (_stmt.step()) {
					val _item: RoutineTaskSettingsDb
					val _tmpId: String
					_tmpId = _stmt.getText(_columnIndexOfId)
					val _tmpDeleted: Boolean
					val _tmp: Int
					// Only a stored 0 maps to false. A stored 2, for example, still becomes true.
					_tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
					_tmpDeleted = _tmp != 0
					val _tmpDateInsert: String?
					if (_stmt.isNull(_columnIndexOfDateInsert)) {
						_tmpDateInsert = null
					} else {
						_tmpDateInsert = _stmt.getText(_columnIndexOfDateInsert)
					}
					val _tmpDateUpdate: String?
					if (_stmt.isNull(_columnIndexOfDateUpdate)) {
						_tmpDateUpdate = null
					} else {
						_tmpDateUpdate = _stmt.getText(_columnIndexOfDateUpdate)
					}
					val _tmpVersion: Int
					_tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
					val _tmpCatalogItemName: String?
					if (_stmt.isNull(_columnIndexOfCatalogItemName)) {
						_tmpCatalogItemName = null
					} else {
						_tmpCatalogItemName = _stmt.getText(_columnIndexOfCatalogItemName)
					}
					val _tmpCode: String?
					if (_stmt.isNull(_columnIndexOfCode)) {
						_tmpCode = null
					} else {
						_tmpCode = _stmt.getText(_columnIndexOfCode)
					}
					val _tmpUserInserted: String?
					if (_stmt.isNull(_columnIndexOfUserInserted)) {
						_tmpUserInserted = null
					} else {
						_tmpUserInserted = _stmt.getText(_columnIndexOfUserInserted)
					}
					val _tmpUserUpdated: String?
					if (_stmt.isNull(_columnIndexOfUserUpdated)) {
						_tmpUserUpdated = null
					} else {
						_tmpUserUpdated = _stmt.getText(_columnIndexOfUserUpdated)
					}
					val _tmpIdentifierScanRequired: Boolean?
					val _tmp_1: Int?
					if (_stmt.isNull(_columnIndexOfIdentifierScanRequired)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getLong(_columnIndexOfIdentifierScanRequired).toInt()
					}
					// _tmp_1 keeps NULL apart from 0. NULL gives null, 0 gives false and any other
					// value gives true, matching how bind wrote the column.
					_tmpIdentifierScanRequired = if (_tmp_1 == null) null else _tmp_1 != 0
					_item = RoutineTaskSettingsDb(
						id = _tmpId,
						deleted = _tmpDeleted,
						dateInsert = _tmpDateInsert,
						dateUpdate = _tmpDateUpdate,
						version = _tmpVersion,
						catalogItemName = _tmpCatalogItemName,
						code = _tmpCode,
						userInserted = _tmpUserInserted,
						userUpdated = _tmpUserUpdated,
						identifierScanRequired = _tmpIdentifierScanRequired,
					)
					_result.add(_item)
				}
				_result
			} finally {
				// Running this in finally releases the prepared statement even when a column
				// lookup or a step throws.
				_stmt.close()
			}
		})
	}

	companion object {
		/**
		 * The list is empty because every stored property is a String, Int or Boolean, which need
		 * no custom type converters.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
