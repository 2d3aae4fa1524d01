/*
 * Converts characteristic records between three shapes: generated V2 API DTOs, local database rows
 * and the sync entities handed to callers. Incoming DTOs become rows through toDb. Rows and DTOs
 * become sync entities through toSyncEntity, and rows go back out as DTOs through toDto. Each
 * function is a stateless extension that builds a new object from its receiver and arguments, so
 * no call order is needed. Server date strings become millis through getMillisDateFromServerFormat
 * on the way in. On the way out, dates are formatted through one of two helpers, depending on the
 * source row type.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectCharacteristicSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyCharacteristicSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb
import com.example.union_sync_impl.entity.AccountingObjectVocabularyCharacteristicsDb
import com.example.union_sync_impl.entity.CharacteristicEquipmentTypeDb
import com.example.union_sync_impl.entity.FullAccountingObjectSimpleCharacteristicDb
import com.example.union_sync_impl.entity.FullAccountingObjectVocabularyCharacteristicDb
import com.example.union_sync_impl.entity.SimpleCharacteristicDb
import com.example.union_sync_impl.entity.VocabularyCharacteristicDb
import com.example.union_sync_impl.entity.VocabularyCharacteristicValueDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getServerFormatFromMillis
import com.example.union_sync_impl.utils.getStringDateFromMillis

import org.openapitools.client.models.AccountingObjectCharacteristicValueDtoV2
import org.openapitools.client.models.AccountingObjectVocabularyCharacteristicValueDtoV2
import org.openapitools.client.models.CharacteristicDtoV2
import org.openapitools.client.models.CharacteristicEquipmentTypeDtoV2
import org.openapitools.client.models.VocabularyCharacteristicDtoV2
import org.openapitools.client.models.VocabularyCharacteristicEquipmentTypeDtoV2
import org.openapitools.client.models.VocabularyCharacteristicValueDtoV2

/**
 * The server's deleted flag is stored as cancel. A null catalogItemName is stored as an empty
 * string, so rows built here never hold a null name.
 */
fun CharacteristicDtoV2.toDb(): SimpleCharacteristicDb =
    SimpleCharacteristicDb(
        id = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        cancel = deleted,
    )


/**
 * The DTO's characteristicId is stored as simpleCharacteristicId.
 * AccountingObjectSimpleCharacteristicsDb.toDto at the end maps it back, so the two form a round
 * trip for ids, value and the cancel flag.
 */
fun AccountingObjectCharacteristicValueDtoV2.toDb(): AccountingObjectSimpleCharacteristicsDb =
    AccountingObjectSimpleCharacteristicsDb(
        id = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        value = value,
        simpleCharacteristicId = characteristicId,
        accountingObjectId = accountingObjectId,
        cancel = deleted,
    )


/**
 * Both the value id and the characteristic id are copied as they are, nulls included. This differs
 * from VocabularyCharacteristicValueDtoV2.toDb, which replaces a null characteristic id with an
 * empty string.
 */
fun AccountingObjectVocabularyCharacteristicValueDtoV2.toDb(): AccountingObjectVocabularyCharacteristicsDb =
    AccountingObjectVocabularyCharacteristicsDb(
        id = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        vocabularyCharacteristicValueId = vocabularyCharacteristicValueId,
        vocabularyCharacteristicId = vocabularyCharacteristicId,
        accountingObjectId = accountingObjectId,
        cancel = deleted,
    )


/**
 * Same field mapping as CharacteristicDtoV2.toDb, but it fills a vocabulary characteristic row.
 */
fun VocabularyCharacteristicDtoV2.toDb(): VocabularyCharacteristicDb =
    VocabularyCharacteristicDb(
        id = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        cancel = deleted,
    )


/**
 * The DTO's name is stored in the row's value field. A null vocabularyCharacteristicId is stored
 * as an empty string, so an unlinked value ends up with "" as its characteristic id rather than
 * null.
 */
fun VocabularyCharacteristicValueDtoV2.toDb(): VocabularyCharacteristicValueDb =
    VocabularyCharacteristicValueDb(
        id = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        value = name,
        vocabularyCharacteristicId = vocabularyCharacteristicId.orEmpty(),
        cancel = deleted,
    )


/**
 * The value parameter shadows the DTO's own value property, so the entity's value always comes
 * from the caller. Name and required flag also come from the caller, while ids, dates and users
 * come from the DTO. The DTO's catalogItemName and deleted flag are dropped.
 */
fun AccountingObjectCharacteristicValueDtoV2.toSyncEntity(
    name: String?,
    value: String?,
    isRequiredField: Boolean,
): AccountingObjectCharacteristicSyncEntity =
    AccountingObjectCharacteristicSyncEntity(
        id = id,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        characteristicId = characteristicId,
        isRequiredField = isRequiredField,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
    )


/**
 * The entity's value is the chosen value's display name, taken from
 * extendedVocabularyCharacteristicValue, so it is null when that object is absent. The name is
 * this record's own catalogItemName. isRequiredField falls back to false when the extended
 * characteristic or its requiredToFill flag is null.
 */
fun AccountingObjectVocabularyCharacteristicValueDtoV2.toSyncEntity(): AccountingObjectCharacteristicSyncEntity =
    AccountingObjectCharacteristicSyncEntity(
        id = id,
        value = extendedVocabularyCharacteristicValue?.catalogItemName,
        name = catalogItemName,
        accountingObjectId = accountingObjectId,
        characteristicId = vocabularyCharacteristicId,
        isRequiredField = extendedVocabularyCharacteristic?.requiredToFill ?: false,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
    )



/**
 * The id is the characteristic id (empty when null), not a record id, so two entries for the same
 * characteristic on one object get the same id. characteristicId keeps the raw, possibly null,
 * value.
 */
fun VocabularyCharacteristicEquipmentTypeDtoV2.toSyncEntity(
    accountingObjectId: String,
    value: String?,
): AccountingObjectCharacteristicSyncEntity =
    AccountingObjectCharacteristicSyncEntity(
        id = vocabularyCharacteristicId.orEmpty(),
        value = value,
        name = extendedVocabularyCharacteristic?.name,
        characteristicId = vocabularyCharacteristicId,
        accountingObjectId = accountingObjectId,
        isRequiredField = extendedVocabularyCharacteristic?.requiredToFill ?: false,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
    )


/**
 * The caller supplies the id, so the DTO's own id is not used. The required flag is read from the
 * DTO's requiredToFill directly, whereas the vocabulary variant reads it from its extended
 * characteristic. A null flag becomes false.
 */
fun CharacteristicEquipmentTypeDtoV2.toSyncEntity(
    id: String,
    accountingObjectId: String,
    value: String?,
): AccountingObjectCharacteristicSyncEntity =
    AccountingObjectCharacteristicSyncEntity(
        id = id,
        value = value,
        name = extendedCharacteristic?.name,
        characteristicId = characteristicId,
        accountingObjectId = accountingObjectId,
        isRequiredField = requiredToFill ?: false,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
    )


/**
 * characteristicValueId is the value's own id. The id and accountingObjectId are not set here, so
 * this entity describes a selectable value and is not tied to an accounting object.
 */
fun VocabularyCharacteristicValueDtoV2.toSyncEntity(): AccountingObjectVocabularyCharacteristicSyncEntity =
    AccountingObjectVocabularyCharacteristicSyncEntity(
        catalogItemName = catalogItemName.orEmpty(),
        characteristicId = vocabularyCharacteristicId.orEmpty(),
        characteristicValueId = id,
    )


/**
 * Same as the DTO variant, but built from a stored row. The row's catalogItemName is already
 * non-null, because toDb replaced a missing name with an empty string.
 */
fun VocabularyCharacteristicValueDb.toSyncEntity(): AccountingObjectVocabularyCharacteristicSyncEntity =
    AccountingObjectVocabularyCharacteristicSyncEntity(
        catalogItemName = catalogItemName,
        characteristicId = vocabularyCharacteristicId.orEmpty(),
        characteristicValueId = id,
    )


/**
 * Always sends deleted = false. Dates, users and catalogItemName are not set, so the DTO carries
 * only ids and the value.
 */
fun AccountingObjectCharacteristicSyncEntity.toDto(): AccountingObjectCharacteristicValueDtoV2 =
    AccountingObjectCharacteristicValueDtoV2(
        id = id,
        deleted = false,
        accountingObjectId = accountingObjectId,
        characteristicId = characteristicId,
        value = value,
    )


/**
 * updateDate and userUpdated come from the arguments, while insertDate and userInserted are kept
 * from the entity. A null accountingObjectId or catalogItemName is stored as an empty string. The
 * cancel flag is not set.
 */
fun AccountingObjectCharacteristicSyncEntity.toDb(
    catalogItemName: String?,
    user: String?,
    updateDate: Long?,
): AccountingObjectSimpleCharacteristicsDb =
    AccountingObjectSimpleCharacteristicsDb(
        id = id,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = user,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        value = value,
        simpleCharacteristicId = characteristicId,
        accountingObjectId = accountingObjectId.orEmpty(),
    )


/**
 * A null cancel flag is sent as deleted = false, as in the toDto mappers below. Dates are
 * formatted with getServerFormatFromMillis, not getStringDateFromMillis.
 */
fun FullAccountingObjectSimpleCharacteristicDb.toDto(): AccountingObjectCharacteristicValueDtoV2 =
    AccountingObjectCharacteristicValueDtoV2(
        id = accountingObjectSimpleCharacteristicDb.id,
        accountingObjectId = accountingObjectSimpleCharacteristicDb.accountingObjectId,
        characteristicId = accountingObjectSimpleCharacteristicDb.simpleCharacteristicId,
        value = accountingObjectSimpleCharacteristicDb.value,
        deleted = accountingObjectSimpleCharacteristicDb.cancel ?: false,
        dateInsert = accountingObjectSimpleCharacteristicDb.insertDate.getServerFormatFromMillis(),
        dateUpdate = accountingObjectSimpleCharacteristicDb.updateDate.getServerFormatFromMillis(),
        catalogItemName = accountingObjectSimpleCharacteristicDb.catalogItemName,
        userInserted = accountingObjectSimpleCharacteristicDb.userInserted,
        userUpdated = accountingObjectSimpleCharacteristicDb.userUpdated,
    )


/**
 * Unlike the other toDb mappers, this one copies no deleted or cancel flag. It stores the
 * equipment type to characteristic link together with the dates and users.
 */
fun CharacteristicEquipmentTypeDtoV2.toDb(): CharacteristicEquipmentTypeDb =
    CharacteristicEquipmentTypeDb(
        id = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        catalogItemName = catalogItemName.orEmpty(),
        equipmentTypeId = equipmentTypeId,
        characteristicId = characteristicId,
    )


/**
 * The value is the text of the joined value row, and it is null when no value row is attached. The
 * caller supplies the accounting object id and name. isRequiredField is not set.
 */
fun FullAccountingObjectVocabularyCharacteristicDb.toSyncEntity(
    accountingObjectId: String,
    name: String?,
): AccountingObjectCharacteristicSyncEntity =
    AccountingObjectCharacteristicSyncEntity(
        id = accountingObjectVocabularyCharacteristicDb.id,
        value = value?.value,
        name = name,
        characteristicId = accountingObjectVocabularyCharacteristicDb.vocabularyCharacteristicId,
        accountingObjectId = accountingObjectId,
        insertDate = accountingObjectVocabularyCharacteristicDb.insertDate,
        updateDate = accountingObjectVocabularyCharacteristicDb.updateDate,
        userUpdated = accountingObjectVocabularyCharacteristicDb.userUpdated,
        userInserted = accountingObjectVocabularyCharacteristicDb.userInserted,
    )


/**
 * Builds a per-object entry from a characteristic definition, with dates and users taken from the
 * definition. For example, a characteristic with id "c1" and recordId "r9" gives id "r9" and
 * characteristicId "c1".
 */
fun SimpleCharacteristicDb.toSyncEntity(
    accountingObjectId: String,
    value: String?,
    recordId: String,
) =
    AccountingObjectCharacteristicSyncEntity(
        id = recordId,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        characteristicId = id,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted,
    )

/**
 * Same mapping as SimpleCharacteristicDb.toSyncEntity, applied to a vocabulary characteristic
 * definition. recordId becomes the entry id, and the definition id becomes characteristicId.
 */
fun VocabularyCharacteristicDb.toSyncEntity(
    accountingObjectId: String,
    value: String?,
    recordId: String,
) =
    AccountingObjectCharacteristicSyncEntity(
        id = recordId,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        characteristicId = id,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted,
    )

/**
 * Keeps the link row's own id and its accountingObjectId, unlike the value-row variant. A null
 * vocabularyCharacteristicId becomes an empty string.
 */
fun AccountingObjectVocabularyCharacteristicsDb.toSyncEntity(): AccountingObjectVocabularyCharacteristicSyncEntity =
    AccountingObjectVocabularyCharacteristicSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        characteristicId = vocabularyCharacteristicId.orEmpty(),
        accountingObjectId = accountingObjectId,
        characteristicValueId = vocabularyCharacteristicValueId,
    )

/**
 * Inverse of AccountingObjectVocabularyCharacteristicValueDtoV2.toDb. A null cancel is sent as not
 * deleted, and the millis dates are formatted with getStringDateFromMillis.
 */
fun AccountingObjectVocabularyCharacteristicsDb.toDto(): AccountingObjectVocabularyCharacteristicValueDtoV2 =
    AccountingObjectVocabularyCharacteristicValueDtoV2(
        id = id,
        deleted = cancel ?: false,
        catalogItemName = catalogItemName,
        dateInsert = getStringDateFromMillis(insertDate),
        dateUpdate = getStringDateFromMillis(updateDate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        vocabularyCharacteristicValueId = vocabularyCharacteristicValueId,
        vocabularyCharacteristicId = vocabularyCharacteristicId,
        accountingObjectId = accountingObjectId,
    )


/**
 * Inverse of AccountingObjectCharacteristicValueDtoV2.toDb. A null server catalogItemName was
 * stored as "", so it goes back out as "" rather than null.
 */
fun AccountingObjectSimpleCharacteristicsDb.toDto(): AccountingObjectCharacteristicValueDtoV2 =
    AccountingObjectCharacteristicValueDtoV2(
        id = id,
        deleted = cancel ?: false,
        catalogItemName = catalogItemName,
        dateInsert = getStringDateFromMillis(insertDate),
        dateUpdate = getStringDateFromMillis(updateDate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        characteristicId = simpleCharacteristicId,
        accountingObjectId = accountingObjectId,
        value = value,
    )
