/*
 * Serves a write-tag job detail view by wrapping two repositories: it reads a job's accounting
 * objects and remaining records with optional search and paging, counts marked objects, and marks
 * a job completed when saving it. The job-document and remaining-record reads switch to the IO
 * dispatcher, while the object lookup and the job update run on the caller's context.
 */
package ru.ixvelin.union.writeTagJobDetail.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.writeTagJob.domain.dependencies.WriteTagJobRepository
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobStatus
import ru.ixvelin.union.writeTagJobDetail.data.WriteTagJobRecordRepository

class WriteTagJobDetailInteractor(
    private val writeTagJobRecordRepository: WriteTagJobRecordRepository,
    private val writeTagJobRepository: WriteTagJobRepository
) {

    suspend fun getAccountingObjectsForWriteTagJob(
        writeTagJobId: String,
        searchQuery: String = "",
        offset: Long? = null,
        limit: Long? = null
    ) = writeTagJobRecordRepository.getAccountingObjectsIdsForWriteTagJobId(writeTagJobId, searchQuery, offset, limit)

    /**
     * Counts only objects whose marked flag is true, so an empty list gives 0.
     */
    fun getMarkingCount(accountingObjects: List<AccountingObjectDomain>) = accountingObjects.filter { it.marked }.count()

    suspend fun saveDocument(document: WriteTagJobDomain?) {
        // A null document yields null here, so nothing is saved; otherwise the copy carries the
        // current time and the COMPLETED status.
        val newDocument = document?.copy(
            updateDate = System.currentTimeMillis(),
            status = WriteTagJobStatus.COMPLETED
        )
        newDocument?.let { writeTagJobRepository.updateJob(it) }
    }

    suspend fun getDocumentById(id: String) = withContext(Dispatchers.IO) { writeTagJobRepository.getDocumentById(id) }

    suspend fun getRemainsRecords(writeTagJobId: String, searchQuery: String = "", offset: Long? = null, limit: Long? = null) =
        withContext(Dispatchers.IO) {
            writeTagJobRecordRepository.getRemainsRecords(writeTagJobId, searchQuery, offset, limit)
        }
}
