/*
 * Stores one link between locations as a descendant location id and an optional ancestor id, keyed
 * by a number that Room generates.
 */
package com.example.union_sync_impl.entity.location

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default primaryKey of 0 lets Room assign a new key on insert. A null ancestorLocationId is
 * stored as a row with no ancestor.
 */
@Entity(tableName = "location_path_table")
class LocationPathDb(
    @PrimaryKey(autoGenerate = true)
    var primaryKey: Int = 0,
    @ColumnInfo("descendant_location_id")
    var descendantLocationId: String,
    @ColumnInfo("ancestor_location_id")
    var ancestorLocationId: String? = null
) {}
