/*
 * Turns the repository's stream of print jobs into a flat display list where each day's jobs
 * follow a date header. getPrintJobs passes the search and paging arguments to the repository and
 * hands its flow to groupPrintJobs, which rebuilds the list on every emission.
 */
package ru.ixvelin.union.printJobs.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.printJobs.domain.dependencies.PrintJobsRepository
import ru.ixvelin.union.printJobs.domain.entity.PrintJobDomain
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView
import ru.ixvelin.union.printJobs.presentation.view.toPrintJobItemView
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday

class PrintJobsInteractor(
    private val repository: PrintJobsRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    /**
     * Arguments reach the repository unchanged; by default the query is empty and offset and limit
     * are null.
     */
    suspend fun getPrintJobs(
        searchQuery: String = "",
        offset: Long? = null,
        limit: Long? = null,
    ): Flow<List<PrintJobView>> =
        withContext(coreDispatchers.io) {
            // withContext covers only obtaining the flow; the mapping below runs later, whenever a
            // collector receives a list.
            groupPrintJobs(repository.getPrintJobs(searchQuery, offset, limit))
        }

    // Newest first, grouped by day; each group starts with a date header item.
    private suspend fun groupPrintJobs(printJobs: Flow<List<PrintJobDomain>>) =
        withContext(coreDispatchers.io) {
            printJobs.map { list ->
                val resultList = mutableListOf<PrintJobView>()
                // groupBy keeps keys in first-seen order, so after the descending sort the days
                // come newest first: two jobs from one day and one from the day before give
                // header, job, job, header, job.
                list
                    .sortedByDescending { it.creationDate }
                    .groupBy { getStringDateFromMillis(it.creationDate) }
                    .forEach { (date, items) ->
                        resultList.add(
                            PrintJobView.PrintJobDateView(
                                date = date,
                                dayType = if (date.isToday()) DocumentDateType.TODAY else if (date.isYesterday()) DocumentDateType.YESTERDAY else DocumentDateType.OTHER,
                                dateUi = if (date.isCurrentYear()) {
                                    // Only current-year dates get the text form; older ones show
                                    // the raw grouping string.
                                    getTextDateFromStringDate(data = date)
                                } else {
                                    date
                                }
                            )
                        )
                        resultList += items.map {
                            it.toPrintJobItemView(getStringDateFromMillis(it.creationDate))
                        }
                    }
                resultList
            }
        }
}
