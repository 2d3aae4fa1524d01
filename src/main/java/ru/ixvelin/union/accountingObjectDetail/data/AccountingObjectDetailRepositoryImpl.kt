/*
 * Gives the accounting-object detail screen its data and writes its edits. The object with its
 * linked records, its scanning data, comment, repair flag, write-off and additional fields or
 * characteristics all go through sync APIs, and each of those calls reads the online mode itself.
 * Photos go through the image sync API and are turned into domain images by the flows. Control
 * indicators (meters and counters) are read and written straight in local DAOs. For a counter, the
 * history rows of change type RESET_MANUAL are its maintenances, and the remaining work until the
 * next one is derived from the first such row, its service interval and its actual value.
 */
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
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorDao
import com.example.union_sync_impl.dao.AccountingObjectControlIndicatorHistoryDao
import com.example.union_sync_impl.dao.ControlIndicatorDao
import com.example.union_sync_impl.dao.MeasurementUnitsDao
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.accountingObjectAdditionalFields.data.toSyncEntity
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectCharacteristic.data.toSyncEntity
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import kotlinx.coroutines.flow.flowOf
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorResetPreviewDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorRollbackPreviewDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsPageDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectMaintenanceDomain
import ru.ixvelin.union.accountingObjectDetail.domain.dependencies.AccountingObjectDetailRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.image.data.toDomain
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.dependencies.ImageRepository

/**
 * The internal properties are passed into the additional-field and characteristic loaders and the
 * image flow, so they must stay reachable from there.
 */
class AccountingObjectDetailRepositoryImpl(
    private val accountingObjectSyncApi: AccountingObjectSyncApi,
    internal val additionalFieldSyncApi: AccountingObjectAdditionalFieldsSyncApi,
    internal val characteristicSyncApi: AccountingObjectsCharacteristicSyncApi,
    internal val imageRepository: ImageRepository,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val imageSyncApi: AccountingObjectUnionImageSyncApi,
    private val controlIndicatorDao: ControlIndicatorDao,
    private val indicatorDao: AccountingObjectControlIndicatorDao,
    private val indicatorHistoryDao: AccountingObjectControlIndicatorHistoryDao,
    private val measurementUnitsDao: MeasurementUnitsDao,
) : AccountingObjectDetailRepository {

    /**
     * The object as stored now, with the paths, people and units it carries, its additional fields
     * and, when it has an equipment type, its characteristics; the store listens again after a
     * change.
     */
    override suspend fun getAccountingObjectFlow(id: String): Flow<AccountingObjectDetailDomain> {
        // Read once so that the object and every field and characteristic load below come from the
        // same mode.
        val isOnline = isOnlineModeUseCase.execute()
        // A missing object ends the call with an IllegalArgumentException that carries this
        // message, instead of emitting a null.
        val accountingObject = requireNotNull(accountingObjectSyncApi.getAccountingObjectById(id, isOnline)) {
            "Accounting object $id not found"
        }
        // Without an equipment type, both characteristic lists stay null rather than empty.
        val equipmentTypeId = accountingObject.equipmentTypeId
        // flowOf wraps the one entity assembled here as a single-value flow, and that flow is
        // handed to the flow-based overload for mapping.
        return getAccountingObjectFlow(
            flowOf(
                with(accountingObject) {
                    // Inside with(), `this` is the loaded object, so the related entities are its
                    // own properties, while the repository must be named as
                    // this@AccountingObjectDetailRepositoryImpl for the loaders.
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

    /**
     * The online flag and the scanning values go to the sync API together, and its result is
     * returned as is.
     */
    override suspend fun updateScanningData(
        id: String,
        barcodeValue: String?,
        rfidValue: String?,
        factoryNumber: String?,
        marked: Boolean
    ) = accountingObjectSyncApi.updateAccountingObjectScanningData(
        isOnlineModeUseCase.execute(), AccountingObjectScanningData(id, barcodeValue, rfidValue, factoryNumber, marked)
    )

    /**
     * A null comment is passed on unchanged, as the API's entity carries it.
     */
    override suspend fun updateComment(id: String, comment: String?) =
        accountingObjectSyncApi.updateAccountingObjectComment(isOnlineModeUseCase.execute(), AccountingObjectComment(id, comment))

    /**
     * The object is fetched again in the same mode, because the API takes whole entities.
     */
    override suspend fun writeOff(id: String) {
        val isOnline = isOnlineModeUseCase.execute()
        // If the object is not found, listOfNotNull yields an empty list, which is still passed to
        // the write-off call.
        accountingObjectSyncApi.writeOffAccountingObjects(isOnline, listOfNotNull(accountingObjectSyncApi.getAccountingObjectById(id, isOnline)))
    }

    override suspend fun updateNeedRepair(id: String, requiresRepair: Boolean) =
        accountingObjectSyncApi.updateAccountingObjectNeedRepair(isOnlineModeUseCase.execute(), AccountingObjectNeedRepair(id, requiresRepair))

    /** The photos are the local table's rows, their files taken or downloaded here. */
    override suspend fun getAccountingObjectImagesFlow(id: String): Flow<List<ImageDomain>> =
        getAccountingObjectImagesFlow(imageSyncApi.getAccountingObjectImagesFlow(id), isOnlineMode = false)

    /**
     * The new photo is stored first. A given mainImageId is then marked as not main, so the
     * previous main photo gives up that role.
     */
    override suspend fun saveImage(image: ImageDomain, accountingObjectId: String, mainImageId: String?) {
        imageSyncApi.insertAccountingObjectImage(image.toSyncEntity(accountingObjectId, userInserted = null))
        mainImageId?.let { imageSyncApi.updateMainImages(listOf(AccountingObjectImageMainUpdate(isMainImage = false, imageId = it))) }
    }

    /**
     * The old main image is unset before the new one is set in one update list. Example: old "a"
     * and new "b" give [a → false, b → true], while a null old id leaves only [b → true].
     */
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
     * Every detail flow, whether built here from one loaded entity or passed in, is mapped by
     * DetailInfoFlow.
     */
    fun getAccountingObjectFlow(flow: Flow<AccountingObjectDetailSyncEntity>): Flow<AccountingObjectDetailDomain> {
        return DetailInfoFlow(flow)
    }

    fun getAccountingObjectImagesFlow(flow: Flow<List<AccountingObjectUnionImageSyncEntity>>, isOnlineMode: Boolean): Flow<List<ImageDomain>> {
        // Images that cannot be converted are skipped
        return DirectoryImagesFlow(flow, this, isOnlineMode)
    }

    /** The latest maintenance (manual reset) of a counter: when and at which value. */
    data class MaintenanceHistoryRecord(val date: Long, val value: Double?)

    /**
     * Pairs a cumulative indicator with its maintenance record, so the latest can be chosen by
     * date while its indicator stays at hand for the interval and unit.
     */
    data class MaintenanceCandidate(val indicator: AccountingObjectControlIndicatorDb, val history: MaintenanceHistoryRecord)

    /**
     * The DAO takes limit before offset. The total counts every indicator of the type for the
     * object, not just this page, e.g. offset 20 and limit 10 of 35 gives 10 items and total 35.
     */
    override suspend fun getControlIndicatorsPage(accountingObjectId: String, type: String, offset: Long, limit: Long) =
        AccountingObjectControlIndicatorsPageDomain(
            controlIndicatorType = type,
            indicators = indicatorDao.getByAccountingObjectIdAndType(accountingObjectId, type, limit, offset)
                .map { toControlIndicatorDomain(it, controlIndicatorDao, measurementUnitsDao) },
            total = indicatorDao.getCountByAccountingObjectIdAndType(accountingObjectId, type)
        )

    /** The object's latest maintenance among its counters; the next one is due a service interval later. */
    override suspend fun getControlIndicatorMaintenance(accountingObjectId: String): AccountingObjectMaintenanceDomain {
        // A limit of Long.MAX_VALUE from offset 0 loads all cumulative indicators. Those without a
        // candidate are dropped, and when none is left the call returns an empty maintenance
        // domain.
        val latest = indicatorDao.getByAccountingObjectIdAndType(accountingObjectId, CUMULATIVE_TYPE, Long.MAX_VALUE, 0)
            .mapNotNull { findMaintenanceCandidate(indicatorHistoryDao, it) }
            .maxByOrNull { it.history.date } ?: return AccountingObjectMaintenanceDomain()
        // Indicator → control indicator → measurement unit → name; a null at any step leaves the
        // unit null.
        val unit = latest.indicator.controlIndicatorId?.let { controlIndicatorDao.getById(it) }?.measurementUnitId
            ?.let { measurementUnitsDao.getByIdOrNull(it) }?.name
        // The next planned value is the last value plus the service interval, e.g. 1000 + 500 =
        // 1500. It is null if either is missing.
        return AccountingObjectMaintenanceDomain(
            lastPlannedDate = latest.history.date,
            lastPlannedValue = latest.history.value,
            nextPlannedValue = nextMaintenance(latest.history.value, latest.indicator),
            unit = unit
        )
    }

    /**
     * Returns null, and does not throw, when no indicator has this id.
     */
    override suspend fun getControlIndicator(indicatorId: String) =
        indicatorDao.getById(indicatorId)?.let { toControlIndicatorDomain(it, controlIndicatorDao, measurementUnitsDao) }

    override suspend fun getControlIndicatorHistory(indicatorId: String) =
        indicatorHistoryDao.getByControlIndicatorId(indicatorId).map { it.toDomain() }

    /**
     * A value read off the object: the indicator keeps it with the check's date and its status
     * (a deviation outside its min and max), a counter the work left until its maintenance; the
     * reading goes into the history. Both go up with the next sync.
     */
    override suspend fun updateControlIndicator(indicatorId: String, value: Double) {
        // An unknown id throws IllegalArgumentException before anything is written.
        val indicator = requireNotNull(indicatorDao.getById(indicatorId)) { "Control indicator $indicatorId not found" }
        // Only a bound that is present is checked, and values equal to a bound count as normal.
        // With min 10 and max 20, 9 deviates and 20 does not.
        val deviates = indicator.minValue?.let { value < it } == true || indicator.maxValue?.let { value > it } == true
        // The first RESET_MANUAL row is taken as the latest maintenance.
        val lastReset = indicatorHistoryDao.getByControlIndicatorIdAndChangeType(indicatorId, RESET_MANUAL).firstOrNull()
        // Remaining equals the reset value plus the interval minus the new reading, e.g. 1000 +
        // 500 − 1200 = 300. Without a reset or an interval, the stored remaining is kept.
        indicatorDao.insert(
            indicator.changed(
                actualValue = value,
                statusId = if (deviates) AccountingObjectControlIndicatorDomain.STATUS_DEVIATION else AccountingObjectControlIndicatorDomain.STATUS_NORMAL,
                lastCheckDate = getStringDateFromMillis(System.currentTimeMillis()),
                remainingUntilMaintenance = nextMaintenance(lastReset?.value, indicator)?.minus(value) ?: indicator.remainingUntilMaintenance
            )
        )
        // The reading is logged as MANUAL with the current time as its change date.
        insertHistory(indicatorId, MANUAL, System.currentTimeMillis(), value, comment = null)
    }

    /** The maintenance before this reset and the next one that the reset at [value] gives. */
    override suspend fun previewControlIndicatorReset(indicatorId: String, value: Double): AccountingObjectControlIndicatorResetPreviewDomain {
        // Unlike the update, a missing indicator does not throw here; it leaves the next value and
        // the interval null.
        val indicator = indicatorDao.getById(indicatorId)
        return AccountingObjectControlIndicatorResetPreviewDomain(
            lastMaintenanceValue = indicatorHistoryDao.getByControlIndicatorIdAndChangeType(indicatorId, RESET_MANUAL).firstOrNull()?.value,
            nextMaintenanceValue = indicator?.let { nextMaintenance(value, it) },
            serviceInterval = indicator?.serviceInterval
        )
    }

    /** A maintenance done at [checkDate] with the counter at [value]: the next is due a service interval later. */
    override suspend fun resetControlIndicator(indicatorId: String, checkDate: Long, value: Double, comment: String) {
        // Throws for an unknown id before the history row is written.
        val indicator = requireNotNull(indicatorDao.getById(indicatorId)) { "Control indicator $indicatorId not found" }
        // The history row comes first. The remaining is then set from [value] and the stored
        // actual value, not from a new reading.
        insertHistory(indicatorId, RESET_MANUAL, checkDate, value, comment)
        // Example: a reset at 1000 with interval 500 and actual 1000 leaves 1000 + 500 − 1000 =
        // 500.
        updateRemaining(indicator, value)
    }

    /** What stands once the latest maintenance is rolled back: the one before it. */
    override suspend fun previewControlIndicatorRollback(indicatorId: String): AccountingObjectControlIndicatorRollbackPreviewDomain {
        // Index 1 is the reset after the first in the DAO's list, the one that stands after a
        // rollback. With fewer than two resets, every value in the preview is built from null.
        val previous = indicatorHistoryDao.getByControlIndicatorIdAndChangeType(indicatorId, RESET_MANUAL).getOrNull(1)
        return AccountingObjectControlIndicatorRollbackPreviewDomain(
            lastMaintenanceValue = previous?.value,
            lastMaintenanceDate = getMillisDateFromServerFormat(previous?.changeDate),
            nextMaintenanceValue = indicatorDao.getById(indicatorId)?.let { nextMaintenance(previous?.value, it) }
        )
    }

    /** The latest maintenance is cancelled (the sync sends that on); the counter counts from the one before. */
    override suspend fun rollbackControlIndicatorReset(indicatorId: String) {
        // Throws for an unknown id even when there is nothing to roll back.
        val indicator = requireNotNull(indicatorDao.getById(indicatorId)) { "Control indicator $indicatorId not found" }
        // Read before the cancel is written, so index 1 below still refers to the earlier reset.
        val resets = indicatorHistoryDao.getByControlIndicatorIdAndChangeType(indicatorId, RESET_MANUAL)
        // With no reset, nothing is changed.
        val latest = resets.firstOrNull() ?: return
        indicatorHistoryDao.insert(
            with(latest) {
                // The row is written again under the same id with its second argument, the cancel
                // flag, set to true and a fresh update time. Every other field is copied
                // positionally in the order the entity's constructor expects.
                AccountingObjectControlIndicatorHistoryDb(id, true, insertDate, System.currentTimeMillis(), userInserted, userUpdated,
                    catalogItemName, code, accountingObjectControlIndicatorId, changeDate, value, minValue, comment, changeTypeId)
            }
        )
        // With no earlier reset, nextMaintenance is null, so the remaining becomes null.
        updateRemaining(indicator, resets.getOrNull(1)?.value)
    }

    /**
     * Both the reset value and the interval must be present, e.g. 1000 and 500 give 1500;
     * otherwise the result is null.
     */
    private fun nextMaintenance(resetValue: Double?, indicator: AccountingObjectControlIndicatorDb): Double? =
        resetValue?.let { value -> indicator.serviceInterval?.let { value + it } }

    /**
     * Remaining is the next maintenance minus the stored actual value, and it is null when either
     * is missing. The row is rewritten through changed().
     */
    private suspend fun updateRemaining(indicator: AccountingObjectControlIndicatorDb, resetValue: Double?) = indicatorDao.insert(
        indicator.changed(remainingUntilMaintenance = nextMaintenance(resetValue, indicator)?.let { next -> indicator.actualValue?.let { next - it } })
    )

    /**
     * Each history row gets a random UUID and is not cancelled. Its insert and update times are
     * now, while [date] becomes the change date in server string form.
     */
    private suspend fun insertHistory(indicatorId: String, changeType: String, date: Long, value: Double, comment: String?) {
        // One timestamp is used for both the insert and the update time.
        val now = System.currentTimeMillis()
        indicatorHistoryDao.insert(
            AccountingObjectControlIndicatorHistoryDb(UUID.randomUUID().toString(), false, now, now, null, null, null, null,
                indicatorId, getStringDateFromMillis(date), value, null, comment, changeType)
        )
    }

    /**
     * Copies the row positionally with a new update time. remainingUntilMaintenance has no
     * default, so each caller decides it explicitly, and null clears it.
     */
    private fun AccountingObjectControlIndicatorDb.changed(
        actualValue: Double? = this.actualValue,
        statusId: String? = this.statusId,
        lastCheckDate: String? = this.lastCheckDate,
        remainingUntilMaintenance: Double?,
    ) = AccountingObjectControlIndicatorDb(id, cancel, insertDate, System.currentTimeMillis(), userInserted, userUpdated, catalogItemName,
        code, accountingObjectId, controlIndicatorId, minValue, maxValue, actualValue, normalValue, statusId, lastCheckDate,
        remainingUntilMaintenance, serviceInterval)

    /**
     * The change-type ids written to and queried from the history rows.
     */
    private companion object {
        const val CUMULATIVE_TYPE = AccountingObjectControlIndicatorDomain.CUMULATIVE_TYPE
        const val RESET_MANUAL = "RESET_MANUAL"
        const val MANUAL = "MANUAL"
    }
}
