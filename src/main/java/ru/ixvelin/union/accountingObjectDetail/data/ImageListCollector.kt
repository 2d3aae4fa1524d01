/*
 * Converts each upstream list of image sync entities into one ImageDomain list, resolving every
 * unionImageId through imageRepository and dropping entries whose image does not exist.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.image.data.toDomain
import ru.ixvelin.union.image.domain.ImageDomain

/**
 * Коллектор
 *
 * Преобразует данные из формата [AccountingObjectUnionImageSyncEntity] до
 * [ImageDomain] вместе с файлом загруженного изображения; записи без
 * существующего файла пропускаются.
 */
class ImageListCollector<T>(
    private val collector: FlowCollector<List<ImageDomain>>,
    private val detailRepository: AccountingObjectDetailRepositoryImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A fresh list is built for each value, so lists already emitted are never modified, and
        // an empty or fully missing input still emits an empty list.
        with(ArrayList<ImageDomain>()) {
            (value as List<AccountingObjectUnionImageSyncEntity>).forEach {
                val image = detailRepository.imageRepository.getImageByName(it.unionImageId)
                if (image.exists()) {
                    add(it.toDomain(image))
                }
            }
            collector.emit(this)
        }
    }
}
