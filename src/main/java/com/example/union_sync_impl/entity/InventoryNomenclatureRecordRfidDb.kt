/*
 * Room table linking an RFID value to an inventory nomenclature record within an inventory; those
 * three ids are non-null, unlike the inherited sync fields.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb

@Entity(tableName = "inventory_nomenclature_record_rfid")
class InventoryNomenclatureRecordRfidDb(
	id: String,
	val inventoryId: String,
	val rfid: String,
	val inventoryNomenclatureId: String,
	userInserted: String?,
	userUpdated: String?,
	updateDate: Long?,
	insertDate: Long?,
	cancel: Boolean?,
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
