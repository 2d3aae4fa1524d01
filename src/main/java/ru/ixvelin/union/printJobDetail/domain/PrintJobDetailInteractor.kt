/*
 * Runs each print-job repository call on the io dispatcher from CoreDispatchers, so callers may
 * use any coroutine context. Arguments and results pass through unchanged, and no state is kept.
 */
package ru.ixvelin.union.printJobDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.printJobDetail.domain.dependencies.PrintJobDetailRepository
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintObjectType

class PrintJobDetailInteractor(
    private val repository: PrintJobDetailRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    suspend fun getPrintJobDetail(id: String) = withContext(coreDispatchers.io) {
        repository.getPrintJobDetail(id)
    }

    suspend fun getPrintJobRecords(
        printJobId: String,
        printObjectType: PrintObjectType?,
        offset: Long? = null,
        limit: Long? = null
    ) = withContext(coreDispatchers.io) {
        // Only obtaining the Flow runs on io here; withContext does not cover its later
        // collection.
        repository.getPrintJobRecords(printJobId, printObjectType, offset, limit)
    }

    suspend fun printPrintJob(detail: PrintJobDetailDomain) = withContext(coreDispatchers.io) {
        repository.printPrintJob(detail)
    }
}
