/*
 * Wraps a list of image sync entities in a cold flow that emits one ImageDomain list, keeping
 * entries whose image, found by unionImageId in imageRepository, exists.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.ixvelin.union.image.data.toDomain
import ru.ixvelin.union.image.domain.ImageDomain

/**
 * Превращает данные с
 * [AccountingObjectUnionImageSyncEntity] до [ImageDomain] с установкой
 * значения файла загруженного изображения в соотв. поле.
 */
internal class ImageListToFlow(
    private val detailRepository: AccountingObjectDetailRepositoryImpl,
) {

    suspend operator fun invoke(
        imageList: List<AccountingObjectUnionImageSyncEntity>
    ): Flow<List<ImageDomain>> = flow {
        with(ArrayList<ImageDomain>()) {
            imageList.forEach {
                val image = detailRepository.imageRepository.getImageByName(it.unionImageId)
                if (image.exists()) {
                    add(it.toDomain(image))
                }
            }
            emit(this)
        }
    }
}
