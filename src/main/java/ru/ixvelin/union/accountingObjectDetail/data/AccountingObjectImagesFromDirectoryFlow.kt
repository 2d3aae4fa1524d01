package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.image.domain.ImageDomain

/** Maps each upstream list of image entities to domain images backed by files from the image directory. */
class AccountingObjectImagesFromDirectoryFlow(
    private val upstream: Flow<List<AccountingObjectUnionImageSyncEntity>>,
    private val repositoryImpl: AccountingObjectDetailRepositoryImpl
) : Flow<List<ImageDomain>> {

    override suspend fun collect(collector: FlowCollector<List<ImageDomain>>) {
        // A new wrapper per collect call means each collector maps independently, getting exactly
        // one list downstream for every upstream list.
        upstream.collect(AccountingObjectImagesFromDirectoryCollector(collector, repositoryImpl))
    }
}
