/*
 * Stores routine task settings as a standalone Room entity, and its date columns hold strings
 * rather than Long values.
 */
package com.example.union_sync_impl.entity.routineTask

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Some column names differ from their property names. The deleted flag maps to date_delete, and
 * identifierScanRequired maps to is_scan_barcode, so queries must use the column names.
 */
@Entity(tableName = "routine_task_settings_table")
class RoutineTaskSettingsDb(
    @PrimaryKey val id: String,
    @ColumnInfo("date_delete") val deleted: Boolean = false,
    @ColumnInfo("date_insert") val dateInsert: String?= null,
    @ColumnInfo("date_update") val dateUpdate: String?= null,
    val version: Int = 0,
    @ColumnInfo("catalog_item_name") val catalogItemName: String?= null,
    val code: String?= null,
    @ColumnInfo("user_inserted") val userInserted: String?= null,
    @ColumnInfo("user_updated") val userUpdated: String?= null,
    @ColumnInfo("is_scan_barcode") val identifierScanRequired: Boolean? = false,
)
