/*
 * Converts characteristic records in both directions between sync-layer entities and domain
 * models, for plain characteristics and for vocabulary characteristics. Most fields are copied one
 * to one. The exceptions are the places where nullability differs between the two sides, where a
 * null is replaced with a default.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.data

import com.example.union_sync_api.entity.AccountingObjectCharacteristicSyncEntity
import com.example.union_sync_api.entity.AccountingObjectVocabularyCharacteristicSyncEntity
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicDomain

/**
 * A null isRequiredField becomes false, so a missing flag is treated as not required.
 */
fun AccountingObjectCharacteristicSyncEntity.toDomain() =
    AccountingObjectCharacteristicDomain(
        id = id,
        value = value,
        accountingObjectId = accountingObjectId,
        characteristicId = characteristicId,
        isRequiredField = isRequiredField ?: false,
        insertDate = insertDate,
        updateDate = updateDate,
        userInserted = userInserted,
        userUpdated = userUpdated
    )

fun AccountingObjectCharacteristicDomain.toSyncEntity() =
    AccountingObjectCharacteristicSyncEntity(
        id = id.orEmpty(),
        value = value,
        accountingObjectId = accountingObjectId,
        characteristicId = characteristicId,
        isRequiredField = isRequiredField,
        insertDate = insertDate,
        updateDate = updateDate,
        userInserted = userInserted,
        userUpdated = userUpdated
    )

/**
 * A null sync id becomes an empty string here, while the reverse conversion below copies id
 * unchanged.
 */
fun AccountingObjectVocabularyCharacteristicSyncEntity.toDomain() =
    AccountingObjectVocabularyCharacteristicDomain(
        id = id.orEmpty(),
        accountingObjectId = accountingObjectId,
        characteristicId = characteristicId,
        characteristicValueId = characteristicValueId,
        catalogItemName = catalogItemName
    )

/**
 * All five fields are copied directly, with no defaults applied in this direction.
 */
fun AccountingObjectVocabularyCharacteristicDomain.toSyncEntity() =
    AccountingObjectVocabularyCharacteristicSyncEntity(
        id = id,
        characteristicId = characteristicId,
        characteristicValueId = characteristicValueId,
        accountingObjectId = accountingObjectId,
        catalogItemName = catalogItemName
    )
