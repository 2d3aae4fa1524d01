package ru.ixvelin.union.accountingObjectAdditionalFields.data

import com.example.union_sync_api.entity.AccountingObjectAdditionalFieldSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyAdditionalFieldSyncEntity
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain

/**
 * A vocabulary value becomes a domain item: value holds the selected vocabulary value id, and
 * additionalFieldId holds the vocabulary field id. A null id becomes an empty string because the
 * domain id is non-null. isRequiredField stays at its default false.
 */
internal fun AccountingObjectVocabularyAdditionalFieldSyncEntity.toDomain(): AccountingObjectAdditionalFieldsDomain =
    AccountingObjectAdditionalFieldsDomain(
        id = id ?: "",
        value = vocabularyAdditionalFieldValueId,
        accountingObjectId = accountingObjectId,
        additionalFieldId = vocabularyAdditionalFieldId,
        catalogItemName = catalogItemName,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted,
    )

/**
 * requiredToFill fills isRequiredField, and catalogItemName is left null.
 */
internal fun AccountingObjectAdditionalFieldSyncEntity.toDomain(): AccountingObjectAdditionalFieldsDomain =
    AccountingObjectAdditionalFieldsDomain(
        id = id,
        value = value,
        accountingObjectId = accountingObjectId,
        additionalFieldId = additionalFieldId,
        isRequiredField = requiredToFill,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted,
    )

/**
 * catalogItemName and isRequiredField are not copied, so they are lost on a round trip through
 * this mapper.
 */
internal fun AccountingObjectAdditionalFieldsDomain.toSyncEntity(): AccountingObjectAdditionalFieldSyncEntity =
    AccountingObjectAdditionalFieldSyncEntity(
        id = id,
        value = value,
        accountingObjectId = accountingObjectId,
        additionalFieldId = additionalFieldId,
        insertDate = insertDate,
        updateDate = updateDate,
        userUpdated = userUpdated,
        userInserted = userInserted,
    )
