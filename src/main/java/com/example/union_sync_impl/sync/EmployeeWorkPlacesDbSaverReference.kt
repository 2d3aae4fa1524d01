/*
 * Lets SyncRepository's employee work place saver be passed wherever a suspend function taking a
 * list of EmployeeLocationDto is expected.
 */
package com.example.union_sync_impl.sync

internal class EmployeeWorkPlacesDbSaverReference constructor(
    private val repository: SyncRepository
):suspend(kotlin.collections.List<org.openapitools.client.models.EmployeeLocationDto>) -> Unit {
    override suspend fun invoke(workPlaces: List<org.openapitools.client.models.EmployeeLocationDto>) {
        // Suspends until the repository call returns.
        repository.employeeWorkPlacesDbSaver(workPlaces)
    }
}
