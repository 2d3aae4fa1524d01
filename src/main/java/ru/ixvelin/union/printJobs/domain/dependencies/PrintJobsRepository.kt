/*
 * Declares the contract for loading print jobs as a stream.
 */
package ru.ixvelin.union.printJobs.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.printJobs.domain.entity.PrintJobDomain

interface PrintJobsRepository {
    /**
     * Query, offset and limit are all nullable, and results arrive as a Flow of lists.
     */
    suspend fun getPrintJobs(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
    ): Flow<List<PrintJobDomain>>
}
