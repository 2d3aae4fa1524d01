/*
 * Collector that converts each upstream batch of image entities into one batch of domain images,
 * so downstream sees exactly one emission per upstream list.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.image.data.toDomain
import ru.ixvelin.union.image.domain.ImageDomain

class AccountingObjectImagesFromDirectoryCollector(
    private val downstream: FlowCollector<List<ImageDomain>>,
    private val repositoryImpl: AccountingObjectDetailRepositoryImpl
) : FlowCollector<List<AccountingObjectUnionImageSyncEntity>> {

    // Looks up the stored file for every entity and emits the mapped list downstream.
    override suspend fun emit(value: List<AccountingObjectUnionImageSyncEntity>) {
        // Presized to the input; an empty input still emits an empty list.
        val list = ArrayList<ImageDomain>(value.size)
        value.forEach {
            val file = repositoryImpl.imageRepository.getImageByName(it.unionImageId)
            val image = it.toDomain(file)
            list.add(image)
        }
        // Reached only after every lookup returns, keeping input order; if one throws, nothing is
        // emitted for this batch.
        downstream.emit(list)
    }
}
