/*
 * Fetches a page of invoices on the io dispatcher through the sync API, passing the text query,
 * offset, limit and current online mode. Each record becomes a domain item.
 */
package ru.ixvelin.union.bookkeepingInvoices.data

import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.bookkeepingInvoices.domain.dependencies.BookkeepingInvoiceRepository
import ru.ixvelin.union.bookkeepingInvoices.domain.entity.BookkeepingInvoiceDomain

class BookkeepingInvoiceRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val partnerApi: BookkeepingInvoiceSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : BookkeepingInvoiceRepository {

    override suspend fun getBookkeepingInvoices(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<BookkeepingInvoiceDomain> = withContext(coreDispatchers.io) {
        partnerApi.getBookkeepingInvoices(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            // A null code or title becomes an empty string; the record's title is stored as the
            // partner.
            BookkeepingInvoiceDomain(
                id = it.id,
                name = it.catalogItemName,
                code = it.code.orEmpty(),
                partner = it.title.orEmpty()
            )
        }
    }
}
