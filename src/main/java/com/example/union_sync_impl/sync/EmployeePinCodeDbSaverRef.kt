package com.example.union_sync_impl.sync

import org.openapitools.client.models.EmployeePinCode

/**
 * A null list and its contents both go to repo unchanged.
 */
internal class EmployeePinCodeDbSaverRef(private val repo: SyncRepository) : suspend (List<EmployeePinCode>?) -> Unit {
    override suspend fun invoke(employeePincodes: List<EmployeePinCode>?) {

        repo.employeePinCodeDbSaver(employeePincodes)
    }
}
