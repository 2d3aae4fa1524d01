/*
 * Terminal collector that hands each emitted list of image sync entities to
 * imageRepository.downloadAccountingObjectImages and passes nothing further downstream.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор для потока списков [AccountingObjectUnionImageSyncEntity].
 *
 * Загружает файлы [AccountingObjectUnionImageSyncEntity].
 */
internal class ImagesDownloadCollector(
    private val detailRepository: AccountingObjectDetailRepositoryImpl,
) : FlowCollector<List<AccountingObjectUnionImageSyncEntity>> {

    override suspend fun emit(value: List<AccountingObjectUnionImageSyncEntity>) {
        // An empty list is still forwarded to the download call as it is.
        detailRepository.imageRepository.downloadAccountingObjectImages(value)
    }
}
