/*
 * Adapts the repository's employee record save method into a suspend function value.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.RoutineTaskEmployeeRecordDto

internal class RoutineTaskEmployeeRecordDbSaverRef(private val repo: SyncRepository) : suspend (List<RoutineTaskEmployeeRecordDto>?) -> Unit {
    override suspend fun invoke(employeeRecords: List<RoutineTaskEmployeeRecordDto>?) {

        // A null list is passed on unchanged, because nothing here checks it first.
        repo.routineTaskEmployeeRecordDbSaver(employeeRecords)
    }
}
