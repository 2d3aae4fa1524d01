/*
 * Room row for one RFID tag-writing job, naming its structural unit, responsible person, status
 * and object type by id.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A job that writes RFID tags.
 */
@Entity(tableName = "write_tag_job")
class WriteTagJobDb(
    @PrimaryKey val id: String,
    val cancel: Boolean?,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val creationDate: Long?,
    val structuralUnitId: String?,
    val responsibleId: String?,
    val writeTagJobStatusId: String?,
    val writeTagObjectTypeId: String?,
    val description: String?,
) {
    /**
     * Body properties that Room stores as columns apart from dateInsert and dateUpdate; both start
     * null.
     */
    var insertDate: Long? = null
    var updateDate: Long? = null
}
