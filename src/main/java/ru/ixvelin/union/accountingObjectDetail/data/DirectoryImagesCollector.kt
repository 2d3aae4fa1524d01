/*
 * Converts each list of image sync entities from upstream into a list of image domain objects and
 * forwards it to the wrapped collector. The online flag set at construction is used for every
 * conversion.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity

import kotlinx.coroutines.flow.FlowCollector

import ru.ixvelin.union.image.domain.ImageDomain

class DirectoryImagesCollector(
    private val collector: FlowCollector<List<ImageDomain>>,
    private val repository: AccountingObjectDetailRepositoryImpl,
    private val isOnlineMode: Boolean
) : FlowCollector<List<AccountingObjectUnionImageSyncEntity>> {
    override suspend fun emit(value: List<AccountingObjectUnionImageSyncEntity>) {
        // Entries whose conversion returns null are dropped, so a forwarded list can be shorter
        // than its input or empty; each upstream list still produces exactly one emission.
        collector.emit(
            value.mapNotNull { image ->
                repository.toImageDomain(image, isOnlineMode)
            })
    }
}
