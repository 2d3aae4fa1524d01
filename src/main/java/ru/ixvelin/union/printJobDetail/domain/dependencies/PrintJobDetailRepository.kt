package ru.ixvelin.union.printJobDetail.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintObjectType

interface PrintJobDetailRepository {
    suspend fun getPrintJobDetail(id: String): PrintJobDetailDomain
    /**
     * Both the Flow and each list it emits may be null, so callers must handle either. Offset and
     * limit may be null.
     */
    suspend fun getPrintJobRecords(
        printJobId: String, printObjectType: PrintObjectType, offset: Long? = null,
        limit: Long? = null
    ): Flow<List<PrintJobDetailRecordDomain>?>?

    suspend fun printPrintJob(detail: PrintJobDetailDomain): Int
}
