/*
 * Adapts a flow of image-entity lists into a flow of domain-image lists by collecting upstream
 * through a collector that wraps the caller's one.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.image.domain.ImageDomain

/** Maps each upstream list of image entities to a list of domain images. */
class AccountingObjectImagesFlow(
    private val upstream: Flow<List<AccountingObjectUnionImageSyncEntity>>,
    private val repositoryImpl: AccountingObjectDetailRepositoryImpl
) : Flow<List<ImageDomain>> {

    override suspend fun collect(collector: FlowCollector<List<ImageDomain>>) {
        // A new collector is built for each collect call, so separate collections share none.
        upstream.collect(AccountingObjectImagesCollector(collector, repositoryImpl))
    }
}
