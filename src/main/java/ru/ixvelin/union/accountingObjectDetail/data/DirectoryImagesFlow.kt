/*
 * Presents a flow of image sync entity lists as a flow of image domain lists; no work happens
 * until collect is called.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.ixvelin.union.image.domain.ImageDomain

class DirectoryImagesFlow(
    private val source: Flow<List<AccountingObjectUnionImageSyncEntity>>,
    private val repository: AccountingObjectDetailRepositoryImpl,
    private val isOnlineMode: Boolean
) : Flow<List<ImageDomain>> {
    override suspend fun collect(collector: FlowCollector<List<ImageDomain>>) {
        // Each collection subscribes to the source again and converts its lists through
        // DirectoryImagesCollector.
        source.collect(DirectoryImagesCollector(collector, repository, isOnlineMode))
    }
}
