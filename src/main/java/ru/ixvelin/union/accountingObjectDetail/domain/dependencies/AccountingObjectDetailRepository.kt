/*
 * Declares what the accounting object card needs from storage and the server, all as suspending
 * calls. It covers reading the object and its images as flows, and writing scan data, comments,
 * flags, images and field values. It also covers paging, reading, editing, resetting and rolling
 * back control indicators.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.dependencies

import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import ru.ixvelin.union.image.domain.ImageDomain
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorHistoryDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorResetPreviewDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorRollbackPreviewDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsPageDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectMaintenanceDomain

interface AccountingObjectDetailRepository {
    suspend fun getAccountingObjectFlow(id: String): Flow<AccountingObjectDetailDomain>

    /**
     * All four values are written at once. The interactor passes the object's current values for
     * those it does not change, so a null here clears that value.
     */
    suspend fun updateScanningData(
        id: String,
        barcodeValue: String?,
        rfidValue: String?,
        factoryNumber: String?,
        marked: Boolean
    )

    suspend fun updateComment(id: String, comment: String?)

    suspend fun writeOff(id: String)

    suspend fun updateNeedRepair(id: String, requiresRepair: Boolean)

    suspend fun getAccountingObjectImagesFlow(id: String): Flow<List<ImageDomain>>

    suspend fun saveImage(image: ImageDomain, accountingObjectId: String, mainImageId: String?)

    suspend fun updateMainImage(imageId: String, oldMainImageId: String?, accountingObjectId: String)

    suspend fun deleteImage(imageId: String, accountingObjectId: String)

    /**
     * Pages by offset and limit within one indicator type; the store keeps each page's total per
     * type.
     */
    suspend fun getControlIndicatorsPage(accountingObjectId: String, type: String, offset: Long, limit: Long): AccountingObjectControlIndicatorsPageDomain

    suspend fun getControlIndicatorMaintenance(accountingObjectId: String): AccountingObjectMaintenanceDomain

    /**
     * Nullable; the interactor treats null as failing the counter-only reset rule.
     */
    suspend fun getControlIndicator(indicatorId: String): AccountingObjectControlIndicatorDomain?

    suspend fun getControlIndicatorHistory(indicatorId: String): List<AccountingObjectControlIndicatorHistoryDomain>

    suspend fun updateControlIndicator(indicatorId: String, value: Double)

    /**
     * The reset check also reads this for its last maintenance value, so it must work for any
     * indicator id the check is given.
     */
    suspend fun previewControlIndicatorReset(indicatorId: String, value: Double): AccountingObjectControlIndicatorResetPreviewDomain

    suspend fun resetControlIndicator(indicatorId: String, checkDate: Long, value: Double, comment: String)

    suspend fun previewControlIndicatorRollback(indicatorId: String): AccountingObjectControlIndicatorRollbackPreviewDomain

    suspend fun rollbackControlIndicatorReset(indicatorId: String)
    /**
     * user is the current login, or an empty string when there is none.
     */
    suspend fun updateAdditionalField(field: AccountingObjectAdditionalFieldsDomain, user: String)

    suspend fun updateSimpleCharacteristic(characteristic: AccountingObjectCharacteristicDomain, user: String)

    /**
     * The parameter order is object id, chosen value id, field id, user; the interactor passes
     * them in this order.
     */
    suspend fun updateVocabularyAdditionalField(accountingObjectId: String, valueId: String, fieldId: String, user: String)

    suspend fun updateVocabularyCharacteristic(accountingObjectId: String, valueId: String, characteristicId: String, user: String)
}
