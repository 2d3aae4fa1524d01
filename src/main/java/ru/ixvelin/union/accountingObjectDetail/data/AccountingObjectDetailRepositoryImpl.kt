package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.data.AccountingObjectUnionImageSyncApi
import com.example.union_sync_api.entity.AccountingObjectImageMainUpdate
import ru.ixvelin.union.image.data.toSyncEntity
import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.entity.AccountingObjectComment
import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity
import com.example.union_sync_api.entity.AccountingObjectNeedRepair
import com.example.union_sync_api.entity.AccountingObjectScanningData
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.accountingObjectAdditionalFields.data.toSyncEntity
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectCharacteristic.data.toSyncEntity
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import kotlinx.coroutines.flow.flowOf
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.domain.dependencies.AccountingObjectDetailRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.image.data.toDomain
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.dependencies.ImageRepository

class AccountingObjectDetailRepositoryImpl(
    private val accountingObjectSyncApi: AccountingObjectSyncApi,
    internal val additionalFieldSyncApi: AccountingObjectAdditionalFieldsSyncApi,
    internal val characteristicSyncApi: AccountingObjectsCharacteristicSyncApi,
    internal val imageRepository: ImageRepository,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val imageSyncApi: AccountingObjectUnionImageSyncApi
) : AccountingObjectDetailRepository {

    /**
     * The object as stored now, with the paths, people and units it carries, its additional fields
     * and, when it has an equipment type, its characteristics; the store listens again after a
     * change.
     */
    override suspend fun getAccountingObjectFlow(id: String): Flow<AccountingObjectDetailDomain> {
        val isOnline = isOnlineModeUseCase.execute()
        val accountingObject = requireNotNull(accountingObjectSyncApi.getAccountingObjectById(id, isOnline)) {
            "Accounting object $id not found"
        }
        val equipmentTypeId = accountingObject.equipmentTypeId
        return getAccountingObjectFlow(
            flowOf(
                with(accountingObject) {
                    AccountingObjectDetailSyncEntity(
                        accountingObject = this,
                        balanceUnit = organizationSyncEntity,
                        plant = plantSyncEntity,
                        mol = molSyncEntity,
                        structuralSyncEntities = structuralSyncEntity,
                        location = locationSyncEntity,
                        exploitingEmployee = exploitingSyncEntity,
                        simpleAdditionalFields = loadSimpleAdditionalFields(this@AccountingObjectDetailRepositoryImpl, id, isOnline),
                        vocabularyAdditionalFields = loadVocabularyAdditionalFields(this@AccountingObjectDetailRepositoryImpl, id, isOnline),
                        simpleCharacteristic = equipmentTypeId?.let {
                            loadSimpleCharacteristics(this@AccountingObjectDetailRepositoryImpl, it, id, isOnline)
                        },
                        vocabularyCharacteristic = equipmentTypeId?.let {
                            loadVocabularyCharacteristics(characteristicSyncApi, it, id, isOnline)
                        },
                    )
                }
            )
        )
    }

    override suspend fun updateScanningData(
        id: String,
        barcodeValue: String?,
        rfidValue: String?,
        factoryNumber: String?,
        marked: Boolean
    ) = accountingObjectSyncApi.updateAccountingObjectScanningData(
        AccountingObjectScanningData(id, barcodeValue, rfidValue, factoryNumber, marked)
    )

    override suspend fun updateComment(id: String, comment: String?) =
        accountingObjectSyncApi.updateAccountingObjectComment(AccountingObjectComment(id, comment))

    override suspend fun writeOff(id: String) {
        val isOnline = isOnlineModeUseCase.execute()
        accountingObjectSyncApi.writeOffAccountingObjects(isOnline, listOfNotNull(accountingObjectSyncApi.getAccountingObjectById(id, isOnline)))
    }

    override suspend fun updateNeedRepair(id: String, requiresRepair: Boolean) =
        accountingObjectSyncApi.updateAccountingObjectNeedRepair(AccountingObjectNeedRepair(id, requiresRepair))

    /** The photos are the local table's rows, their files taken or downloaded here. */
    override suspend fun getAccountingObjectImagesFlow(id: String): Flow<List<ImageDomain>> =
        getAccountingObjectImagesFlow(imageSyncApi.getAccountingObjectImagesFlow(id), isOnlineMode = false)

    override suspend fun saveImage(image: ImageDomain, accountingObjectId: String, mainImageId: String?) {
        imageSyncApi.insertAccountingObjectImage(image.toSyncEntity(accountingObjectId, userInserted = null))
        mainImageId?.let { imageSyncApi.updateMainImages(listOf(AccountingObjectImageMainUpdate(isMainImage = false, imageId = it))) }
    }

    override suspend fun updateMainImage(imageId: String, oldMainImageId: String?, accountingObjectId: String) =
        imageSyncApi.updateMainImages(
            listOfNotNull(
                oldMainImageId?.let { AccountingObjectImageMainUpdate(isMainImage = false, imageId = it) },
                AccountingObjectImageMainUpdate(isMainImage = true, imageId = imageId)
            )
        )

    override suspend fun deleteImage(imageId: String, accountingObjectId: String) =
        imageSyncApi.deleteAccountingObjectImage(imageId)

    override suspend fun updateAdditionalField(field: AccountingObjectAdditionalFieldsDomain, user: String) =
        additionalFieldSyncApi.updateAdditionalField(isOnlineModeUseCase.execute(), field.toSyncEntity(), user)

    override suspend fun updateSimpleCharacteristic(characteristic: AccountingObjectCharacteristicDomain, user: String) =
        characteristicSyncApi.updateSimpleCharacteristic(isOnlineModeUseCase.execute(), characteristic.toSyncEntity(), user)

    override suspend fun updateVocabularyAdditionalField(accountingObjectId: String, valueId: String, fieldId: String, user: String) =
        additionalFieldSyncApi.updateVocabularyAdditionalField(isOnlineModeUseCase.execute(), accountingObjectId, valueId, fieldId, user)

    override suspend fun updateVocabularyCharacteristic(accountingObjectId: String, valueId: String, characteristicId: String, user: String) =
        characteristicSyncApi.updateVocabularyCharacteristic(isOnlineModeUseCase.execute(), accountingObjectId, valueId, characteristicId, user)

    /** Online, the image's links; offline, its downloaded file, or null when it isn't there. */
    internal suspend fun toImageDomain(image: AccountingObjectUnionImageSyncEntity, isOnlineMode: Boolean): ImageDomain? =
        if (isOnlineMode) image.toDomain(null)
        else imageRepository.getImageByName(image.unionImageId).takeIf { it.exists() }?.let { image.toDomain(it) }

    /**
     * Each emission of the source flow maps to exactly one domain object, and an exception from
     * the conversion reaches the collector.
     */
    fun getAccountingObjectFlow(flow: Flow<AccountingObjectDetailSyncEntity>): Flow<AccountingObjectDetailDomain> {
        return DetailInfoFlow(flow)
    }

    /**
     * The mode is fixed for the returned flow, so switching modes needs a new call.
     */
    fun getAccountingObjectImagesFlow(flow: Flow<List<AccountingObjectUnionImageSyncEntity>>, isOnlineMode: Boolean): Flow<List<ImageDomain>> {
        // Images that cannot be converted are skipped
        return DirectoryImagesFlow(flow, this, isOnlineMode)
    }
}
