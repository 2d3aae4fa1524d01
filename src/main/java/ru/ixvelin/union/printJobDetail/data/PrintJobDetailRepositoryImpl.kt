/*
 * Loads a print job and its records from the sync API and maps them to domain objects, passing the
 * current online-mode flag on each API call. Records are fetched page by page through one
 * dispatcher keyed on the job's print object type. Each record type has its own API call, and some
 * also need card settings. Printing reads every page in fixed-size steps on the IO dispatcher and
 * hands the combined list, with the job's template settings, to the template printer.
 */
package ru.ixvelin.union.printJobDetail.data

import com.example.union_sync_api.data.PrintJobSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.printJobDetail.data.mapper.toDomain
import ru.ixvelin.union.printJobDetail.data.print.PrintJobTemplatePrinter
import ru.ixvelin.union.printJobDetail.domain.dependencies.PrintJobDetailRepository
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintObjectType
import ru.ixvelin.union.reserves.data.ReserveCardSettingsRepository

class PrintJobDetailRepositoryImpl(
    private val printJobSyncApi: PrintJobSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val reserveCardSettingsRepository: ReserveCardSettingsRepository,
    private val printJobTemplatePrinter: PrintJobTemplatePrinter,
) : PrintJobDetailRepository {

    override suspend fun getPrintJobDetail(id: String): PrintJobDetailDomain {
        return printJobSyncApi.getPrintJob(
            id,
            isOnlineModeUseCase.execute(),
        ).toDomain()
    }

    /**
     * The flow emits exactly one list, a single page for the caller's offset and limit, and it is
     * computed on the IO dispatcher; a null object type yields one empty list.
     */
    override suspend fun getPrintJobRecords(
        printJobId: String,
        printObjectType: PrintObjectType?,
        offset: Long?,
        limit: Long?,
    ): Flow<List<PrintJobDetailRecordDomain>> = flow {
        emit(
            getPrintJobRecordsPage(
                printJobId = printJobId,
                printObjectType = printObjectType,
                offset = offset,
                limit = limit,
            )
        )
    }.flowOn(coreDispatchers.io)

    /**
     * Missing template settings throw IllegalArgumentException before any record is requested; the
     * Int result is whatever the template printer returns.
     */
    override suspend fun printPrintJob(detail: PrintJobDetailDomain): Int {
        return withContext(coreDispatchers.io) {
            val printTemplateSettings = requireNotNull(detail.printTemplateSettings) {
                "Макет печати не заполнен"
            }
            val records = getAllPrintJobRecords(detail)
            printJobTemplatePrinter.print(printTemplateSettings, records)
        }
    }

    /**
     * For example, 23 records are read as pages of 10, 10 and 3 at offsets 0, 10 and 20, and the
     * short page ends the loop. With exactly 20 records, a third request returns an empty page
     * before stopping. A null object type ends the loop after one empty page.
     */
    private suspend fun getAllPrintJobRecords(
        detail: PrintJobDetailDomain,
    ): List<PrintJobDetailRecordDomain> {
        val records = mutableListOf<PrintJobDetailRecordDomain>()
        var offset = 0L

        // Request pages until a page shorter than the page size marks the end
        do {
            val page = getPrintJobRecordsPage(
                printJobId = detail.id,
                printObjectType = detail.printObjectType,
                offset = offset,
                limit = PRINT_PAGE_SIZE,
            )
            records += page
            // The offset advances by the page size, not by page.size, which holds because the loop
            // only repeats after a full page.
            offset += PRINT_PAGE_SIZE
        } while (page.size == PRINT_PAGE_SIZE.toInt())

        return records
    }

    private suspend fun getPrintJobRecordsPage(
        printJobId: String,
        printObjectType: PrintObjectType?,
        offset: Long?,
        limit: Long?,
    ): List<PrintJobDetailRecordDomain> {
        // The when is exhaustive over the enum plus null, so a new PrintObjectType value needs a
        // branch here.
        return when (printObjectType) {
            null -> emptyList()
            PrintObjectType.ACCOUNTING_OBJECTS -> getAccountingObjectRecords(printJobId, offset, limit)
            PrintObjectType.TMC -> getRemainsRecords(printJobId, offset, limit)
            PrintObjectType.LOCATIONS -> getLocationRecords(printJobId, offset, limit)
        }
    }

    private suspend fun getAccountingObjectRecords(
        printJobId: String,
        offset: Long?,
        limit: Long?,
    ): List<PrintJobDetailRecordDomain> {
        // Card settings are read again for every page request and passed into each record's
        // mapping.
        val cardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        return printJobSyncApi.getPrintJobAoRecords(
            printJobId,
            offset,
            limit,
            isOnlineModeUseCase.execute(),
        ).map { it.toDomain(cardSettings) }
    }

    private suspend fun getRemainsRecords(
        printJobId: String,
        offset: Long?,
        limit: Long?,
    ): List<PrintJobDetailRecordDomain> {
        // TMC jobs use the remains endpoint and are mapped with reserve card settings.
        val cardSettings = reserveCardSettingsRepository.getReserveCardSettings()
        return printJobSyncApi.getPrintJobRemainsRecords(
            printJobId,
            offset,
            limit,
            isOnlineModeUseCase.execute(),
        ).map { it.toDomain(cardSettings) }
    }

    private suspend fun getLocationRecords(
        printJobId: String,
        offset: Long?,
        limit: Long?,
    ): List<PrintJobDetailRecordDomain> {
        // Location records are mapped without any card settings.
        return printJobSyncApi.getPrintJobLocationRecords(
            printJobId,
            offset,
            limit,
            isOnlineModeUseCase.execute(),
        ).map { it.toDomain() }
    }

    private companion object {
        /**
         * Used only by the full-print loop; paged reads through getPrintJobRecords keep the
         * caller's own limit.
         */
        const val PRINT_PAGE_SIZE = 10L
    }
}
