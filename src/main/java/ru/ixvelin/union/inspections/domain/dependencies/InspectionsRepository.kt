/*
 * Declares the server calls for inspections, which are made only while online. A list is read by
 * offset, limit and sort, and status counts come as a map keyed by status name. One document is
 * read by id or saved from a draft. Assigning an executor, starting, completing and reversing each
 * return the updated document. Indicators are read per accounting object record and updated one at
 * a time, and employees, accounting objects and locations are searched by text for pickers.
 */
package ru.ixvelin.union.inspections.domain.dependencies

import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectOptionDomain
import ru.ixvelin.union.inspections.domain.InspectionDocumentDomain
import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionDraftDomain
import ru.ixvelin.union.inspections.domain.InspectionEmployeeDomain
import ru.ixvelin.union.inspections.domain.InspectionIndicatorRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

/** Inspections on the server (online only). */
interface InspectionsRepository {
    /**
     * Pages by offset and limit; sort is passed to the server as given.
     */
    suspend fun getInspections(offset: Long, limit: Long, sort: String): List<InspectionDomain>
    suspend fun getInspectionStatusCounts(): Map<String, Long>
    suspend fun getInspection(id: String): InspectionDocumentDomain
    suspend fun saveInspection(draft: InspectionDraftDomain): InspectionDocumentDomain
    suspend fun assignExecutor(id: String, employeeId: String): InspectionDocumentDomain
    suspend fun startInspection(id: String): InspectionDocumentDomain
    suspend fun completeInspection(id: String): InspectionDocumentDomain
    suspend fun reverseInspection(id: String): InspectionDocumentDomain
    suspend fun getIndicators(accountingObjectRecordId: String): List<InspectionIndicatorRecordDomain>
    /**
     * The value may be null, and the updated record is returned.
     */
    suspend fun updateIndicator(id: String, value: Double?): InspectionIndicatorRecordDomain
    /**
     * Searches by text; getEmployee below reads a single employee by id.
     */
    suspend fun getEmployees(searchQuery: String): List<InspectionEmployeeDomain>
    suspend fun getEmployee(id: String): InspectionEmployeeDomain
    suspend fun getAccountingObjectOptions(searchQuery: String): List<InspectionAccountingObjectOptionDomain>
    suspend fun getLocationOptions(searchQuery: String): List<InspectionLocationOptionDomain>
}
