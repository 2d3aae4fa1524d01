/*
 * Room table employee_work_places ties an employee to a location, with an optional comment and a
 * main-work-place flag; id and cancel go to CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

@Entity(tableName = "employee_work_places")
class EmployeeWorkPlaceDb(
    id: String,
    cancel: Boolean?,
    override var catalogItemName: String,
    val employeeId: String,
    val locationId: String,
    val comment: String?,
    val mainWorkPlace : Boolean,
) :
    CatalogItemDb(
        id = id,
        cancel = cancel,
    )
