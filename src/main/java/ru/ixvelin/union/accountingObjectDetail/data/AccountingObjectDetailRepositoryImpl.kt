package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.entity.AccountingObjectComment
import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity
import com.example.union_sync_api.entity.AccountingObjectNeedRepair
import com.example.union_sync_api.entity.AccountingObjectScanningData
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toDetailInfo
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
    private val isOnlineModeUseCase: IsOnlineModeUseCase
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

    /** Online, the image's links; offline, its downloaded file, or null when it isn't there. */
    internal suspend fun toImageDomain(image: AccountingObjectUnionImageSyncEntity, isOnlineMode: Boolean): ImageDomain? =
        if (isOnlineMode) image.toDomain(null)
        else imageRepository.getImageByName(image.unionImageId).takeIf { it.exists() }?.let { image.toDomain(it) }

    private suspend fun AccountingObjectUnionImageSyncEntity.toImageDomain(isOnlineMode: Boolean) = toImageDomain(this, isOnlineMode)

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
