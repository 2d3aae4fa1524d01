package com.example.union_sync_impl.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.union_sync_impl.entity.TransitSystemSettingsDb
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
@Generated(value = ["androidx.room.RoomProcessor"])
public class TransitSystemSettingsDao_Impl(
  __db: RoomDatabase,
) : TransitSystemSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTransitSystemSettingsDb:
      EntityInsertAdapter<TransitSystemSettingsDb>
  init {
    this.__db = __db
    this.__insertAdapterOfTransitSystemSettingsDb = object :
        EntityInsertAdapter<TransitSystemSettingsDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transit_system_settings` (`id`,`cancel`,`isResponsibleRequired`,`isStructuralUnitFromRequired`,`isBalanceUnitFromRequired`,`isPlantFromRequired`,`isStoreFromRequired`,`isLocationFromRequired`,`isReceivingRequired`,`isStructuralUnitToRequired`,`isBalanceUnitToRequired`,`isPlantToRequired`,`isStoreToRequired`,`isLocationToRequired`,`isVehicleRequired`,`isVehicleLocationRequired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TransitSystemSettingsDb) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.cancel) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.isResponsibleRequired) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isStructuralUnitFromRequired) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isBalanceUnitFromRequired) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isPlantFromRequired) 1 else 0
        statement.bindLong(6, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isStoreFromRequired) 1 else 0
        statement.bindLong(7, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isLocationFromRequired) 1 else 0
        statement.bindLong(8, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.isReceivingRequired) 1 else 0
        statement.bindLong(9, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.isStructuralUnitToRequired) 1 else 0
        statement.bindLong(10, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.isBalanceUnitToRequired) 1 else 0
        statement.bindLong(11, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.isPlantToRequired) 1 else 0
        statement.bindLong(12, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.isStoreToRequired) 1 else 0
        statement.bindLong(13, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.isLocationToRequired) 1 else 0
        statement.bindLong(14, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.isVehicleRequired) 1 else 0
        statement.bindLong(15, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.isVehicleLocationRequired) 1 else 0
        statement.bindLong(16, _tmp_14.toLong())
      }
    }
  }

  public override suspend fun insertAll(transitSystemSettings: List<TransitSystemSettingsDb>): Unit
      = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTransitSystemSettingsDb.insert(_connection, transitSystemSettings)
  }

  public override suspend fun getTransitSystemSettings(): TransitSystemSettingsDb? {
    val _sql: String = "SELECT * FROM transit_system_settings LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCancel: Int = getColumnIndexOrThrow(_stmt, "cancel")
        val _columnIndexOfIsResponsibleRequired: Int = getColumnIndexOrThrow(_stmt,
            "isResponsibleRequired")
        val _columnIndexOfIsStructuralUnitFromRequired: Int = getColumnIndexOrThrow(_stmt,
            "isStructuralUnitFromRequired")
        val _columnIndexOfIsBalanceUnitFromRequired: Int = getColumnIndexOrThrow(_stmt,
            "isBalanceUnitFromRequired")
        val _columnIndexOfIsPlantFromRequired: Int = getColumnIndexOrThrow(_stmt,
            "isPlantFromRequired")
        val _columnIndexOfIsStoreFromRequired: Int = getColumnIndexOrThrow(_stmt,
            "isStoreFromRequired")
        val _columnIndexOfIsLocationFromRequired: Int = getColumnIndexOrThrow(_stmt,
            "isLocationFromRequired")
        val _columnIndexOfIsReceivingRequired: Int = getColumnIndexOrThrow(_stmt,
            "isReceivingRequired")
        val _columnIndexOfIsStructuralUnitToRequired: Int = getColumnIndexOrThrow(_stmt,
            "isStructuralUnitToRequired")
        val _columnIndexOfIsBalanceUnitToRequired: Int = getColumnIndexOrThrow(_stmt,
            "isBalanceUnitToRequired")
        val _columnIndexOfIsPlantToRequired: Int = getColumnIndexOrThrow(_stmt,
            "isPlantToRequired")
        val _columnIndexOfIsStoreToRequired: Int = getColumnIndexOrThrow(_stmt,
            "isStoreToRequired")
        val _columnIndexOfIsLocationToRequired: Int = getColumnIndexOrThrow(_stmt,
            "isLocationToRequired")
        val _columnIndexOfIsVehicleRequired: Int = getColumnIndexOrThrow(_stmt,
            "isVehicleRequired")
        val _columnIndexOfIsVehicleLocationRequired: Int = getColumnIndexOrThrow(_stmt,
            "isVehicleLocationRequired")
        val _result: TransitSystemSettingsDb?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCancel: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCancel).toInt()
          _tmpCancel = _tmp != 0
          val _tmpIsResponsibleRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsResponsibleRequired).toInt()
          _tmpIsResponsibleRequired = _tmp_1 != 0
          val _tmpIsStructuralUnitFromRequired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsStructuralUnitFromRequired).toInt()
          _tmpIsStructuralUnitFromRequired = _tmp_2 != 0
          val _tmpIsBalanceUnitFromRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBalanceUnitFromRequired).toInt()
          _tmpIsBalanceUnitFromRequired = _tmp_3 != 0
          val _tmpIsPlantFromRequired: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPlantFromRequired).toInt()
          _tmpIsPlantFromRequired = _tmp_4 != 0
          val _tmpIsStoreFromRequired: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStoreFromRequired).toInt()
          _tmpIsStoreFromRequired = _tmp_5 != 0
          val _tmpIsLocationFromRequired: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsLocationFromRequired).toInt()
          _tmpIsLocationFromRequired = _tmp_6 != 0
          val _tmpIsReceivingRequired: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsReceivingRequired).toInt()
          _tmpIsReceivingRequired = _tmp_7 != 0
          val _tmpIsStructuralUnitToRequired: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStructuralUnitToRequired).toInt()
          _tmpIsStructuralUnitToRequired = _tmp_8 != 0
          val _tmpIsBalanceUnitToRequired: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsBalanceUnitToRequired).toInt()
          _tmpIsBalanceUnitToRequired = _tmp_9 != 0
          val _tmpIsPlantToRequired: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsPlantToRequired).toInt()
          _tmpIsPlantToRequired = _tmp_10 != 0
          val _tmpIsStoreToRequired: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsStoreToRequired).toInt()
          _tmpIsStoreToRequired = _tmp_11 != 0
          val _tmpIsLocationToRequired: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsLocationToRequired).toInt()
          _tmpIsLocationToRequired = _tmp_12 != 0
          val _tmpIsVehicleRequired: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfIsVehicleRequired).toInt()
          _tmpIsVehicleRequired = _tmp_13 != 0
          val _tmpIsVehicleLocationRequired: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfIsVehicleLocationRequired).toInt()
          _tmpIsVehicleLocationRequired = _tmp_14 != 0
          _result = TransitSystemSettingsDb(_tmpId,_tmpCancel,_tmpIsResponsibleRequired,_tmpIsStructuralUnitFromRequired,_tmpIsBalanceUnitFromRequired,_tmpIsPlantFromRequired,_tmpIsStoreFromRequired,_tmpIsLocationFromRequired,_tmpIsReceivingRequired,_tmpIsStructuralUnitToRequired,_tmpIsBalanceUnitToRequired,_tmpIsPlantToRequired,_tmpIsStoreToRequired,_tmpIsLocationToRequired,_tmpIsVehicleRequired,_tmpIsVehicleLocationRequired)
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
