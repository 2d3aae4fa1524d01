/*
 * Declares the suspending operations for a mounting document and its records: lookup by id, record
 * paging through limit and offset, and creating, updating or completing a document.
 */
package ru.ixvelin.union.mountingDetail.domain

import ru.ixvelin.union.mountings.domain.MountingDomain

interface MountingDetailRepository {
    suspend fun getById(id: String): MountingDomain?
    suspend fun getRecords(mountingId: String, limit: Long?, offset: Long?): List<MountingRecordDomain>
    /**
     * The document and its record list are passed together, and the result is nullable.
     */
    suspend fun create(document: MountingDomain?, records: List<MountingRecordDomain>): MountingDomain?
    suspend fun update(document: MountingDomain?, records: List<MountingRecordDomain>): MountingDomain?
    suspend fun complete(document: MountingDomain?): MountingDomain?
}
