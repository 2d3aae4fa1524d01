package com.example.union_sync_api.data

import com.example.union_sync_api.entity.EmployeeDetailForDocumentsSyncEntity
import com.example.union_sync_api.entity.EmployeeDetailSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity

interface EmployeeSyncApi {
    suspend fun getEmployees(
        textQuery: String? = null,
        structuralId: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<EmployeeSyncEntity>

    /** Null when the employee is not found. */
    suspend fun getEmployeeDetail(id: String, isOnlineMode: Boolean): EmployeeDetailSyncEntity?

    suspend fun getEmployeeForDocuments(id: String, isOnlineMode: Boolean): EmployeeDetailForDocumentsSyncEntity?

    /** Online the server validates the pin; offline it is compared with the synced one. */
    suspend fun isPinCodeValid(employeeId: String, pinCode: String, isOnlineMode: Boolean): Boolean
}
