/*
 * Checks the job status mapping from server status ids to WriteTagJobStatus and back.
 */
package ru.ixvelin.union.writeTagJob

import com.example.union_sync_api.entity.WriteTagJobSyncEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ixvelin.union.writeTagJob.data.mapper.toDomain
import ru.ixvelin.union.writeTagJob.data.mapper.toSyncEntity
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobStatus

class WriteTagJobMappersTest {

    /**
     * Only statusId varies; the other fields are fixed or null.
     */
    private fun job(statusId: String?) = WriteTagJobSyncEntity(
        id = "job-1", deleted = false, code = "1", description = null, creationDate = null,
        insertDate = null, updateDate = null, catalogItemName = null, mol = null,
        structuralUnitId = null, userUpdated = null, statusId = statusId,
        writeTagObjectTypeId = null, accountingObjectsCount = 2, reservesCount = 0
    )

    @Test
    fun serverStatusesMapToTheJobStatusAndBack() {
        // A missing status id maps to CREATED.
        assertEquals(WriteTagJobStatus.CREATED, job(null).toDomain().status)
        val inProgress = job("IN_PROGRESS").toDomain()
        assertEquals(WriteTagJobStatus.IN_PROGRESS, inProgress.status)
        // Mapping back writes the same id the server sent; toSyncEntity is given null for its one
        // argument.
        assertEquals("IN_PROGRESS", inProgress.toSyncEntity(null).statusId)
    }
}
