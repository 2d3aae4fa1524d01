/*
 * Extension functions that copy additional-field records between the server API models (the V2
 * DTOs), the local database entities and the sync-api entities, one object per call with no shared
 * state. Server DTOs enter through toDb for storage or toSyncEntity for the sync layer, stored
 * rows reach the sync layer through toSyncEntity, and outgoing data leaves through toDto or the
 * sync entity's toDb. Dates coming from a DTO pass through getMillisDateFromServerFormat, dates
 * going into a DTO pass through getStringDateFromMillis, and database and sync entities exchange
 * dates without conversion. Nullable catalog names and identifiers are often turned into empty
 * strings with orEmpty, so the target never holds null there.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectAdditionalFieldSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyAdditionalFieldSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectSimpleAdditionalFieldDb
import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.SimpleAdditionalFieldDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldValueDb
import com.example.union_sync_impl.entity.VocabularyCharacteristicEquipmentTypeDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis

import org.openapitools.client.models.AccountingObjectSimpleAdditionalFieldValueDtoV2
import org.openapitools.client.models.AccountingObjectVocabularyAdditionalFieldValueDtoV2
import org.openapitools.client.models.SimpleAdditionalFieldDtoV2
import org.openapitools.client.models.VocabularyAdditionalFieldDtoV2
import org.openapitools.client.models.VocabularyAdditionalFieldValueDtoV2
import org.openapitools.client.models.VocabularyCharacteristicEquipmentTypeDtoV2

/**
 * The caller supplies the record id, value and accounting object, while the field definition
 * supplies its name and audit fields, and its own id becomes additionalFieldId. requiredToFill is
 * not passed, so the sync entity's default applies.
 */
internal fun SimpleAdditionalFieldDb.toSyncEntity(
    recordId: String,
    value: String?,
    accountingObjectId: String
): AccountingObjectAdditionalFieldSyncEntity {
    return AccountingObjectAdditionalFieldSyncEntity(
        id = recordId,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        additionalFieldId = id,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Unlike the simple-field mapping, additionalFieldId comes from the vocabularyAdditionalFieldId
 * argument rather than from this row's id, and accountingObjectId may be null.
 */
internal fun VocabularyAdditionalFieldDb.toSyncEntity(
    recordId: String,
    value: String?,
    accountingObjectId: String?,
    vocabularyAdditionalFieldId: String
): AccountingObjectAdditionalFieldSyncEntity {
    return AccountingObjectAdditionalFieldSyncEntity(
        id = recordId,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        additionalFieldId = vocabularyAdditionalFieldId,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Maps a server vocabulary value into a vocabulary sync entity. The DTO's value becomes
 * catalogItemName and its id becomes vocabularyAdditionalFieldValueId. A null value or a null
 * field id becomes "" through orEmpty, so a value with no text yields catalogItemName "".
 */
internal fun VocabularyAdditionalFieldValueDtoV2.toSyncEntity(): AccountingObjectVocabularyAdditionalFieldSyncEntity {
    return AccountingObjectVocabularyAdditionalFieldSyncEntity(
        catalogItemName = value.orEmpty(),
        vocabularyAdditionalFieldId = this.vocabularyAdditionalFieldId.orEmpty(),
        vocabularyAdditionalFieldValueId = id,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * The same mapping as the DTO version, but read from the stored row, so insertDate and updateDate
 * are copied as they are instead of being parsed from server strings.
 */
internal fun VocabularyAdditionalFieldValueDb.toSyncEntity(): AccountingObjectVocabularyAdditionalFieldSyncEntity {
    return AccountingObjectVocabularyAdditionalFieldSyncEntity(
        catalogItemName = value.orEmpty(),
        vocabularyAdditionalFieldId = this.vocabularyAdditionalFieldId.orEmpty(),
        vocabularyAdditionalFieldValueId = id,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * cancel == true turns the stored flag into a strict Boolean: only true gives true, and false or
 * null gives false. Both dates are formatted back into strings for the server.
 */
internal fun AccountingObjectSimpleAdditionalFieldDb.toDto(): AccountingObjectSimpleAdditionalFieldValueDtoV2 {
    return AccountingObjectSimpleAdditionalFieldValueDtoV2(
        id = id,
        cancel = cancel == true,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        userInserted = userInserted,
        userUpdated = userUpdated,
        value = value,
        simpleAdditionalFieldId = simpleAdditionalFieldId,
        accountingObjectId = accountingObjectId
    )
}

/**
 * Mirrors the simple-field toDto, carrying both the vocabulary field id and the chosen value id,
 * with the same cancel rule and date formatting.
 */
internal fun AccountingObjectVocabularyAdditionalFieldDb.toDto(): AccountingObjectVocabularyAdditionalFieldValueDtoV2 {
    return AccountingObjectVocabularyAdditionalFieldValueDtoV2(
        id = id,
        cancel = cancel == true,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        userInserted = userInserted,
        userUpdated = userUpdated,
        vocabularyAdditionalFieldId = vocabularyAdditionalFieldId,
        vocabularyAdditionalFieldValueId = vocabularyAdditionalFieldValueId,
        accountingObjectId = accountingObjectId
    )
}

/**
 * Builds an outgoing simple-field DTO from a sync entity. cancel is always false, and dates,
 * catalog name and user fields are not passed, so the DTO's defaults fill them. additionalFieldId
 * is sent as simpleAdditionalFieldId, so this suits only simple fields.
 */
internal fun AccountingObjectAdditionalFieldSyncEntity.toDto(): AccountingObjectSimpleAdditionalFieldValueDtoV2 {
    return AccountingObjectSimpleAdditionalFieldValueDtoV2(
        id = id,
        cancel = false,
        value = value,
        simpleAdditionalFieldId = additionalFieldId,
        accountingObjectId = accountingObjectId
    )
}

/**
 * The caller provides catalogItemName, the editing user and the new updateDate. The user goes into
 * userUpdated while userInserted and insertDate keep the entity's values. A null catalog name or
 * accountingObjectId becomes "", and cancel is left to the row's default.
 */
internal fun AccountingObjectAdditionalFieldSyncEntity.toDb(
    catalogItemName: String?,
    user: String?,
    updateDate: Long?
): AccountingObjectSimpleAdditionalFieldDb {
    return AccountingObjectSimpleAdditionalFieldDb(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        value = value,
        simpleAdditionalFieldId = additionalFieldId,
        accountingObjectId = accountingObjectId.orEmpty(),
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = user,
        userInserted = userInserted
    )
}

/**
 * Both id and additionalFieldId come from the arguments, not from the DTO's own id. requiredToFill
 * == true maps a missing flag to false, and the server date strings are converted for the sync
 * entity.
 */
internal fun SimpleAdditionalFieldDtoV2.toSyncEntity(
    id: String,
    accountingObjectId: String,
    value: String?,
    additionalFieldId: String
): AccountingObjectAdditionalFieldSyncEntity {
    return AccountingObjectAdditionalFieldSyncEntity(
        id = id,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        additionalFieldId = additionalFieldId,
        requiredToFill = this.requiredToFill == true,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Unlike the simple-field overload, the record id is this DTO's own id, and only the accounting
 * object, value and a possibly null field id are supplied by the caller.
 */
internal fun VocabularyAdditionalFieldDtoV2.toSyncEntity(
    accountingObjectId: String,
    value: String?,
    vocabularyAdditionalFieldId: String?
): AccountingObjectAdditionalFieldSyncEntity {
    return AccountingObjectAdditionalFieldSyncEntity(
        id = id,
        value = value,
        name = name,
        accountingObjectId = accountingObjectId,
        additionalFieldId = vocabularyAdditionalFieldId,
        requiredToFill = requiredToFill == true,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Name and requiredToFill are read from the nested extendedVocabularyAdditionalField and the value
 * from extendedVocabularyAdditionalFieldValue. If either nested object is absent, the matching
 * result is null, or false for requiredToFill.
 */
internal fun AccountingObjectVocabularyAdditionalFieldValueDtoV2.toSyncEntity(): AccountingObjectAdditionalFieldSyncEntity {
    return AccountingObjectAdditionalFieldSyncEntity(
        id = id,
        value = extendedVocabularyAdditionalFieldValue?.value,
        name = extendedVocabularyAdditionalField?.name,
        accountingObjectId = accountingObjectId,
        additionalFieldId = vocabularyAdditionalFieldId,
        requiredToFill = extendedVocabularyAdditionalField?.requiredToFill == true,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * value is taken directly from this DTO, but name and requiredToFill come from the nested
 * extendedSimpleAdditionalField, so an absent nested object gives a null name and requiredToFill
 * false.
 */
internal fun AccountingObjectSimpleAdditionalFieldValueDtoV2.toSyncEntity(): AccountingObjectAdditionalFieldSyncEntity {
    return AccountingObjectAdditionalFieldSyncEntity(
        id = id,
        value = value,
        name = extendedSimpleAdditionalField?.name,
        accountingObjectId = accountingObjectId,
        additionalFieldId = simpleAdditionalFieldId,
        requiredToFill = extendedSimpleAdditionalField?.requiredToFill == true,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * The server's deleted flag is stored as cancel, and a null catalogItemName is stored as "".
 */
internal fun SimpleAdditionalFieldDtoV2.toDb(): SimpleAdditionalFieldDb {
    return SimpleAdditionalFieldDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Maps a vocabulary field definition for storage using the same deleted-to-cancel, orEmpty and
 * date rules as the simple definition.
 */
internal fun VocabularyAdditionalFieldDtoV2.toDb(): VocabularyAdditionalFieldDb {
    return VocabularyAdditionalFieldDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Stores one selectable vocabulary value together with the id of the vocabulary field it belongs
 * to, which the vocabulary toSyncEntity mappings later read back.
 */
internal fun VocabularyAdditionalFieldValueDtoV2.toDb(): VocabularyAdditionalFieldValueDb {
    return VocabularyAdditionalFieldValueDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName.orEmpty(),
        value = value,
        vocabularyAdditionalFieldId = vocabularyAdditionalFieldId,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Stores a simple field value bound to one accounting object, converting deleted to cancel, the
 * reverse of the simple toDto above.
 */
internal fun AccountingObjectSimpleAdditionalFieldValueDtoV2.toDb(): AccountingObjectSimpleAdditionalFieldDb {
    return AccountingObjectSimpleAdditionalFieldDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName.orEmpty(),
        value = value,
        simpleAdditionalFieldId = simpleAdditionalFieldId,
        accountingObjectId = accountingObjectId,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Stores which vocabulary value an accounting object has chosen, keeping both the field id and the
 * value id that the vocabulary toDto sends back out.
 */
internal fun AccountingObjectVocabularyAdditionalFieldValueDtoV2.toDb(): AccountingObjectVocabularyAdditionalFieldDb {
    return AccountingObjectVocabularyAdditionalFieldDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName.orEmpty(),
        vocabularyAdditionalFieldId = vocabularyAdditionalFieldId,
        vocabularyAdditionalFieldValueId = vocabularyAdditionalFieldValueId,
        accountingObjectId = accountingObjectId,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}

/**
 * Links a vocabulary characteristic to an equipment type. Unlike the other toDb mappings, no
 * deleted or cancel flag is copied, and a null catalogItemName becomes "".
 */
internal fun VocabularyCharacteristicEquipmentTypeDtoV2.toDb(): VocabularyCharacteristicEquipmentTypeDb {
    return VocabularyCharacteristicEquipmentTypeDb(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        vocabularyCharacteristicId = vocabularyCharacteristicId,
        equipmentTypeId = equipmentTypeId,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted
    )
}
