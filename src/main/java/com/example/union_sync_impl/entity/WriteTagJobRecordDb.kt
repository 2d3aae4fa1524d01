/*
 * Room row linking one object to a write-tag job through writeTagJobId and objectId.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One object of a write-tag job.
 */
@Entity(tableName = "write_tag_job_record")
class WriteTagJobRecordDb(
    @PrimaryKey val id: String,
    val cancel: Boolean?,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val writeTagJobId: String?,
    val objectId: String?,
) {
    /**
     * Columns separate from dateInsert and dateUpdate, null until assigned after construction.
     */
    var insertDate: Long? = null
    var updateDate: Long? = null
}
