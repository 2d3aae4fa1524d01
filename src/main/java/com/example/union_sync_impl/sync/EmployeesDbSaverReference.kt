/*
 * Wraps SyncRepository's employee saver as a suspend function taking a list of EmployeeDtoV2.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.EmployeeDtoV2

internal class EmployeesDbSaverReference (
    private val repository: SyncRepository
):suspend(List<EmployeeDtoV2>) -> Unit {
    override suspend fun invoke(employees: List<EmployeeDtoV2>) {
        repository.employeesDbSaver(employees)
    }
}
