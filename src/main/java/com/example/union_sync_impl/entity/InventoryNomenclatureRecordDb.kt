/*
 * Room table of inventory nomenclature records. Each row ties a required reserveId to an optional
 * inventoryId and holds the expected count, the actual count, the time the actual count was last
 * updated, a count to add and a comment. It also holds copied fields for the remains' nomenclature
 * name, factory number and code, and the inventory document number. Counts are BigDecimal, so
 * fractional quantities keep their exact value.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb

import java.math.BigDecimal

/**
 * Only cancel and inventoryId have defaults (false and null), so every other field must be passed
 * when a record is created.
 */
@Entity(tableName = "inventory_nomenclature_record")
class InventoryNomenclatureRecordDb(
	id: String,
	cancel: Boolean? = false,
	val inventoryId: String? = null,
	val reserveId: String,
	val expectedCount: BigDecimal?,
	val actualCount: BigDecimal?,
	val comment: String?,
	val code: String?,
	val remainsNomenclatureName: String?,
	val remainsFactoryNumber: String?,
	val remainsNomenclatureCode: String?,
	val inventoryDocumentNumber: String?,
	val actualCountDateUpdate: Long?,
	val countToAdd: BigDecimal?,
	insertDate: Long?,
	updateDate: Long?,
	userInserted: String?,
	userUpdated: String?,
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {

	/**
	 * Every parameter defaults to the current field, so callers name only what changes; for
	 * example, copy(actualCount = BigDecimal.ONE) keeps everything else, including cancel. The
	 * constructor call uses named arguments because its parameter order differs from this one.
	 */
	fun copy(
		id: String = this.id,
		cancel: Boolean? = this.cancel,
		inventoryId: String? = this.inventoryId,
		reserveId: String = this.reserveId,
		expectedCount: BigDecimal? = this.expectedCount,
		actualCount: BigDecimal? = this.actualCount,
		comment: String? = this.comment,
		code: String? = this.code,
		insertDate: Long? = this.insertDate,
		updateDate: Long? = this.updateDate,
		userInserted: String? = this.userInserted,
		userUpdated: String? = this.userUpdated,
		remainsNomenclatureName: String? = this.remainsNomenclatureName,
		remainsFactoryNumber: String? = this.remainsFactoryNumber,
		remainsNomenclatureCode: String? = this.remainsNomenclatureCode,
		inventoryDocumentNumber: String? = this.inventoryDocumentNumber,
		actualCountDateUpdate: Long? = this.actualCountDateUpdate,
		countToAdd: BigDecimal? = this.countToAdd,
	): InventoryNomenclatureRecordDb = InventoryNomenclatureRecordDb(
		id = id,
		cancel = cancel,
		inventoryId = inventoryId,
		reserveId = reserveId,
		expectedCount = expectedCount,
		actualCount = actualCount,
		comment = comment,
		code = code,
		remainsNomenclatureName = remainsNomenclatureName,
		remainsFactoryNumber = remainsFactoryNumber,
		remainsNomenclatureCode = remainsNomenclatureCode,
		inventoryDocumentNumber = inventoryDocumentNumber,
		actualCountDateUpdate = actualCountDateUpdate,
		countToAdd = countToAdd,
		insertDate = insertDate,
		updateDate = updateDate,
		userInserted = userInserted,
		userUpdated = userUpdated
	)
}
