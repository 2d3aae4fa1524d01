/*
 * Suspend contract for loading, creating, updating and completing a dismounting document along
 * with its mounting records and the accounting objects tied to those records.
 */
package ru.ixvelin.union.dismountingDetail.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

interface DismountingDetailRepository {
    /**
     * The result is nullable, so callers must handle a null document.
     */
    suspend fun getById(id: String): DismountingDomain?
    suspend fun getRecords(dismountingId: String, limit: Long?, offset: Long?): List<MountingRecordDomain>
    /**
     * Takes many record ids and returns one flat list, so the result does not show which record
     * each object belongs to.
     */
    suspend fun getMainAccountingObjects(recordIds: List<String>): List<AccountingObjectDomain>
    /**
     * The document and records may be null here and in update, and callers must check the nullable
     * result.
     */
    suspend fun create(document: DismountingDomain?, records: List<MountingRecordDomain>?): DismountingDomain?
    suspend fun update(document: DismountingDomain?, records: List<MountingRecordDomain>?): DismountingDomain?
    suspend fun complete(document: DismountingDomain?, accountingObjectIds: List<String>): DismountingDomain?
}
