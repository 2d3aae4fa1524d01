/*
 * Loads one invoice's detail through the sync API, in online or offline mode as the use case says,
 * and turns the record into label and value rows. A null record gives a null result.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.data

import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.dependencies.BookkeepingInvoiceDetailRepository
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.entity.BookkeepingInvoiceDetailDomain

class BookkeepingInvoiceDetailRepositoryImpl(
    private val bookkeepingInvoiceSyncApi: BookkeepingInvoiceSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : BookkeepingInvoiceDetailRepository {

    override suspend fun getBookkeepingInvoiceDetail(id: String): BookkeepingInvoiceDetailDomain? =
        bookkeepingInvoiceSyncApi.getBookkeepingInvoiceDetail(id, isOnlineModeUseCase.execute())?.run {
            BookkeepingInvoiceDetailDomain(
                listOfNotNull(
                    ObjectInfoDomain(R.string.common_name, catalogItemName),
                    code?.let { ObjectInfoDomain(R.string.common_code, it) },
                    dateInsert?.let { ObjectInfoDomain(R.string.common_date_create, getStringDateFromMillis(it)) },
                    userInserted?.let { ObjectInfoDomain(R.string.common_user_create, it) },
                    updateDate?.let { ObjectInfoDomain(R.string.common_date_update, getStringDateFromMillis(it)) },
                    userUpdated?.let { ObjectInfoDomain(R.string.common_user_update, it) }
                )
            )
        }
}
