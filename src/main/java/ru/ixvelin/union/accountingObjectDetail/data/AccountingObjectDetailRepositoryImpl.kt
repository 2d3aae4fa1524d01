package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toDetailInfo
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.image.domain.ImageDomain

class AccountingObjectDetailRepositoryImpl(
) {

    /**
     * Each emission of the source flow maps to exactly one domain object, and an exception from
     * the conversion reaches the collector.
     */
    fun getAccountingObjectFlow(flow: Flow<AccountingObjectDetailSyncEntity>): Flow<AccountingObjectDetailDomain> {
        return flow.map {
            it.toDetailInfo()
        }
    }

    /**
     * The mode is fixed for the returned flow, so switching modes needs a new call.
     */
    fun getAccountingObjectImagesFlow(flow: Flow<List<AccountingObjectUnionImageSyncEntity>>, isOnlineMode: Boolean): Flow<List<ImageDomain>> {
        return flow.map { list ->
            // Images that cannot be converted are skipped
            list.mapNotNull {
                it.toImageDomain(isOnlineMode)
            }
        }
    }
}
