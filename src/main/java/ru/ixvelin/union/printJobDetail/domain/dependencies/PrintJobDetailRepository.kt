package ru.ixvelin.union.printJobDetail.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintObjectType

interface PrintJobDetailRepository {
    suspend fun getPrintJobDetail(id: String): PrintJobDetailDomain
    /**
     * Offset and limit may be null; a job without an object type has no records.
     */
    suspend fun getPrintJobRecords(
        printJobId: String, printObjectType: PrintObjectType?, offset: Long? = null,
        limit: Long? = null
    ): Flow<List<PrintJobDetailRecordDomain>>

    suspend fun printPrintJob(detail: PrintJobDetailDomain): Int
}
