/*
 * Loads write-tag jobs from the repository and turns them into one flat list for display: newest
 * jobs first, with a date header item before each date's group. getWriteTagJobs passes the query
 * and paging unchanged to the repository and hands the returned flow to group. group transforms
 * every emitted list, so the grouping is rebuilt on each new emission.
 */
package ru.ixvelin.union.writeTagJob.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday
import ru.ixvelin.union.writeTagJob.domain.dependencies.WriteTagJobRepository
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain
import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobView
import ru.ixvelin.union.writeTagJob.presentation.view.toWriteTagJobItemView

class WriteTagJobInteractor(
    private val repository: WriteTagJobRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    /**
     * An empty query and null offset or limit are forwarded unchanged, and the repository decides
     * what they mean. withContext covers only building the flow; the map lambda runs later, in the
     * collector's context.
     */
    suspend fun getWriteTagJobs(
        searchQuery: String = "",
        offset: Long? = null,
        limit: Long? = null
    ): Flow<List<WriteTagJobView>> =
        withContext(coreDispatchers.io) {
            group(repository.getJobs(searchQuery, offset, limit))
        }

    private suspend fun group(
        tasks: Flow<List<WriteTagJobDomain>>
    ): Flow<List<WriteTagJobView>> =
        withContext(coreDispatchers.io) {
            tasks.map { tasks ->
                val result = mutableListOf<WriteTagJobView>()
                // Sort before grouping, because groupBy keeps keys in first-seen order and
                // elements in input order. For jobs inserted day2 10:00, day1 09:00 and day2
                // 08:00, the result is header day2, two jobs, header day1, one job.
                tasks
                    .sortedByDescending { it.insertDate }
                    .groupBy { it.insertDate.getStringDateFromMillis() }
                    .forEach { (key, list) ->
                        val dateType = when {
                            // The branches are checked in order, and a key that matches neither
                            // today nor yesterday falls to OTHER.
                            key.isToday() -> DocumentDateType.TODAY
                            key.isYesterday() -> DocumentDateType.YESTERDAY
                            else -> DocumentDateType.OTHER
                        }
                        // Dates in the current year get reformatted header text. Older dates show
                        // the raw key string.
                        val secondaryDate = if (key.isCurrentYear()) key.getTextDateFromStringDate() else key
                        result.add(WriteTagJobView.WriteTagJobDateView(key, dateType, secondaryDate))
                        // Each item gets its own date string, recomputed from the same insertDate.
                        result.addAll(list.map { job ->
                            job.toWriteTagJobItemView(job.insertDate.getStringDateFromMillis())
                        })
                    }
                // An empty emitted list yields an empty result with no headers.
                result
            }
        }
}
