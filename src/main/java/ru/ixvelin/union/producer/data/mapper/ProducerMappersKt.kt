/*
 * Converts synced producer records into domain producers, replacing a missing name or code with an
 * empty string.
 */
@file:JvmName("ProducerMappersKt")

package ru.ixvelin.union.producer.data.mapper

import com.example.union_sync_api.entity.ProducerSyncEntity
import ru.ixvelin.union.producer.domain.entity.ProducerDomain

fun List<ProducerSyncEntity>.map(): List<ProducerDomain> {
    // This call goes to the standard library map, because this function takes no parameter and
    // cannot accept the lambda.
    return map {
        // The id and catalogItemName values are copied unchanged.
        ProducerDomain(
            id = it.id,
            catalogItemName = it.catalogItemName,
            name = it.name ?: "",
            code = it.code ?: ""
        )
    }
}
